/*
 * Screen for choosing favourite rooms. It shows a settings fragment for one room and fetches and
 * saves the favourite list over the shared websocket. The room id and room object arrive as intent
 * extras and survive recreation through the saved state. Each onResume builds a fresh emitter with
 * get and set favourite listeners, registers the user-room listeners and replaces the fragment. If
 * the socket is connected and the activity is not locked, it then requests the favourites with an
 * id from the events watcher. onStop removes those listeners, connect re-adds them and fetches
 * again, and a socket-connect event rebuilds the emitter before connecting.
 */
package sk.evlenex.sellevia.activity.rooms;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.otto.Subscribe;

import de.keyboardsurfer.android.widget.crouton.Style;

import io.socket.emitter.Emitter;

import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.common_api.AppData;
import sk.evlenex.sellevia.common_api.ContributeAppData;
import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.roomcore.accounts.ConnectSocketEvent;
import sk.evlenex.sellevia.roomcore.accounts.LoginSuccesEvent;
import sk.evlenex.sellevia.roomcore.api.MakeJSONRpcCallTask;
import sk.evlenex.sellevia.roomcore.api.Reconnecting;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.fragments.ConnectionGuardThread;
import sk.evlenex.sellevia.roomcore.fragments.FavoriteRoomProvider;
import sk.evlenex.sellevia.roomcore.fragments.SettingRoomFragment;
import sk.evlenex.sellevia.roomcore.fragments.UserListeners;
import sk.evlenex.sellevia.roomcore.handler.HandlerFavoriteRoom;
import sk.evlenex.sellevia.roomcore.model.Room;
import sk.evlenex.sellevia.roomcore.network.WebSocket;
import sk.evlenex.sellevia.roomcore.network.emitter.IConnecter;
import sk.evlenex.sellevia.roomcore.network.emitter.RegisterEmitter;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.GetFavouriteRoomsListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.SetFavouriteRoomsListener;
import sk.evlenex.sellevia.roomcore.network.events.EventsWatcher;
import sk.evlenex.sellevia.roomcore.network.events.GetFavouriteRooms;
import sk.evlenex.sellevia.roomcore.util.ConnectionDetector;

public class SettingFavoriteRoomsActivity extends BaseActivity implements Reconnecting, IConnecter, BaseViewable, FavoriteRoomProvider, UserListeners {
    private RegisterEmitter emitter;
    private AccessManager accessManager;
    private View baseView;
    private HandlerFavoriteRoom handlerFavoriteRoom;
    private SetFavouriteRoomsListener setFavouriteRooms;
    private GetFavouriteRoomsListener getFavouriteRooms;
    private ConnectionDetector connectionDetector;
    private String debugTag = SettingFavoriteRoomsActivity.class.getName();
    private EventsWatcher eventsWatcher;
    private WebSocket webSocket;
    private Toolbar toolbar;
    private int idRoom;
    private Room room;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_users);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            // Extras are read only on a fresh start; after recreation idRoom and room come back
            // from the saved state, and onResume passes them to the fragment.
            idRoom = getIntent().getExtras().getInt("idRoom");
            room = (Room) getIntent().getExtras().get("ROOM");
        } else {
            idRoom = savedInstanceState.getInt("idRoom");
            room = savedInstanceState.getParcelable("ROOM");
        }
        // baseView is the anchor for the snackbar shown by showErrorMessage.
        baseView = findViewById(R.id.container_rooms_root);
        eventsWatcher = new EventsWatcher();
    }



    @Override
    protected void onResume() {
        super.onResume();
        accessManager = AccessManager.getInstance(getApplicationContext());
        // A new emitter is made on every resume, bound to whatever websocket the access manager
        // holds at that moment.
        emitter = new RegisterEmitter(accessManager.getWebSocket());
        emitter.setConnecter(this);
        // Both listeners take this activity as their callbacks and are handed out through
        // getGetFavouriteRoomsListener and getSetFavouriteRoomsListener.
        getFavouriteRooms = new GetFavouriteRoomsListener(this, this);
        setFavouriteRooms = new SetFavouriteRoomsListener(this, this, this);
        emitter.registerEmiterForUserRoom(this);
        initTheme();
        ((GATracker) getApplication()).trackScreenView(getResources().getString(R.string.ga_trackView_set_favorite_rooms));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // SETTINGS_SWAP defaults to true when the extra is missing. Replacing with the class-name
        // tag keeps a single fragment in the container across repeated resumes.
        SettingRoomFragment fragment = SettingRoomFragment.newInstance(idRoom, room, getIntent().getBooleanExtra("SETTINGS_SWAP", true));
        ft.replace(R.id.contentUserShowFragment, fragment, fragment.getClass().getName());
        ft.commit();
        controllAccess();
    }


    private void controllAccess() {
        if (!accessManager.isSocketConnected()) {
            new ConnectionGuardThread(connectionDetector, getBaseContext(), accessManager).startThread();
        }
        // The fetch is skipped while isLock() is true or the socket is down; in the second case
        // only the guard thread is started.
        if (accessManager.isSocketConnected() && !this.isLock()) {
            this.fireGetFavouriteRooms();

        }

    }

    private void initTheme() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView titleTxt = (TextView) findViewById(R.id.toolbar_title);
        if (titleTxt != null) {
            titleTxt.setText(R.string.title_favorits_rooms);
            titleTxt.setGravity(Gravity.CENTER);
        }
        toolbar.setNavigationIcon(sk.evlenex.sellevia.pokecui.R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        // onPause drops only the basic registration; the user-room listeners stay until onStop
        // removes them.
        if (emitter != null) {
            emitter.basicUnRegister();
        }
        if (connectionDetector != null) {
            connectionDetector.stopGuardConnection();
        }
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        if (emitter != null) {
            emitter.unregisterEmiterForUserRoom(this);
            emitter.basicUnRegister();
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        this.finish();
        this.overridePendingTransition(sk.evlenex.sellevia.pokecui.R.animator.anim_left_out, sk.evlenex.sellevia.pokecui.R.animator.anim_right_out);

    }

    @Override
    public void handleLogin() {

    }

    @Override
    public void reconnect() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void connect() {
        // The user-room listeners are registered before the favourites request is sent.
        emitter.registerEmiterForUserRoom(this);
        this.fireGetFavouriteRooms();

    }

    @Override
    public void disconnect() {
        // Removes the user-room listeners, clears access, then asks the access manager to check it
        // again.
        emitter.unregisterEmiterForUserRoom(this);
        accessManager.setAccess(false);
        accessManager.checkAccess();

    }

    @Override
    public void errorConnection() {

    }

    @Override
    public View getBaseView() {
        return baseView;
    }

    @Override
    public void openLinkIntent(Uri uri) {

    }

    @Override
    public void addMenuItem(Menu menu) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones onCreate reads back after recreation.
        outState.putInt("idRoom", idRoom);
        outState.putParcelable("ROOM", room);
    }

    @Override
    public void setBaseView(View baseView) {

    }

    @Override
    public View getRootView() {
        return null;
    }

    @Override
    public void temporarilyDisablePin() {

    }

    public void fireGetFavouriteRooms() {
        // Each fetch takes the next id from this activity's events watcher and sends it with the
        // request.
        int id = eventsWatcher.getNextId();
        emitter.emitGetFavoriteRooms(id);
    }

    @Subscribe
    public void onLoginSuccesEvent(LoginSuccesEvent event) {
        // The work is posted to the UI thread. It builds a JSON-RPC task from the application's
        // app data and crash tracker and runs it with the access manager. Both casts require the
        // Application to implement those interfaces.
        runOnUiThread(() -> {
            Log.d(debugTag, "onLoginSuccesEvent " + event.toString());
            CrashEventTracker crashTracker = (CrashEventTracker) this.getApplication();
            AppData appData = ((ContributeAppData) getApplicationContext()).getAppData();
            MakeJSONRpcCallTask task = new MakeJSONRpcCallTask(appData, crashTracker);
            task.execute(accessManager);
        });

    }

    @Subscribe
    public void onConnectWebsocketEvent(ConnectSocketEvent event) {
        initSocket();
    }

    protected void initSocket() {
        // The emitter is rebuilt and its listeners registered before connect is called.
        initEmiter();
        webSocket.connect();
    }

    public void initEmiter() {
        // Replaces the emitter made in onResume with one bound to the access manager's current
        // socket. This also sets the webSocket field that initSocket connects.
        webSocket = accessManager.getWebSocket();
        emitter = new RegisterEmitter(webSocket);
        emitter.basicRegister();
        emitter.registerEmiterForUserRoom(this);
    }


    /**************************
     * Setting Favorites rooms
     *************************/

    @Override
    public HandlerFavoriteRoom getHandlerFavoriteRoom() {
        return handlerFavoriteRoom;
    }

    @Override
    public void setHandlerFavoriteRoom(HandlerFavoriteRoom handler) {
        handlerFavoriteRoom = handler;

    }

    @Override
    public void loadFavoriteRooms() {
        // Posts a GetFavouriteRooms request with false on the access manager's bus instead of
        // emitting directly.
        accessManager.getBus().post(new GetFavouriteRooms(false));
    }

    @Override
    public void saveFavoriteRoom(int[] favoriteRoomsIds) {
        // Saving sends a fixed id of 0 rather than one from the events watcher.
        emitter.emitSetFavouriteRooms(0, favoriteRoomsIds);

    }

    @Override
    public Emitter.Listener getGetFavouriteRoomsListener() {
        return getFavouriteRooms;
    }

    @Override
    public Emitter.Listener getSetFavouriteRoomsListener() {
        return setFavouriteRooms;
    }

    @Override
    public Emitter.Listener getGetMyProfileListener() {
        // No profile listener is supplied by this screen.
        return null;
    }

    @Override
    public void showErrorMessage(String message ) {
        // Errors appear as an alert-colored snackbar anchored on baseView.
        SnackBarReply.newSnackBarReply()
                .activity(this)
                .color(SnackBarReply.ColorSnackBarReply.ALERT)
                .text(message)
                .build()
                .showSnackBar(baseView);
    }

    @Override
    public void showCrouton(String text, Style style) {
    }
}
