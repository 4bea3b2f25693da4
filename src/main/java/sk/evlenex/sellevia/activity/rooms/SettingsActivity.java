/*
 * Settings screen that hosts a settings fragment and keeps a websocket emitter whose connecter is
 * this activity. Each onResume creates a new emitter and starts a background access check when the
 * socket is down. It then themes the toolbar and pushes a fresh settings fragment onto the back
 * stack under its class name. Back uses that name to pop nested fragments before it finishes the
 * activity.
 */
package sk.evlenex.sellevia.activity.rooms;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.roomcore.api.Reconnecting;
import sk.evlenex.sellevia.roomcore.fragments.SettingFragment;
import sk.evlenex.sellevia.roomcore.network.emitter.IConnecter;
import sk.evlenex.sellevia.roomcore.network.emitter.RegisterEmitter;

public class SettingsActivity extends AppCompatActivity implements Reconnecting, IConnecter {
    private AccessManager accessManager;
    private RegisterEmitter emitter;
    private String debugTag = SettingsActivity.class.getName();
    private View statusChange;
    private boolean isRegistred = false;
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_room);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        accessManager = AccessManager.getInstance(getApplicationContext());
    }

    public void initTheme() {
        toolbar.setTitle(R.string.title_settings_activity);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }

    @Override
    protected void onPause() {
        // onPause and onStop both call basicUnRegister on the current emitter.
        if (emitter != null) {
            emitter.basicUnRegister();
        }
        super.onPause();
    }
    @Override
    protected void onStop() {
        if (emitter != null) {
            emitter.basicUnRegister();
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // With flags 0, the pop removes entries above the latest entry named after the settings
        // fragment and returns true only if something was removed. The container's current
        // fragment is then replaced with itself so it shows with an open transition. When nothing
        // is popped, the activity finishes instead.
        if (fm.popBackStackImmediate(SettingFragment.class.getName(), 0)) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.replace(R.id.contentSettings, fm.findFragmentById(R.id.contentSettings));
            ft.commit();
        } else {
            finish();
            this.overridePendingTransition(sk.evlenex.sellevia.pokecui.R.animator.anim_left_out,sk.evlenex.sellevia.pokecui.R.animator.anim_right_out);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        accessManager = AccessManager.getInstance(getApplicationContext());
        emitter = new RegisterEmitter(accessManager.getWebSocket());
        emitter.setConnecter(this);
        controllAccess();
        initTheme();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        SettingFragment fragout = SettingFragment.newInstance();
        ft.replace(R.id.contentSettings, fragout);
        // Named so that onBackPressed can pop back to it. Because this runs on every resume, each
        // resume adds another entry.
        ft.addToBackStack(SettingFragment.class.getName());
        ft.commit();
    }
    private void controllAccess() {
        if (!accessManager.isSocketConnected()) {
            // checkAccess runs on a new thread, and any exception is logged rather than thrown.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        accessManager.checkAccess();
                    } catch (Exception e) {
                        Log.e(debugTag, "controll access", e);
                    }
                }
            }).start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void handleLogin() {

    }

    @Override
    public void disconnect() {
        // Clears access first, then asks the access manager to check it again.
        accessManager.setAccess(false);
        accessManager.checkAccess();

    }

    @Override
    public void reconnect() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void connect() {

    }

    @Override
    public void errorConnection() {

    }

    @Override
    public View getBaseView() {
        return null;
    }




    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
