/*
 * Turns a status's TypeResult category into the TypeResult the caller should act on, and shows
 * errors to the user. handleError passes VisibleForUser and LocalError through and sends
 * RestFatalError to handleRestFatalError, which asks the application for free access with the
 * stored AppData and answers RepeatRequest. handleVisibleError shows the status message as an
 * error snackbar on baseView.
 */
package sk.evlenex.sellevia.location.handler;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.common_api.AppData;
import sk.evlenex.sellevia.common_api.FreeAccessManager;

public class ErrorResultHandler {
    private AppData appData;
    private Activity activity;
    private View baseView;
    public ErrorResultHandler(Context context, AppData appData, View baseView){
        // The cast requires the given Context to be an Activity; otherwise ClassCastException is
        // thrown here.
        this.activity = (Activity)context;
        this.appData = appData;
        this.baseView = baseView;
    }

   public TypeResult handleError(Statusable restStatus){
       switch (restStatus.getTypeResult()){
           case VisibleForUser:
               return TypeResult.VisibleForUser;
           case LocalError:
               return TypeResult.LocalError;
           case RestFatalError:
               return handleRestFatalError(restStatus);
           // OK, HandledError and RepeatRequest categories all end here as OK.
           default:
               return TypeResult.OK;

       }
   }

    public void handleVisibleError(final Statusable restStatus){
        // runOnUiThread lets callers on background threads show the snackbar.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnackBarReply.newSnackBarReply()
                        .activity(activity)
                        .text(restStatus.getMessage())
                        .color(SnackBarReply.ColorSnackBarReply.ERROR)
                        .build().showSnackBar(baseView);
            }
        });
    }

    public TypeResult handleRestFatalError(Statusable restStatus){
        // The Application must implement FreeAccessManager or this cast fails.
        FreeAccessManager freeAccessManager = (FreeAccessManager) activity.getApplication();
        freeAccessManager.getFreeAccess(this.appData);
        return TypeResult.RepeatRequest;
    }

}
