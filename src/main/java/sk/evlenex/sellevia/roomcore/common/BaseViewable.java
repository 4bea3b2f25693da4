/*
 * Contract for objects that hold a View and let callers get or replace it.
 */
package sk.evlenex.sellevia.roomcore.common;

import android.view.View;

public interface BaseViewable {
    View getBaseView();
    void setBaseView(View v);
}
