/*
 * Requests the user's info from the app's service and hands the outcome to a PlusInfoItemView. On
 * success the loader is hidden and the info part of the result is shown. On failure a localized
 * error text is shown. Each request's subscription is kept in one CompositeSubscription, so
 * dispose cancels all of them at once.
 */
package sk.evlenex.sellevia.fragments.more;

import android.content.Context;

import eu.inloop.azetlogin.retrofit.RestObserver;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.android.core.exception.NoNetworkException;
import sk.evlenex.sellevia.rest.MyInfoRequest;
import sk.sellevia.R;

/**
 * Plus info item controller
 */

public class PlusInfoItemController {

    private PlusInfoItemView plusInfoView;

    /**
     * Collects the subscription of every loadData call. Once dispose has unsubscribed it, RxJava
     * unsubscribes anything added later straight away, so a loadData call after dispose delivers
     * nothing to the view.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public PlusInfoItemController(PlusInfoItemView plusinfoView) {
        plusInfoView = plusinfoView;
    }

    public void loadData() {

        mCompositeSubscription.add(App.getSelleviaService(App.getsInstance())
                .myInfo(new RestObserver<MyInfoRequest.Result>() {
                    @Override
                    public void onError(Throwable e) {
                        // Starts from the generic error text. Only a NoNetworkException switches
                        // it to the no-connection text, so an offline request shows the connection
                        // message.
                        String eMsg = plusInfoView.getContext().getResources().getString(R.string.msg_error_unknown);
                        if (e instanceof NoNetworkException) {
                            eMsg = plusInfoView.getContext().getResources().getString(R.string.msg_error_no_connection);
                        }
                        plusInfoView.showPlusInfoError(eMsg);
                    }

                    @Override
                    public void onNext(MyInfoRequest.Result result) {
                        // Hides the loader first, then passes only the myInfo part of the result's
                        // modules to the view.
                        plusInfoView.togglePlusInfoLoader(false);
                        plusInfoView.showPlusInfoData(result.data.modules.myInfo);
                    }
                }));
    }

    public void dispose() {
        mCompositeSubscription.unsubscribe();
    }

    /**
     * getContext is used here only to look up the two error strings.
     */
    interface PlusInfoItemView {
        Context getContext();

        void showPlusInfoData(MyInfoRequest.MyInfoData myInfoData);

        void showPlusInfoError(String eMsg);

        void togglePlusInfoLoader(boolean show);
    }
}
