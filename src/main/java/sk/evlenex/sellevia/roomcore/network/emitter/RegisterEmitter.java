/*
 * Binds and unbinds Socket.IO event listeners on one client Socket, and sends JSON requests over
 * it for a chat app's rooms, messages, profiles and private-room settings. Each screen calls its
 * register method when it becomes active and the matching unRegister method when it leaves,
 * handing over its own listeners, so a server reply under an event name reaches only the screens
 * bound at that moment. Each emit method builds a JSONObject, in most cases with the caller's "id"
 * as its first field, and sends it under an event name. The reply comes back later on the listener
 * registered for that same name, never through the return value. Connection-level events are wired
 * separately through basicRegister and forwarded to an IConnecter, which has to be set first.
 */
package sk.evlenex.sellevia.roomcore.network.emitter;

import android.util.Log;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sk.evlenex.sellevia.roomcore.fragments.CreateChatRoomFragment;
import sk.evlenex.sellevia.roomcore.fragments.ShowUserFragment;
import sk.evlenex.sellevia.roomcore.fragments.UserListeners;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.CurrentChatRoomFragment;
import sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom.AdminsRoomFragment;
import sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom.AllowAccessFragment;
import sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom.DenyAccessFragment;
import sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom.SearchFragment;
import sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom.SettingPrivateRoomFragment;
import sk.evlenex.sellevia.roomcore.fragments.user.UserCardFragment;
import sk.evlenex.sellevia.roomcore.model.AppInformation;
import sk.evlenex.sellevia.roomcore.model.CreateRoom;
import sk.evlenex.sellevia.roomcore.network.WebSocket;
import sk.evlenex.sellevia.roomcore.network.emitter.provider.ChatRoomsListeners;
import sk.evlenex.sellevia.roomcore.network.emitter.provider.CurrentChatRoomListeners;

/**
 * Holds one Socket at a time; every register, unregister and emit call acts on whichever Socket
 * the constructor or setWebSocket stored last.
 */
public class RegisterEmitter {

    /**
     * Log tag shared by every log line in this class: the fully qualified class name.
     */
    private static String debugTag = RegisterEmitter.class.getName();
    private static String debugTagEmit = "Emit";

    /**
     * Raw socket taken from the WebSocket wrapper. Only unRegisterEmiterForCurrentChatRoomFragment
     * and emitLeaveRoom check it for null; every other method dereferences it directly.
     */
    private Socket webSocket;

    /**
     * Receives connection callbacks. The connect and disconnect listeners skip it while it is
     * null, so those events are ignored if they arrive before setConnecter runs.
     */
    private IConnecter connecter;

    //key rooms
    private String emitterEnterRoom = "enterRoom";
    /**
     * Event names used by the register and unregister pairs. on and off must use the same name
     * with the same listener object for the listener to come off again.
     */
    private String emitterGetAdminsRoomList = "getRoomAdmins";
    private String emitterGetBlockedUsers = "getBlockedUsers";
    private String emitterGetRoomAdminInfo = "getRoomAdminInfo";

    private String emitterGetIconsList = "getPrivateRoomsIcons";

    /**
     * The emit methods pass literal strings, not these fields, so renaming an event means changing
     * both places. For example, emitGetRooms sends "getRooms", and its reply arrives on the
     * listener bound under this same name.
     */
    private String emitterGetRoomList = "getRooms";

    private String emitterGetUserList = "getUserList";

    private String emitterGetMessages = "getMessages";
    private String emitterGetMessage = "message";
    private String emitterSendMessage = "sendMessage";

    private String emitterGetMyProfile = "getMyProfile";
    private String emitterGetProfile = "getProfile";

    private String emitterGetUsersWithAccessToRoom = "getUsersWithAccessToRoom";

    /**
     * getFavouriteRooms is bound by three separate register methods (chat rooms, current chat
     * room, user room). Emitter keeps every listener added, so one reply reaches all of them that
     * are bound at that moment.
     */
    private String emitterGetFavouriteRooms = "getFavouriteRooms";
    private String emitterGetRoomVisibility = "getRoomVisibility";
    private String emitterSetRoomVisibility = "setRoomVisibility";
    private String emitterSetFavouriteRooms = "setFavouriteRooms";
    private String emitterAddRoom = "addRoom";

    private String emitterAddAddAccessToRoom = "addAccessToRoom";
    private String emitterAddRoomAdmin = "addRoomAdmin";
    private String emitterRemoveRoomAdmin = "removeRoomAdmin";
    private String emitterRemoveAccessToRoom = "removeAccessToRoom";
    private String emitterRemoveBlockedUser = "removeBlockedUser";
    private String emitterGetFriendsList = "getFriendsList";

    private String emitterBanInfo = "banInfo";
    private String emitterBanWarning = "banWarning";
    private String emitterUpdateMessage = "updateMessage";


    // -----------------------------------------------------------------------------------------------------------------
    // basic connect
    // -----------------------------------------------------------------------------------------------------------------
    private Emitter.Listener connect = new Emitter.Listener() {
        @Override
        public void call(Object... objects) {
            // Forwards only once a connecter has been set. The log line calls toString on it, so
            // the null check has to come before that line.
            if (connecter != null) {
                Log.d(debugTag, "Connect hunt " + connecter.toString());
                connecter.connect();
            }
        }
    };

    /**
     * Ping and pong only log, which makes heartbeat traffic visible in logcat with no other
     * effect.
     */
    private Emitter.Listener ping = args -> Log.d(debugTag, "ping");
    private Emitter.Listener pong = args -> Log.d(debugTag, "pong");
    /**
     * Reads connecter with no null check, so setConnecter has to run before this listener can fire
     * on a "reconnecting" event.
     */
    private Emitter.Listener reconnect = args -> connecter.reconnect();

    private Emitter.Listener disconnect = new Emitter.Listener() {
        @Override
        public void call(Object... objects) {
            if (connecter != null) {
                Log.d(debugTag, "Disconnect hunt" + connecter.toString());
                connecter.disconnect();
            }
        }
    };

    /**
     * Empty body. It is attached to both "connect_error" and "error", so both events reach this
     * listener and nothing happens.
     */
    private Emitter.Listener onConnectErr = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

        }
    };

    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
        }
    };


    /**
     * Stores the Socket reference the wrapper returns at this moment. If the wrapper later hands
     * out a different Socket, this class keeps using the old one until setWebSocket runs.
     */
    public RegisterEmitter(WebSocket webSocket) {
        this.webSocket = webSocket.getSocket();
    }

    /**
     * Swapping sockets does not move listeners. Anything registered earlier stays on the previous
     * Socket, and later off calls target the new one, so unregister before calling this and
     * register again afterwards.
     */
    public void setWebSocket(WebSocket webSocket) {
        this.webSocket = webSocket.getSocket();
    }

    /**
     * Replacing the connecter takes effect at once for listeners already registered, because they
     * read this field when they run rather than capturing it.
     */
    public void setConnecter(IConnecter connecter) {
        this.connecter = connecter;
    }


    // -----------------------------------------------------------------------------------------------------------------
    // rootChatFragment
    // -----------------------------------------------------------------------------------------------------------------
    public void registerEmiterForChatRootRooms(ChatRoomsListeners listeners) {
        // Takes the listener from the provider at both register and unregister time. off removes
        // only a listener matching the one given to on, so getRoomListListener must return the
        // same instance on both calls.
        webSocket.on(emitterGetRoomList, listeners.getRoomListListener());
    }

    public void unRegisterEmiterForChatRootRooms(ChatRoomsListeners listeners) {
        webSocket.off(emitterGetRoomList, listeners.getRoomListListener());
    }

    /**
     * Takes the listener directly instead of from a provider, so the caller must pass the very
     * same object to unRegisterEmiterForChatRooms.
     */
    public void registerEmiterForChatRooms(Emitter.Listener getFavouriteRooms) {
        webSocket.on(emitterGetFavouriteRooms, getFavouriteRooms);
    }

    public void unRegisterEmiterForChatRooms(Emitter.Listener getFavouriteRooms) {
        webSocket.off(emitterGetFavouriteRooms, getFavouriteRooms);
    }


    // -----------------------------------------------------------------------------------------------------------------
    // register showUserFragment
    // -----------------------------------------------------------------------------------------------------------------
    public void registerEmiterForShowUserFragment(ShowUserFragment showUserFragment) {
        // One event, one listener from the fragment getter. Calling this twice without
        // unregistering adds the listener twice, and it then runs twice for each reply.
        webSocket.on(emitterGetUserList, showUserFragment.getGetUserListListener());
    }

    public void unRegisterEmiterForShowUserFragment(ShowUserFragment showUserFragment) {
        webSocket.off(emitterGetUserList, showUserFragment.getGetUserListListener());
    }


    // -----------------------------------------------------------------------------------------------------------------
    // register userCardFragment
    // -----------------------------------------------------------------------------------------------------------------
    public void registerEmiterForUserCardFragment(UserCardFragment userCardFragment) {
        // getProfile replies, requested through emitGetProfile, reach the user card through this
        // listener.
        webSocket.on(emitterGetProfile, userCardFragment.getProfileListener());
    }

    public void unRegisterEmiterForUserCardFragment(UserCardFragment userCardFragment) {
        webSocket.off(emitterGetProfile, userCardFragment.getProfileListener());
    }


    // -----------------------------------------------------------------------------------------------------------------
    // register createChatRoomFragment
    // -----------------------------------------------------------------------------------------------------------------
    public void registerEmiterForCreateChatRoomFragment(CreateChatRoomFragment createChatRoomFragment) {
        // Binds two listeners, for the icon list and for the add-room result; emitGetIconsRoom and
        // emitAddRoom send the matching requests.
        webSocket.on(emitterGetIconsList, createChatRoomFragment.getGetPrivateRoomsIconsListener());
        webSocket.on(emitterAddRoom, createChatRoomFragment.getAddRoomListener());
    }

    public void unRegisterEmiterForCreateChatRoomFragment(CreateChatRoomFragment createChatRoomFragment) {
        webSocket.off(emitterGetIconsList, createChatRoomFragment.getGetPrivateRoomsIconsListener());
        webSocket.off(emitterAddRoom, createChatRoomFragment.getAddRoomListener());
    }


    // -----------------------------------------------------------------------------------------------------------------
    // register adminsRoomFragment
    // -----------------------------------------------------------------------------------------------------------------
    public void registerEmiterForAdminsRoomFragment(AdminsRoomFragment adminsRoomFragment) {
        // Binds the admin list and the admin-removal result, which emitGetRoomAdmins and
        // emitRemoveRoomAdmin trigger.
        webSocket.on(emitterGetAdminsRoomList, adminsRoomFragment.getRoomAdminsListener());
        webSocket.on(emitterRemoveRoomAdmin, adminsRoomFragment.removeRoomAdminListener());

    }

    public void unRegisterEmiterForAdminsRoomFragment(AdminsRoomFragment adminsRoomFragment) {
        webSocket.off(emitterGetAdminsRoomList, adminsRoomFragment.getRoomAdminsListener());
        webSocket.off(emitterRemoveRoomAdmin, adminsRoomFragment.removeRoomAdminListener());

    }


    // -----------------------------------------------------------------------------------------------------------------
    // register allowAccessFragment
    // -----------------------------------------------------------------------------------------------------------------
    public void registerEmiterForAllowAccessFragment(AllowAccessFragment allowAccessFragment) {
        // Pairs with emitGetUsersWithAccessToRoom and emitRemoveAccessToRoom, whose replies arrive
        // on these two listeners.
        webSocket.on(emitterGetUsersWithAccessToRoom, allowAccessFragment.getUsersWithAccessToRoomListener());
        webSocket.on(emitterRemoveAccessToRoom, allowAccessFragment.getRemoveAccessToRoomListener());
    }

    public void unRegisterEmiterForAllowAccessFragment(AllowAccessFragment allowAccessFragment) {
        webSocket.off(emitterGetUsersWithAccessToRoom, allowAccessFragment.getUsersWithAccessToRoomListener());
        webSocket.off(emitterRemoveAccessToRoom, allowAccessFragment.getRemoveAccessToRoomListener());
    }


    // -----------------------------------------------------------------------------------------------------------------
    // register settingPrivateRoomFragment
    // -----------------------------------------------------------------------------------------------------------------
    public void registerEmiterForSettingPrivateRoomFragment(SettingPrivateRoomFragment settingPrivateRoomFragment) {
        // Setting and reading visibility are separate events, so the result of a change and the
        // current value arrive on different listeners.
        webSocket.on(emitterSetRoomVisibility, settingPrivateRoomFragment.getSetRoomVisibilityListener());
        webSocket.on(emitterGetRoomVisibility, settingPrivateRoomFragment.getRoomVisibilityListener());
    }

    public void unRegisterEmiterForSettingPrivateRoomFragment(SettingPrivateRoomFragment settingPrivateRoomFragment) {
        webSocket.off(emitterSetRoomVisibility, settingPrivateRoomFragment.getSetRoomVisibilityListener());
        webSocket.off(emitterGetRoomVisibility, settingPrivateRoomFragment.getRoomVisibilityListener());
    }


    // -----------------------------------------------------------------------------------------------------------------
    // register denyAccessFragment
    // -----------------------------------------------------------------------------------------------------------------
    public void registerEmiterForDenyAccessFragment(DenyAccessFragment denyAccessFragment) {
        // Pairs with emitGetBlockedUsers and emitRemoveBlockUser; the latter sends under the
        // "removeBlockedUser" name bound here.
        webSocket.on(emitterGetBlockedUsers, denyAccessFragment.getBlockedUsersListener());
        webSocket.on(emitterRemoveBlockedUser, denyAccessFragment.getRemoveBlockedUserListener());
    }

    public void unRegisterEmiterForDenyAccessFragment(DenyAccessFragment denyAccessFragment) {
        webSocket.off(emitterGetBlockedUsers, denyAccessFragment.getBlockedUsersListener());
        webSocket.off(emitterRemoveBlockedUser, denyAccessFragment.getRemoveBlockedUserListener());
    }


    // -----------------------------------------------------------------------------------------------------------------
    // register searchFragment
    // -----------------------------------------------------------------------------------------------------------------
    public void registerEmiterForSearchFragment(SearchFragment searchFragment) {
        // addRoomAdmin replies land here in the search fragment, while removeRoomAdmin replies go
        // to the admins fragment. Adding and removing an admin are therefore handled by different
        // screens, and each must be registered to see its result.
        webSocket.on(emitterAddAddAccessToRoom, searchFragment.getAddAccessToRoomListener());
        webSocket.on(emitterAddRoomAdmin, searchFragment.getAddRoomAdminListener());
        webSocket.on(emitterGetFriendsList, searchFragment.getFriendsListListener());
    }

    public void unRegisterEmiterForSearchFragment(SearchFragment searchFragment) {
        webSocket.off(emitterAddAddAccessToRoom, searchFragment.getAddAccessToRoomListener());
        webSocket.off(emitterAddRoomAdmin, searchFragment.getAddRoomAdminListener());
        webSocket.off(emitterGetFriendsList, searchFragment.getFriendsListListener());
    }


    // -----------------------------------------------------------------------------------------------------------------
    // register currentChatRoom listeners
    // -----------------------------------------------------------------------------------------------------------------
    public void registerEmiterForCurrentChatRootRoom(CurrentChatRoomListeners listeners) {
        // Besides room entry and admin info, this also binds a favourites listener, sharing that
        // event with the chat-rooms and user-room registrations.
        webSocket.on(emitterEnterRoom, listeners.getEnterRoomListener());
        webSocket.on(emitterGetRoomAdminInfo, listeners.getGetRoomAdminInfoListener());
        webSocket.on(emitterGetFavouriteRooms, listeners.getGetFavouriteRoomsListener());
    }

    public void unRegisterEmiterForCurrentChatRootRoom(CurrentChatRoomListeners listeners) {
        webSocket.off(emitterEnterRoom, listeners.getEnterRoomListener());
        webSocket.off(emitterGetRoomAdminInfo, listeners.getGetRoomAdminInfoListener());
        webSocket.off(emitterGetFavouriteRooms, listeners.getGetFavouriteRoomsListener());
    }

    /**
     * Binds both the favourites read and write replies for the user screen; emitGetFavoriteRooms
     * and emitSetFavouriteRooms send the requests.
     */
    public void registerEmiterForUserRoom(UserListeners userListeners) {
        webSocket.on(emitterGetFavouriteRooms, userListeners.getGetFavouriteRoomsListener());
        webSocket.on(emitterSetFavouriteRooms, userListeners.getSetFavouriteRoomsListener());
    }

    public void unregisterEmiterForUserRoom(UserListeners userListeners) {
        webSocket.off(emitterGetFavouriteRooms, userListeners.getGetFavouriteRoomsListener());
        webSocket.off(emitterSetFavouriteRooms, userListeners.getSetFavouriteRoomsListener());
    }

    // -----------------------------------------------------------------------------------------------------------------
    // register currentChatRoomFragment
    // -----------------------------------------------------------------------------------------------------------------
    public void registerEmiterForCurrentChatRoomFragment(CurrentChatRoomFragment currentChatRoomFragment) {
        Log.d(debugTag, "registerEmiterForCurrentChatRoomFragment");
        // registers only once, while no messages listener is present
        if (!webSocket.hasListeners(emitterGetMessages)) {
            // The guard checks only getMessages. If any listener is still on that event, from this
            // or another fragment instance, none of the seven events is bound for this fragment.
            // Example: a new fragment that registers before the old one unregisters gets no
            // replies, and they keep going to the old fragment's listeners.
            webSocket.on(emitterGetMessages, currentChatRoomFragment.getMessagesListener());
            webSocket.on(emitterGetMyProfile, currentChatRoomFragment.getMyProfileListener());
            webSocket.on(emitterGetMessage, currentChatRoomFragment.getMessageListener());

            webSocket.on(emitterSendMessage, currentChatRoomFragment.getSendMessageListener());
            webSocket.on(emitterUpdateMessage, currentChatRoomFragment.getUpdateMessage());

            // The ban listeners sit inside the same guarded block, so they are skipped together
            // with the message listeners whenever the guard is closed.
            webSocket.on(emitterBanInfo, currentChatRoomFragment.getBanInfoListener());
            webSocket.on(emitterBanWarning, currentChatRoomFragment.getBanWarningInfoListener());
        }
    }

    public void unRegisterEmiterForCurrentChatRoomFragment(CurrentChatRoomFragment currentChatRoomFragment) {
        Log.d(debugTag, "unRegisterEmiterForCurrentChatRoomFragment");
        // The null check lets a fragment unregister during teardown even if no Socket was ever
        // stored. off is called without a hasListeners check and just removes these listeners
        // where they are found.
        if (webSocket != null) {
            // Once these come off, and if no other listener remains on getMessages, the guard in
            // the register method opens again for the next fragment.
            webSocket.off(emitterGetMessage, currentChatRoomFragment.getMessageListener());
            webSocket.off(emitterGetMyProfile, currentChatRoomFragment.getMyProfileListener());
            webSocket.off(emitterGetMessages, currentChatRoomFragment.getMessagesListener());
            webSocket.off(emitterSendMessage, currentChatRoomFragment.getSendMessageListener());
            webSocket.off(emitterUpdateMessage, currentChatRoomFragment.getUpdateMessage());
            webSocket.off(emitterBanInfo, currentChatRoomFragment.getBanInfoListener());
            webSocket.off(emitterBanWarning, currentChatRoomFragment.getBanWarningInfoListener());
        }


    }


    // -----------------------------------------------------------------------------------------------------------------
    // basic register
    // -----------------------------------------------------------------------------------------------------------------
    public void registerPing() {
        // Binds the literal event name "ping"; the listener only logs.
        webSocket.on("ping", ping);
    }

    public void unRegisterPing() {
        webSocket.off("ping", ping);
    }

    public void registerPong() {
        webSocket.on("pong", pong);
    }

    public void unRegisterPong() {
        webSocket.off("pong", pong);
    }

    public void registerError() {
        // Pairs with unRegisterError; both use "connect_error".
        webSocket.on("connect_error", onConnectErr);
    }

    public void unRegisterErr() {
        // Pairs with registerErr, not registerError: it removes the listener from "error".
        webSocket.off("error", onConnectErr);
    }

    public void registerErr() {
        // Attaches the same empty listener under a second event name.
        webSocket.on("error", onConnectErr);
    }

    public void registerReconnect() {
        // The listener calls connecter.reconnect directly, so the connecter must already be set.
        webSocket.on("reconnecting", reconnect);
    }

    public void registerDisconnect() {
        webSocket.on("disconnect", disconnect);
    }

    public void registerConnect() {
        // The "connect" listener forwards to connecter.connect only when a connecter is set.
        webSocket.on("connect", connect);
    }


    public void unRegisterReconnect() {
        webSocket.off("reconnecting", reconnect);
    }

    public void unRegisterDisconnect() {
        webSocket.off("disconnect", disconnect);
    }


    public void unRegisterConnect() {
        webSocket.off("connect", connect);
    }


    public void unRegisterError() {
        webSocket.off("connect_error", onConnectErr);
    }

    /**
     * Binds seven events. Emitter.on appends without checking for an existing entry, so calling
     * this twice without basicUnRegister makes each callback run twice.
     */
    public void basicRegister() {
        Log.d(debugTag, "basicRegisterhunt websocket connect reconnect....");

        registerConnect();
        registerReconnect();
        registerError();
        registerErr();
        registerPing();
        registerPong();
        registerDisconnect();
    }

    /**
     * Undoes basicRegister one for one, including both the "connect_error" and "error" bindings.
     */
    public void basicUnRegister() {
        Log.d(debugTag, "basicUnRegisterhunt websocket connect reconnect....");

        unRegisterConnect();
        unRegisterReconnect();
        unRegisterError();
        unRegisterErr();
        unRegisterPing();
        unRegisterPong();
        unRegisterDisconnect();

    }


    // -----------------------------------------------------------------------------------------------------------------
    // Emit part
    // -----------------------------------------------------------------------------------------------------------------

    public boolean emitGetRooms(int id) {
        // Sends {"id": id}. A JSONException is only logged, the request still goes out with
        // whatever fields were set, and true comes back in every case, so the result says nothing
        // about delivery or the reply.
        JSONObject jsonGetRooms = new JSONObject();
        try {
            jsonGetRooms.put("id", id);
        } catch (JSONException e) {
            Log.e(debugTag, "jsonGetRoomsChatErr", e);
        }

        // The reply arrives on the listener bound by registerEmiterForChatRootRooms.
        webSocket.emit("getRooms", jsonGetRooms);

        return true;
    }

    public boolean emitGetIconsRoom(int id) {
        JSONObject jsonGetRooms = new JSONObject();
        try {
            jsonGetRooms.put("id", id);
        } catch (JSONException e) {
            Log.e(debugTag, "jsonGetRoomsChatErr", e);
        }

        // The reply arrives on CreateChatRoomFragment's icon listener.
        webSocket.emit("getPrivateRoomsIcons", jsonGetRooms);

        return true;
    }

    public boolean emitGetFavoriteRooms(int id) {
        JSONObject jsonGetRooms = new JSONObject();
        try {
            jsonGetRooms.put("id", id);
        } catch (JSONException e) {
            Log.e(debugTag, "jsonGetFavoriteRoomsChatErr", e);
        }

        // The reply reaches every favourites listener bound at that moment, whichever screen
        // registered it.
        webSocket.emit("getFavouriteRooms", jsonGetRooms);

        return true;
    }

    public boolean emitSetFavouriteRooms(int id, int[] favoriteRooms) {
        JSONObject jsonSetFavoriteRooms = new JSONObject();
        try {
            jsonSetFavoriteRooms.put("id", id);
            JSONArray jsonArray = new JSONArray();
            // Example: id 7 with favoriteRooms {3, 5} gives {"id":7,"favouriteRooms":[3,5]}. An
            // empty array sends an empty list. A null array throws NullPointerException at length,
            // which the JSONException catch does not handle.
            for (int i = 0; i < favoriteRooms.length; i++) {
                jsonArray.put(favoriteRooms[i]);
            }
            jsonSetFavoriteRooms.put("favouriteRooms", jsonArray);
        } catch (JSONException e) {
            Log.e(debugTag, "jsonSetFavoriteRoomsChatErr", e);
        }

        webSocket.emit("setFavouriteRooms", jsonSetFavoriteRooms);


        return true;
    }

    public boolean emitCreateChatRoom(int id, CreateRoom createRoom) {
        JSONObject jsonCreateRoom = new JSONObject();
        try {
            jsonCreateRoom.put("id", id);


            // addToJson writes the CreateRoom fields into the same object that already holds "id".
            // A JSONException from it is logged, and true is still returned.
            createRoom.addToJson(jsonCreateRoom);
        } catch (JSONException e) {
            Log.e(debugTag, "jsonCreateChatRoomErr", e);
        }

        return true;
    }

    /**
     * Returns the Socket stored most recently by the constructor or setWebSocket.
     */
    public Socket getWebSocket() {
        return webSocket;
    }

    /**
     * Asks for a room's user list; the reply reaches ShowUserFragment's getUserList listener.
     */
    public boolean emitGetUser(int id, int idRoom) {
        JSONObject jsonGetUser = new JSONObject();
        try {
            jsonGetUser.put("id", id);
            jsonGetUser.put("idRoom", idRoom);
        } catch (JSONException e) {
            Log.e(debugTag, "jsonGetUserErr", e);
        }

        webSocket.emit("getUserList", jsonGetUser);

        return true;
    }

    /**
     * The reply goes to the enter-room listener of CurrentChatRoomListeners; emitLeaveRoom is the
     * counterpart and sends no payload.
     */
    public boolean emitEnterRoom(int id, int idRoom) {
        JSONObject jsonEnterRoom = new JSONObject();
        try {
            jsonEnterRoom.put("id", id);
            jsonEnterRoom.put("idRoom", idRoom);
        } catch (JSONException e) {
            Log.e(debugTag, "jsonEnterRoomErr", e);
        }

        webSocket.emit("enterRoom", jsonEnterRoom);

        return true;
    }

    /**
     * Unlike the other emits, this returns false and sends nothing when building the JSON fails,
     * so false here means no request left. Example: limit 50, from 0, to 1000 gives
     * {"id":id,"limit":50,"from":0,"to":1000}, with from and to written as long numbers.
     */
    public boolean emitGetMessages(int id, int limit, long from, long to) {

        JSONObject jsonGetMessages = new JSONObject();
        try {
            jsonGetMessages.put("id", id);
            jsonGetMessages.put("limit", limit);
            jsonGetMessages.put("from", from);
            jsonGetMessages.put("to", to);
        } catch (JSONException ex) {
            Log.e(debugTag, "jsonGetMessagesErr", ex);
            return false;
        }

        webSocket.emit("getMessages", jsonGetMessages);
        return true;
    }

    /**
     * With Android's org.json, put with a null value removes the key, so a null tag sends a
     * message with no "tag" field rather than a null one.
     */
    public boolean emitSendMessage(int id, String textMessage, String tag) {
        JSONObject jsonSendMessage = new JSONObject();
        try {
            jsonSendMessage.put("id", id);
            jsonSendMessage.put("text", textMessage);
            jsonSendMessage.put("tag", tag);
        } catch (JSONException ex) {
            Log.e(debugTag, "jsonSendMessageErr", ex);
        }

        webSocket.emit("sendMessage", jsonSendMessage);

        return true;
    }

    /**
     * Same payload plus "refMessageId". A null reference drops that key, which makes the payload
     * identical to the three-argument overload.
     */
    public boolean emitSendMessage(int id, String textMessage, String tag, String refMessageId) {
        JSONObject jsonSendMessage = new JSONObject();
        try {
            jsonSendMessage.put("id", id);
            jsonSendMessage.put("text", textMessage);
            jsonSendMessage.put("tag", tag);
            jsonSendMessage.put("refMessageId", refMessageId);
        } catch (JSONException ex) {
            Log.e(debugTag, "jsonSendMessageErr", ex);
        }

        webSocket.emit("sendMessage", jsonSendMessage);

        return true;
    }

    /**
     * Sends the event with no payload. A null Socket is skipped silently, and true is still
     * returned.
     */
    public boolean emitLeaveRoom() {
        if (webSocket != null) {
            webSocket.emit("leaveRoom");
        }
        return true;
    }

    /**
     * The reply reaches CurrentChatRoomFragment's my-profile listener, but only while its guarded
     * registration is active.
     */
    public boolean emitGetMyProfile(int id) {
        JSONObject jsonGetMyProfile = new JSONObject();
        try {
            jsonGetMyProfile.put("id", id);
        } catch (JSONException ex) {
            Log.e(debugTag, "jsonGetMyProfileErr", ex);
        }

        webSocket.emit("getMyProfile", jsonGetMyProfile);

        return true;
    }

    /**
     * idUser is written as a long, unlike the int ids elsewhere; the reply reaches
     * UserCardFragment.
     */
    public boolean emitGetProfile(int id, long idUser) {
        JSONObject jsonGetProfile = new JSONObject();
        try {
            jsonGetProfile.put("id", id);
            jsonGetProfile.put("idUser", idUser);
        } catch (JSONException ex) {
            Log.e(debugTag, "jsonGetProfileErr", ex);
        }

        webSocket.emit("getProfile", jsonGetProfile);

        return true;
    }

    /**
     * type and idIcon are sent as plain ints; the result arrives on CreateChatRoomFragment's
     * addRoom listener.
     */
    public boolean emitAddRoom(int id, String roomName, int type, int idIcon) {
        JSONObject jsonAddRoom = new JSONObject();
        try {
            jsonAddRoom.put("id", id);
            jsonAddRoom.put("roomName", roomName);
            jsonAddRoom.put("type", type);
            jsonAddRoom.put("idIcon", idIcon);
        } catch (JSONException ex) {
            Log.e(debugTag, "jsonAddRoomErr", ex);
        }

        webSocket.emit("addRoom", jsonAddRoom);

        return true;
    }

    /**
     * Admins are added by nickname but removed by numeric user id in emitRemoveRoomAdmin, so the
     * two calls need different data about the same user.
     */
    public boolean emitAddRoomAdmin(int id, String addedUserNick, int idRoom) {
        JSONObject jsonAddRoomAdmin = new JSONObject();
        try {
            jsonAddRoomAdmin.put("id", id);
            jsonAddRoomAdmin.put("addedUserNick", addedUserNick);
            jsonAddRoomAdmin.put("idRoom", idRoom);
        } catch (JSONException ex) {
            Log.e(debugTag, "jsonAddRoomAdminErr", ex);
        }

        webSocket.emit("addRoomAdmin", jsonAddRoomAdmin);

        return true;
    }

    /**
     * The reply arrives on AdminsRoomFragment's removal listener.
     */
    public boolean emitRemoveRoomAdmin(int id, long idRemovedUser, int idRoom) {
        JSONObject jsonAddRoomAdmin = new JSONObject();
        try {
            jsonAddRoomAdmin.put("id", id);
            jsonAddRoomAdmin.put("idRemovedUser", idRemovedUser);
            jsonAddRoomAdmin.put("idRoom", idRoom);
        } catch (JSONException ex) {
            Log.e(debugTag, "jsonRemoveRoomAdminErr", ex);
        }

        webSocket.emit("removeRoomAdmin", jsonAddRoomAdmin);

        return true;
    }

    /**
     * Grants access by nickname; the reply goes to SearchFragment, while removal by id replies to
     * AllowAccessFragment.
     */
    public boolean emitAddAccessToRoom(int id, String addedUserNick, int idRoom) {
        JSONObject jsonAddAccessToRoom = new JSONObject();
        try {
            jsonAddAccessToRoom.put("id", id);
            jsonAddAccessToRoom.put("addedUserNick", addedUserNick);
            jsonAddAccessToRoom.put("idRoom", idRoom);
        } catch (JSONException ex) {
            Log.e(debugTag, "jsonAddedUserNickErr", ex);
        }

        webSocket.emit("addAccessToRoom", jsonAddAccessToRoom);

        return true;
    }

    /**
     * Same three fields as the admin removal, sent under "removeAccessToRoom".
     */
    public boolean emitRemoveAccessToRoom(int id, long idRemovedUser, int idRoom) {
        JSONObject jsonAddRoomAdmin = new JSONObject();
        try {
            jsonAddRoomAdmin.put("id", id);
            jsonAddRoomAdmin.put("idRemovedUser", idRemovedUser);
            jsonAddRoomAdmin.put("idRoom", idRoom);
        } catch (JSONException ex) {
            Log.e(debugTag, "jsonAddedUserNickErr", ex);
        }

        webSocket.emit("removeAccessToRoom", jsonAddRoomAdmin);

        return true;
    }

    /**
     * Sends under "removeBlockedUser", which registerEmiterForDenyAccessFragment binds.
     */
    public boolean emitRemoveBlockUser(int id, long idRemovedUser, int idRoom) {
        JSONObject jsonAddRoomAdmin = new JSONObject();
        try {
            jsonAddRoomAdmin.put("id", id);
            jsonAddRoomAdmin.put("idRemovedUser", idRemovedUser);
            jsonAddRoomAdmin.put("idRoom", idRoom);
        } catch (JSONException ex) {
            Log.e(debugTag, "jsonAddedUserNickErr", ex);
        }

        webSocket.emit("removeBlockedUser", jsonAddRoomAdmin);

        return true;
    }


    /**
     * The reply arrives on AdminsRoomFragment's admin-list listener.
     */
    public boolean emitGetRoomAdmins(int id, int idRoom) {
        JSONObject jsonAddRoomAdmin = new JSONObject();
        try {
            jsonAddRoomAdmin.put("id", id);
            jsonAddRoomAdmin.put("idRoom", idRoom);
        } catch (JSONException ex) {
            Log.e(debugTag, "jsonGetRoomAdminsErr", ex);
        }

        webSocket.emit("getRoomAdmins", jsonAddRoomAdmin);

        return true;
    }

    /**
     * The reply arrives on DenyAccessFragment's blocked-users listener.
     */
    public boolean emitGetBlockedUsers(int id, int idRoom) {
        JSONObject jsonGetBlockedUsers = new JSONObject();
        try {
            jsonGetBlockedUsers.put("id", id);
            jsonGetBlockedUsers.put("idRoom", idRoom);
        } catch (JSONException ex) {
            Log.e(debugTag, "jsonGetBlockedUsersErr", ex);
        }

        webSocket.emit("getBlockedUsers", jsonGetBlockedUsers);

        return true;
    }

    /**
     * The reply arrives on AllowAccessFragment's listener.
     */
    public boolean emitGetUsersWithAccessToRoom(int id, int idRoom) {
        JSONObject jsonetUsersWithAccessToRoom = new JSONObject();
        try {
            jsonetUsersWithAccessToRoom.put("id", id);
            jsonetUsersWithAccessToRoom.put("idRoom", idRoom);
        } catch (JSONException ex) {
            Log.e(debugTag, "jsonGetUsersWithAccessToRoomErr", ex);
        }

        webSocket.emit("getUsersWithAccessToRoom", jsonetUsersWithAccessToRoom);

        return true;
    }

    /**
     * The reply goes to the admin-info listener of CurrentChatRoomListeners.
     */
    public boolean emitGetRoomAdminInfo(int id, int idRoom) {
        JSONObject jsonlGetRoomAdminInfo = new JSONObject();
        try {
            jsonlGetRoomAdminInfo.put("id", id);
            jsonlGetRoomAdminInfo.put("idRoom", idRoom);
        } catch (JSONException ex) {
            Log.e(debugTag, "jsonGetRoomAdminInfoErr", ex);

        }

        webSocket.emit("getRoomAdminInfo", jsonlGetRoomAdminInfo);
        return true;
    }

    /**
     * visibility is forwarded as is; the result comes back on SettingPrivateRoomFragment's set
     * listener.
     */
    public boolean emitSetRoomVisibility(int id, int idRoom, int visibility) {
        JSONObject jsonSetRoomVisibility = new JSONObject();
        try {
            jsonSetRoomVisibility.put("id", id);
            jsonSetRoomVisibility.put("idRoom", idRoom);
            jsonSetRoomVisibility.put("visibility", visibility);
        } catch (JSONException ex) {
            Log.e(debugTag, "jsonAddedUserNickErr", ex);

        }

        webSocket.emit("setRoomVisibility", jsonSetRoomVisibility);
        return true;
    }

    /**
     * The current value comes back on SettingPrivateRoomFragment's get listener, separate from the
     * set result.
     */
    public boolean emitGetRoomVisibility(int id, int idRoom) {
        JSONObject jsonGetRoomVisibility = new JSONObject();
        try {
            jsonGetRoomVisibility.put("id", id);
            jsonGetRoomVisibility.put("idRoom", idRoom);
        } catch (JSONException ex) {
            Log.e(debugTag, "jsonGetRoomVisibility", ex);

        }

        webSocket.emit("getRoomVisibility", jsonGetRoomVisibility);
        return true;
    }

    /**
     * Sends only "id"; the list arrives on SearchFragment's friends listener.
     */
    public boolean emitGetFriendsList(int id) {
        JSONObject jsonGetFriendsList = new JSONObject();
        try {
            jsonGetFriendsList.put("id", id);
        } catch (JSONException ex) {
            Log.e(debugTag, "jsonGetRoomVisibility", ex);

        }

        webSocket.emit("getFriendsList", jsonGetFriendsList);
        return true;
    }

    /**
     * The payload holds the six AppInformation values under their own keys. A getter that returns
     * null leaves its key out, since Android's JSONObject.put removes the mapping for a null
     * value.
     */
    public boolean emitUpdateAppInfo(int id, AppInformation appInformation) {
        JSONObject jsonAppInformation = new JSONObject();
        try {
            jsonAppInformation.put("device", appInformation.getDevice());
            jsonAppInformation.put("os", appInformation.getOs());
            jsonAppInformation.put("osVersion", appInformation.getOsVersion());
            jsonAppInformation.put("appVersion", appInformation.getAppVersion());
            jsonAppInformation.put("buildVersion", appInformation.getBuildVersion());
            jsonAppInformation.put("deviceId", appInformation.getDeviceId());
        } catch (JSONException ex) {
            Log.e(debugTag, "json updateAppInfo", ex);

        }

        webSocket.emit("updateAppInfo", jsonAppInformation);
        return true;
    }

}
