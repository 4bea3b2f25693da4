/*
 * Shows a TrialRow's model in a TrialView inside a list row and forwards the view's five button
 * taps to a TrialClickListener. The view is looked up once in the constructor. Each bindData call
 * copies the model's values into the view, refreshes its layout and then registers the callbacks
 * again.
 */
package sk.evlenex.sellevia.users.viewHolder;

import android.view.View;

import kotlin.Unit;

import sk.evlenex.sellevia.components.trial.TrialView;
import sk.evlenex.sellevia.users.adapter.UserHomeItem;
import sk.evlenex.sellevia.users.model.TrialRow;
import sk.evlenex.sellevia.users.presentation.R;

public class TrialHolder extends UsersItemViewHolder {

    private sk.evlenex.sellevia.components.trial.TrialView trialView;

    private TrialClickListener trialClickListener;

    public TrialHolder(View v, TrialClickListener trialClickListener) {
        super(v);
        this.trialView = v.findViewById(R.id.trial_wrapper);
        // The view starts in its loading state, which stays until the first bind copies the
        // model's loader value.
        trialView.setLoad(true);
        this.trialClickListener = trialClickListener;
    }

    @Override
    public void bindData(UserHomeItem data, int scrollState) {
        super.bindData(data, scrollState);
        // The cast holds only if the adapter gives this holder items whose item is a TrialRow; any
        // other type throws ClassCastException.
        TrialRow trialRow = (TrialRow) data.item;

        trialView.setLoad(trialRow.getTrialModel().getLoader());
        trialView.setPhone(trialRow.getTrialModel().getPhoneVerification());
        trialView.setPhoto(trialRow.getTrialModel().getPhotoState());
        trialView.setProfile(trialRow.getTrialModel().getProfilePercentage());
        trialView.setDays(trialRow.getTrialModel().getTimePeriod());
        // refreshLayout runs after all five setters, so the view is laid out once with the full
        // new state.
        trialView.refreshLayout();

        // TrialView takes Kotlin function callbacks that return Unit, hence Unit.INSTANCE. Setting
        // them on each bind replaces the ones from an earlier bind of this recycled holder.
        trialView.setCloseButtonTapped(() -> {
            trialClickListener.closeClick();
            return Unit.INSTANCE;
        });

        trialView.setActiveButtonTapped(() -> {
            trialClickListener.activateClick();
            return Unit.INSTANCE;
        });

        trialView.setPhotoButtonTapped(() -> {
            trialClickListener.photoCardClick();
            return Unit.INSTANCE;
        });

        trialView.setPhoneButtonTapped(() -> {
            trialClickListener.phoneCardClick();
            return Unit.INSTANCE;
        });

        trialView.setProfileButtonTapped(() -> {
            trialClickListener.profileCardClick();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void initRealLayout(View v) {
        super.initRealLayout(v);
    }

}
