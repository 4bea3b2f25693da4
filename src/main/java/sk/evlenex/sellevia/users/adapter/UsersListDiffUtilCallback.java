/*
 * Tells DiffUtil how the old and new UserHomeItem lists differ: entries match by the id of their
 * payload and have equal contents when the payloads compare as 0.
 */
package sk.evlenex.sellevia.users.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class UsersListDiffUtilCallback extends DiffUtil.Callback {

    private List<UserHomeItem> oldData;
    private List<UserHomeItem> newData;

    public UsersListDiffUtilCallback(List<UserHomeItem> oldData, List<UserHomeItem> newData) {
        this.oldData = oldData;
        this.newData = newData;
    }

    @Override
    public int getOldListSize() {
        return oldData.size();
    }

    @Override
    public int getNewListSize() {
        return newData.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Positions out of range or a null payload on either side give false, so payload-less
        // entries never count as the same item and are replaced rather than moved; ids are
        // compared with ==.
        return oldData.size() > oldItemPosition && newData.size() > newItemPosition
                && oldData.get(oldItemPosition).item != null && newData.get(newItemPosition).item != null
                && oldData.get(oldItemPosition).item.getId() == newData.get(newItemPosition).item.getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldData.size() > oldItemPosition && newData.size() > newItemPosition
                && oldData.get(oldItemPosition).item != null && newData.get(newItemPosition).item != null
                && oldData.get(oldItemPosition).item.compareTo(newData.get(newItemPosition).item) == 0;
    }

}
