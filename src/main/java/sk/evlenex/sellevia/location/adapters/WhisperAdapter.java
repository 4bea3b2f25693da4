package sk.evlenex.sellevia.location.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import sk.evlenex.sellevia.location.R;

/**
 * Shows the suggested cities, one name a row (column 1). The last row has no name when more cities
 * match than were sent: it asks for a longer part of the name.
 */
public class WhisperAdapter extends SimpleCursorAdapter {

    public WhisperAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        String name = cursor.getString(1);
        ((TextView) view.findViewById(android.R.id.text1))
                .setText(name != null ? name : context.getString(R.string.registration_whisper_more));
    }
}
