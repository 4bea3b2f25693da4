package sk.evlenex.sellevia.interfaces;

import android.view.View;

/**
 * Actions of the report bar that a conversation opened from a new (unknown) sender shows; the
 * parent pager of those conversations handles them.
 */
public interface RpReportActionsListener {

    void reportUser(View viewByTag);

    void removeUser(View viewByTag);
}
