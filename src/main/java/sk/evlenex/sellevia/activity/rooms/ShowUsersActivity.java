/*
 * Shows the users of a room in ShowUserFragment, lets the user filter them, and returns a chosen
 * tag to the calling screen. onCreate reads idRoom and nameRoom from the intent and loads the
 * signed-in user's saved UserFilter from preferences. It then adds the list fragment, or finds it
 * after recreation, and reports a screen view. The toolbar filter item opens FilterDialog only
 * after setLoadUser(true), and the dialog's results go to the list fragment. addTagToTextMessage
 * finishes with RESULT_OK and the tag, back finishes with RESULT_CANCELED, and setUserCard shows a
 * UserCardFragment.
 */
package sk.evlenex.sellevia.activity.rooms;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import de.keyboardsurfer.android.widget.crouton.Style;

import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.common_api.ContributeAppData;
import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.roomcore.accounts.ConnectSocketEvent;
import sk.evlenex.sellevia.roomcore.accounts.LoginSuccesEvent;
import sk.evlenex.sellevia.roomcore.adapter.Tagable;
import sk.evlenex.sellevia.roomcore.api.MakeJSONRpcCallTask;
import sk.evlenex.sellevia.roomcore.api.Reconnecting;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.fragments.ConnectionGuardThread;
import sk.evlenex.sellevia.roomcore.fragments.FilterDialog;
import sk.evlenex.sellevia.roomcore.fragments.ShowUserFragment;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.CurrentChatRootFragment;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.MenuActions;
import sk.evlenex.sellevia.roomcore.fragments.user.SettableUserCardFragment;
import sk.evlenex.sellevia.roomcore.fragments.user.UserCardFragment;
import sk.evlenex.sellevia.roomcore.model.SignedUser;
import sk.evlenex.sellevia.roomcore.model.UserFilter;
import sk.evlenex.sellevia.roomcore.model.UserFull;
import sk.evlenex.sellevia.roomcore.network.emitter.IConnecter;
import sk.evlenex.sellevia.roomcore.network.emitter.RegisterEmitter;
import sk.evlenex.sellevia.roomcore.util.ConnectionDetector;
import sk.evlenex.sellevia.roomcore.util.PrefsHandler;

public class ShowUsersActivity extends BaseActivity implements Reconnecting, IConnecter, BaseViewable, SettableUserCardFragment, Tagable, MenuActions {

    private RegisterEmitter emitter;


    private int idRoom;
    private String nameRoom;
    private AccessManager accessManager;
    /**
     * Always non-null once loadUserFilter has run in onCreate. It is passed to the list fragment
     * and the filter dialog, and its isOnFilter state chooses the toolbar filter icon.
     */
    private UserFilter userCurrentRoomFilter;
    private Toolbar toolbar;
    private View statusChange;
    private View baseView;
    private ConnectionDetector connectionDetector;
    private ShowUserFragment fragment;
    private UserCardFragment currentUserCardFragment;
    /**
     * Stays false until a fragment calls setLoadUser(true); until then, selecting a menu item does
     * not open the filter dialog.
     */
    private boolean loadUser;
    private CrashEventTracker crashEventTracker;
    private String debugTag = ShowUsersActivity.class.getName();
    /**
     * Prefix of the preference key, with the login appended. Login "abc" gives
     * "FilterUserRoomabc", and a failed login lookup gives "FilterUserRoom". It is also passed to
     * FilterDialog.
     */
    private String keyFilter="FilterUserRoom";
    private Gson gson=new Gson();
    private boolean isRegistred=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_users);
        baseView = findViewById(sk.sellevia.R.id.content);

        toolbar = (Toolbar) findViewById(sk.sellevia.R.id.toolbar);
        setSupportActionBar(toolbar);


        // idRoom, nameRoom and the filter are set on every creation. Only on first creation is the
        // fragment added; after recreation the fragment manager restores it and it is looked up.
        idRoom = getIntent().getExtras().getInt("idRoom");
        nameRoom=getIntent().getExtras().getString("nameRoom");
        loadUserFilter();
        if (savedInstanceState == null) {

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();

            // The fragment receives the room id and the loaded filter. It is not added to the back
            // stack, so back goes straight to onBackPressed and finishes the activity.
            fragment = ShowUserFragment.newInstance(idRoom,userCurrentRoomFilter);
            fragmentTransaction.replace(R.id.contentUserShowFragment, fragment);
            fragmentTransaction.commit();
        } else {
            // Looks up the restored fragment so that openFilterDialog can still hand it to the
            // dialog as its filter target.
            fragment = (ShowUserFragment) getSupportFragmentManager().findFragmentById(R.id.contentUserShowFragment);
        }

        accessManager = AccessManager.getInstance(getApplicationContext());

        // The Application object must implement GATracker, CrashEventTracker and
        // ContributeAppData, or these casts throw ClassCastException. The screen name is the
        // string resource followed by the room name.
        GATracker tracker=(GATracker)getApplication();
        tracker.trackScreenView(getString(R.string.ga_screenView_people)+nameRoom);

        crashEventTracker=(CrashEventTracker)getApplication();
    }

    public void initTheme() {
        // The title is shown in a separate TextView, so the toolbar's own title is emptied to
        // avoid showing it twice.
        TextView textView = (TextView) findViewById(sk.sellevia.R.id.toolbar_title);
        textView.setText(R.string.title_show_user_activity);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(sk.evlenex.sellevia.registration.R.drawable.ic_registration_arrow_back);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        initTheme();

        controllAccess();


    }

    private void controllAccess() {
        // ConnectionGuardThread is started only while the socket reports it is not connected.
        if (!accessManager.isSocketConnected()) {
            new ConnectionGuardThread(connectionDetector, this.getBaseContext(), accessManager).startThread();
        }

    }


    @Override
    public void reconnect() {
    }

    protected void initSocket() {
        initEmiter();
    }

    public void initEmiter() {
    }

    @Override
    public void connect() {


    }

    @Override
    public void disconnect() {
        // Clears the access flag, then runs checkAccess on the calling thread.
        accessManager.setAccess(false);
        accessManager.checkAccess();
    }

    @Override
    protected void onPause() {
        // Exceptions from unregistering are logged, so the connection detector is still stopped
        // and super.onPause still runs.
        try {
            if (emitter != null)
                emitter.basicUnRegister();
        } catch (Exception e) {
            Log.e("ottoException", e.toString());
        }
        if (connectionDetector != null)
            connectionDetector.stopGuardConnection();
        super.onPause();
    }

    @Override
    public void temporarilyDisablePin() {

    }

    @Override
    public void errorConnection() {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_show_user, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Item 0 of menu_show_user is used as the filter item. A filter with isOnFilter true gets
        // the filled icon and any other gets the plain icon.
        MenuItem filterItem = menu.getItem(0);
        if(userCurrentRoomFilter!=null&& userCurrentRoomFilter.isOnFilter()){
            filterItem.setIcon(sk.evlenex.sellevia.pokecui.R.drawable.ic_room_filter_fill);
        }else{
            filterItem.setIcon(sk.evlenex.sellevia.pokecui.R.drawable.ic_room_filter);
        }
        return super.onPrepareOptionsMenu(menu);

    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(debugTag, "onOptionsItemSelected");
        // Any selected item opens the filter dialog once users are loaded, and super is called
        // either way.
        if(isLoadUser())
        openFilterDialog();
        return super.onOptionsItemSelected(item);
    }

    private void openFilterDialog() {

        // The "filter" tag lookup keeps a second dialog from opening while one is already
        // attached.
        FilterDialog userFilterDialog = (FilterDialog) getSupportFragmentManager().findFragmentByTag("filter");
        if (userFilterDialog == null) {

            FragmentManager fm = getSupportFragmentManager();
            userFilterDialog = FilterDialog.newInstance(userCurrentRoomFilter, keyFilter, getString(R.string.title_rooms_user_filter));
            userFilterDialog.show(fm, "filter");
            // Results are sent to the list fragment.
            userFilterDialog.setFilterable(fragment);

        }
    }

    @Override
    protected void onStop() {
        if (emitter != null) emitter.basicUnRegister();
        super.onStop();
    }


    @Override
    public void onBackPressed() {
        // Returns RESULT_CANCELED with an empty intent and uses the same slide-out animation as
        // the tag path.
        Intent resultIntent = new Intent();
        setResult(RESULT_CANCELED, resultIntent);
        finish();
        overridePendingTransition(sk.evlenex.sellevia.pokecui.R.animator.anim_left_out, sk.evlenex.sellevia.pokecui.R.animator.anim_right_out);
    }

    @Override
    public View getBaseView() {
        return baseView;
    }

    @Override
    public View getRootView() {
        return null;
    }

    @Override
    public void setBaseView(View view) {
        baseView = view;
    }


    @Override
    public void showCrouton(String message, Style style) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void handleLogin() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Subscribe
    public void onLoginSuccesEvent(LoginSuccesEvent loginEvent) {
        // Otto delivers the event on the posting thread, so the RPC task is created and started on
        // the UI thread. It gets the app data from the application context and runs with the
        // AccessManager.
        runOnUiThread(() -> {
            ContributeAppData appData = (ContributeAppData) getBaseContext().getApplicationContext();
            new MakeJSONRpcCallTask(appData.getAppData(), crashEventTracker).execute(accessManager);


        });
    }

    @Subscribe
    public void onConnectWebsocketEvent(ConnectSocketEvent connectEvent) {
        initSocket();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(debugTag, "config change");
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void openLinkIntent(Uri uri) {

    }

    public boolean isLoadUser() {
        return loadUser;
    }

    @Override
    public void setLoadUser(boolean loadUser) {
        this.loadUser = loadUser;
    }

    @Override
    public void addMenuItem(Menu menuToolbar) {

    }

    public void loadUserFilter(){

        PrefsHandler prefsHandler=new PrefsHandler(this);


        // If the signed-in user or login cannot be read, the error is logged and the key falls
        // back to the bare prefix.
        String login="";
        try {
            SignedUser signedUser = SignedUser.getInstanceSignedUser(this);
            login=signedUser.getLoginData().getLogin();
        }catch(Exception e){
            Log.e(debugTag, "load user filter", e);
        }
        Log.d(debugTag,keyFilter+login);
        String filterJson=prefsHandler.loadString(keyFilter+login,"");
        // No stored JSON yields a fresh UserFilter; otherwise the stored JSON is parsed with Gson.
        if(filterJson.equals("")){
            userCurrentRoomFilter=new UserFilter();
        }else {
            userCurrentRoomFilter = gson.fromJson(filterJson, UserFilter.class);
        }

    }

    @Override
    public void addTagToTextMessage(String tag){
        // Finishes with RESULT_OK and the chosen tag under CurrentChatRootFragment.keyTagUser.
        Bundle bundle=new Bundle();
        bundle.putString(CurrentChatRootFragment.keyTagUser, tag);
        Intent resultIntent = new Intent();
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
        overridePendingTransition(sk.evlenex.sellevia.pokecui.R.animator.anim_left_out, sk.evlenex.sellevia.pokecui.R.animator.anim_right_out);
    }

    @Override
    public void setUserCard(UserFull user){
        // The card gets the current screen orientation and is added with no container, under the
        // tag "userCard". commitAllowingStateLoss lets it commit even after the state is saved,
        // but such a transaction is not restored. Each call adds a new card, and
        // currentUserCardFragment keeps the latest one.
        UserCardFragment userCardFragment=UserCardFragment.newInstance(
                user,getResources().getConfiguration().orientation);
        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        fragmentTransaction.add(userCardFragment,"userCard");
        fragmentTransaction.commitAllowingStateLoss();

        currentUserCardFragment=userCardFragment;
    }


    @Override
    public void disableMenu() {
    }

    @Override
    public void enableMenu() {
    }

    @Override
    public void openFilter(){
            // Unlike onOptionsItemSelected, this path opens the dialog without checking loadUser.
            openFilterDialog();
    }
}
