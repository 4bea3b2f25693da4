/*
 * Runs a short question-and-answer round. Each answer is sent through AnswerProfileDemandUseCase,
 * and on success either the next demand for userId is fetched or the round ends after the third
 * answer. A DemandState decides what the view shows: every event replaces it with the state
 * returned by answer, success, failed or newDemand, then calls invalidateState on the view.
 * setView must be called before resume, and destroy disposes both use cases. The round ends in the
 * success state only if YES was chosen at least once; otherwise the dialog is dismissed.
 */
package sk.evlenex.sellevia.profile.screen.profiledemand;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.mvp.presenter.Presenter;
import sk.evlenex.sellevia.profile.model.profile.ProfileDemand;
import sk.evlenex.sellevia.profile.model.profile.ProfileDemandAnswer;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;
import sk.evlenex.sellevia.profile.screen.profiledemand.observer.AnswerDemandObserver;
import sk.evlenex.sellevia.profile.screen.profiledemand.observer.NextDemandObserver;
import sk.evlenex.sellevia.profile.screen.profiledemand.state.DemandState;
import sk.evlenex.sellevia.profile.screen.profiledemand.state.QuestionDemandState;
import sk.evlenex.sellevia.profile.usecase.viewing.AnswerProfileDemandUseCase;
import sk.evlenex.sellevia.profile.usecase.viewing.GetProfileDemandsUseCase;

public class ProfileDemandPresenter implements Presenter<ProfileDemandView>,
        AnswerDemandObserver.AnswerObserverTarget, NextDemandObserver.DemandObserverTarget {

    /**
     * Number of the demand currently shown. It starts at 1, goes up by one with each loaded
     * demand, is sent with every answer, and ends the round once it reaches 3.
     */
    int answerCounter = 1;

    private ProfileDemandView demandView;

    private GetProfileDemandsUseCase fetchDemandUseCase;
    private AnswerProfileDemandUseCase answerDemandUseCase;

    private final int userId;
    private ProfileDemand actualDemand;

    /**
     * Set by any YES and never reset, so one positive answer in the round is enough for
     * finishDemanding to show success.
     */
    private boolean answeredYes;

    private DemandState demandState;

    public ProfileDemandPresenter(ProfileRepository profileRepository,
                                  ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread,
                                  ProfileDemand actualDemand,
                                  int userId) {
        fetchDemandUseCase = new GetProfileDemandsUseCase(profileRepository, threadExecutor, postExecutionThread);
        answerDemandUseCase = new AnswerProfileDemandUseCase(profileRepository, threadExecutor, postExecutionThread);
        this.userId = userId;
        this.answerCounter = 1;
        this.actualDemand = actualDemand;
    }

    @Override
    public void setView(ProfileDemandView profileDemandView) {
        demandView = profileDemandView;
    }

    @Override
    public void resume() {
        // The state is kept across resumes. Only the first resume starts in the question state;
        // later resumes redraw the current demand and re-apply the same state.
        if (demandState == null) demandState = new QuestionDemandState();
        demandView.drawNewQuestion(actualDemand);
        invalidateDemandView();
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        answerDemandUseCase.dispose();
        fetchDemandUseCase.dispose();
    }

    //region ---------- Demand logic ---------------
    public void sendAnswer(Answer answer) {
        if (answer == Answer.YES) answeredYes = true; //remember only one time positive answer
        // The state moves before the request runs, so the view changes at once; CANCEL takes this
        // same step.
        demandState = demandState.answer();
        invalidateDemandView();
        // Params carry the answer's numeric value (YES 1, NO 0, CANCEL 2), the current counter and
        // the item and value of the demand on screen.
        answerDemandUseCase.execute(new AnswerDemandObserver(this, answer),
                new AnswerProfileDemandUseCase.Params(answer.value(), this.answerCounter, actualDemand.item, actualDemand.value));
    }

    public void fetchDemand() {
        fetchDemandUseCase.execute(new NextDemandObserver(this),
                new GetProfileDemandsUseCase.Params(userId));
    }

    public void closeDemanding() {
        demandView.dismissDialog();
    }

    private void finishDemanding() {
        if (answeredYes) {
            demandState = demandState.success();
            invalidateDemandView();
        } else {
            demandView.dismissDialog();
        }
    }
    //endregion

    //region ----------- Observer Callbacks ---------------
    @Override
    public void answerSuccess(ProfileDemandAnswer answer, Answer answerState) {
        if (answerState == Answer.CANCEL) {
            demandView.dismissDialog();
            return;
        }

        // Trace: demand 1 is answered and the next demand raises the counter to 2. After that
        // answer the counter goes to 3, and the next success sees 3 and finishes. So at most three
        // demands are answered.
        if (this.answerCounter >= 3) {
            finishDemanding();
        } else {
            fetchDemand();
        }
    }

    @Override
    public void answerFailed(Answer answerState) {
        if (answerState == Answer.CANCEL) {
            demandView.dismissDialog();
        } else {
            // A failed YES or NO moves to the failed state; a failed CANCEL simply dismisses.
            demandState = demandState.failed();
            invalidateDemandView();
        }
    }

    @Override
    public void newDemandLoaded(ProfileDemand demand) {
        this.actualDemand = demand;
        // The counter goes up even when the loaded demand ends the round.
        answerCounter += 1;
        // A demand whose result is false ends the round early, and finishDemanding still checks
        // for an earlier YES.
        if (actualDemand.result) {
            demandState = demandState.newDemand();
            demandView.drawNewQuestion(actualDemand);
            invalidateDemandView();
        } else {
            finishDemanding();
        }
    }

    @Override
    public void newDemandFailed() {
        demandState = demandState.failed();
        invalidateDemandView();
    }
    //endregion

    private void invalidateDemandView() {
        demandState.invalidateState(demandView);
    }

    public enum Answer {
        YES(1),
        NO(0),
        CANCEL(2);

        int value;

        Answer(int answerType) {
            value = answerType;
        }

        public int value() {
            return value;
        }
    }
}
