package sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom;

/**
 * What SearchFragment adds the found user as: a room admin or a user with access to the room.
 */
public enum SearchType {
    AdminUsers(1), AccesUsers(2);

    private final int code;

    SearchType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static SearchType findStatus(int code) {
        for (SearchType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
