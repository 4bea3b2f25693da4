/*
 * Shows a confirmation dialog that lets the user cancel or skip either the photo step or the base
 * profile step. The step is chosen by a type passed through the fragment arguments. newInstance
 * stores the type, and onCreate copies it into the field before onCreateView uses it to pick the
 * message text and the click handlers use it to pick analytics events. Skip hands control to the
 * application's prompt handler to end that step. Both the tracker and the prompt handler come from
 * casting the Application, so it must implement GATracker and HandlerUserPromptsProvider.
 */
package sk.evlenex.sellevia.profile.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import sk.evlenex.sellevia.common.module.HandlerUserPromptsProvider;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.profile.GAProfileTacker;
import sk.evlenex.sellevia.profile.R;

public class SkipDialog extends DialogFragment{
    /**
     * Any type other than these two keeps the layout's own message text. In that case cancel only
     * dismisses and skip does nothing.
     */
    public static int PHOTO_TYPE = 1;
    public static int BASE_PROFILE_TYPE = 0;
    public int type = 0;

    /**
     * The type goes in the arguments rather than only the field so it survives the fragment being
     * recreated.
     */
    public static SkipDialog newInstance(int type){
        SkipDialog dialog = new SkipDialog();
        Bundle arg = new Bundle();
        arg.putInt("type",type);
        dialog.setArguments(arg);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and only removes the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // This relies on arguments having been set, as newInstance does. A missing "type" key
        // falls back to 0, the base profile type.
        type = getArguments().getInt("type", 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart because the dialog's window exists by then. The transparent
        // background lets the layout's own shape show through.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.skip_profile_layout, container, false);
        TextView message = (TextView) v.findViewById(R.id.skip_message);
        if(type == PHOTO_TYPE){
            message.setText(getString(R.string.edit_change_photo_hint));
        }
        if(type == BASE_PROFILE_TYPE){
            message.setText(getString(R.string.edit_base_profile_hint));
        }
        View cancel = v.findViewById(R.id.cancel);
        View skip = v.findViewById(R.id.skip);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only records which step was cancelled and then closes the dialog.
                if(type == PHOTO_TYPE){
                    ((GATracker)getActivity().getApplication()).trackClick(GAProfileTacker.categoryPhoto,GAProfileTacker.cancelPhoto,null);
                }
                if(type == BASE_PROFILE_TYPE){
                    ((GATracker)getActivity().getApplication()).trackClick(GAProfileTacker.categoryCharacteristics,GAProfileTacker.cancelCharacteritics,null);
                }
                dismiss();
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo branch tracks the skip and ends the photo step, passing the activity
                // and an empty string, and does not call dismiss.
                if(type == PHOTO_TYPE){
                    ((GATracker)getActivity().getApplication()).trackClick(GAProfileTacker.categoryPhoto,GAProfileTacker.skipPhoto,null);
                    ((HandlerUserPromptsProvider)getActivity().getApplication()).getHandlerPrompts().endPhotoProfile(getActivity(),"");
                }
                if(type == BASE_PROFILE_TYPE){
                    ((GATracker)getActivity().getApplication()).trackClick(GAProfileTacker.categoryCharacteristics,GAProfileTacker.skipCharacteritics,null);
                    // The base profile branch dismisses before asking the prompt handler to end
                    // the profile step.
                    dismiss();
                    ((HandlerUserPromptsProvider)getActivity().getApplication()).getHandlerPrompts().endProfile(getActivity());
                }
            }
        });
        return v;
    }
}
