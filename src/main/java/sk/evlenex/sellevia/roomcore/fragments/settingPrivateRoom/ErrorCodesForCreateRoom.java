/*
 * Names the numeric error codes for room-settings operations, each with a status string;
 * findStatus turns a raw code back into a constant and falls back to Undefined.
 */
package sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom;

public enum ErrorCodesForCreateRoom {

    AddRoomFailed(701, "AddRoomFailed"),
    GetAdminInfoFailed(702, "GetAdminInfoFailed"),
    AddSubAdminFailed(703, "AddSubAdminFailed"),
    RemoveSubAdminFailed(704, "RemoveSubAdminFailed"),
    AddAccessToRoomFailed(705, "AddAccessToRoomFailed"),
    RemoveAccessToRoomFailed(706, "RemoveAccessToRoomFailed"),
    RemoveBlockedUserFailed(707, "RemoveBlockedUserFailed"),
    GetRoomAdminsFailed(708, "GetRoomAdminsFailed"),
    GetBlockedUsers(709, "GetBlockedUsers"),
    GetUsersWithAccessToRoom(710, "GetUsersWithAccessToRoom"),
    UserByNickNotFound(711, "UserByNickNotFound"),
    RoomIsNotPrivate(712, "RoomIsNotPrivate"),

    /**
     * 797 to 799 are general codes, separate from the operation-specific 701 to 712.
     */
    InvalidData(798, "InvalidData"),
    UserIsNotAuthorizedForThisOperation(799, "UserIsNotAuthorizedForThisOperation"),
    Undefined(797, "Undefined");

    private int code;
    private String status;

    ErrorCodesForCreateRoom(int code, String status) {
        this.code = code;
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Scans values() in order; all codes are distinct, so order does not change the result.
     * Example: 705 gives AddAccessToRoomFailed, while 0 or 800 falls through to Undefined, which
     * is also what 797 finds.
     */
    public static ErrorCodesForCreateRoom findStatus(int code) {
        for (ErrorCodesForCreateRoom status : ErrorCodesForCreateRoom.values()) {
            if (status.getCode() == code)
                return status;
        }
        return ErrorCodesForCreateRoom.Undefined;
    }
}
