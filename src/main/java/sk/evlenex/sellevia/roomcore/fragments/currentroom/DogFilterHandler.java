/*
 * Drives an animated dog panel inside a given view: the constructor finds the views, binds three
 * frame animations, sets the first-row text from the label, and wires tap-to-play sound and swipe
 * forwarding. setVisibilty then either shows the panel, styling and linking the second row and
 * starting the animations, or hides it and stops them. Its flag is shared with a layout listener
 * that hides the panel near its parent's top. Taps are reported to the application's GATracker
 * with the label as prefix.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.Random;

import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.fragments.ShowUserFragment;
import sk.evlenex.sellevia.roomcore.view.SwipeListener;
import sk.evlenex.sellevia.roomcore.view.Swipeable;

//TODO refactor this class do MVP
public class DogFilterHandler {
    private Context context;
    private RelativeLayout dogFilterWrapper;
    private ImageView dogFilterImage, dogFilterCloudImage1, dogFilterCloudImage2;
    private AnimationDrawable animationDogFilter, animationDogFilterCloud1, animationDogFilterCloud2;
    private MediaPlayer mediaPlayer;
    /**
     * Checked on each tap to decide whether a fresh MediaPlayer is needed; set back to false after
     * every successful start.
     */
    private boolean mediaPlayerRelease = false;
    /**
     * Counts sound taps; when it reaches 5, setMediaPlayer plays a special clip and returns it to
     * 0.
     */
    private int count = 0;
    private TextView secondFilterRow;
    private TextView firstFilterRow;
    private View secondFilterRowClickArea;
    private MenuActions menuActions;
    private static String GACategory = "Filter";
    private static String labelSecondRowClick = "-zmenit-kriteria";
    private static String labelDog = "-pes";
    private static String debugTag = DogFilterHandler.class.getCanonicalName();
    /**
     * Chooses the first-row text and prefixes every analytics action, as in label + "-pes".
     */
    private String label = "";
    /**
     * Last value given to setVisibilty; the layout listener re-shows the panel only while this is
     * true.
     */
    private boolean visibility = false;

    public DogFilterHandler(Context context, View v, MenuActions menuActions, String label, Swipeable listener) {
        this.context = context;
        dogFilterWrapper = (RelativeLayout) v.findViewById(R.id.dogFilterWrapper);
        // Runs after every layout; with density 2.0 the threshold is 200 px, so a top of 150 hides
        // the panel, 250 shows it again only if visibility is true, and exactly 200 changes
        // nothing.
        dogFilterWrapper.addOnLayoutChangeListener((layoutView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            float dpi = getContext().getResources().getDisplayMetrics().density;
            if (layoutView.getTop() < dpi * 100) {
                layoutView.setVisibility(View.INVISIBLE);
            }
            if (layoutView.getTop() > dpi * 100 && visibility) {
                layoutView.setVisibility(View.VISIBLE);
            }
        });
        dogFilterImage = (ImageView) v.findViewById(R.id.dogFilterImage);
        dogFilterCloudImage1 = (ImageView) v.findViewById(R.id.dogFilterCloudImage1);
        dogFilterCloudImage2 = (ImageView) v.findViewById(R.id.dogFilterCloudImage2);
        dogFilterImage.setBackgroundResource(R.drawable.dog_anim);
        dogFilterCloudImage1.setBackgroundResource(R.drawable.dog_cloud_anim_one);
        dogFilterCloudImage2.setBackgroundResource(R.drawable.dog_cloud_anim_two);
        animationDogFilter = (AnimationDrawable) dogFilterImage.getBackground();
        animationDogFilterCloud1 = (AnimationDrawable) dogFilterCloudImage1.getBackground();
        animationDogFilterCloud2 = (AnimationDrawable) dogFilterCloudImage2.getBackground();
        secondFilterRow = (TextView) v.findViewById(R.id.secondDogRowTitle);
        firstFilterRow = (TextView) v.findViewById(R.id.firstDogRowTitle);
        secondFilterRowClickArea = v.findViewById(R.id.filterDogClickAreaWrapper);
        this.label = label;
        setFirstRowText(label);
        setSound();
        dogFilterImage.setOnTouchListener(new SwipeListener(listener));
        dogFilterWrapper.setOnTouchListener(new SwipeListener(listener));
        this.menuActions = menuActions;
    }

    /**
     * A label matching neither case keeps whatever text the layout already holds.
     */
    private void setFirstRowText(String label) {
        if ("filter-spravy".equals(label)) {
            firstFilterRow.setText(getContext().getString(R.string.firstDogFilterRowTextMessages));
        }
        if (ShowUserFragment.label.equals(label)) {
            firstFilterRow.setText(getContext().getString(R.string.firstDogFilterRowTextUser));
        }
    }

    public void setSound() {
        dogFilterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates a player on the first tap or after the flag marks it released; otherwise
                // the existing one is reused.
                if (mediaPlayer == null || mediaPlayerRelease) {
                    mediaPlayer = new MediaPlayer();
                }
                try {
                    count++;
                    // stop and reset return the player to idle so a new data source can be set;
                    // any exception from here on is logged and the tap ends silently.
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    setMediaPlayer();
                } catch (Exception e) {
                    Log.e(debugTag, "media error", e);
                }
            }
        });
    }

    private void setMediaPlayer() throws IOException {
        // Yields 0, 1 or 2 with equal odds, one per spaniel clip; all three branches are skipped
        // on the fifth tap.
        int dog = new Random().nextInt(3);
        AssetFileDescriptor afd = null;
        if (dog == 0 && count != 5) {
            afd = context.getResources().openRawResourceFd(R.raw.dog_spaniel_1);
        }
        if (dog == 1 && count != 5) {
            afd = context.getResources().openRawResourceFd(R.raw.dog_spaniel_2);
        } else if (dog > 1 && count != 5) {
            afd = context.getResources().openRawResourceFd(R.raw.dog_spaniel_3);
        }
        // Taps 1 to 4 play a random spaniel clip, tap 5 plays dog2 and zeroes the counter, so tap
        // 6 counts as 1 again.
        if (count == 5) {
            count = 0;
            afd = context.getResources().openRawResourceFd(R.raw.dog2);
        }
        if (afd != null) {
            // The descriptor is closed right after setDataSource even if that call fails; prepare
            // is synchronous and runs on the thread that handled the click.
            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                afd.close();
            }
            mediaPlayer.prepare();
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
            mediaPlayerRelease = false;
            trackClick(GACategory, label + labelDog);
        }
    }

    /**
     * Requires the application context to implement GATracker; otherwise the cast throws
     * ClassCastException.
     */
    public void trackClick(String category, String action) {
        ((GATracker) context.getApplicationContext()).trackClick(category, action, null);
    }

    public void setSecondClickRow() {
        if (this.secondFilterRow != null) {
            try {
                // Rebuilding from plain text drops spans left by earlier calls, so repeated shows
                // don't stack colors.
                SpannableStringBuilder spanText = new SpannableStringBuilder(this.secondFilterRow.getText().toString());
                // Colors from index 5 up to but not including the last character, e.g. indices 5
                // to 18 for 20 characters; text under 6 characters makes setSpan throw, which is
                // logged, and the click listener is still set.
                spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dogFilterClick)), 5, this.secondFilterRow.getText().length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                this.secondFilterRow.setText(spanText);
            } catch (Exception e) {
                Log.e(debugTag, "second Click", e);
            }
            // Each call replaces the previous listener; a click opens the filter and logs label +
            // "-zmenit-kriteria".
            this.secondFilterRowClickArea.setOnClickListener(v -> {
                menuActions.openFilter();
                trackClick(GACategory, label + labelSecondRowClick);
            });
        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void startAnimation() {
        animationDogFilter.start();
        animationDogFilterCloud1.start();
        animationDogFilterCloud2.start();
    }

    public void stopAnimation() {
        animationDogFilter.stop();
        animationDogFilterCloud1.stop();
        animationDogFilterCloud2.stop();
    }


    /**
     * Stores the flag first so the layout listener sees it; hiding uses GONE, while the listener
     * only sets INVISIBLE or VISIBLE.
     */
    public void setVisibilty(boolean vis) {
        visibility = vis;
        if (!vis)
            stopAnimation();
        if (!vis)
            dogFilterWrapper.setVisibility(View.GONE);
        if (vis) {
            dogFilterWrapper.setVisibility(View.VISIBLE);
            setSecondClickRow();
            startAnimation();
        }
    }
}
