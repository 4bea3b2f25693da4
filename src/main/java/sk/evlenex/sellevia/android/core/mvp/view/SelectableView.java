/*
 * Pair of callbacks telling a view it became selected or deselected.
 */
package sk.evlenex.sellevia.android.core.mvp.view;

public interface SelectableView {

    void onSelected();

    void onDeselected();

}
