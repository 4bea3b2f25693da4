/*
 * Turns a Statusable response's TypeResult into the outcome the caller acts on. User-visible
 * errors are shown as an error snackbar and reported as HandledError, and local errors pass
 * through unchanged. Fatal REST errors ask the application, cast to FreeAccessManager, for fresh
 * access with the stored AppData and report RepeatRequest. Any other result becomes OK. The
 * deprecated overload and handleRestFatalError read the activity field, which only the deprecated
 * constructor sets, while the newer overload takes its activity on each call.
 */
package sk.evlenex.sellevia.verification.handler;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.common_api.AppData;
import sk.evlenex.sellevia.common_api.FreeAccessManager;
import sk.evlenex.sellevia.verification.repository.Statusable;
import sk.evlenex.sellevia.verification.repository.TypeResult;

public class ErrorResultHandler {
    private Activity activity;
    private AppData appData;
    private View baseView;

    @Deprecated
    public ErrorResultHandler(Context context, AppData appData, View view) {
        this.activity = (Activity) context;
        this.baseView = view;
        this.appData = appData;
    }

    /**
     * Leaves activity null, so objects built this way must use the handleError overload that takes
     * an Activity.
     */
    public ErrorResultHandler(AppData appData, View view) {
        this.baseView = view;
        this.appData = appData;
    }

    @Deprecated
    public TypeResult handleError(Statusable response) {

        TypeResult result = response.getTypeResult();

        switch (result) {
            case VisibleForUser:
                // Posts to the UI thread, so this overload may be called from any thread.
                this.activity.runOnUiThread(() -> this.buildSnackbar(response, this.activity, SnackBarReply.ColorSnackBarReply.ERROR).showSnackBar(this.baseView));

                 result = TypeResult.HandledError;
                break;
            
            case LocalError:
                result = TypeResult.LocalError;
                break;

            case RestFatalError:
                result = this.handleRestFatalError(response);
                break;

            default:
                result = TypeResult.OK;
        }

        return result;
    }

    public TypeResult handleError(Statusable response,Activity activity) {

        TypeResult result = response.getTypeResult();

        switch (result) {
            case VisibleForUser:
                // Shows the snackbar on the calling thread without posting, unlike the deprecated
                // overload.
                this.buildSnackbar(response, activity, SnackBarReply.ColorSnackBarReply.ERROR).showSnackBar(this.baseView);

                 result = TypeResult.HandledError;
                break;

            case LocalError:
                result = TypeResult.LocalError;
                break;

            case RestFatalError:
                // the activity field is not set by this constructor, so use the given activity
                ((FreeAccessManager) activity.getApplication()).getFreeAccess(this.appData);
                result = TypeResult.RepeatRequest;
                break;

            default:
                result = TypeResult.OK;
        }

        return result;
    }

    /**
     * Reads this.activity, so it needs the deprecated constructor, and that activity's application
     * must implement FreeAccessManager.
     */
    public TypeResult handleRestFatalError(Statusable response){


       ((FreeAccessManager)this.activity.getApplication()).getFreeAccess(this.appData);

       return TypeResult.RepeatRequest;
    }

    private SnackBarReply buildSnackbar(Statusable response, Activity activity, SnackBarReply.ColorSnackBarReply color) {
        return SnackBarReply.newSnackBarReply().activity(activity).text(response.getMessage()).color(color).build();
    }

}
