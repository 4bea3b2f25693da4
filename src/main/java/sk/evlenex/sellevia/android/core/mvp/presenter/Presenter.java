/*
 * Contract for a presenter bound to a PresentView subtype, with resume, pause and destroy
 * lifecycle callbacks.
 */
package sk.evlenex.sellevia.android.core.mvp.presenter;

import sk.evlenex.sellevia.android.core.mvp.view.PresentView;

public interface Presenter<T extends PresentView> {

    void setView(T view);

    void resume();

    void pause();

    void destroy();
}
