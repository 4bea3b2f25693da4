/*
 * Shows the user's photo albums page by page so shared files can go into an existing album or a
 * new one. Tapping an album or the new-album view opens GalleryActivity with the paths and album
 * extras, then finishes this screen. makeRequest runs on every onResume and when the list is
 * scrolled to its end. GalleriesShareListener appends each result, advances currentAlbumsPage and
 * updates the counters that stop further loading. Every request subscription joins one
 * CompositeSubscription that is unsubscribed in onDestroy.
 */
package sk.evlenex.sellevia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.inloop.azetlogin.retrofit.RestObserver;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.RecyclerViewItemClickListener;
import sk.evlenex.sellevia.common.RequestDispatcher;
import sk.evlenex.sellevia.common.ShareAdapterPhotoAlbum;
import sk.evlenex.sellevia.listener.EndRecyclerScrollViewListener;
import sk.evlenex.sellevia.persistence.Prefs;
import sk.evlenex.sellevia.rest.LongPollRequest;
import sk.evlenex.sellevia.rest.galleries.GalleriesRequest;
import sk.evlenex.sellevia.rest.model.PagerData;
import sk.sellevia.R;

public class ShareActivityAlbums extends ShareActivity {
	/**
	 * Static, so the value is shared by every instance and outlives this activity.
	 */
	private static String newAlbumName;
	RecyclerView albumsRecyclerView;
	TextView emptyAlbumText;
	ShareAdapterPhotoAlbum albumsAdapter;
	FrameLayout loadingLayer;
    LinearLayoutManager layoutManager;
    /**
     * Albums appended so far; compared with allAlbumsCount to stop paging once everything is
     * loaded.
     */
    int actualCountOfLoadedAlbums = 0;
    /**
     * Zero means no total known yet, so the scroll listener keeps requesting.
     */
    int allAlbumsCount = 0;
    View newAlbumView;

    /**
     * Starts at 1 and advances only after a response with a positive album count.
     */
    private int currentAlbumsPage = 1;
    private CompositeSubscription compositeSubscriptionShareAlbum = new CompositeSubscription();

	public static String getNewAlbumName() {
		return newAlbumName;
	}

	public static void setNewAlbumName(String newAlbumName) {
		ShareActivityAlbums.newAlbumName = newAlbumName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.share_activity_albums_layout);
        emptyAlbumText = (TextView)findViewById(R.id.empty);
        albumsRecyclerView = (RecyclerView)findViewById(R.id.share_albums_recycler_view);
        loadingLayer = (FrameLayout)findViewById(R.id.share_loading_layer);
        layoutManager = new LinearLayoutManager(this);
        albumsRecyclerView.setLayoutManager(layoutManager);
        albumsAdapter = new ShareAdapterPhotoAlbum(this);
        albumsRecyclerView.setAdapter(albumsAdapter);
        albumsRecyclerView.setSaveEnabled(true);
        newAlbumView = findViewById(R.id.share_new_album_wrapper);

        albumsRecyclerView.addOnScrollListener(new EndRecyclerScrollViewListener(layoutManager) {

            @Override
            public void onScrollEnd(int currentItems) {
                // Example: total 20; the first page adds 15, 15 < 20 so scrolling requests page 2;
                // after 20 are loaded, 20 >= 20 stops further requests.
                if (allAlbumsCount != 0 && actualCountOfLoadedAlbums >= allAlbumsCount) return;
                makeRequest();
            }
        });

		// The flag is optional; without it the base default of killing the app on cancel stays.
		if (getIntent().hasExtra(ShareActivity.KILL_APP_IF_CANCELED)) {
			setKillAppIfCanceled(
					getIntent().getExtras().getBoolean(ShareActivity.KILL_APP_IF_CANCELED));
		}

		if (getIntent().getBooleanExtra(ShareActivity.SHARE_RP, false)) {
			// Replaces the paths the base class read from the same SHARE_URI key.
			setSharedFilesPaths(getIntent().getStringArrayListExtra(ShareActivity.SHARE_URI));														
		}

        setTouchListenerToRecycleView();
        setClickListenerToNewAlbum();
		setCancelListener();
	}

	@Override
	protected void putShareTypeIntoIntent(Intent intent) {
		intent.putExtra(ShareActivity.SHARE_ALBUM, true);
	}

	private void setTouchListenerToRecycleView() {
        albumsRecyclerView.addOnItemTouchListener(new RecyclerViewItemClickListener(this,
                (view, position) -> {
                    Intent intent = new Intent(ShareActivityAlbums.this, GalleryActivity.class);
                    intent.putExtra(ShareActivity.SHARE_ALBUM, true);
                    intent.putExtra(ShareActivity.SHARE_CALL, true);
                    intent.putExtra(ShareActivity.SHARE_URI, getSharedFilesPaths());

                    intent.putExtra(ShareActivity.SHARE_ALBUM_ID, albumsAdapter.getItem(position).getIdGallery());
                    intent.putExtra(ShareActivity.SHARE_ALBUM_SESSION_ID, Prefs.getGallerySessionId(ShareActivityAlbums.this));
                    intent.putExtra(ShareActivity.SHARE_ALBUM_TITLE, albumsAdapter.getItem(position).getTitle());
                    intent.putExtra(ShareActivity.SHARE_ALBUM_ORDER, albumsAdapter.getItem(position).getOrder());
                    intent.putExtra(ShareActivity.SHARE_ALBUM_TYPE, albumsAdapter.getItem(position).getType());
                    intent.putExtra(ShareActivity.SHARE_ALBUM_CATEGORY_ID, albumsAdapter.getItem(position).getIdCategory());
                    intent.putExtra(ShareActivity.SHARE_ALBUM_PERMISSION, albumsAdapter.getItem(position).getPermission());
                    intent.putExtra(ShareActivity.SHARE_ALBUM_COUNT, albumsAdapter.getItemCount());
                    startActivity(intent);
                    // Finishing removes this picker, so going back from the gallery does not
                    // return here.
                    finish();
                }));
    }

    private void setClickListenerToNewAlbum() {
       newAlbumView.setOnClickListener(view -> {
           Intent intent = new Intent(ShareActivityAlbums.this, GalleryActivity.class);
           intent.putExtra(ShareActivity.SHARE_CALL, true);
           intent.putExtra(ShareActivity.SHARE_ALBUM, true);
           // Sends the create-new flag and the paths but no album id.
           intent.putExtra(ShareActivity.SHARE_ALBUM_CREATE_NEW, true);
           intent.putExtra(ShareActivity.SHARE_URI, getSharedFilesPaths());
           startActivity(intent);
           finish();
       });
    }

	private void setCancelListener() {
		// Cancel goes through stopApp, so it honours killAppIfCanceled.
		findViewById(R.id.text_sharing_cancel).setOnClickListener(view -> stopApp());
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Because currentAlbumsPage only moves forward, a later resume fetches the next page and
        // appends it rather than reloading the list.
        makeRequest();
    }

    @Override
    protected void onPause() {
        // Hidden again by the next response or request error.
        toogleLoadingView(true);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops delivery of responses that arrive after the views are gone.
        compositeSubscriptionShareAlbum.unsubscribe();
        super.onDestroy();
    }

	private void toogleLoadingView(boolean show) {
        if (show) {
			loadingLayer.setVisibility(View.VISIBLE);
        } else {
			loadingLayer.setVisibility(View.GONE);
        }
    }

	public void makeRequest(){
		// The runnable is run at once on the calling thread; it is handed to the listener as well.
		RequestDispatcher.RequestRunnable request = new RequestDispatcher.RequestRunnable() {
			@Override
			public void run() {
				// The subscription is kept so onDestroy can cancel it.
				compositeSubscriptionShareAlbum.add(App.getSelleviaService(ShareActivityAlbums.this).getGalleriesList(
						-1, -1L, new PagerData(currentAlbumsPage, 15), new GalleriesShareListener(this)));
			}
		};

		request.run();
	}

	private final class GalleriesShareListener extends RestObserver<GalleriesRequest.Result> {
		private final RequestDispatcher.RequestRunnable mRequestRunnable;

		public GalleriesShareListener(RequestDispatcher.RequestRunnable requestRunnable) {
			mRequestRunnable = requestRunnable;
		}
		@Override
		public void onError(Throwable e) {
			LogManager.e("Failed to get gallery list", e);
			toogleLoadingView(false);
		}

		@Override
		public void onNext(GalleriesRequest.Result wrapper) {
			toogleLoadingView(false);
			// Only a complete response with code 0 is processed; anything else is only logged and
			// the list stays as it is.
			if (wrapper.data != null && wrapper.data.modules != null && wrapper.data.modules.galleries != null) {
				if (wrapper.code == 0) {
					if (wrapper.data != null && wrapper.data.modules.galleries != null) {
						// The total is taken before the entry with id -1 is removed below.
						allAlbumsCount = wrapper.data.modules.galleries.count;
						for (int i = 0; i < wrapper.data.modules.galleries.albums.size(); i++) {
							// Only the first album with id -1 is removed, because of the break,
							// and the response count is lowered by one.
							if (wrapper.data.modules.galleries.albums.get(i).getIdGallery() == -1) {
								wrapper.data.modules.galleries.albums.remove(i);
								wrapper.data.modules.galleries.count--;
								break;
							}
						}

						int loadedAlbums = wrapper.data.modules.galleries.albums.size();

						if (!TextUtils.isEmpty(wrapper.data.modules.galleries.emptyText)) {
                            emptyAlbumText.setText(wrapper.data.modules.galleries.emptyText);
						}

                        // Uses the lowered count; example: a response whose only album has id -1
                        // drops to 0, so the empty text shows and the page does not advance.
                        if (wrapper.data.modules.galleries.count > 0) {
                            actualCountOfLoadedAlbums += loadedAlbums;
                            albumsAdapter.addAll(wrapper.data.modules.galleries.albums);
                            albumsAdapter.notifyDataSetChanged();
							albumsRecyclerView.refreshDrawableState();
                            toogleLoadingView(false);
                            // The next request asks for the following page.
                            currentAlbumsPage++;
                            emptyAlbumText.setVisibility(View.GONE);
                        } else {
                            emptyAlbumText.setVisibility(View.VISIBLE);
                        }

					}
				} else {
					LogManager.e("GalleriesRequest result is wrong");
				}
			} else {
				LogManager.e("Neuplna odpoved zo servera");
			}
			
		}
	}

	/**
	 * Long-poll events are overridden with empty bodies, so this screen ignores them.
	 */
	@Override
	public void onLongPollRead(LongPollRequest.NotifyReadData data) {}

	@Override
	public void onLongPollNewMessage(LongPollRequest.NewRpData data) {}

	@Override
	public void onLongPollTotalRpCount(int count) {}

	@Override
	public void onLongPollStartTyping(long senderId) {}

	@Override
	public void onLongPollVisitsCount(int newVisits) {}

	@Override
	public void onLongPollFriendsCountChange(LongPollRequest.FriendsCountData countData) {}

	@Override
	public void onLongPollMeetingCountChange(LongPollRequest.MeetingCountData countData) {}

	@Override
	public void onLongPollLongpollStateChange(boolean connected) {}

	@Override
	public void onLongPollConnectivityChange(boolean connected) {}

	@Override
	public void onLongPollFriendOnline(int onLineType) {}

	@Override
	public void onLongPollRpAttachmentAllowed(long idThread) {}
}
