package sk.evlenex.sellevia.rest.model;

/**
 * One push notification setting: its id (e.g. "newMessage") and value, 1 on and 0 off.
 */
public class NotificationData {

    public String id;
    public int value;

    public NotificationData(String id, int value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public String toString() {
        return "NotificationData{id='" + id + "', value=" + value + '}';
    }
}
