/*
 * Tracks pending events in two maps under the instance lock: one keyed by event key, and one that
 * lists the keys for each TypeEvent. registerEvent stores the event and starts one guard thread
 * for it. That thread wakes at growing intervals and calls replyEvent() while the event's type is
 * still a key in the type map. Removing a type therefore stops the retries of every event of that
 * type at their next wake-up. SendMessages events are never retried.
 */
package sk.evlenex.sellevia.roomcore.network.events;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventsWatcher {
    /**
     * First sleep of each guard thread, in milliseconds.
     */
    private int timeWatch = 30000;
    private String debugTag = EventsWatcher.class.getName();
    private int id = 0;
    /**
     * Keyed by IdEvent.getIdEventKey(), e.g. id 5 with GetRoom gives "5GetRoom". Registering the
     * same key again replaces the stored event.
     */
    private HashMap<String, Event> eventHashMap = new HashMap<>();
    /**
     * Lists the keys registered for each type. A guard thread checks only whether its type is
     * present here, not whether its own key is listed.
     */
    private HashMap<TypeEvent, List<String>> typeEventHashMap = new HashMap<>();
    private EventsWatcher eventsWatcher = this;

    private synchronized boolean checkInMap(Event event) {
        return typeEventHashMap.containsKey(event.getId().getTypeEvent());

    }

    /**
     * register event and start guarding it
     *
     * @param event
     * @return always true
     */
    public synchronized boolean registerEvent(Event event) {
        IdEvent idEvent = event.getId();
        eventHashMap.put(idEvent.getIdEventKey(), event);
        if (typeEventHashMap.containsKey(idEvent.getTypeEvent())) {
            ((ArrayList<String>) typeEventHashMap.get(idEvent.getTypeEvent())).add(idEvent.getIdEventKey());
        } else {
            ArrayList<String> list = new ArrayList<>();
            list.add(idEvent.getIdEventKey());
            typeEventHashMap.put(idEvent.getTypeEvent(), list);
        }
        // Starts a new thread even if this key was registered before, so each registration gets
        // its own guard.
        guardEvent(event);
        return true;
    }

    /**
     * Dropping the whole type entry also stops the guard threads of other events of the same type.
     */
    public synchronized void unregisterEvent(Event event) {
        typeEventHashMap.remove(event.getId().getTypeEvent());
        eventHashMap.remove(event.getId().getIdEventKey());
    }

    /**
     * Leaves the type entry in place, so this event's guard thread keeps calling replyEvent().
     */
    public synchronized void unregisterEventOnlyEvent(Event event) {
        eventHashMap.remove(event.getId().getIdEventKey());
    }

    public synchronized void unregisterEventType(Event event) {
        typeEventHashMap.remove(event.getId().getTypeEvent());
        eventHashMap.remove(event.getId().getIdEventKey());
    }

    /*
    Clear all events from hashMaps
     */
    public synchronized void clearAllEvent() {
        eventHashMap.clear();
        typeEventHashMap.clear();
    }

    public void guardEvent(Event event) {
        new Thread(() -> {
            long startTime = event.getStartTimeEvent();
            boolean timeOverflow = true;
            int sleepTime = timeWatch;
            while (timeOverflow) {
                try {
                    // Each guard thread keeps its own interval, starting at timeWatch and growing
                    // by 1000 ms after each sleep: 30000, 31000, 32000 ms.
                    Thread.sleep(sleepTime);
                    sleepTime = sleepTime + 1000;
                } catch (InterruptedException e) {
                    Log.e(debugTag, "treadsleep", e);
                }
                // re-send the reply while the event type is still waiting for an answer
                if (event.getId().getTypeEvent() == TypeEvent.SendMessages || !checkInMap(event)) {
                    timeOverflow = false;
                } else {
                    try {
                        // Any exception from the callback is logged and the loop goes on, so a
                        // failing callback runs again at each wake-up.
                        event.replyEvent();
                    } catch (Exception e) {
                        Log.e(debugTag, "event reply", e);
                    }
                }
            }
        }).start();
    }

    /**
     * The first call returns 1, then 2, and so on.
     */
    public int getNextId() {
        id = id + 1;
        return id;
    }
}
