/*
 * Asks for a gallery password and sends it to the unlock service, and on success reports a new
 * session id back to the target fragment. newInstance stores gallery, session, user and display
 * details in arguments, and onCreate copies them into fields. build() creates the field, the
 * buttons and the keyboard DONE handling, each of which leads to onOkClick. onOkClick starts the
 * request inside mCompositeSubscription. GalleryUnlockListener then handles the answer: logout,
 * error code, missing data, success or a password message from the server. The subscription set is
 * recreated in onStart and unsubscribed in onStop, so a pending request is dropped when the dialog
 * stops.
 */
package sk.evlenex.sellevia.fragments.dialogs;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.avast.android.dialogs.core.BaseDialogFragment;

import eu.inloop.azetlogin.retrofit.RestObserver;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.activity.base.BaseViewActivity;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.rest.galleries.GalleryUnlockRequest;
import sk.sellevia.R;

public class GalleryPasswordDialogFragment extends BaseDialogFragment {

	private static final String BUNDLE_ID_GALLERY = "BUNDLE_ID_GALLERY";
	private static final String BUNDLE_ID_SESSION = "BUNDLE_ID_SESSION";
	private static final String BUNDLE_ID_USER = "BUNDLE_ID_USER";
	private static final String BUNDLE_NAME = "BUNDLE_NAME";
	private static final String BUNDLE_TITLE = "BUNDLE_TITLE";
	private static final String BUNDLE_INT_ORDER = "BUNDLE_INT_ORDER";
	private static final String BUNDLE_INT_CATEGORY_ID = "BUNDLE_INT_CATEGORY_ID";
	private static final String BUNDLE_INT_PERMISSION = "BUNDLE_INT_PERMISSION";
	private static final String BUNDLE_TYPE = "BUNDLE_TYPE";

	public static final String TAG_PASSWORD_DIALOG = "password_dialog";
	private long mIdGallery;
	private long mIdSession;
	private int mIdUser;
	private String mName;
	private String mTitle;
	private int mOrder;
	private int mCategoryId;
	private int mPermission;
	private ProgressBar mProgressBar;
	private EditText mEdtPw;
	private TextView mTxtWrongPw;
	/**
	 * Holds the running unlock request. It is replaced in onStart because an RxJava
	 * CompositeSubscription, once unsubscribed in onStop, cancels anything added to it afterwards.
	 */
	private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
	private int type;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must be a BaseViewActivity or this cast throws; it is later passed to
		// the logout check.
		mRootActivity = (BaseViewActivity) getActivity();
	}

	@Override
	public void onStart() {
		super.onStart();
		mCompositeSubscription = new CompositeSubscription();
	}

	/**
	 * Supplies the arguments onCreate reads; a fragment created without them gets null from
	 * getArguments() there.
	 */
	public static GalleryPasswordDialogFragment newInstance(long idGallery, int type, long idSession, int idUser, String name, String title, int order, int categoryId, int permission) {
		GalleryPasswordDialogFragment fragment = new GalleryPasswordDialogFragment();
		Bundle args = new Bundle();
		args.putLong(BUNDLE_ID_GALLERY, idGallery);
		args.putInt(BUNDLE_TYPE, type);
		args.putLong(BUNDLE_ID_SESSION, idSession);
		args.putInt(BUNDLE_ID_USER, idUser);
		args.putString(BUNDLE_NAME, name);
		args.putString(BUNDLE_TITLE, title);
		args.putInt(BUNDLE_INT_ORDER, order);
		args.putInt(BUNDLE_INT_CATEGORY_ID, categoryId);
		args.putInt(BUNDLE_INT_PERMISSION, permission);
		fragment.setArguments(args);
		return fragment;
	}

	public interface OnGalleryPasswordListener {
		/**
		 * The parameter order differs from newInstance: idUser comes before idSession, and
		 * idSession carries the session returned by the unlock call.
		 */
		void onFinishPasswordDialog(long id, int type, int idUser, long idSession, String name, String title, int order, int categoryId, int permission);
	}

	private BaseViewActivity mRootActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mIdGallery = getArguments().getLong(BUNDLE_ID_GALLERY);
		type = getArguments().getInt(BUNDLE_TYPE);
		mIdSession = getArguments().getLong(BUNDLE_ID_SESSION);
		mIdUser = getArguments().getInt(BUNDLE_ID_USER);
		mName = getArguments().getString(BUNDLE_NAME);
		mTitle = getArguments().getString(BUNDLE_TITLE);
		mOrder = getArguments().getInt(BUNDLE_INT_ORDER);
		mCategoryId = getArguments().getInt(BUNDLE_INT_CATEGORY_ID);
		mPermission = getArguments().getInt(BUNDLE_INT_PERMISSION);
	}

	@Override
	protected Builder build(Builder builder) {
		builder.setTitle(R.string.dialog_gallery_password);
		builder.setPositiveButton(R.string.unlock,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onOkClick();
					}
				});
		builder.setNegativeButton(R.string.cancel,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});

		final View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_gallery_password,
				null);
		mEdtPw = (EditText) v.findViewById(R.id.dialog_gallery_password);
		mTxtWrongPw = (TextView) v.findViewById(R.id.dialog_gallery_wrong);
		mProgressBar = (ProgressBar) v.findViewById(R.id.dialog_gallery_progressbar);
		//catch "DONE" click at keyboard
		mEdtPw.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Treats the keyboard DONE action like the unlock button and hides the keyboard
				// first only in landscape. The action is consumed even when the fragment is
				// detached.
				if (EditorInfo.IME_ACTION_DONE == actionId) {
					if (!isDetached()) {
						if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
							Util.hideKeyboard(getActivity(), v);
						}
						onOkClick();
					}
					return true;
				}
				return false;
			}
		});
		builder.setView(v);
		return builder;
	}

	/**
	 * An empty password sends nothing. Otherwise the old error is hidden, the progress bar is
	 * shown and the typed text is sent with the stored gallery, session and user ids.
	 */
	private void onOkClick() {
		if (Util.isEmpty(mEdtPw.getText().toString())) {
			return;
		}
		mTxtWrongPw.setVisibility(View.INVISIBLE);
		mProgressBar.setVisibility(View.VISIBLE);
		mCompositeSubscription.add(App.getSelleviaService(getActivity())
				.unlockGallery(mIdGallery, mIdSession, mIdUser, mEdtPw.getText().toString(), new GalleryUnlockListener()));
	}

	private void showError() {
		mProgressBar.setVisibility(View.GONE);
		mTxtWrongPw.setVisibility(View.VISIBLE);
		mTxtWrongPw.setText(R.string.msg_error_try_again);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Opens the soft keyboard when the dialog appears, so the password can be typed at once.
		getDialog().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	@Override
	public void onStop() {
		// Cancels any pending unlock so its callbacks do not reach a stopped dialog.
		mCompositeSubscription.unsubscribe();
		super.onStop();
	}

	private final class GalleryUnlockListener extends RestObserver<GalleryUnlockRequest.Result> {
		@Override
		public void onError(Throwable e) {
			// Nothing is logged or shown once the dialog has no view.
			if (getView() == null) {
				return;
			}
			LogManager.e("Failed to unlock gallery", e);
			showError();
		}

		@Override
		public void onNext(sk.evlenex.sellevia.rest.galleries.GalleryUnlockRequest.Result result) {
			mProgressBar.setVisibility(View.GONE);
			// Checked first: when Util.logOfIfNeeded returns true, the result is left entirely to
			// it.
			if (Util.logOfIfNeeded(result, (BaseActivity) mRootActivity)) {
				return;
			}
			if (result.code != 0) {
				LogManager.e("GalleryUnlock result is wrong - " + result.code);
				showError();
				return;
			}
			if (result.data == null || result.data.modules == null || result.data.modules.galleryUnlock == null) {
				LogManager.e("GalleryUnlock result data is wrong.");
				showError();
				return;
			}
			// A non-null, non-zero session id means success; a null or 0 session id falls to the
			// else branch and shows the server's password error. The target fragment must
			// implement OnGalleryPasswordListener or the cast throws.
			if (result.data.modules.galleryUnlock.idSession != null && result.data.modules.galleryUnlock.idSession != 0) {
				((OnGalleryPasswordListener) getTargetFragment()).onFinishPasswordDialog(
						mIdGallery,
						type,
						mIdUser, result.data.modules.galleryUnlock.idSession,
						mName,
						mTitle,
						mOrder,
						mCategoryId,
						mPermission);
				dismiss();
			} else {
				// Only while the dialog is not being removed: clears the field and shows the
				// password message the server returned.
				if (!isRemoving()) {
					mEdtPw.setText(null);
					mTxtWrongPw.setText(result.data.modules.galleryUnlock.errors.password);
					mTxtWrongPw.setVisibility(View.VISIBLE);
				}
			}

		}
	}
}
