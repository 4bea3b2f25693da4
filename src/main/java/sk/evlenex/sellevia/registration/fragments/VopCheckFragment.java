/*
 * Shows the terms-of-service and marketing consent step of registration, with clickable link spans
 * in two text views that open pages through an ACTION_VIEW intent. The continue button works only
 * while the terms checkbox is checked and no request is running. Pressing continue writes both
 * consents into userData and runs the registration call on a worker thread. On OK it returns
 * userData to the host activity and finishes it; otherwise the error handler shows the error. The
 * load flag is shared between the click path, the worker thread and handleContinueButton, and the
 * host must implement RegistrationSettingListener before onCreate runs.
 */
package sk.evlenex.sellevia.registration.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

import sk.evlenex.sellevia.common_api.FBTracker;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.location.api.model.AppData;
import sk.evlenex.sellevia.location.api.model.registration.UserData;
import sk.evlenex.sellevia.location.handler.ErrorResultHandler;
import sk.evlenex.sellevia.location.handler.RestStatusValidation;
import sk.evlenex.sellevia.location.handler.Statusable;
import sk.evlenex.sellevia.location.handler.TypeResult;
import sk.evlenex.sellevia.registration.R;
import sk.evlenex.sellevia.registration.RegistrationSettingListener;
import sk.evlenex.sellevia.registration.api.RegistrationSelleviaApiManager;
import sk.evlenex.sellevia.registration.util.KeyboardHandler;

public class VopCheckFragment extends Fragment {

    /**
     * Read from the fragment arguments in onCreate and passed unchanged to the API manager and the
     * error handler.
     */
    private AppData appData;
    /**
     * The same object gets the consent flags before the request and is put into the result intent
     * on success.
     */
    private UserData userData;
    private View baseview;
    private View cancelWrapper, continueWrapper;
    private RegistrationSelleviaApiManager registrationSelleviaApiManager;
    private RegistrationSettingListener registrationSettingListener;
    private ErrorResultHandler errorResultHandler;
    /**
     * True from the moment continue is pressed until the registration call returns. It blocks a
     * second request and keeps continue disabled.
     */
    private boolean load;
    private static final String vopPrivacyHttp =  "https://www.portal.example/napoveda/gdpr/";
    private static final String vopUrlHttp =  "https://www.portal.example/napoveda/vseobecne-obchodne-podmienky/";
    private static final String vopUrlPdf =  "http://cdn.portal.example/system/pdf/vseobecne-podmienky.pdf";
    private static final String vopUrl = "http://docs.google.com/gview?embedded=true&url=" + vopUrlPdf;
    private static final String vopMarketingHttp = "https://www.portal.example/napoveda/informacna-povinnost-marketing/";
    private CheckBox vopCheckBox;
    private CheckBox adCheckBox;
    private View loaderWrapper;
    private TextView vopText;
    private TextView passwordCondition;
    private View vopWrapper;
    private View adWrapper;

    /**
     * Arguments go into a Bundle so the system can recreate the fragment with the same data. The
     * keys must match the ones read in onCreate.
     */
    public static VopCheckFragment newInstance(AppData appData, UserData userData) {
        VopCheckFragment fragment = new VopCheckFragment();
        Bundle args = new Bundle();
        args.putParcelable("appData", appData);
        args.putParcelable("userData", userData);
        fragment.setArguments(args);
        return fragment;
    }

    public VopCheckFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, appData and userData stay null.
        if (getArguments() != null) {
            appData = getArguments().getParcelable("appData");
            userData = getArguments().getParcelable("userData");
        }
        registrationSelleviaApiManager = new RegistrationSelleviaApiManager();
        ((GATracker) getActivity().getApplication()).trackScreenView("Registracia - mobilne cislo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        baseview = inflater.inflate(R.layout.fragment_vop_check, container, false);
        vopCheckBox = baseview.findViewById(R.id.checkBoxVOP);
        adCheckBox = baseview.findViewById(R.id.checkBoxAd);
        loaderWrapper = baseview.findViewById(R.id.loaderWrapper);
        // The handler is bound to baseview, so user-visible errors are shown over this layout.
        errorResultHandler = new ErrorResultHandler(getContext(), appData, baseview);

        // Continue gets no listener here. handleContinueButton is first reached when the terms
        // checkbox changes, so before that a press does nothing.
        continueWrapper = baseview.findViewById(R.id.registration_continue);

        cancelWrapper = baseview.findViewById(R.id.registration_cancel);
        cancelWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set in onAttach and cleared in onDetach.
                registrationSettingListener.closeRegistration();
            }
        });

        // Only the terms checkbox re-evaluates continue. The marketing checkbox is read just once,
        // when the request starts.
        vopCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                handleContinueButton();
            }

        });

        vopWrapper = baseview.findViewById(R.id.registration_vop_condition_wrapper);
        adWrapper = baseview.findViewById(R.id.registration_ad_condition_wrapper);

        vopText = baseview.findViewById(R.id.registration_vop_condition);
        passwordCondition = baseview.findViewById(R.id.registration_password_condition);

        // Must run after vopText and passwordCondition are looked up, because it writes into both.
        createLinkText();

        KeyboardHandler.hideKeyboard(getActivity(), baseview);
        return baseview;
    }

    /**
     * Continue gets a listener only when no request is running and the terms box is checked. In
     * any other state, including while loading, the listener is removed and the button is dimmed
     * to 30%. The checkbox is enabled only while no request is running.
     */
    private void handleContinueButton() {
        vopCheckBox.setEnabled(!load);
        if (!load && vopCheckBox.isChecked()) {
            continueWrapper.setAlpha(1F);
            continueWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    validateVopChecks();
                }
            });
            // Only this branch hides the loader, so it disappears when a finished request leaves
            // the checkbox checked.
            loaderWrapper.setVisibility(View.GONE);
        } else {
            continueWrapper.setOnClickListener(null);
            continueWrapper.setAlpha(0.3F);
        }

    }

    /**
     * The span offsets are character positions in the string resources. With end exclusive, 11 and
     * 40 cover characters 11 to 39. If a resource is shorter than an end offset, setSpan throws an
     * IndexOutOfBoundsException.
     */
    private void createLinkText() {
        String vopString = getString(R.string.registration_vop_text);
        SpannableString vopSpannable = new SpannableString(vopString);

        setSpanToTextLink(vopSpannable, view ->  openLink(vopUrlHttp), 11, 40);
        setSpanToTextLink(vopSpannable, view -> openLink(vopPrivacyHttp), 121, 158);

        // Without LinkMovementMethod, touches on the TextView are not dispatched to the
        // ClickableSpans.
        vopText.setMovementMethod(LinkMovementMethod.getInstance());
        vopText.setText(vopSpannable);

        String createAccountString = getString(R.string.registration_vop_personal_ad);
        SpannableString passwordSpannable = new SpannableString(createAccountString);

        // This span runs from character 125 to the end of the string, so the resource must be
        // longer than 125 characters.
        setSpanToTextLink(passwordSpannable, view -> openLink(vopMarketingHttp), 125, createAccountString.length());

        passwordCondition.setMovementMethod(LinkMovementMethod.getInstance());
        passwordCondition.setText(passwordSpannable);
    }

    /**
     * resolveActivity checks that some activity handles the ACTION_VIEW intent. Without that
     * check, startActivity would throw ActivityNotFoundException when no browser is installed.
     */
    private void openLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {

           Snackbar.make(baseview, "Na otvorenie odkazu je potrebný webový prehliadač", Snackbar.LENGTH_LONG).show();

        } else {
            startActivity(intent);
        }
    }

    /**
     * Wraps the Consumer in a ClickableSpan over [start, end). Any exception thrown by the handler
     * is caught and printed, so a failing link does not end the app.
     */
    private void setSpanToTextLink(SpannableString text, Consumer<View> onclick, int start, int end) {
        text.setSpan(new ClickableSpan() {
                         @Override
                         public void onClick(View view) {
                             try {
                                 onclick.accept(view);
                             } catch (Exception e) {
                                 e.printStackTrace();
                             }
                         }

                         @Override
                         public void updateDrawState(TextPaint textPaint) {
                             // Overriding updateDrawState replaces the default link colour with
                             // the blue from updateConditionsLinkTextColor.
                             updateConditionsLinkTextColor(textPaint);
                         }
                     },
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * While detached there is no context to resolve the colour, so the paint keeps its current
     * colour and underline state.
     */
    private void updateConditionsLinkTextColor(TextPaint ds) {
        if (this.getActivity() == null) {
            return;
        }
        ds.setColor(ContextCompat.getColor(this.getActivity(), sk.evlenex.sellevia.pokecui.R.color.text_color_blue));
        ds.setUnderlineText(true);
    }

    /**
     * The load check makes fast repeated taps start a single request, because load is set on the
     * main thread before the worker starts.
     */
    private void validateVopChecks(){
        if (!load) {
            load = true;
            vopCheckBox.setEnabled(false);
            // The posted runnable runs on the main thread after this click returns. With load
            // already true it removes the continue listener, dims the button and then shows the
            // loader.
            continueWrapper.post(new Runnable() {
                @Override
                public void run() {
                    handleContinueButton();
                    loaderWrapper.setVisibility(View.VISIBLE);
                }
            });

            final Thread registrationThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Inside this branch setTos always receives true. Personalization follows the
                    // marketing checkbox.
                    if (vopCheckBox.isChecked()) {
                        userData.setTos(vopCheckBox.isChecked());
                        userData.setPersonalization(adCheckBox.isChecked());

                        // registration returns its status synchronously, which is why it runs on
                        // this worker thread and not on the main thread.
                        Statusable status = registrationSelleviaApiManager.registration(appData, userData);
                        // handleError classifies the status into a TypeResult. That result is used
                        // only in the non-OK branch.
                        TypeResult typeResult = errorResultHandler.handleError(status);

                        if (status == RestStatusValidation.OK) {
                            // getActivity returns null if the fragment was detached during the
                            // request, and then the success result is not delivered.
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                ((GATracker) activity.getApplication()).trackScreenView("Registracia - ucet vytvoreny");
                                ((FBTracker) activity.getApplication()).logEvent("Dokoncenie registracie");
                                Intent completeRegistration = new Intent();
                                completeRegistration.putExtra("userData", userData);
                                // The caller receives result code 403 with the updated userData
                                // under the "userData" extra. finish then closes the registration
                                // activity.
                                activity.setResult(403, completeRegistration);
                                activity.finish();
                            }

                        } else {
                            handleErrorType(typeResult, status);
                        }

                        // load is reset on both outcomes. The button state is then re-evaluated on
                        // the main thread through post.
                        load = false;
                        continueWrapper.post(new Runnable() {
                            @Override
                            public void run() {
                                handleContinueButton();
                            }
                        });
                    }
                }
            });
            registrationThread.start();
        }

    }

    /**
     * Only VisibleForUser errors are shown. LocalError and any other type are ignored.
     */
    private void handleErrorType(TypeResult typeResult, Statusable status) {
        switch (typeResult) {
            case VisibleForUser:
                errorResultHandler.handleVisibleError(status);
                break;
            case LocalError:
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here on attach, instead of later on
        // the first cancel press.
        if (context instanceof RegistrationSettingListener){
            registrationSettingListener = (RegistrationSettingListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement RegistrationSettingListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not keep a reference to a detached activity.
        registrationSettingListener = null;
    }
}
