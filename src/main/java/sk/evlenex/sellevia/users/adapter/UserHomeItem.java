/*
 * Pairs a row payload with its view-type code. clone copies the wrapper and, when a payload is
 * present, replaces the copied reference with the payload's own clone, so the copy does not share
 * that payload object with the original.
 */
package sk.evlenex.sellevia.users.adapter;

import sk.evlenex.sellevia.users.model.UserRowItem;

public class UserHomeItem implements Cloneable {
    public UserRowItem item;
    public int type;

    public static UserHomeItem cloneItem(final UserHomeItem userHomeItem) {

        return userHomeItem.clone();
    }

    public void setItem(final UserRowItem item) {
        this.item = item;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public UserRowItem getItem() {
        return item;
    }

    public int getType() {
        return type;
    }

    @Override
    public UserHomeItem clone()  {
        try {
            UserHomeItem item = (UserHomeItem) super.clone();
            if(this.item != null) {
                item.item = this.item.clone();
            }
            return item;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone cannot throw here; the checked
            // exception is only wrapped to satisfy the compiler.
            throw new RuntimeException(e);
        }
    }
}
