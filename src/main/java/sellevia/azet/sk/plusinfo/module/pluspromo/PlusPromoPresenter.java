/*
 * Loads Plus data through GetPlusInfoUseCase and pushes it to a PlusPromoView. The view must be
 * set with setView before resume, because results and errors go straight to it. The first resume
 * starts a fetch. Once data arrives it is cached, and later resumes send the cache again instead
 * of fetching. destroy disposes the use case, which ends any pending load.
 */
package sellevia.azet.sk.plusinfo.module.pluspromo;

import io.reactivex.observers.DisposableObserver;

import sellevia.azet.sk.plusinfo.module.model.PlusInfo;
import sellevia.azet.sk.plusinfo.module.repository.PlusRepository;
import sellevia.azet.sk.plusinfo.module.usecase.GetPlusInfoUseCase;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.mvp.presenter.Presenter;

public class PlusPromoPresenter implements Presenter<PlusPromoView> {

    private PlusPromoView promoView;

    private GetPlusInfoUseCase plusInfoCase;
    private PlusInfo plusData;

    public PlusPromoPresenter(PlusRepository repository,
                           ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread){
        plusInfoCase = new GetPlusInfoUseCase(repository, threadExecutor, postExecutionThread);

    }

    @Override
    public void setView(PlusPromoView view) {
        promoView = view;
    }

    @Override
    public void resume() {
        // Until the first load succeeds, every resume starts another fetch.
        if (plusData == null){
            fetchPlusInfo();
        } else {
            handlePlusData(plusData);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        plusInfoCase.dispose();
    }

    public void fetchPlusInfo(){
        plusInfoCase.execute(new DisposableObserver<PlusInfo>() {
            @Override
            public void onNext(PlusInfo plusInfo) {
                handlePlusData(plusInfo);
            }

            @Override
            public void onError(Throwable e) {
                // A failed load reports a fixed message and leaves plusData null, so the next
                // resume tries again.
                promoView.showError("Nepodarilo sa načítať dáta");
            }

            @Override
            public void onComplete() {

            }
        }, null);
    }

    /**
     * Caches the data first, then shows the buy buttons and passes data.getText() as the
     * conditions text.
     */
    private void handlePlusData(PlusInfo data){
        this.plusData = data;
        promoView.showBuyButtons(data);
        promoView.showConditions(data.getText());
    }

    public void conditionsClicked(String link){
        promoView.openConditions(link);
    }
}
