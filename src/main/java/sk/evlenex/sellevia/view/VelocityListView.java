/*
 * A ListView subclass that adds no behaviour and only passes its three constructors through to
 * ListView.
 */
package sk.evlenex.sellevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView base of ListViewExtended.
 */
public class VelocityListView extends ListView {

    public VelocityListView(Context context) {
        super(context);
    }

    public VelocityListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VelocityListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
