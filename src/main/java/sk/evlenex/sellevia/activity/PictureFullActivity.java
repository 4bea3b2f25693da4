/*
 * Photo lookup, loading and paging for a full-screen album viewer. onCreate reads the page size,
 * total count and album args from the intent and takes the page map from the global cache, so a
 * position whose page the grid already loaded needs no request. PicturesAdapter builds pages on
 * demand: a loaded photo is drawn by Picasso, and an unloaded one calls requestPage. The answer
 * lands in handleResultPhotos, which refreshes the pager. loadedPictures and requestedPages
 * together keep one request per page in flight, and onDestroy unsubscribes every request.
 */
package sk.evlenex.sellevia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Callback;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.common.PhotoUtil;
import sk.evlenex.sellevia.common.PicassoUtils;
import sk.evlenex.sellevia.fragments.GalleryPhotosFragment;
import sk.evlenex.sellevia.rest.model.PagerData;
import sk.evlenex.sellevia.rest.model.PhotoData;
import sk.evlenex.sellevia.restobserver.gallery.GalleryPhotosObserver;
import sk.sellevia.R;
import sk.sellevia.databinding.FullPictureBinding;
import sk.sellevia.databinding.ItemPagerPictureBinding;

/**
 * Full-screen, zoomable pager over one album's photos. It starts on the tapped photo and shares the
 * pages the album grid has loaded (GlobalCache.loadedPictures, keyed by 0-based page); pages not
 * loaded yet are fetched as the user swipes to them. A tap shows or hides the overlay with the
 * album name, the counter and, on another user's album, the report button.
 */
public class PictureFullActivity extends BaseActivity implements GalleryPhotosObserver.GalleryPhotosReceiver {

    private static final String EXTRA_PAGER = "EXTRA_PAGER";
    private static final String EXTRA_ARGS = "EXTRA_ARGS";
    private static final String EXTRA_INDEX = "EXTRA_INDEX";
    private static final String EXTRA_TOTAL_COUNT = "EXTRA_TOTAL_COUNT";
    /** Request code of the report screen, as the album screens use it. */
    private static final int REQUEST_REPORT = 12;

    private FullPictureBinding binding;
    private Bundle args;
    private int perPage;
    private int totalCount;
    /**
     * The same map object as the global cache's when that one exists, so pages stored here are
     * visible to the album grid too; when the cache has none, a private map is used and nothing is
     * written back.
     */
    private HashMap<Integer, ArrayList<PhotoData>> loadedPictures;
    /**
     * 0-based page indexes asked for but not answered yet; requestPage skips them to avoid
     * duplicate requests.
     */
    private final List<Integer> requestedPages = new ArrayList<>();
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();

    public static Intent newIntent(Context context, PagerData pagerData, Bundle args, int index, int totalCount) {
        Intent intent = new Intent(context, PictureFullActivity.class);
        intent.putExtra(EXTRA_PAGER, pagerData);
        intent.putExtra(EXTRA_ARGS, args);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_TOTAL_COUNT, totalCount);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FullPictureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        args = getIntent().getBundleExtra(EXTRA_ARGS);
        perPage = ((PagerData) getIntent().getSerializableExtra(EXTRA_PAGER)).getPerPage();
        totalCount = getIntent().getIntExtra(EXTRA_TOTAL_COUNT, 0);
        // May be null when the grid has not cached any page; the fallback below gives an empty
        // map, and every page is then fetched on demand.
        loadedPictures = App.getGlobalCache(this).loadedPictures;
        if (loadedPictures == null) {
            loadedPictures = new HashMap<>();
        }

        binding.text1.setText(args.getString(GalleryPhotosFragment.BUNDLE_GALLERY_NAME));
        binding.fullpicturePager.setAdapter(new PicturesAdapter());
        // Added before setCurrentItem so that jumping to the start index also updates the counter.
        binding.fullpicturePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCounter(position);
            }
        });
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        binding.fullpicturePager.setCurrentItem(index);
        // Also called directly because setCurrentItem(0) on a fresh pager selects no new page and
        // so fires no onPageSelected.
        setCounter(index);

        int userId = args.getInt(GalleryPhotosFragment.BUNDLE_USER_ID);
        // -1 is treated as the signed user's own album, like a matching user id; the report button
        // is hidden for both.
        boolean myAlbum = userId == -1 || userId == SignedSelleviaUser.get(this).getUserId();
        binding.reportPhotoButton.setVisibility(myAlbum ? View.GONE : View.VISIBLE);
        binding.reportPhotoButton.setOnClickListener(v -> {
            PhotoData photo = getItem(binding.fullpicturePager.getCurrentItem());
            // The current page's photo may not be loaded yet; the tap then does nothing.
            if (photo == null) {
                return;
            }
            NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.REPORT, REQUEST_REPORT,
                    sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right,
                    sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left);
            navigator().navigateTo(BundleArgs.reportArgs("photo", "" + photo.getIdPhoto(), userId, 0L, ""), navArgs);
        });
        AnalyticsTracker.trackScreen(myAlbum ? R.string.analytics_picturedetail_my : R.string.analytics_picturedetail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REPORT && resultCode == Activity.RESULT_OK) {
            Snackbar.make(binding.getRoot(), R.string.report_finish_message, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the page requests still running so their results no longer reach this activity
        // after it is gone.
        compositeSubscription.unsubscribe();
        super.onDestroy();
    }

    private void setCounter(int position) {
        // The pager position is 0-based, the counter 1-based: position 0 of 37 photos passes 1 and
        // 37.
        binding.text2.setText(getString(R.string.gallery_from_to_pager, position + 1, totalCount));
    }

    private void toggleOverlay() {
        binding.fullpictureOverlay1.setVisibility(binding.fullpictureOverlay1.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private PhotoData getItem(int position) {
        // Positions map onto pages of perPage photos: with perPage 20, position 45 is page 2 (45 /
        // 20), index 5 (45 % 20). A missing page or a short last page gives null.
        List<PhotoData> page = loadedPictures.get(position / perPage);
        int index = position % perPage;
        return page != null && index < page.size() ? page.get(index) : null;
    }

    /** Asks once for a page that is not loaded; handleResultPhotos stores it. */
    private void requestPage(int page) {
        if (loadedPictures.containsKey(page) || requestedPages.contains(page)) {
            return;
        }
        // Marked before the call so that pages instantiated before the answer arrives do not
        // request again.
        requestedPages.add(page);
        int userId = args.getInt(GalleryPhotosFragment.BUNDLE_USER_ID);
        // The service counts pages from 1, so page index 2 is requested as page 3; the observer
        // carries the 0-based index back to handleResultPhotos.
        compositeSubscription.add(App.getSelleviaService(this).getPictureInGalleryList(
                args.getLong(GalleryPhotosFragment.BUNDLE_GALLERY_ID), args.getLong(GalleryPhotosFragment.BUNDLE_SESSION_ID),
                userId > -1 ? userId : -1, new PagerData(page + 1, perPage), 0,
                new GalleryPhotosObserver(this, 0, page)));
    }

    @Override
    public void handleResultPhotos(List<PhotoData> photos, int pageIndex) {
        // Cleared even when photos is null, so a failed page is requested again the next time one
        // of its positions is instantiated.
        requestedPages.remove(Integer.valueOf(pageIndex));
        // An already stored page is kept, so a late duplicate answer cannot replace it.
        if (photos != null && !loadedPictures.containsKey(pageIndex)) {
            loadedPictures.put(pageIndex, new ArrayList<>(photos));
            // Together with POSITION_NONE in getItemPosition, this makes the pager destroy and
            // rebuild its current pages, so instantiateItem runs again and now finds the photos.
            binding.fullpicturePager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public void openLinkIntent(Uri uri) {
    }

    private class PicturesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count comes from the intent, not from the loaded photos, so the user can
            // swipe to positions whose page is not loaded yet.
            return totalCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ItemPagerPictureBinding page = ItemPagerPictureBinding.inflate(getLayoutInflater(), container, false);
            page.itemPagerPictureImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            page.itemPagerPictureImage.setSingleTapListener(PictureFullActivity.this::toggleOverlay);
            page.itemPagerError.setVisibility(View.GONE);
            PhotoData photo = getItem(position);
            // When the position has no usable photo, the loading indicator stays and the page is
            // requested; the rebuild after handleResultPhotos then draws it.
            if (PhotoUtil.isValid(photo, null)) {
                PicassoUtils.with(PictureFullActivity.this).load(photo.getLinks().getXl()).into(page.itemPagerPictureImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        page.itemPagerPictureLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        // The loading indicator is hidden on failure as well, and the error view
                        // replaces it.
                        page.itemPagerPictureLoading.setVisibility(View.GONE);
                        page.itemPagerError.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                requestPage(position / perPage);
            }
            container.addView(page.getRoot());
            return page.getRoot();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's root view as its key, so identity is the match.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Always reports every page as changed, which is why notifyDataSetChanged rebuilds all
            // live pages rather than keeping them.
            return POSITION_NONE;
        }
    }
}
