/*
 * Callback contract for firing an add action of a numeric type with input text, and for adding a
 * list of users.
 */
package sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom;

import java.util.ArrayList;

import sk.evlenex.sellevia.roomcore.model.User;

public interface AddActionIvnoker {
    void fireAddAction(int type, String inputText);

    void addUser(ArrayList<User> useResults);
}
