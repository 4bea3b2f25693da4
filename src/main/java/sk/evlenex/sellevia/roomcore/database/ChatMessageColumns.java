/*
 * Constants naming the messages table and its columns for chat messages. Each field name's STRING
 * or INT prefix marks the kind of value it holds. SQL must use the string values, which can differ
 * from the field names.
 */
package sk.evlenex.sellevia.roomcore.database;

import android.provider.BaseColumns;

public class ChatMessageColumns implements BaseColumns {

	/**
	 * The class holds only constants, and the private constructor prevents instantiation.
	 */
	private ChatMessageColumns() {
	}

	public static final String TABLE_NAME = "messages";

	public static final String COLUMN_STRING_MESSAGE_TYPE = "messageType";

	public static final String COLUMN_STRING_RAW_TEXT = "rawText";

	public static final String COLUMN_STRING_SMILES = "smiles";

	public static final String COLUMN_STRING_ATTACHMENTS = "attachments";

	public static final String COLUMN_STRING_TAGS = "tags";

	public static final String COLUMN_STRING_IDMESSAGE = "idMessage";

	/**
	 * The stored column is named idChatUser, although the field calls it the sender id.
	 */
	public static final String COLUMN_INT_IDSENDER = "idChatUser";

	public static final String COLUMN_INT_TIMESTAMP = "timeStamp";

	public static final String COLUMN_STRING_RESULT = "result";

	public static final String COLUMN_INT_IDROOM = "idRoom";

	public static final String COLUMN_STRING_STATUS = "status";

	public static final String COLUMN_INT_SEND = "send";

	public static final String COLUMN_STRING_PARTICIPANTS = "participants";
	
	public static final String COLUMN_INT_REPLY = "reply";
	
}
