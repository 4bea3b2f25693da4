/*
 * Response holder with an info block and an errors block, each offering a friends message string
 * through getters only.
 */
package sk.evlenex.sellevia.profile.model.profile;

public class FriendResult {

	private MessageData info;
	private MessageData errors;

	public MessageData getErrors() {
		return errors;
	}

	public MessageData getInfo() {
		return info;
	}

	public static class MessageData {
		private String friends;

		public String getFriends() {
			return friends;
		}
	}

}
