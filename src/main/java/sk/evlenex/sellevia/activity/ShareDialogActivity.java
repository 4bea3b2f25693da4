/*
 * Takes media shared from other apps and forwards it, as file paths, to one of two share
 * activities chosen from a small dialog. A tap on either choice first goes through needPermission,
 * which asks for the media read permission that fits the platform version. Only when that
 * permission is already held does runShareActivity turn each shared stream URI into a path, start
 * the chosen activity with the list under "SHARE_URI" and finish this dialog. From Android Q on,
 * the path comes from the MediaStore DATA column; on older versions it comes from a Util helper.
 */
package sk.evlenex.sellevia.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.permissions.PermissionsUtil;
import sk.evlenex.sellevia.persistence.Prefs;
import sk.sellevia.R;

public class ShareDialogActivity  extends Activity implements View.OnClickListener {

	LinearLayout rpLayout;
	LinearLayout albumLayout;
	
	ImageButton buttonShareRP;
	ImageButton buttonSharePhotoAlbum;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(1073741824);
		getWindow().addFlags(8388608);
		setContentView(R.layout.share_chooser_layout);
        setTitle(R.string.share_title_dialog);

		rpLayout = (LinearLayout) findViewById(R.id.share_wrapper_rp);
		albumLayout = (LinearLayout) findViewById(R.id.share_wrapper_album);
		// The wrapper layouts, not the image buttons, carry the click listener, so the whole row
		// area starts the share.
		rpLayout.setOnClickListener(this);
		albumLayout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View clickedLayout) {

		// A tap while permission is missing only sends the request and does nothing else, because
		// nothing reruns the share when the result arrives.
		if (!needPermission()) {
			int layoutId = clickedLayout.getId();


			if (layoutId == R.id.share_wrapper_rp) {

				runShareActivity(ShareActivityRP.class);
			}
			else if (layoutId == R.id.share_wrapper_album) {

				runShareActivity(ShareActivityAlbums.class);
			}
		}
	}

	private void runShareActivity(Class shareActivityClass){

		Intent shareActivityIntent = new Intent(ShareDialogActivity.this, shareActivityClass);

		List<String> mediaFilePaths = new ArrayList<String>();
		// ACTION_SEND carries one URI in EXTRA_STREAM. Any action other than SEND or SEND_MULTIPLE
		// leaves the list empty, and the target is still started with that empty list.
		if (getIntent().getAction().equals(Intent.ACTION_SEND)) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				// The path lookup can return null, so the list may hold null entries that the
				// target activity receives as they are.
				mediaFilePaths.add(getMediaPathFromUriAboveQ(ShareDialogActivity.this, (Uri) getIntent().getExtras().getParcelable(Intent.EXTRA_STREAM)));
			}	else {
				mediaFilePaths.add(Util.getMediaPathFromUri(ShareDialogActivity.this, (Uri) getIntent().getExtras().getParcelable(Intent.EXTRA_STREAM)));
			}
		} else {
			if (getIntent().getAction().equals(Intent.ACTION_SEND_MULTIPLE)) {
				List<Parcelable> uris = getIntent().getExtras().getParcelableArrayList(Intent.EXTRA_STREAM);
				// Each parcelable is cast to Uri, so an element of another type throws
				// ClassCastException here.
				for (Parcelable uri : uris) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						mediaFilePaths.add(getMediaPathFromUriAboveQ(ShareDialogActivity.this, (Uri) uri));
					}	else {
						mediaFilePaths.add(Util.getMediaPathFromUri(ShareDialogActivity.this, (Uri) uri));
					}
				}
			}

		}

		// When Prefs reports no PIN, the target keeps no history entry and stays out of recents;
		// with a PIN set it remains in both.
		if (!Prefs.isExistPin(this))
		{
			shareActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			shareActivityIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		}
		// CLEAR_TASK only takes effect together with NEW_TASK and empties the task the target
		// lands in before starting it.
		shareActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
		shareActivityIntent.putStringArrayListExtra("SHARE_URI", (ArrayList<String>) mediaFilePaths);
		shareActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(shareActivityIntent);
		// Finishing removes the chooser, so going back does not return to it.
		finish();
	}
	/**
	 * Get absolute photo path from a content URI.
	 *
	 * @param context The context.
	 * @param contentUri The content URI of the photo.
	 * @return The absolute photo path or null if the path doesn't exist.
	 */
	private static String getMediaPathFromUriAboveQ(Context context, Uri contentUri) {
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = null;
		String path = null;
		try {
			// A null projection asks the provider for all columns, and the DATA column is then
			// looked up by name.
			cursor = cr.query(contentUri, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				// getColumnIndex returns -1 when the provider has no DATA column; path then stays
				// null, as it does for an empty or null cursor.
				if (dataIndex >= 0) path = cursor.getString(dataIndex);
			}
		} finally {
			// The cursor is closed even when the query or the read throws.
			if (null != cursor) cursor.close();
		}
		return path;
	}
	/**
	 * Request code used when asking for READ_EXTERNAL_STORAGE; the READ_MEDIA_IMAGES request uses
	 * PermissionsUtil's own code.
	 */
	private static final int STORAGE_ALLOW_CODE = 67;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public int checkPermission(String permission, int pid, int uid) {

		return super.checkPermission(permission, pid, uid);
	}

	/**
	 * Returns true once it has sent a request, and false only when the version-appropriate
	 * permission is already granted. Android 13 (TIRAMISU) and later check READ_MEDIA_IMAGES;
	 * earlier versions check READ_EXTERNAL_STORAGE.
	 */
	private boolean needPermission(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (!PermissionsUtil.verifyPermissions(this, Manifest.permission.READ_MEDIA_IMAGES)) {
				PermissionsUtil.askForPermission(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, PermissionsUtil.READ_MEDIA_IMAGES);
				return true;
			}
		} else {
			if (!PermissionsUtil.verifyPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
				PermissionsUtil.askForPermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_ALLOW_CODE);
				return true;
			}
		}
		return false;
	}
}
