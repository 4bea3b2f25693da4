/*
 * Interface for adding a tag for the given nick to a text message.
 */
package sk.evlenex.sellevia.roomcore.adapter;

public interface Tagable {

	void addTagToTextMessage(String nick);
}
