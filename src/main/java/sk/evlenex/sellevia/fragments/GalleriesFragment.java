/*
 * Shows a paged list of photo albums and routes taps on them to album, settings or password
 * screens. The list is either the signed-in user's own (user id -1, with an add-album header,
 * long-press actions and deletion) or another user's. Data flows from makeRequest through
 * GalleriesListener into the inner adapter, which renders each row with a colored permission
 * subtitle. The fragment's arguments bundle is the shared state: onStop saves the loaded list and
 * the list-view state there, and onCreate reuses the list if its timestamp is under two minutes
 * old. Several paths zero that timestamp to force a reload. In album-pick mode a tapped album id
 * goes back to the target fragment instead of being opened.
 */
package sk.evlenex.sellevia.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inloop.azetlogin.cache.CacheService;
import eu.inloop.azetlogin.retrofit.RestObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.activity.ShareActivityAlbums;
import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.theme.ThemeRefresher;
import sk.evlenex.sellevia.common.AppConstants;
import sk.evlenex.sellevia.common.IBaseFragment;
import sk.evlenex.sellevia.common.IExtendedListAdapter;
import sk.evlenex.sellevia.common.IgnoringRestObserver;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.RequestDispatcher;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.fragments.dialogs.GalleryPasswordDialogFragment;
import sk.evlenex.sellevia.fragments.dialogs.UserActionDialogFragment;
import sk.evlenex.sellevia.persistence.Prefs;
import sk.evlenex.sellevia.rest.galleries.GalleriesRequest;
import sk.evlenex.sellevia.rest.galleries.GalleryRemoveRequest;
import sk.evlenex.sellevia.rest.model.GalleryData;
import sk.evlenex.sellevia.rest.model.PagerData;
import sk.evlenex.sellevia.rest.profile.UserProfileRequest;
import sk.evlenex.sellevia.view.ListViewExtended;
import sk.sellevia.R;

/**
 * Implements the password dialog callback, the simple dialog button callbacks used by the delete
 * confirmation, and the IBaseFragment hooks for back presses and fragment switches.
 */
public class GalleriesFragment extends AbstractContentFragment implements GalleryPasswordDialogFragment.OnGalleryPasswordListener, IBaseFragment, ISimpleDialogListener{
    
    /**
     * Argument key for the profile owner's id; -1 means the signed-in user's own albums, which
     * enables the add-album header, long-press actions and the editable adapter.
     */
    private static final String BUNDLE_OPONNENT = "oponnent";
    private static final String BUNDLE_NICK = "nick";
    /**
     * Reset to false in onCreate and set to true after each structurally complete galleries
     * response.
     */
    private static final String BUNDLE_LIST_LOADED = "list_loaded";
    /**
     * Holds the ListViewExtended state bundle written in onStop and restored in onCreateView.
     */
    private static final String BUNDLE_LISTVIEW_SETTINGS = "BUNDLE_LISTVIEW_SETTINGS";
    private static final String BUNDLE_BACK_BUTTON = "back_button";
    private static final String BUNDLE_PROFILE_PHOTOS_COUNT = "BUNDLE_PROFILE_PHOTOS_COUNT";
    private static final String BUNDLE_USER_SEX = "BUNDLE_USER_SEX";
    private static final String BUNDLE_USER_PHOTO = "BUNDLE_USER_PHOTO";
    private static final String BUNDLE_BOOLEAN_ALBUM_SELECT_MODE = "BUNDLE_BOOLEAN_ALBUM_SELECT_MODE";
    /**
     * Wall-clock millis of the last non-empty load; zero stops onCreate from reusing "datalist",
     * because the age then always exceeds CACHE_TIME.
     */
    private static final String BUNDLE_LONG_LAST_UPDATE_TIME = "BUNDLE_LONG_LAST_UPDATE_TIME";
    /**
     * Album id dropped from results in pick mode, so the copy source can't be chosen as the
     * target.
     */
    private static final String BUNDLE_LONG_HIDE_GALLERY_ID = "BUNDLE_LONG_HIDE_GALLERY_ID";
    private static final String BUNDLE_PREOPEN_ALBUM_ID = "BUNDLE_PREOPEN_ALBUM_ID";
    private static final String BUNDLE_PREOPEN_ALBUM_TYPE = "BUNDLE_PREOPEN_ALBUM_TYPE";
    private static final String BUNDLE_FROM_DRAWER = "BUNDLE_FROM_DRAWER";
    /**
     * Age limit for reusing the saved list: 1000 * 60 * 2 = 120000 ms, two minutes.
     */
    private static final int CACHE_TIME = 1000 * 60 * 2;
    /**
     * Request code the delete confirmation dialog is shown with.
     */
    private static final int REQUEST_CODE_DIALOG_DELETE = 1;
    
    private GalleryAdapter mAdapter;
    
    private ListViewExtended mLstGalleries;
    private TextView mEmptyView;
    private Crouton mDisplayedCrouton;
    private Resources mRes;
    
    private View baseView;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Adapter index awaiting delete confirmation; set in userActionClicked, reset to -1 on cancel
     * or when removal starts.
     */
    private int mPositionToDelete = -1;
    
    private boolean mPickAlbumMode;
    
    /**
     * Copy of BUNDLE_LONG_HIDE_GALLERY_ID read in onCreate, compared with each album id in pick
     * mode.
     */
    private long mHideGalleryId;
    private boolean firstRun = true;
    
    
    
    /**
     * Base builder that the other overloads delegate to; it never sets the preopen or profile
     * extras.
     */
    public static Bundle newArgs(int idOponnent, String nick, boolean showTopSubmenu, boolean pickAlbumMode, long hideAlbumId) {
        Bundle b = new Bundle();
        b.putInt(BUNDLE_OPONNENT, idOponnent);
        b.putString(BUNDLE_NICK, nick);
        b.putBoolean(BUNDLE_BACK_BUTTON, showTopSubmenu);
        b.putBoolean(BUNDLE_BOOLEAN_ALBUM_SELECT_MODE, pickAlbumMode);
        b.putLong(BUNDLE_LONG_HIDE_GALLERY_ID, hideAlbumId);
        return b;
    }

    public static Bundle newArgs(int idOponnent, String nick, boolean showTopSubmenu) {
        return newArgs(idOponnent, nick, showTopSubmenu, false, -1);
    }

    /**
     * Pulls photo count, sex and photo from a loaded profile result, so every link of the
     * data.modules.userProfile.userFull chain must be non-null.
     */
    public static Bundle newArgs(UserProfileRequest.Result userData, int idOponnent, String nick, boolean showTopSubmenu) {
        int photoCount = userData.data.modules.userProfile.userFull.getProfilePhotoCount(), sex = userData.data.modules.userProfile.userFull.getSex();
        Photo user_photo = userData.data.modules.userProfile.userFull.getPhoto();
        return newArgs(idOponnent, nick, photoCount, sex, user_photo, showTopSubmenu);
    }

    /**
     * Adds the profile extras that the item-click handler passes to GalleryPhotosFragment when a
     * profile-photo album is opened.
     */
    public static Bundle newArgs(int idOponnent, String nick, int photoCount, int sex, Photo user_photo,  boolean showTopSubmenu) {
        Bundle b = newArgs(idOponnent, nick, showTopSubmenu, false, -1);
        b.putInt(BUNDLE_PROFILE_PHOTOS_COUNT, photoCount);
        b.putInt(BUNDLE_USER_SEX, sex);
        b.putSerializable(BUNDLE_USER_PHOTO, user_photo);
        return b;
    }

    public GalleriesFragment() {
        super();
    }
    
    /**
     * Asks onCreate to open album idAlbum at once; a null idAlbum stores -1, which onCreate treats
     * as nothing to open.
     */
    public static Bundle newArgs(int idOponnent, Long idAlbum, String nick, boolean showTopSubmenu) {
        Bundle b = newArgs(idOponnent, nick, showTopSubmenu, false, -1);
        if (idAlbum != null) {
            b.putLong(BUNDLE_PREOPEN_ALBUM_ID, idAlbum);
        } else {
            b.putLong(BUNDLE_PREOPEN_ALBUM_ID, -1);
        }
        return b;
    }
    
    /**
     * Own albums: user id -1, no nick, not in pick mode, nothing hidden.
     */
    public static Bundle newArgs(boolean showTopSubmenu) {
        return newArgs(-1, null, showTopSubmenu);
    }

    /**
     * Own albums, optionally in pick mode with one album id to hide.
     */
    public static Bundle newArgs(boolean showTopSubmenu, boolean pickAlbumMode, long hideAlbumId) {
        return newArgs(-1, null, showTopSubmenu, pickAlbumMode, hideAlbumId);
    }
   
    
    /**
     * Gives e.g. "3 <plural1 word>, <friends text>", where only the permission text gets the color
     * from getPermissionColorRes. Permissions without a label get no comma and no text, so the
     * color default case is never reached from here.
     */
    public static CharSequence getSubtitle(GalleryData galleryData, Resources res) {
        // Subtitle is photos_count photo_word, permission_text
        SpannableStringBuilder sb = new SpannableStringBuilder();
        
        int photosCount = galleryData.getPhotosCount();
        sb.append(Integer.toString(photosCount)).append(' ');
        sb.append(res.getString(getPhotoWordRes(photosCount)));
        
        int permStringId = getPermissionStringRes(galleryData);
        if (permStringId > 0) {
            sb.append(", ");
            int permColorId = getPermissionColorRes(galleryData);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(res.getColor(permColorId));
            
            // The span covers only the permission text, from its start offset to the end of the
            // builder.
            int start = sb.length();
            sb.append(res.getString(permStringId));
            sb.setSpan(colorSpan, start, sb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        
        return sb;
    }
    
    /**
     * Picks the word form by count: 1 gives the singular, 2 to 4 plural1, and anything else,
     * including 0 and 5 or more, plural2.
     */
    private static int getPhotoWordRes(int photosCount) {
        switch (photosCount) {
            case 1: return R.string.galleries_photo_singular;
            
            case 2:
            case 3:
            case 4:
                return R.string.galleries_photo_plural1;
                
            default: return R.string.galleries_photo_plural2;
        }
    }
    /**
     * Returns 0 for permissions without a label; getSubtitle tests for > 0 to skip the text.
     */
    private static int getPermissionStringRes(GalleryData albumData) {
        switch (albumData.getPermission()) {
            
            case 2:
                return R.string.galleries_permission_friends;
            case 3:
                return R.string.galleries_permission_only_me;
            case 5:
                return R.string.galleries_permission_password;
                
            default: return 0;
        }
    }
    /**
     * Text colors for the three permission values that getPermissionStringRes labels.
     */
    private static int getPermissionColorRes(GalleryData albumData) {
        switch (albumData.getPermission()) {
            
            case 2:
                return sk.evlenex.sellevia.pokecui.R.color.erik_text_blue;
            case 3:
                return sk.evlenex.sellevia.pokecui.R.color.erik_text_green;
            case 5:
                return sk.evlenex.sellevia.pokecui.R.color.erik_text_red;
                
            default: return sk.evlenex.sellevia.pokecui.R.color.erik_text_list_subtitle;
        }
    }
    
    
    /**
     * Every branch on "own albums" compares this value with -1.
     */
    private int getUserId() {
        return getArguments().getInt(BUNDLE_OPONNENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        mRes = getResources();
        
        // Only the signed-in user's list (id -1) builds an editable adapter.
        int userId = getUserId();
        boolean canEdit = false;

        if (userId == -1){
            canEdit = true;
        }
        
        mAdapter = new GalleryAdapter(getActivity(), canEdit);
        
        // Defaults to -1 when the key is absent.
        mHideGalleryId = getArguments().getLong(BUNDLE_LONG_HIDE_GALLERY_ID, -1);
        
        getArguments().putBoolean(BUNDLE_LIST_LOADED, false);
        
        mPickAlbumMode = getArguments().getBoolean(BUNDLE_BOOLEAN_ALBUM_SELECT_MODE);
        
        
        // "datalist" is the copy that onStop stores; the unchecked cast relies on it being an
        // ArrayList of GalleryData.
        Serializable dataList = getArguments().getSerializable("datalist");
        Long lastUpdateTime = getArguments().getLong(BUNDLE_LONG_LAST_UPDATE_TIME, 0);
        
        // Example: a list saved 90 s ago is reused (90000 < 120000); one saved 150 s ago is
        // skipped, so the adapter stays empty and onViewCreated requests page 1.
        if ((dataList != null)&&(System.currentTimeMillis() - lastUpdateTime < CACHE_TIME)) {
            mAdapter.clear();
            mAdapter.addAll((ArrayList<GalleryData>) dataList);
        }
        
        
        long preopenAlbumId = getArguments().getLong(BUNDLE_PREOPEN_ALBUM_ID, -1);
        int preopenAlbumType = getArguments().getInt(BUNDLE_PREOPEN_ALBUM_TYPE, 2);
        // A preopen id other than -1 pushes the album screen on top right away, with the type
        // defaulting to 2 and the title from getTitle.
        if (preopenAlbumId != -1){
            GalleryPhotosFragment photoFragment = new GalleryPhotosFragment();
            photoFragment.setArguments(GalleryPhotosFragment.newArgs(preopenAlbumId, preopenAlbumType, getUserId(), -1, getTitle(),
                    null, -1, -1, 1, -1));
            Util.switchToFragment(getActivity().getSupportFragmentManager(), photoFragment);
        }
        
        // Either share flag sends the user straight to album creation; onNext later needs both
        // flags to find and open the new album.
        if (getArguments().getBoolean("SHARE_ALBUM")||getArguments().getBoolean("SHARE_ALBUM_CREATE_NEW")) {
            createNewAlbumForPhotosUpload();
        }
    }

    /**
     * Opens the album settings screen without album data and zeroes the timestamp, so onCreate
     * won't reuse the saved list, which lacks the new album.
     */
    private void createNewAlbumForPhotosUpload() {
        AlbumSettingsFragment photoFragment = new AlbumSettingsFragment();
        photoFragment.setArguments(AlbumSettingsFragment.newArgs());
        Util.switchToFragment(getActivity().getSupportFragmentManager(), photoFragment);
        
        // vypnutie kesu kvoli novo vytvorenemu albumu
        getArguments().putLong(BUNDLE_LONG_LAST_UPDATE_TIME, 0);

        AnalyticsTracker.trackClick(R.string.analytics_my_pictures, "Vytvorit novy album");
    }


    /**
     * Inflates the list, wires click, long-click and paging listeners, and adds the header before
     * setAdapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int userId = getUserId();
        mLstGalleries = (ListViewExtended) (baseView = inflater.inflate(R.layout.gallery_list, container, false)).findViewById(R.id.galleries_list);
        mEmptyView = (TextView) baseView.findViewById(R.id.empty);

        // Long press acts only on own albums; the header count is subtracted from the list
        // position to get the adapter index handed to the user action dialog.
        mLstGalleries.setOnItemLongClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            int dataPosition = position-mLstGalleries.getHeaderViewsCount();
            // Once a header is added the list wraps the adapter in a header adapter that gives the
            // header row id -1, while GalleryAdapter.getItemId returns 0 for real rows, so this
            // test excludes the header.
            if ((id != -1L)&& (dataPosition >= 0 && dataPosition <= mAdapter.getCount()) && (userId == -1)) {
                UserActionDialogFragment.newInstanceGallery(1, mAdapter.getItem(dataPosition), getUserId(), getTitle(), dataPosition, mAdapter.getCount())
                        .show(getFragmentManager());
                return true;
            }
            return false;
        });
        
        
        
        // Handles taps on the add-album header, the pick-mode selection, and opening albums after
        // permission checks.
        mLstGalleries.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) ->{

            // klikol na pridanie albumu
            if (userId == -1 && position == 0 && !mPickAlbumMode) {
                
                // Position 0 here is the header added in onCreateView under the same condition.
                AlbumSettingsFragment photoFragment = new AlbumSettingsFragment();
                photoFragment.setArguments(AlbumSettingsFragment.newArgs());
                Util.switchToFragment(getActivity().getSupportFragmentManager(), photoFragment);
                
                // vypnutie kesu kvoli novo vytvorenemu albumu
                getArguments().putLong(BUNDLE_LONG_LAST_UPDATE_TIME, 0);
                
                AnalyticsTracker.trackClick(R.string.analytics_my_pictures, "Vytvorit novy album");

            } else {
            
                // Header count is subtracted to get the adapter index; in pick mode and on other
                // users' lists there is no header, so both positions are equal.
                if ((id != -1L) && (position >= 0 && position <= mAdapter.getCount())) {
                    GalleryData galleryData = mAdapter.getItem(position-mLstGalleries.getHeaderViewsCount());
                    String title = getTitle();
                    long galleryId = galleryData.getIdGallery();
                    // Gallery session id stored by onFinishPasswordDialog after a password was
                    // accepted.
                    long sessionId = Prefs.getGallerySessionId(getActivity());

                    
                    // tento album nemoze vybrat ako cielovy pre kopirovane fotky
                    if (mPickAlbumMode && galleryData.getType() == GalleryData.TYPE_PROFILE_PHOTO) {
                        // In pick mode a profile-photo album is refused as a copy target with an
                        // info message.
                        Util.makeCrouton(getActivity(), R.string.msg_info_copy_photos_profile_album, Style.INFO).show();
                        return;
                    }

                    // vracam sa spat na uploadfragment
                    if (mPickAlbumMode) {
                        // Pops this list first, then hands the chosen id to the target fragment,
                        // which must be a GalleryPhotosFragment for the cast to succeed.
                        getFragmentManager().popBackStack();
                        ((GalleryPhotosFragment) getTargetFragment()).onTargeAlbumSelected(galleryId);
                        return;
                    }
                    

                    // nemoze otvorit private albumy oponenta
                    if (galleryData.getType() == GalleryData.TYPE_PROFILE_PHOTO) {
                        
                        // On another user's profile, profile-photo albums limited to the owner, or
                        // limited to friends and locked, only show an info message.
                        if (galleryData.getPermission() == GalleryData.PERMISSION_MY && userId != -1) {
                            // album pre mna, ktory skuska otvorit cudzi profil
                            Util.makeCrouton(getActivity(), R.string.msg_info_album_for_my, Style.INFO).show();
                            return;
                        } else if ( galleryData.getPermission() == GalleryData.PERMISSION_FRIENDS && userId != -1 && galleryData.isLocked()) {
                            // zamknuty album pre priatelov na cudzom profile
                            Util.makeCrouton(getActivity(), R.string.msg_info_album_for_friends, Style.INFO).show();
                            return;
                        }
                        
                        // Profile-photo albums get the signed-in user's photo plus the owner's
                        // photo count, sex and nick from the arguments; Bundle returns 0 or null
                        // for these unless the profile overload of newArgs was used.
                        Photo userPhoto = SignedSelleviaUser.get(getActivity()).getUserPhoto();
                        int profilePhotoCount = getArguments().getInt(BUNDLE_PROFILE_PHOTOS_COUNT);
                        int userSex = getArguments().getInt(BUNDLE_USER_SEX);
                        String userNick = getArguments().getString(BUNDLE_NICK);
                        
                        GalleryPhotosFragment photoFragment = new GalleryPhotosFragment();
                        photoFragment.setArguments(GalleryPhotosFragment.newArgs(galleryId, galleryData.getType(), userId, sessionId, 
                                title, galleryData.getTitle(), galleryData.getOrder(), galleryData.getIdCategory(), galleryData.getPermission(), profilePhotoCount, userSex, userNick, userPhoto));
                        Util.switchToFragment(getActivity().getSupportFragmentManager(), photoFragment);
                        return;
                        
                    } else {

                        // zamknuty album s heslom na cudzom profile
                        if (5 == galleryData.getPermission() && userId != -1 && galleryData.isLocked()) {
                            // A locked album with permission 5 on another profile asks for a
                            // password; the dialog answers through onFinishPasswordDialog, since
                            // this fragment is its target with request code 1.
                            GalleryPasswordDialogFragment dialog = GalleryPasswordDialogFragment.newInstance(galleryId, galleryData.getType(), sessionId, 
                                    userId, title, galleryData.getTitle(), galleryData.getOrder(), galleryData.getIdCategory(), galleryData.getPermission());
                            dialog.setTargetFragment(GalleriesFragment.this, 1);

                            dialog.show(getActivity().getSupportFragmentManager(), "password_dialog");
                            return;
                            
                        } else if (2 == galleryData.getPermission() && galleryData.isLocked()) {
                            // A locked album with permission 2 is refused whoever owns the
                            // profile.
                            Util.makeCrouton(getActivity(), R.string.msg_info_album_for_friends, Style.INFO).show();
                            return;
                        }
                        
                        
                        
                        
                        // All remaining albums open directly, passing the number of loaded albums.
                        GalleryPhotosFragment photoFragment = new GalleryPhotosFragment();
                        photoFragment.setArguments(GalleryPhotosFragment.newArgs(galleryId, galleryData.getType(), userId, sessionId, 
                                title, galleryData.getTitle(), galleryData.getOrder(), galleryData.getIdCategory(), galleryData.getPermission(), mAdapter.getAdapterDataCount()));
                        Util.switchToFragment(getActivity().getSupportFragmentManager(), photoFragment);
                        return;
                    }
                }
            }
        });

        // Restores the list-view state that onStop saved, if any.
        Bundle listViewBundle = getArguments().getBundle(BUNDLE_LISTVIEW_SETTINGS);
        if (listViewBundle != null) {
            mLstGalleries.restoreStateFromBundle(listViewBundle);
        }
        
        View footer = inflater.inflate(R.layout.footer_loader, null);
        
        mLstGalleries.setEmptyView(baseView.findViewById(android.R.id.empty));
        mLstGalleries.setLoadingFooter(footer);
        // makeRequest takes the page number from mLstGalleries, so which page loads depends on the
        // list's own paging state.
        mLstGalleries.setPageEndListener(new ListViewExtended.PageEndListener() {

            @Override
            public void onPageEnd(boolean isUp) {
                makeRequest();
            }
        });
        
        // The add-album header is added before setAdapter; its null data and selectable flag let
        // it receive clicks as position 0.
        if (userId == -1&&!mPickAlbumMode) {
            View header = inflater.inflate(R.layout.item_add_album, null, false);
            mLstGalleries.addHeaderView(header, null, true);
        }
        
        mLstGalleries.setAdapter(mAdapter);
        
        // Only a ProfilActivity host is cast to ThemeRefresher to reset the theme.
        if (getActivity() instanceof ProfilActivity)
        	((ThemeRefresher) getActivity()).setDefaultTheme(); 
        
        return baseView;
    }
    
    /**
     * Uses the activity's toolbar found by R.id.toolbar, not one from this layout; back navigation
     * calls the activity's onBackPressed.
     */
    private void setToolbar(View baseView){
        Toolbar galleryToolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        galleryToolbar.setTitle(getTitle());
        galleryToolbar.setTitleTextColor(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.drawer_text_color));
        galleryToolbar.setNavigationIcon(R.drawable.ic_back_black); 
        galleryToolbar.setNavigationOnClickListener((v) -> {
                getActivity().onBackPressed();
        });    
    }
    
    /**
     * Own albums get a fixed title (copy-photos in pick mode, my-albums otherwise); another user's
     * list shows the nick from the arguments, which may be null.
     */
    private String getTitle() {
        if (getUserId() == -1) {
            if(mPickAlbumMode){
                return getString(R.string.ab_title_copy_photos);
            }
            return getString(R.string.ab_title_my_albums);
        } else {
            return getArguments().getString(BUNDLE_NICK);
        }
    }
    
    @Override
    public boolean handleMessage(Message msg){
        if (isAdded() && msg.what == 1){
            Bundle args = msg.getData();
            userActionClicked(args.getInt("action"), args.getInt("position"));
        }
        return super.handleMessage(msg); 
    }
    
    @Override 
    public void onResume() {
        super.onResume();
        
        // The flag is cleared before reloading so a single request answers it; paging restarts
        // from page 1, and onNext then replaces the rows.
        if (App.getGlobalCache(getActivity()).getNeedUpdateMyAlbums()){
            App.getGlobalCache(getActivity()).setNeedUpdateMyAlbums(false);
            mLstGalleries.setLoaded(false);
            mLstGalleries.setCurrentPage(1);
            makeRequest();
        }
        
        // Reapplied on every resume because the toolbar belongs to the activity rather than this
        // fragment.
        setToolbar(baseView);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) { 
        // Home is always consumed, but it pops the back stack only when the back-button argument
        // was set.
        if (item.getItemId() ==  android.R.id.home){
            if (getArguments().getBoolean(BUNDLE_BACK_BUTTON))getActivity().getSupportFragmentManager().popBackStack();
            return true; 
        }
        
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // ak je to prva prezentacia
        if (mAdapter.getCount() == 0 ) {
            // An empty adapter here means onCreate found no fresh saved list, or it was cleared,
            // so paging resets and content stays hidden until the first response.
            mLstGalleries.setLoaded(false);
            mLstGalleries.setCurrentPage(1);
            setContentShown(false);
            makeRequest();
        }
    }
    
    /**
     * Wraps the load in a RequestRunnable that runs at once and is also handed to
     * GalleriesListener, which passes it to Util.showNetworkError on failure.
     */
    public void makeRequest() {
        new RequestDispatcher.RequestRunnable() {
            
            @Override
            public void run() {
                // The runnable may be run again after the view is gone, so it returns without
                // touching the list.
                if (getActivity() == null || getView() == null) {
                    LogManager.w("Running runnable too late");
                    return;
                }
                
                if (mDisplayedCrouton != null) {
                    mDisplayedCrouton.cancel();
                }
               
                // Marks a request in flight; GalleriesListener clears the flag on error and on a
                // complete response.
                mLstGalleries.setIsOnRequestDown(true);
                int userId = getUserId();
                // Other users' lists send the stored gallery session id; own lists send -1 for
                // both user and session. Each subscription joins the composite so onStop can
                // cancel it.
                if (userId > -1) {
                    mCompositeSubscription.add(App.getSelleviaService(getActivity())
                            .getGalleriesList(userId, Prefs.getGallerySessionId(getActivity()),
                                    new PagerData(mLstGalleries.getCurrentPage(), mLstGalleries.getMaxOnPage()),
                                    new GalleriesListener(this)));
                } else {
                    mCompositeSubscription.add(App.getSelleviaService(getActivity())
                            .getGalleriesList(-1, -1L,
                                    new PagerData(mLstGalleries.getCurrentPage(), mLstGalleries.getMaxOnPage()), 
                                    new GalleriesListener(this))
                    );
                }
            }
        }.run();
    }

    /**
     * Applies one page of results: filters the hidden album in pick mode, replaces or appends
     * adapter rows, and marks the list loaded when no more pages remain.
     */
    private final class GalleriesListener extends RestObserver<GalleriesRequest.Result> {
        private final RequestDispatcher.RequestRunnable mRequestRunnable;

        public GalleriesListener(RequestDispatcher.RequestRunnable requestRunnable) {
            mRequestRunnable = requestRunnable;
        }

        @Override
        public void onError(Throwable e) {
            // Errors arriving after the view is gone are ignored.
            if (getView() == null) return;
            LogManager.e("Failed to get gallery list", e);
            // The crouton is kept so the next makeRequest or onStop can cancel it.
            mDisplayedCrouton = Util.showNetworkError((AppCompatActivity)getActivity(), (ViewGroup)getView(), e, mRequestRunnable);
            mLstGalleries.setIsOnRequestDown(false);
            setContentShown(true);
        }

        @Override
        public void onNext(GalleriesRequest.Result result) {

            // Stops when detached or when Util.logOfIfNeeded returns true; a failed result check
            // shows a network error with the retry runnable.
            if (getBaseActivity() == null || getView() == null) return;
            if (Util.logOfIfNeeded(result, getBaseActivity())) return;
            if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {
                mDisplayedCrouton = Util.showNetworkError((AppCompatActivity)getActivity(), (ViewGroup)getView(), null, mRequestRunnable);
                return;
            }
            
            int resultCount = 0;
            
            // Only a response with data, modules and galleries shows content and clears the
            // in-flight flag; anything else shows a network error.
            if (result.data != null && result.data.modules != null && result.data.modules.galleries != null) {
                setContentShown(true);
                mLstGalleries.setIsOnRequestDown(false);

                if (result.code == 0 && result.data != null && result.data.modules.galleries != null) {
                    
                    // ak je v mode vyberania alba pre ciel kopirovania
                    // a este sa nachadza v pozadi oznaceny zdrojovy album
                    // vynechaj ho aby si ho nemohol zvolit ako cielovy
                    if (mPickAlbumMode) {
                        // Removes only the first album matching mHideGalleryId and decrements
                        // count too, so the total stays consistent. Example: a page of 10 from a
                        // total of 12 that holds the source album becomes 9 rows and a count of
                        // 11.
                        for (int i=0; i< result.data.modules.galleries.albums.size(); i++){
                            if (result.data.modules.galleries.albums.get(i).getIdGallery() == mHideGalleryId) {
                                result.data.modules.galleries.albums.remove(i);
                                result.data.modules.galleries.count--;
                                break;
                            }
                        }
                    }

                    // Size after filtering; 0 means this page added nothing, which stops paging
                    // below.
                    resultCount = result.data.modules.galleries.albums.size();
                    
                    // Page 1 replaces the adapter contents, so a reload from onResume or
                    // onViewCreated doesn't duplicate rows; later pages append.
                    if (mLstGalleries.getCurrentPage() == 1) {
                        mAdapter.clear();
                    }
                    // Server-provided empty text takes precedence over the placeholder set by
                    // refreshEmptyView.
                    if (!TextUtils.isEmpty(result.data.modules.galleries.emptyText)) {
                        mEmptyView.setText(result.data.modules.galleries.emptyText);
                    }
                    
                    
                    // Only a nonzero total stamps the cache time, so an empty result is never
                    // reused by onCreate.
                    if (result.data.modules.galleries.count > 0) {
                        mAdapter.addAll(result.data.modules.galleries.albums);
                        
                        getArguments().putLong(BUNDLE_LONG_LAST_UPDATE_TIME, System.currentTimeMillis());
                        
                        mEmptyView.setVisibility(View.GONE);
                    } else {
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                    mLstGalleries.setTotalCount(result.data.modules.galleries.count);
                    
                    mAdapter.notifyDataSetChanged();
                    
                    // po vytvoreni alba a getnuti ho z requestu ho pridaj do ulozenych uploadov
                    if (getArguments().getBoolean("SHARE_ALBUM") && getArguments().getBoolean("SHARE_ALBUM_CREATE_NEW") && ShareActivityAlbums.getNewAlbumName() != null) {
                        
                        // The flags are removed first so the share flow opens the new album only
                        // once, even when more pages load.
                        getArguments().remove("SHARE_ALBUM");
                        getArguments().remove("SHARE_ALBUM_CREATE_NEW");
                        
                        GalleryData createdAlbum = getNewCreatedAlbum(result.data.modules.galleries.albums, ShareActivityAlbums.getNewAlbumName());
                        
                        // An album not on this page, or titled otherwise, is not found: the list stays.
                        if (createdAlbum != null) {
                            openAlbumAndUploadPhotos(createdAlbum);
                        }
                        
                    }
                    
                } else {
                    LogManager.e("GalleriesRequest result is wrong");
                }
                
                getArguments().putBoolean(BUNDLE_LIST_LOADED, true);
                // Example: with a total of 25, a first page of 20 rows leaves paging open; after
                // the next 5 rows 25 >= 25 marks the list loaded.
                if ((resultCount == 0)|| mAdapter.getCount() >= mLstGalleries.getTotalCount()) {
                    mLstGalleries.setLoaded(true);
                }  
            } else {
                // An incomplete response gets the same retryable network error as a failed one.
                LogManager.e("Neuplna odpoved zo servera");
                mDisplayedCrouton = Util.showNetworkError((AppCompatActivity)getActivity(), (ViewGroup)getView(), null, mRequestRunnable);
            }
        }
    }
    
    @Override
    public void onStart() {
        // Own albums and other users' albums are tracked as different analytics screens.
        super.onStart();
        if (getUserId() == -1) {
            AnalyticsTracker.trackScreen(R.string.analytics_my_pictures);
        } else {
            AnalyticsTracker.trackScreen(R.string.analytics_pictures_other);
        }
    }
    
    @Override
    public void onStop() {
        // Pending requests are cancelled before the list is saved, so no callback can change the
        // adapter while its copy is taken. The composite is cleared, not unsubscribed, so the
        // request that onViewCreated makes on the way back, before onStart, still runs.
        mCompositeSubscription.clear();
        if (mDisplayedCrouton != null) {
            mDisplayedCrouton.cancel();
        }
        // Only a non-empty list is saved, as a copy so later adapter changes can't alter it; an
        // empty list leaves any earlier "datalist" in place.
        if (mAdapter.data.size() > 0){
            getArguments().putSerializable("datalist", new ArrayList<>(mAdapter.data));
        }
        // List-view state goes into the arguments for onCreateView to restore.
        getArguments().putBundle(BUNDLE_LISTVIEW_SETTINGS, mLstGalleries.createStateBundle());
        
        super.onStop();
    }
    
    /**
     * Holds the rows in its own ArrayList. Every row id is 0 and header positions are not part of
     * it, so callers convert list positions using getHeaderViewsCount.
     */
    private final class GalleryAdapter extends BaseAdapter implements IExtendedListAdapter{
        private final ArrayList<GalleryData> data;
        private final LayoutInflater inflater;
        public final boolean isMyAlbum;
        
        private GalleryAdapter(Context context, boolean isMyAlbum) {
            inflater = LayoutInflater.from(context);
            data = new ArrayList<>();
            this.isMyAlbum = isMyAlbum;
        }
        /**
         * remove and insert serve removeRow's optimistic delete and its rollback.
         */
        private void remove(int pos){
            data.remove(pos);
        }
        public void insert(int pos, GalleryData data){
            this.data.add(pos, data);
        }
        public void clear(){
            data.clear();
        }
        public void addAll(Collection<? extends GalleryData> res){
            data.addAll(res);
        }
        public int getCount(){
            return data.size();
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public GalleryData getItem(int i) {
            return data.get(i);
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The view holder is cached in the tag so recycled rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_gallery, parent, false);
                holder = new ViewHolder();

                holder.imgThumbnail = (ImageView) convertView.findViewById(R.id.gallery_thumbnail);
                holder.imgIcon = (ImageView) convertView.findViewById(R.id.gallery_icon);
                holder.txtName = (TextView) convertView.findViewById(R.id.gallery_name);
                holder.txtPhotoCount = (TextView) convertView.findViewById(R.id.gallery_photo_count);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            GalleryData albumData = data.get(position);
            holder.txtName.setText(albumData.getTitle());
            holder.txtPhotoCount.setText(GalleriesFragment.getSubtitle(albumData, mRes));
            
            
            // Locked albums and ones without a valid medium cover load the background color
            // instead, so a recycled row never keeps another album's cover.
            if (!albumData.isLocked() && albumData.hasValidCover(Photo.Size.Medium)) {
                String photoUrl = albumData.getCover().getLinks().getM();
                Glide.with(getActivity())
                .load(photoUrl)
                .placeholder(sk.evlenex.sellevia.pokecui.R.color.thumbnail_background)           
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.imgThumbnail);
            } else {
                Glide.with(getActivity())
                .load(sk.evlenex.sellevia.pokecui.R.color.thumbnail_background)
                .placeholder(sk.evlenex.sellevia.pokecui.R.color.thumbnail_background)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.imgThumbnail);
            }
            
            // The empty-album icon is set first and then replaced by the permission icon for 5, 2
            // or 3; e.g. a friends album with 0 photos shows the friends icon.
            int iconRes = 0; 
            
            if (albumData.getPhotosCount() == 0)
                iconRes = R.drawable.album_empty;
            
            // privat/public icon pre albumy
            switch (albumData.getPermission()) {
                case 5: {
                    iconRes = R.drawable.album_locked;
                    break;
                }
                
                case 2: {
                    iconRes = R.drawable.album_forfriends;
                    break;
                }
                
                case 3: {
                    iconRes = R.drawable.album_hidden;
                    break;
                }
            }
                            
            // With no icon chosen the icon view is hidden, so recycled rows don't show a stale
            // icon.
            if (iconRes > 0) {
                holder.imgIcon.setVisibility(View.VISIBLE);
                holder.imgIcon.setImageResource(iconRes);
            } else {
                holder.imgIcon.setVisibility(View.GONE);
            }
                
            return convertView;
        }
        
        private class ViewHolder {
            ImageView imgThumbnail;
            ImageView imgIcon;
            TextView txtName;
            TextView txtPhotoCount;
        }

        /**
         * Same value as getCount, exposed through IExtendedListAdapter.
         */
        @Override
        public int getAdapterDataCount() {
            return data.size();
        }
        
        /**
         * Optimistic delete: the row disappears at once, the timestamp is zeroed and the action
         * bar loader shows before the server call; every failure path reinserts the item at the
         * same position.
         */
        private void removeRow(final int position) {
            mPositionToDelete = -1;
            
            final GalleryData item = mAdapter.getItem(position);
            mAdapter.remove(position);
            mAdapter.notifyDataSetChanged();
            refreshEmptyView();
            
            // vymaz kes kvoli novej albumom ktore ostali v kese
            getArguments().putLong(BUNDLE_LONG_LAST_UPDATE_TIME, 0);
            
            setAbLoaderVisible(true);
            
            mCompositeSubscription.add(App.getSelleviaService(getActivity()).removeGallery(item.getIdGallery(), new RestObserver<GalleryRemoveRequest.Result>() {

                @Override
                public void onError(Throwable e) {
                    LogManager.e("Failed to chat_head_remove gallery item", e);
                    returnItem(null);
                    setAbLoaderVisible(false);
                }

                @Override
                public void onNext(GalleryRemoveRequest.Result result) {
                    setAbLoaderVisible(false);

                    // A response arriving after the view is gone still restores the item into the
                    // adapter.
                    if (getBaseActivity() == null || GalleriesFragment.this.getView() == null) {
                        returnItem(null);
                        return;
                    }
                    if (Util.logOfIfNeeded(result, getBaseActivity())) {
                        returnItem(null);
                        return;
                    }
                    if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false)){
                        LogManager.e("Remove gallery item not OK");
                        returnItem(null);
                        return;
                    }

                    // A gallery errors object means the deletion was refused, so its id is shown
                    // as an alert and the row restored; an info id is shown as an info message.
                    if (result.data != null && result.data.modules != null && result.data.modules.gallery != null) {
                        if (result.data.modules.gallery.errors != null) {
                            returnItem(result.data.modules.gallery.errors.id);
                            return;
                        }

                        if (result.data.modules.gallery.info != null) {
                            Util.makeCrouton(getActivity(), result.data.modules.gallery.info.id, Style.INFO).show();
                        }
                    }
                }

                // Shows the alert only while attached but always reinserts the item; a null text
                // falls back to a fixed message.
                private void returnItem(String text) {
                    if (getActivity() != null && isAdded()) {
                        if (text != null) {
                            Util.makeCrouton(getActivity(), text, Style.ALERT).show();
                        } else {
                            Util.makeCrouton(getActivity(), "Nepodarilo sa zmazať album!", Style.ALERT).show();
                        }
                    }
                    mAdapter.insert(position, item);
                    mAdapter.notifyDataSetChanged();
                    refreshEmptyView();
                }
            }));                    
        }
    }
  
    /**
     * After a correct password: clears the adapter so the list reloads when its view is recreated,
     * drops that user's cached galleries and stores the session id for later requests. The count
     * passed on is 0 because the adapter was just cleared.
     */
    @Override
    public void onFinishPasswordDialog(long idGallery, int type, int idUser, long idSession, String title, String name, int order, int idCategory, int permission) {
        mAdapter.clear();
        CacheService.getInstance().remove(AppConstants.CACHE_GALLERIES + Long.toString(idUser), new IgnoringRestObserver());
        Prefs.setGallerySessionId(getActivity(), idSession);
        GalleryPhotosFragment photoFragment = new GalleryPhotosFragment();
        photoFragment.setArguments(GalleryPhotosFragment.newArgs(idGallery, type, idUser, idSession, title, name, order, idCategory, permission, mAdapter.getAdapterDataCount()));
        Util.switchToFragment(getActivity().getSupportFragmentManager(), photoFragment);
    }


    @Override
    public boolean onFragmentSwitched() {
        if (mPickAlbumMode) {
            getArguments().putBoolean(BUNDLE_BOOLEAN_ALBUM_SELECT_MODE, false);
            mPickAlbumMode = false;
        }
        return false;
    }
    
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onPositiveButtonClicked(int i) {
        if (i != -1) {
            mAdapter.removeRow(mPositionToDelete);
        }
    }
    @Override
    public void onNeutralButtonClicked(int i) {
        
    }
    @Override
    public void onNegativeButtonClicked(int i) {
        mPositionToDelete = -1;
    }

    /**
     * Ignores positions outside the current adapter, e.g. after a reload shrank the list. Action
     * 10 asks for delete confirmation; 101 opens album settings with this fragment as target.
     */
    public void userActionClicked(int action, int position) {
        int adapterCount = mAdapter.getCount();
        if (adapterCount == 0 || position >= adapterCount){return;}
        GalleryData item = mAdapter.getItem(position);
        switch (action) {
            
            case 10:
               
                // Stored for onPositiveButtonClicked, since the dialog's button callback receives
                // only the request code.
                mPositionToDelete = position;
                SimpleDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setMessage("Naozaj chceš zmazať album " + item.getTitle() + "?")
                .setTitle("Zmazať album")
                .setPositiveButtonText(R.string.remove)
                .setNegativeButtonText(R.string.cancel)
                .setTargetFragment(this, REQUEST_CODE_DIALOG_DELETE)
                .show();

                break;
                
            case 101:
                
                AlbumSettingsFragment photoFragment = new AlbumSettingsFragment();
                photoFragment.setArguments(AlbumSettingsFragment.newArgs(item.getIdGallery(), item.getTitle(), item.getPermission(), item.getOrder(), item.getIdCategory(), item.getType()));
                photoFragment.setTargetFragment(GalleriesFragment.this, 0);
                Util.switchToFragment(getActivity().getSupportFragmentManager(), photoFragment);
                
                break;
        }
    }
    
    /**
     * Opens the new album as the signed-in user's (id -1) and copies the shared URIs and album
     * details into its arguments under SHARE_ keys.
     */
    private void openAlbumAndUploadPhotos(GalleryData album) {
        GalleryPhotosFragment photoFragment = new GalleryPhotosFragment();
        photoFragment.setArguments(GalleryPhotosFragment.newArgs(album.getIdGallery(), album.getType(), -1, Prefs.getGallerySessionId(getActivity()), 
                album.getTitle(), album.getTitle(), album.getOrder(), album.getIdCategory(), album.getPermission(), mAdapter.getCount()));
        photoFragment.getArguments().putBoolean("SHARE_ALBUM", true);
        photoFragment.getArguments().putStringArrayList("SHARE_URI", getArguments().getStringArrayList("SHARE_URI"));
        photoFragment.getArguments().putLong("SHARE_ALBUM_ID", album.getIdGallery());
        photoFragment.getArguments().putLong("SHARE_ALBUM_SESSION_ID", Prefs.getGallerySessionId(getActivity()));
        photoFragment.getArguments().putString("SHARE_ALBUM_TITLE", album.getTitle());
        photoFragment.getArguments().putInt("SHARE_ALBUM_ORDER", album.getOrder());
        photoFragment.getArguments().putInt("SHARE_ALBUM_CATEGORY_ID", album.getIdCategory());
        photoFragment.getArguments().putInt("SHARE_ALBUM_PERMISSION", album.getPermission());
        photoFragment.getArguments().putInt("SHARE_ALBUM_COUNT", mAdapter.getCount());
                
        Util.switchToFragment(getActivity().getSupportFragmentManager(), photoFragment);
    }
    
    /**
     * Returns the first album whose title equals name exactly, case included; null when none
     * matches or the list is empty.
     */
    private GalleryData getNewCreatedAlbum(ArrayList<GalleryData> albums, String name) {
        for (GalleryData album : albums) {
            if (album.getTitle().equals(name)){
                return album;
            }
        }
        return null;
    }
    
    /**
     * Shows the empty view, with the placeholder only if no server text was set, and hides it
     * while rows remain.
     */
    private void refreshEmptyView() {
        if (mAdapter != null) {
            if (mAdapter.getCount() == 0) {
                if (TextUtils.isEmpty(mEmptyView.getText())) {
                    mEmptyView.setText(R.string.album_empty_placeholder);
                }
                mEmptyView.setVisibility(View.VISIBLE);        
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }
}
