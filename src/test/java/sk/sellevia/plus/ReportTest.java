/*
 * Runs the profile report screen as a newly added user, with its form loaded from report/. find
 * walks the view tree for a shown text. tap scrolls the form's list until that text appears, then
 * clicks its nearest clickable ancestor. next presses the form's positive button, and result waits
 * for the activity to finish and reads the ReportResult it returned. The tests cover a one-step
 * report, going back from the second step with a confirmation dialog before sending for review,
 * and a form that fails to load.
 */
package sk.sellevia.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sk.evlenex.sellevia.activity.report.ReportActivity;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.report.viewmodel.ReportResult;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;
import sk.sellevia.backend.Backend;

/** Reporting a profile: the form from report/, its steps, the confirmation and the result handed back. */
public class ReportTest extends SelleviaTestBase {

    @Before
    public void signedIn() throws Exception {
        // Registering the user first lets the sign-in with these credentials succeed.
        Backend.addUser("tomas", "tajne123", 2, 26, "Trnava");
        signIn("tomas", "tajne123");
    }

    private static ReportActivity report(int userId, String nick) {
        // The id is passed both as text and as a number; setup() brings the activity to resumed,
        // which starts the form load.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtras(BundleArgs.reportArgs("profile", String.valueOf(userId), userId, 0L, nick));
        return Robolectric.buildActivity(ReportActivity.class, start).setup().get();
    }

    /** The shown view with exactly this text, or null. */
    private static View find(View view, String text) {
        // A depth-first walk in child order, so the first shown match wins. isShown also requires
        // every ancestor to be visible, and contentEquals compares the text without converting it
        // to a String.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returning null rather than throwing lets callers use this as a polling condition.
        return null;
    }

    /** Scrolls the form to its end, where the choices are, and taps the text on the nearest view that takes clicks. */
    public static void tap(Activity activity, String text) throws InterruptedException {
        RecyclerView form = activity.findViewById(R.id.content_recyclerview);
        waitFor(() -> {
            // The scroll is inside the condition so each poll reaches the newest last item as the
            // adapter grows. With an empty adapter, 0 - 1 = -1 is raised to position 0.
            form.scrollToPosition(Math.max(0, form.getAdapter().getItemCount() - 1));
            return find(activity.getWindow().getDecorView(), text) != null;
        });
        View view = find(activity.getWindow().getDecorView(), text);
        // A label inside a clickable row is not clickable itself, so the walk climbs parents until
        // the row is reached and clicks that.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The form's next button; its text comes from the chosen answer or the footer. */
    private static void next(Activity activity) {
        activity.findViewById(R.id.button_positive).performClick();
    }

    private static ReportResult result(ReportActivity activity) throws InterruptedException {
        waitFor(activity::isFinishing);
        // RESULT_OK is required before the extra is read, so a report that closed without a result
        // fails here.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getParcelableExtra("PARAM_REPORT_RESULT_ARGS");
    }

    @Test
    public void reportsAProfileAndHandsTheChoiceBack() throws Exception {
        int id = Backend.addUser("natalia", "heslo", 2, 30, "Nitra");
        ReportActivity activity = report(id, "natalia");
        // The nick appearing shows the form loaded with the passed arguments before any choice is
        // tapped.
        waitFor(() -> find(activity.getWindow().getDecorView(), "natalia") != null);
        assertEquals("Čo je zlé na tomto profile?", ((TextView) activity.findViewById(R.id.report_nav_title)).getText().toString());

        tap(activity, "Vulgarizmy");
        next(activity);
        ReportResult result = result(activity);
        assertEquals(4, result.getReportedChoice());
        assertEquals("natalia", result.getArgs().getNick());
    }

    @Test
    public void theSecondStepGoesBackAndAsksBeforeSendingForReview() throws Exception {
        int id = Backend.addUser("monika", "heslo", 2, 27, "Trnava");
        ReportActivity activity = report(id, "monika");
        tap(activity, "Reklama, spam");
        next(activity);
        tap(activity, "Zablokovať používateľa");
        // On the second step the nav icon is shown, and clicking it returns to the first step,
        // where "Vulgarizmy" is listed again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nav_icon).getVisibility());

        activity.findViewById(R.id.nav_icon).performClick();
        waitFor(() -> find(activity.getWindow().getDecorView(), "Vulgarizmy") != null);

        tap(activity, "Reklama, spam");
        next(activity);
        tap(activity, "Odoslať na prešetrenie");
        next(activity);
        // Sending for review asks first; cancelling closes the dialog and leaves the activity
        // open, so a second next reopens it and confirm finishes with the result.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, "Naozaj chceš správy prešetriť?"));
        dialog.findViewById(R.id.cancel).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        next(activity);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.confirm).performClick();
        assertEquals(9, result(activity).getReportedChoice());
    }

    @Test
    public void aFormThatCannotLoadSaysSoAndOffersARetry() throws Exception {
        // This id belongs to no user added in this test, and the form load for it fails.
        ReportActivity activity = report(999999, "nikto");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Chyba pri ziskavani nahlasovacich moznosti", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.button_err_try_again).isShown());
        // The page's X, touched, closes the report.
        tap(((View) activity.findViewById(R.id.button_err_try_again).getParent()).findViewById(R.id.nav_icon));
        waitFor(activity::isFinishing);
    }
}
