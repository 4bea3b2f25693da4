/*
 * Lets the user pick images from the device gallery in a grid and returns their content URIs to
 * the caller. onCreate checks the read permission, sets up the contextual action bar whose done
 * button sends the result, queries MediaStore for all images newest id first, and binds them
 * through ImageCursorAdapter. Taps toggle an id in selectedList. The adapter reads that list to
 * draw the selection overlay, and onSaveInstanceState and onRestoreInstanceState carry it across
 * recreation. Thumbnails are looked up on a HandlerThread that onStart creates and onStop quits,
 * so bindView depends on onStart having run first.
 */
package sk.evlenex.sellevia.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.loader.content.CursorLoader;

import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inloop.android.util.cab.CAB;

import java.util.ArrayList;
import java.util.HashMap;

import sk.evlenex.sellevia.activity.base.AccessActivity;
import sk.evlenex.sellevia.common.CABFactory;
import sk.evlenex.sellevia.common.PicassoUtils;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.permissions.PermissionsUtil;
import sk.evlenex.sellevia.rest.LongPollRequest;
import sk.sellevia.R;

public class ImagePickerActivity extends AccessActivity {

    /**
     * Upper bound on how many images may be marked in one visit; when the extra is absent onCreate
     * reads -1, which means no limit.
     */
    public static final String EXTRA_MAX_PHOTOS = "EXTRA_MAX_PHOTOS";
    /**
     * Number of pictures the caller already holds; it only changes the done button label, not the
     * selection limit.
     */
    public static final String EXTRA_INT_COUNT_OF_EXISTING_PICTURES = "EXTRA_INT_COUNT_OF_EXISTING_PICTURES";
    /**
     * Key used both for the result extra and for the saved-state copy of selectedList.
     */
    public static final String SELECTED_LIST_KEY = "selectedList";
    private static final String STATE_INT_MARKED_PHOTO_COUNT = "STATE_INT_MARKED_PHOTO_COUNT";
    /**
     * Background thread for thumbnail lookups; a new one is started in each onStart and quit in
     * onStop.
     */
    private HandlerThread mPhotoHandlerThread;
    private Handler mPhotoHandler;
    /**
     * MediaStore _ID values of the marked images, in tap order; created in onCreate and replaced
     * by the saved list in onRestoreInstanceState.
     */
    private ArrayList<Long> selectedList;
    private int mChosenPhotoCount = 0;
    /**
     * Images marked during this visit; the click listener changes it together with selectedList,
     * and it is saved and restored under its own key.
     */
    private int mMarkedPhotoCount = 0;
    private CrashEventTracker crashEventTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The application object must implement CrashEventTracker, otherwise this cast throws.
        crashEventTracker = (CrashEventTracker) getApplication();
        crashEventTracker.sendCrashLog(Log.ERROR, "ImagePicker", "CREATE");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_picker);

        // From API 33 the gallery needs READ_MEDIA_IMAGES. When it is missing, the request goes
        // out with code 71 and onCreate returns before the grid is built; once it is granted,
        // onRequestPermissionsResult starts the picker again.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if (!PermissionsUtil.verifyPermissions(this,Manifest.permission.READ_MEDIA_IMAGES)){
                PermissionsUtil.askForPermission(this,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        71);
                return;
            }
        } else if (!PermissionsUtil.verifyPermissions(this,Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Below API 33 the picker asks for nothing: without READ_EXTERNAL_STORAGE it returns
            // RESULT_CANCELED at once.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        final int maxPhotos = getIntent().getIntExtra(EXTRA_MAX_PHOTOS, -1);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        System.out.print(true);
        // Tapping this bar's done view turns the current selection into the activity result.
        final CAB cab = CABFactory.newInstance(getSupportActionBar(), getResources());
        cab.setTextColor(Color.WHITE);
        cab.getDoneView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each stored id becomes a content URI, e.g. id 42 gives EXTERNAL_CONTENT_URI with
                // "/42" appended, and the list keeps tap order.
                ArrayList<Uri> list = new ArrayList<>();
                for (Long id : selectedList) {
                    list.add(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(id)));
                }
                Intent intent = new Intent();
                intent.putExtra(SELECTED_LIST_KEY, list);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        final Bundle extras = getIntent().getExtras();
        // For a shared album the caller's SHARE_URI strings are passed back as the result under
        // the same key, so a receiver may find strings there instead of Uris.
        if (extras.getBoolean("SHARE_ALBUM")) {
            ArrayList<String> shareURIs = getIntent().getExtras().getStringArrayList("SHARE_URI");
            final Intent intent = new Intent();
            intent.putExtra(SELECTED_LIST_KEY, shareURIs);
            this.setResult(RESULT_OK, intent);
            finish();
        }

        selectedList = new ArrayList<>();

        GridView view = (GridView) findViewById(R.id.gridView);
        // Sorting by _ID descending lists the most recently inserted images first.
        String orderBy = MediaStore.Images.Media._ID + " DESC";
        // The loader's query runs right here on the calling thread; a null cursor, e.g. when
        // storage is unavailable, shows an alert and leaves the grid empty.
        Cursor cursor = new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, orderBy).loadInBackground();
        if (cursor == null) {
            Util.makeCrouton(this, "Nepodarilo sa načítať obrázky z galérie (odpojená SD karta?)", Style.ALERT).show();
            return;
        }
        // Ties the cursor's lifetime to this activity so it does not have to be closed by hand.
        startManagingCursor(cursor);

        view.setAdapter(new ImageCursorAdapter(this, cursor, 0));
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View overlay = view.findViewById(R.id.overlay);
                // The grid passes the row's _ID as id. Because it is a long, remove(id) boxes it
                // to Long and removes by value, not by index.
                if (selectedList.contains(id)) {
                    selectedList.remove(id);
                    overlay.setVisibility(View.GONE);
                    mMarkedPhotoCount--;
                } else {
                    // The limit counts only images marked here: with maxPhotos 3 and three marked,
                    // a fourth tap returns before anything changes, while unmarking still works.
                    if (maxPhotos != -1) {
                        if (selectedList.size() >= maxPhotos)
                            return;
                    }
                    selectedList.add(id);
                    overlay.setVisibility(View.VISIBLE);
                    mMarkedPhotoCount++;
                }
                setButtonCount(mChosenPhotoCount, mMarkedPhotoCount, cab);
            }
        });
        // Only the count is read here; the list itself comes back in onRestoreInstanceState, which
        // runs after onCreate.
        if (savedInstanceState != null) {
            mMarkedPhotoCount = savedInstanceState.getInt(STATE_INT_MARKED_PHOTO_COUNT);
        }
        mChosenPhotoCount = getIntent().getIntExtra(EXTRA_INT_COUNT_OF_EXISTING_PICTURES, 0);
        setButtonCount(mChosenPhotoCount, mMarkedPhotoCount, cab);

    }
    protected void onCreateView(){}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The new picker builds its grid and answers the caller in this one's place.
        if (requestCode == PermissionsUtil.READ_MEDIA_IMAGES && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(getIntent().addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // ArrayList<Long> is Serializable, so it can be stored this way and cast back in
        // onRestoreInstanceState.
        outState.putSerializable(SELECTED_LIST_KEY, selectedList);
        outState.putInt(STATE_INT_MARKED_PHOTO_COUNT, mMarkedPhotoCount);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectedList = (ArrayList<Long>) savedInstanceState.getSerializable(SELECTED_LIST_KEY);
    }

    /**
     * Binds each gallery row to a grid cell; CursorAdapter takes the row's _id as the item id that
     * the click listener receives.
     */
    class ImageCursorAdapter extends CursorAdapter {
        LayoutInflater layoutInflater;
        /**
         * Index of the _ID column; bindView reads each row's image id from it.
         */
        int dataColumnIndex;
        /**
         * Maps an image id to a file URI of its mini thumbnail; written on the photo thread after
         * a lookup and read in bindView.
         */
        HashMap<Long, String> thumbnailCache = new HashMap<Long, String>();

        public ImageCursorAdapter(Context context, Cursor c, int flags) {
            super(context, c, flags);
            layoutInflater = LayoutInflater.from(context);
            dataColumnIndex = c.getColumnIndex(MediaStore.Images.Media._ID);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            View view = layoutInflater.inflate(R.layout.image_picker_item, parent, false);
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.imgView = (ImageView) view.findViewById(R.id.imageView);
            view.setTag(viewHolder);

            return view;
        }

        @Override
        public void bindView(final View view, final Context context, final Cursor cursor) {
            final ImageView iw = ((ViewHolder) view.getTag()).imgView;
            // Cells are recycled, so the old bitmap is cleared and the cell is retagged with the
            // new id. The background work below compares this tag with its own id and drops
            // results for a cell that now shows another row.
            iw.setImageBitmap(null);
            final long id = cursor.getLong(dataColumnIndex);
            iw.setTag(id);

            // A cache hit only tells that the lookup was already done; Picasso then loads the
            // image's content URI, not the cached thumbnail string.
            if (thumbnailCache.get(id) != null) {
                Uri cacheUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(id));
                PicassoUtils.with(context).load(cacheUri).fit().centerCrop().into(iw);
            } else {
                // The lookup runs on the photo thread. The tag is checked before the query, after
                // it and again on the UI thread, since the cell may be scrolled to another row at
                // any of those points.
                mPhotoHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (iw.getTag().equals(id)) {
                            final String uri;
                            Cursor cursor = null;
                            try {
                                cursor = MediaStore.Images.Thumbnails.queryMiniThumbnail(getContentResolver(), id, MediaStore.Images.Thumbnails.MINI_KIND, null);
                                if (cursor != null && cursor.getCount() > 0) {
                                    cursor.moveToFirst();
                                    uri = "file://" + cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                                    thumbnailCache.put(id, uri);
                                } else {
                                    uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(id)).toString();
                                }
                            } finally {
                                // The cursor is closed even if the query or the read throws.
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }

                            if (iw.getTag().equals(id)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (iw.getTag().equals(id)) {
                                            PicassoUtils.with(mContext).load(uri).fit().centerCrop().into(iw);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
            // The overlay is set on every bind because a recycled cell keeps whatever state the
            // previous row left.
            View overlay = view.findViewById(R.id.overlay);
            if (selectedList.contains(id)) {
                overlay.setVisibility(View.VISIBLE);
            } else {
                overlay.setVisibility(View.GONE);
            }
        }

        final class ViewHolder {
            ImageView imgView;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Created here rather than in onCreate so each start/stop cycle gets a fresh thread;
        // bindView posts to the handler made below.
        mPhotoHandlerThread = new HandlerThread("photo_handler");
        mPhotoHandlerThread.start();
        mPhotoHandler = new Handler(mPhotoHandlerThread.getLooper());
    }


    @Override
    protected void onStop() {
        // quit drops lookups still queued, and join waits for one already running to finish before
        // the activity stops; an interrupt is only printed.
        mPhotoHandlerThread.quit();
        try {
            mPhotoHandlerThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Builds the done label from the base title string. With 2 existing and 3 marked it reads
     * "title (2) + 3"; with 0 existing and 3 marked, "title (3)"; with 2 existing and none marked,
     * "title (2)". The done action is enabled only while at least one image is marked.
     */
    private void setButtonCount(int chosenPhotoCount, int markedPhotoCount, CAB cab) {
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.image_picker));
        if (chosenPhotoCount > 0) {
            sb.append(" (");
            sb.append(chosenPhotoCount);
            sb.append(")");
        }
        if (markedPhotoCount > 0) {
            if (chosenPhotoCount == 0) {
                sb.append(" (");
                sb.append(markedPhotoCount);
                sb.append(")");
            } else {
                sb.append(" + ");
                sb.append(markedPhotoCount);
            }
        }
        // Each call sets the text to black, which replaces the white set in onCreate.
        cab.setTextColor(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.black));
        cab.setDoneText(sb);
        cab.setDoneEnabled(markedPhotoCount > 0);
    }
    /**
     * The picker does not react to long-poll events; these overrides are all empty.
     */
    @Override
    public void onLongPollRpAttachmentAllowed(long maxKbAttachmentSize) {
    }

    @Override public void onLongPollMeetingCountChange(LongPollRequest.MeetingCountData meetingCountData) {
    }

    @Override public void onLongPollVisitsCount(int visitsCount) {
    }

    @Override public void onLongPollNewMessage(LongPollRequest.NewRpData newRpData) {
    }

    @Override public void onLongPollFriendsCountChange(LongPollRequest.FriendsCountData friendsCountData) {
    }

    @Override public void onLongPollRead(LongPollRequest.NotifyReadData notifyReadData) {
    }

    @Override public void onLongPollFriendOnline(int idOponnent) {
    }

    @Override public void onLongPollTotalRpCount(int totalUnreadRpCount) {
    }

    @Override public void onLongPollLongpollStateChange(boolean enabled) {
    }

    @Override public void onLongPollStartTyping(long idSender) { }

    @Override
    public void onLongPollConnectivityChange(boolean available) {}

}
