/*
 * Holds timestamps, flags, lists and maps, each read and written through getters and setters or
 * directly through public fields. No method does more than read or write its own field, apart from
 * the lazy list creation in getNeedRemoveIdFromNew. Nothing is synchronized, so threads that share
 * one instance must order their own access.
 */
package sk.evlenex.sellevia.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sk.evlenex.sellevia.rest.model.PhotoData;

public class GlobalCache {
	/**
	 * The Long markers are boxed, so each one is null until its setter is first called; callers
	 * that unbox them must handle null.
	 */
	private Long lastChangeInFriends;
	private Long lastChangeInMyProfile;
    private Long lastChangeInWhoInterested;
    private Long lastChangeInHomepage;
	/**
	 * Created by the getter when null, so getNeedRemoveIdFromNew never returns null, even after
	 * setNeedRemoveIdFromNew(null); callers receive the live list and can add to it directly.
	 */
	private List<Integer> needRemoveIdFromNew;
	private Long lastChangeInRPSuspendList;
	private Long lastChangeInRPArchive;
    private Long lastChangeInRPFromNewReply;
	private Long lastChangeInRPFromNew;
    private Long lastChangeInRPConversations;

	private boolean needUpdateMyAlbums;

	private boolean needHideRpRootFromNew;

	/**
	 * Public and never initialized here, so both maps stay null until some caller assigns them.
	 */
	public HashMap<Integer,Boolean> friendStateChangesForUsers;
	public HashMap<Integer, ArrayList<PhotoData>> loadedPictures;

	/**
	 * Public strings without accessors; null until assigned.
	 */
	public String otlt;
	public String webmailLink;

    /**
     * Primitive, so it starts at 0; it is read and written only through getLastReceviedIdMessage
     * and setLastReceivedIdMessage.
     */
    private long lastNewRpCountChaned;

	public Long getLastChangeInFriends() {
		return lastChangeInFriends;
	}

	public void setLastChangeInFriends(Long lastChangeInFriends) {
		this.lastChangeInFriends = lastChangeInFriends;
	}

	public Long getLastChangeInMyProfile() {
		return lastChangeInMyProfile;
	}

	public void setLastChangeInMyProfile(Long lastChangeInMyProfile) {
		this.lastChangeInMyProfile = lastChangeInMyProfile;
	}

	/**
	 * Returns the same field as isNeedHideRpRootFromNew.
	 */
	public boolean getNeedHideRpRootFromNew(){
		return  needHideRpRootFromNew;
	}

	public Long getLastChangeInWhoInterested() {
		return lastChangeInWhoInterested;
	}

	public void setLastChangeInWhoInterested(Long lastChangeInWhoInterested) {
		this.lastChangeInWhoInterested = lastChangeInWhoInterested;
	}

    public Long getLastChangeInHomepage() {
        return lastChangeInHomepage;
    }

    public void setLastChangeInHomepage(Long lastChangeInHomepage) {
        this.lastChangeInHomepage = lastChangeInHomepage;
    }

    public List<Integer> getNeedRemoveIdFromNew() {
        if (needRemoveIdFromNew == null)
            needRemoveIdFromNew = new ArrayList<Integer>();
        return needRemoveIdFromNew;
    }

    public Long getLastChangeInRPSuspendList() {
        return lastChangeInRPSuspendList;
    }

    public void setNeedRemoveIdFromNew(List<Integer> needRemoveIdFromNew) {
        this.needRemoveIdFromNew = needRemoveIdFromNew;
    }

    public void setLastChangeInRPSuspendList(Long lastChangeInRPSuspendList) {
        this.lastChangeInRPSuspendList = lastChangeInRPSuspendList;
    }

    public boolean isNeedHideRpRootFromNew() {
        return needHideRpRootFromNew;
    }

    public void setNeedHideRpRootFromNew(boolean needHideRpRootFromNew) {
        this.needHideRpRootFromNew = needHideRpRootFromNew;
    }

    public Long getLastChangeInRPArchive() {
        return lastChangeInRPArchive;
    }

    public void setLastChangeInRPArchive(Long lastChangeInRPArchive) {
        this.lastChangeInRPArchive = lastChangeInRPArchive;
    }

    public Long getLastChangeInRPFromNewReply() {
        return lastChangeInRPFromNewReply;
    }

    public void setLastChangeInRPFromNewReply(Long lastChangeInRPFromNewReply) {
        this.lastChangeInRPFromNewReply = lastChangeInRPFromNewReply;
    }

    public Long getLastChangeInRPFromNew() {
        return lastChangeInRPFromNew;
    }

    public void setLastChangeInRPFromNew(Long lastChangeInRPFromNew) {
        this.lastChangeInRPFromNew = lastChangeInRPFromNew;
    }

    public Long getLastChangeInRPConversations() {
        return lastChangeInRPConversations;
    }

    public void setLastChangeInRPConversations(Long lastChangeInRPConversations) {
        this.lastChangeInRPConversations = lastChangeInRPConversations;
    }

    public boolean getNeedUpdateMyAlbums() {
        return needUpdateMyAlbums;
    }

    public void setNeedUpdateMyAlbums(boolean needUpdateMyAlbums) {
        this.needUpdateMyAlbums = needUpdateMyAlbums;
    }

    public long getLastReceviedIdMessage(){
        return lastNewRpCountChaned;
    }

    public void setLastReceivedIdMessage(long lastNewRpCountChaned){
        this.lastNewRpCountChaned = lastNewRpCountChaned;
    }
}
