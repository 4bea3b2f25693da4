/*
 * Holds the new-matches and new-interested user lists. The fields are package-private, so classes
 * in this package can also set them directly.
 */
package sk.evlenex.sellevia.users.model;

public class MeetingUsers {

    MeetingUsersList newMatches;
    MeetingUsersList newInterested;

    public MeetingUsersList getNewInterested() {
        return newInterested;
    }

    public MeetingUsersList getNewMatches() {
        return newMatches;
    }

    public void setNewInterested(MeetingUsersList newInterested){
		this.newInterested = newInterested;
	}

	public void setNewMatches(MeetingUsersList newMatches){
		this.newMatches = newMatches;
	}
}
