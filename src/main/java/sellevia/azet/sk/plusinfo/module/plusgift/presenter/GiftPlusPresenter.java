/*
 * Drives the gift-confirmation screen: it loads the gift data for a nick and gift type through
 * GetPlusGiftInfoUseCase and pushes the result or error to a PlusGiftPresentView. setView must
 * come before any load or click method, since each of them dereferences the view field. Results
 * come back through a static observer that holds only a weak reference to the view, so callbacks
 * that arrive after the view is gone do nothing.
 */
package sellevia.azet.sk.plusinfo.module.plusgift.presenter;

import android.view.View;

import java.lang.ref.WeakReference;

import sellevia.azet.sk.plusinfo.module.model.PlusGift;
import sellevia.azet.sk.plusinfo.module.model.content.PlusButton;
import sellevia.azet.sk.plusinfo.module.plusgift.view.PlusGiftPresentView;
import sellevia.azet.sk.plusinfo.module.repository.PlusRepository;
import sellevia.azet.sk.plusinfo.module.usecase.GetPlusGiftInfoUseCase;

import sk.evlenex.sellevia.android.core.exception.UserVisibleException;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.android.core.mvp.presenter.Presenter;
import sk.evlenex.sellevia.android.core.usecase.DefaultObserver;

public class GiftPlusPresenter implements Presenter<PlusGiftPresentView> {

    /**
     * Set by setView and cleared by destroy; every public action method reads it without a null
     * check.
     */
    private PlusGiftPresentView presentView;

    private GetPlusGiftInfoUseCase plusGiftInfoCase;
    private static final String TAG = GiftPlusPresenter.class.getName();

    public GiftPlusPresenter(PlusRepository plusRepository) {
        plusGiftInfoCase = new GetPlusGiftInfoUseCase(plusRepository, TaskExecutor.get(), new UIThread());
    }

    @Override
    public void setView(PlusGiftPresentView view) {
        presentView = view;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Clearing presentView does not reach observers already passed to execute, because each
        // one holds its own weak reference to the view.
        plusGiftInfoCase.dispose();

        presentView = null;
    }

    /**
     * Hides the error layout and shows progress before the request, so a retry from the error
     * state starts from a clean screen; the outcome arrives through GiftPlusObserver.
     */
    public void loadGiftConfirmData(String nick, int giftType) {
        presentView.toggleErrorLayoutVisibility(View.GONE);
        presentView.showLoadingView();
        plusGiftInfoCase.execute(new GiftPlusObserver(presentView), new GetPlusGiftInfoUseCase.Params(nick, giftType));
    }

    /**
     * A null button reports an error instead of opening the SMS editor.
     */
    public void buyPlusClicked(PlusButton plusButton) {
        if (plusButton != null) {
            presentView.openSms(plusButton);
        } else {
            presentView.showError("Chyba SMS dát");
        }
    }

    public void giftPlusClicked(String nick, int type) {
        // A null nick or one under three characters, such as "ab", shows an error and starts no
        // request; "abc" is loaded.
        if (nick == null || nick.length() < 3) {
            presentView.showError("Je potrebne zadat nick");
            return;
        }
        loadGiftConfirmData(nick, type);
    }

    public void conditionsClicked(String link) {
        presentView.openConditions(link);
    }

    /**
     * Static, with a weak reference, so a pending use case keeps no strong reference to the view.
     */
    private final static class GiftPlusObserver extends DefaultObserver<PlusGift> {

        WeakReference<PlusGiftPresentView> presentViewRef;

        GiftPlusObserver(PlusGiftPresentView giftView) {
            presentViewRef = new WeakReference<>(giftView);
        }

        @Override
        public void onNext(PlusGift giftConfirm) {
            PlusGiftPresentView presentView = presentViewRef.get();
            if (presentView == null) {
                return;
            }
            // Progress is hidden and old content cleared before the new blocks and conditions are
            // added, so repeated loads do not stack content.
            presentView.hidewLoadingView();
            presentView.clearViews();
            presentView.showBlocks(giftConfirm.getBlocks());
            presentView.showConditions(giftConfirm.getConditions());
            presentView.toggleErrorLayoutVisibility(View.GONE);
        }

        @Override
        public void onError(Throwable throwable) {
            PlusGiftPresentView presentView = presentViewRef.get();
            if (presentView == null) {
                return;
            }
            presentView.hidewLoadingView();
            // Only a UserVisibleException clears the content and shows its message; any other
            // throwable leaves the current content in place, but the error layout is shown in both
            // cases.
            if (throwable instanceof UserVisibleException) {
                presentView.clearViews();
                presentView.showError(((UserVisibleException) throwable).messageForUser());
            }
            presentView.toggleErrorLayoutVisibility(View.VISIBLE);
        }
    }

}
