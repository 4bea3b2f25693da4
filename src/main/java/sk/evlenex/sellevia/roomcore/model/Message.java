/*
 * Represents one chat entry whose kind is given by the type constants. Instances are built through
 * the nested Builder because the constructor is private. Besides the sender, text, times and reply
 * target set by the Builder, it holds display state such as opacity, link previews and chatbot
 * data, which callers set afterwards. The sex, age and photo queries it answers for
 * FilterableUserItem all read the sender, so they need a non-null sender.
 */
package sk.evlenex.sellevia.roomcore.model;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.roomcore.common.FilterableUserItem;

public class Message implements FilterableUserItem {

    private boolean isUrl = false;
    private boolean isChatBotMessage = false;
    private boolean isPreviewParse = false;
    private ChatUser sender;
    private int type;
    private String message;
    private String messageWithoutTags;
    private String time;
    private String userName;
    private String id;
    private int createTimeStamp;
    /**
     * The message this one replies to, exposed as getReplyTo and setReplyTo; it is null when the
     * Builder had no replyTo.
     */
    private Message refMessage;
    private boolean participant;
    private boolean tag; //Message kde je zmienka o tebe tag
    private boolean ownerOnTag;
    /**
     * Defaults to "0", but build always copies the Builder's status, so a message built without
     * status() ends up with null here.
     */
    private String status = "0";
    /**
     * Starts at 1 and changes through setOpacity.
     */
    private float opacity = 1f;
    private ChatBotMessageWrapper chatBotMessageWrapper;
    /**
     * Starts empty so setUrlWrapper(UrlWrapper) can append without a null check.
     */
    private List<UrlWrapper> urlWrapperList= new ArrayList<>();

    public static final int TYPE_MESSAGE = 0;
    public static final int TYPE_MESSAGE_ERROR = 10;
    public static final int TYPE_LOG = 1;
    public static final int TYPE_ACTION = 2;
    public static final int TYPE_LOADER = 4;
    public static final int TYPE_LOADER_NEXT = 5;
    public static final int TYPE_END = 6;
    public static final int TYPE_EMPTY = 7;
    public static final int TYPE_LOADER_COUNTER = 8;
    public static final int TYPE_MESSAGE_DELETE = 9;

    public String getMessageWithoutTags() {
        return messageWithoutTags;
    }

    public void setMessageWithoutTags(String messageWithoutTags) {
        this.messageWithoutTags = messageWithoutTags;
    }

    @Override
    public boolean isOwnerOnTag() {
        return ownerOnTag;
    }

    public void setOwnerOnTag(boolean ownerOnTag) {
        this.ownerOnTag = ownerOnTag;
    }

    public boolean isPreviewParse() {
        return isPreviewParse;
    }

    public void setPreviewParse(boolean previewParse) {
        isPreviewParse = previewParse;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private Message() {
    }

    public Message getReplyTo() {
        return refMessage;
    }

    public void setReplyTo(Message refMessage) {
        this.refMessage = refMessage;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    public String getMessage() {
        return this.message;
    }

    public String getUsername() {
        return this.userName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getCreateTimeStamp() {
        return createTimeStamp;
    }

    public ChatUser getSender() {
        return sender;
    }

    public boolean isParticipant() {
        return this.participant;
    }

    public void setParticipant(boolean participant) {
        this.participant = participant;
    }

    public boolean isUrl() {
        return isUrl;
    }

    public void setUrl(boolean url) {
        isUrl = url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public List<UrlWrapper> getUrlWrapper(){
        return urlWrapperList;
    }

    /**
     * Appends one entry to the current list.
     */
    public void setUrlWrapper(UrlWrapper urlWrapper) {
        urlWrapperList.add(urlWrapper);
    }

    /**
     * Replaces the list with the caller's own instance, so later single appends go into that list;
     * after passing null, the appending overload throws.
     */
    public void setUrlWrapper(List<UrlWrapper> urlWrapper) {
        urlWrapperList = urlWrapper;
    }

    /**
     * Delegates to the sender and throws NullPointerException when there is none.
     */
    @Override
    public int getSex(){
        return sender.getSex();
    }

    @Override
    public int getAge(){
        // A null age becomes 0. Any other value is parsed, so "25" gives 25, while non-numeric
        // text throws NumberFormatException.
        if (sender.getAge()!=null){
            return Integer.valueOf(sender.getAge());
        } else {
            return 0;
        }
    }

    @Override
    public boolean getPhoto(){
        // True only for a non-null, non-empty URL.
        return sender.getProfilePhotoUrl() != null && !sender.getProfilePhotoUrl().equals("");
    }

    public ChatBotMessageWrapper getChatBotMessageWrapper() {
        return chatBotMessageWrapper;
    }

    public void setChatBotMessageWrapper(ChatBotMessageWrapper chatBotMessageWrapper) {
        this.chatBotMessageWrapper = chatBotMessageWrapper;
    }

    public boolean isChatBotMessage() {
        return isChatBotMessage;
    }

    public void setChatBotMessage(boolean chatBotMessage) {
        isChatBotMessage = chatBotMessage;
    }

    /**
     * Collects the fields for a message and copies them in build; the type is fixed when the
     * Builder is created.
     */
    public static class Builder{

        private final int type;
        private String id, userName, time, message, status;
        private ChatUser sender;
        private int createTimeStamp;
        private boolean participant;
        private Message replyTo;
        private boolean tag; //message kde je zmienka o tebe tag

        public Builder(int type) {
            this.type = type;
        }

        public Builder id(String id){
            this.id = id;
            // Each setter returns the same Builder, so calls can be chained before build.
            return this;
        }

        public Builder username(String username){
            this.userName = username;
            return this;
        }

        public Builder message(String msg) {
            this.message = msg;
            return this;
        }

        public Builder sender(ChatUser sender){
            this.sender = sender;
            return this;
        }

        public Builder replyTo(Message replyTo){
            this.replyTo = replyTo;
            return this;
        }

        /**
         * The int overload fills createTimeStamp and the String overload fills the display time,
         * so both can be set on one message.
         */
        public Builder time(int epochSec) {
            this.createTimeStamp = epochSec;
            return this;
        }

        public Builder time(String time){
            this.time = time;
            return this;
        }

        public Builder participant(boolean participant){
            this.participant = participant;
            return this;
        }

        public Builder tag(boolean tag){
            this.tag = tag;
            return this;
        }

        public Builder status(String status){
            this.status = status;
            return this;
        }

        /**
         * Fields the Builder does not hold, such as opacity, the url flags, the link list and
         * chatbot data, keep the Message defaults and are set afterwards through setters.
         */
        public Message build(){
            Message msg = new Message();
            msg.type = type;
            msg.userName = userName;
            msg.message = message;
            msg.sender = sender;
            msg.createTimeStamp = createTimeStamp;
            msg.id = id;
            msg.refMessage = replyTo;
            msg.time = time;
            msg.participant = participant;
            msg.tag = tag;
            msg.status = status;
            // Each build makes a new Message, so one Builder can produce several messages that
            // share the same sender and reply objects.
            return msg;
        }

    }


}
