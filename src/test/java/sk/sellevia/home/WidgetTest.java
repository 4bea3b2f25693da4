/*
 * Creates app widgets through Robolectric's ShadowAppWidgetManager and reads their rendered views
 * back with getViewFor. The table widget's refresh click must fetch counts again after a message
 * is sent. The cell widget shows a count only once SelleviaWidgetConfigActivity has a category
 * chosen and confirmed. The config screen must also come back with its former choice after it is
 * recreated and cancelled. Each test resets the backend and signs in first, so counts start from a
 * known state.
 */
package sk.sellevia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import sk.evlenex.sellevia.activity.SelleviaWidgetConfigActivity;
import sk.evlenex.sellevia.widget.provider.WidgetCell;
import sk.evlenex.sellevia.widget.provider.WidgetTable;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;
import sk.sellevia.backend.Backend;

/** The 4x1 widget's refresh button fetches the signed user's counts; the 1x1 widget counts what its settings chose. */
public class WidgetTest extends SelleviaTestBase {

    @Test
    public void refreshShowsNewMessages() throws Exception {
        Backend.reset();
        signIn("janko", "heslo123");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
        int id = widgets.createWidget(WidgetTable.class, R.layout.widget_table);
        waitForRequests(); // the new widget's own first ping, from before the message
        // The message goes out only after that first ping has finished, so only the refresh can
        // bring its count.
        Backend.sendMessage("zuzka", "janko", "Ahoj");

        // The click goes to the refresh button in the widget's rendered view.
        widgets.getViewFor(id).findViewById(R.id.widget_table_refresh).performClick();
        waitFor(() -> {
            View table = widgets.getViewFor(id);
            TextView messages = table.findViewById(R.id.widget_table_rp_text);
            // The count must be visible and read 1, the single message sent above.
            return messages.getVisibility() == View.VISIBLE && "1".contentEquals(messages.getText());
        });
    }

    @Test
    public void theCellCountsWhatItsSettingsChose() throws Exception {
        Backend.reset();
        signIn("janko", "heslo123");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
        int id = widgets.createWidget(WidgetCell.class, R.layout.widget_cell);
        // Waiting out the new widget's first requests keeps them from counting the message sent
        // next.
        waitForRequests();
        Backend.sendMessage("zuzka", "janko", "Ahoj");
        Intent configure = new Intent(app(), SelleviaWidgetConfigActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        SelleviaWidgetConfigActivity settings = Robolectric.buildActivity(SelleviaWidgetConfigActivity.class, configure).setup().get();

        // Confirming with no category chosen must keep the screen open and show the widget error
        // message.
        settings.findViewById(R.id.toolbar_widget_confirm).performClick();
        assertFalse(settings.isFinishing());
        waitFor(() -> shows(settings, app().getString(R.string.widget_crouton_error)));

        // Choosing the messages row and confirming must finish the screen and return the widget id
        // as its result.
        settings.findViewById(R.id.widget_settings_rp).performClick();
        settings.findViewById(R.id.toolbar_widget_confirm).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(id, shadowOf(settings).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        // The cell must then show the one waiting message.
        waitFor(() -> {
            TextView count = widgets.getViewFor(id).findViewById(R.id.widget_cell_notif_text);
            return count.getVisibility() == View.VISIBLE && "1".contentEquals(count.getText());
        });
    }

    /** A choice made, the screen turned, then cancelled: the settings open again as they were. */
    @Test
    public void cancelAfterTheScreenTurnedKeepsTheFormerChoice() throws Exception {
        Backend.reset();
        signIn("janko", "heslo123");
        int id = shadowOf(AppWidgetManager.getInstance(app())).createWidget(WidgetCell.class, R.layout.widget_cell);
        Intent configure = new Intent(app(), SelleviaWidgetConfigActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<SelleviaWidgetConfigActivity> settings = Robolectric.buildActivity(SelleviaWidgetConfigActivity.class, configure).setup();
        // Clicking the messages row turns its switch on.
        settings.get().findViewById(R.id.widget_settings_rp).performClick();
        assertTrue(((CompoundButton) settings.get().findViewById(R.id.widget_settings_switch_rp)).isChecked());

        // recreate tears the activity down and builds it again, as a screen rotation does, before
        // cancel is pressed.
        settings.recreate();
        settings.get().findViewById(R.id.toolbar_widget_cancel_settings).performClick();
        assertTrue(settings.get().isFinishing());
        // A new settings screen for the same widget id must show the switch off, since the choice
        // was never confirmed.
        SelleviaWidgetConfigActivity again = Robolectric.buildActivity(SelleviaWidgetConfigActivity.class, configure).setup().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.widget_settings_switch_rp)).isChecked());
    }
}
