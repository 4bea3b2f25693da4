/*
 * Represents one photo attached to a chat message, either already on the server or still being
 * uploaded from a local Uri. uploaded starts false only in the four-argument constructor, and
 * setUploadedComplete turns it true; nothing turns it back to false.
 */
package sk.evlenex.sellevia.rest.model;

import android.net.Uri;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RpPhoto implements Serializable {

    @Expose
    private String tiny;
    @Expose
    private String small;
    @Expose
    private String full;

    private boolean uploaded;
    /**
     * Because it is transient, Java serialization does not keep it, and a deserialized copy has
     * null here.
     */
    private transient Uri internalFilePath;
    /**
     * A local identity taken from System.nanoTime() at construction; it is not part of the server
     * data.
     */
    private final long id;

    /**
     * Photo is on server.
     */
    public RpPhoto() {
        this.uploaded = true;
        this.internalFilePath = null;
        this.id = System.nanoTime();
    }

    /**
     * Photo is uploading to the server.
     */
    public RpPhoto(String tiny, String small, String full, Uri full_file_path) {
        this.tiny = tiny;
        this.small = small;
        this.full = full;

        this.uploaded = false;
        this.id = System.nanoTime();
        this.internalFilePath = full_file_path;
    }

    public String getTiny() {
        return tiny;
    }

    public String getSmall() {
        return small;
    }

    public String getFull() {
        return full;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public Uri getInternalFilePath() {
        return internalFilePath;
    }

    public void setUploadedComplete() {
        uploaded = true;
    }

    public long getId() {
        return id;
    }

}
