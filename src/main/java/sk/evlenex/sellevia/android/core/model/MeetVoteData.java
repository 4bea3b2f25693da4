/*
 * Serializable, mutable holder of meet vote state: a like flag, a match flag and a vote
 * description. Instances come only from create, because the constructor is private. The setters
 * then change each field in place.
 */
package sk.evlenex.sellevia.android.core.model;

import java.io.Serializable;

/**
 * Model of meet vote box data.
 */
public class MeetVoteData implements Serializable {
    /**
     * Lists three vote states. Nothing checks the value passed in, so voteDescription is null if
     * create receives null.
     */
    public enum Description {
        VOTE_NONE, VOTE_REQUEST, VOTE_DONE
    }

    private boolean isLike;
    private boolean isMatch;
    private Description voteDescription;

    public static MeetVoteData create(boolean isLike, boolean isMatch, Description voteDescription) {
        return new MeetVoteData(isLike, isMatch, voteDescription);
    }

    private MeetVoteData(boolean isLike, boolean isMatch, Description voteDescription) {
        this.isLike = isLike;
        this.isMatch = isMatch;
        this.voteDescription = voteDescription;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isMatch() {
        return isMatch;
    }

    public Description getVoteDescription() {
        return voteDescription;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setMatch(boolean match) {
        isMatch = match;
    }

    public void setVoteDescription(Description voteDescription) {
        this.voteDescription = voteDescription;
    }
}
