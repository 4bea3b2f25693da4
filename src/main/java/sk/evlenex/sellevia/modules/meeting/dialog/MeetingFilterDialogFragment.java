/*
 * Full-width dialog at the top of the screen for editing the meeting filter: preferred gender, age
 * and location. In onCreate it starts two loads, the saved filter and the locations table, which
 * can finish in either order. Each load ends by calling selectLocation, which picks a spinner item
 * only once both are known. On save, the view state becomes a MeetingFilterData; when it differs
 * from the loaded one, it is posted as a message through GlobalHandlerService to whatever handles
 * meet_filter_callback.
 */
package sk.evlenex.sellevia.modules.meeting.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;

import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inloop.android.util.SL;
import eu.inloop.android.util.services.GlobalHandlerService;
import eu.inloop.azetlogin.retrofit.RestObserver;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.common.LocationAdapter;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.rest.meeting.MeetingGetFilterRequest;
import sk.evlenex.sellevia.rest.model.MeetingFilterData;
import sk.evlenex.sellevia.rest.model.TableData;
import sk.evlenex.sellevia.rest.tables.LocationsTable;
import sk.evlenex.sellevia.users.presentation.R;

public class MeetingFilterDialogFragment extends DialogFragment {

    public static final String TAG_MEETFILTER_DIALOG = "meetfilter_dialog";

    public static final String BUNDLE_FILTER_DATA = "BUNDLE_FILTER_DATA";

    private Spinner mSpinnerLocation;
    private SeekBar mSeekBar;
    private TextView mSeekBarValue;
    private LocationAdapter mLocationAdapter;
    private MeetingFilterData mLoadedFilterData;
    /**
     * -1 means the saved filter has not arrived yet; selectLocation does nothing until this holds
     * the server's location id.
     */
    private long mFilterLocation = -1;
    /**
     * Holds 1 for the man button or 2 for the woman button, as given to the two
     * GenderButtonViewHolder instances; stays 0 until setSelectedGenderView first runs.
     */
    private int selectedGender;
    private GenderButtonViewHolder viewHolderMan;
    private GenderButtonViewHolder viewHolderWoman;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Holds the two load requests for the fragment's whole life; they are unsubscribed in
     * onDestroy so later results are no longer delivered.
     */
    private final CompositeSubscription mLoadSubscriptions = new CompositeSubscription();

    public static MeetingFilterDialogFragment newInstance() {

        MeetingFilterDialogFragment fragment = new MeetingFilterDialogFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);

        // prepare spinner and adapter
        mLocationAdapter = new LocationAdapter(getActivity());


        // async load filter data
        this.mLoadSubscriptions.add(
                App.getSelleviaService(getActivity()).getMeetingFilter("CACHE_MEETING_FILTER", new GetMeetingFilterListener())
        );

        // async LocationsTable
        this.mLoadSubscriptions.add(
                App.getSelleviaService(getActivity()).getLocationsTable("CACHE_LOCATIONS_TABLE", 2147483647L, new RestObserver<LocationsTable.Result>() {
                    @Override
                    public void onNext(LocationsTable.Result result) {
                        // The adapter is filled before selectLocation, because that lookup needs a
                        // non-empty adapter.
                        mLocationAdapter.setTableData(result.data.modules.locations.list);
                        mLocationAdapter.notifyDataSetChanged();
                        selectLocation();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                })
        );

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // place the dialog at the top of the screen
        Window window = getDialog().getWindow();
        // A fresh LayoutParams replaces the window's attributes with gravity TOP and zero vertical
        // offset; width and height are set later in onStart.
        WindowManager.LayoutParams lparams = new WindowManager.LayoutParams();
        lparams.gravity = Gravity.TOP;
        lparams.y = 0;
        window.setAttributes(lparams);

        View rootView = inflater.inflate(sk.sellevia.R.layout.meetfilter_dialog, container, false);

        mSeekBar = rootView.findViewById(sk.sellevia.R.id.meet_age_bar);
        mSeekBarValue = rootView.findViewById(sk.sellevia.R.id.filter_age_text);
        mSpinnerLocation = rootView.findViewById(sk.sellevia.R.id.location);

        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChange);
        mSpinnerLocation.setAdapter(mLocationAdapter);

        // The last argument is the sexType each button reports on click: 1 for man, 2 for woman.
        viewHolderMan = GenderButtonViewHolder.create(rootView.findViewById(sk.sellevia.R.id.sex_man_btn), rootView.findViewById(sk.sellevia.R.id.man_txt), rootView.findViewById(sk.sellevia.R.id.man_icon), 1);
        viewHolderWoman = GenderButtonViewHolder.create(rootView.findViewById(sk.sellevia.R.id.sex_woman_btn), rootView.findViewById(sk.sellevia.R.id.woman_txt), rootView.findViewById(sk.sellevia.R.id.woman_icon), 2);

        viewHolderMan.setOnClickListener((btnView, sexType) -> setSelectedGenderView(sexType));
        viewHolderWoman.setOnClickListener((btnView, selectedGenderType) -> setSelectedGenderView(selectedGenderType));

        rootView.findViewById(sk.sellevia.R.id.close).setOnClickListener(v -> dismiss());
        rootView.findViewById(sk.sellevia.R.id.save).setOnClickListener(v -> saveFilter());

        return rootView;
    }

    private void saveFilter() {
        // Guards against a click arriving after the view is gone or the fragment is detached.
        if (getView() == null || !isAdded()) return;

        MeetingFilterData newFilterData = createUpdatedFilterData();

        // If the saved filter never loaded, mLoadedFilterData is null and equals(null) is false,
        // so any complete new filter counts as changed.
        boolean dataChanged = newFilterData != null && !newFilterData.equals(mLoadedFilterData);

        if (dataChanged) {
            // Send Message upstairs (Activity or Fragment)
            GlobalHandlerService handlerService = SL.get(GlobalHandlerService.class);
            // The message id meet_filter_callback lets the receiving handler recognize the update;
            // the new filter travels in its data bundle under BUNDLE_FILTER_DATA.
            Message message = handlerService.obtainMessage(sk.sellevia.R.id.meet_filter_callback);
            Bundle data = new Bundle();
            data.putSerializable(BUNDLE_FILTER_DATA, newFilterData);
            message.setData(data);
            handlerService.sendMessage(message);
        } else if (newFilterData == null) {
            //can happen when locationTable does not work
            Util.makeCrouton(getActivity(), sk.sellevia.R.string.meeting_save_filter_fail, Style.ALERT).show();
        }

        // close filter dialog
        dismiss();
    }

    /**
     * Create FilterData object based on actual state of filter view.
     * Returns null if no location is selected
     *
     * @return filter data created from view
     */
    private MeetingFilterData createUpdatedFilterData() {
        // no location selected
        if (mSpinnerLocation.getSelectedItem() == null) return null;

        // Age is taken straight from the seek bar, so 65 stands for the 65+ bucket, and the
        // location is the id of the selected TableData row.
        return new MeetingFilterData(selectedGender, mSeekBar.getProgress(), ((TableData) mSpinnerLocation.getSelectedItem()).id);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog to the screen width while its height follows its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setWindowAnimations(R.style.filter_dialog_animation);
            dialog.getWindow().setStatusBarColor(this.getResources().getColor(R.color.users_status_bar_black));
        }
        this.mCompositeSubscription = new CompositeSubscription();

        // From VANILLA_ICE_CREAM on, the decor view gets top padding equal to the system bar
        // inset, so the content is not drawn under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(getDialog().getWindow(), true);
            ViewCompat.setOnApplyWindowInsetsListener(dialog.getWindow().getDecorView(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    v.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, 0, 0);
                    return insets;
                }
            });
        }
    }

    @Override
    public void onStop() {
        this.mCompositeSubscription.unsubscribe();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        this.mLoadSubscriptions.unsubscribe();
        super.onDestroy();
    }

    private void selectLocation() {
        // Both conditions are needed: the adapter must hold the locations table, and
        // mFilterLocation must come from the saved filter. Whichever of the two loads finishes
        // last performs the selection.
        if (mLocationAdapter.getCount() > 0 && mFilterLocation != -1) {
            mSpinnerLocation.setSelection(mLocationAdapter.getIndexByLocationId(mFilterLocation));
        }
    }

    private void setProgressText(int currentProgress) {
        String status = String.valueOf(currentProgress);

        // All ages of 65 and above share one label, so progress 65 shows as 65+, while 40 shows as
        // 40.
        if (currentProgress >= 65) {
            status = "65+";
        }

        mSeekBarValue.setText(status);
    }

    private void setSelectedGenderView(int sex) {
        selectedGender = sex;

        // A value other than 1 or 2 is stored in selectedGender but leaves both buttons as they
        // were.
        if (sex == 1) {
            viewHolderMan.select();
            viewHolderWoman.deselect();

        } else if (sex == 2) {
            viewHolderWoman.select();
            viewHolderMan.deselect();
        }
    }

    private final class GetMeetingFilterListener extends RestObserver<MeetingGetFilterRequest.Result> {
        @Override
        public void onError(Throwable e) {
            // The response may arrive after the fragment has left its activity, when there is
            // nothing to show a crouton in.
            if (getActivity() == null) {
                return;
            }
            Util.makeCrouton(getActivity(), sk.sellevia.R.string.msg_error_try_again, Style.ALERT).show();
            // dismissAllowingStateLoss is used because a network callback may come after the
            // activity's state was saved, when a plain dismiss would throw.
            dismissAllowingStateLoss();
        }

        @Override
        public void onNext(MeetingGetFilterRequest.Result result) {
            // The view is also needed, because the seek bar, spinner and gender buttons are
            // written below.
            if (getActivity() == null || getView() == null) {
                return;
            }

            if (Util.isResultOk(null, getActivity(), result, true)) {
                if (result.data != null
                        && result.data.modules != null
                        && result.data.modules.meetingFilter != null
                        && result.data.modules.meetingFilter.filter != null) {

                    final MeetingFilterData filterData = result.data.modules.meetingFilter.filter;

                    // handle 65+ age, if server has set over 65
                    int setProgressBarData = filterData.age;
                    // A server age of, say, 70 becomes progress 65, which setProgressText shows as
                    // 65+.
                    if (setProgressBarData > 65) {
                        setProgressBarData = 65;
                    }

                    // Kept as the baseline that saveFilter compares against to decide whether
                    // anything changed.
                    mLoadedFilterData = filterData;

                    // hack to actually set the visual value
                    mSeekBar.setProgress(setProgressBarData + 1);
                    // Setting one above the target first makes this call a real change of value,
                    // since a SeekBar ignores a set to the value it already holds.
                    mSeekBar.setProgress(setProgressBarData);
                    setSelectedGenderView(filterData.sex);

                    mFilterLocation = filterData.location;

                    // set view explicitly
                    setProgressText(setProgressBarData);

                    // Covers the case where the locations table arrived first and could not be
                    // matched yet.
                    selectLocation();
                } else {
                    // A successful response that carries no filter is treated like a failure: it
                    // shows an error message and dismisses.
                    Util.makeCrouton(getActivity(), sk.sellevia.R.string.msg_error_try_again, Style.ALERT).show();
                    dismissAllowingStateLoss();
                }
            }


        }
    }

    private final SeekBar.OnSeekBarChangeListener mOnSeekBarChange = new AgeChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // minimum selectable age is 16
            if (progress < 16) {
                // Progress below 16 is pushed back to 16. The setProgress call re-enters this
                // listener with 16, and the local value is also set so this call labels 16 too.
                mSeekBar.setProgress(16);
                progress = 16;
            }
            setProgressText(progress);
        }
    };


}
