/*
 * Turns a raw error code into a user-facing message: findStatus resolves the constant, then a
 * switch picks a string resource read through the given activity.
 */
package sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom;

import android.app.Activity;

import sk.evlenex.sellevia.roomcore.R;

public class GeneratorErrorCodesForCreateRoom {

    /**
     * Every constant except Undefined has its own case; Undefined and every unknown code reach
     * default. Example: 711 gives UserByNickNotFound and the user_by_nick_found text; 999 gives
     * Undefined and the undefined text. activity must be non-null, since every branch calls
     * getString on it.
     */
    public static String getErrorCodeText(int errorCode, Activity activity) {
        ErrorCodesForCreateRoom foundedStatus = ErrorCodesForCreateRoom.findStatus(errorCode);

        switch (foundedStatus) {
            // AddRoomFailed shows the common error message rather than a text of its own.
            case AddRoomFailed : return activity.getString(R.string.error_message_common);
            case GetAdminInfoFailed : return activity.getString(R.string.get_admin_info_failed);
            case AddSubAdminFailed : return activity.getString(R.string.add_subadmin_failed);
            case RemoveSubAdminFailed : return activity.getString(R.string.remove_subadmin_failed);
            case AddAccessToRoomFailed : return activity.getString(R.string.add_access_to_room_failed);
            case RemoveAccessToRoomFailed : return activity.getString(R.string.remove_access_to_room_failed);
            case RemoveBlockedUserFailed : return activity.getString(R.string.remove_blocked_user_failed);
            case GetRoomAdminsFailed : return activity.getString(R.string.get_room_admins_failed);
            case GetBlockedUsers : return activity.getString(R.string.get_blocked_users_failed);
            case GetUsersWithAccessToRoom : return activity.getString(R.string.get_users_with_access_to_room_failed);
            case RoomIsNotPrivate : return activity.getString(R.string.room_is_not_private);
            case InvalidData : return activity.getString(R.string.invalid_data);
            case UserIsNotAuthorizedForThisOperation : return activity.getString(R.string.user_is_not_authorized_for_this_operation);
            case UserByNickNotFound : return activity.getString(R.string.user_by_nick_found);
            default : return activity.getString(R.string.undefined);
        }

    }
}
