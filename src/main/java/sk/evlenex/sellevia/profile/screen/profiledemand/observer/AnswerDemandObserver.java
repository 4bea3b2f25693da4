/*
 * Relays the outcome of a profile-demand answer request to an AnswerObserverTarget. Each emitted
 * ProfileDemandAnswer goes to answerSuccess or answerFailed based on its result flag, and a stream
 * error also ends in answerFailed. The answer given at construction is passed back in every
 * callback, so the target knows which choice the outcome belongs to.
 */
package sk.evlenex.sellevia.profile.screen.profiledemand.observer;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

import sk.evlenex.sellevia.profile.model.profile.ProfileDemandAnswer;
import sk.evlenex.sellevia.profile.screen.profiledemand.ProfileDemandPresenter;

public class AnswerDemandObserver extends DisposableObserver<ProfileDemandAnswer> {

    private AnswerObserverTarget target;
    private final ProfileDemandPresenter.Answer answer;

    public AnswerDemandObserver(AnswerObserverTarget target, ProfileDemandPresenter.Answer answer){
        this.target = target;
        this.answer = answer;
    }

    @Override
    public void onNext(ProfileDemandAnswer profileAnswer) {
        // The disposed check only logs and does not return, so the target is still called below.
        if(isDisposed()){
            Log.d("onNext", "NextDemandObserver disposed");
        }
        if(profileAnswer.result){
            target.answerSuccess(profileAnswer, answer);
        }else{
            target.answerFailed(answer);
        }
    }

    @Override
    public void onError(Throwable e) {
        if(isDisposed()){
            Log.d("onError", "NextDemandObserver disposed");
        }
        // Errors are reported the same way as a false result, without the throwable, so the target
        // cannot tell them apart.
        target.answerFailed(answer);
    }

    @Override
    public void onComplete() {

    }

    public interface AnswerObserverTarget {

        void answerSuccess(ProfileDemandAnswer profileAnswer, ProfileDemandPresenter.Answer answer);

        void answerFailed(ProfileDemandPresenter.Answer answer);
    }
}
