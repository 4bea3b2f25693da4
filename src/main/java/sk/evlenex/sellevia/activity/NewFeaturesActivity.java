/*
 * Shows a swipeable sequence of full-screen images whose resource IDs arrive in the launching
 * Intent, with a row of equal-width indicator bars and a button that either advances a page or
 * finishes. createIntent packs the image IDs, the tutorial name and a restart flag, and onCreate
 * reads them back. onCreate builds one indicator bar per image and hands the IDs to the inner
 * adapter, which makes one page per ID. onPageSelected keeps the button text and the visible bar
 * in step with the pager. The last button press marks the tutorial as disabled in Prefs, then
 * either opens HomePageActivity or only closes this screen.
 */
package sk.evlenex.sellevia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import sk.evlenex.sellevia.activity.base.AccessActivity;
import sk.evlenex.sellevia.common.PicassoUtils;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.persistence.Prefs;
import sk.evlenex.sellevia.pokecui.R;
import sk.evlenex.sellevia.rest.LongPollRequest;

/**
 * Acts as the click listener for the next button and as the page-change listener for the pager;
 * the long-poll callbacks required by the base class do nothing here.
 */
public class NewFeaturesActivity extends AccessActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {


    public final static String BUNDLE_RES_IDS = "BUNDLE_RES_IDS";
    public final static String BUNDLE_RESTART = "BUNDLE_RESTART";
    public static final String BUNDLE_TUTORIAL_NAME = "BUNDLE_TUTORIAL_NAME";
    /**
     * Order gives page order, and the length fixes both the page count and the number of indicator
     * bars.
     */
    private int imageResourceIDs[];
    private TextView nextPageTextView;
    private LinearLayout pagesIndicatorLayout;
    private ViewPager viewPager;
    /**
     * Overwritten in onCreate from the Intent with true as the fallback, so an Intent without the
     * extra still restarts to the home screen.
     */
    private boolean restartApp = true;
    private String mTutorialName;

    /**
     * Passing restartAfterFinish as false makes the final press only finish this activity instead
     * of starting HomePageActivity.
     */
    public static Intent createIntent(final Context context,
            final int[] resourceImages, final String tutorialName, final boolean restartAfterFinish) {
        Intent i = new Intent(context, NewFeaturesActivity.class);
        i.putExtra(BUNDLE_RES_IDS, resourceImages);
        i.putExtra(BUNDLE_RESTART, restartAfterFinish);
        i.putExtra(BUNDLE_TUTORIAL_NAME, tutorialName);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setStatusBarColor(getWindow(), getResources().getColor(R.color.dark_progress_bar));
        imageResourceIDs = getIntent().getIntArrayExtra(BUNDLE_RES_IDS);
        mTutorialName = getIntent().getStringExtra(BUNDLE_TUTORIAL_NAME);
        restartApp = getIntent().getBooleanExtra(BUNDLE_RESTART, true);
        setContentView(sk.sellevia.R.layout.new_features);
        nextPageTextView = (TextView) findViewById(sk.sellevia.R.id.news_next);
        pagesIndicatorLayout = (LinearLayout) findViewById(sk.sellevia.R.id.news_page_indicator);
        nextPageTextView.setOnClickListener(this);
        // With 4 images the weight sum is 4 and each bar has weight 1, so each bar takes a quarter
        // of the row.
        int numViews = imageResourceIDs.length;
        pagesIndicatorLayout.setWeightSum(numViews);
        // A single image has nothing to page through, so the indicator row is hidden instead.
        if (imageResourceIDs.length > 1) {
            View labelView;
            for (int count = 0; count < imageResourceIDs.length; count++) {

                labelView = new View(this);
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                // Width 0 with weight 1 lets the LinearLayout split the row evenly; this replaces
                // the WRAP_CONTENT width passed to the constructor.
                lParams.width = 0;
                lParams.weight = 1;

                labelView.setLayoutParams(lParams);
                labelView.setBackgroundColor(getResources().getColor(
                        R.color.tab_text_active));
                // Every bar starts hidden, and only the bar of the selected page is made visible.
                labelView.setVisibility(View.INVISIBLE);
                pagesIndicatorLayout.addView(labelView);

            }
            pagesIndicatorLayout.requestLayout();
            // The page listener is only added at the end of onCreate, so the first bar is shown
            // here for the initial page 0.
            pagesIndicatorLayout.getChildAt(0).setVisibility(View.VISIBLE);
        } else {
            pagesIndicatorLayout.setVisibility(View.GONE);
        }

        viewPager = (ViewPager) findViewById(sk.sellevia.R.id.welcome_pager);
        viewPager.setAdapter(new WelcomePagerAdapter(NewFeaturesActivity.this));
        // With one page the first press already ends the tutorial, so the button shows the finish
        // text from the start.
        if (numViews == 1) {
            nextPageTextView.setText(sk.sellevia.R.string.welcome_finish);
        } else {
            nextPageTextView.setText(sk.sellevia.R.string.welcome_continue);
        }
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Disables the tutorial under the name from the Intent before leaving; with restartApp set it
     * starts HomePageActivity with no transition animation.
     */
    private void skipToApp() {
        Prefs.setTutorialEnabled(this, mTutorialName, false);
        if (restartApp) {
            Intent intent = new Intent(NewFeaturesActivity.this, HomePageActivity.class);
            finish();
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == sk.sellevia.R.id.news_next) {
            // Guards against a click arriving before the pager and its adapter are set.
            if (viewPager == null || viewPager.getAdapter() == null) {
                return;
            }
            // With 3 pages, presses on items 0 and 1 move forward one page, and a press on item 2
            // leaves through skipToApp.
            if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else {
                skipToApp();
            }
        }
    }

    @Override
    public void onLongPollConnectivityChange(boolean connected) {
    }

    @Override
    public void onLongPollFriendOnline(int idOponnent) {
    }

    @Override
    public void onLongPollFriendsCountChange(LongPollRequest.FriendsCountData data) {
    }

    @Override
    public void onLongPollLongpollStateChange(boolean working) {
    }

    @Override
    public void onLongPollMeetingCountChange(LongPollRequest.MeetingCountData data) {
    }

    @Override
    public void onLongPollNewMessage(LongPollRequest.NewRpData data) {
    }

    @Override
    public void onLongPollRead(LongPollRequest.NotifyReadData data) {
    }

    @Override
    public void onLongPollRpAttachmentAllowed(long idRp) {
    }

    @Override
    public void onLongPollStartTyping(long idSender) {
    }

    @Override
    public void onLongPollTotalRpCount(int cnt) {
    }

    @Override
    public void onLongPollVisitsCount(int cnt) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // With 3 pages, selecting position 2 switches the button to the finish text, and going
        // back to 1 restores the continue text.
        if (position == viewPager.getAdapter().getCount() - 1) {
            nextPageTextView.setText(sk.sellevia.R.string.welcome_finish);
        } else {
            nextPageTextView.setText(sk.sellevia.R.string.welcome_continue);
        }
        // Leaves exactly one indicator bar visible, the one whose index matches the selected page.
        for (int count = 0; count < imageResourceIDs.length; count++) {
            if (count == position) {
                pagesIndicatorLayout.getChildAt(count).setVisibility(View.VISIBLE);
            } else {
                pagesIndicatorLayout.getChildAt(count).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Pager adapter showing one image per page.
     */
    private final class WelcomePagerAdapter extends PagerAdapter {

        private final LayoutInflater mInflater;
        private final ArrayList<Page> mPages;

        /**
         * Reads the outer imageResourceIDs, so it must be built after onCreate has filled that
         * field, as it is at the setAdapter call.
         */
        public WelcomePagerAdapter(final Context context) {
            mInflater = LayoutInflater.from(context);
            mPages = new ArrayList<>();
            for (int count = 0; count < imageResourceIDs.length; count++) {
                mPages.add(new Page(imageResourceIDs[count]));
            }
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflates without attaching, because instantiateItem must add the view to the
            // container itself.
            final View view = mInflater.inflate(sk.sellevia.R.layout.welcome_page, container, false);

            final Page page = mPages.get(position);
            // fit() scales the image to the ImageView's measured size and centerInside keeps the
            // whole image visible within it.
            PicassoUtils.with(NewFeaturesActivity.this).load(page.imageResource).fit().centerInside()
                    .into((ImageView) view.findViewById(sk.sellevia.R.id.welcome_img));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            // The object is the view that instantiateItem returned, so removing it undoes that
            // call.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check
            // matches a view to its page.
            return view == object;
        }

        /**
         * Holds the drawable resource ID shown on one page.
         */
        private final class Page {
            int imageResource;

            public Page(int imageResource) {
                super();
                this.imageResource = imageResource;
            }

        }

    }

}
