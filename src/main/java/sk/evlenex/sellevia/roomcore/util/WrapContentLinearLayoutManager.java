package sk.evlenex.sellevia.roomcore.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The message list's vertical layout manager.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }
}
