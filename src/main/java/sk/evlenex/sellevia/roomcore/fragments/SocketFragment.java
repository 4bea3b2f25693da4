/*
 * Base for fragments that drive the socket through SocketController. The host context must
 * implement RoomCompAccess, and the Application must be both a CrashEventTracker and a
 * ComponentProvider. onAttach obtains the controller, and onCreate gives it the signed-user API.
 * Each resume registers this fragment on the controller's bus, sets it as the connecter and calls
 * initAccess, and each pause undoes the registration and calls the controller's onPause.
 * Subclasses supply loadData.
 */
package sk.evlenex.sellevia.roomcore.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.roomcore.network.SocketController;
import sk.evlenex.sellevia.roomcore.network.emitter.IConnecter;

public abstract class SocketFragment extends Fragment implements IConnecter {

    protected String debugTag = SocketFragment.class.getName();
    protected SocketController socketController;

    public SocketFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on socketController from onAttach, which the lifecycle runs before onCreate.
        socketController.setSignedUserApi(((ComponentProvider) getActivity().getApplication()).getSignedUserApi());
        runSocketIODebug();

    }

    private void runSocketIODebug() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (!(context instanceof RoomCompAccess)) {
            // Rejects a host without RoomCompAccess before anything else is set up.
            throw new RuntimeException(context.toString() + " must implement RoomCompAccess");
        }
        // If the Application does not implement CrashEventTracker, this cast throws.
        CrashEventTracker crashEventTracker = (CrashEventTracker) getActivity().getApplication();
        //init socket
        socketController = SocketController.getInstance(getContext(), this, crashEventTracker);
        socketController.setRoomCompAccess((RoomCompAccess) context);
    }

    @Override
    public void onPause() {
        try {
            Log.d(debugTag, "socketController onPause socket fragment " + debugTag + "hunt" + socketController.toString());
            // The bus calls are wrapped so that a failure is only logged. socketController.onPause
            // still runs afterwards.
            socketController.unRegistredBus();
            socketController.provideBus().unregister(this);
        } catch (Exception e) {
            Log.e(debugTag, "onPause" + "hunt", e);
        }
        socketController.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {

        Log.d(debugTag, getActivity().getSupportFragmentManager().getFragments().size() + " size fragments");
        try {
            Log.d(debugTag, "onResume socket fragment " + debugTag + "hunt");
            // Registration failures are logged. The connecter and initAccess are still set after
            // them, in this order.
            socketController.provideBus().register(this);
            socketController.registredBus();
        } catch (Exception e) {
            Log.e(debugTag, "onResume" + "hunt", e);
        }
        socketController.setConnecter(this);
        socketController.initAccess();
        super.onResume();
    }

    @Override
    public abstract void loadData();


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("onDestroy", "SocketFragment");
    }
}
