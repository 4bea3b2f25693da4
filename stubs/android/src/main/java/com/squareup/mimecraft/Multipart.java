// Stand-in for the multipart builder the app was built with (a mimecraft variant with per-part upload
// progress, not served): a multipart body of parts, each behind a boundary line with its headers.
package com.squareup.mimecraft;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** A multipart body; its Content-Type header names the subtype and the boundary. */
public final class Multipart implements Part {

    public enum Type {
        MIXED("mixed"), ALTERNATIVE("alternative"), DIGEST("digest"), PARALLEL("parallel"), FORM("form-data");

        final String subtype;

        Type(String subtype) {
            this.subtype = subtype;
        }
    }

    private final Map<String, String> headers;
    private final String boundary;
    private final List<Part> parts;

    private Multipart(Map<String, String> headers, String boundary, List<Part> parts) {
        this.headers = headers;
        this.boundary = boundary;
        this.parts = parts;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public void writeBodyTo(OutputStream out) throws IOException {
        for (Part part : parts) {
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n");
            for (Map.Entry<String, String> h : part.getHeaders().entrySet()) {
                head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
            }
            out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
            part.writeBodyTo(out);
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }

    public static final class Builder {
        private final String boundary = UUID.randomUUID().toString();
        private final List<Part> parts = new ArrayList<>();
        private Type type = Type.MIXED;
        private boolean closeConnection;

        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        /** Asks the server to close the connection after this upload. */
        public Builder closeConnection() {
            closeConnection = true;
            return this;
        }

        public Builder addPart(Part part) {
            parts.add(part);
            return this;
        }

        public Multipart build() {
            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("Content-Type", "multipart/" + type.subtype + "; boundary=" + boundary);
            if (closeConnection) {
                headers.put("Connection", "close");
            }
            return new Multipart(headers, boundary, new ArrayList<>(parts));
        }
    }
}
