/*
 * Holds a ban's details as public fields with matching getters and setters. Nothing here checks or
 * converts the values, so banTo and banToTimestamp are kept apart and nothing keeps them in
 * agreement.
 */
package sk.evlenex.sellevia.roomcore.network.events;

public class BanInfoEvent {
    public String banTo;
    public long banToTimestamp;
    public int banDuration;
    /**
     * Stored as an int, not a boolean, and no range is enforced.
     */
    public int nonAdultOnly;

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
}
