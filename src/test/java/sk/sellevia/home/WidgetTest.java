package sk.sellevia.home;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;

import sk.evlenex.sellevia.widget.provider.WidgetTable;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;
import sk.sellevia.backend.Backend;

/** The 4x1 widget: its refresh button fetches the signed user's counts from the stand-in. */
public class WidgetTest extends SelleviaTestBase {

    @Test
    public void refreshShowsNewMessages() throws Exception {
        Backend.reset();
        signIn("janko", "heslo123");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
        int id = widgets.createWidget(WidgetTable.class, R.layout.widget_table);
        Backend.sendMessage("zuzka", "janko", "Ahoj");

        widgets.getViewFor(id).findViewById(R.id.widget_table_refresh).performClick();
        waitFor(() -> {
            View table = widgets.getViewFor(id);
            TextView messages = table.findViewById(R.id.widget_table_rp_text);
            return messages.getVisibility() == View.VISIBLE && "1".contentEquals(messages.getText());
        });
    }
}
