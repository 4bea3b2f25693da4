/*
 * Base for network events. Each one holds an IdEvent key, a start time and a reply callback, and
 * replyEvent() passes the event itself to that callback.
 */
package sk.evlenex.sellevia.roomcore.network.events;

public abstract class Event {
    private IdEvent id;
    private long time;
    public IReplyEvent replyEvent;

    public IdEvent getId() {
        return id;
    }

    public void setId(IdEvent idEvent) {
        this.id = idEvent;
    }

    public long getStartTimeEvent() {
        return time;
    }

    public void setStartTimeEvent(long timeStart) {
        this.time = timeStart;
    }

    public void setReplyEvent(IReplyEvent replyEvent) {
        this.replyEvent = replyEvent;
    }

    /**
     * Throws NullPointerException if setReplyEvent was never called.
     */
    public void replyEvent() {
        replyEvent.replyEvent(this);
    }
}
