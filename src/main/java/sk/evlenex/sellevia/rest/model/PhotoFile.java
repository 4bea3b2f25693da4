/*
 * Describes a local image file, built from a path or a file Uri. It works out the extension, a
 * MIME type and the size on disk, all computed once in init.
 */
package sk.evlenex.sellevia.rest.model;

import android.net.Uri;

import java.io.File;

import sk.evlenex.sellevia.common.AppConstants;

public class PhotoFile {
    private String path;
    private String fileExtension;
    private long fileContentLength;
    private String fileContentType;

    public PhotoFile(String fullPath) {
        init(fullPath);
    }

    public PhotoFile(Uri uri) {
        init(new File(uri.getPath()).getPath());
    }

    /**
     * Each entry of SUPPORTED_IMAGE_FORMATS is checked against the lowercased path, so entries
     * must be lowercase to match. If several entries match, the last one wins. If none match,
     * extension and type stay null and the length stays 0. For example, "photo.JPG" with "jpg"
     * listed gives extension "jpg" and type "image/jpeg".
     */
    private void init(String fullPath) {
        path = fullPath;
        for (final String supportedFormat : AppConstants.SUPPORTED_IMAGE_FORMATS) {
            if (fullPath.toLowerCase().endsWith("." + supportedFormat)) {
                fileExtension = supportedFormat;
                String mimeRealPart = (supportedFormat.equals("jpg")) ? "jpeg" : supportedFormat;
                fileContentType = "image/" + mimeRealPart;
                // File.length() returns 0 when the file does not exist or cannot be read.
                fileContentLength = new File(fullPath).length();
            }
        }
    }

    public String getPath() {
        return path;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public long getFileContentLength() {
        return fileContentLength;
    }

    public String getFileContentType() {
        return fileContentType;
    }
}
