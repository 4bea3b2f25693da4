/*
 * Coordinates the room screens' socket connection through a shared instance that holds the
 * AccessManager, the RegisterEmitter and the current IConnecter. initAccess starts a connection
 * guard when the socket is neither connected nor connecting, and asks the connecter to load data
 * once it is connected. After registering on the AccessManager's EventBus, a ConnectSocketEvent
 * fetches the WebSocket, re-registers the emitter and connects. A LoginSuccesEvent runs a JSON-RPC
 * call on a new thread. onPause clears events, unregisters the emitter and stops connecting.
 */
package sk.evlenex.sellevia.roomcore.network;

import android.content.Context;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import sk.evlenex.sellevia.android.core.api.SignedUserApi;
import sk.evlenex.sellevia.common_api.ContributeAppData;
import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.roomcore.accounts.ConnectSocketEvent;
import sk.evlenex.sellevia.roomcore.accounts.LoginSuccesEvent;
import sk.evlenex.sellevia.roomcore.api.MakeJSONRpcCallTask;
import sk.evlenex.sellevia.roomcore.fragments.ConnectionGuardThread;
import sk.evlenex.sellevia.roomcore.fragments.RoomCompAccess;
import sk.evlenex.sellevia.roomcore.fragments.SocketFragment;
import sk.evlenex.sellevia.roomcore.model.SignedUser;
import sk.evlenex.sellevia.roomcore.network.emitter.IConnecter;
import sk.evlenex.sellevia.roomcore.network.emitter.RegisterEmitter;
import sk.evlenex.sellevia.roomcore.network.events.EventsWatcher;
import sk.evlenex.sellevia.roomcore.util.ConnectionDetector;

public class SocketController {

    private static SocketController instance;
    private String debugTag = SocketController.class.getCanonicalName();
    protected SignedUser signedUser;
    protected RegisterEmitter emiter;
    protected EventsWatcher eventsWatcher;
    protected ConnectionDetector connectionDetector;
    protected AccessManager accessManager;
    protected WebSocket webSocket;
    private Context context;
    private SignedUserApi signedUserApi;
    private IConnecter connecter;
    private RoomCompAccess roomCompAccess;
    private CrashEventTracker crashEventTracker;

    public SocketController(Context context, IConnecter connecter, CrashEventTracker crashEventTracker) {
        this.context = context;
        this.connecter = connecter;
        accessManager = AccessManager.getInstance(context);
        this.crashEventTracker = crashEventTracker;
    }

    /**
     * Later calls keep the first instance and only swap in the new context and connecter. A
     * crashEventTracker passed after the first call is ignored, and the emitter keeps its old
     * connecter until setConnecter or initEmiter runs.
     */
    public static SocketController getInstance(Context context, SocketFragment iConnecter, CrashEventTracker crashEventTracker) {
        if (instance == null) {
            instance = new SocketController(context,iConnecter, crashEventTracker);
        } else {
            instance.context = context;
            instance.connecter = iConnecter;
        }
        return instance;
    }

    public void setRoomCompAccess(RoomCompAccess roomCompAccess) {
        this.roomCompAccess = roomCompAccess;
    }

    public void setSignedUserApi(SignedUserApi signedUserApi) {
        this.signedUserApi = signedUserApi;
    }


    /**
     * Must run before getNextId, which reads the EventsWatcher created here; each call replaces
     * it.
     */
    public void initAccess() {
        eventsWatcher = new EventsWatcher();
        controllAccess();
    }

    private void controllAccess() {
        Log.d(debugTag,"controllAccess before check "+this.toString()+"hunt");

        // The connecting flag stops a second guard thread from starting while an attempt is
        // already under way.
        if (!accessManager.isSocketConnected() && !accessManager.isConnecting()) {
            accessManager.startConnecting();
            Log.d(debugTag,"controllAccess "+this.toString()+"hunt");
            new ConnectionGuardThread(connectionDetector, context, accessManager).startThread();
        }

        // Checked separately, so an already connected socket loads data immediately without
        // starting a guard.
        if (accessManager.isSocketConnected()) {
            Log.d(debugTag,"controllAccess load data "+this.toString()+"hunt");
            connecter.loadData();
        }
    }

    public void onPause() {

        // Each step is null-guarded because onPause may run before these objects have been
        // created.
        if (eventsWatcher != null) {
            eventsWatcher.clearAllEvent();
        }

        if (emiter != null) {
           emiter.basicUnRegister();
        }

        if (connectionDetector != null) {
            connectionDetector.stopGuardConnection();
        }
        accessManager.stopConnecting();

    }


    public EventBus provideBus() {
       return  this.accessManager.getBus();
    }

    public void registredBus()
    {
        // The RoomCompAccess flag gates registration, and the bus check avoids registering the
        // same subscriber twice. roomCompAccess must be set before this is called.
        if (!roomCompAccess.getRegistred()) {
            roomCompAccess.setRegistred(true);
            if (!accessManager.getBus().isRegistered(this)) {
                accessManager.getBus().register(this);
            }
        }
    }

    public void unRegistredBus()
    {
        roomCompAccess.setRegistred(false);
        // Any exception from the bus is logged, not rethrown.
        try {
            accessManager.getBus().unregister(this);
        }catch (Exception e ) {
            Log.e("ottoException",e.toString());
        }
    }

    public boolean isUserSet() {
        return signedUserApi.getSignedUser().ismUserSet();
    }

    protected void initSocket() {
        Log.d(debugTag,"initSocket hunt"+this.toString());
        // Marks the socket as initialised, then rebuilds the emitter before connect runs on the
        // WebSocket fetched in initEmiter.
        roomCompAccess.setInitSocket(true);
        initEmiter();
        webSocket.connect();
    }

    public void initEmiter() {
        webSocket = accessManager.getWebSocket();

        // Calling off() on the old socket first means basicRegister below attaches handlers afresh
        // rather than beside earlier ones.
        if (emiter != null && emiter.getWebSocket() != null) {
            emiter.getWebSocket().off();
        }

        // A still-connected old socket is kept; only a missing or disconnected one is replaced by
        // the AccessManager's current WebSocket.
        if (emiter != null && (emiter.getWebSocket() == null || !emiter.getWebSocket().connected())) {
            emiter.setWebSocket(webSocket);
        }

        if (emiter == null) {
            emiter = new RegisterEmitter(webSocket);
        }
        // Runs on every call, so the emitter always uses the latest connecter and re-registers its
        // handlers.
        emiter.setConnecter(connecter);
        emiter.basicRegister();

    }

    @Subscribe
    public void onConnectWebsocketEvent(ConnectSocketEvent connectWEvent) {
       Log.d(debugTag,"onConnectWebsocketEvent hunt "+this.toString());
       initSocket();
    }


    @Subscribe
    public void onLoginSuccesEvent(LoginSuccesEvent loginSucces) {
        Log.d(debugTag,"onLoginSuccesEvent hunt "+this.toString()+" "+loginSucces.toString());

        // The RPC task runs on a new thread, so the bus handler returns at once. It receives the
        // AccessManager, and the application context must implement ContributeAppData to supply
        // the app data.
        new Thread(() -> {
            (new MakeJSONRpcCallTask(((ContributeAppData) context.getApplicationContext()).getAppData(), crashEventTracker))
                    .execute(provideAccessManager());
        }).start();
    }

    public RegisterEmitter provideEmitter() {
        return emiter;
    }

    public AccessManager provideAccessManager() {
        return accessManager;
    }


    public void setAccess(boolean access) {
        accessManager.setAccess(access);
    }

    public void checkAccess() {
        accessManager.checkAccess();
    }

    public int getNextId(){
         return eventsWatcher.getNextId();
    }

    public boolean existSocket(){
        // Reports whether the current WebSocket's inner Socket has been created, not whether it is
        // connected.
        return accessManager.getWebSocket().getSocket() != null;
    }

    public void setConnecter(IConnecter connecter) {
        // Also updates an existing emitter, so its handlers reach the new connecter without
        // re-registering.
        this.connecter = connecter;
        if (emiter != null) {
            emiter.setConnecter(connecter);
        }
    }
}
