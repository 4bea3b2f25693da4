package eu.inloop.android.util.services;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide message bus on the main thread: every message sent through it is handed to each
 * registered listener in turn.
 */
public class GlobalHandlerService extends Handler {

    private final List<Handler.Callback> mListeners = new ArrayList<>();

    public GlobalHandlerService() {
        super(Looper.getMainLooper());
    }

    public void addListener(Handler.Callback listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(Handler.Callback listener) {
        mListeners.remove(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        // A copy, because a listener may unregister itself while handling the message.
        for (Handler.Callback listener : new ArrayList<>(mListeners)) {
            listener.handleMessage(msg);
        }
    }
}
