/*
 * Shows a form for creating a new gallery album or editing an existing one, with a name field, a
 * privacy spinner, an optional password field, an ordering spinner and a category spinner.
 * onCreate reads the arguments built by newArgs and fills the privacy and ordering adapters.
 * onCreateView wires the spinners and starts the category download, which later fills
 * CategoriesAdapter and picks a selection. onResume installs the CAB done button, whose click
 * validates the form and sends either a create or an edit request. The success handler hands the
 * result back to a target GalleryPhotosFragment or opens a new one.
 */
package sk.evlenex.sellevia.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inloop.android.util.cab.CAB;
import eu.inloop.azetlogin.retrofit.RestObserver;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.activity.ShareActivityAlbums;
import sk.evlenex.sellevia.android.core.api.ApiStatusCode;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common.CABFactory;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.rest.galleries.GalleryCategoriesRequest;
import sk.evlenex.sellevia.rest.galleries.GalleryEditRequest;
import sk.evlenex.sellevia.rest.model.GalleryData;
import sk.evlenex.sellevia.rest.model.TableData;
import sk.evlenex.sellevia.verification.api.VerificationPhonePayload;
import sk.sellevia.R;

/**
 * Edit mode is chosen by a gallery id argument other than -1; without it the form creates a new
 * album.
 */
public class AlbumSettingsFragment extends BaseFragment {

    public static final String ARG_LONG_GALLERY_ID = "ARG_LONG_GALLERY_ID";
    public static final String ARG_STRING_ALBUM_NAME = "ARG_STRING_ALBUM_NAME";
    public static final String ARG_INT_PRIVACY_TYPE = "ARG_INT_PRIVACY_TYPE";
    public static final String ARG_INT_ORDERING = "ARG_INT_ORDERING";
    public static final String ARG_INT_CATEGORY_ID = "ARG_INT_CATEGORY_ID";
    public static final String ARG_INT_GALLERY_TYPE = "ARG_LONG_GALLERY_TYPE";
    /**
     * Category id used when the argument category is missing or not in the downloaded list; the
     * code does not show what it stands for.
     */
    private static final int DEFAULT_SELECTED_CATEGORY_ID = 222;
    /**
     * Holds the network subscriptions; onStart replaces it and onStop unsubscribes it and sets it
     * to null.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    private EditText mGalleryAlbumName;
    private Spinner mPrivacySpinner;
    private EditText mPassword;
    private Spinner mOrderingSpinner;
    private Spinner mCategorySpinner;
    private CAB cab;

    private ArrayAdapter<String> mPrivacyAdapter;
    private ArrayAdapter<String> mOrderingAdapter;
    private CategoriesAdapter mCategoryAdapter;
    /**
     * -1 means create mode; any other value is the id of the album being edited and turns on the
     * prefill and the edit request.
     */
    private long mExistingId;
    private String mExistingTitle;
    private int mExistingPrivacyType;
    private int mExistingOrdering;
    /**
     * Set to false the first time the password field gets focus and the forced keyboard, so the
     * keyboard is forced open at most once per fragment instance.
     */
    private boolean mFirstStart = true;


    /**
     * Packs every edit-mode value under the ARG_ keys; onCreate, onCreateView and the done handler
     * read them back with getArguments.
     */
    public static Bundle newArgs(
            final long existingAlbumId,
            final String existingAlbumName,
            final int existingAlbumPrivacyType,
            final int existingAlbumOrder,
            final int existingAlbumCategory,
            final int galleryType
    ) {
        final Bundle args = newArgs();
        args.putLong(ARG_LONG_GALLERY_ID, existingAlbumId);
        args.putString(ARG_STRING_ALBUM_NAME, existingAlbumName);
        args.putInt(ARG_INT_PRIVACY_TYPE, existingAlbumPrivacyType);
        args.putInt(ARG_INT_ORDERING, existingAlbumOrder);
        args.putInt(ARG_INT_CATEGORY_ID, existingAlbumCategory);
        args.putInt(ARG_INT_GALLERY_TYPE, galleryType);

        return args;
    }

    /**
     * An empty bundle has no gallery id, so getLong falls back to -1 and the fragment runs in
     * create mode.
     */
    public static Bundle newArgs() {
        return new Bundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCompatActivity app = (AppCompatActivity) getActivity();
        app.getSupportActionBar().show();

        // The default -1 matches the create-mode test below; title, privacy and ordering are read
        // only when an album is being edited, and otherwise stay null or 0.
        mExistingId = getArguments().getLong(ARG_LONG_GALLERY_ID, -1);
        if (mExistingId != -1) {
            mExistingTitle = getArguments().getString(ARG_STRING_ALBUM_NAME);
            mExistingPrivacyType = getArguments().getInt(ARG_INT_PRIVACY_TYPE);
            mExistingOrdering = getArguments().getInt(ARG_INT_ORDERING);
        }

        mPrivacyAdapter = new SpinnerListAdapter(getActivity(), getString(R.string.gallery_settings_privacy));
        String[] privacyPosibilities = getResources().getStringArray(R.array.album_privacy);
        // For the profile gallery type the privacy choices come from a separate array; the other
        // privacy code compares the selected text, not the position.
        if (getArguments().getInt(ARG_INT_GALLERY_TYPE) == GalleryData.TYPE_PROFILE_PHOTO) {
            // profilova galeria
            privacyPosibilities = getResources().getStringArray(R.array.album_privacy_profile);
        }

        int len = privacyPosibilities.length;
        for (int i = 0; i < len; i++) {
            String title = privacyPosibilities[i];
            mPrivacyAdapter.add(title);
        }
        // The closed spinner draws through SpinnerListAdapter.getView, while the opened list uses
        // this single-choice row layout.
        mPrivacyAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        mOrderingAdapter = new SpinnerListAdapter(getActivity(), getString(R.string.gallery_settings_ordering));
        String[] ordering = getResources().getStringArray(R.array.album_order);
        for (String order : ordering) {
            mOrderingAdapter.add(order);
        }
        mOrderingAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        // Starts empty; it is filled only when the category request in onCreateView succeeds.
        mCategoryAdapter = new CategoriesAdapter(getActivity(), getString(R.string.gallery_settings_category));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed so onCreateOptionsMenu and onOptionsItemSelected get called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button closes the form by popping the fragment back stack, with no save.
        if (item.getItemId() == android.R.id.home) {
            getActivity().getSupportFragmentManager().popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean rpMenuItemEnabled() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh container each start, because onStop unsubscribes and nulls the previous one.
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onStop() {
        // Unsubscribing drops pending request callbacks so they do not touch views after the stop.
        mCompositeSubscription.unsubscribe();
        mCompositeSubscription = null;

        Util.hideSoftKeyboard(getActivity());
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes the host activity's items so the toolbar shows only the CAB set up in onResume.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.album_settings, container, false);

        View mainLayout = view.findViewById(R.id.settings_album_main_layout);
        Util.setTopToolbarSizeMarginToLayout(getActivity(), mainLayout, ProfilActivity.class.getName());

        mPassword = view.findViewById(R.id.gallery_album_password);
        mGalleryAlbumName = view.findViewById(R.id.gallery_album_name);
        mPrivacySpinner = view.findViewById(R.id.gallery_album_privacy);
        mOrderingSpinner = view.findViewById(R.id.gallery_album_ordering);
        mCategorySpinner = view.findViewById(R.id.gallery_album_category);
        // Kept unclickable until the category list arrives, so the user cannot open an empty list.
        mCategorySpinner.setClickable(false);

        mPrivacySpinner.setAdapter(mPrivacyAdapter);
        mPrivacySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Also runs for the initial and restored selection, so the password field's
                // visibility always follows the current privacy choice.
                if (isPasswordSelected()) {
                    mPassword.setVisibility(View.VISIBLE);

                    // In create mode mExistingPrivacyType is 0, so choosing the password option
                    // focuses the field and forces the keyboard open the first time. An album that
                    // already has password privacy (5) never forces it.
                    if (mFirstStart && mExistingPrivacyType != 5) {
                        // Don't open keyboard on edit album in case of password privacy
                        mFirstStart = false;
                        mPassword.requestFocus();
                        Util.showKeyboardForced(getActivity(), mPassword);
                    }
                } else {
                    mPassword.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mOrderingSpinner.setAdapter(mOrderingAdapter);
        mCategorySpinner.setAdapter(mCategoryAdapter);

        // Requests the category list under a fixed cache key; the observer below fills the adapter
        // and enables the spinner.
        mCompositeSubscription.add(
                App.getSelleviaService(getActivity()).getGalleryCategories("CACHE_GALLERY_CATEGORIES", (long) Integer.MAX_VALUE,
                        new RestObserver<GalleryCategoriesRequest.Result>() {
                            @Override
                            public void onError(Throwable e) {
                                LogManager.e("Failed to load categories", e);
                            }

                            @Override
                            public void onNext(GalleryCategoriesRequest.Result res) {
                                // Three outcomes: a failed result, a response missing any level
                                // down to the list (both only logged, leaving the spinner
                                // unclickable), or a full list that gets shown.
                                if (!Util.isResultOk(getBaseActivity(), getActivity(), res, false)) {
                                    LogManager.e("GalleryCategoriesRequest failed");
                                } else if (res.data == null ||
                                        res.data.modules == null ||
                                        res.data.modules.galleryCategories == null ||
                                        res.data.modules.galleryCategories.list == null) {
                                    LogManager.e("GalleryCategoriesRequest neuplna odpoved");
                                } else {
                                    // clear() still notifies once; turning notify off afterwards
                                    // keeps each add() from redrawing the spinner.
                                    mCategoryAdapter.clear();
                                    mCategoryAdapter.setNotifyOnChange(false);
                                    for (TableData table : res.data.modules.galleryCategories.list) {
                                        mCategoryAdapter.add(table);
                                    }

                                    // The selection falls back step by step: the argument id, then
                                    // DEFAULT_SELECTED_CATEGORY_ID, then the first enabled row.
                                    // Example: no argument (-1), the default id not in the list,
                                    // and levels [1, 2, 2] give position 1.
                                    int selectedCategoryPosition = -1;
                                    int selectedCategoryId = getArguments().getInt(ARG_INT_CATEGORY_ID, -1);
                                    if (selectedCategoryId != -1) {
                                        selectedCategoryPosition = mCategoryAdapter.getPositionForId(selectedCategoryId);
                                    }

                                    if (selectedCategoryPosition < 0) {
                                        selectedCategoryPosition = mCategoryAdapter.getPositionForId(DEFAULT_SELECTED_CATEGORY_ID);
                                    }

                                    if (selectedCategoryPosition < 0) {
                                        // ak ani tak aspon pre istitocnost vyber prvu mozno vybranu polozku
                                        selectedCategoryPosition = mCategoryAdapter.getFirstEnabledItem();
                                    }

                                    // If all three lookups return -1 (for example every row has
                                    // level 1 or less), the selection is left unchanged.
                                    if (selectedCategoryPosition >= 0) {
                                        mCategorySpinner.setSelection(selectedCategoryPosition);
                                    }

                                    // One notify after all the adds and the selection refreshes
                                    // the spinner a single time.
                                    mCategoryAdapter.setNotifyOnChange(true);
                                    mCategoryAdapter.notifyDataSetChanged();

                                    mCategorySpinner.setClickable(true);
                                }
                            }
                        }
                )
        );

        if (mExistingId != -1) {

            // Prefills only on a fresh creation, so that after recreation the values the views
            // restore themselves are not overwritten with the original ones.
            if (savedInstanceState == null) {
                mGalleryAlbumName.setText(mExistingTitle);
                mGalleryAlbumName.setTextColor(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.primary));
                // Turns the stored privacy id into a list position with getPrivacyPositionInArray,
                // e.g. id 5 becomes position 3.
                mPrivacySpinner.setSelection(getPrivacyPositionInArray(mExistingPrivacyType));
                // The ordering value is used directly as a spinner position, just as the requests
                // send back the selected position as the ordering.
                mOrderingSpinner.setSelection(mExistingOrdering);
            }
        }

        // A missing gallery type reads as 0, which shows both spinners.
        enableControlsByGalleryType(getArguments().getInt(ARG_INT_GALLERY_TYPE));

        return view;
    }

    /**
     * Finds the password option by comparing the selected row's text with the password string
     * resource, so the option's position in the array does not matter.
     */
    private boolean isPasswordSelected() {
        return mPrivacyAdapter.getItem(mPrivacySpinner.getSelectedItemPosition()).equals(getString(R.string.album_privacy_password));
    }

    /**
     * Reads -1 while the category adapter is empty, which is the case until the category request
     * succeeds.
     */
    private boolean isCategoryLoaded() {
        return mCategorySpinner.getSelectedItemPosition() != -1;
    }

    /**
     * Maps the selected privacy text to the id sent to the server: 1, 2, 3 or 5. Text that matches
     * none of the four strings gives 0.
     */
    private int getPrivacySelectedId() {
        String item = (String) mPrivacySpinner.getSelectedItem();
        int id = 0;
        if (item.equals(getString(R.string.album_privacy_verejny))) {
            id = 1;
        } else if (item.equals(getString(R.string.album_privacy_priatelia))) {
            id = 2;
        } else if (item.equals(getString(R.string.album_privacy_premna))) {
            id = 3;
        } else if (item.equals(getString(R.string.album_privacy_password))) {
            id = 5;
        }
        return id;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the activity toolbar's title and navigation icon so only the CAB shows at the
        // top.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(null);
        // A new CAB is built on each resume with the create label, switched to the edit label
        // below in edit mode; onPause hides its done view.
        cab = CABFactory.newInstance(((AppCompatActivity) getActivity()).getSupportActionBar(), getResources(), R.string.create);

        cab.setTextColor(Color.BLACK);

        if (mExistingId != -1) {
            cab.setDoneText(R.string.edit);
        }

        // Runs three checks in order, each showing an alert crouton and stopping: empty trimmed
        // name, missing password, categories not loaded.
        cab.getDoneView().setOnClickListener(v -> {
            String albumName = mGalleryAlbumName.getText().toString().trim();
            if (albumName.length() == 0) {
                Util.makeCrouton(getActivity(), "Musíš zadať názov albumu", Style.ALERT).show();
                return;
            } else if (isPasswordSelected() && (mExistingPrivacyType != 5 && mPassword.getText().toString().trim().length() == 0)) {
                Util.makeCrouton(getActivity(), "Musíš zadať heslo", Style.ALERT).show();
                return;
            } else if (!isCategoryLoaded()) {
                Util.makeCrouton(getActivity(), "Nepodarilo sa načítať kategórie", Style.ALERT).show();
                return;
            }
            // Progress stays on until a callback hides it.
            cab.showProgress();

            // Read again from the arguments, so -1 still means create; the error and success texts
            // depend on it.
            final long galleryId = getArguments().getLong(ARG_LONG_GALLERY_ID, -1);
            RestObserver<GalleryEditRequest.Result> observer = new RestObserver<GalleryEditRequest.Result>() {
                @Override
                public void onError(Throwable e) {
                    Util.showNetworkError((AppCompatActivity) getActivity(), null, e,
                            galleryId == -1 ? "Nepodarilo sa vytvoriť album" : "Nepodarilo sa upraviť album");

                    cab.hideProgress();
                }

                @Override
                public void onNext(GalleryEditRequest.Result res) {
                    if (!Util.isResultOk(getBaseActivity(), getActivity(), res, false)) {

                        // A modal error of type 1 sends the user to phone verification instead of
                        // showing a network error.
                        if (res.code == ApiStatusCode.MODAL_EXCEPTION && res.data.type == 1) {
                            // The payload is serialized back to JSON and parsed as
                            // VerificationPhonePayload, which gives a typed object from whatever
                            // type the payload field holds.
                            Gson gson = new Gson();
                            String payloadJson = gson.toJson(res.data.payload);
                            VerificationPhonePayload payload = gson.fromJson(payloadJson, VerificationPhonePayload.class);

                            final Bundle args = BundleArgs.VerificationPhoneCustomArgs(payload.title, payload.desc,
                                    payload.closeWarn, payload.phone, res.data.err);
                            NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.VERIFICATION_PHONE,
                                    sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right,
                                    sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left);
                            ((NavigatorActivity) getActivity()).navigator().navigateTo(args, navArgs);
                        } else {
                            Util.showNetworkError((AppCompatActivity) getActivity(), null, null,
                                    galleryId == -1 ? "Nepodarilo sa vytvoriť album" : "Nepodarilo sa upraviť album");

                            cab.hideProgress();
                        }
                    } else {
                        cab.hideProgress();

                        // With a target fragment the form was opened from an album screen, which
                        // gets the new values and is returned to by popping the stack.
                        Fragment targetFragment = getTargetFragment();
                        if (targetFragment != null) {
                            if (targetFragment instanceof GalleryPhotosFragment) {
                                ((GalleryPhotosFragment) targetFragment).setAlbumSettings(
                                        mGalleryAlbumName.getText().toString(),
                                        mCategoryAdapter.getItem(mCategorySpinner.getSelectedItemPosition()).id,
                                        mOrderingSpinner.getSelectedItemPosition(),
                                        getPrivacySelectedId());
                            }
                            // Marks the album list as needing a refresh before leaving the form.
                            App.getGlobalCache(getActivity()).setNeedUpdateMyAlbums(true);
                            getActivity().getSupportFragmentManager().popBackStack();

                            Util.makeCrouton(getActivity(), galleryId != -1 ? "Album upravený" : "Album vytvorený", Style.INFO).show();
                        } else {
                            // Without a target, this form is replaced by a new
                            // GalleryPhotosFragment. It gets the same arguments plus the gallery
                            // id from the server response.
                            final GalleryPhotosFragment f = new GalleryPhotosFragment();
                            f.setArguments(getArguments());
                            f.setAlbumSettings(
                                    mGalleryAlbumName.getText().toString(),
                                    res.data.modules.gallery.idGallery,
                                    mCategoryAdapter.getItem(mCategorySpinner.getSelectedItemPosition()).id,
                                    mOrderingSpinner.getSelectedItemPosition(),
                                    getPrivacySelectedId()
                            );
                            App.getGlobalCache(getActivity()).setNeedUpdateMyAlbums(true);
                            // The answer may come while the app is in the background, after its
                            // state was saved; the new album still opens.
                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, f).commitAllowingStateLoss();
                            Util.makeCrouton(getActivity(), galleryId != -1 ? "Album upravený" : "Album vytvorený", Style.INFO).show();
                        }
                    }
                }
            };
            // Create and edit use the same observer; only the service call and the privacy
            // handling differ.
            if (galleryId == -1) {
                App.getSelleviaService(getActivity()).createGalleryAlbum(
                        mGalleryAlbumName.getText().toString(),
                        getPrivacySelectedId(),
                        isPasswordSelected() ? mPassword.getText().toString() : null,
                        mCategoryAdapter.getItem(mCategorySpinner.getSelectedItemPosition()).id,
                        mOrderingSpinner.getSelectedItemPosition(),
                        observer);

                // Stores the name right after sending the request, before any response arrives.
                ShareActivityAlbums.setNewAlbumName(mGalleryAlbumName.getText().toString());

            } else {
                // Boxed so the privacy can be sent as null.
                Integer privacy = getPrivacySelectedId();

                // Keep the existing password when it is left empty
                if (mExistingPrivacyType == 5 && privacy.equals(5) && TextUtils.isEmpty(mPassword.getText())) {
                    privacy = null;
                }
                App.getSelleviaService(getActivity()).editGalleryAlbum(
                        galleryId,
                        mGalleryAlbumName.getText().toString(),
                        privacy,
                        isPasswordSelected() ? mPassword.getText().toString() : null,
                        mCategoryAdapter.getItem(mCategorySpinner.getSelectedItemPosition()).id,
                        mOrderingSpinner.getSelectedItemPosition(),
                        observer);
            }
        });
    }

    @Override
    public void onPause() {
        // Hides the spinner and the done button, since onResume builds a new CAB with a new click
        // handler.
        cab.hideProgress();
        cab.getDoneView().setVisibility(View.GONE);
        super.onPause();
    }

    /**
     * Types 0 and 2 show and enable category and ordering; type 1 hides and disables both. Any
     * other value leaves the spinners as they are.
     */
    private void enableControlsByGalleryType(int galleryType) {
        switch (galleryType) {
            case 0:
                mCategorySpinner.setEnabled(true);
                mCategorySpinner.setVisibility(View.VISIBLE);
                mOrderingSpinner.setEnabled(true);
                mOrderingSpinner.setVisibility(View.VISIBLE);
                break;
            case 1:
                mCategorySpinner.setEnabled(false);
                mCategorySpinner.setVisibility(View.GONE);
                mOrderingSpinner.setEnabled(false);
                mOrderingSpinner.setVisibility(View.GONE);
                break;
            case 2:
                mCategorySpinner.setEnabled(true);
                mCategorySpinner.setVisibility(View.VISIBLE);
                mOrderingSpinner.setEnabled(true);
                mOrderingSpinner.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Adds a top margin the height of the toolbar, only when the host activity is ProfilActivity.
     */
    private void setTopMarginToLayout(View mainLayout) {
        if (getActivity().getClass().getName().equals(ProfilActivity.class.getName())) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(0, (int) getActivity().getResources().getDimension(R.dimen.tool_bar_height), 0, 0);
            params.gravity = Gravity.NO_GRAVITY;
            mainLayout.setLayoutParams(params);
        }
    }

    /**
     * Inverse of getPrivacySelectedId: privacy ids 1, 2, 3 and 5 map to positions 0 to 3, and any
     * other id maps to position 0.
     */
    private int getPrivacyPositionInArray(int privacyId) {
        if (privacyId == 1) {
            return 0;
        } else if (privacyId == 2) {
            return 1;
        } else if (privacyId == 3) {
            return 2;
        } else if (privacyId == 5) {
            return 3;
        }
        return 0;
    }

    /**
     * Shows the closed spinner as two lines: a fixed caption on top and the selected string below
     * it in the subtitle color.
     */
    private class SpinnerListAdapter extends ArrayAdapter<String> {
        private final String mTitle;
        private final int mSubtitleColor;

        public SpinnerListAdapter(Context context, String title) {
            super(context, android.R.layout.simple_list_item_2);
            mTitle = title;
            mSubtitleColor = context.getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.erik_text_list_subtitle);
        }

        /**
         * Inflates a new item_setting row on every call and does not reuse convertView.
         */
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View view =
                    LayoutInflater.from(getContext()).inflate(R.layout.item_setting, parent, false);

            TextView title = view.findViewById(android.R.id.text1);
            title.setText(mTitle);

            TextView subtitle = view.findViewById(android.R.id.text2);
            subtitle.setText(getItem(position));
            subtitle.setTextColor(mSubtitleColor);

            return view;
        }
    }

    /**
     * Holds the category rows; level 0 and 1 rows are headers that cannot be picked, and level 2
     * and deeper rows can be selected.
     */
    private static class CategoriesAdapter extends ArrayAdapter<TableData> {
        private final String mSpinnerTitle;
        private final LayoutInflater mInflater;
        private final int mSubtitleColor;

        private CategoriesAdapter(Context context, String title) {
            super(context, android.R.layout.simple_list_item_1);
            mSpinnerTitle = title;
            mInflater = LayoutInflater.from(context);
            mSubtitleColor = context.getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.erik_text_list_subtitle);
        }

        /**
         * Reuses convertView when given, and shows the fixed caption above the category name.
         */
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_setting, parent, false);
            }

            TableData table = getItem(position);

            TextView title = convertView.findViewById(android.R.id.text1);
            title.setText(mSpinnerTitle);

            TextView subtitle = convertView.findViewById(android.R.id.text2);
            subtitle.setText(table.name);
            subtitle.setTextColor(mSubtitleColor);

            return convertView;
        }

        /**
         * Level below 2 gives a bold header row; deeper levels give an indented single-choice row,
         * padded 16 dp on the left.
         */
        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            TableData table = getItem(position);
            TextView view;
            if (table.level < 2) {
                view = (TextView) mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                view.setTypeface(null, Typeface.BOLD);
            } else {
                view = (TextView) mInflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
                view.setPadding((int) Util.dpiToPixel(getContext(), 16f), 0, 0, 0);
            }
            view.setText(table.name);

            return view;
        }

        /**
         * Makes header rows (level 1 or less) unselectable in the dropdown; this rule matches
         * getFirstEnabledItem.
         */
        @Override
        public boolean isEnabled(int position) {
            TableData table = getItem(position);
            return table.level > 1;
        }

        /**
         * Linear search that returns the first row with the given id, or -1 when no row has it,
         * including on an empty list.
         */
        public int getPositionForId(int id) {
            for (int i = 0; i < getCount(); i++) {
                if (getItem(i).id == id) {
                    return i;
                }
            }

            return -1;
        }

        /**
         * First row with level above 1, or -1 when every row is a header or the list is empty.
         */
        public int getFirstEnabledItem() {
            for (int i = 0; i < getCount(); i++) {
                if (getItem(i).level > 1) {
                    return i;
                }
            }

            return -1;
        }
    }

}
