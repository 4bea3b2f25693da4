/*
 * Realm model for a queued meeting vote, keyed by itemID, so insertOrUpdate with an existing
 * itemID replaces the earlier vote; equals and hashCode use only itemID.
 */
package sk.evlenex.sellevia.requestcache.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CachedMeetingVote extends RealmObject {

	private int voteType;
	@PrimaryKey
	private int itemID;

	/**
	 * Realm needs the no-argument constructor to create instances.
	 */
	public CachedMeetingVote() {
		super();
	}

	public CachedMeetingVote(int itemID, int voteType) {
		super();
		this.itemID = itemID;
		this.voteType = voteType;
	}

	@Override
	public String toString() {
		return "Voted user: " + itemID + "; vote: " + voteType;
	}

	public int getUserID() {
		return itemID;
	}

	public int getVoteType() {
		return voteType;
	}

	public void setVoteType(int voteType) {
		this.voteType = voteType;
	}


	@Override
	public boolean equals(Object o) {
		return o instanceof CachedMeetingVote && this.itemID == ((CachedMeetingVote) o).itemID;

	}

	@Override
	public int hashCode() {
		return itemID;
	}
}
