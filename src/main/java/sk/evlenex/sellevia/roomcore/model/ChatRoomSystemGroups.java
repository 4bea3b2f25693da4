package sk.evlenex.sellevia.roomcore.model;

/**
 * systémové id skupín používateľov chatu.
 */

public class ChatRoomSystemGroups {

    /**
     * skupina chatbotov.
     */
    public static final int CHATBOT = 15;
}
