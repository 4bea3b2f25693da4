/*
 * Parses inline markup in chat message text with precompiled regular expressions: link tags,
 * chat-bot tags, user mention tags and any other <#name ...> tag. Link and chat-bot tags set flags
 * on a Message, and their key="value" attributes are copied into a UrlWrapper or
 * ChatBotMessageWrapper. Mention tags are reported with their positions, and other tag names are
 * cut out of the text. It also tells whether a user id is one of three fixed ids or belongs to the
 * signed-in user.
 */
package sk.evlenex.sellevia.roomcore.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sk.evlenex.sellevia.roomcore.adapter.NickTagPositionHolder;
import sk.evlenex.sellevia.roomcore.model.ChatBotMessageWrapper;
import sk.evlenex.sellevia.roomcore.model.ChatUser;
import sk.evlenex.sellevia.roomcore.model.Message;
import sk.evlenex.sellevia.roomcore.model.SignedUser;
import sk.evlenex.sellevia.roomcore.model.UrlWrapper;

public class UtilMessageComparator {

    /**
     * isSuperUser compares an id against exactly these three values.
     */
    static int USER_PREPARING = 17101927;
    static int USER_SELLEVIA = 11872978;
    static int USER_COMMENTATOR = 28738864;

    /**
     * The lazy group stops at the first '>', and '.' does not cross line breaks, so a tag broken
     * over lines is not matched.
     */
    private static final String linkTag = "<\\s*#link(.*?)\\s*>";
    private static final String chatBotTag = "<\\s*#chatBot(.*?)\\s*>";
    /**
     * Group 1 is the tag name up to the first space, and group 2 is the rest up to '>'. For
     * example, <#smile id="3"> gives smile and id="3". The name must be followed by a space.
     */
    private static final String tagFilter = "<#(.*?) (.*?)>";
    /**
     * Each match is one attribute: group 1 is a word key after whitespace, and group 2 is the
     * quoted value with its leading spaces dropped. For example, ' url="a.sk" preview="true"'
     * yields (url, a.sk) and then (preview, true). A value cannot contain a double quote.
     */
    private static final String parseLinkRex = "\\s(\\b\\w+\\b)\\s*=\"\\s*(.*?)\"";
    /**
     * Needs the exact form <#user id="12" nick="abc"/>, where group 1 is the digits and group 2 is
     * the nick, which cannot contain a quote.
     */
    private static final String nickTag = "\\<\\#user id=\\\"(\\d+)\\\" nick=\\\"([^\\\"]*)\\\"\\/>";

    private static final Pattern linkPattern = Pattern.compile(linkTag);
    private static final Pattern chatbotPattern = Pattern.compile(chatBotTag);
    private static final Pattern linkParsePattern = Pattern.compile(parseLinkRex);
    private static final Pattern validTagParsePattern = Pattern.compile(tagFilter);
    private static final Pattern nickPattern = Pattern.compile(nickTag);

    /**
     * Returns one holder per mention, in order, with the start and exclusive end of the whole tag,
     * or an empty list when there is none. For 'hi <#user id="5" nick="abc"/>' the holder gets
     * start 3, end 29 and nick abc.
     */
    public static List<NickTagPositionHolder> findAllNickTags(String message) {

        Matcher matcher = nickPattern.matcher(message);

        List<NickTagPositionHolder> nickPositions = new ArrayList<>();

        // Find all matches
        while (matcher.find()) {

            int start = matcher.start(0);
            int end = matcher.end(0);

            String id = matcher.group(1);
            String nick = matcher.group(2);

            nickPositions.add(new NickTagPositionHolder(start, end, nick));
        }
        return nickPositions;
    }


    public static boolean isSuperUser(int iduser) {
        return (iduser == USER_SELLEVIA || iduser == USER_PREPARING || iduser == USER_COMMENTATOR);
    }

    public static boolean isSignedUser(Context context, ChatUser chatUser) {
        return SignedUser.getInstanceSignedUser(context).getUserId() == chatUser.getIdUser();
    }

    /**
     * Only ever sets the flag to true; a flag already set is not cleared when no link tag is
     * found.
     */
    public static void checkUrl(Message message){

        Matcher matcher = linkPattern.matcher(message.getMessage());

        if (matcher.find()) {
            message.setUrl(true);
        }
    }

    public static void checkChatBot(Message message) {

        Matcher matcher = chatbotPattern.matcher(message.getMessage());

        if (matcher.find()) {
            message.setChatBotMessage(true);
        }
    }

    /**
     * The allowed names link, user, smile and chatBot are kept, and every other tag is deleted
     * from a copy of the text. offset sums the lengths already deleted, because matcher positions
     * refer to the unchanged original. In "Hi <#bad x> and <#bad y>!" the first tag spans 3 to 11,
     * and the second, found at 16 to 24, is deleted at 8 to 16 in the shortened copy. A null
     * message is left untouched.
     */
    public static void removeInvalidsTag(Message message) {


        if(message.getMessage() != null){

            // create a matcher, by matching our pattern against our strings
            Matcher matcher = validTagParsePattern.matcher(message.getMessage());
            int offset = 0;

            StringBuilder stringBuilderOfCurrrentMessage = new StringBuilder(message.getMessage());

            while (matcher.find()) {

                switch (matcher.group(1)){

                    case "link":
                    case "user":
                    case "smile":
                    case "chatBot":
                        // continue applies to the while loop, so matching moves on to the next
                        // tag.
                        continue;
                    default:
                        //[offset] z dovodu, ak sa takyto zly tag vyskytne v jednom tage viac krat, tak sa pozicia o dlzku tagu oblba
                        stringBuilderOfCurrrentMessage.delete(matcher.start() - offset, matcher.end() - offset);
                        offset += matcher.group(0).length();
                }
            }

            message.setMessage(stringBuilderOfCurrrentMessage.toString());
        }


    }

    /**
     * For each link tag in order, a new UrlWrapper gets the tag's start, end and parsed
     * attributes, the url flag is set, and the wrapper is passed to setUrlWrapper.
     */
    public static void isUrl(Message message) {

        Matcher matcher = linkPattern.matcher(message.getMessage());
        while (matcher.find()) {

            UrlWrapper url = new UrlWrapper();

            url.setStartPosition(matcher.start());
            url.setEndPosition(matcher.end());

            message.setUrl(true);

            previewUrl(matcher.group(0), url);

            message.setUrlWrapper(url);

        }

    }

    /**
     * Only the keys url, preview, domain, image and title are used, compared case-sensitively, and
     * others are skipped. preview is true only for the text true in any letter case, and a
     * repeated key calls its setter again in order.
     */
    public static void previewUrl(String link, UrlWrapper url) {

        Matcher matcher = linkParsePattern.matcher(link);

        while (matcher.find()) {

            switch (matcher.group(1)) {
                case "url":
                    url.setUrl(matcher.group(2));
                    break;
                case "preview":
                    url.setPreview(Boolean.parseBoolean(matcher.group(2)));
                    break;
                case "domain":
                    url.setDomain(matcher.group(2));
                    break;
                case "image":
                    url.setImage(matcher.group(2));
                    break;
                case "title":
                    url.setTitle(matcher.group(2));
                    break;
            }

        }

    }

    /**
     * Same attribute parsing as previewUrl, with the chat-bot key set. Only clickableAvatar is
     * converted to a boolean; all other values, colors and idUser included, are passed on as
     * strings, and unknown keys are ignored.
     */
    public static void chatBotMessage(String link, ChatBotMessageWrapper chatBotMessageWrapper) {

        Matcher matcher = linkParsePattern.matcher(link);

        while (matcher.find()) {

            switch (matcher.group(1)) {
                case "url":
                    chatBotMessageWrapper.setUrl(matcher.group(2));
                    break;
                case "urlTitle":
                    chatBotMessageWrapper.setUrlTitle(matcher.group(2));
                    break;
                case "urlImage":
                    chatBotMessageWrapper.setUrlImage(matcher.group(2));
                    break;
                case "urlPreview":
                    chatBotMessageWrapper.setUrlPreview(matcher.group(2));
                    break;
                case "urlDomain":
                    chatBotMessageWrapper.setUrlDomain(matcher.group(2));
                    break;
                case "clickableAvatar":
                    chatBotMessageWrapper.setClickableAvatar(Boolean.parseBoolean(matcher.group(2)));
                    break;
                case "type":
                    chatBotMessageWrapper.setType(matcher.group(2));
                    break;
                case "buttonText":
                    chatBotMessageWrapper.setButtonText(matcher.group(2));
                    break;
                case "buttonUrl":
                    chatBotMessageWrapper.setButtonUrl(matcher.group(2));
                    break;
                case "backgroundColor":
                    chatBotMessageWrapper.setBackgroundColor(matcher.group(2));
                    break;
                case "buttonBackgroundColor":
                    chatBotMessageWrapper.setButtonBackgroundColor(matcher.group(2));
                    break;
                case "buttonTextColor":
                    chatBotMessageWrapper.setButtonTextColor(matcher.group(2));
                    break;
                case "buttonBorderColor":
                    chatBotMessageWrapper.setButtonBorderColor(matcher.group(2));
                    break;
                case "bannerUrlClick":
                    chatBotMessageWrapper.setBannerClickUrl(matcher.group(2));
                    break;
                case "aslText":
                    chatBotMessageWrapper.setAslText(matcher.group(2));
                    break;
                case "messageText":
                    chatBotMessageWrapper.setMessageText(matcher.group(2));
                    break;
                case "messageTextColor":
                    chatBotMessageWrapper.setMessageTextColor(matcher.group(2));
                    break;
                case "nick":
                    chatBotMessageWrapper.setNick(matcher.group(2));
                    break;
                case "idUser":
                    chatBotMessageWrapper.setIdUser(matcher.group(2));
                    break;
                case "bannerUrl":
                    chatBotMessageWrapper.setBannerUrl(matcher.group(2));
                    break;
                case "profilePhotoUrl":
                    chatBotMessageWrapper.setProfilePhotoUrl(matcher.group(2));
                    break;
                case "profileUrl":
                    chatBotMessageWrapper.setProfileUrl(matcher.group(2));
                    break;

            }

        }

    }

}
