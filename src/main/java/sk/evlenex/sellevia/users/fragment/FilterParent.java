package sk.evlenex.sellevia.users.fragment;

/**
 * Opens the filter dialog of one filter tag and learns when it closes.
 */
public interface FilterParent {

    void onShowFilter(int filterType);

    void onFilterDismissed();
}
