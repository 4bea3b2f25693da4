// Stand-in for the multipart builder the app was built with (a mimecraft variant with per-part upload
// progress, not served): parts with headers and a body, written as the app's uploads send them.
package com.squareup.mimecraft;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One part of a multipart body: its headers and its body. */
public interface Part {

    Map<String, String> getHeaders();

    void writeBodyTo(OutputStream out) throws IOException;

    final class Builder {

        /** Told after a part's body has been written out. */
        public interface PartProgressListener {
            void partUploaded(Part part);
        }

        private final Map<String, String> headers = new LinkedHashMap<>();
        private byte[] bytes;
        private File file;
        private PartProgressListener listener;

        public Builder contentType(String type) {
            headers.put("Content-Type", type);
            return this;
        }

        public Builder contentLength(int length) {
            headers.put("Content-Length", String.valueOf(length));
            return this;
        }

        public Builder contentDisposition(String disposition) {
            headers.put("Content-Disposition", disposition);
            return this;
        }

        public Builder body(String body) {
            bytes = body.getBytes(StandardCharsets.UTF_8);
            return this;
        }

        /**
         * A file body here wins over a string body set before or after it, whereas mimecraft's
         * builder rejects a second body with IllegalStateException.
         */
        public Builder body(File body) {
            file = body;
            return this;
        }

        public Builder setPartUploadListener(PartProgressListener listener) {
            this.listener = listener;
            return this;
        }

        public Part build() {
            if (file != null) {
                return new FilePart(headers, file, listener);
            }
            // Without any body this builds an empty part, whereas mimecraft's builder throws
            // IllegalStateException.
            return new BytesPart(headers, bytes != null ? bytes : new byte[0], listener);
        }

        private abstract static class BasePart implements Part {
            private final Map<String, String> headers;
            private final PartProgressListener listener;

            BasePart(Map<String, String> headers, PartProgressListener listener) {
                this.headers = new LinkedHashMap<>(headers);
                this.listener = listener;
            }

            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            public void writeBodyTo(OutputStream out) throws IOException {
                writeContent(out);
                if (listener != null) {
                    listener.partUploaded(this);
                }
            }

            abstract void writeContent(OutputStream out) throws IOException;
        }

        private static final class BytesPart extends BasePart {
            private final byte[] bytes;

            BytesPart(Map<String, String> headers, byte[] bytes, PartProgressListener listener) {
                super(headers, listener);
                this.bytes = bytes;
            }

            @Override
            void writeContent(OutputStream out) throws IOException {
                out.write(bytes);
            }
        }

        /** A part whose body is a file, read as it is written. */
        public static final class FilePart extends BasePart {
            private final File file;

            FilePart(Map<String, String> headers, File file, PartProgressListener listener) {
                super(headers, listener);
                this.file = file;
            }

            public File getFile() {
                return file;
            }

            @Override
            void writeContent(OutputStream out) throws IOException {
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
