/*
 * Keeps one long-poll request open against a server channel while an activity is in the
 * foreground, parses each reply into events, and re-sends them as local broadcasts under the
 * action BROADCAST_LONGPOLL. Activities drive it through onResume and onPause, which set the
 * foreground flag, register or drop a connectivity receiver, and start or tear down polling.
 * initializeLongpoll supplies the channel URL and server time, or fetches them itself when given
 * null. Each finished poll goes to LongPollListener, which parses the payload, advances the stored
 * time marker and reconnects at once; failures and "nochannel" replies schedule delayed channel
 * refetches on a Handler. Subclasses of LongPollBroadcastReceiver receive the events as typed
 * callbacks.
 */
package sk.evlenex.sellevia.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import eu.inloop.azetlogin.retrofit.RequestScheduler;
import eu.inloop.azetlogin.retrofit.RestObserver;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.android.core.model.ping.SecureChannel;
import sk.evlenex.sellevia.rest.GetLongPollUrlRequest;
import sk.evlenex.sellevia.rest.LongPollRequest;
import sk.evlenex.sellevia.rest.SelleviaAsyncApiService;

public class LongPollHelper {

    /**
     * Upper bound on consecutive delayed retries in delayedRetry; with delays of 0, 1, 2, 3, 4 and
     * 5 seconds, a seventh failure in a row schedules nothing.
     */
    private static final int LONGPOLL_RETRY_LIMIT = 6;

    private final Context mContext;
    /**
     * Holds the channel-URL fetch; start and reconnectLongpollChannel replace it because an
     * unsubscribed CompositeSubscription immediately unsubscribes anything added to it later.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private SelleviaAsyncApiService mSelleviaAsyncService;

    /**
     * Bound to the looper of the thread that constructs the helper; it carries the delayed
     * channel-refetch runnables, which onPause drops all at once with
     * removeCallbacksAndMessages(null).
     */
    Handler mHandler = new Handler();
    /**
     * Counts delayed retries and also serves as the retry delay in seconds; it is reset to 0
     * whenever a poll reply is anything other than "nochannel".
     */
    private volatile int mNumberOfRetries = 0;

    /**
     * Channel URL and time marker passed to each makeLongPoll call; mLongPollIms is advanced from
     * the second element of every reply that carries events, so the next poll continues from
     * there.
     */
    private volatile String mLongPollUrl;
    /**
     * Id of the last forwarded message; a new rp entry with the same id is logged as a duplicate
     * and not broadcast.
     */
    private volatile long mLastMessageId;
    private volatile long mLongPollIms;

    private Subscription mLongpollSubscription;
    /**
     * True from the moment a poll is issued until an error, a non-200 reply, a null reply or pause
     * clears it; onResume, initializeLongpoll and the network receiver only start polling while it
     * is false.
     */
    private volatile boolean isRunning;
    /**
     * Keeps reconnectLongpoll from starting a second request while one is in flight; it is cleared
     * when the listener gets onNext or onError, and on pause.
     */
    private volatile boolean isReconnecting;
    /**
     * Set by onResume and cleared by onPause; both reconnect paths return early while it is false,
     * so nothing polls in the background.
     */
    private volatile boolean appInForeground = false;
    private NetworkReceiver mNetworkReceiver;

    /**
     * Top-level keys of the event map in a poll reply; poolReadData dispatches on them and ignores
     * any other key.
     */
    private static final String LONGPOLL_MEETING_COUNT = "meetingCounts";
    private static final String LONGPOLL_RP = "rp";
    private static final String LONGPOLL_READ = "read";
    private static final String LONGPOLL_NOTIFY = "notify";
    private static final String LONGPOLL_FRIEND_LOGIN = "friendLogin";
    private static final String LONGPOLL_FRIENDS_COUNT = "friendsCount";
    private static final String LONGPOLL_RP_COUNT = "rpCount";
    private static final String LONGPOLL_ITEMS_SEEN_COUNT = "itemsSeenCount";
    private static final String LONGPOLL_RP_ATTACHMENT_ALLOWED = "rpAttachment";
    private static final String LONGPOLL_RP_VERIFIED_CONVERSATION = "isVerifiedConversation";

    public LongPollHelper(Context context, SelleviaAsyncApiService selleviaAsyncApiService) {
        // Only the application context is kept, so the helper does not hold on to the activities
        // passed to onPause and onResume.
        mContext = context.getApplicationContext();
        mSelleviaAsyncService = selleviaAsyncApiService;
        mNetworkReceiver = new NetworkReceiver();
    }

    public void start() {
        // Provides a fresh container for URL fetches, which is needed after onPause has
        // unsubscribed the previous one.
        mCompositeSubscription = new CompositeSubscription();
    }

    /**
     * Stops everything in this order: flags off so no callback reconnects, receiver unregistered,
     * pending URL fetch and poll request cancelled, queued retry runnables dropped, and the
     * scheduler's long-poll queue cleared. The running state changes without notification, so
     * listeners get no state-change broadcast here.
     */
    public void onPause(Activity activity) {
        isReconnecting = false;
        appInForeground = false;
        setLongPollRunning(false, false);
        if (mNetworkReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered with this activity, for example when onPause runs without a matching
                // onResume; that case is only logged.
                activity.unregisterReceiver(mNetworkReceiver);
            } catch (IllegalArgumentException e) {
                LogManager.e("Failed to unregister", e);
                // Nothing to do here
            }
        } else {
            LogManager.e("NetworkReceiver in LPH is null");
        }
        mCompositeSubscription.unsubscribe();
        if (mLongpollSubscription != null) {
            mLongpollSubscription.unsubscribe();
        }
        mHandler.removeCallbacksAndMessages(null);
        RequestScheduler.clearLongpollQueue();
    }

    /**
     * The foreground flag is set first so that reconnectLongpoll may proceed; if no URL is known
     * yet, that call only logs and returns, and polling waits for initializeLongpoll.
     */
    public void onResume(Activity activity) {
        appInForeground = true;
        if (!isRunning) {
            reconnectLongpoll();
        }
        // Context.RECEIVER_NOT_EXPORTED exists only from API 33 (TIRAMISU), so older versions use
        // the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_NOT_EXPORTED);
        } else {
            //noinspection UnspecifiedRegisterReceiverFlag
            activity.registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Starts polling from channel data received elsewhere, or fetches the channel when the data is
     * null; nothing happens while offline. A NullPointerException while reading the fields marks
     * polling as stopped and broadcasts that state.
     */
    public void initializeLongpoll(GetLongPollUrlRequest.SecureChannelData channelData) {
        synchronized (this) {
            if (!Util.isOnline(mContext)) {
                return;
            }
            if (channelData == null) {
                reconnectLongpollChannel();
            } else {
                try {
                    mLongPollUrl = channelData.channelUrl;
                    mLongPollIms = channelData.serverTime;
                    // A poll that is already running keeps going; the new URL and time are used by
                    // the next reconnect.
                    if (!isRunning) {
                        reconnectLongpoll();
                    }
                } catch (NullPointerException e) {
                    setLongPollRunning(false, true);
                    LogManager.e("Longpoll init - ERROR - null data");
                }
            }
        }
    }

    /**
     * Follows the same flow as the overload above, reading the URL and server time through
     * SecureChannel getters.
     */
    public void initializeLongpoll(SecureChannel channelData) {
        synchronized (this) {
            if (!Util.isOnline(mContext)) {
                return;
            }
            if (channelData == null) {
                reconnectLongpollChannel();
            } else {
                try {
                    mLongPollUrl = channelData.getChannelUrl();
                    mLongPollIms = channelData.getServerTime();
                    if (!isRunning) {
                        reconnectLongpoll();
                    }
                } catch (NullPointerException e) {
                    setLongPollRunning(false, true);
                    LogManager.e("Longpoll init - ERROR - null data");
                }
            }
        }
    }

    /**
     * Asks the API for a new channel URL and server time, then starts polling with them, after
     * cancelling any earlier fetch by swapping in a new CompositeSubscription. Returns at once in
     * the background, so delayed retries that fire after onPause do nothing.
     */
    private void reconnectLongpollChannel() {
        if (mContext == null || !appInForeground) {
            return;
        }
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(mSelleviaAsyncService.getLongPollUrl(new RestObserver<GetLongPollUrlRequest.Result>() {
            @Override
            public void onError(Throwable error) {
                    LogManager.e("Longpoll init - ERROR", error);
                    setLongPollRunning(false, true);
            }

            @Override
            public void onCompleted() {
                LogManager.d("Longpoll completed");
                // Clears isRunning without a broadcast when the URL request completes, then lets
                // the base observer finish.
                setLongPollRunning(false, false);
                super.onCompleted();
            }

            @Override
            public void onNext(GetLongPollUrlRequest.Result result) {
                // A null result or a non-zero code is dropped without changing the running state;
                // code 0 with any link of the secureChannel path missing marks polling stopped and
                // broadcasts it.
                if (result != null && result.code == 0) {
                    if (result.data == null || result.data.modules == null || result.data.modules.secureChannel == null || result.data.modules.secureChannel.channelUrl == null) {
                        setLongPollRunning(false, true);
                        LogManager.e("Longpoll init - ERROR - null data");
                    } else {
                        mLongPollUrl = result.data.modules.secureChannel.channelUrl;
                        mLongPollIms = result.data.modules.secureChannel.serverTime;
                        reconnectLongpoll();
                    }
                }
            }
        }));
    }

    /**
     * Issues one poll request with the stored URL and time marker. It refuses to start without a
     * URL, in the background, or while a request is in flight; otherwise it marks polling running,
     * broadcasts that, and replaces any previous request subscription.
     */
    private void reconnectLongpoll() {
        RequestScheduler.clearLongpollQueue();
        if (mLongPollUrl == null) {
            LogManager.d("Can't reconnect longpoll, url is null");
            return;
        } else if (!appInForeground) {
            LogManager.d("App in background, stopping longpoll");
            return;
        } else if (isReconnecting) {
            LogManager.d("Longpoll - Reconnect OFF");
            return;
        }
        LogManager.d("Longpoll - Reconnect OK");
        synchronized (this) {
            isReconnecting = true;
            setLongPollRunning(true, true);
            if (mLongpollSubscription != null) {
                // Drop the previous longpoll request before starting a new one
                mLongpollSubscription.unsubscribe();
            }
            // The subscription is kept so that onPause or the next reconnect can cancel this
            // request.
            mLongpollSubscription = mSelleviaAsyncService.makeLongPoll(mLongPollUrl, mLongPollIms, new LongPollListener());
        }
    }

    /**
     * Packs an event into a local broadcast, with the int type under BROADCAST_LONGPOLL_TYPE and
     * the boxed payload under BROADCAST_LONGPOLL_EXTRA_DATA. LongPollBroadcastReceiver reads
     * primitives back with the matching typed getter (long for typing and attachment, int for
     * counts and friend id, boolean for flags), so a changed boxed type would make the getter
     * return its default.
     */
    private void sendBroadcast(Serializable data, int dataType) {
        Intent intent = new Intent("BROADCAST_LONGPOLL");
        intent.putExtra("BROADCAST_LONGPOLL_TYPE", dataType);
        intent.putExtra("BROADCAST_LONGPOLL_EXTRA_DATA", data);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void onNewMessage(LongPollRequest.NewRpData data) {
        sendBroadcast(data, AppConstants.BROADCAST_LONGPOLL_TYPE_NEW_MESSAGE);
    }

    private void onStartTyping(long idSender) {
        sendBroadcast(idSender, AppConstants.BROADCAST_LONGPOLL_TYPE_START_TYPING);
    }

    private void onRead(LongPollRequest.NotifyReadData data) {
        sendBroadcast(data, AppConstants.BROADCAST_LONGPOLL_TYPE_READ);
    }

    private void onTotalRpCount(int c) {
        sendBroadcast(c, AppConstants.BROADCAST_LONGPOLL_TYPE_TOTAL_RP_COUNT);
    }

    private void onFriendOnline(int id) {
        sendBroadcast(id, AppConstants.BROADCAST_LONGPOLL_TYPE_FRIEND_ONLINE);
    }

    private void onFriendsCountChange(LongPollRequest.FriendsCountData data) {
        sendBroadcast(data, AppConstants.BROADCAST_LONGPOLL_TYPE_FRIENDS_COUNT);
    }

    private void onMeetingCountChange(LongPollRequest.MeetingCountData data) {
        sendBroadcast(data, AppConstants.BROADCAST_LONGPOLL_TYPE_MEETING_COUNT);
    }

    private void onVisitsCount(final int count) {
        sendBroadcast(count, AppConstants.BROADCAST_LONGPOLL_TYPE_ITEMS_SEEN_COUNT);
    }

    private void onConnectivityChange(final boolean isConnected) {
        sendBroadcast(isConnected, AppConstants.BROADCAST_LONGPOLL_TYPE_CONNECTIVITY_CHANGE);
    }

    private void onLongpollStateChange(final boolean isConnected) {
        sendBroadcast(isConnected, AppConstants.BROADCAST_LONGPOLL_TYPE_LONGPOLL_STATE_CHANGE);
    }

    private void onRpAttachmentAllowed(final long allowedUserId) {
        sendBroadcast(allowedUserId, AppConstants.BROADCAST_LONGPOLL_ATTACHMENT_ALLOWED);
    }

    private void onRpVerifiedConversation(final boolean isVerified) {
        sendBroadcast(isVerified, AppConstants.BROADCAST_LONGPOLL_VERIFIED_CONVERSATION);
    }

    /**
     * The only place that writes isRunning; notifyListener decides whether subscribers get a
     * LONGPOLL_STATE_CHANGE broadcast carrying the new value.
     */
    private void setLongPollRunning(boolean running, boolean notifyListener) {
        isRunning = running;
        if (notifyListener) {
            onLongpollStateChange(running);
        }
    }

    /**
     * Handles connectivity broadcasts while onResume has it registered. With a connected active
     * network it restarts polling if polling is not running; every broadcast with extras also
     * forwards the connectivity state to subscribers, and broadcasts without extras are ignored.
     */
    final class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent.getExtras() != null) {

                ConnectivityManager cm =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when no network is active, which counts as
                // disconnected here.
                NetworkInfo aN = cm.getActiveNetworkInfo();
                if (aN != null && aN.isConnected()) {
                    if (!isRunning) {
                        reconnectLongpoll();
                    } else {
                        LogManager.w("Longpoll running, not going to reconnect");
                    }
                    onConnectivityChange(true);
                } else {
                    onConnectivityChange(false);
                }
            }
        }
    }

    /**
     * Observer for a poll request: it turns each reply into either an immediate reconnect or a
     * stop, and schedules delayed channel refetches on failure.
     */
    private final class LongPollListener extends RestObserver<LongPollRequest.LongpollResponse> {

        private final Runnable delayedRunnable = new Runnable() {

            @Override
            public void run() {
                // Refetches the channel URL, which starts polling again once the URL arrives.
                reconnectLongpollChannel();
            }
        };

        /**
         * Checks if a given {@link Map.Entry} contains an instance of {@link AbstractMap}
         * @param item the map entry
         * @return an instance of {@link AbstractMap} or null
         */
        private AbstractMap<String, Object> tryGetArrayMap(Map.Entry item) {
            if (!(item.getValue() instanceof AbstractMap)) {
                // A null value also fails the instanceof check and then throws
                // NullPointerException from getClass in this log line.
                LogManager.e("Longpoll item in data entry set is not instance of ArrayMap - " + item.getValue().getClass().getName());
                return null;
            }

            //noinspection unchecked - valid unchecked cast
            return (AbstractMap<String, Object>) item.getValue();
        }


        /**
         * Parse incoming data from {@link #poolIncomingData(Object)} and check them for various events
         *
         * @param curDataSet Entry from incoming Json
         * @return successfull call
         */
        private boolean poolReadData(Map.Entry<String, Object> curDataSet) {
            // Each branch reads fixed field names and converts numbers through a BigDecimal of
            // their string form, because the parser may deliver Double or BigDecimal; for example
            // Double 12345.0 becomes 12345. A missing field throws NullPointerException, and the
            // *Exact conversions throw ArithmeticException for fractions or out-of-range values.
            // False is returned only when an entry that needs a map holds something else.
            if (curDataSet.getKey().equals(LONGPOLL_RP)) {
                //onNewMessage
                AbstractMap<String, Object> rpData = tryGetArrayMap(curDataSet);
                if (rpData == null) {
                    return false;
                }

                long idSender = new BigDecimal(rpData.get("idSender").toString()).longValue();
                long idMessage = new BigDecimal(rpData.get("idMessage").toString()).longValue();
                long timeStamp = new BigDecimal(rpData.get("time").toString()).longValue();
                String text = (String) rpData.get("text");
                // Only back-to-back repeats are caught because only the last id is remembered: ids
                // 7, 7 broadcast once, but 7, 8, 7 broadcast three times.
                if (mLastMessageId != idMessage) {
                    onNewMessage(new LongPollRequest.NewRpData(idSender, idMessage, timeStamp, text));
                    mLastMessageId = idMessage;
                } else {
                    LogManager.e("Duplicate RP message, %d", idMessage);
                }
            } else if (curDataSet.getKey().equals(LONGPOLL_RP_COUNT)) {
                // On total RP count change
                Object data = curDataSet.getValue();
                if (data instanceof BigDecimal || data instanceof Double) {
                    // A count such as 3.0 converts exactly, while a fractional count such as 3.5
                    // throws ArithmeticException.
                    int idSender = new BigDecimal( data.toString() ).intValueExact();
                    onTotalRpCount(idSender);
                } else {
                    LogManager.e("Longpoll wrong LONGPOLL_RP_COUNT type");
                }
            } else if (curDataSet.getKey().equals(LONGPOLL_NOTIFY)) {
                //onStartTyping

                /*
                    {"notify": {"idSender": ...}}
                 */

                AbstractMap<String, Object> notifyData = tryGetArrayMap(curDataSet);
                if (notifyData == null) {
                    return false;
                }

                long idSender = new BigDecimal(notifyData.get("idSender").toString()).longValue();

                onStartTyping(idSender);

            } else if (curDataSet.getKey().equals(LONGPOLL_READ)) {
                //onRead

                AbstractMap<String, Object> readData = tryGetArrayMap(curDataSet);
                if (readData == null) {
                    return false;
                }

                // An empty read map counts as handled and broadcasts nothing.
                if (!readData.keySet().iterator().hasNext())
                    return true;

                // Only the first key is used; it is parsed as a long, and its value must be a list
                // whose numbers are truncated to long, so {"15": [101.0, 102.0]} gives 15 and
                // [101, 102].
                String idMessage = readData.keySet().iterator().next();

                Object testData = readData.get(idMessage);
                if (testData instanceof ArrayList) {
                    ArrayList<Double> msgIds = (ArrayList<Double>) testData;
                    ArrayList<Long> lstMessageIds = new ArrayList<>();
                    for (Double id : msgIds) {
                        lstMessageIds.add(id.longValue());
                    }
                    onRead(new LongPollRequest.NotifyReadData(Long.parseLong(idMessage), lstMessageIds));
                } else {
                    LogManager.e("Longpoll wrong LONGPOLL_READ type");
                }

            } else if (curDataSet.getKey().equals(LONGPOLL_FRIEND_LOGIN)) {
                //onFriendOnline

                AbstractMap<String, Object> data = tryGetArrayMap(curDataSet);
                if (data == null) {
                    return false;
                }

                int id = new BigDecimal( data.get("idFriend").toString() ).intValueExact();
                onFriendOnline(id);

            } else if (curDataSet.getKey().equals(LONGPOLL_FRIENDS_COUNT)) {
                //onFriendsCountChange

                AbstractMap<String, Object> data = tryGetArrayMap(curDataSet);
                if (data == null) {
                    return false;
                }

                // Falls back to 0 when the reply has no newOnlineFriends field, whereas
                // onlineFriends is required.
                int newOnlineFriends = new BigDecimal("0").intValueExact();
                int allOnlineFriends;

                if (data.get("newOnlineFriends") != null) {
                    newOnlineFriends = new BigDecimal( data.get("newOnlineFriends").toString() ).intValueExact();
                }
                allOnlineFriends = new BigDecimal( data.get("onlineFriends").toString()).intValueExact();

                onFriendsCountChange(new LongPollRequest.FriendsCountData(newOnlineFriends, allOnlineFriends));

            } else if (curDataSet.getKey().equals(LONGPOLL_ITEMS_SEEN_COUNT)) {
                //onVisitsCount

                Object data = curDataSet.getValue();
                if (data instanceof BigDecimal || data instanceof Double) {
                    int idSender = new BigDecimal( data.toString() ).intValueExact();
                    onVisitsCount(idSender);
                } else {
                    LogManager.e("Longpoll wrong LONGPOLL_ITEMS_SEEN_COUNT type");
                }
            } else if (curDataSet.getKey().equals(LONGPOLL_RP_ATTACHMENT_ALLOWED)) {
                //onRpAttachmentAllowed
                AbstractMap<String, Object> data = tryGetArrayMap(curDataSet);
                if (data == null) {
                    return false;
                }

                // The first key is itself the user id, so {"42": ...} broadcasts 42; the values
                // are ignored.
                if (data.keySet().iterator().hasNext()) {
                    String id = data.keySet().iterator().next();
                    onRpAttachmentAllowed( new BigDecimal(id).longValueExact() );
                } else {
                    LogManager.e("Longpoll wrong LONGPOLL_RP_ATTACHMENT_ALLOWED type");
                }
            } else if (curDataSet.getKey().equals(LONGPOLL_RP_VERIFIED_CONVERSATION)) {
                //onRpVerifiedConversation
                AbstractMap<String, Object> data = tryGetArrayMap(curDataSet);
                if (data == null) {
                    return false;
                }

                if (data.values().iterator().hasNext()) {
                    // The first value's string form is parsed, so only a case-insensitive "true"
                    // gives true; any other value, including 1, gives false.
                    String value = data.values().iterator().next().toString();
                    onRpVerifiedConversation(Boolean.parseBoolean(value) );
                } else {
                    LogManager.e("Longpoll wrong LONGPOLL_RP_VERIFIED_CONVERSATION type");
                }
            } else if (curDataSet.getKey().equals(LONGPOLL_MEETING_COUNT)) {
                //onMeetingCountChange

                AbstractMap<String, Object> data = tryGetArrayMap(curDataSet);
                if (data == null) {
                    return false;
                }

                // Both votes and deuces are required; MeetingCountData receives deuces first, then
                // votes.
                int votesCount = new BigDecimal( data.get("votes").toString() ).intValueExact();
                int deucesCount;
                deucesCount = new BigDecimal( data.get("deuces").toString()).intValueExact();

                onMeetingCountChange(new LongPollRequest.MeetingCountData(deucesCount, votesCount));
            }

            return true;
        }

        /**
         * Parse incomming data from longpoll server
         *
         * @param obj incomming data
         * @return if we are to reconnect to longpoll
         */
        private boolean poolIncomingData(Object obj) {
            // The reply is expected as a list with at least two elements: the event map or a
            // status string first, and the next time marker second. True means poll again
            // immediately; false is returned only for "nochannel", where the URL is dropped and a
            // delayed channel refetch is scheduled instead.
            if (!(obj instanceof ArrayList)) {
                LogManager.e("Longpoll wrong incoming data type.");
                return true;
            }

            ArrayList<Object> data = (ArrayList<Object>) obj;

            if (data.size() < 2) { // Reconnect
                LogManager.e("Longpoll wrong incoming data size.");
                return true;
            }

            //Obj 1
            if (data.get(0).equals("nochannel")) {
                //restart everything
                LogManager.e("Received no channel");
                mLongPollUrl = null;
                setLongPollRunning(false, true);
                delayedRetry(null);
                return false;
            } else {
                // Any reply other than "nochannel" counts as contact with the channel, so retries
                // start counting again from 0.
                mNumberOfRetries = 0;
            }

            // A timeout reply carries no events, and the time marker stays unchanged.
            if (data.get(0).equals("timeout")) {
                LogManager.d("Longpoll - Reinitializing ..."); // If longpoll times out, only reconnect
                return true;
            } else if (!(data.get(0) instanceof Map)) {
                LogManager.e("Longpoll wrong incoming data type (0).");
                return true;
            }
            Map<String, Object> results = (Map<String, Object>) data.get(0);

            //Obj 2
            if ( data.get(1) instanceof BigDecimal || data.get(1) instanceof Double) {
                // The marker is stored before the events are read, so an exception while reading
                // an event does not leave the old marker in place.
                mLongPollIms = new BigDecimal( data.get(1).toString() ).longValueExact();
            } else {
                LogManager.e("Longpoll ims bad format.");
            }

            // Entries are handled one by one in the map's iteration order, and each may broadcast
            // one event.
            for (Map.Entry<String, Object> curDataSet : results.entrySet()) {
                poolReadData(curDataSet);
            }

            return true;
        }

        @Override
        public void onError(Throwable e) {
            //longpoll error
            if (mContext != null) {
                LogManager.e("Longpoll request failure", e);
                delayedRetry(e);
            }
            isReconnecting = false;
            setLongPollRunning(false, true);
        }

        private void delayedRetry(Throwable e) {
            if (mNumberOfRetries < LONGPOLL_RETRY_LIMIT) {
                LogManager.w("Failed to connect to longpoll, retrying", e);

                mHandler.removeCallbacksAndMessages(delayedRunnable);
                // The delay grows linearly: retry n, counting from 0, waits n seconds, so the
                // first runs at once and the sixth waits 5 s.
                mHandler.postDelayed(delayedRunnable, mNumberOfRetries * 1000);
                mNumberOfRetries++;
            }
        }

        @Override
        public void onNext(LongPollRequest.LongpollResponse longpollResponse) {
            // Status 200 passes the body to poolIncomingData and reconnects when asked; 404 and
            // every other status stop polling and broadcast that, with no retry. isReconnecting is
            // cleared first so that the reconnect below is not refused.
            synchronized (this) {
                isReconnecting = false;
                if (longpollResponse != null) {
                    boolean reconnect;
                    LogManager.d("Longpoll - " + longpollResponse.statusCode);
                    switch (longpollResponse.statusCode) {
                        case 200:
                            reconnect = poolIncomingData(longpollResponse.data);
                            break;
                        case 404:
                        default:
                            reconnect = false;
                            setLongPollRunning(false, true);
                            break;
                    }

                    if (reconnect) {
                        reconnectLongpoll();
                    }
                } else {
                    setLongPollRunning(false, true);
                }
            }
        }
    }

    /**
     * Receiver base class for all broadcasts from long poll
     */
    public static abstract class LongPollBroadcastReceiver extends BroadcastReceiver {
        /**
         * Static, so it is shared by all receiver instances, and the global cache's last received
         * id is written once per message id even when several receivers get the same broadcast.
         */
        private static long mLastNewIdMessage = -1;

        @Override
        public void onReceive(Context context, Intent intent) {

            // Dispatches on the type sent with the broadcast, and a type that matches no case
            // triggers nothing. A missing payload extra yields the default given in each getter
            // call.
            switch (intent.getIntExtra("BROADCAST_LONGPOLL_TYPE", 0)) {
                case AppConstants.BROADCAST_LONGPOLL_TYPE_NEW_MESSAGE: // new message
                    LongPollRequest.NewRpData data = (LongPollRequest.NewRpData) intent.getSerializableExtra("BROADCAST_LONGPOLL_EXTRA_DATA");
                    onNewMessage(data);
                    // The cache update is skipped when App.sInstance is null or when any receiver
                    // has already stored this id.
                    if (App.sInstance != null && data.idMessage != mLastNewIdMessage) {
                        mLastNewIdMessage = data.idMessage;
                        App.sInstance.getGlobalCache().setLastReceivedIdMessage(data.idMessage);
                    }
                    break;
                case AppConstants.BROADCAST_LONGPOLL_TYPE_START_TYPING: // typing
                    onStartTyping(intent.getLongExtra("BROADCAST_LONGPOLL_EXTRA_DATA", -1));
                    break;
                case AppConstants.BROADCAST_LONGPOLL_TYPE_READ: // read
                    onRead((LongPollRequest.NotifyReadData) intent.getSerializableExtra("BROADCAST_LONGPOLL_EXTRA_DATA"));
                    break;
                case AppConstants.BROADCAST_LONGPOLL_TYPE_TOTAL_RP_COUNT: // total unread RP count
                    onTotalRpCount(intent.getIntExtra("BROADCAST_LONGPOLL_EXTRA_DATA", 0));
                    break;
                case AppConstants.BROADCAST_LONGPOLL_TYPE_FRIEND_ONLINE: // friend online
                    onFriendOnline(intent.getIntExtra("BROADCAST_LONGPOLL_EXTRA_DATA", -1));
                    break;
                case AppConstants.BROADCAST_LONGPOLL_TYPE_FRIENDS_COUNT: // friends count
                    onFriendsCountChange((LongPollRequest.FriendsCountData) intent.getSerializableExtra("BROADCAST_LONGPOLL_EXTRA_DATA"));
                    break;
                case AppConstants.BROADCAST_LONGPOLL_TYPE_CONNECTIVITY_CHANGE: // connectivity
                    onConnectivityChange(intent.getBooleanExtra("BROADCAST_LONGPOLL_EXTRA_DATA", false));
                    break;
                case AppConstants.BROADCAST_LONGPOLL_TYPE_ITEMS_SEEN_COUNT: // visits count
                    onVisitsCount(intent.getIntExtra("BROADCAST_LONGPOLL_EXTRA_DATA", 0));
                    break;
                case AppConstants.BROADCAST_LONGPOLL_TYPE_LONGPOLL_STATE_CHANGE: // longpoll state
                    onLongpollStateChange(intent.getBooleanExtra("BROADCAST_LONGPOLL_EXTRA_DATA", false));
                    break;
                case AppConstants.BROADCAST_LONGPOLL_ATTACHMENT_ALLOWED: // RP attachment allowed
                    onRpAttachmentAllowed(intent.getLongExtra("BROADCAST_LONGPOLL_EXTRA_DATA", -1));
                    break;
                case AppConstants.BROADCAST_LONGPOLL_TYPE_MEETING_COUNT: // meeting counts
                    onMeetingCountChange((LongPollRequest.MeetingCountData) intent.getSerializableExtra("BROADCAST_LONGPOLL_EXTRA_DATA"));
                    break;
                case AppConstants.BROADCAST_LONGPOLL_VERIFIED_CONVERSATION: // RP verified conversation
                    onRpVerifiedConversation(intent.getBooleanExtra("BROADCAST_LONGPOLL_EXTRA_DATA", false));
                    break;
            }
        }

        /**
         * All callbacks are empty by default, so subclasses override only the events they need.
         */
        public void onNewMessage(final LongPollRequest.NewRpData data){ }

        public void onStartTyping(final long idSender){ }

        public void onRead(final LongPollRequest.NotifyReadData data){ }

        public void onTotalRpCount(final int totalUnreadRpCount)
        {

        }
        public void onFriendOnline(final int idOponnent)
        {

        }
        public void onFriendsCountChange(final LongPollRequest.FriendsCountData data)
        {

        }

        public void onVisitsCount(final int count)
        {

        }

        /**
         * Used for registering for network connectivity changes
         * @param isConnected carries the status of connectivity
         */
        public void onConnectivityChange(final boolean isConnected) {

        }

        /**
         * Event fired when longpoll connects and disconnects
         * @param isRunning Contains current status of longpoll connection
         */
        public void onLongpollStateChange(final boolean isRunning) {

        }

        /**
         * Event fired when attachments are allowed for a user
         * @param allowed Carries the user ID for which the attachment is allowed
         */
        public void onRpAttachmentAllowed(final long allowed) {

        }

        /**
         * Callback when RP conversation verification state changes.
         * @param isVerified carries whether the RP conversation is verified or not.
         */
        public void onRpVerifiedConversation(final boolean isVerified) {

        }

        /**
         * Event fired when meeting counts change
         * @param data carries the {@link LongPollRequest.MeetingCountData}
         */
        public void onMeetingCountChange(LongPollRequest.MeetingCountData data) {

        }
    }
}
