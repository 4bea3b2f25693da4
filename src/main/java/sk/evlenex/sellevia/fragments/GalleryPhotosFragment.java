/*
 * Shows one photo album as a paged grid: photos are fetched from the server in pages of
 * MAX_PER_PAGE as grid cells are bound. The owner can add, download, move and delete photos
 * through a contextual action mode. Loaded pages live in mLoadedPictures, keyed by zero-based page
 * index. The adapter holds only dummy entries that size the grid to the album's total, plus an
 * optional leading add-photo cell for the signed-in user's own album. Page requests are
 * de-duplicated by a composite key, queued in a SizedStack and started while fewer than three are
 * in flight; GalleryListener stores each result and frees its slot. Deletes and moves update the
 * grid at once from a copy of the loaded pages and restore that copy if the server call fails,
 * while onStop parks the pages in an app-wide LRU cache for a later restore.
 */
package sk.evlenex.sellevia.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.LruCache;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inloop.azetlogin.retrofit.RestObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.PictureFullActivity;
import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.theme.ThemeRefresher;
import sk.evlenex.sellevia.common.IBaseFragment;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.PhotoID;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.fragments.dialogs.PhotoChooserDialogFragment;
import sk.evlenex.sellevia.permissions.PermissionsHandler;
import sk.evlenex.sellevia.permissions.PermissionsUtil;
import sk.evlenex.sellevia.rest.galleries.GalleryPhotoDeleteRequest;
import sk.evlenex.sellevia.rest.galleries.GalleryPhotoMoveRequest;
import sk.evlenex.sellevia.rest.galleries.GalleryRequest;
import sk.evlenex.sellevia.rest.model.GalleryData;
import sk.evlenex.sellevia.rest.model.PagerData;
import sk.evlenex.sellevia.rest.model.PhotoData;
import sk.evlenex.sellevia.rest.profile.UploadProfilePhotoRequest;
import sk.evlenex.sellevia.rest.profile.UserProfileRequest;
import sk.sellevia.R;

/**
 * Implements ISimpleDialogListener so the delete confirmation dialog reports its button clicks
 * back here with REQUEST_CODE_DIALOG_DELETE.
 */
public class GalleryPhotosFragment extends AbstractContentFragment implements IBaseFragment, ISimpleDialogListener {

	public static final String BUNDLE_GALLERY_ID = "gallery_id";
	public static final String BUNDLE_GALLERY_NAME = "gallery_name";
	public static final String BUNDLE_GALLERY_TYPE = "gallery_type";
	public static final String BUNDLE_USER_ID = "user_id";
	public static final String BUNDLE_SESSION_ID = "session_id";
	public static final String BUNDLE_GALLERY_TITLE = "gallery_title";
	/**
	 * Name of the app data cache whose LRU map holds the loaded photo pages between onStop and the
	 * next restore; its keys are zero-based page indexes.
	 */
	private final static String CACHE_PHOTOS_KEY = GalleryPhotosFragment.class.getName() + "_Photos";

	/**
	 * Page size for every gallery request and for all index arithmetic: a flat photo index i
	 * belongs to page i / 32 at offset i % 32, e.g. index 70 is page 2, offset 6.
	 */
	public static final int MAX_PER_PAGE = 32;

	private static final String BUNDLE_INT_CATEGORY_ID = "BUNDLE_INT_CATEGORY_ID";
	private static final String BUNDLE_INT_ORDER = "BUNDLE_INT_ORDER";
	private static final String BUNDLE_INT_PERMISSION = "BUNDLE_INT_PERMISSION";
	private static final String BUNDLE_INT_ALBUM_COUNT = "BUNDLE_INT_ALBUM_COUNT";
	/**
	 * Total photo count written to the arguments by savePhotosInCache and read back in onCreate,
	 * so the grid can be sized before the first page arrives.
	 */
	private static final String BUNDLE_INT_TOTAL_COUNT = "BUNDLE_INT_TOTAL_COUNT";
	/**
	 * Key both for the saved-state array of ids pending deletion and for the shared activity
	 * bundle entry that carries ids deleted on the profile photo detail screen.
	 */
	public static final String STATE_LONG_ARRAY_DELETE_IDS = "STATE_LONG_ARRAY_DELETE_IDS";
	private static final String STATE_CHECKED_ITEMS = "STATE_CHECKED_ITEMS";
	private static final String STATE_BOOLEAN_ACTION_MODE = "STATE_BOOLEAN_ACTION_MODE";
	private static final int REQUEST_CODE_DIALOG_DELETE = 1;
	private static final int REQUEST_CODE_DIALOG_MOVE = 2;
	public static final String USER_PROFILE_PHOTO = "USER_PROFILE_PHOTO";
	public static final String USER_SEX = "USER_SEX";
	public static final String USER_NICK = "USER_NICK";
	public static final String PROFILE_PHOTOS_COUNT = "PHOTOS_COUNT";
	/**
	 * Argument flag set before opening the profile photo detail screen; onResume uses it to check,
	 * once, for deletions made there.
	 */
	public final static String PROFILE_PHOTO_DETAIL_CHECK = "PROFILE_PHOTO_DETAIL_CHECK";
	private static final String BUNDLE_LOADED_URLS = "loaded_urls";
	private static final String BUNDLE_TITLE_COUNTER = "title_counter";
	/**
	 * When this argument key is present, onStop has parked pages in the LRU cache and they still
	 * need to be loaded back.
	 */
	public static final String BUNDLE_LOADED_PHOTOS_PAGING = "BUNDLE_LOADED_PHOTOS_PAGING";
	public static final long REVEAL_ANIMATION_DURATION = 300;

	private View mBottomPanel;
	private View mEmptyView;
	private GridView mLstPhotos;
	private PhotosAdapter mAdapter;
	/**
	 * Ids of the photos the pending delete or move acts on; set from the checked ids when the
	 * action is chosen and cleared when a request finishes or fails.
	 */
	private long[] mIndexesToDelete;
	/**
	 * Album photo count used to size the adapter after restoring cached pages and passed to the
	 * profile photo detail screen; zero means nothing is known yet.
	 */
	private int mTotalCount;
	/**
	 * Pending page requests; only the newest few are kept, see SizedStack.push.
	 */
	final SizedStack<GalleryRunnable> mGalleryRequestsQueue = new SizedStack<GalleryRunnable>(3);

	private ActionMode mMode;
	/**
	 * Ids of the photos selected in action mode; selectedPhotosUriList holds the matching
	 * PhotoData objects used for downloading.
	 */
	private final HashSet<Long> mCheckedIds = new HashSet<>();
	private final ArrayList<PhotoData> selectedPhotosUriList = new ArrayList<>();

	/**
	 * Loaded pages keyed by zero-based page index; grid cells read their photos from here, not
	 * from the adapter's own list.
	 */
	private HashMap<Integer, ArrayList<PhotoData>> mLoadedPictures = new HashMap<>();
	/**
	 * Keys of page requests that have been sent and not yet answered; fireOffRequests starts no
	 * new request while three are listed.
	 */
	private ArrayList<String> requestsInExecution = new ArrayList<>();
	/**
	 * Holds the subscriptions of page requests so onStop can unsubscribe them all; onStart
	 * replaces it, because an unsubscribed CompositeSubscription immediately unsubscribes anything
	 * added later.
	 */
	private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

	/**
	 * Visit count from the last loaded page, shown in the bottom counter text.
	 */
	private int mVisitsCount;
	private TextView mTxtGalleryCounter;

	private PhotoChooserDialogFragment photoChooserDialog;
	private View mGalleryCabInfo;
	/**
	 * Set from outside through setRunTakePhoto; onResume then runs the camera flow once.
	 */
	private boolean runTakePhoto = false;
	Toolbar toolbar;
	View baseView;

	/**
	 * Builds the arguments for an album. An idUser of -1 is treated throughout as the signed-in
	 * user's own album, which enables editing, deleting and the add-photo cell.
	 */
	public static Bundle newArgs(long idGallery, int type, int idUser, long idSession, String title, String galleryName, int order, int categoryId, int permission, int albumCount) {
		final Bundle b = new Bundle();
		b.putLong(BUNDLE_GALLERY_ID, idGallery);
		b.putInt(BUNDLE_GALLERY_TYPE, type);
		b.putInt(BUNDLE_USER_ID, idUser);
		b.putLong(BUNDLE_SESSION_ID, idSession);
		b.putString(BUNDLE_GALLERY_TITLE, title);
		b.putString(BUNDLE_GALLERY_NAME, galleryName);
		b.putInt(BUNDLE_INT_CATEGORY_ID, categoryId);
		b.putInt(BUNDLE_INT_ORDER, order);
		b.putInt(BUNDLE_INT_PERMISSION, permission);
		b.putInt(BUNDLE_INT_ALBUM_COUNT, albumCount);

		return b;
	}

	/**
	 * Same as the full variant with an album count of -1, so action mode offers no move action,
	 * which needs more than one album.
	 */
	public static Bundle newArgs(long idGallery, int type, int idUser, long idSession, String title, String galleryName, int order, int categoryId, int permission) {
		final Bundle b = newArgs(idGallery, type, idUser, idSession, title, galleryName, order, categoryId, permission, -1);
		return b;
	}

	/**
	 * Variant for a profile photo album that also stores the owner's photo, sex, nick and profile
	 * photo count from the nested user profile of the response; userData and its nested fields
	 * must be non-null.
	 */
	public static Bundle newArgs(UserProfileRequest.Result userData, long idGallery, int type, int idUser, long idSession, String title, String galleryName, int order, int categoryId,
															 int permission, int albumCount) {
		final Bundle b = newArgs(idGallery, type, idUser, idSession, title, galleryName, order, categoryId, permission, -1);
		b.putSerializable(USER_PROFILE_PHOTO, userData.data.modules.userProfile.userFull.getPhoto());
		b.putInt(USER_SEX, userData.data.modules.userProfile.userFull.getSex());
		b.putInt(PROFILE_PHOTOS_COUNT, userData.data.modules.userProfile.userFull.getProfilePhotoCount());
		b.putString(USER_NICK, userData.data.modules.userProfile.userFull.getNick());

		return b;
	}

	/**
	 * Stores the same profile extras from plain values, for callers that already hold the user's
	 * photo, sex, nick and photo count.
	 */
	public static Bundle newArgs(long idGallery, int type, int idUser, long idSession, String title, String galleryName, int order, int categoryId, int permission, int photosCount, int sex,
															 String userNick, Photo userPhoto) {
		final Bundle b = newArgs(idGallery, type, idUser, idSession, title, galleryName, order, categoryId, permission, -1);
		b.putSerializable(USER_PROFILE_PHOTO, userPhoto);
		b.putInt(USER_SEX, sex);
		b.putInt(PROFILE_PHOTOS_COUNT, photosCount);
		b.putString(USER_NICK, userNick);

		return b;
	}

	/**
	 * Picks the delete confirmation text by count, with separate strings for one, two to four, and
	 * any other count, e.g. 3 uses photos_delete_234 and 7 uses photos_delete_5x.
	 */
	private static String getDeleteMessage(Resources res, int count) {
		switch (count) {
			case 1:
				return res.getString(R.string.photos_delete_1);
			case 2:
			case 3:
			case 4:
				return res.getString(R.string.photos_delete_234, count);
			default:
				return res.getString(R.string.photos_delete_5x, count);
		}
	}

	/**
	 * Same three-way split as getDeleteMessage, for the action mode title; a count of zero falls
	 * to the default string.
	 */
	private static String getSelectionMessage(Resources res, int count) {
		switch (count) {
			case 1:
				return res.getString(R.string.photos_selected_1, count);
			case 2:
			case 3:
			case 4:
				return res.getString(R.string.photos_selected_234, count);
			default:
				return res.getString(R.string.photos_selected_05x, count);
		}
	}

	/**
	 * Returns -1 when no user id was passed, which marks the signed-in user's own album.
	 */
	private int getUserId() {
		return getArguments().getInt(BUNDLE_USER_ID, -1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The add-photo placeholder cell is shown only for the user's own album.
		mAdapter = new PhotosAdapter(getActivity(), getUserId() == -1);
		// Zero unless a previous onStop stored the count in the arguments.
		mTotalCount = getArguments().getInt(BUNDLE_INT_TOTAL_COUNT, 0);
		Log.d("LRU_CACHE", "onCreate");

		// Restores the selection and pending delete ids after recreation, and restarts action mode
		// if it was active so the selection stays visible.
		if (savedInstanceState != null) {
			mIndexesToDelete = savedInstanceState.getLongArray(STATE_LONG_ARRAY_DELETE_IDS);
			long[] aIds = savedInstanceState.getLongArray(STATE_CHECKED_ITEMS);
			for (int i = 0; i < aIds.length; i++) {
				mCheckedIds.add(aIds[i]);
			}

			if (savedInstanceState.getBoolean(STATE_BOOLEAN_ACTION_MODE)) {
				mMode = ((AppCompatActivity) getActivity()).startSupportActionMode(mActionCallBack);
				refreshContextTitle();
			}
		}
		// When opened from a share, the chooser dialog is shown at once; startPhotosUpload removes
		// the flag so this happens only once.
		if(getArguments().getBoolean("SHARE_ALBUM")){
			startPhotosUpload();
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// Loads pages parked by onStop before refreshing, so the grid redraws with cached photos
		// instead of requesting them again.
		loadPhotosFromCache();
		refreshList();
	}

	/**
	 * Opens the photo chooser pre-filled with the shared URIs: the profile photo chooser when the
	 * shared album type is 1, the gallery chooser otherwise.
	 */
	private void startPhotosUpload() {
		ArrayList<String> arguments = getArguments().getStringArrayList("SHARE_URI");
		int albumType = getArguments().getInt("SHARE_ALBUM_TYPE");
		PhotoChooserDialogFragment.PhotoChooserType photoChooserType = PhotoChooserDialogFragment.PhotoChooserType.Gallery;
		if(albumType == 1){
			photoChooserType = PhotoChooserDialogFragment.PhotoChooserType.ProfilePhoto;
		}

		// Removes any chooser dialog still attached under the same tag before a new one is shown.
		resetPhotoChooserDialog();
		photoChooserDialog = PhotoChooserDialogFragment.newInstance(photoChooserType, this, null, getArguments().getLong(BUNDLE_GALLERY_ID, -1));
		photoChooserDialog.getArguments().putBoolean("SHARE_ALBUM", true);
		photoChooserDialog.getArguments().putStringArrayList("SHARE_URI", arguments);
		photoChooserDialog.setTargetFragment(this, 1);
		photoChooserDialog.show(getActivity().getSupportFragmentManager(), "TAG_PHOTOCHOOSER_DIALOG");
		// Removed so that a later onCreate with the same arguments does not open the chooser
		// again.
		getArguments().remove("SHARE_ALBUM");
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a move, all loaded pages are dropped, page 0 is requested again, and the app cache
		// is told that the albums changed.
		if (requestCode == REQUEST_CODE_DIALOG_MOVE) {
			mAdapter.clear();
			mLoadedPictures.clear();
			makeRequest(0);
			if (getActivity() != null) {
				App.getGlobalCache(getActivity()).setNeedUpdateMyAlbums(true);
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		final Activity a = getActivity();

		if (null == a) {
			return;
		}
		SignedSelleviaUser user = SignedSelleviaUser.get(getActivity());

		// Own albums get an edit action; other users' albums get a report action, which is not
		// added when the id equals the signed-in user's id.
		if (getUserId() == -1) {
			menu.add(1, R.id.menu_album_settings, 2, getString(R.string.ab_action_edit_album)).setIcon(sk.evlenex.sellevia.pokecui.R.drawable.ic_edit_black_24dp).setShowAsAction(2);
		} else {
			if (getUserId() != user.getUserId()) {
				menu.add(1, R.id.menu_album_report, 2, getString(R.string.ab_action_report_album)).setIcon(R.drawable.ic_report_orange).setShowAsAction(2);
			}
		}


	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Selection and pending delete ids go into saved state; the photo pages themselves are
		// kept through savePhotosInCache instead.
		outState.putLongArray(STATE_CHECKED_ITEMS, extractIntArray(mCheckedIds));
		outState.putBoolean(STATE_BOOLEAN_ACTION_MODE, (mMode != null));
		if (mIndexesToDelete != null) {
			outState.putLongArray(STATE_LONG_ARRAY_DELETE_IDS, mIndexesToDelete);
		}
	}

	/**
	 * Parks the loaded pages: the page keys, counter text and total count go into the arguments,
	 * and each page list goes into the LRU cache. It must run after onCreateView, since it reads
	 * the counter view. mLoadedPictures is emptied afterwards, so pages not recovered from the
	 * cache are fetched again when their cells are bound.
	 */
	private void savePhotosInCache() {
		ArrayList<Integer> pageList = new ArrayList<>(mLoadedPictures.keySet());
		getArguments().putIntegerArrayList(BUNDLE_LOADED_PHOTOS_PAGING, pageList);
		getArguments().putString(BUNDLE_TITLE_COUNTER, mTxtGalleryCounter.getText().toString());
		getArguments().putInt(BUNDLE_INT_TOTAL_COUNT, mTotalCount);
		// The cache is emptied first, so only this visit's pages are stored under the shared key.
		App.getsInstance().dataCache().lruCache(CACHE_PHOTOS_KEY, Integer.class, ArrayList.class).evictAll();
		for (Integer page : pageList) {
			ArrayList<PhotoData> photoList = mLoadedPictures.get(page);
			App.getsInstance().dataCache().lruCache(CACHE_PHOTOS_KEY, Integer.class, ArrayList.class).put(page, photoList);
		}
		mLoadedPictures.clear();
	}

	/**
	 * Rebuilds mLoadedPictures from the LRU cache for the page keys stored in the arguments. Pages
	 * the cache has already evicted are skipped and are requested again when shown. The key is
	 * removed so the restore happens once; without stored keys, the cache entry is dropped
	 * instead.
	 */
	private void loadPhotosFromCache() {
		if (getArguments() != null && getArguments().containsKey(BUNDLE_LOADED_PHOTOS_PAGING)) {
			ArrayList<Integer> pageList = getArguments().getIntegerArrayList(BUNDLE_LOADED_PHOTOS_PAGING);
			mLoadedPictures.clear();
			LruCache<Integer, ArrayList> photoList = App.getsInstance().dataCache().lruCache(CACHE_PHOTOS_KEY, Integer.class, ArrayList.class);
			for (Integer page : pageList) {
				ArrayList<PhotoData> photoData = photoList.get(page);
				if (photoData != null) {
					mLoadedPictures.put(page, photoData);
				}
			}
			getArguments().remove(BUNDLE_LOADED_PHOTOS_PAGING);
			// Resizes the adapter to the saved total so the grid has its full length before any
			// new response.
			mAdapter.setTotalCount(mTotalCount);
		} else {
			App.getsInstance().dataCache().clearByKey(CACHE_PHOTOS_KEY);
		}
	}

	/**
	 * Copies the set into a long array in the set's iteration order, which a HashSet does not fix.
	 */
	private long[] extractIntArray(HashSet<Long> aIds) {
		long[] ids = new long[aIds.size()];
		int i = 0;
		for (final Long id : aIds) {
			ids[i++] = id;
		}
		return ids;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		baseView = inflater.inflate(R.layout.gallery_photos, container, false);
		mLstPhotos = baseView.findViewById(R.id.photos_grid);

		setToolbar(baseView);
		mEmptyView = baseView.findViewById(android.R.id.empty);

		// Chooses the empty-album text from the album's permission value, read with a default of
		// 1.
		int emptyTextRes = 0;
		switch (getArguments().getInt(BUNDLE_INT_PERMISSION, 1)) {
			case 1:
				emptyTextRes = R.string.gallery_empty_public;
				break;
			case 2:
				emptyTextRes = R.string.gallery_empty_friends;
				break;
			case 3:
				emptyTextRes = R.string.gallery_empty_private;
				break;
			case 5:
				emptyTextRes = R.string.gallery_empty_password;
				break;
			default:
				break;
		}
		((TextView) mEmptyView.findViewById(R.id.empty_text)).setText(Html.fromHtml(getString(emptyTextRes)));


		mBottomPanel = baseView.findViewById(R.id.gallery_bottom_panel);

		mTxtGalleryCounter = (TextView) baseView.findViewById(R.id.galleries_counter);

		mGalleryCabInfo = baseView.findViewById(R.id.galleries_cab_info);
		// If action mode survived recreation (restarted in onCreate), the bottom hint replaces the
		// counter again.
		if (mMode != null) {
			showCabInfoBottom(true);
		}

		mLstPhotos.setEmptyView(baseView.findViewById(android.R.id.empty));
		mLstPhotos.setAdapter(mAdapter);

		// The empty view's add button is wired only for the signed-in user's own album, whether
		// that album was passed as -1 or as the user's own id.
		if (SignedSelleviaUser.get(getActivity()).getUserId() == getUserId() || getUserId() == -1) {
			mEmptyView.findViewById(R.id.add_photos).setOnClickListener(view -> {
				if(getArguments().getInt(BUNDLE_GALLERY_TYPE) == GalleryData.TYPE_PROFILE_PHOTO){
					launchPhotoChooser(null);
				} else {
                    launchPhotoChooser();
                }
			});
		}

		// Positions include the placeholder cell when it is present, so the photo index is
		// position minus one; e.g. position 33 with the placeholder is index 32, the first photo
		// of page 1.
		mLstPhotos.setOnItemClickListener((parent, view, position, id) -> {
			// Tapping the placeholder opens a chooser only outside action mode.
			if (mAdapter.hasPlaceHolder() && position == 0) {
				if (mMode == null) {
					if (getArguments().getInt(BUNDLE_GALLERY_TYPE) == GalleryData.TYPE_PROFILE_PHOTO) {
						launchPhotoChooser(null);
					} else {
						launchPhotoChooser();
					}
				}
			} else {
				int index = position;

				if (mAdapter.hasPlaceHolder()) {
					index--;
				}

				int pageIndex = index / MAX_PER_PAGE;

				// In action mode a tap toggles the selection: remove returns false for an
				// unselected id, which is then added. A tap on a cell whose page is not loaded yet
				// changes nothing but still refreshes.
				if (mMode != null) {
					PhotoData photoData = getItem(index);
					if (photoData != null) {
						if (!mCheckedIds.remove(photoData.getIdPhoto())) {
							mCheckedIds.add(photoData.getIdPhoto());
							selectedPhotosUriList.add(photoData);
						} else {
							selectedPhotosUriList.remove(photoData);
						}
					}

					disableActionDeleteIfNeeded();
					refreshContextTitle();
					refreshList();
				} else if (getArguments().getInt(BUNDLE_GALLERY_TYPE) != GalleryData.TYPE_PROFILE_PHOTO) {
					final Bundle args = new Bundle();
					args.putInt(BUNDLE_USER_ID, getArguments().getInt(BUNDLE_USER_ID));
					args.putLong(BUNDLE_GALLERY_ID, getArguments().getLong(BUNDLE_GALLERY_ID));
					args.putLong(BUNDLE_SESSION_ID, getArguments().getLong(BUNDLE_SESSION_ID));
					args.putString(BUNDLE_GALLERY_NAME, getArguments().getString(BUNDLE_GALLERY_NAME));

					App.getGlobalCache(getActivity()).loadedPictures = mLoadedPictures;
					startActivity(PictureFullActivity.newIntent(getActivity(), new PagerData(pageIndex + 1, MAX_PER_PAGE), args, index, mAdapter.getTotalCount()));
				} else {
					// Profile photo albums open the detail fragment instead, with a copy of the
					// loaded pages. For the own album the signed-in user's photo is passed,
					// otherwise the photo from the arguments. Nothing happens while the total
					// count is still zero.
					if (mTotalCount != 0) {
						SignedSelleviaUser user = SignedSelleviaUser.get(getActivity());
						int userId = getArguments().getInt(BUNDLE_USER_ID);
						Photo userProfilePhoto = getArguments().getParcelable(USER_PROFILE_PHOTO);
						int sex = getArguments().getInt(USER_SEX);
						String nick = getArguments().getString(USER_NICK);
						Photo photo;
						if (userId == -1 || userId == user.getUserId()) {
							photo = user.getUserPhoto();
						} else {
							photo = userProfilePhoto;
						}
						// Tells onResume to look for ids deleted on the detail screen when this
						// fragment comes back.
						getArguments().putBoolean(PROFILE_PHOTO_DETAIL_CHECK, true);
						HashMap<Integer, ArrayList<PhotoData>> loadedPicturesBackup = makeDefensiveDataCopy();

						int photosCount = mTotalCount;
						Fragment f = new ProfilPhotoDetailFragment();
						f.setArguments(ProfilPhotoDetailFragment.newArgs(userId, sex, nick, photosCount, index, photo, loadedPicturesBackup));
						Util.switchToFragment(getActivity().getSupportFragmentManager(), f);
					}
				}
			}
		});

		// A long press selects the photo and starts action mode if needed; a new action mode
		// starts from an empty download list. Returning true consumes the press, so no click
		// follows it.
		mLstPhotos.setOnItemLongClickListener((parent, view, position, id) -> {
			int ownUserId = getUserId();
			if (mAdapter.hasPlaceHolder() && position == 0) {
				return true;
			}
			int index = position;

			if (mAdapter.hasPlaceHolder()) {
				index--;
			}
			PhotoData photoData = getItem(index);
			if (photoData != null) {
				if (mMode == null) {
					selectedPhotosUriList.clear();
				}
				mCheckedIds.add(photoData.getIdPhoto());
				selectedPhotosUriList.add(photoData);
			}
			if (mMode == null) {
				showCabInfoBottom(true);
				mMode = ((AppCompatActivity) getActivity()).startSupportActionMode(mActionCallBack);
			}

			disableActionDeleteIfNeeded();
			refreshContextTitle();
			refreshList();

			return true;
		});

		// Counter text saved by savePhotosInCache, or null on a first visit until a page arrives.
		mTxtGalleryCounter.setText(getArguments().getString(BUNDLE_TITLE_COUNTER));
		// Page 0 is requested only if it is not loaded already, e.g. restored from the cache;
		// later pages are requested by the adapter as their cells are bound.
		if (mLoadedPictures == null || !mLoadedPictures.containsKey(0)) {
			makeRequest(0);
		}

		if (getActivity() instanceof ProfilActivity) {
			((ThemeRefresher) getActivity()).setDefaultTheme();
		}

		return baseView;
	}

	private void setToolbar(View v){
		// Takes the toolbar from the hosting activity rather than from this fragment's layout, and
		// makes its back arrow act like the system back.
		toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back_black);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only a granted read-storage permission is forwarded, and only to a chooser dialog this
		// fragment has opened.
		if (PermissionsHandler.permissionGranted(permissions, grantResults)) {
			if (requestCode == PermissionsUtil.READ_EXTERNAL_STORAGE) {
				if (photoChooserDialog != null) {
					photoChooserDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
				}
			}
		}
	}

	private void setTopMarginToLayout(View layout, int height) {
		// The coloured top margin is applied only when getNameCurrentClass matches ProfilActivity.
		if (getNameCurrentClass().equals(ProfilActivity.class.getName())) {
			Util.setTopMarginForContent(layout, new ColorDrawable(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.primary)), height, (AppCompatActivity) getActivity());
		}
	}


	/**
	 * Switches the shared bottom area between the action-mode hint and the photo counter. The hint
	 * wording depends on the album type and on whether the album is the user's own.
	 */
	private void showCabInfoBottom(boolean show) {
		if (getArguments().getInt(BUNDLE_GALLERY_TYPE) == GalleryData.TYPE_PROFILE_PHOTO) {
			if (getUserId() == -1) {
				((TextView) mGalleryCabInfo).setText("Označené fotky môžeš stiahnuť alebo zmazať.");
			} else {
				((TextView) mGalleryCabInfo).setText("Označené fotky môžeš stiahnuť.");
			}
		} else {
			if (getUserId() == -1) {
				((TextView) mGalleryCabInfo).setText("Stiahni, presuň alebo zmaž.");
			} else {
				((TextView) mGalleryCabInfo).setText("Označené fotky môžeš stiahnuť.");
			}
		}
		mGalleryCabInfo.setVisibility(show ? View.VISIBLE : View.GONE);
		mTxtGalleryCounter.setVisibility(show ? View.GONE : View.VISIBLE);
	}

	/**
	 * Maps a flat photo index to its page and offset, e.g. index 70 is page 2, offset 6. It
	 * returns null when that page is not loaded or the offset is past its end.
	 */
	private PhotoData getItem(int position) {
		int pageIndex = position / MAX_PER_PAGE;
		ArrayList<PhotoData> photoDataList = mLoadedPictures.get(pageIndex);
		if (photoDataList != null) {
			int index = position - pageIndex * MAX_PER_PAGE;
			if (index >= 0 && index < photoDataList.size()) {
				return photoDataList.get(index);
			}
		}
		return null;
	}

	private void launchPhotoChooser() {
		resetPhotoChooserDialog();
		// Gallery chooser for this album's id, with this fragment as target so its results come
		// back here.
		photoChooserDialog = PhotoChooserDialogFragment.newInstance(PhotoChooserDialogFragment.PhotoChooserType.Gallery, this, null, getArguments().getLong(BUNDLE_GALLERY_ID, -1));
		photoChooserDialog.setTargetFragment(this, 1);
		photoChooserDialog.show(getActivity().getSupportFragmentManager(), "TAG_PHOTOCHOOSER_DIALOG");
	}

	/**
	 * Updates the action mode title with the selection count; deselecting the last photo ends
	 * action mode and clears the selection.
	 */
	private void refreshContextTitle() {
		if (mMode != null) {
			if (mCheckedIds.size() == 0) {
				if (mMode != null) {
					mMode.finish();
					destroyActionMode(mMode);
				}
			} else {
				mMode.setTitle(getSelectionMessage(getResources(), mCheckedIds.size()));
			}
		}
	}

	/**
	 * Collects each selected photo's getO link, skipping photos without one, and starts the
	 * download; if no photo has a link, an error is shown. Action mode ends either way.
	 */
	public void runDownloadPhotos() {
		ArrayList<String> urlList = new ArrayList<>();
		for (PhotoData photoData : selectedPhotosUriList) {
			if (photoData.getLinks().getO() != null) {
				urlList.add(photoData.getLinks().getO());
			}
		}
		if (urlList.size() == 0) {
			showPhotosDownloadErrorInfo();
		} else {
			Util.runDownloadingImages(getFragmentManager(), urlList, "foto_album_");
		}
		cancelCab();
	}

	/**
	 * Clears the pending flag, then either asks for the camera permission or, when it is already
	 * granted, asks the open chooser dialog to take a photo again.
	 */
	public void runTakePhotoDialog() {
		runTakePhoto = false;
		if (!PermissionsUtil.verifyPermissions(getActivity(), Manifest.permission.CAMERA)) {
			PermissionsUtil.askForPermission(getActivity(), new String[]{Manifest.permission.CAMERA}, PermissionsUtil.CAMERA_TAKE_PHOTO_ALBUM);
		} else if (photoChooserDialog != null) {
			photoChooserDialog.runTakePhotoAgain();
		}
	}

	public void setRunTakePhoto( boolean runTakePhoto){
		this.runTakePhoto = runTakePhoto;
	}

	/**
	 * The error text is singular when exactly one photo is selected and plural otherwise.
	 */
	private void showPhotosDownloadErrorInfo() {
		if (selectedPhotosUriList.size() == 1) {
			Util.makeCrouton(getActivity(), "Fotografiu nie je možné uložiť", Style.ALERT).show();
		} else {
			Util.makeCrouton(getActivity(), "Fotografie nie je možné uložiť", Style.ALERT).show();
		}
	}

	/**
	 * Removes the signed-in user's current profile photo from the selection and shows a toast. The
	 * method returns right after the removal, so the HashSet is not changed while the loop is
	 * still iterating it.
	 */
	private void checkAndRemoveProfilePhotoFromList() {
		Photo userPhoto = SignedSelleviaUser.get(getActivity()).getUserPhoto();
		if (userPhoto != null) {
			for (Long id : mCheckedIds) {
				if (id.longValue() == userPhoto.getId()) {
					Toast.makeText(getActivity(), "Aktuálnu profilovku nemôžeš zmazať", Toast.LENGTH_SHORT).show();
					mCheckedIds.remove(id);
					mAdapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}


	/**
	 * Sizes the grid only: its list holds dummy PhotoData entries, one per album photo plus the
	 * leading placeholder, while getView reads the real photos from mLoadedPictures by page. Two
	 * view types keep recycled cells either add cells or photo cells.
	 */
	private final class PhotosAdapter extends BaseAdapter {
		/**
		 * Dummy entries created by setTotalCount; their ids are -1 for the placeholder and 1 to n
		 * for photos, not real photo ids.
		 */
		private final ArrayList<PhotoData> data;
		private final LayoutInflater inflater;
		private final boolean hasAddPlaceholder;
		private final int VIEWTYPE_PLACEHOLDER = 0;
		private final int VIEWTYPE_ITEM = 1;
		/**
		 * Photo count last given to setTotalCount, without the placeholder.
		 */
		private int mTotalCount;

		private PhotosAdapter(final Context context, boolean addPlaceholder) {
			inflater = LayoutInflater.from(context);
			data = new ArrayList<>();
			hasAddPlaceholder = addPlaceholder;
		}

		public boolean hasPlaceHolder() {
			return hasAddPlaceholder;
		}

		public void clear() {
			data.clear();
		}

		public void addAll(final Collection<? extends PhotoData> result) {
			data.addAll(result);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public PhotoData getItem(final int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(final int position) {
			// Returns the dummy entry's id, or -1 for a position past the end.
			if (position < data.size()) {
				return data.get(position).getIdPhoto();
			}
			return -1;
		}

		@Override
		public int getViewTypeCount() {
			return hasAddPlaceholder ? 2 : 1;
		}

		@Override
		public int getItemViewType(int position) {
			// Position 0 is the add cell whenever the placeholder is enabled.
			return (hasAddPlaceholder && position == 0) ? VIEWTYPE_PLACEHOLDER : VIEWTYPE_ITEM;
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
			final int viewType = getItemViewType(position);

			final View contentView;

			// Inflates by view type only when there is no view to recycle; getItemViewType ensures
			// the grid hands back only views of the matching type.
			if (convertView == null) {
				if (viewType == VIEWTYPE_ITEM) {
					contentView = inflater.inflate(R.layout.item_gallery_photo, parent, false);
				} else {
					contentView = inflater.inflate(R.layout.item_add_picture, parent, false);
				}
			} else {
				contentView = convertView;
			}

			// Photo cell: shifts past the placeholder, finds the page, and shows the selection
			// overlay when the photo's id is checked.
			if (getItemViewType(position) == VIEWTYPE_ITEM) {
				int index = position;
				if (hasAddPlaceholder) {
					index--;
				}

				int pageIndex = index / MAX_PER_PAGE;
				ArrayList<PhotoData> photoDataList = mLoadedPictures.get(pageIndex);
				PhotoData photoData = null;
				final ImageView pImageView = (ImageView) contentView.findViewById(R.id.gallery_grid_image);

				View selector = contentView.findViewById(R.id.gallery_grid_image_selector);
				if (photoDataList != null) {
					int subindex = index - pageIndex * MAX_PER_PAGE;
					if (subindex >= 0 && subindex < photoDataList.size()) {
						photoData = photoDataList.get(subindex);
					} else {
						// An offset past the end of a loaded page gets a throwaway PhotoData with
						// an id derived from the current time.
						photoData = new PhotoData("", (int) System.currentTimeMillis(), null, false);
					}

					if (mCheckedIds.contains(photoData.getIdPhoto())) {
						selector.setVisibility(View.VISIBLE);
					} else {
						selector.setVisibility(View.INVISIBLE);
					}
				} else {
					selector.setVisibility(View.INVISIBLE);
				}
				String thumbnailLink = null;
				if (photoData != null && photoData.getLinks() != null) {
					thumbnailLink = photoData.getLinks().getM();
				}
				// A non-empty thumbnail link loads over a background placeholder and reveals the
				// image once it is ready; an empty link shows the error thumbnail.
				if (thumbnailLink != null) {
					if (!Util.isEmpty(thumbnailLink)) {
						Glide.with(getActivity()).load(thumbnailLink).
								listener(new RequestListener<Drawable>() {
									@Override
									public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
										return false;
									}

									@Override
									public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
										Util.showViewWithReveal(pImageView, REVEAL_ANIMATION_DURATION);
										return false;
									}
								}).
								placeholder(sk.evlenex.sellevia.pokecui.R.color.thumbnail_background).
								into(pImageView);
					} else {
						Glide.with(getActivity()).load(R.drawable.thumbnail_error).
								placeholder(R.drawable.thumbnail_error).
								into(pImageView);
					}
				} else {
					// page not loaded yet: show the background and request it
					Glide.with(getActivity()).load(sk.evlenex.sellevia.pokecui.R.color.thumbnail_background).
							placeholder(sk.evlenex.sellevia.pokecui.R.color.thumbnail_background).
							into(pImageView);
					// Repeated calls for the same page while its request is in flight return early
					// in makeRequest.
					makeRequest(pageIndex);
				}
			}

			return contentView;
		}

		public int getTotalCount() {
			return mTotalCount;
		}

		/**
		 * Rebuilds the dummy list, emptying it first. With the placeholder, a total of 5 gives 6
		 * entries: the first with id -1, the rest with ids 1 to 5. Removals and restores resize
		 * the grid through this method.
		 */
		public void setTotalCount(int totalCount) {
			data.clear();
			mTotalCount = totalCount;
			if (hasAddPlaceholder) {
				data.add(new PhotoData("", -1, null, false));
			}
			for (int i = 0; i < totalCount; i++) {
				data.add(new PhotoData("", i + 1, null, false));
			}
		}

	}

	@Override
	protected boolean shouldUnbindDrawables() {
		return false;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Content is hidden until a page response calls setContentShown(true), but only when there
		// is neither saved state nor parked pages.
		if (savedInstanceState == null && !getArguments().containsKey(BUNDLE_LOADED_PHOTOS_PAGING)) {
			setContentShown(false);
		}
	}

	public void setAlbumSettings(String title, int categoryId, int order, int permission) {
		// Updates the arguments after the album settings change, so the toolbar title in onResume
		// and the next settings screen use the new values.
		getArguments().putString(BUNDLE_GALLERY_NAME, title);
		getArguments().putInt(BUNDLE_INT_CATEGORY_ID, categoryId);
		getArguments().putInt(BUNDLE_INT_ORDER, order);
		getArguments().putInt(BUNDLE_INT_PERMISSION, permission);
	}

	public void setAlbumSettings(String title, long galleryId, int categoryId, int order, int permission) {
		getArguments().putString(BUNDLE_GALLERY_NAME, title);
		getArguments().putLong(BUNDLE_GALLERY_ID, galleryId);
		getArguments().putInt(BUNDLE_INT_CATEGORY_ID, categoryId);
		getArguments().putInt(BUNDLE_INT_ORDER, order);
		getArguments().putInt(BUNDLE_INT_PERMISSION, permission);
	}


	@Override
	public void onResume() {
		super.onResume();
		// Restores parked pages when onStop stored them and onViewStateRestored has not already
		// picked them up.
		if (getArguments().containsKey(BUNDLE_LOADED_PHOTOS_PAGING)) {
			loadPhotosFromCache();
			refreshList();

		}
		if (getActivity() != null) {
			// Applies deletions made on the profile photo detail screen. The ids come from the
			// activity's shared bundle, which is cleared so they are applied once, and they are
			// removed from the grid locally with no server call here.
			if (getArguments().getBoolean(PROFILE_PHOTO_DETAIL_CHECK, false)) {
				ArrayList<PhotoID> deleteIds = ((BaseActivity) getActivity()).getSharedBundle().getParcelableArrayList(STATE_LONG_ARRAY_DELETE_IDS);
				getArguments().putBoolean(PROFILE_PHOTO_DETAIL_CHECK, false);
				if (deleteIds != null && deleteIds.size() > 0) {
					((BaseActivity) getActivity()).removeDataFromSharedBundle(STATE_LONG_ARRAY_DELETE_IDS);
					mIndexesToDelete = new long[deleteIds.size()];
					for (int i = 0; i < mIndexesToDelete.length; i++) {
						mIndexesToDelete[i] = deleteIds.get(i).getPhotoID();
					}
					removePictures(mIndexesToDelete);
					App.getGlobalCache(getActivity()).setNeedUpdateMyAlbums(true);
					mIndexesToDelete = null;
				}
			}

			getActivity().supportInvalidateOptionsMenu();

			// The title comes from the arguments, which GalleryListener fills with the album title
			// when none was given.
			toolbar.setTitle(getArguments().getString(BUNDLE_GALLERY_NAME));
		}
		if(runTakePhoto){
			runTakePhotoDialog();
		}
		refreshList();
	}

	@Override
	public boolean onBackPressed() {
		return onFragmentSwitched();
	}

	@Override
	public boolean onFragmentSwitched() {
		// Ends action mode and clears the selection when leaving; the method returns false in
		// every case.
		if (mMode != null) {
			mMode.finish();
			showCabInfoBottom(false);
			mCheckedIds.clear();
			selectedPhotosUriList.clear();
		}
		return false;
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {

	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Confirmed delete: a copy of the loaded pages and the current cell count are kept, and
		// the photos leave the grid at once. The request goes to the profile photo service or the
		// gallery service by album type, and the listener restores the copy if the server refuses
		// or the call fails.
		if (requestCode == REQUEST_CODE_DIALOG_DELETE) {
			if (mIndexesToDelete == null) {
				return;
			}

			final HashMap<Integer, ArrayList<PhotoData>> loadedPicturesBackup = makeDefensiveDataCopy();
			final int previousItemCount = mAdapter.getCount();

			removePictures(mIndexesToDelete);
			App.getGlobalCache(getActivity()).setNeedUpdateMyAlbums(true);
			setAbLoaderVisible(true);
			if (getArguments().getInt(BUNDLE_GALLERY_TYPE) == GalleryData.TYPE_PROFILE_PHOTO) {
				if (mIndexesToDelete != null) {
					((App) getActivity().getApplicationContext()).getSelleviaAsyncService()
							.deleteProfilePhoto(mIndexesToDelete, new ProfilePhotoRemovedListener(loadedPicturesBackup, previousItemCount));
				}
			} else {
				App.getSelleviaService(getActivity()).removePhotosFromGallery(getArguments().getLong(BUNDLE_GALLERY_ID),
						mIndexesToDelete, new PhotoRemoveListener(loadedPicturesBackup, previousItemCount));
			}
		}
		// Runs on every positive click and ends action mode.
		cancelCab();
	}

	/**
	 * Copies the map and each page list but not the PhotoData objects, so later removals from the
	 * live lists leave the copy whole.
	 */
	private HashMap<Integer, ArrayList<PhotoData>> makeDefensiveDataCopy() {
		HashMap<Integer, ArrayList<PhotoData>> loadedPicturesBackup = new HashMap<>();
		for (Map.Entry<Integer, ArrayList<PhotoData>> entry : mLoadedPictures.entrySet()) {
			loadedPicturesBackup.put(entry.getKey(), new ArrayList<>(entry.getValue()));
		}
		return loadedPicturesBackup;
	}

	/** Puts back the pictures backed up before a move or delete that failed. */
	private void restorePictures(HashMap<Integer, ArrayList<PhotoData>> loadedPicturesBackup, int previousItemCount) {
		mLoadedPictures = loadedPicturesBackup;
		// previousItemCount was the adapter count including the placeholder, so the placeholder is
		// subtracted before resizing; e.g. 41 cells with the placeholder give a total of 40.
		mAdapter.setTotalCount(previousItemCount - (mAdapter.hasPlaceHolder() ? 1 : 0));
		refreshList();
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
	}

	/**
	 * Removes every loaded photo whose id is in indexes, counts the removals, then shrinks the
	 * grid by that many; e.g. 41 cells with the placeholder and 2 removals give a total of 38.
	 * Photos on pages not loaded yet are not found, so they are not counted.
	 */
	private void removePictures(long[] indexes) {
		int size = 0;
		for (ArrayList<PhotoData> photoDataList : mLoadedPictures.values()) {
			if (photoDataList == null) {
				continue;

			}
			Iterator<PhotoData> iterator = photoDataList.iterator();
			while (iterator.hasNext()) {
				PhotoData photoData = iterator.next();
				for (int i = 0; i < indexes.length; i++) {
					if (indexes[i] == photoData.getIdPhoto()) {
						iterator.remove();
						size++;
					}
				}
			}
		}
		int totalCount = mAdapter.getCount() - (mAdapter.hasPlaceHolder() ? 1 : 0) - size;
		mAdapter.setTotalCount(totalCount);
		// The counter text uses the new total; a total of 0 hides the bottom panel.
		refreshBottomText(totalCount);

		refreshList();
	}

	/**
	 * Requires action mode to be active; finishing it also runs destroyActionMode through the
	 * callback's onDestroyActionMode.
	 */
	private void cancelCab() {
		mMode.finish();
		mCheckedIds.clear();
		selectedPhotosUriList.clear();
		showCabInfoBottom(false);
	}

	/**
	 * Queues a request for a zero-based page; the server pager is 1-based, so page 2 here asks for
	 * page 3. The key joins the gallery id, the session id, the user id or -1, and the pager's
	 * hash code. A key that is already in flight is dropped at once.
	 */
	public void makeRequest(final int page) {
		if (getActivity() == null) {
			LogManager.e("Activity was null");
			return;
		}
		int idOponnent = getUserId();
		String hashCode =
				getArguments().getLong(BUNDLE_GALLERY_ID) + "" + getArguments().getLong(BUNDLE_SESSION_ID) + "" + (idOponnent > -1 ? idOponnent : -1) + "" +
						new PagerData(page + 1, MAX_PER_PAGE).hashCode();

		if (requestsInExecution.contains(hashCode)) {
			return;
		}
		GalleryRunnable runnable = new GalleryRunnable(hashCode) {

			@Override
			public void run() {
				// The runnable may run later, from fireOffRequests after another response, so it
				// checks again that the fragment is still attached.
				if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
					return;
				}
				if (requestsInExecution.contains(hashCode)) {
					return;//v queue sa mohol OPAKOVAT taky isty request
				}

				mCompositeSubscription.add(App.getSelleviaService(getActivity()).getPictureInGalleryList(
						getArguments().getLong(BUNDLE_GALLERY_ID), getArguments().getLong(BUNDLE_SESSION_ID),
						idOponnent > -1 ? idOponnent : -1, new PagerData(page + 1, MAX_PER_PAGE), getArguments().getInt(BUNDLE_GALLERY_TYPE),
						new GalleryListener(page, hashCode)));

				// Marked in flight after subscribing; GalleryListener removes the key when the
				// response or error arrives.
				requestsInExecution.add(hashCode);
			}
		};

		mGalleryRequestsQueue.push(runnable);
		fireOffRequests();
	}

	/**
	 * Starts queued requests that have not started yet and checks the in-flight count before each
	 * one; with two requests already in flight, only one more starts.
	 */
	private void fireOffRequests() {
		for (int i = 0; i < mGalleryRequestsQueue.size(); i++) {
			GalleryRunnable runnable = mGalleryRequestsQueue.get(i);
			if (!runnable.isInExecutor && requestsInExecution.size() < 3) {
				runnable.isInExecutor = true;
				runnable.run();
			}
		}
	}

	/**
	 * Action mode menu: download for any album, plus move (only with more than one album) and
	 * delete for the own album. Delete starts disabled, and disableActionDeleteIfNeeded enables it
	 * once a photo is selected.
	 */
	private final ActionMode.Callback mActionCallBack = new ActionMode.Callback() {
		// These constants are the menu item ids; disableActionDeleteIfNeeded finds the delete item
		// by the literal 1.
		private static final int ACTION_DELETE = 1;
		private static final int ACTION_MOVE = 2;
		private static final int ACTION_DOWNLOAD = 3;

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			boolean isMultipleAlbum = getArguments().getInt(BUNDLE_INT_ALBUM_COUNT) > 1;
			boolean isMyGallery = getUserId() == -1;

			MenuItem iMenuItemDownload = menu.add(0, ACTION_DOWNLOAD, 0, "Uložiť").
					setIcon(R.drawable.ic_file_download_white_36dp);

			if (isMyGallery) {

				if (isMultipleAlbum) {
					MenuItem iMenuItemMove = menu.add(0, ACTION_MOVE, 0, "Presunúť do iného albumu").setEnabled(isMultipleAlbum).
							setIcon(isMultipleAlbum ? R.drawable.ic_action_move : R.drawable.ic_action_move_disabled);
				}
				MenuItem iMenuItemDelete = menu.add(0, ACTION_DELETE, 0, "Zmazať").
						setIcon(R.drawable.ic_action_i_trash).setEnabled(false);

			}
			return true;
		}

		@Override
		public boolean onPrepareActionMode(final ActionMode pMode, final Menu pMenu) {
			// Returns false, so the menu built in onCreateActionMode is left as it is.
			return false;
		}

		@Override
		public void onDestroyActionMode(final ActionMode pMode) {
			destroyActionMode(pMode);
		}

		@Override
		public boolean onActionItemClicked(final ActionMode pMode, final MenuItem pItem) {
			// Every action needs at least one selected photo; with none, the click is consumed and
			// nothing happens.
			if (mCheckedIds.size() > 0) {
				if (pItem.getItemId() == ACTION_DELETE) {
					// Delete and move first drop the current profile photo from the selection; if
					// that empties the selection, action mode ends.
					checkAndRemoveProfilePhotoFromList();
					if (mCheckedIds.size() <= 0) {
						Toast.makeText(getActivity(), "Aktuálnu profilovku nemôžeš zmazať", Toast.LENGTH_SHORT).show();
						cancelCab();
						return false;
					}
					// The ids are fixed here; the confirmation dialog reports back to
					// onPositiveButtonClicked with REQUEST_CODE_DIALOG_DELETE.
					mIndexesToDelete = extractIntArray(mCheckedIds);
					SimpleDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager()).setMessage(getDeleteMessage(getResources(), mCheckedIds.size())).setTitle(mCheckedIds.size() > 1 ? "Zmazať fotky" : "Zmazať fotku").setPositiveButtonText(R.string.yes).
							setNegativeButtonText(R.string.no).setTargetFragment(GalleryPhotosFragment.this, REQUEST_CODE_DIALOG_DELETE).show();
				} else if (pItem.getItemId() == ACTION_MOVE) {

					checkAndRemoveProfilePhotoFromList();

					if (mCheckedIds.size() <= 0) {
						Toast.makeText(getActivity(), "Aktuálnu profilovku nemôžeš presúvať", Toast.LENGTH_SHORT).show();
						cancelCab();
						return false;
					}
					// onTargeAlbumSelected reads these ids when a target album is chosen; the
					// album list is opened with this fragment as its target.
					mIndexesToDelete = extractIntArray(mCheckedIds);
					Fragment fr = new GalleriesFragment();
					fr.setArguments(GalleriesFragment.newArgs(true, true, getArguments().getLong(BUNDLE_GALLERY_ID, -1)));
					fr.setTargetFragment(GalleryPhotosFragment.this, 0);
					Util.switchToFragment(getActivity().getSupportFragmentManager(), fr);

					cancelCab();
				} else if (pItem.getItemId() == ACTION_DOWNLOAD) {
					if (Util.isExternalStorageWritable()) {
						// The write-storage permission is requested only on API 32 and below; on
						// newer versions the download runs directly.
						if (Build.VERSION.SDK_INT <= 32 && !PermissionsUtil.verifyPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							PermissionsUtil.askForPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionsUtil.WES_SAVE_PHOTO_ALBUM);
						} else {
							runDownloadPhotos();
						}
					} else {
						showPhotosDownloadErrorInfo();
						cancelCab();
						return true;
					}
				}
			}
			return true;
		}
	};

	/**
	 * Shared cleanup when action mode ends. mMode is cleared only if it is the mode being
	 * destroyed, so an older mode that ends does not clear a newer mode's reference.
	 */
	private void destroyActionMode(final ActionMode pMode) {
		showCabInfoBottom(false);
		selectedPhotosUriList.clear();
		mCheckedIds.clear();

		if (pMode == mMode) {
			mMode = null;
		}

		refreshList();
	}

	private void launchPhotoChooser(String uri) {
		resetPhotoChooserDialog();
		// Profile photo chooser with the given URI and no album id; unlike launchPhotoChooser() it
		// sets no target fragment.
		photoChooserDialog = PhotoChooserDialogFragment.newInstance(PhotoChooserDialogFragment.PhotoChooserType.ProfilePhoto, this, uri, -1);
		photoChooserDialog.show(getActivity().getSupportFragmentManager(), "TAG_PHOTOCHOOSER_DIALOG");
	}

	private void resetPhotoChooserDialog() {
		if (photoChooserDialog != null) {
			Fragment prev = getFragmentManager().findFragmentByTag("TAG_PHOTOCHOOSER_DIALOG");
			if (prev != null) {
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.remove(prev);
				ft.commitAllowingStateLoss();
			}
		}
	}

	/**
	 * Moves the pending photos to the chosen album. The grid is updated at once from a backup,
	 * which is restored if the request fails or the server refuses. mIndexesToDelete must already
	 * be set by the move action.
	 */
	public void onTargeAlbumSelected(long targetId) {
		final HashMap<Integer, ArrayList<PhotoData>> loadedPicturesBackup = makeDefensiveDataCopy();
		final int previousItemCount = mAdapter.getCount();
		removePictures(mIndexesToDelete);
		setAbLoaderVisible(true);
		App.getSelleviaService(getActivity()).movePhotosFromGallery(getArguments().getLong(BUNDLE_GALLERY_ID), targetId,
				mIndexesToDelete, new RestObserver<GalleryPhotoMoveRequest.Result>() {
					@Override
					public void onError(Throwable e) {
						setAbLoaderVisible(false);
						if (getView() == null) {
							return;
						}

						// The error message is singular or plural by the number of pending ids.
						Util.showNetworkError((AppCompatActivity) getActivity(), null, e, mIndexesToDelete.length > 1 ? "Fotky sa nepodarilo presunúť" : "Fotku sa nepodarilo presunúť");
						restorePictures(loadedPicturesBackup, previousItemCount);
						mIndexesToDelete = null;
					}

					@Override
					public void onNext(GalleryPhotoMoveRequest.Result result) {
						setAbLoaderVisible(false);
						if (getView() == null) {
							return;
						}
						if (Util.logOfIfNeeded(result, getBaseActivity())) {
							return;
						}
						if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {

							Util.showNetworkError((AppCompatActivity) getActivity(), null, null, mIndexesToDelete.length > 1 ? "Fotky sa nepodarilo presunúť" : "Fotku sa nepodarilo presunúť");

							//fail, then return pictures backed up
							restorePictures(loadedPicturesBackup, previousItemCount);
							return;
						}

						removePictures(mIndexesToDelete);

						refreshList();
						Util.makeCrouton(getActivity(), mIndexesToDelete.length > 1 ? "Fotky boli úspešne presunuté" : "Fotka bola úspešne presunutá", Style.INFO).show();
						App.getGlobalCache(getActivity()).setNeedUpdateMyAlbums(true);
					}
				});
	}


	/**
	 * Notifies the grid and switches to the empty view when there are no photo cells: for the own
	 * album the placeholder alone (a count of 1) counts as empty, for other albums a count of 0.
	 */
	private void refreshList() {
		mAdapter.notifyDataSetChanged();
		boolean bEmptyListLayoutVisible = (mAdapter.getCount() < (getUserId() == -1 ? 2 : 1));
		mLstPhotos.setVisibility(bEmptyListLayoutVisible ? View.GONE : View.VISIBLE);
		mBottomPanel.setVisibility(bEmptyListLayoutVisible ? View.GONE : View.VISIBLE);
		mEmptyView.setVisibility(bEmptyListLayoutVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Writes the counter with word forms for one, two to four, and other counts, for both photos
	 * and visits; e.g. 3 photos and 12 visits use the two-to-four photo form and the other visit
	 * form. A count of 0 hides the bottom panel instead.
	 */
	private void refreshBottomText(int photosCount) {
		View baseRoot = getView();
		if (baseRoot == null) {
			return;
		}
		View txtCounter = baseRoot.findViewById(R.id.gallery_bottom_panel);

		if (txtCounter != null) {
			if (photosCount == 0) {
				txtCounter.setVisibility(View.GONE);
			} else {
				txtCounter.setVisibility(View.VISIBLE);

				String photoSuffix;
				if (photosCount == 1) {
					photoSuffix = "fotka";
				} else if (photosCount >= 2 && photosCount <= 4) {
					photoSuffix = "fotky";
				} else {
					photoSuffix = "fotiek";
				}

				String visitSuffix;
				if (mVisitsCount == 1) {
					visitSuffix = "návšteva";
				} else if (mVisitsCount >= 2 && mVisitsCount <= 4) {
					visitSuffix = "návštevy";
				} else {
					visitSuffix = "návštev";
				}
				mTxtGalleryCounter.setText(getResources().getString(R.string.gallery_counter, photosCount, mVisitsCount, photoSuffix, visitSuffix));
			}
		}
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int i = item.getItemId();

		// Home pops the back stack. Album settings opens the settings fragment with the current
		// argument values and this fragment as target. Report navigates to the report screen for
		// this album.
		if (i == android.R.id.home) {
			getActivity().getSupportFragmentManager().popBackStack();
			return true;
		} else if (i == R.id.menu_album_settings) {
			Fragment fragment = new AlbumSettingsFragment();

			fragment.setArguments(AlbumSettingsFragment.newArgs(getArguments().getLong(BUNDLE_GALLERY_ID), getArguments().getString(BUNDLE_GALLERY_NAME),
					getArguments().getInt(BUNDLE_INT_PERMISSION), getArguments().getInt(BUNDLE_INT_ORDER), getArguments().getInt(BUNDLE_INT_CATEGORY_ID),
					getArguments().getInt(BUNDLE_GALLERY_TYPE)));

			fragment.setTargetFragment(this, 0);
			Util.switchToFragment(getActivity().getSupportFragmentManager(), fragment);
			return true;

		} else if (i == R.id.menu_album_report) {
			NavArgs navArgsReport = NavArgs.Factory.createActivityArgs(SelleviaNavigation.REPORT, 12,
					sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right, sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left);

			Bundle bundle = BundleArgs.reportArgs("album", String.valueOf(getArguments().getLong(BUNDLE_GALLERY_ID, -1)), getUserId(), 0L, "");
			((NavigatorActivity) getActivity()).navigator().navigateTo(bundle, navArgsReport);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Keeps the delete item's state in line with the selection: it is disabled when the only
	 * selected photo is the current profile photo, and enabled otherwise. Item id 1 is
	 * ACTION_DELETE.
	 */
	private void disableActionDeleteIfNeeded() {
		if (mCheckedIds.size() == 1 && mMode != null) {
			Photo photo = SignedSelleviaUser.get(getActivity()).getUserPhoto();
			if (photo != null) {
				if (mCheckedIds.contains(new Long(photo.getId()))) {
					if (mMode.getMenu().findItem(1) != null) {
						mMode.getMenu().findItem(1).setIcon(R.drawable.ic_action_i_trash);
						mMode.getMenu().findItem(1).setEnabled(false);
					}
				} else {
					if (mMode.getMenu().findItem(1) != null) {
						mMode.getMenu().findItem(1).setEnabled(true);
						mMode.getMenu().findItem(1).setIcon(R.drawable.ic_action_trash);
					}
				}
			} else {
				if (mMode.getMenu().findItem(1) != null) {
					mMode.getMenu().findItem(1).setEnabled(true);
					mMode.getMenu().findItem(1).setIcon(R.drawable.ic_action_trash);
				}
			}
		} else {
			if (mMode != null) {
				if (mMode.getMenu().findItem(1) != null) {
					mMode.getMenu().findItem(1).setEnabled(true);
					mMode.getMenu().findItem(1).setIcon(R.drawable.ic_action_trash);
				}
			}
		}
	}

	/**
	 * Stack that drops its oldest entries, at index 0, before each push while it holds more than
	 * maxSize. The check runs before adding, so with a size of 3 it can hold 4 entries.
	 */
	public static class SizedStack<T> extends Stack<T> {
		private final int maxSize;

		public SizedStack(int size) {
			super();
			this.maxSize = size;
		}

		@Override
		public T push(T object) {
			//If the stack is too big, remove elements until it's the right size.
			while (this.size() > maxSize) {
				this.remove(0);
			}
			return super.push(object);
		}
	}

	/**
	 * Handles the gallery delete response, holding the backup taken before the grid was updated;
	 * on an error or a refused result the backup goes back into the grid.
	 */
	private class PhotoRemoveListener extends RestObserver<GalleryPhotoDeleteRequest.Result> {
		HashMap<Integer, ArrayList<PhotoData>> loadedPicturesBackup;
		int previousItemCount;

		public PhotoRemoveListener(HashMap<Integer, ArrayList<PhotoData>> loadedPicturesBackup, int previousItemCount) {
			this.loadedPicturesBackup = loadedPicturesBackup;
			this.previousItemCount = previousItemCount;

		}

		@Override
		public void onError(Throwable e) {
			setAbLoaderVisible(false);
			// Without a view the fragment is no longer shown, so the grid is left untouched.
			if (getView() == null) {
				return;
			}

			Util.showNetworkError((AppCompatActivity) getActivity(), null, e, mIndexesToDelete.length > 1 ? "Fotky sa nepodarilo zmazať" : "Fotku sa nepodarilo zmazať");

			restorePictures(loadedPicturesBackup, previousItemCount);
			mIndexesToDelete = null;
		}

		@Override
		public void onNext(GalleryPhotoDeleteRequest.Result result) {
			setAbLoaderVisible(false);
			if (getView() == null) {
				return;
			}
			if (Util.logOfIfNeeded(result, getBaseActivity())) {
				return;
			}
			if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {

				Util.showNetworkError((AppCompatActivity) getActivity(), null, null, mIndexesToDelete.length > 1 ? "Fotky sa nepodarilo zmazať" : "Fotku sa nepodarilo zmazať");

				//Something went wrong, then return pictures backed up
				restorePictures(loadedPicturesBackup, previousItemCount);
				return;
			}

			if (mIndexesToDelete != null) {
				Util.makeCrouton(getActivity(), mIndexesToDelete.length > 1 ? "Fotky boli úspešne zmazané" : "Fotka bola úspešne zmazaná", Style.INFO).show();
			}
			mIndexesToDelete = null;
		}
	}

	/**
	 * Handles the profile photo delete call the same way PhotoRemoveListener handles the gallery
	 * delete.
	 */
	private final class ProfilePhotoRemovedListener extends RestObserver<UploadProfilePhotoRequest.Result> {
		HashMap<Integer, ArrayList<PhotoData>> loadedPicturesBackup;
		int previousItemCount;

		public ProfilePhotoRemovedListener(HashMap<Integer, ArrayList<PhotoData>> loadedPicturesBackup, int previousItemCount) {
			this.loadedPicturesBackup = loadedPicturesBackup;
			this.previousItemCount = previousItemCount;
		}

		@Override
		public void onError(Throwable e) {
			setAbLoaderVisible(false);
			if (getView() == null) {
				return;
			}

			Util.showNetworkError((AppCompatActivity) getActivity(), null, e, mIndexesToDelete.length > 1 ? "Fotky sa nepodarilo zmazať" : "Fotku sa nepodarilo zmazať");
			restorePictures(loadedPicturesBackup, previousItemCount);
			mIndexesToDelete = null;
		}

		@Override
		public void onNext(UploadProfilePhotoRequest.Result result) {
			setAbLoaderVisible(false);
			if (getView() == null) {
				return;
			}
			if (Util.logOfIfNeeded(result, getBaseActivity())) {
				return;
			}
			if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {

				Util.showNetworkError((AppCompatActivity) getActivity(), null, null, mIndexesToDelete.length > 1 ? "Fotky sa nepodarilo zmazať" : "Fotku sa nepodarilo zmazať");

				restorePictures(loadedPicturesBackup, previousItemCount);
				return;
			}

			if (mIndexesToDelete != null) {
				Util.makeCrouton(getActivity(), mIndexesToDelete.length > 1 ? "Fotky boli úspešne zmazané" : "Fotka bola úspešne zmazaná", Style.INFO).show();
			}
			mIndexesToDelete = null;
		}
	}

	/**
	 * Queued page request: id is the request key, and isInExecutor marks that fireOffRequests has
	 * already started it.
	 */
	public abstract static class GalleryRunnable implements Runnable {
		public String id;
		public volatile boolean isInExecutor;

		public GalleryRunnable(String pId) {
			id = pId;
		}
	}

	/**
	 * Stores one page of a gallery response under its zero-based page index and frees its
	 * in-flight slot so that queued requests can start.
	 */
	private final class GalleryListener extends RestObserver<GalleryRequest.Result> {
		private final int mPage;
		private final String mCacheKey;

		private GalleryListener(int pPage, String pCacheKey) {
			mPage = pPage;
			mCacheKey = pCacheKey;
		}

		@Override
		public void onError(Throwable e) {
			if (getView() == null) {
				return;
			}
			// On error the slot and the queue entry are freed as on success, so the page is
			// requested again when its cells are bound.
			requestsInExecution.remove(mCacheKey);
			for (int i = 0; i < mGalleryRequestsQueue.size(); i++) {
				GalleryRunnable runnable = mGalleryRequestsQueue.get(i);
				if (runnable.id.equals(mCacheKey)) {
					mGalleryRequestsQueue.remove(i);
					break;
				}
			}
			fireOffRequests();
			Util.showNetworkError((AppCompatActivity) getActivity(), e);
			setContentShown(true);
		}

		@Override
		public void onNext(GalleryRequest.Result result) {
			if (getBaseActivity() == null) {
				return;
			}
			// The slot is freed before the view check, so queued requests keep moving even when
			// this response is not shown.
			requestsInExecution.remove(mCacheKey);
			for (int i = 0; i < mGalleryRequestsQueue.size(); i++) {
				GalleryRunnable runnable = mGalleryRequestsQueue.get(i);
				if (runnable.id.equals(mCacheKey)) {
					mGalleryRequestsQueue.remove(i);
					break;
				}
			}
			fireOffRequests();

			if (getView() == null) {
				return;
			}
			if (Util.logOfIfNeeded(result, getBaseActivity())) {
				return;
			}

			setContentShown(true);

			if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {

				Util.showNetworkError((AppCompatActivity) getActivity(), null);
				return;
			}
			if (result.data == null || result.data.modules == null) {

				Util.showNetworkError((AppCompatActivity) getActivity(), null);
				return;
			}
			GalleryRequest.GalleryAlbumData gallery;
			// Profile photo albums read the profileGallery module, others the gallery module.
			if (getArguments().getInt(BUNDLE_GALLERY_TYPE) == GalleryData.TYPE_PROFILE_PHOTO) {
				gallery = result.data.modules.profileGallery;
			} else {
				gallery = result.data.modules.gallery;
			}

			if (result.data == null || result.data.modules == null || gallery == null) {

				Util.showNetworkError((AppCompatActivity) getActivity(), null);
				return;
			}

			// Fills in a missing album title from the gallery module and shows it in the action
			// bar.
			if (getArguments().getString(BUNDLE_GALLERY_NAME) == null) {
				String title = result.data.modules.gallery.title;
				getArguments().putString(BUNDLE_GALLERY_NAME, title);

				Util.changeAbTitle((AppCompatActivity) getActivity(), title);
			}
			int moduleTotal = gallery.meta.photosCount;
			// An empty album resets the adapter only for the own album, leaving just the
			// placeholder; the counter is hidden either way.
			if (moduleTotal == 0) {
				if (getUserId() == -1) {
					mAdapter.setTotalCount(0);
				}
				refreshBottomText(0);
			} else {
				// The grid is sized only while the adapter is empty, so later pages do not undo
				// local deletions.
				if (mAdapter.getCount() == 0) {
					mAdapter.setTotalCount(moduleTotal);
					mTotalCount = moduleTotal;
				}

				mVisitsCount = gallery.meta.visitsCount;
				refreshBottomText(moduleTotal);

				ArrayList<PhotoData> photos = gallery.photos;
				// The page is copied so that removals from the grid do not change the response
				// object; a missing photo list becomes an empty page.
				ArrayList<PhotoData> newPhotos = photos != null ? new ArrayList<PhotoData>(photos) : new ArrayList<PhotoData>();
				mLoadedPictures.put(mPage, newPhotos);
			}
			refreshList();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// A new container each start, because onStop unsubscribed the old one.
		mCompositeSubscription = new CompositeSubscription();

		if (getUserId() == -1) {
			AnalyticsTracker.trackScreen(R.string.analytics_mypictures_gallery);
		} else {
			AnalyticsTracker.trackScreen(R.string.analytics_otherpictures_gallery);
		}
	}

	@Override
	public void onStop() {
		// Pending responses are dropped first. Then pages are parked in the cache, thumbnails are
		// released, and the queue and in-flight list are emptied, so requests start afresh after a
		// restart.
		mCompositeSubscription.unsubscribe();

		savePhotosInCache();
		for (int i = 0; i < mLstPhotos.getChildCount(); i++) {
			View itemView = mLstPhotos.getChildAt(i);
			ImageView pImageView = itemView.findViewById(R.id.gallery_grid_image);
			if (pImageView != null) {
				Glide.with(getActivity()).clear(pImageView);
			}
		}
		mGalleryRequestsQueue.clear();
		requestsInExecution.clear();

		super.onStop();
	}
}
