/*
 * Binds the views of a ProfileDemandDialogFragment layout to that fragment's fields and routes
 * their clicks to its handler methods. The constructor looks up each view by id in the given
 * source view and assigns it to the target. For each clickable view it also keeps its own
 * reference so that the listener can be removed later. unbind reverses both steps and may run only
 * once after construction.
 */
package sk.evlenex.sellevia.profile.screen.profiledemand;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import sk.evlenex.sellevia.profile.R;

public class ProfileDemandDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ProfileDemandDialogFragment target;

  /**
   * These click-source references exist apart from the target's fields so that unbind can detach
   * every listener, including demand_fail_close, which has no field on the target.
   */
  private View answerYesView;

  private View demandingCancelView;

  private View answerNoView;

  private View demandCloseView;

  private View demandEditProfileView;

  private View demandFailCloseView;

  public ProfileDemandDialogFragment_ViewBinding(final ProfileDemandDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from source or the view has the wrong type; the
    // quoted string names the field in that error.
    target.loadingRoot = Utils.findRequiredViewAsType(source, R.id.demand_loading_root, "field 'loadingRoot'", ViewGroup.class);
    target.questionRoot = Utils.findRequiredViewAsType(source, R.id.question_root, "field 'questionRoot'", ViewGroup.class);
    target.finishRoot = Utils.findRequiredViewAsType(source, R.id.demand_finish_root, "field 'finishRoot'", ViewGroup.class);
    target.failRoot = Utils.findRequiredViewAsType(source, R.id.demand_fail_root, "field 'failRoot'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.answer_yes, "field 'yesView' and method 'answerYes'");
    target.yesView = view;
    answerYesView = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a quick double tap calls answerYes once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.answerYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_no, "field 'noView' and method 'answerNo'");
    target.noView = view;
    answerNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.answerNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.demanding_cancel, "field 'cancelView' and method 'cancelDemanding'");
    target.cancelView = view;
    demandingCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.cancelDemanding();
      }
    });
    target.questionText = Utils.findRequiredViewAsType(source, R.id.demand_text, "field 'questionText'", TextView.class);
    // Both demand_close and demand_fail_close end in closeDemanding, but only this view is also
    // stored on the target, as close.
    view = Utils.findRequiredView(source, R.id.demand_close, "field 'close' and method 'closeDemanding'");
    target.close = view;
    demandCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.closeDemanding();
      }
    });
    view = Utils.findRequiredView(source, R.id.demand_edit_profile, "field 'openEditation' and method 'openEditation'");
    target.openEditation = view;
    demandEditProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.openEditation();
      }
    });
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'userPhoto'", ImageView.class);
    target.failLottieView = Utils.findRequiredViewAsType(source, R.id.lottie_fail, "field 'failLottieView'", LottieAnimationView.class);
    target.successLottieView = Utils.findRequiredViewAsType(source, R.id.lottie_success, "field 'successLottieView'", LottieAnimationView.class);
    target.loadingLottieView = Utils.findRequiredViewAsType(source, R.id.lottie_loader, "field 'loadingLottieView'", LottieAnimationView.class);
    // This view is only a second way to close from the fail state, so its reference exists only
    // here.
    view = Utils.findRequiredView(source, R.id.demand_fail_close, "method 'closeDemanding'");
    demandFailCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.closeDemanding();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileDemandDialogFragment target = this.target;
    // A second call finds target already null and fails instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so even a partly failed unbind counts as
    // done.
    this.target = null;

    target.loadingRoot = null;
    target.questionRoot = null;
    target.finishRoot = null;
    target.failRoot = null;
    target.yesView = null;
    target.noView = null;
    target.cancelView = null;
    target.questionText = null;
    target.close = null;
    target.openEditation = null;
    target.userPhoto = null;
    target.failLottieView = null;
    target.successLottieView = null;
    target.loadingLottieView = null;

    // Each listener captures target, so removing it stops these views from keeping the fragment
    // alive after unbinding.
    answerYesView.setOnClickListener(null);
    answerYesView = null;
    answerNoView.setOnClickListener(null);
    answerNoView = null;
    demandingCancelView.setOnClickListener(null);
    demandingCancelView = null;
    demandCloseView.setOnClickListener(null);
    demandCloseView = null;
    demandEditProfileView.setOnClickListener(null);
    demandEditProfileView = null;
    demandFailCloseView.setOnClickListener(null);
    demandFailCloseView = null;
  }
}
