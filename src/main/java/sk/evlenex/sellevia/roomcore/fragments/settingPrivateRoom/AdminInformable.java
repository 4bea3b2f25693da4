/*
 * Lets an implementer report an AdminState; AdminsRoomFragment reads it from its host activity.
 */
package sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom;

import sk.evlenex.sellevia.roomcore.model.AdminState;

public interface AdminInformable {
    AdminState getAdminsState();
}
