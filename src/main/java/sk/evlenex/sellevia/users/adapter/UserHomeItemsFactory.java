/*
 * Splits a list of users into groups of userPerRow, wraps each group in a UserLiteRow inside a
 * USERROW UserHomeItem, and keeps a final partial group as its own row. Seven users with the
 * default of 3 give rows of 3, 3 and 1; an empty list gives an empty result.
 */
package sk.evlenex.sellevia.users.adapter;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.users.model.UserLite;
import sk.evlenex.sellevia.users.model.UserLiteRow;
import sk.evlenex.sellevia.users.viewHolder.AnnotationUserHomeTypes;

public class UserHomeItemsFactory {
    /**
     * Public, static and mutable. A change affects every later call, both as the capacity passed
     * to UserLiteRow and as the point where a row is closed.
     */
    public static int userPerRow = 3;

    public static List<UserHomeItem> createUsersRows(final List<UserLite> listUsers) {
        final List<UserHomeItem> userHomeItems = new ArrayList<>();
        UserHomeItem userHomeItem = new UserHomeItem();
        UserLiteRow userRow = new UserLiteRow(userPerRow);

        int counter = 0;
        for (int i = 0; i < listUsers.size(); i++) {
            final UserLite user = listUsers.get(i);
            // counter holds the number of users in the current row. When it reaches userPerRow the
            // row is stored, a fresh item and row are started, and counter goes back to 0.
            counter++;
            userRow.addUser(user);
            if (counter >= userPerRow) {
                userHomeItem.setItem(userRow);
                // user row type
                userHomeItem.setType(AnnotationUserHomeTypes.USERROW);
                userHomeItems.add(userHomeItem);
                userHomeItem = new UserHomeItem();
                userRow = new UserLiteRow(userPerRow);
                counter = 0;
            }
        }

        // A counter of 0 means the last row was already stored in the loop, so no empty row is
        // added.
        if(counter > 0) {
            userHomeItem.setItem(userRow);
            userHomeItem.setType(AnnotationUserHomeTypes.USERROW);
            userHomeItems.add(userHomeItem);
        }

        return userHomeItems;
    }
}
