/*
 * Drives the PLUS info screen: it loads the info through a use case, passes the result to a
 * PlusInfoPresentView, and turns button, gift and conditions clicks into view navigation or error
 * messages. setView must be called before the other methods, since each handler uses presentView
 * directly. Results of a load arrive in PlusInfoObserver, which holds the view only weakly.
 * destroy clears the view and disposes the info use case.
 */
package sellevia.azet.sk.plusinfo.module.plusinfo.presenter;

import android.view.View;

import java.lang.ref.WeakReference;

import sellevia.azet.sk.plusinfo.module.model.PlusInfo;
import sellevia.azet.sk.plusinfo.module.model.content.PlusButton;
import sellevia.azet.sk.plusinfo.module.plusinfo.view.PlusInfoPresentView;
import sellevia.azet.sk.plusinfo.module.repository.PlusRepository;
import sellevia.azet.sk.plusinfo.module.usecase.GetPlusInfoUseCase;
import sellevia.azet.sk.plusinfo.module.usecase.PlusPaymentUseCase;

import sk.evlenex.sellevia.android.core.exception.UserVisibleException;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.android.core.mvp.presenter.Presenter;
import sk.evlenex.sellevia.android.core.usecase.DefaultObserver;

public class PlusInfoPresenter implements Presenter<PlusInfoPresentView> {
    private static final String TAG = PlusInfoPresenter.class.getName();

    private PlusInfoPresentView presentView;

    private GetPlusInfoUseCase plusInfoCase;
    private PlusPaymentUseCase plusPaymentCase;

    public PlusInfoPresenter(PlusRepository plusRepository) {
        // Both use cases share one repository and the executor from TaskExecutor.get(), and each
        // gets its own UIThread instance.
        plusInfoCase = new GetPlusInfoUseCase(plusRepository, TaskExecutor.get(), new UIThread());
        plusPaymentCase = new PlusPaymentUseCase(plusRepository, TaskExecutor.get(), new UIThread());
    }

    @Override
    public void setView(PlusInfoPresentView presentView) {
        this.presentView = presentView;
    }

    @Override
    public void resume() {}

    @Override
    public void pause() {}

    @Override
    public void destroy() {
        // The view is cleared while presentView is still set; only afterwards is the reference
        // dropped, so the presenter stops holding the view.
        presentView.clearViews();
        plusInfoCase.dispose();
        presentView = null;
    }

    /**
     * called from {@link sellevia.azet.sk.plusinfo.module.plusinfo.view.PlusInfoFragment#onViewCreated(View, android.os.Bundle)} and also clicked from
     * error layout button to refresh available info
     */
    public void loadPlusInfoData() {
        // The error layout is hidden and the loading view shown before the request starts, so a
        // retry from the error button also starts from the loading state.
        presentView.toggleErrorLayoutVisibility(View.GONE);
        presentView.showLoadingView();
        plusInfoCase.execute(new PlusInfoObserver(presentView), null);
    }

    public void buyPlusClicked(PlusButton plusButton) {
        // A null button means the SMS data is missing, so a fixed error message is shown instead
        // of opening the SMS editor.
        if (plusButton != null) {
            presentView.openSms(plusButton);
        } else {
            presentView.showError("Chyba SMS dát");
        }
    }

    public void giftPlusClicked(String nickBuyForUser, int days) {
        // A nick shorter than three characters is rejected: for example "ab" shows an error, while
        // "abc" opens the gift screen with the given days.
        if (nickBuyForUser != null && nickBuyForUser.length() >= 3) {
            presentView.openGiftScreen(nickBuyForUser, days);
        } else {
            presentView.showError("Je potrebne zadat nick");
        }
    }

    public void conditionsClicked(String path) {
        presentView.openConditions(path);
    }

    private static final class PlusInfoObserver extends DefaultObserver<PlusInfo> {
        WeakReference<PlusInfoPresentView> presentViewReference;

        PlusInfoObserver(PlusInfoPresentView presentView) {
            presentViewReference = new WeakReference<>(presentView);
        }

        @Override
        public void onNext(PlusInfo plusInfo) {
            PlusInfoPresentView presentView = presentViewReference.get();
            // The view is held weakly, so if it has been collected the result is dropped.
            if (presentView == null) {
                return;
            }
            // Loading ends and the error layout is hidden after a success, and the new buttons and
            // conditions are appended to the view.
            presentView.hidewLoadingView();
            presentView.showButtons(plusInfo.getButtons());
            presentView.showConditions(plusInfo.getConditions());
            presentView.toggleErrorLayoutVisibility(View.GONE);
        }

        @Override
        public void onError(Throwable e) {
            PlusInfoPresentView presentView = presentViewReference.get();
            if (presentView == null) {
                return;
            }
            // Add other if's as type of exception increase
            if (e instanceof UserVisibleException) {
                // in case of any previously shown data, remove them
                presentView.clearViews();

                presentView.showError(((UserVisibleException) e).messageForUser());
            }
            // For any error, user-visible or not, loading ends and the error layout with its retry
            // button is shown; other exception types leave earlier content in place and show no
            // message.
            presentView.hidewLoadingView();
            presentView.toggleErrorLayoutVisibility(View.VISIBLE);
        }

        @Override
        public void onComplete() {
            // We don't care about complete event
        }
    }
}
