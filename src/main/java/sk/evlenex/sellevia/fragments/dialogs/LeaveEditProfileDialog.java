/*
 * Modal prompt shown when leaving profile editing, offering to save or to leave. The back key and
 * outside touches cannot close it, so only its two buttons do, and each logs an analytics click
 * first. Save asks editPresentView to save the profile and then dismisses. Leave cancels the
 * dialog, which runs any cancel listener the caller set.
 */
package sk.evlenex.sellevia.fragments.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.profile.screen.editprofile.view.EditPresentView;
import sk.sellevia.R;

public class LeaveEditProfileDialog extends Dialog implements View.OnClickListener {

    View save;
    View leave;
    EditPresentView editPresentView;

    public LeaveEditProfileDialog(Context context, EditPresentView editPresentView) {
        super(context);
        this.editPresentView = editPresentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_leave_edit_profile);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        save = findViewById(R.id.save);
        leave = findViewById(R.id.leave);

        save.setOnClickListener(this);
        leave.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Both branches log to the same analytics category with an action specific to the button;
        // any other id does nothing.
        int id = v.getId();
        if (id == R.id.save) {
            AnalyticsTracker.trackClick(getContext().getResources().getString(sk.evlenex.sellevia.profile.R.string.profile_edit_ga_category),
                    getContext().getResources().getString(R.string.leave_edit_profile_save_analytics));
            editPresentView.saveProfile();
            dismiss();
        } else if (id == R.id.leave) {
            AnalyticsTracker.trackClick(getContext().getResources().getString(sk.evlenex.sellevia.profile.R.string.profile_edit_ga_category),
                    getContext().getResources().getString(R.string.leave_edit_profile_skip_analytics));
            // Uses cancel() rather than dismiss(), so a cancel listener can tell leaving apart
            // from saving.
            cancel();
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
