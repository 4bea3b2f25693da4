/*
 * Holds a user's online status text and its room id and room type as parsed.
 */
package sk.evlenex.sellevia.android.core.common.model;

public class OnlineStatusInfoData {
    public String info;
    public int roomId;
    public int roomType;
}
