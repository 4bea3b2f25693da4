/*
 * Shows a user's photos in a ViewPager, starting from one photo handed over by the previous
 * screen, and loads the rest in pages on demand. getCount reports the caller's total rather than
 * the number of loaded photos. For a page whose photo is not loaded yet, instantiateItem queues
 * its ImageView and asks the GalleryPhotosLoader for the matching page. addNewPhotos appends the
 * results and has refreshNeededItems fill the queued views. Page 0 also starts the postponed
 * shared-element enter transition once its image is about to be drawn.
 */
package sk.evlenex.sellevia.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.common.PhotoUtil;
import sk.evlenex.sellevia.common.PicassoUtils;
import sk.evlenex.sellevia.interfaces.GalleryPhotosLoader;
import sk.evlenex.sellevia.rest.model.PagerData;
import sk.evlenex.sellevia.rest.model.PhotoData;
import sk.sellevia.R;

public class UserPhotosAdapter extends PagerAdapter {

    /**
     * True from construction until the first page's image has been drawn. It gates starting the
     * enter transition, queuing page 0 for a later reload, and the refresh in invalidatePhotoItem.
     */
    private boolean animateFirstElement = false;

    private final int userSex;
    private GalleryPhotosLoader photosLoader;
    private List<Photo> userPhotos = new ArrayList<>();
    /**
     * Page count given to the ViewPager. It can exceed userPhotos.size(), which is why pages can
     * be created before their photo exists.
     */
    private int photosCount;
    private Context context;

    private PagerData pagerData;
    /**
     * Set to true when a page request is sent and cleared only through setLoadingPhotos. The
     * caller must reset it after the loader answers, or instantiateItem sends no further requests.
     */
    private boolean loadingPhotos = false;

    private Photo.Size transitedPhotoSize = Photo.Size.Large;
    /**
     * ImageViews waiting for a photo. Each carries its pager position in the
     * view_to_refresh_position tag, which refreshNeededItems reads back.
     */
    private List<ImageView> viewsToRefresh = new ArrayList<>();
    private List<ImageView> notRefreshedViews = new ArrayList<>();

    /**
     * Holds the most recently created view for each position and is read by getViewAt.
     */
    private SparseArrayCompat<View> storedViews = new SparseArrayCompat<>();

    private View firstAnimatedView;
    private GestureDetectorCompat photoGestureDetector;
    private GestureDetector.OnGestureListener gestureListener;
    private final LayoutInflater inflater;

    public UserPhotosAdapter(Context context, GalleryPhotosLoader photosLoader, Photo firstSharedPhoto, int photosTotal, int userSex) {
        // The context doubles as the gesture listener for every page. initSharedElementTransition
        // also casts it to Activity, so it must be both.
        if (!(context instanceof GestureDetector.OnGestureListener)) {
            throw new RuntimeException("Activity/Fragment does not implement GestureDetector.OnGestureListener");
        }
        this.gestureListener = (GestureDetector.OnGestureListener) context;
        inflater = LayoutInflater.from(context);
        photosCount = photosTotal;
        this.context = context;
        // A null shared photo still takes index 0 of the list, so the page count is raised by one
        // to leave room for it. For example, a total of 5 gives 6 pages.
        userPhotos.add(firstSharedPhoto);

        if (firstSharedPhoto == null) {
            photosCount++;
        }

        pagerData = new PagerData(0, 32);

        this.photosLoader = photosLoader;
        this.userSex = userSex;
        photoGestureDetector = new GestureDetectorCompat(context, gestureListener);
        animateFirstElement = true;
    }

    public UserPhotosAdapter(Context context, GalleryPhotosLoader galleryPhotosLoader, Photo photo, Photo.Size sharedPhotoSize, int photosCount, int userSex) {
        this(context, galleryPhotosLoader, photo, photosCount, userSex);
        transitedPhotoSize = sharedPhotoSize;
    }

    @Override
    public int getItemPosition(Object object) {
        // The objects here are page views, which never appear in the photo list, so this yields
        // -1, which is PagerAdapter.POSITION_UNCHANGED. notifyDataSetChanged therefore keeps
        // existing pages, and refreshNeededItems has to update them in place.
        return userPhotos.indexOf(object);
    }

    @Override
    public int getCount() {
        return photosCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key object.
        return view.equals(object);
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.meeting_detail_photo_layout, container, false);

        storeViewItem(view, position);

        final ImageView image = (ImageView) view.findViewById(R.id.meeting_detail_photo);
        // The page is the zero-based index of the block that holds this position. For example,
        // with 32 per page, position 40 gives page 1.
        final int page = position / pagerData.getPerPage();
        if (position < userPhotos.size()) {

            // While the transition is pending, page 0 is also queued so that a later refresh
            // reloads it, keeping its current drawable as the placeholder.
            if (animateFirstElement && position == 0) {
                addViewToRefreshList(image, position);
            }
            Photo photo = userPhotos.get(position);
            RequestCreator creator;
            if (PhotoUtil.isValid(photo, Photo.Size.Large)) {
                creator = PicassoUtils.with(context).load(getPhotoLink(photo.getLinks(), position));
            } else {
                creator = PicassoUtils.with(context).load(getAvatarResId());
            }

            creator.placeholder(getAvatarResId());
            // Both outcomes invalidate the page and, while the transition is still pending, arm
            // it. A failed load first falls back to the placeholder, so the transition starts even
            // without a photo.
            creator.into(image, new Callback() {
                @Override
                public void onSuccess() {
                    invalidatePhotoItem(view, image);
                    if (UserPhotosAdapter.this.animateFirstElement) {
                        initSharedElementTransition(image, position);
                    }
                }

                @Override
                public void onError() {
                    image.setImageResource(getAvatarResId());
                    invalidatePhotoItem(view, image);
                    if (UserPhotosAdapter.this.animateFirstElement) {
                        initSharedElementTransition(image, position);
                    }
                }
            });

        } else {
            // Only the first missing page sends a request. Later ones are just queued until
            // setLoadingPhotos(false) is called.
            addViewToRefreshList(image, position);
            if (!loadingPhotos) {
                setLoadingPhotos(true);
                photosLoader.loadPhotos(page, pagerData.getPerPage());
            }
        }
        container.addView(view);
        // Touches on every page go to the gesture detector built on the context's listener.
        // destroyItem removes this listener again.
        view.setOnTouchListener((v, event) -> photoGestureDetector.onTouchEvent(event));
        return view;
    }

    private Photo getItem(int currentPage, int position) {
        int index  = (currentPage * pagerData.getPage() + position % pagerData.getPerPage());
        if (index < userPhotos.size()) {
            return userPhotos.get(currentPage * pagerData.getPage() + position);
        } else return null;
    }


    private void invalidatePhotoItem(View view, ImageView image) {
        image.postInvalidate();
        view.postInvalidate();
        // When there is only one page and the transition is pending, queued views are filled right
        // away instead of waiting for addNewPhotos.
        if (animateFirstElement && getCount() == 1) {
            refreshNeededItems();
        }
    }


    private String getPhotoLink(Photo.Link link, int position) {
        if (animateFirstElement && position == 0) {
            return link.getL();
        } else return link.getL();
    }

    /**
     * Marks the image with keyed tags holding its position and adds it to the refresh queue.
     */
    private void addViewToRefreshList(ImageView image, int position) {
        if (image.getTag() == null) {
            image.setTag(R.id.view_to_refresh, "forceToRefresh");
            image.setTag(R.id.view_to_refresh_position, position);
            viewsToRefresh.add(image);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The storedViews entry is kept, so getViewAt can still return a page that has been
        // removed from the container.
        View item = (View) object;
        item.setOnTouchListener(null);
        container.removeView(item);
    }

    /**
     * Both branches leave the view stored under the key. append is used when no entry exists yet.
     */
    private void storeViewItem(View view, int page) {
        if (storedViews.get(page) == null) {
            storedViews.append(page, view);
        } else {
            storedViews.put(page, view);
        }
    }

    @Nullable
    public final Photo getPhotoAt(int currentPosition) {
        // Returns null for positions whose photo has not been loaded.
        if (currentPosition >= userPhotos.size()) {
            return null;
        } else return userPhotos.get(currentPosition);
    }

    @Nullable
    public final View getViewAt(int currentPosition) {
        return storedViews.get(currentPosition);
    }


    /**
     * Only page 0 takes part. The listener removes itself on the first pre-draw, so the enter
     * transition starts once. It then clears animateFirstElement, so later image loads do not
     * start it again.
     */
    private void initSharedElementTransition(final View first, int page) {
        if (page == 0) {
            first.setTransitionName("userPhoto");
            firstAnimatedView = first;
            first.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    first.getViewTreeObserver().removeOnPreDrawListener(this);
                    Log.d("detail_", "timestamp: " + System.currentTimeMillis());
                    ((Activity) context).startPostponedEnterTransition();
                    animateFirstElement = false;
                    return true;
                }
            });
        }
    }

    /**
     * Null or empty input is ignored. Otherwise the photos are appended, the pager is notified
     * (existing pages stay because of getItemPosition), and the queued views are then filled.
     */
    public final void addNewPhotos(List<PhotoData> photos) {
        if (photos == null || photos.size() == 0) return;

        userPhotos.addAll(photos);
        notifyDataSetChanged();
        refreshNeededItems();
    }

    /**
     * Views whose position is still beyond the loaded list are carried over to the next call. The
     * rest get a Picasso request for their photo, or the placeholder if the photo is invalid.
     */
    private void refreshNeededItems() {
        for (int i = 0; i < viewsToRefresh.size(); i++) {
            ImageView imageToRefresh = viewsToRefresh.get(i);
            int pos = (int) imageToRefresh.getTag(R.id.view_to_refresh_position);
            // Views whose photo has not been loaded yet stay queued for a later round.
            if (pos >= userPhotos.size()) {
                notRefreshedViews.add(imageToRefresh);
                continue;
            }
            Photo photo = userPhotos.get(pos);
            imageToRefresh.setTag(R.id.meeting_view_position_id, photo);

            RequestCreator requestCreator;
            if (PhotoUtil.isValid(photo, Photo.Size.Large)) {
                requestCreator = PicassoUtils.with(context).load(photo.getLinks().getL());
            } else {
                requestCreator = PicassoUtils.with(context).load(getAvatarResId());
            }
            // Page 0 keeps its current drawable as the placeholder, so the image already shown
            // stays up while the new one loads. Other pages get no placeholder.
            requestCreator.placeholder(pos == 0 ? imageToRefresh.getDrawable() : null).into(imageToRefresh, new Callback() {
                @Override
                public void onSuccess() {
                    imageToRefresh.postInvalidate();
                    // The position tag is reset to -1 once the image has loaded.
                    imageToRefresh.setTag(R.id.view_to_refresh_position, -1);
                }

                @Override
                public void onError() {
                    notRefreshedViews.add(imageToRefresh);
                }
            });
        }
        // The carried-over views become the new queue, and the scratch list is emptied for the
        // next round.
        viewsToRefresh.clear();
        viewsToRefresh.addAll(notRefreshedViews);
        notRefreshedViews.clear();
    }

    public void setLoadingPhotos(boolean loadingPhotos) {
        this.loadingPhotos = loadingPhotos;
    }

    /**
     * Call this only after page 0's image has finished loading. Until then firstAnimatedView is
     * null.
     */
    public void clearFirstViewTransitionName() {
        firstAnimatedView.setTransitionName(null);
    }

    /**
     * A userSex of 1 or 2 picks one of two sex-specific placeholders. Any other value uses the
     * generic square placeholder.
     */
    private int getAvatarResId() {
        switch (userSex) {
            case 1:
                return R.drawable.ic_placeholder_m_r;
            case 2:
                return R.drawable.ic_placeholder_w_r;
            default:
                return sk.evlenex.sellevia.roomcore.R.drawable.ic_placeholder_e_small_square;
        }
    }
}
