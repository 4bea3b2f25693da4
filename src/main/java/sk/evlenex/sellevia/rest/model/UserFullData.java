/*
 * Extends UserData with friendship, online status, age, city, vote state and profile completeness
 * from the server. age and city arrive as untyped Objects and are converted lazily into
 * serializableAge and serializableCity, which then act as a cache for the getters. toShortInfo
 * builds a one-line summary from sex and age, followed by either the licence plate or the city
 * depending on its flag.
 */
package sk.evlenex.sellevia.rest.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.math.BigDecimal;

public class UserFullData extends UserData implements Serializable {
    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_CHATTING = 2;

    @Expose
    protected boolean isFriend;
    @Expose
    protected boolean highlightNew;
    @Expose
    protected String composeEmailAction;
    @Expose
    protected int onlineStatus;
    /**
     * Declared as Object, so Gson stores whatever JSON value arrives here; getAge accepts only
     * BigDecimal or Double.
     */
    @Expose
    protected Object age;
    @Expose
    protected Object city;
    protected Integer serializableAge;
    protected String serializableCity;
    @Expose
    protected OnlineStatusInfo onlineStatusInfo;
    @Expose
    protected int voteState;
    @Expose
    protected int profileCompletePercentage;
    @Expose
    protected String licensePlate;

    public UserFullData() {
        super();
    }

    /**
     * Computes the age once and caches it. A BigDecimal or Double is parsed from its text and
     * truncated by intValue, so 27.9 gives 27; anything else, including null, caches -1. setAge
     * does not clear the cache, so a new age is seen only after setSerializableAge(null).
     */
    public int getAge() {
        if (serializableAge != null) return serializableAge;
        if (age instanceof BigDecimal || age instanceof Double) {
            serializableAge = new BigDecimal(age.toString()).intValue();
        } else {
            serializableAge = -1;
        }
        return serializableAge;
    }

    public void setAge(Object age) {
        this.age = age;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getComposeEmailAction() {
        return composeEmailAction;
    }

    public void setComposeEmailAction(String composeEmailAction) {
        this.composeEmailAction = composeEmailAction;
    }

    public String getCity() {
        // Caches like getAge: a String city is kept as it is, and any other value, including null,
        // caches "". The result is therefore never null. setCity does not clear the cache.
        if (serializableCity != null) return serializableCity;
        if (city instanceof String) {
            serializableCity = (String) city;
        } else {
            serializableCity = "";
        }
        return serializableCity;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    /**
     * For example, state OK, female, age 25, isUfo false and city "Nitra" give "Ž / 25 / Nitra".
     * With isUfo true, the licence plate takes the city's place and is left out when empty.
     * Without a known sex, the text starts with " / ". Every state other than OK yields the same
     * fixed text.
     */
    public String toShortInfo(final boolean isUfo) {
        StringBuilder builder = new StringBuilder();

        if (state == STATE_OK) {
            if (getSex() == UserData.SEX_FEMALE) {
                builder.append("Ž");
            } else if (getSex() == UserData.SEX_MALE) {
                builder.append("M");
            }

            // getAge returns -1 for an unknown age, so this test drops it; an age of 0 is dropped
            // as well.
            if (getAge() > 0) {
                builder.append(" / ").append(getAge());
            }

            if (isUfo) {
                if (licensePlate != null && licensePlate.length() > 0) {
                    builder.append(" / ").append(licensePlate);
                }
            } else {
                if (getCity().length() > 0) {
                    builder.append(" / ").append(getCity());
                }
            }
        } else if (state == STATE_BLOCKED) {
            builder.append("Neexistujúci používateľ");
        } else { // deleted
            builder.append("Neexistujúci používateľ");
        }

        return builder.toString();
    }

    /**
     * True for deleted as well as blocked users, that is, for any state except STATE_OK.
     */
    public boolean isProfileBlocked() {
        return (state != STATE_OK);
    }

    public boolean isHighlighted() {
        return highlightNew;
    }

    /**
     * Writes the same field as setHighlightNew.
     */
    public void setHighlighted(boolean b) {
        this.highlightNew = b;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(final int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public OnlineStatusInfo getOnlineStatusInfo() {
        return onlineStatusInfo;
    }

    public void setOnlineStatusInfo(final OnlineStatusInfo onlineStatusInfo) {
        this.onlineStatusInfo = onlineStatusInfo;
    }

    public int getProfileCompletePercentage() {
        return profileCompletePercentage;
    }

    public void setProfileCompletePercentage(int profileCompletePercentage) {
        this.profileCompletePercentage = profileCompletePercentage;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(final boolean friend) {
        isFriend = friend;
    }

    public void setProfileSkin(int profileSkin) {
        this.profileSkin = profileSkin;
    }

    public void setHighlightNew(final boolean highlightNew) {
        this.highlightNew = highlightNew;
    }

    public void setSerializableAge(Integer serializableAge) {
        this.serializableAge = serializableAge;
    }

    public void setSerializableCity(final String serializableCity) {
        this.serializableCity = serializableCity;
    }

    public int getVoteState() {
        return voteState;
    }

    public void setVoteState(final int voteState) {
        this.voteState = voteState;
    }

    /**
     * Room data that goes with the online status: getRoomName returns the info text, and getRoomID
     * returns roomId.
     */
    public static class OnlineStatusInfo implements Serializable {
        @Expose
        public String info;
        @Expose
        public int roomId;

        public String getRoomName() {
            return info;
        }

        public int getRoomID() {
            return roomId;
        }
    }
}
