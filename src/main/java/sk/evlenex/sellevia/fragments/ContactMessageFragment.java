/*
 * Support message form: a spinner of question types and a description field, validated on Send and
 * submitted through App.getSelleviaService(...).contactSupport. The TYPE_ constants match spinner
 * positions, with 0 meaning no type chosen, and newArgs stores the initial one under "type". The
 * request subscription lives in a CompositeSubscription created in onStart and unsubscribed in
 * onStop, so a reply arriving after stop is never delivered. ContactSupportListener turns the
 * reply into loader, crouton and back-stack actions, popping the fragment on success and
 * re-enabling Send otherwise.
 */
package sk.evlenex.sellevia.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.IntDef;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inloop.azetlogin.retrofit.RestObserver;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.rest.general.SimpleResult;
import sk.sellevia.R;

public class ContactMessageFragment extends BaseFragment {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_HELP = 1;
    public static final int TYPE_SUGGEST = 2;
    public static final int TYPE_BUG = 3;
    public static final int TYPE_OTHER = 4;

    /**
     * Lets lint check that newArgs callers pass one of the five constants.
     */
    @IntDef({TYPE_NONE, TYPE_HELP, TYPE_SUGGEST, TYPE_BUG, TYPE_OTHER})
    public @interface SubjectType {
    }

    /**
     * In RxJava 1 an unsubscribed CompositeSubscription unsubscribes anything added later at once,
     * hence the new one created in each onStart.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Used directly as the spinner position in onCreateView.
     */
    private int mType;

    private EditText mEdtDescription;
    private Button mBtnSend;
    private Spinner mSpnQuestionType;
    /**
     * An EditText that only carries the validation error for the spinner, since Spinner has no
     * setError.
     */
    private EditText mQuestionDummyEdit;
    private ArrayAdapter<String> mSpinnerAdapter;

    public static Bundle newArgs() {
        return newArgs(TYPE_NONE);
    }

    public static Bundle newArgs(@SubjectType final int type) {
        final Bundle args = new Bundle();
        args.putInt("type", type);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no default, a missing key yields 0, which is TYPE_NONE; the arguments bundle itself
        // must exist.
        mType = getArguments().getInt("type");
        // Built once in onCreate and attached to each new spinner in onCreateView, so it outlives
        // view recreation.
        mSpinnerAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.contact_question_types));
        mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.contact_email, container, false);
        if (!getActivity().getClass().getName().equals(ProfilActivity.class.getName())) {
            View fakeToolbar = v.findViewById(R.id.profile_fake_toolbar);
            fakeToolbar.setVisibility(View.GONE);
        }

        mSpnQuestionType = (Spinner) v.findViewById(R.id.contact_question_type);
        mEdtDescription = (EditText) v.findViewById(R.id.contact_problem_description);
        mBtnSend = (Button) v.findViewById(R.id.contact_send_message);
        mQuestionDummyEdit = (EditText) v.findViewById(R.id.contact_question_dummy_edit);
        mSpnQuestionType.setAdapter(mSpinnerAdapter);
        mSpnQuestionType.setSelection(mType);
        mSpnQuestionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only a real type (position above 0) clears the error; choosing the placeholder
                // leaves it shown.
                if (i > 0) {
                    mQuestionDummyEdit.setError(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mBtnSend.setOnClickListener(mSendClickListener);
        // The watcher is attached in a posted runnable, after onCreateView returns, and only
        // clears the error once the text is non-empty.
        mEdtDescription.post(() -> mEdtDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    mEdtDescription.setError(null);
                }
            }
        }));

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.ab_title_contact_message));
    }

    @Override
    public void onStart() {
        super.onStart();
        mCompositeSubscription = new CompositeSubscription();
        // A request dropped in onStop never reports back, so the form is made usable again.
        mBtnSend.setEnabled(true);
        setAbLoaderVisible(false);
        AnalyticsTracker.trackScreen(R.string.analytics_contact_message);
    }

    @Override
    public void onStop() {
        // Drops any pending request so ContactSupportListener is not called after stop.
        mCompositeSubscription.unsubscribe();
        Util.hideSoftKeyboard(getActivity());
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    private final View.OnClickListener mSendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Util.hideKeyboard(getActivity(), mEdtDescription);
            boolean isOk = true;

            // Position 0 is the placeholder; the hidden dummy field is made visible so its error
            // and focus can show.
            if (mSpnQuestionType.getSelectedItemPosition() == 0) {
                isOk = false;
                mQuestionDummyEdit.setVisibility(View.VISIBLE);
                mQuestionDummyEdit.setError(getString(R.string.validation_contact_type));
                mQuestionDummyEdit.requestFocus();
            } else {
                mQuestionDummyEdit.setVisibility(View.GONE);
                mQuestionDummyEdit.setError(null);
            }

            if (Util.isEmpty(mEdtDescription.getText().toString())) {
                mEdtDescription.setError(getString(R.string.validation_contact_description));
                // Focus goes to the first invalid field: when both are invalid the dummy field
                // keeps focus and the description only gets its error.
                if (isOk) {
                    mEdtDescription.requestFocus();
                }
                isOk = false;
            } else {
                mEdtDescription.setError(null);
            }

            if (isOk) {
                // Disabling Send and showing the loader blocks a second submit while the request
                // is running; onError, a failed onNext or the next onStart re-enable it.
                mBtnSend.setEnabled(false);
                setAbLoaderVisible(true);

                // The sender address is the signed-in user's login with a fixed domain appended.
                final String email = String.format("%s@evlenex.sk", SignedSelleviaUser.get(getActivity()).getAzetLogin());
                mCompositeSubscription.add(
                        App.getSelleviaService(getActivity()).contactSupport(
                                mSpnQuestionType.getSelectedItemPosition(),
                                mEdtDescription.getText().toString(),
                                email,
                                new ContactSupportListener()
                        )
                );
            }
        }
    };

    private final class ContactSupportListener extends RestObserver<SimpleResult> {
        @Override
        public void onError(Throwable e) {
            // Once the view is gone nothing is updated; onStart restores the button when the
            // fragment is shown again.
            if (getView() == null) {
                return;
            }

            LogManager.e("Failed to send message", e);
            setAbLoaderVisible(false);
            Util.showNetworkError((AppCompatActivity) getActivity(), e);
            mBtnSend.setEnabled(true);
        }

        @Override
        public void onNext(SimpleResult simpleResult) {
            // Hidden first; setAbLoaderVisible itself ignores the call when there is no view.
            setAbLoaderVisible(false);
            if(getBaseActivity() == null) return;

            // On success the confirmation is shown through the activity, and the form is closed
            // only if its view still exists.
            if (Util.isResultOk(getBaseActivity(), getActivity(), simpleResult, false)) {
                getBaseActivity().showCrouton(getString(R.string.msg_info_contact_send), Style.CONFIRM);
                if (getView() != null) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            } else {
                // On failure the form stays open with its input so the user can send again.
                Util.makeCrouton(getActivity(), R.string.msg_error_contact_not_send, Style.ALERT).show();
                if (getView() != null) {
                    mBtnSend.setEnabled(true);
                }
            }
        }
    }
}
