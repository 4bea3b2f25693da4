/*
 * Declares callbacks for showing a bottom bar and page selection.
 */
package sk.evlenex.sellevia.pokecui.view.widget;

public interface BottomBarView {

    void showBottomBar(boolean show);

    void onPageSelected(int pageNumber);

}
