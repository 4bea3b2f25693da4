/*
 * Selectable tab view with optional no-op hooks for pending navigation arguments and connectivity
 * changes, so implementers override only what they need.
 */
package sk.evlenex.sellevia.android.core.mvp.view;

import sk.evlenex.sellevia.android.core.navigation.BundleNavArgs;

public interface MainTabView extends SelectableView {

    default void onResolvePendingNavArgs(BundleNavArgs navArgs) {
    }

    default void onConnectionChanged(boolean isConnected) {

    }
}
