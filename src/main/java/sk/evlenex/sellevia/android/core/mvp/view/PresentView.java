/*
 * Empty marker type that bounds the view type parameter of Presenter.
 */
package sk.evlenex.sellevia.android.core.mvp.view;

public interface PresentView {
}
