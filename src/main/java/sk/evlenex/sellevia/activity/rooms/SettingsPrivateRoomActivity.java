/*
 * Hosts the settings screen of a private room. onCreate reads the room name, id and admin status
 * from the launching intent. Each onResume builds a RegisterEmitter over the AccessManager's web
 * socket, starts a background access check when the socket is down, resets the toolbar and adds
 * SettingPrivateRoomFragment if the container is empty. Fragments set search and save flags
 * through the PrivateRoomToolbar setters, and onCreateOptionsMenu reads them the next time the
 * menu is created. onBackPressed walks back through the fragment back stack by its depth and
 * finishes the activity when nothing is left to pop.
 */
package sk.evlenex.sellevia.activity.rooms;

import android.app.SearchManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.otto.Subscribe;

import de.keyboardsurfer.android.widget.crouton.Style;

import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.pokecui.R;
import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.roomcore.accounts.ConnectSocketEvent;
import sk.evlenex.sellevia.roomcore.accounts.ServiceUpdateEvent;
import sk.evlenex.sellevia.roomcore.api.Reconnecting;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom.AdminInformable;
import sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom.PrivateRoomToolbar;
import sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom.SettingPrivateRoomFragment;
import sk.evlenex.sellevia.roomcore.model.AdminState;
import sk.evlenex.sellevia.roomcore.network.emitter.IConnecter;
import sk.evlenex.sellevia.roomcore.network.emitter.RegisterEmitter;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.SetRoomVisibilityListener;

public class SettingsPrivateRoomActivity extends BaseActivity implements Reconnecting, IConnecter,
        AdminInformable,BaseViewable,PrivateRoomToolbar {

    /**
     * Created anew in every onResume over the current socket and unregistered in onPause, so it
     * serves only while the activity is resumed.
     */
    private RegisterEmitter emitter;
    private SetRoomVisibilityListener setRoomVisibilityListener;

    private int idRoom;
    private String nameRoom;
    private AccessManager accessManager;
    private Toolbar toolbar;
    private View statusChange;
    private View baseView;
    private ImageView closeButton;
    private String debugTag=SettingsPrivateRoomActivity.class.getName();
    /**
     * Set by registredBus in onResume and cleared by unRegistredBus in onPause.
     */
    private boolean isRegistred=false;
    /**
     * These three flags are only read in onCreateOptionsMenu. showSave with onSave shows
     * ic_save_white_36dp, and showSave without onSave shows ic_save_white_50_36dp.
     */
    private boolean showSearchText=false;
    private boolean showSave=false;
    private boolean onSave=false;

    /**
     * Stays NoAdmin until onCreate maps the intent's "AdminInfo" int through
     * AdminState.findStatus; getAdminsState returns it.
     */
    private AdminState adminState= AdminState.NoAdmin;

    private SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setStatusBarColor(getWindow(),getResources().getColor(R.color.tab_text_selected));
        Util.setNavigationBarColor(getWindow(),getResources().getColor(R.color.tab_text_selected));
        setContentView(sk.evlenex.sellevia.roomcore.R.layout.activity_settings_room);
        toolbar = (Toolbar) findViewById(sk.evlenex.sellevia.roomcore.R.id.toolbar);
        setSupportActionBar(toolbar);

        accessManager=AccessManager.getInstance(getApplicationContext());

        // The activity must be started with an extras bundle, or getExtras() returns null and
        // these lines throw. An absent ROOM_ID or "AdminInfo" key reads as 0.
        nameRoom=getIntent().getExtras().getString(BundleArgs.ROOM_NAME);
        idRoom=getIntent().getExtras().getInt(BundleArgs.ROOM_ID);
        adminState=AdminState.findStatus(getIntent().getExtras().getInt("AdminInfo"));

        baseView=findViewById(sk.evlenex.sellevia.roomcore.R.id.container_rooms_root);
    }


    /**
     * Called from onResume, so the title returns to the room name on each resume even after
     * clearToolbarTitle. The navigation icon routes to the same back logic as the system back
     * button.
     */
    public void initTheme() {
        toolbar.setTitle(nameRoom);
        toolbar.setNavigationIcon(sk.evlenex.sellevia.roomcore.R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Subscribe
    public void serviceEvent(ServiceUpdateEvent event) {

    }


    @Override
    protected void onPause() {
        // Unregisters the emitter that onResume built; a fresh one is created on the next resume.
        if(emitter!=null) emitter.basicUnRegister();
        unRegistredBus();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm=getSupportFragmentManager();
        // With at most two entries, pops everything above the entry named
        // SettingPrivateRoomFragment; flag 0 keeps that entry. Example: [settings, child] pops
        // child and returns true. [settings] alone has nothing above it, and an empty stack has no
        // such name, so both return false and the activity finishes with a slide-out animation.
        if(fm.getBackStackEntryCount()<=2) {
             if(fm.popBackStackImmediate(SettingPrivateRoomFragment.class.getName(),0)){
                 FragmentTransaction fragmentTransaction=fm.beginTransaction();
                 fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                 // Replaces the container with the fragment now found in it, which re-shows the
                 // remaining top fragment with an open transition. The transaction is not added to
                 // the back stack, so the entry count is unchanged.
                 fragmentTransaction.replace(sk.evlenex.sellevia.roomcore.R.id.contentSettings,fm.findFragmentById(sk.evlenex.sellevia.roomcore.R.id.contentSettings));
                 fragmentTransaction.commit();
             }
             else {
                 finish();
                 overridePendingTransition(R.animator.anim_left_out, R.animator.anim_right_out);
             }
        }

        // The count is read again after the first branch, so the two branches never both run. With
        // exactly three entries, pops back to index 1 and keeps it: [settings, A, B] becomes
        // [settings, A]. A count above three matches neither branch.
        if(fm.getBackStackEntryCount()==3){
           if( fm.popBackStackImmediate(fm.getBackStackEntryAt(1).getId(),0)){
               FragmentTransaction fragmentTransaction=fm.beginTransaction();
               fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
               fragmentTransaction.replace(sk.evlenex.sellevia.roomcore.R.id.contentSettings,fm.findFragmentById(sk.evlenex.sellevia.roomcore.R.id.contentSettings));
               fragmentTransaction.commit();
           }
        }
    }

    protected void initSocket() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        registredBus();
        accessManager=AccessManager.getInstance(getApplicationContext());
        emitter=new RegisterEmitter(accessManager.getWebSocket());
        // Registers this activity as the emitter's IConnecter.
        emitter.setConnecter(this);
        controllAccess();
        initTheme();

        FragmentManager fm=getSupportFragmentManager();
        // After recreation or on a later resume the container already holds a fragment, so it is
        // not added again and no second back-stack entry is created.
        if(fm.findFragmentById(sk.evlenex.sellevia.roomcore.R.id.contentSettings)==null) {
        FragmentTransaction fragmentTransaction=fm.beginTransaction();
        SettingPrivateRoomFragment setting= SettingPrivateRoomFragment.newInstance(idRoom);
        fragmentTransaction.replace(sk.evlenex.sellevia.roomcore.R.id.contentSettings,setting);
        // The back-stack name must match the one onBackPressed pops to. It is committed only
        // while the container holds no fragment yet.
        fragmentTransaction.addToBackStack(SettingPrivateRoomFragment.class.getName());
        fragmentTransaction.commit();
        }


    }

    public void initEmiter(){
    }


    private void controllAccess() {
        // AccessManager.checkAccess runs on a new background thread, not the UI thread. Its
        // exceptions are logged and not rethrown, and each resume with the socket down starts
        // another thread.
        if (!accessManager.isSocketConnected()) {
            new Thread(() -> {
                try {
                    accessManager.checkAccess();
                } catch (Exception e) {
                    Log.e(debugTag, "controll access", e);
                }
            }).start();
        }
        accessManager.isSocketConnected();

    }

    @Override
    public void reconnect() {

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
    public void temporarilyDisablePin() {

    }

    @Override
    public void errorConnection() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The search and save menus can both be inflated into the same menu. The two save cases
        // differ only in the icon set on menu item 0.
        if(showSearchText) {
            getMenuInflater().inflate(sk.evlenex.sellevia.roomcore.R.menu.menu_settings_search_private_room, menu);

            MenuItem searchItem = menu.findItem(sk.evlenex.sellevia.roomcore.R.id.action_search);

            searchView= (SearchView) MenuItemCompat.getActionView(searchItem);
            SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
            // Uses this activity's own searchable configuration. setIconified(false) opens the
            // field already expanded and focused, and the keyboard shows a send action.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setFocusable(true);

            searchView.setIconified(false);
            searchView.requestFocusFromTouch();
            searchView.setImeOptions(EditorInfo.IME_ACTION_SEND);
            searchView.setSubmitButtonEnabled(true);
        }

        if(showSave && onSave) {
            getMenuInflater().inflate(sk.evlenex.sellevia.roomcore.R.menu.menu_setting_private_room_save, menu);
            menu.getItem(0).setIcon(sk.evlenex.sellevia.roomcore.R.drawable.ic_save_white_36dp);
        }

        if (showSave && !onSave) {
            getMenuInflater().inflate(sk.evlenex.sellevia.roomcore.R.menu.menu_setting_private_room_save, menu);
            menu.getItem(0).setIcon(sk.evlenex.sellevia.roomcore.R.drawable.ic_save_white_50_36dp);
        }

        return true;
    }

    /**
     * searchView is set only when onCreateOptionsMenu has run with showSearchText true; before
     * that it is null and this call throws.
     */
    public String getSearchName(){
        return searchView.getQuery().toString();

    }


    public void registredBus(){
        // Only ever sets the flag to true; calling it again while registered changes nothing.
        if(!isRegistred) {
            isRegistred = !isRegistred;
        }
    }

    public void unRegistredBus(){
        isRegistred=false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void addMenuItem(Menu menuToolbar) {

    }


    @Override
    public void loadData() {

    }

    @Override
    public AdminState getAdminsState() {
        return adminState;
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
        baseView=view;
    }

    @Override
    public void showCrouton(String message, Style style) {

    }

    @Override
    public void handleLogin() {

    }

    @Override
    public void openLinkIntent(Uri uri) {

    }


    @Override
    public void setShowSearchText(boolean state){
        this.showSearchText=state;
    }

    @Override
    public void setShowSave(boolean state){
        this.showSave=state;
    }
    @Override
    public void setOnSave(boolean state){
        this.onSave=state;
    }

    @Override
    public void clearToolbarTitle() {
        toolbar.setTitle("");
    }

    @Override
    public void setToolbarTitle() {
        toolbar.setTitle(nameRoom);
    }

    @Subscribe
    public void onConnectWebsocketEvent(ConnectSocketEvent connectEvent) {
        // The event comes from the event bus.
        initSocket();
    }

}
