/*
 * Shows a full-screen dialog with a warning message and a sentence naming the room it applies to,
 * closed by an OK button. newInstance stores both strings in the fragment arguments, and
 * onCreateDialog reads them into fields. onCreateView, called after the dialog is built, inflates
 * the layout, binds the views and fills the text. createInfoWarningText assembles the room
 * sentence from four string resources and colours the room name and the end phrase. Window sizing,
 * inset padding and centring rerun on every start and resume.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;

import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.roomcore.R;

/**
 * WarningAccessDialog
 * extends: DialogFragment
 */

public class WarningAccessDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys shared by newInstance and onCreateDialog.
     */
    private static final String BUNDLE_MESSAGE_TEXT = "MessageText";
    private static final String BUNDLE_ROOM_NAME = "ROOM_NAME";

    private View baseView;
    private View btnOk;
    private String messageText;
    private String roomName;
    private TextView infoMessage;
    private TextView infoBanText;

    /**
     * Use this factory method to create an instance of this fragment.
     *
     * @param messageText warning message to show.
     * @param roomName    name of the room the warning is for.
     * @return A new instance of fragment WarningAccessDialog.
     */
    public static WarningAccessDialog newInstance(String messageText, String roomName) {
        WarningAccessDialog fragment = new WarningAccessDialog();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_MESSAGE_TEXT, messageText);
        bundle.putString(BUNDLE_ROOM_NAME, roomName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        setAllowEnterTransitionOverlap(true);
        setAllowReturnTransitionOverlap(true);

        // Read here because onCreateDialog runs before onCreateView. A missing key yields null,
        // and a null messageText leaves infoMessage empty.
        messageText = getArguments().getString(BUNDLE_MESSAGE_TEXT);
        roomName = getArguments().getString(BUNDLE_ROOM_NAME);

        ((GATracker) getActivity().getApplication()).trackScreenView("Ban");

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A full-screen, transparent window leaves the visible frame to the inflated layout.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (Build.VERSION.SDK_INT >= 35){
                WindowCompat.setDecorFitsSystemWindows(getDialog().getWindow(), true);
                // keep the content below the status bar
                ViewCompat.setOnApplyWindowInsetsListener(dialog.getWindow().getDecorView(), new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                        Insets statusIn = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                        // Only the top system-bar inset is applied as padding, and the insets pass
                        // on unconsumed to child views.
                        v.setPadding(0,statusIn.top, 0, 0);
                        return insets;
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.info_warning_ban_room, container, false);
        setUpViews(baseView);
        setContent();
        return baseView;
    }

    private void setContent() {
        // Both views are used without null checks, so setUpViews must have bound them first.
        infoMessage.setText(messageText);
        createInfoWarningText(roomName);
    }

    private void createInfoWarningText(String roomName) {
        Spannable spannable;
        String startWarning = getResources().getString(R.string.warning_text_start);
        String centerWarning = getResources().getString(R.string.warning_text_center);
        String endWarning = getResources().getString(R.string.warning_text_end);
        String endWarningRoom = getResources().getString(R.string.warning_text_end_room);
        // A null roomName is concatenated as the text "null". The spans below are counted on this
        // raw string, so markup or entities that fromHtml removes from the resources shift the
        // coloured ranges or make setSpan throw. roomName is escaped so it parses to its raw length.
        String result = startWarning + " " + roomName + " " + centerWarning + " ";
        String resultText = startWarning + Html.escapeHtml(" " + roomName + " ") + centerWarning + " " + endWarning + " " + endWarningRoom;
        spannable = new SpannableString(Html.fromHtml(resultText));
        // The first span starts at the space after startWarning and covers the room name. With
        // startWarning of 5 characters and "Lobby", it is [5, 11), " Lobby".
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.text_color_black)), startWarning.length(), (startWarning + roomName).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // result is the raw prefix up to endWarning, so its length is where endWarning begins.
        // Continuing the example with a 4-character centerWarning, result is 17 long and a
        // 3-character endWarning is coloured over [17, 20); centerWarning and endWarningRoom keep
        // the default colour.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.text_color_black)), result.length(), (result + endWarning).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoBanText.setText(spannable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the window stays centred.
        getDialog().getWindow().setGravity(Gravity.CENTER);

    }

    private void setUpViews(View baseView) {
        btnOk = baseView.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(WarningAccessDialog.this);
        infoMessage = (TextView) baseView.findViewById(R.id.infoMessage);
        infoBanText = (TextView) baseView.findViewById(R.id.infoWarningText);
    }

    @Override
    public void onClick(View view) {
        // Registered only on btnOk, so the click always closes the warning.
        dismiss();
    }
}
