/*
 * Keeps in memory the messages being uploaded, grouped by opponent id, inside a process-wide
 * singleton, and hands out temporary ids for them. Callers put a message under an opponent, read
 * an opponent's list, and delete a message by id across all opponents. Every method that touches
 * the map is synchronized on the instance.
 */
package sk.evlenex.sellevia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import sk.evlenex.sellevia.rest.model.RpData;

public class UploadTaskService {

    private static UploadTaskService sInstance;

    /**
     * Decremented before it is returned, so ids run -1, -2, -3 and each call within the process
     * gets a new value.
     */
    private AtomicLong mUniqueTemporaryId = new AtomicLong(0);

    private ConcurrentHashMap<Long, List<RpData>> mUploadedMessages = new ConcurrentHashMap<>();

    private UploadTaskService() {
    }

    public static synchronized UploadTaskService getInstance() {
        if (sInstance == null) sInstance = new UploadTaskService();
        return sInstance;
    }

    public long getUniqueTemporaryId() {
        return mUniqueTemporaryId.decrementAndGet();
    }

    public synchronized void putTemporaryMessage(long opponentId, RpData temporaryMessage) {

        // The lookup and the insert of a new list happen under the instance lock, so two puts for
        // a new opponent cannot create two lists.
        List<RpData> temporaryMessages = mUploadedMessages.get(opponentId);
        if (temporaryMessages == null) {
            temporaryMessages = new ArrayList<>(5);
            mUploadedMessages.put(opponentId, temporaryMessages);
        }
        temporaryMessages.add(temporaryMessage);
    }

    /**
     * Returns the stored list itself, not a copy; for an unknown opponent it returns a new empty
     * list that is not stored, so anything added to it is not kept.
     */
    public synchronized List<RpData> getTemporaryMessages(long opponentId) {
        List<RpData> data = mUploadedMessages.get(opponentId);
        if (data == null)
            data = new ArrayList<>();
        return data;
    }

    /**
     * Scans every opponent's list, removes the first message whose id matches and returns true; it
     * returns false when none matches. A list left empty stays in the map.
     */
    public synchronized boolean deleteTemporaryMessage(long idMessage) {
        for (Map.Entry<Long, List<RpData>> entry : mUploadedMessages.entrySet()) {
            List<RpData> list = entry.getValue();
            Iterator<RpData> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getIdMessage() == idMessage) {
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }
}
