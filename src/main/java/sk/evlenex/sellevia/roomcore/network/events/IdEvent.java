/*
 * Pairs a numeric id with a TypeEvent and turns the pair into the string key EventsWatcher uses.
 */
package sk.evlenex.sellevia.roomcore.network.events;

public class IdEvent {
    private int id;
    private TypeEvent typeEvent;

    public IdEvent(int idEvent, TypeEvent typeEvent) {
        this.id = idEvent;
        this.typeEvent = typeEvent;
    }

    /**
     * Leaves typeEvent null, so the key reads e.g. "7null" until setTypeEvent is called.
     */
    public IdEvent(int idEvent) {
        this.id = idEvent;
    }

    /**
     * Joins the id and the enum constant name, e.g. 12 and GetRoom give "12GetRoom".
     */
    public String getIdEventKey() {
        return Integer.toString(id) + typeEvent;
    }

    public void setTypeEvent(TypeEvent typeEvent) {
        this.typeEvent = typeEvent;
    }

    public TypeEvent getTypeEvent() {
        return typeEvent;
    }
}
