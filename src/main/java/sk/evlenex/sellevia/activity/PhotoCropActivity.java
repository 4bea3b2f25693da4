/*
 * Loads a photo from a path passed in the launching intent, turns it upright from its EXIF
 * orientation, shows it in a crop view locked to a 100:134 ratio and writes the chosen area to a
 * temporary JPEG whose path is returned to the caller. onCreate checks the file, records restart
 * flags in Prefs and reads the orientation, then getBitmap decodes the file with sizing from
 * setOptionsForBitmapProcessing. An OutOfMemoryError during decoding or saving goes to
 * handleOutOfMemory, whose dialog sets mKillApp so that onDestroy ends the process.
 */
package sk.evlenex.sellevia.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sk.evlenex.sellevia.activity.base.AccessActivity;
import sk.evlenex.sellevia.common.AppConstants;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.persistence.Prefs;
import sk.evlenex.sellevia.pokecui.R;
import sk.evlenex.sellevia.rest.LongPollRequest;

public class PhotoCropActivity extends AccessActivity {

	public static final String EXTRA_FILENAME = "EXTRA_FILENAME";
	public static final String EXTRA_BOOLEAN_RESTARTED = "EXTRA_BOOLEAN_RESTARTED";
	
	/**
	 * Custom result codes for failure paths: FNF when the path is missing or the file does not
	 * exist, SMALL when the decoded image is below the minimum size, and GLOBAL when decoding
	 * returns null or the crop cannot be saved.
	 */
	public static final int RESULT_ERROR_FNF	 = 4;
	public static final int RESULT_ERROR_OFM	 = 3;
	public static final int RESULT_ERROR_SMALL	 = 2;
	public static final int RESULT_ERROR_GLOBAL	 = 5;
	
	private CropImageView mImgView;
	private String mFilename;
	
	/**
	 * getBitmap retries only while this is below 1, so a decode is attempted at most twice, and
	 * the counter is never reset.
	 */
	private  int nNmberOfLoadTries = 0; 
	
	/**
	 * Set only by the out-of-memory dialog's OK button; onDestroy then kills the process.
	 */
	private boolean mKillApp = false;
	/**
	 * Read from the intent; when true, the dialog does not store the filename again, so a second
	 * memory failure after a restart does not ask for another resume.
	 */
	private boolean mAlreadyRestarted = false; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Util.setNavigationBarColor(getWindow(), getResources().getColor(R.color.tab_text_selected));
		// The launching intent must carry extras, or getExtras() returns null and this line
		// throws.
		mFilename = getIntent().getExtras().getString(EXTRA_FILENAME);
		
		// super.onCreate still has to run on this early exit before the activity finishes.
		if (mFilename == null || !new File(mFilename).exists()) {
			super.onCreate(savedInstanceState);
			setResult(RESULT_ERROR_FNF);
			finish();
			return;
		}

		Intent i = getIntent();
		mAlreadyRestarted = i.getBooleanExtra(EXTRA_BOOLEAN_RESTARTED, false);
		
		
		if(mAlreadyRestarted) {
			Prefs.setProfileRestarted(PhotoCropActivity.this , true);
		} else {
			Prefs.setProfileRestarted(PhotoCropActivity.this , false);
		}
		
		// Clears any stored filename so this crop is not resumed again on a later start.
		Prefs.setProfileRestartNeeded(this, null);
		
		int rotation = 0;
		
		try {
			// Holds the EXIF orientation code, not degrees; getBitmap converts it. It stays 0 if
			// the EXIF data cannot be read.
			rotation = new ExifInterface(mFilename).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			LogManager.d("Orientation rotation" + rotation);
		} catch (IOException e) {
			e.printStackTrace();
		}
	

		
		super.onCreate(savedInstanceState);
		setContentView(sk.sellevia.R.layout.cropper_activity);
		setTitle("");
		

		mImgView = (CropImageView) findViewById(sk.sellevia.R.id.cropper_image);
		
		Bitmap bitmap = getBitmap(rotation);
		
		// getBitmap has already set a result and finished, or shown the memory dialog.
		if (bitmap == null) {

			return;
		}
		
		mImgView.setImageBitmap(bitmap);
		// Fixed 100:134 crop frame with a 320x320 minimum.
		mImgView.setAspectRatio(100, 134);
		mImgView.setMinimumCropSize(320, 320);
		mImgView.setFixedAspectRatio(true);

		setSupportActionBar((Toolbar) findViewById(sk.sellevia.R.id.toolbar));
	}

	
	private void handleOutOfMemory () {
		new AlertDialog.Builder(this)
			.setTitle("Chyba")
			.setIcon(sk.sellevia.R.drawable.ic_alerts_and_states_warning)
			.setMessage("Aplikácia nemá dostatok pamäte a bude zatvorená. Spusti si ju znova, prosím.")
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			      @Override
			      public void onClick(DialogInterface dialog, int whichButton) {
			    	 
			    	  // Remember the file so the crop can be resumed after the restart
			    	  if (!mAlreadyRestarted) 
			    		  Prefs.setProfileRestartNeeded(PhotoCropActivity.this, mFilename);		    	  
			    	  
			    	  mKillApp = true;
			    	  PhotoCropActivity.this.finish();
			      }
			}).show();
	}
	
	private Bitmap getBitmap (int rotation) {
		BitmapFactory.Options options = setOptionsForBitmapProcessing(mFilename);	
		Bitmap bitmap = null;
		
		try {    
        	System.gc();

			bitmap = BitmapFactory.decodeFile(mFilename, options);
			
			if (bitmap == null) {
				setResult(RESULT_ERROR_GLOBAL);
				finish();
				return bitmap;
			}

			// finish() does not return, so a too-small image is still rotated and returned.
			if (bitmap.getWidth() < AppConstants.MIN_PHOTO_WIDTH || bitmap.getHeight() < AppConstants.MIN_PHOTO_HEIGHT) {
				setResult(RESULT_ERROR_SMALL);
				finish();
			}

			Matrix mat = new Matrix();
			
			if (rotation != 0) {
				mat.preRotate(Util.exifToDegrees(rotation));
				// Builds a new rotated bitmap, with filtering, from the whole source.
				return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
			} else
				return bitmap;
		
		} catch (OutOfMemoryError e) {
			System.gc();
			
			// Retry the decode once before giving up
			if (nNmberOfLoadTries < 1) {
				nNmberOfLoadTries += 1;
				return getBitmap(rotation);
			} else
				handleOutOfMemory();
			
			// Reached only after the second failure, with bitmap still null, so onCreate stops
			// before setting up the view.
			return bitmap;
		}	
	}
	

	
	/**
	 * Two decode passes: the bounds-only pass fills outWidth and outHeight without allocating
	 * pixels. For example, 4000x3000 gets inSampleSize 2 and decodes at about 2000x1500, while an
	 * image of exactly 2048x2048 keeps full size.
	 */
	private BitmapFactory.Options setOptionsForBitmapProcessing (String sFilename) {
		
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		
		BitmapFactory.decodeFile(sFilename, options);
		
		options.inJustDecodeBounds = false;
		
		// Downsample large images to half size
		if (options.outHeight > 2048 || options.outWidth > 2048) {
			options.inSampleSize = 2;
		}

		return options;
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();
		menu.add(-1, sk.sellevia.R.id.menu_cropper_ok, 0, "OK").setIcon(R.drawable.ic_action_done_black).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.add(-1, sk.sellevia.R.id.menu_cropper_cancel, 0, "Zrušiť").setIcon(R.drawable.ic_action_close_black).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == sk.sellevia.R.id.menu_cropper_ok) {
			FileOutputStream out = null;
			
 
			try {
				// The cropped JPEG goes into a fresh temporary file. If the file cannot be
				// created, the result is GLOBAL.
				File f = Util.createTmpImageFile(this, "crop");
				
				if (f == null) {
					LogManager.e("PhotoCropActivity", "Failed to create temporary crop file.");
					setResult(RESULT_ERROR_GLOBAL);
					finish();
					return true;
				}
    
				out = new FileOutputStream(f);
				
				// A missing view or cropped image is handled like a memory failure; the finally
				// block still closes the stream.
				if (mImgView == null || mImgView.getCroppedImage() == null) {
					LogManager.e("PhotoCropActivity", "mImgView or getCroppedImage() is null.");
					handleOutOfMemory();
					return true;			
				}
				
				mImgView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, AppConstants.CROP_PHOTO_QUALITY, out);
				
				Intent intent = new Intent();
				intent.putExtra(EXTRA_FILENAME, f.getAbsolutePath());
				// The output path is returned under the same key that carried the input path.
				setResult(RESULT_OK, intent);
			} catch (IOException e) {
				LogManager.e("Failed to save profile picture", e);
				setResult(RESULT_ERROR_GLOBAL);
			} catch (OutOfMemoryError e) {
		    	System.gc();
				handleOutOfMemory();
				return true;
			} finally {
				try { if (out != null) { out.close(); } }
				catch (IOException e) { LogManager.e("Failed to close stream", e); }
			}
			
			// After an IOException this finishes with GLOBAL; once mKillApp is set, the dialog's
			// own finish is left to end the screen.
			if (!mKillApp) {
				finish();
			}

			return super.onOptionsItemSelected(item);
		} else if (itemId == sk.sellevia.R.id.menu_cropper_cancel) {

			setResult(RESULT_CANCELED);
			finish();
			return super.onOptionsItemSelected(item);
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Recycles the view's drawing cache only if one exists and is not already recycled; both
		// branches drop the view reference.
		if (mImgView != null && mImgView.getDrawingCache() != null && !mImgView.getDrawingCache().isRecycled()) {
			mImgView.getDrawingCache().recycle();
			mImgView = null;
		} else {
			mImgView = null;
		}
		
		if (mKillApp) {
	      	System.gc();                   
	    	// Ends the whole app process, so the next launch starts fresh and can resume from the
	    	// filename stored in Prefs.
	    	android.os.Process.killProcess(android.os.Process.myPid());		
		}
		
	}
	
	/**
	 * The long-poll callbacks required by AccessActivity are left empty, so this screen ignores
	 * those events.
	 */
	@Override
	public void onLongPollConnectivityChange(boolean connected) {		
	}

	@Override
	public void onLongPollLongpollStateChange(boolean isConnected) {		
	}

	@Override
	public void onLongPollNewMessage(LongPollRequest.NewRpData data) {		
	}

	@Override
	public void onLongPollTotalRpCount(int data) {
	}


	@Override
	public void onLongPollFriendOnline(int idFriend) {		
	}
	
	@Override
	public void onLongPollVisitsCount(int data) {
	}
	
	@Override
	public void onLongPollRead(LongPollRequest.NotifyReadData data) {
	}


	@Override
	public void onLongPollFriendsCountChange(LongPollRequest.FriendsCountData data) {		
	}


	@Override
	public void onLongPollMeetingCountChange(LongPollRequest.MeetingCountData data) {		
	}


	@Override
	public void onLongPollStartTyping(long data) {
	}


	@Override
	public void onLongPollRpAttachmentAllowed(long data) {		
	}
}
