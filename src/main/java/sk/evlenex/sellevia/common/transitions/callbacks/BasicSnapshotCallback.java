package sk.evlenex.sellevia.common.transitions.callbacks;

import android.app.SharedElementCallback;

/**
 * Shared element callback of the activity transitions: the platform's own snapshots, which the
 * bounds callbacks build on.
 */
public class BasicSnapshotCallback extends SharedElementCallback {
}
