/*
 * Handles the socket reply that lists private-room icons. A nonzero error shows an error snackbar
 * on the base view. Otherwise, on the UI thread, the caller's iconModelList is cleared and
 * refilled from the reply's icon map, and the adapter is told to load its first icon. The list and
 * adapter come from the caller, so anyone else holding them sees the refill.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import java.util.List;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.adapter.IconAdapter;
import sk.evlenex.sellevia.roomcore.adapter.IconModel;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.model.Icon;
import sk.evlenex.sellevia.roomcore.model.IconsRoomsEmit;

public class GetPrivateRoomsIconsListener implements Emitter.Listener {
    private static final String debugTag = GetPrivateRoomsIconsListener.class.getName();

    /**
     * Owned by the caller; in this class it is changed only inside the UI-thread Runnable.
     */
    private List<IconModel> iconModelList;
    private IconAdapter iconAdapter;
    private BaseViewable baseViewable;
    private Activity activity;

    public GetPrivateRoomsIconsListener(List<IconModel> iconModelList, IconAdapter iconAdapter, BaseViewable baseViewable, Activity activity){
        this.iconModelList = iconModelList;
        this.iconAdapter = iconAdapter;
        this.baseViewable = baseViewable;
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        Gson gson = new Gson();
        JSONObject data = (JSONObject) args[0];


        // Fetched before the try block, so a failure in getBaseView is not caught here.
        View view = baseViewable.getBaseView();

        try {
            IconsRoomsEmit iconsRoomsEmit = gson.fromJson(data.toString(), IconsRoomsEmit.class);

            if(iconsRoomsEmit.getError() != 0){
                // Shown directly from the socket thread, not through runOnUiThread.
                SnackBarReply.newSnackBarReply().activity(activity).color(SnackBarReply.ColorSnackBarReply.ERROR).text(getErrorMessage(iconsRoomsEmit.getError())).view(view).build().showSnackBar(view);
            }else {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The Runnable runs later, outside this listener's try. If the icon map is
                        // null, it throws after the clear and leaves the list empty.
                        iconModelList.clear();

                        for(Icon collection : iconsRoomsEmit.getResult().getIcons().values()) {
                            // The numeric icon id is turned into a String key for the model, along
                            // with the icon URL.
                            iconModelList.add(new IconModel(collection.getUrl(),collection.getIdIcon() + ""));
                            Log.d(debugTag, collection.getUrl() + " id " + collection.getIdIcon());

                        }

                        iconAdapter.loadFirstIcon();
                    }
                });
            }
        }catch(Exception e){
            Log.e(debugTag, "Error get Private Rooms Icons", e);
        }
    }


    private String getErrorMessage(int errorCode) {
        return activity.getString(R.string.undefined);
    }





}
