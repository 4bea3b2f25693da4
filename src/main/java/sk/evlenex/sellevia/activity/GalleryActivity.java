/*
 * Opens one of two album screens, chosen by two boolean intent extras. When SHARE_ALBUM and
 * SHARE_ALBUM_CREATE_NEW are both true it installs the toolbar as action bar and adds an
 * AlbumSettingsFragment built from the intent extras. Otherwise it hides the toolbar and adds a
 * GalleryPhotosFragment whose arguments come from the SHARE_ALBUM_* extras plus all other extras.
 * Fragments are added only on first creation; on recreation the same boolean test only restores
 * the toolbar state to match the fragment the manager brings back. The toolbar is padded below the
 * system bars, and the navigation bar is recolored.
 */
package sk.evlenex.sellevia.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import de.keyboardsurfer.android.widget.crouton.Style;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.fragments.AlbumSettingsFragment;
import sk.evlenex.sellevia.fragments.GalleryPhotosFragment;
import sk.evlenex.sellevia.rest.LongPollRequest;
import sk.sellevia.R;

public class GalleryActivity extends BaseActivity implements NavigatorActivity {
    private static final String TAG = GalleryActivity.class.getCanonicalName();

    private View rootView;
    GalleryPhotosFragment galleryFragments;
    AlbumSettingsFragment albumSettingsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < 35) {
            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        }
        super.onCreate(savedInstanceState);
        Log.d(TAG, "activity onCreate");
        setContentView(R.layout.activity_without_bottombar);

        // getRootView returns this container, while fragments are placed in R.id.content.
        rootView = findViewById(R.id.profile_activity_layout_container);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // The toolbar's top padding is replaced by the system-bar top inset and its other padding
        // is kept; for example, a 63px status bar gives a top padding of 63. Returning CONSUMED
        // stops the insets from reaching the toolbar's children.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, windowInsets) -> {
            Insets systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(
                    v.getPaddingLeft(),
                    systemBarsInsets.top,
                    v.getPaddingRight(),
                    v.getPaddingBottom()
            );
            return WindowInsetsCompat.CONSUMED;
        });

        // Fragments are added only on first creation; a restored instance already has its fragment
        // from the fragment manager.
        if (savedInstanceState == null) {
            prepareFragment(toolbar);
        } else if (existShareIntent()) {
            setSupportActionBar(toolbar);
        } else {
            toolbar.setVisibility(View.GONE);
        }
        // Navigation bar color is reapplied on every creation because window colors do not persist
        // across recreation.
        Util.setNavigationBarColor(getWindow(),
                getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.tab_text_selected));
    }

    private void prepareFragment(Toolbar toolbar) {
        if (existShareIntent()) {
            showAlbumSettingsFragment(toolbar);
        } else {
            showGalleryFragment(toolbar);
        }
    }

    private boolean existShareIntent() {
        // Both flags must be true; a missing key reads as false, so SHARE_ALBUM=true alone still
        // leads to the photo grid.
        return getIntent().getExtras().getBoolean("SHARE_ALBUM")
                && getIntent().getExtras().getBoolean("SHARE_ALBUM_CREATE_NEW");
    }

    private void showGalleryFragment(Toolbar toolbar) {
        // The photo grid has no toolbar, so it is hidden before the fragment is added.
        toolbar.setVisibility(View.GONE);
        galleryFragments = runSharingImagesToExistingPhotoAlbum(getIntent().getExtras());
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content, galleryFragments)
                .commit();
    }

    private void showAlbumSettingsFragment(Toolbar toolbar) {
        // On the album settings path the toolbar stays visible and becomes the support action bar.
        setSupportActionBar(toolbar);
        albumSettingsFragment = new AlbumSettingsFragment();
        albumSettingsFragment.setArguments(getIntent().getExtras());
        albumSettingsFragment.setTargetFragment(galleryFragments, 0);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content, albumSettingsFragment)
                .commit();
    }

    private GalleryPhotosFragment runSharingImagesToExistingPhotoAlbum(Bundle extras) {
        // Missing numeric extras default to -1 and a missing title to null, and these values are
        // passed on to newArgs unchanged.
        long albumId = getIntent().getLongExtra("SHARE_ALBUM_ID", -1);
        long albumSessionId = getIntent().getLongExtra(
                "SHARE_ALBUM_SESSION_ID",
                -1
        );
        String albumTitle = getIntent().getStringExtra("SHARE_ALBUM_TITLE");
        int albumOrder = getIntent().getIntExtra("SHARE_ALBUM_ORDER", -1);
        int albumCategoryId = getIntent().getIntExtra(
                "SHARE_ALBUM_CATEGORY_ID",
                -1
        );
        int albumType = getIntent().getIntExtra("SHARE_ALBUM_TYPE", -1);
        int albumPermission = getIntent().getIntExtra(
                "SHARE_ALBUM_PERMISSION",
                -1
        );
        int albumCount = getIntent().getIntExtra("SHARE_ALBUM_COUNT", -1);

        GalleryPhotosFragment galleryPhotosFragment = new GalleryPhotosFragment();
        // The title is passed twice and the third argument is the literal -1; the order must match
        // newArgs's parameter list.
        galleryPhotosFragment.setArguments(GalleryPhotosFragment.newArgs(
                albumId,
                albumType,
                -1,
                albumSessionId,
                albumTitle,
                albumTitle,
                albumOrder,
                albumCategoryId,
                albumPermission,
                albumCount
        ));

        // putAll runs after newArgs, so any intent extra whose key newArgs also wrote replaces the
        // value newArgs set, and every other extra is added to the arguments as well.
        galleryPhotosFragment.getArguments().putAll(extras);
        return galleryPhotosFragment;
    }

    @Override
    public void onBackPressed() {
        // The slide-out animation is set after super.onBackPressed so it applies to the transition
        // that call starts.
        super.onBackPressed();
        overridePendingTransition(sk.evlenex.sellevia.pokecui.R.animator.anim_activity_left_out,
                sk.evlenex.sellevia.pokecui.R.animator.anim_activity_right_out);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        // Reports the start to analytics before super.onStart runs.
        AnalyticsTracker.reportActivityStart(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void onLongPollNewMessage(LongPollRequest.NewRpData data) {}

    @Override
    public void onLongPollStartTyping(long idSender) {}

    @Override
    public void onLongPollRead(LongPollRequest.NotifyReadData data) {}

    @Override
    public void onLongPollFriendOnline(int idOponnent) {}

    @Override
    public void onLongPollFriendsCountChange(LongPollRequest.FriendsCountData data) {}

    @Override
    public void onLongPollLongpollStateChange(boolean isRunning) {}

    @Override
    public void onLongPollMeetingCountChange(LongPollRequest.MeetingCountData data) {}

    @Override
    public void onLongPollTotalRpCount(int totalUnreadRpCount) {}

    @Override
    public void onLongPollVisitsCount(int count) {}

    @Override
    public void onLongPollRpAttachmentAllowed(long allowed) {}

    @Override
    public Bundle persistedArguments() {
        // Returns null, so no persisted arguments come from this activity.
        return null;
    }

    @Override
    public void onLongPollConnectivityChange(boolean isConnected) {}

    @Override
    public void openLinkIntent(Uri link) {}

    @Override
    public AppCompatActivity activity() {
        // Returns this screen to navigation code as an AppCompatActivity.
        return this;
    }

    @Override
    public void addMenuItem(Menu menu) {}

    @Override
    public void temporarilyDisablePin() {}

    @Override
    public void showCrouton(String croutonText, Style style) {}
}
