/*
 * Plain data holder for ban fields with getters and setters. The fields are also public, so code
 * can read or write them directly without going through the accessors. Unlike the other model
 * classes here, it is not Parcelable.
 */
package sk.evlenex.sellevia.roomcore.model;

public class BanInfo {
    public String getBanTo() {
        return banTo;
    }

    public void setBanTo(String banTo) {
        this.banTo = banTo;
    }

    public long getBanToTimestamp() {
        return banToTimestamp;
    }

    public void setBanToTimestamp(long banToTimestamp) {
        this.banToTimestamp = banToTimestamp;
    }

    public int getBanDuration() {
        return banDuration;
    }

    public void setBanDuration(int banDuration) {
        this.banDuration = banDuration;
    }

    public int getNonAdultOnly() {
        return nonAdultOnly;
    }

    public void setNonAdultOnly(int nonAdultOnly) {
        this.nonAdultOnly = nonAdultOnly;
    }

    public String banTo;
    public long banToTimestamp;
    public int banDuration;
    public int nonAdultOnly;
}
