/*
 * Supplies ChatUser data to the token-based mention adapter. It binds nick and sex icon into each
 * suggestion row and turns a user into its nick text. It also keeps an id-keyed map in step with
 * the user list, so membership checks are map lookups. onDataChanged replaces the map's contents,
 * while onDataUpdated only adds or overwrites entries.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sk.evlenex.sellevia.inputmodule.core.adapter.TokenAdapter;
import sk.evlenex.sellevia.inputmodule.core.model.TokenizedSearchItem;
import sk.evlenex.sellevia.roomcore.model.ChatUser;
import sk.evlenex.sellevia.roomcore.util.IconHelper;

/**
 * TokenAdapter implementation
 */
public class UsersMentionAdapter extends TokenAdapter<ChatUser> {

    /**
     * Keyed by getIdUser; a later user with the same id replaces the earlier one, so containsItem
     * compares ids, not object identity.
     */
    private Map<Integer, ChatUser> usersMap = new HashMap<>();

    /**
     * @param tokenCharacter the char that specifies beginning of a searched string
     * @param initialData the initial list of users
     */
    public UsersMentionAdapter(char tokenCharacter, List<ChatUser> initialData) {
        super(tokenCharacter, initialData);
        usersMap.clear();
        // Indexes the same initial list the superclass received, so containsItem works before any
        // data update.
        for (ChatUser chatUser : initialData) {
            usersMap.put(chatUser.getIdUser(), chatUser);
        }
    }

    @Override
    public void bindModel(TextView mentionNick, ImageView userSex, TokenizedSearchItem<ChatUser> searchItem) {
        ChatUser chatUser = searchItem.getModel();
        mentionNick.setText(chatUser.getNick());
        IconHelper.setIconSex(chatUser.getProfilePhotoUrl(), userSex, chatUser.getSex(), userSex.getContext());
    }

    @Override
    public String mapModelToString(ChatUser chatUser) {
        return chatUser.getNick();
    }

    @Override
    public boolean containsItem(ChatUser chatUser) {
        return usersMap.containsKey(chatUser.getIdUser());
    }

    @Override
    public boolean isModelCompatible(Object o) {
        return o instanceof ChatUser;
    }

    @Override
    public void onDataChanged(List<? extends ChatUser> newUsers) {
        // Clearing first drops users absent from newUsers, e.g. map {1,2} with newUsers [2,3]
        // becomes {2,3} here but {1,2,3} through onDataUpdated alone.
        usersMap.clear();
        onDataUpdated(newUsers);
    }

    @Override
    public void onDataUpdated(List<? extends ChatUser> newUsers) {
        fillUsersMap(newUsers);
    }

    private void fillUsersMap(List<? extends ChatUser> newUsers) {
        for (ChatUser chatUser : newUsers) {
            usersMap.put(chatUser.getIdUser(), chatUser);
        }
    }
}
