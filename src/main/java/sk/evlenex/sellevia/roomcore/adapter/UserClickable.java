/*
 * Callback interface invoked when a chat user's nick is clicked.
 */
package sk.evlenex.sellevia.roomcore.adapter;

import sk.evlenex.sellevia.roomcore.model.ChatUser;

public interface UserClickable {

	void onUserNickClicked(ChatUser user);
}
