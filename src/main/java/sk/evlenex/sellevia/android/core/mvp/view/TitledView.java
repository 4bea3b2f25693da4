/*
 * Single-method contract for a view that accepts a title string.
 */
package sk.evlenex.sellevia.android.core.mvp.view;

public interface TitledView {

    void setTitle(String title);
}
