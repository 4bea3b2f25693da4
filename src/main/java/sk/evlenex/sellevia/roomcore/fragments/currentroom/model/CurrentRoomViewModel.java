/*
 * Keeps the message lists for one chat room screen and tells the view what changed through
 * single-event LiveData. Single messages enter through the public addMessage, which drops ids
 * already in messageMap, runs the text through handlerEmotions.scanMessage, and then appends the
 * message at the bottom or inserts it at index 1, under the loader item at index 0. Two parallel
 * lists are kept: messagesOriginalList gets every routed message, and messagesFiltredList only
 * those that pass userFilter, come from the own nick, or come from group 15. While local history
 * loads or filtering runs, new messages wait in tempBottomList and tempTopList until
 * mergeHistoryListWithBuffer or setEndFiltering merges them. Whole batches go through
 * saveTempListToOriginalListMessages, which builds working lists, splices them in, then swaps the
 * loader and posts scroll events.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom.model;

import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.LocalDate;

import sk.evlenex.sellevia.android.core.lifecycle.SingleEventLiveData;
import sk.evlenex.sellevia.roomcore.accounts.ErrorEvent;
import sk.evlenex.sellevia.roomcore.comparators.MessageByTimeAsc;
import sk.evlenex.sellevia.roomcore.comparators.MessageByTimeDesc;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.CurrentChatRoomFragment;
import sk.evlenex.sellevia.roomcore.handler.HandlerEmotions;
import sk.evlenex.sellevia.roomcore.model.BanInfo;
import sk.evlenex.sellevia.roomcore.model.BanWarning;
import sk.evlenex.sellevia.roomcore.model.ChatMessage;
import sk.evlenex.sellevia.roomcore.model.ChatUser;
import sk.evlenex.sellevia.roomcore.model.Message;
import sk.evlenex.sellevia.roomcore.model.UserFilter;

import static sk.evlenex.sellevia.roomcore.fragments.currentroom.states.AnnotationMessageFlowState.LOCK;
import static sk.evlenex.sellevia.roomcore.fragments.currentroom.states.AnnotationMessageLoadState.LOAD_LOCAL_HISTORY;
import static sk.evlenex.sellevia.roomcore.fragments.currentroom.states.AnnotationMessageLoadState.LOAD_REMOTE_NEW;

/**
 * The public entry points addMessage, delete and saveTempListToOriginalListMessages are
 * synchronized, and messagesFiltredList is a synchronized list. All view events use postValue, so
 * callers may post them from any thread.
 */
public class CurrentRoomViewModel extends ViewModel {

    /**
     * isFirstPositionVisible needs this flag to be true. It is set true after each batch and by
     * prepareToLoadMessageLists and enableLoadMessages, and only the setter clears it.
     */
    private boolean loadMessages = true;
    /**
     * While false, the next batch posts scrollToBottom once and then sets it. clearLists sets it
     * back to false, and enableLoadMessages sets it to true, which skips that scroll.
     */
    private boolean initMessage = false;
    /**
     * While true, bottom messages go to tempBottomList and top messages to tempTopList.
     * setEndFiltering merges both and clears the flag.
     */
    private boolean filtering = false;
    /**
     * When true, the private addMessage drops messages and addMessagesToOriginalList stops a batch
     * before anything is spliced in.
     */
    private boolean lock = false;
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    /**
     * Holds -1 until the first unfiltered append stores that message's index in the filtered list.
     * clearMessagesLists resets it to -1.
     */
    private int numberBetweenFilterList = -1;
    private int numberBetweenOriginalList = -1;
    private UserFilter userFilter;
    private HandlerEmotions handlerEmotions;
    /**
     * Maps id to Message for every message accepted so far. Lookups by id are used for duplicate
     * checks and for updateMessage, hideMessage and setOpacityMessage.
     */
    private HashMap<String, Message> messageMap = new HashMap<>();
    /**
     * Keyed by message time, not by id, for messages in tempBottomList. When a background copy
     * arrives with a time found here, public addMessage merges the buffer.
     */
    private HashMap<String, Message> temporaryMap = new HashMap<>();
    private LocalDate todayDateTime;
    private List<Message> tempBottomList = new ArrayList<Message>();
    private List<Message> tempTopList = new ArrayList<Message>();
    /**
     * The view reads this list. Once addInitLoader has run, index 0 holds a loader item, which is
     * why top inserts use index 1.
     */
    private List<Message> messagesFiltredList = Collections.synchronizedList(new ArrayList<Message>());
    private List<Message> messagesOriginalList = new ArrayList<Message>();
    /**
     * The set answers membership checks quickly, and the list keeps the ids in the order they were
     * deleted.
     */
    private HashSet<String> deleteMessagesMap = new HashSet<>();
    private ArrayList<String> deleteMessagesList = new ArrayList<>();
    private String debugTag = CurrentRoomViewModel.class.getName();
    private String nick;
    private String idUser;
    /**
     * Matches a self-closing user tag: group 1 is the numeric id and group 2 is the nick, which
     * can hold any text without a double quote. For <#user id="42" nick="Ann"/>, group 1 is "42"
     * and group 2 is "Ann".
     */
    private static final String nickTag = "\\<\\#user id=\\\"(\\d+)\\\" nick=\\\"([^\\\"]*)\\\"\\/>";
    private Pattern nickPattern = Pattern.compile(nickTag);
    /**
     * Compared with the AnnotationMessageLoadState constants; LOAD_LOCAL_HISTORY makes new bottom
     * messages go to the buffer.
     */
    private int messageLoadState;
    private int messageFlowState;
    /**
     * Sums the sizes of filtered-mode batches that added nothing visible. Any batch that grows the
     * filtered list resets it to 0.
     */
    private int countNewMessages = 0;
    private int idRoom;
    /**
     * Counts duplicate single messages that did not trigger a buffer merge. Only
     * resetSameMessageCounter sets it back to 0.
     */
    private int counterSameMessages = 0;
    private SingleEventLiveData<Integer> updatePosition = new SingleEventLiveData<>();
    /**
     * For a top batch the pair is (1, inserted count). For a bottom batch it is (old size, new
     * size).
     */
    private SingleEventLiveData<Pair<Integer, Integer>> updateRange = new SingleEventLiveData<>();
    private SingleEventLiveData<Boolean> refreshChange = new SingleEventLiveData<>();
    private SingleEventLiveData<Boolean> dogFilterVisibility = new SingleEventLiveData<>();
    private SingleEventLiveData<Boolean> checkScroll = new SingleEventLiveData<>();
    private SingleEventLiveData<Boolean> listVisibility = new SingleEventLiveData<>();
    private SingleEventLiveData<Integer> scrollToPosition = new SingleEventLiveData<>();
    private SingleEventLiveData<Boolean> scrollToBottom = new SingleEventLiveData<>();
    private SingleEventLiveData<List<ChatUser>> usersTags = new SingleEventLiveData<>();
    private SingleEventLiveData<BanInfo> banInfo = new SingleEventLiveData<>();
    private SingleEventLiveData<BanWarning> warningBanInfo = new SingleEventLiveData<>();
    private SingleEventLiveData<Boolean> showNewMessageButton = new SingleEventLiveData<>();

    public CurrentRoomViewModel(UserFilter userFilter,
                                HandlerEmotions handlerEmotions,
                                LocalDate todayDateTime,
                                int messageLoadState,
                                String nick, int idRoom) {
        this.userFilter = userFilter;
        this.handlerEmotions = handlerEmotions;
        this.todayDateTime = todayDateTime;
        this.messageLoadState = messageLoadState;
        this.nick = nick;
        this.idRoom = idRoom;
    }


    public SingleEventLiveData<Boolean> getShowNewMessageButton() {
        return showNewMessageButton;
    }

    public SingleEventLiveData<Integer> getScrollToPosition() {
        return scrollToPosition;
    }


    public SingleEventLiveData<Boolean> getScrollToBottom() {
        return scrollToBottom;
    }

    public SingleEventLiveData<Boolean> getRefreshChange() {
        return refreshChange;
    }

    public SingleEventLiveData<Boolean> getDogFilterVisibility() {
        return dogFilterVisibility;
    }

    public SingleEventLiveData<BanWarning> getWarningBanInfo() {
        return warningBanInfo;
    }

    public SingleEventLiveData<BanInfo> getBanInfo() {
        return banInfo;
    }

    /**
     * Replaces the whole LiveData object, so observers attached to the old instance get none of
     * the events posted after this.
     */
    public void setShowNewMessageButton(SingleEventLiveData<Boolean> showNewMessageButton) {
        this.showNewMessageButton = showNewMessageButton;
    }


    //region Common
    public LiveData<Boolean> getCheckScroll() {
        return checkScroll;
    }

    public LiveData<Integer> getUpdatePosition() {
        return updatePosition;
    }

    public SingleEventLiveData<List<ChatUser>> getUsersTags() {
        return usersTags;
    }
    //endregion

    public int getFirstVisiblePosition() {
        return firstVisiblePosition;
    }


    public void setFirstVisiblePosition(int firstVisiblePosition) {
        this.firstVisiblePosition = firstVisiblePosition;
    }

    public void setLastVisiblePosition(int lastVisiblePosition) {
        this.lastVisiblePosition = lastVisiblePosition;
    }

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public List<Message> getMessagesFiltredList() {
        return messagesFiltredList;
    }

    public List<Message> getMessagesOriginalList() {
        return messagesOriginalList;
    }

    public boolean isLoadMessages() {
        return loadMessages;
    }

    public void setLoadMessages(boolean loadMessages) {
        this.loadMessages = loadMessages;
    }

    public void resetSameMessageCounter(){
        Log.d(CurrentChatRoomFragment.msd,"resetSameMessage");
        counterSameMessages = 0;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getMessageLoadState() {
        return messageLoadState;
    }

    public void setMessageLoadState(int messageLoadState) {
        this.messageLoadState = messageLoadState;
    }

    public int getMessageFlowState() {
        return messageFlowState;
    }

    public void setMessageFlowState(int messageFlowState) {
        this.messageFlowState = messageFlowState;
    }

    public String getNick() {
        return nick;
    }

    public boolean isFiltering() {
        return filtering;
    }

    public List<Message> getTempBottomList() {
        return tempBottomList;
    }

    public boolean isInitMessage() {
        return initMessage;
    }

    public void setInitMessage(boolean initMessage) {
        this.initMessage = initMessage;
    }

    public void setFiltering(boolean filtering) {
        this.filtering = filtering;
    }

    public SingleEventLiveData<Pair<Integer, Integer>> getUpdateRange() {
        return updateRange;
    }

    public void setUpdateRange(SingleEventLiveData<Pair<Integer, Integer>> updateRange) {
        this.updateRange = updateRange;
    }

    /**
     * Resets the lists, the id map and both states, but leaves the temp buffers, temporaryMap and
     * the deleted ids as they are.
     */
    public void clearLists() {
        messagesFiltredList.clear();
        messagesOriginalList.clear();
        messageMap.clear();
        initMessage = false;
        messageLoadState = LOAD_REMOTE_NEW;
        messageFlowState = LOCK;

    }


    /**
     * Assigns a new map instead of clearing the old one, so every id becomes acceptable again.
     */
    public void prepareToLoadMessageLists() {
        messagesOriginalList.clear();
        messagesFiltredList.clear();
        loadMessages = true;
        messageMap = new HashMap<>();
    }

    public void enableLoadMessages() {
        loadMessages = true;
        initMessage = true;
    }


    public int getCount() {
        return countNewMessages;
    }

    /**
     * messageMap is kept, so messages already seen are still rejected as duplicates after the
     * lists are emptied.
     */
    public void clearMessagesLists() {
        messagesOriginalList.clear();
        messagesFiltredList.clear();
        numberBetweenFilterList = -1;
        numberBetweenOriginalList = -1;

    }

    /**
     * Checks run left to right: the range 0..4 is tested before get, so index -1 is never read.
     * The original list must hold more than one item, so a lone loader does not count.
     */
    public boolean isFirstPositionVisible() {
        return (firstVisiblePosition > -1 && firstVisiblePosition <= 4
                && loadMessages && messagesFiltredList.get(firstVisiblePosition) != null && messagesOriginalList.size() > 1);
    }

    public LocalDate getTodayDate() {
        return todayDateTime;
    }

    public void setTodayDateTime(LocalDate todayDateTime) {
        this.todayDateTime = todayDateTime;
    }


    /**
     * Compares each tagged nick with this.nick after trim and lowercase, and sets the owner flag
     * on any match; it never clears the flag. For example, nick=" Ann " matches own nick "ann".
     */
    public void checkOwnerTag(Message message) {
        Matcher m = nickPattern.matcher(message.getMessage());
        while (m.find()) {
            String nick = m.group(2);

            if (nick.trim().toLowerCase().equals(this.nick.trim().toLowerCase())) {
                message.setOwnerOnTag(true);
            }

        }
    }

    /**
     * isTop receives fromBackground from the public addMessage. Checks run in order: lock, deleted
     * id, then missing sender age or city, and each of them drops the message silently.
     */
    private void addMessage(Message message, boolean isTop) {
        if (!lock) {
            //zmazane spravy chcem rovno preskocit
            if (deleteMessagesMap.contains(message.getId())) {
                return;
            }
            if (message.getSender().getAge() == null || message.getSender().getCity() == null) {

                return;
            }


            // Simplifies to !filtering && (state != LOAD_LOCAL_HISTORY || isTop). Example:
            // filtering false, state LOAD_LOCAL_HISTORY and isTop false means the message goes to
            // the buffer.
            if (((!filtering) && (messageLoadState != LOAD_LOCAL_HISTORY))
                    ||
                    ((!filtering) && (messageLoadState == LOAD_LOCAL_HISTORY) && isTop)
            ) {
                if (!userFilter.isOnFilter()) {
                    if (lock)
                        return;
                    messagesFiltredList.add(message);
                    if (numberBetweenFilterList==-1)
                        numberBetweenFilterList = messagesFiltredList.size() - 1;

                    updatePosition.postValue(messagesFiltredList.size() - 1);
                    checkScroll.postValue(true);

                } else {
                    // Under a filter, a sender with a nick is shown if the filter accepts it, if
                    // it is the own nick, if it replies to the own nick, or if it is in group 15.
                    if (isSenderOnMessage(message) && (userFilter.filterItem(message)
                            || message.getSender().getNick().equals(nick)
                            || (message.getReplyTo() != null
                            && message.getReplyTo().getSender() != null
                            && nick.equals(message.getReplyTo().getSender().getNick()))
                            || (!message.getSender().getGroups().isEmpty() && message.getSender().getGroups().contains(15))

                    )) {
                        if (lock)
                            return;
                        messagesFiltredList.add(message);
                        int a = messagesFiltredList.size() - 1;
                        updatePosition.postValue(a);
                        checkScroll.postValue(true);

                    }
                }

                if (!lock) {
                    // size is never negative, so this equals the size and the message becomes the
                    // last item. The original list takes it even when the filter rejected it.
                    int endPosition = messagesOriginalList.size() >= 0 ? messagesOriginalList.size() : 0;
                    messagesOriginalList.add(endPosition, message);
                }
            } else {
                try {
                    // Appends after the last buffered item. For [a, b], c gives [a, b, c].
                    int endPosition = tempBottomList.size();
                    tempBottomList.add(endPosition, message);
                    temporaryMap.put(message.getTime(), message);
                    // Only history loading shows the new-message button; messages buffered during
                    // filtering do not.
                    if (messageLoadState == LOAD_LOCAL_HISTORY) {

                        showNewMessageButton.postValue(true);

                    }
                } catch (Exception e) {
                    Log.e(debugTag, "bottom", e);
                }
            }
        }
    }

    /**
     * hideMessage runs even for ids already recorded, so the stored message is retyped. The id is
     * recorded once, and the refresh is posted only for new ids.
     */
    public synchronized void delete(String id) {
        hideMessage(id);
        if (deleteMessagesMap.contains(id)) {
            return;
        }
        deleteMessagesMap.add(id);
        deleteMessagesList.add(id);
        refreshChange.postValue(true);
    }

    public HashSet<String> getDeleteMessagesMap() {
        return deleteMessagesMap;
    }

    public void setDeleteMessagesMap(HashSet<String> deleteMessagesMap) {
        this.deleteMessagesMap = deleteMessagesMap;
    }

    public ArrayList<String> getDeleteMessagesList() {
        return deleteMessagesList;
    }

    public void setDeleteMessagesList(ArrayList<String> deleteMessagesList) {
        this.deleteMessagesList = deleteMessagesList;
    }

    public void onUsersLoaded(List<ChatUser> chatUserList) {
        usersTags.postValue(chatUserList);
    }

    /**
     * A size of 0 or 1 means at most the loader is there, so the visibility event is true.
     */
    public void setDogFilter() {
        if (messagesFiltredList.size() <= 1)
            dogFilterVisibility.postValue(true);
        else
            dogFilterVisibility.postValue(false);
    }


    /**
     * Copies the parsed fields onto the instance kept in messageMap. The lists hold that same
     * object, so the next refresh shows the change; no event is posted here.
     */
    public void updateMessage(Message message) {
        if (messageMap.containsKey(message.getId())) {
            Message m = messageMap.get(message.getId());
            m.setPreviewParse(message.isPreviewParse());
            m.setUrlWrapper(message.getUrlWrapper());
            m.setChatBotMessageWrapper(message.getChatBotMessageWrapper());
            m.setMessage(message.getMessage());
            m.setUrl(message.isUrl());
        }
    }


    /**
     * Only retypes the stored message; the caller posts the refresh.
     */
    private void hideMessage(String id) {
        if (messageMap.containsKey(id)) {
            messageMap.get(id).setType(Message.TYPE_MESSAGE_DELETE);
        }
    }

    private void setOpacityMessage(String id, float opacity) {
        if (messageMap.containsKey(id)) {
            messageMap.get(id).setOpacity(opacity);
            refreshChange.postValue(true);
        }
    }

    /**
     * Unlike the private addMessage, this skips the lock, deleted and sender checks and the
     * reply-to rule, and posts no position events.
     */
    private void addBottomBufferMessage(Message message) {
        if (!userFilter.isOnFilter()) {
            messagesFiltredList.add(message);
        } else {
            if (userFilter.filterItem(message)
                    || message.getSender().getNick().equals(nick)
                    || (!message.getSender().getGroups().isEmpty() && message.getSender().getGroups().contains(15))) {

                messagesFiltredList.add(message);
            }
        }
        // The message is appended after the last element.
        messagesOriginalList.add(message);
    }

    /**
     * Forgets all ids, so messages seen before can be accepted again.
     */
    public void cleanHashMapMessages() {
        messageMap = new HashMap<>();

    }

    public Message getMessageByPosition(int position) {
        return (messagesFiltredList.get(position));
    }

    /**
     * Each list gets its own loader instance at slot 0; addLoader later swaps that slot.
     */
    public void addInitLoader() {
        messagesFiltredList.add(0, new Message.Builder(Message.TYPE_LOADER).build());
        messagesOriginalList.add(0, new Message.Builder(Message.TYPE_LOADER).build());


    }

    /**
     * add(1, …) throws when a list is empty. Here that is logged only for the filtered list; an
     * error from the original list reaches setEndFiltering's catch.
     */
    private void addTopBufferMessageToTop(Message message) {
        messagesOriginalList.add(1, message);
        if (!userFilter.isOnFilter()) {
            messagesFiltredList.add(1, message);
        } else {
            if (userFilter.filterItem(message) || message.getSender().getNick().equals(nick)
                    || (!message.getSender().getGroups().isEmpty() && message.getSender().getGroups().contains(15))) {
                try{
                    messagesFiltredList.add(1, message);
                }catch (Exception e){
                    Log.e(debugTag, "topBuffer", e);
                }

            } else {
                return;
            }
        }

    }

    public void addDeletedMessages(ArrayList<String> messages) {
        for (String id : messages) {
            delete(id);
        }
    }

    /**
     * Each buffered message is appended directly, as its id was put into messageMap when it was
     * buffered. Setting the state to 5 afterwards means later addMessage calls no longer divert into the
     * buffer.
     */
    private void mergeHistoryListWithBuffer() {

        // Buffered messages are appended in arrival order after the loaded history, and the filter
        // is applied again.
        for (Message message : tempBottomList) {
            addBottomBufferMessage(message);


        }



        tempBottomList.clear();
        messageLoadState = LOAD_REMOTE_NEW;
        // One refresh covers the whole merge, so no per-item position events are posted.
        refreshChange.postValue(true);
    }


    /**
     * Puts older messages under the loader at index 1 and posts updatePosition(1). While
     * filtering, each one is put at the front of tempTopList instead.
     */
    private void addMessageToTop(Message message) {
        if (!filtering) {
            messagesOriginalList.add(1, message);
            if (!userFilter.isOnFilter()) {
                messagesFiltredList.add(1, message);
                updatePosition.postValue(1);
            } else {
                if (userFilter.filterItem(message) || message.getSender().getNick().equals(nick)
                        || (!message.getSender().getGroups().isEmpty() && message.getSender().getGroups().contains(15))) {
                    try {
                        messagesFiltredList.add(1, message);
                        updatePosition.postValue(1);
                    } catch (Exception e) {
                        Log.e(debugTag, "top", e);
                    }

                } else {
                    return;
                }
            }

        } else {
            tempTopList.add(0, message);
            return;
        }


    }

    /**
     * Bottom messages are merged first. Top messages are inserted at index 1 in reverse, so
     * arrivals a, b, c give tempTopList [c, b, a], and the list reads a, b, c after the merge.
     */
    private void mergeListsToOriginal() {


        for (Message message : tempBottomList) {
            addBottomBufferMessage(message);
        }
        for (Message message : tempTopList) {
            addTopBufferMessageToTop(message);
        }
        tempBottomList.clear();
        tempTopList.clear();

    }

    public void setHandlerEmotions(HandlerEmotions handlerEmotions) {
        this.handlerEmotions = handlerEmotions;
    }


    /**
     * With a non-null tempListMessages, message is ignored and the prepared lists are spliced in.
     * Otherwise one message is dropped as a duplicate, or stored and then routed. It returns false
     * only for a duplicate.
     */
    public synchronized boolean addMessage(Message message, boolean isBottomMsg,
                                           boolean fromBackground, int deep,
                                           List<Message> tempListMessages, List<Message> orginalListMessage) {
        //prisla celex list starych sprav
        //nahradim buffer orginal a tiel list
        if (tempListMessages != null) {

            if (!isBottomMsg) {


                // Top batch, inserted under the loader: three items post (1, 3).
                int start = 1;
                messagesFiltredList.addAll(1, tempListMessages);
                getMessagesOriginalList().addAll(1, orginalListMessage);
                updateRange.postValue(new Pair<>(start, tempListMessages.size()));
                return true;
            } else {
                // Bottom batch, appended: a size of 10 plus three items posts (10, 13).
                int start = messagesFiltredList.size();
                messagesFiltredList.addAll(messagesFiltredList.size(), tempListMessages);
                getMessagesOriginalList().addAll(getMessagesOriginalList().size(), orginalListMessage);
                updateRange.postValue(new Pair<>(start, messagesFiltredList.size()));
                return true;
            }

        } else {
            // The id is stored before routing, so a message the private addMessage drops (lock,
            // deleted, missing age or city) is still treated as seen, and later copies count as
            // duplicates.
            if (messageMap.get(message.getId()) == null && isBottomMsg) {
                messageMap.put(message.getId(), message);
                message.setMessage(handlerEmotions.scanMessage(message.getMessage()));
                addMessage(message, fromBackground);
                return true;
            } else if (messageMap.get(message.getId()) == null && !isBottomMsg) {

                messageMap.put(message.getId(), message);
                try {
                    message.setMessage(handlerEmotions.scanMessage(message.getMessage()));
                    addMessageToTop(message);
                } catch (Exception e) {
                    Log.e(debugTag, "error addMessageTop", e);
                }
                // Returns true even if the top insert threw and only logged the error.
                return true;
            }
            if (isBottomMsg && fromBackground && deep==0) {
                // A match on time means the background load has reached a message buffered during
                // history. The map is cleared before the merge runs.
                if (temporaryMap.containsKey(message.getTime())) {
                    // a buffered message came back from the background load: merge the buffer into the list
                    temporaryMap.clear();
                    mergeHistoryListWithBuffer();
                } else {
                    counterSameMessages++;
                }
            }else{
                counterSameMessages++;
            }
            return false;
        }
    }

    public boolean isTag(ChatMessage chatMessage) {
        return chatMessage.getTags() != null;

    }

    private boolean isSenderOnMessage(Message message) {
        return message.getSender() != null && message.getSender().getNick() != null;
    }

    public Boolean getFilterOn() {
        return userFilter.isOnFilter();
    }

    /**
     * An error during the merge is logged and does not stop the reset. After the reset the loader
     * becomes TYPE_LOADER_NEXT and the filtered list is sorted by time, so merged top and bottom
     * items take their time order.
     */
    public void setEndFiltering() {
        try {
            mergeListsToOriginal();
        } catch (Exception e) {
            Log.e(debugTag, "merge", e);
        }
        filtering = false;

        if (messagesFiltredList.size() > 0) {
            addLoader(Message.TYPE_LOADER_NEXT);
        }
        this.sortChatListByTimeAsc(messagesFiltredList);
        refreshChange.postValue(true);
        checkScroll.postValue(true);
        setDogFilter();

    }

    public void sortChatListByTimeAsc(List chatList) {
        Collections.sort(chatList, new MessageByTimeAsc());
    }

    public void sortChatListByTimeDesc(List chatList) {
        Collections.sort(chatList, new MessageByTimeDesc());

    }

    /**
     * oldSizeFiltered is taken before the splice so that checkLoaders can tell whether the batch
     * added visible items. If lock is seen while the working lists are built, the method returns
     * and splices nothing.
     */
    public synchronized void saveTempListToOriginalListMessages(List<Message> newList, boolean isNewTop) {
        if (isNewTop) {
            loadMessages = true;

        }
        int oldSizeFiltered = messagesFiltredList.size();
        ArrayList<Message> workingFiltedList = new ArrayList<>();
        ArrayList<Message> workingOriginalList = new ArrayList<>();

        if (!addMessagesToOriginalList(newList, workingFiltedList, workingOriginalList))
            return;


        // isNewTop is passed as isBottomMsg: true appends at the end, and false inserts under the
        // loader.
        addMessage(null, isNewTop, true, 1, workingFiltedList, workingOriginalList);
        checkLoaders(newList, oldSizeFiltered, messagesFiltredList.size());


        checkScrollPosition(newList);

        loadMessages = true;


        // Only the first batch scrolls to the bottom.
        if (!initMessage) {
            initMessage = true;
            scrollToBottom.postValue(true);
        }
        if (userFilter.isOnFilter()) {
            setDogFilter();
        }
    }

    /**
     * Moves the view only when it is at the top (first visible index ≤ 1), keeping the earlier top
     * item in view. Without a filter the target is the raw batch size + 1. With a filter, only
     * items that pass the filter or come from the own nick are counted; for example, 4 of 10 gives
     * position 5.
     */
    private void checkScrollPosition(List<Message> newList) {
        if (getFirstVisiblePosition() <= 1) {



                if (!userFilter.isOnFilter()) {
                    scrollToPosition.postValue((newList.size() + 1));
                } else {
                    int count=0;
                    for (Message message : newList) {
                        if (message != null && message.getType() == Message.TYPE_MESSAGE
                                && (userFilter.filterItem(message) || (isSenderOnMessage(message) && message.getSender().getNick().equals(nick)))) {
                            count++;
                        }
                    }

                    if (count==0){
                        refreshChange.postValue(true);
                        scrollToPosition.postValue(5);

                    }else {
                        scrollToPosition.postValue((count + 1));

                    }
                }



        }
    }

    /**
     * Example with a filter on: the size stays at 20 for a batch of 8, so the count grows by 8 and
     * a counter loader is shown. Any growth resets the count and shows the next loader. No growth
     * without a filter changes nothing.
     */
    private void checkLoaders(List<Message> newList, int oldSizeFiltered, int newSizeFiltered) {
        if ((oldSizeFiltered == newSizeFiltered) && userFilter.isOnFilter()) {
            countNewMessages = countNewMessages + newList.size();

            addLoader(Message.TYPE_LOADER_COUNTER);
        }
        if (oldSizeFiltered != newSizeFiltered) {
            countNewMessages = 0;
            addLoader(Message.TYPE_LOADER_NEXT);
        }
    }

    /**
     * Skips null items, deleted ids, non-TYPE_MESSAGE items and ids already in messageMap. Returns
     * false as soon as lock is set.
     */
    private boolean addMessagesToOriginalList(List<Message> newList, List<Message> workingFiltedList, List<Message> workingOriginalList) {
        for (int i = 0; i < newList.size(); i++) {
            if (lock) {
                return false;
            }
            Message m = newList.get(i);
            if (m != null && !deleteMessagesMap.contains(m.getId()) && m.getType() == Message.TYPE_MESSAGE) {

                if (messageMap.get(m.getId()) == null) {
                    // The emotion scan runs once, before storing, because known ids never get here
                    // again.
                    m.setMessage(handlerEmotions.scanMessage(m.getMessage()));


                    workingOriginalList.add(m);
                    messageMap.put(m.getId(), m);


                    // Read as: no filter, or (sender has a nick and (filter passes or own nick)),
                    // or group 15. Every added message enters messageMap, so a later batch does
                    // not add it again.
                    if (!userFilter.isOnFilter() || isSenderOnMessage(m) && (userFilter.filterItem(m)
                            || m.getSender().getNick().equals(nick)) ||
                            (!m.getSender().getGroups().isEmpty() && m.getSender().getGroups().contains(15))

                    ) {
                        workingFiltedList.add(m);
                    }

                }

            }
        }
        return true;
    }

    /**
     * Removes whatever item sits at index 0 in both lists, so it relies on addInitLoader having
     * put the loader there. Does nothing when either list is empty.
     */
    public void addLoader(int typeLoader) {
        if (messagesOriginalList.isEmpty() || messagesFiltredList.isEmpty())
            return;
        messagesFiltredList.remove(0);
        messagesOriginalList.remove(0);

        messagesFiltredList.add(0, new Message.Builder(typeLoader).build());
        messagesOriginalList.add(0, new Message.Builder(typeLoader).build());


    }



    public int getCountNewMessages() {
        return countNewMessages;
    }


    public void setCountNewMessages(int countNewMessages) {
        this.countNewMessages = countNewMessages;
    }


    /**
     * A lone loader in both lists counts as having messages.
     */
    public boolean haveMessages() {
        return !messagesOriginalList.isEmpty() && !messagesFiltredList.isEmpty();
    }

    public UserFilter getUserFilter() {
        return userFilter;
    }

    public void setUserFilter(UserFilter userFilter) {
        this.userFilter = userFilter;
    }

    public void errorEvent(ErrorEvent errorEvent){

    }
    public void onSuperUserMessage(Message message){

    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }


    public int getNumberBetweenFilterList() {
        return numberBetweenFilterList;
    }

    public void setNumberBetweenFilterList(int numberBetweenFilterList) {
        this.numberBetweenFilterList = numberBetweenFilterList;
    }

    public int getNumberBetweenOriginalList() {
        return numberBetweenOriginalList;
    }

    public void setNumberBetweenOriginalList(int numberBetweenOriginalList) {
        this.numberBetweenOriginalList = numberBetweenOriginalList;
    }

    /**
     * Only ids in messageMap change. Each change posts a refresh.
     */
    public void setTransparentOpacity(String idMsg) {
        setOpacityMessage(idMsg, .5f);
    }
    public void setFullOpacity(String idMsg) {
        setOpacityMessage(idMsg, 1.0f);
    }
}
