/*
 * Hosts the meeting screen. It reads a user id and a meeting type from its launch intent, builds a
 * MeetingRootFragment from them and puts it in its content container. Back presses go to that
 * fragment first, and startMainActivityWithAction leaves for the home page with an action URI.
 */
package sk.evlenex.sellevia.modules.meeting.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.modules.meeting.fragments.MeetingRootFragment;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.sellevia.R;

public class MeetingActivity extends BaseActivity {
    public static final String MEETING_RETURN_ACTION = "MEETING_RETURN_ACTION";
    public static final String MEETING_SHOW_BACKBUTTON = "MEETING_SHOW_BACKBUTTON";
    public static final String MEETING_TYPE = "MEETING_TYPE";
    public static final String MEETING_USER_DATA = "MEETING_USER_DATA";
    public static final String MEETING_USER_DATA_ADD = "MEETING_USER_DATA_ADD";
    public static final int TYPE_MEET = 0;
    public static final int TYPE_MATCH = 1;
    public static final int TYPE_INTERESTED = 2;
    public static final String MEETING_USER_ID = "MEETING_USER_ID";

    private View rootView;
    private MeetingRootFragment rootFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meet_activity);
        rootView = findViewById(R.id.meet_activity_root);

        // The id is read as a serializable Integer so that createIntent can pass null. A missing
        // id becomes -1, and a missing type falls back to TYPE_MEET.
        Integer userId = (Integer) getIntent().getSerializableExtra(MEETING_USER_ID);
        rootFragment = MeetingRootFragment.Companion.createInstance(userId != null ? userId : -1, getIntent().getIntExtra(MEETING_TYPE, TYPE_MEET), true);
        // commitNow attaches the fragment synchronously, so rootFragment is in place before
        // onBackPressed can use it.
        getSupportFragmentManager().beginTransaction().replace(R.id.meet_activity_content, rootFragment, MeetingRootFragment.class.getName()).commitNow();
    }

    @Override
    public View getRootView() {
        return rootView;
    }
    @Override
    public void openLinkIntent(Uri link){

    }

    public static Intent createIntent(Context context, Integer userUserWithId, int type) {
        Intent intent = new Intent(context, MeetingActivity.class);
        intent.putExtra(MeetingActivity.MEETING_USER_ID, userUserWithId);
        intent.putExtra(MeetingActivity.MEETING_TYPE, type);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // The fragment consumes the press when it returns true; only otherwise does the activity
        // run the default back handling and finish.
        if (!rootFragment.onBackPressed()){
            super.onBackPressed();
            finish();
        }
    }

    public void startMainActivityWithAction(String action){
        Intent intent = new Intent(this, HomePageActivity.class);
        // The action string becomes the intent's data URI, and the boolean extra marks the launch
        // as a return from this screen.
        intent.setData(Uri.parse(action));
        intent.putExtra(MEETING_RETURN_ACTION,true );
        startActivity(intent);
        finish();
        // Called after finish so the two exit animations play as this activity closes.
        overridePendingTransition(sk.evlenex.sellevia.pokecui.R.animator.anim_activity_left_out, sk.evlenex.sellevia.pokecui.R.animator.anim_activity_right_out);
    }
}
