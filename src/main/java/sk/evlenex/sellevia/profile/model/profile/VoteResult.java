/*
 * Vote response: a match flag plus error and info messages, each holding a vote string.
 */
package sk.evlenex.sellevia.profile.model.profile;

public class VoteResult {
	public boolean match;
	public Message error;
	public Message info;

	public static class Message {
		public String vote;
	}
}
