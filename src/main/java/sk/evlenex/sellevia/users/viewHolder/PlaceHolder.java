/*
 * Adds nothing to UsersItemViewHolder; it only wraps the given view.
 */
package sk.evlenex.sellevia.users.viewHolder;

import android.view.View;

public class PlaceHolder extends UsersItemViewHolder {

    public PlaceHolder(View view) {
        super(view);
    }
}
