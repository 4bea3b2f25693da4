/*
 * Shows one chat room: it loads, lists, filters and sends room messages through a socket emitter,
 * while a fragment-scoped CurrentRoomViewModel holds the lists and publishes LiveData that the
 * observer fields turn into adapter updates, scrolls and dialogs. onCreate builds the model,
 * socket listeners and adapter, and onCreateView and onViewCreated inflate views, create the
 * emitter and wire the list and input. onResume clears the lists, registers listeners and starts a
 * remote load or restores saved history. onPause unregisters and saves the load state and a
 * history slice under preference keys built from the nick and room id.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.socket.emitter.Emitter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.customtabs.CustomTabActivityHelper;
import sk.evlenex.sellevia.android.core.customtabs.WebviewFallback;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.inputmodule.core.ListenableMultiTokenAutoCompleteTextView;
import sk.evlenex.sellevia.inputmodule.core.SelleviaInputController;
import sk.evlenex.sellevia.inputmodule.core.model.ReplyToMessage;
import sk.evlenex.sellevia.inputmodule.core.model.TokenizedSearchItem;
import sk.evlenex.sellevia.inputmodule.core.style.basic.DefaultTokenStyle;
import sk.evlenex.sellevia.pokecui.view.widget.BottomBarView;
import sk.evlenex.sellevia.report.repository.ReportRepository;
import sk.evlenex.sellevia.report.viewmodel.ReportResult;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.roomcore.adapter.LinkClickable;
import sk.evlenex.sellevia.roomcore.adapter.MessageAdapter;
import sk.evlenex.sellevia.roomcore.adapter.Tagable;
import sk.evlenex.sellevia.roomcore.adapter.UserClickable;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.common.Filterable;
import sk.evlenex.sellevia.roomcore.common.StatusInterface;
import sk.evlenex.sellevia.roomcore.comparators.MessageByTimeAsc;
import sk.evlenex.sellevia.roomcore.fragments.FilterDialog;
import sk.evlenex.sellevia.roomcore.fragments.SystemGroupHandler;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.dialogs.BanAccessDialog;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.dialogs.WarningAccessDialog;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.model.CurrentRoomViewModel;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.model.CurrentRoomViewModelFactory;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.swipe.ButtonWrapper;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.swipe.ItemTouchHelperExp;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.swipe.LeftRightSwipeController;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.swipe.SwipeControllerActions;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.views.ChatBotMessagesViewSetter;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.views.MessagesListUtil;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.views.MessagesViewSetters;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.views.ReplyMessagesSetter;
import sk.evlenex.sellevia.roomcore.fragments.user.SettableUserCardFragment;
import sk.evlenex.sellevia.roomcore.fragments.user.UserCardFragment;
import sk.evlenex.sellevia.roomcore.handler.HandlerEmotions;
import sk.evlenex.sellevia.roomcore.listener.IScrollToBottomListener;
import sk.evlenex.sellevia.roomcore.listener.ScrollToBottomListener;
import sk.evlenex.sellevia.roomcore.model.BanInfo;
import sk.evlenex.sellevia.roomcore.model.BanWarning;
import sk.evlenex.sellevia.roomcore.model.ChatUser;
import sk.evlenex.sellevia.roomcore.model.EntryPopUpAlertRoom;
import sk.evlenex.sellevia.roomcore.model.ErrorMessagePayload;
import sk.evlenex.sellevia.roomcore.model.Message;
import sk.evlenex.sellevia.roomcore.model.Readonly;
import sk.evlenex.sellevia.roomcore.model.SignedUser;
import sk.evlenex.sellevia.roomcore.model.UserFilter;
import sk.evlenex.sellevia.roomcore.model.UserFull;
import sk.evlenex.sellevia.roomcore.network.WebSocketStatus;
import sk.evlenex.sellevia.roomcore.network.emitter.RegisterEmitter;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.BanInfoListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.BanWarningListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.GetMessagesListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.GetMyProfileListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.MessageListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.SendMessageListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.UpdateMessageListener;
import sk.evlenex.sellevia.roomcore.network.events.Event;
import sk.evlenex.sellevia.roomcore.network.events.EventsWatcher;
import sk.evlenex.sellevia.roomcore.network.events.IReplyEvent;
import sk.evlenex.sellevia.roomcore.util.KeyboardHandler;
import sk.evlenex.sellevia.roomcore.util.PrefsHandler;
import sk.evlenex.sellevia.roomcore.util.WrapContentLinearLayoutManager;
import sk.evlenex.sellevia.roomcore.view.Swipeable;
import sk.evlenex.sellevia.verification.api.VerificationPhonePayload;

import static sk.evlenex.sellevia.roomcore.fragments.currentroom.states.AnnotationMessageFlowState.LOCK;
import static sk.evlenex.sellevia.roomcore.fragments.currentroom.states.AnnotationMessageFlowState.SCROLL;
import static sk.evlenex.sellevia.roomcore.fragments.currentroom.states.AnnotationMessageLoadState.LOAD_LOCAL_HISTORY;
import static sk.evlenex.sellevia.roomcore.fragments.currentroom.states.AnnotationMessageLoadState.LOAD_REMOTE_NEW;

/**
 * Serves as the callback target for many collaborators: the adapter (tags, user clicks, link
 * clicks), the swipe controller, the input controller, the filter dialog and the socket listeners
 * that are built with this fragment.
 */
public class CurrentChatRoomFragment extends Fragment implements BaseViewable, IScrollToBottomListener,
        IReplyEvent, Filterable, Swipeable, Tagable, SystemGroupHandler, SettableUserCardFragment, MenuActions,
        SelleviaInputController.InputListener, ListenableMultiTokenAutoCompleteTextView.OnPopupAppearanceListener, CloseKeyboard, UserClickable,
        LinkClickable, CurrentChatController, CurrentChatRepository {

    /**
     * Public tag passed as the label to DogFilterHandler in both places that build it.
     */
    public static final String label = "filter-spravy";
    /**
     * Prefix of the preference key for saved deleted-message ids; like HISTORY_MESSAGES, the full
     * key appends the nick and room id, so nick "user1" in room 5 gives "DELETED_MESSAGESuser15".
     */
    private static final String DELETED_MESSAGES = "DELETED_MESSAGES";
    private static final String HISTORY_MESSAGES = "HISTORY_MESSAGES";
    private static final String debugTag = CurrentChatRoomFragment.class.getCanonicalName();
    public static String msd = "MessageDebugTag";
    /**
     * Key of the load-state argument set in newInstance and also the prefix of the per-user,
     * per-room preference that onPause writes and preparesForLoadingMessages reads back.
     */
    private static final String MESSAGE_LOAD_STATE = "MessageLoadState";
    private static final String reuseNickTag = "(@\\S*)";
    public static int ReportRequestCode = 12;
    private static final String idRoomIntent = "idRoom";
    private static final String userFilterIntent = "userFilterIntent";
    private static final String readOnlyIntent = "readOnlyIntent";
    private static final String checkAlertIntent = "checkAlertIntent";
    private static final String popEntryIntent = "popEntryIntent";
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment; onPause removes all its pending callbacks, which cancels the delayed
     * loads and scroll checks queued in onResume.
     */
    final Handler handler = new Handler();
    public Emitter.Listener myProfileListener;
    private CurrentRoomViewModel currentRoomViewModel;
    private MessageAdapter adapter;
    private Pattern reuseNickPattern = Pattern.compile(reuseNickTag);
    private RecyclerView messagesView;
    private FloatingActionButton fabButton;
    private View emptyRoomMessageHolder;
    private View showFriends;
    private Gson gson = new Gson();
    private EventsWatcher eventsWatcher;
    private AccessManager accessManager;
    private View baseView;
    private WrapContentLinearLayoutManager linearLayoutManager;
    private String idUser;
    /**
     * Built at construction with this fragment, unlike the other socket listeners, which
     * initSocketListeners creates in onCreate around the view model.
     */
    private Emitter.Listener sendMessage = new SendMessageListener(this);
    private Emitter.Listener getMessages;
    private Emitter.Listener updateMessage;
    private MessageListener messageListener;
    private RegisterEmitter emitter;
    private View popupShadowLayer;
    private int idRoom;
    /**
     * True while a blocking alert from checkAlert covers the room; onNewMessageEvent shows no
     * new-message button in that time.
     */
    private boolean alertIsVisible = false;
    private LeftRightSwipeController leftRightSwipeController = null;
    private MessagesViewSetters messagesViewSetters;
    private ChatBotMessagesViewSetter chatBotMessagesViewSetter;
    /**
     * Exposed through enabledAutoScroll; the swipe controller can turn it off, and
     * scrollToBottomEvent or the swipe reply and report actions turn it back on.
     */
    private boolean autoscroll = true;
    private MessagesListUtil messagesListUtil;
    private ItemTouchHelperExp itemTouchhelper;
    private PrefsHandler prefsHandler;
    private String nick;
    private View inputWrapper;
    private CrashEventTracker crashEventTracker;
    private GATracker gaTracker;
    private Emitter.Listener banInfoListener;
    private Emitter.Listener banWarningInfoListener;
    private CoordinatorLayout snackPlaceholder;
    private View btn_refresh;
    private View ic_refresh_btn;
    /*
     * variables for pinned message
     */
    private View pinnedMessageRoot;
    private ImageView pinnedMessageImageView;
    private TextView pinnedMessageTextView;
    private TextView pinnedMessageNick;
    private TextView pinnedMessageTime;
    private Message messageToPin = null;
    private FragmentActivity activity;
    private boolean keyboardVisible = false;
    private SelleviaInputController inputController;
    /**
     * Picks the blocking alert checkAlert shows: 1 shows sexAlertPlaceholder, 2 shows
     * entryPopUpPlaceholder, and any other value, such as the default 0, shows none.
     */
    private int checkAlertRoom;
    private EntryPopUpAlertRoom entryPopUpAlertRoom;
    /**
     * While true, the list-changing observers skip their adapter notifications and scrolls, so
     * nothing touches the RecyclerView during the delayed clear-and-reload in refreshRoom.
     */
    private boolean refresh = false;

    /**
     * Delegates drawing to leftRightSwipeController, which initMessagesView assigns before it adds
     * this decoration; onDraw of an item decoration paints beneath the item views, so the swipe
     * buttons show behind the swiped row.
     */
    private RecyclerView.ItemDecoration messageItemDecorator = new RecyclerView.ItemDecoration() {
        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            leftRightSwipeController.onDraw(canvas);
        }
    };
    /**
     * The root chat fragment looked up by its class-name tag in onCreate; checkAlert disables its
     * menu until the alert is confirmed.
     */
    private MenuActions menuActions;
    private BottomBarView bottomBarView;
    private HandlerEmotions handlerEmotions;
    private DogFilterHandler dogFilterHandler;
    /**
     * The last card added by setUserCard; userCardVisibility reads it and clearCurrentUserCard
     * drops it.
     */
    private UserCardFragment currentUserCardFragment;
    private int displayHeight;
    private ScrollToBottomListener scrollToBottomListener;
    private Readonly readonly;
    private View readOnlyAlert;
    private TextView readOnlyText;
    /**
     * Maps a message id to whether its swipe report is still pending; the undo action sets it to
     * false before the snackbar's dismiss callback decides whether to post the report.
     */
    private HashMap<String, Boolean> reportMap = new HashMap<>();

    /**
     * Packs the room setup into fragment arguments so the framework can recreate the fragment with
     * them. The entry pop-up is stored only when non-null, so onCreate then reads null for it.
     * messageLoadStateFromPrefs only feeds the view model factory; the state actually used is
     * reloaded from preferences in preparesForLoadingMessages.
     */
    public static CurrentChatRoomFragment newInstance(int idRoom,
                                                      UserFilter userFilter,
                                                      int checkAlert,
                                                      EntryPopUpAlertRoom entryPopUpAlertRoom,
                                                      int messageLoadStateFromPrefs,
                                                      Readonly readonly) {
        CurrentChatRoomFragment f = new CurrentChatRoomFragment();
        Bundle args = new Bundle();
        args.putInt(idRoomIntent, idRoom);
        args.putParcelable(userFilterIntent, userFilter);
        args.putParcelable(readOnlyIntent, readonly);
        if (entryPopUpAlertRoom != null) {
            args.putParcelable(popEntryIntent, entryPopUpAlertRoom);
        }
        args.putInt(checkAlertIntent, checkAlert);
        args.putInt(MESSAGE_LOAD_STATE, messageLoadStateFromPrefs);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Joda needs its time-zone data initialised before DateTime.now; onCreateView repeats the
        // call with the activity.
        JodaTimeAndroid.init(getContext());
        // Midnight of today in the default zone, reduced to a LocalDate, is what the view model
        // factory receives.
        DateTime dateTime = DateTime.now();
        DateTime localDateTime = new DateTime(dateTime.withTimeAtStartOfDay());
        LocalDate localDate = localDateTime.toLocalDate();
        setHasOptionsMenu(true);
        UserFilter userFilter = getArguments().getParcelable(userFilterIntent);
        readonly = getArguments().getParcelable(readOnlyIntent);
        handlerEmotions = new HandlerEmotions(getContext());
        // The signed-in login becomes part of every preference key here, which keeps the saved
        // state separate for each account.
        nick = SignedUser.getInstanceSignedUser(getContext()).getLoginData().getLogin();
        idRoom = getArguments().getInt(idRoomIntent);
        // Must run before initSocketListeners and before the adapter is built, because both take
        // the view model.
        initCurrentViewModel(localDate,
                userFilter,
                getArguments().getInt(MESSAGE_LOAD_STATE, LOAD_REMOTE_NEW),
                nick,
                handlerEmotions,
                idRoom
        );
        initSocketListeners(currentRoomViewModel);
        messagesViewSetters = new MessagesViewSetters(ResourcesCompat.getDrawable(getResources(), sk.evlenex.sellevia.pokecui.R.drawable.bg_photo_link_placeholder, null));
        ReplyMessagesSetter replyMessagesSetter = new ReplyMessagesSetter(messagesViewSetters);
        chatBotMessagesViewSetter = new ChatBotMessagesViewSetter(ResourcesCompat.getDrawable(getResources(), sk.evlenex.sellevia.pokecui.R.drawable.bg_photo_link_placeholder, null));
        // The application object is cast to both CrashEventTracker and GATracker here and below,
        // so it has to implement both interfaces or onCreate throws ClassCastException.
        adapter = new MessageAdapter(getActivity(), currentRoomViewModel,this, (CrashEventTracker) getActivity().getApplication(),
                (GATracker) getActivity().getApplication(), messagesViewSetters, replyMessagesSetter, chatBotMessagesViewSetter, this);
        adapter.setFragment(this);
        messagesListUtil = new MessagesListUtil((CrashEventTracker) getActivity().getApplication());
        // Finds the root fragment by the tag equal to CurrentChatRootFragment's class name and
        // keeps it as the MenuActions target for checkAlert.
        menuActions = (MenuActions) getActivity().getSupportFragmentManager().findFragmentByTag(CurrentChatRootFragment.class.getName());
        checkAlertRoom = getArguments().getInt(checkAlertIntent, 0);
        entryPopUpAlertRoom = getArguments().getParcelable(popEntryIntent);
        prefsHandler = new PrefsHandler(getContext());
        crashEventTracker = (CrashEventTracker) getActivity().getApplication();
        gaTracker = (GATracker) getActivity().getApplication();
        crashEventTracker.sendCrashLog(Log.INFO, debugTag, "CREATE " + currentRoomViewModel.getMessageLoadState());
        // Observers are tied to the fragment lifecycle, not the view lifecycle; the observer
        // fields already hold values because instance field initialisers run in the constructor,
        // before onCreate.
        initObservers();
    }

    /**
     * Each listener wraps the view model so that socket events update it directly; only the
     * profile listener gets the activity and this fragment instead.
     */
    private void initSocketListeners(CurrentRoomViewModel model) {
        getMessages = new GetMessagesListener(model);
        messageListener = new MessageListener(model);
        updateMessage = new UpdateMessageListener(model);
        banInfoListener = new BanInfoListener(model);
        banWarningInfoListener = new BanWarningListener(model);
        myProfileListener = new GetMyProfileListener(getActivity(), this);
    }

    /**
     * ViewModelProvider returns the instance already kept for this fragment when one survives
     * recreation, and then the factory and its arguments are not used again.
     */
    private void initCurrentViewModel(LocalDate localDate, UserFilter userFilter, int messageLoadSate, String nick, HandlerEmotions handlerEmotions, int idRoom) {
        CurrentRoomViewModelFactory currentRoomViewModelFactory = new CurrentRoomViewModelFactory(userFilter, handlerEmotions, localDate, messageLoadSate, nick, idRoom);
        currentRoomViewModel = new ViewModelProvider(this, currentRoomViewModelFactory).get(CurrentRoomViewModel.class);
    }

    /**
     * Pozoruje events viewModelu.
     * Events:
     * - message update
     * - check filter
     * - check bottom in scroll
     * - reload messages
     * - scroll to position
     * - scroll to bottom
     * - show/hide new message button
     * - check users tags
     * - ban info and ban warning
     */
    private void initObservers() {

        // Each LiveData maps to one observer field declared further down; the list-changing ones
        // check the refresh flag before acting.
        currentRoomViewModel.getUpdatePosition().observe(this, updatePositionObserver);
        currentRoomViewModel.getUpdateRange().observe(this, updateRangePositionObserver);
        currentRoomViewModel.getDogFilterVisibility().observe(this, dogFilterObserver);
        currentRoomViewModel.getCheckScroll().observe(this, checkBottomScrollObserver);
        currentRoomViewModel.getRefreshChange().observe(this, notifyChangeObserver);
        currentRoomViewModel.getScrollToPosition().observe(this, scrollToPositionObserver);
        currentRoomViewModel.getScrollToBottom().observe(this, scrollToBottomObserver);
        currentRoomViewModel.getUsersTags().observe(this, userTagsObserver);
        currentRoomViewModel.getShowNewMessageButton().observe(this, showNewMessageButton);
        currentRoomViewModel.getWarningBanInfo().observe(this, banWarningObserver);
        currentRoomViewModel.getBanInfo().observe(this, banInfoObserver);
    }

    /**
     * Re-adds a loader of the first row's type when the adapter shows fewer than two rows, so a
     * nearly empty list still shows its loader row.
     */
    private void checkEmptyLoader() {
        if (adapter.getItemCount() < 2 && adapter.getMessagesFilterList() != null) {
            if (adapter.getMessagesFilterList().get(0) != null)
                addLoader(adapter.getMessagesFilterList().get(0).getType());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JodaTimeAndroid.init(getActivity());
        // initViews has to run first because checkAlert and DogFilterHandler both need baseView.
        initViews(inflater, container);
        adapter.setTagable(this);
        adapter.setUserClickable(this);
        checkAlert(baseView);
        displayHeight = getActivity().getResources().getDisplayMetrics().heightPixels;
        dogFilterHandler = new DogFilterHandler(getContext(), baseView, this, label, this);
        return baseView;
    }

    /**
     * Only looks views up; the RecyclerView, input and listeners are wired later in onViewCreated
     * and onResume.
     */
    private void initViews(LayoutInflater inflater, ViewGroup container) {
        baseView = inflater.inflate(R.layout.fragment_current_chat_room, container, false);
        pinnedMessageRoot = baseView.findViewById(R.id.pinned_message_include);
        pinnedMessageImageView = pinnedMessageRoot.findViewById(R.id.userImage);
        pinnedMessageTextView = pinnedMessageRoot.findViewById(R.id.userMessage);
        pinnedMessageNick = pinnedMessageRoot.findViewById(R.id.userNick);
        pinnedMessageTime = pinnedMessageRoot.findViewById(R.id.messageTime);
        fabButton = baseView.findViewById(R.id.goBottomButton);
        emptyRoomMessageHolder = baseView.findViewById(R.id.empty_room_message);
        showFriends = baseView.findViewById(R.id.show_friend_button);
        fabButton.setVisibility(View.GONE);
        btn_refresh = baseView.findViewById(R.id.btn_refresh);
        ic_refresh_btn = baseView.findViewById(R.id.ic_refresh_btn);
        snackPlaceholder = baseView.findViewById(R.id.snack_placeholder);
        inputWrapper = baseView.findViewById(R.id.input_wrapper);
        readOnlyAlert = baseView.findViewById(R.id.readonly_alert);
    }

    @Override
    public void setUserCard(UserFull user) {
        // Adds the card as a fragment without a container, tagged "userCard", and
        // commitAllowingStateLoss keeps the transaction from throwing if state was already saved.
        // Setting the flow state to SCROLL makes onPause keep local history when the user leaves,
        // as reports and opened links also do.
        UserCardFragment userCardFragment = UserCardFragment.newInstance(user, getResources().getConfiguration().orientation);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(userCardFragment, "userCard");
        ft.commitAllowingStateLoss();
        currentUserCardFragment = userCardFragment;
        currentRoomViewModel.setMessageFlowState(SCROLL);
    }

    private void disableReadNewButton() {
        btn_refresh.setVisibility(View.GONE);
    }

    /**
     * Slides the refresh button up by 200 pixels and fades it in over 700 ms while its icon turns
     * half a turn over 600 ms; a click hides it again and reloads the room.
     */
    private void enableReadNewButton() {
        // Vratenie view do pozicie viditelnej
        btn_refresh.setVisibility(View.VISIBLE);
        btn_refresh.animate().translationY(-200).alpha(1).setDuration(700);
        ic_refresh_btn.animate().rotationBy(180).setDuration(600);
        btn_refresh.setOnClickListener(view -> {
            btn_refresh.setVisibility(View.GONE);
            refreshRoom();
        });
    }

    /**
     * Blocks the room behind the alert chosen by checkAlertRoom: it hides the go-to-bottom button
     * and disables the root menu, and on confirmation it stores the approval in preferences and
     * re-enables the menu. Value 1 stores a boolean keyed by login64; value 2 stores the pop-up as
     * JSON keyed by login64 and room id, so that approval is per room.
     */
    private void checkAlert(View view) {

        if (checkAlertRoom == 1) {
            alertIsVisible = true;
            view.findViewById(R.id.goBottomButton).setVisibility(View.GONE);
            view.findViewById(R.id.sexAlertPlaceholder).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btnOk).setOnClickListener(
                    view1 -> {
                        alertIsVisible = false;
                        prefsHandler.savePersistanceBoolean(
                                "prefSexRoomApprove" + SignedUser.getInstanceSignedUser().getLoginData().getLogin64(),
                                true);
                        menuActions.enableMenu();
                        view.findViewById(R.id.sexAlertPlaceholder).setVisibility(View.GONE);
                    }
            );
            TextView sexText = (TextView) view.findViewById(R.id.sex_text);
            messagesViewSetters.prepareSexTextView(getContext(), sexText, baseView);
            menuActions.disableMenu();
        }
        if (checkAlertRoom == 2) {
            alertIsVisible = true;
            view.findViewById(R.id.goBottomButton).setVisibility(View.GONE);
            view.findViewById(R.id.entryPopUpPlaceholder).setVisibility(View.VISIBLE);
            view.findViewById(R.id.entry_button).setOnClickListener(view1 -> {
                        alertIsVisible = false;
                        // The approval time is set before serialising, so the saved JSON carries
                        // it.
                        entryPopUpAlertRoom.setApprove(Calendar.getInstance().getTime());
                        prefsHandler.savePersistanceString(
                                "prefEntryPopUpRoomApprove" + SignedUser.getInstanceSignedUser().getLoginData().getLogin64() + idRoom,
                                gson.toJson(entryPopUpAlertRoom));
                        menuActions.enableMenu();
                        view.findViewById(R.id.entryPopUpPlaceholder).setVisibility(View.GONE);
                    }
            );
            View entryPopUpPlaceholder = view.findViewById(R.id.entryPopUpPlaceholder);
            messagesViewSetters.prepareEntryPopUpView(getContext(), entryPopUpPlaceholder, entryPopUpAlertRoom);
            menuActions.disableMenu();

        }

    }

    public UserFilter getFilter() {
        return currentRoomViewModel.getUserFilter();
    }

    @Override
    public View getBaseView() {
        return baseView;
    }

    /**
     * Runs from onViewCreated, and from initEmmiter if accessManager is still null; each call
     * replaces the emitter and the EventsWatcher.
     */
    private void initFragment() {
        accessManager = AccessManager.getInstance(getActivity().getApplicationContext());
        emitter = new RegisterEmitter(accessManager.getWebSocket());
        eventsWatcher = new EventsWatcher();
    }

    /**
     * The view model is locked and messageListener.throwNewMessage is set to true before
     * super.onResume; initLoadMessages resets both around the first load. The calls below depend
     * on their order: the lists are cleared and the emitter registered before any load request
     * goes out.
     */
    @Override
    public void onResume() {
        crashEventTracker.sendCrashLog(Log.INFO, debugTag, "RESUME " + currentRoomViewModel.getMessageLoadState());
        currentRoomViewModel.setLock(true);
        messageListener.throwNewMessage(true);
        super.onResume();
        preparesForLoadingMessages();
        initLoadMessages();
        initBottomBarView();
        enableCheckScrollListener();
        checkReadOnlyAlert();
        checkEntryPopUp();
    }

    private void checkEntryPopUp() {
        if (entryPopUpAlertRoom != null) {
            entryPopUpAlertRoom.isShowPopAlert();
        }
    }


    /**
     * Hides the input and shows the read-only banner with the room description only for a
     * non-admin in an active read-only room; setModeratorGroup can later undo it.
     */
    private void checkReadOnlyAlert() {
        if (readonly != null && readonly.isActive() && !isAdmin()) {
            inputWrapper.setVisibility(View.GONE);
            readOnlyAlert.setVisibility(View.VISIBLE);
            readOnlyText = (TextView) baseView.findViewById(R.id.readonly_alert_text);
            readOnlyText.setText(readonly.getDescription());
        } else {
            readOnlyAlert.setVisibility(View.GONE);
            inputWrapper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires the parent fragment to be a CurrentChatRootFragment; any other parent throws
     * ClassCastException.
     */
    private boolean isAdmin() {
        return ((CurrentChatRootFragment) getParentFragment()).isAdmin();
    }


    /**
     * Only an activity that implements BottomBarView gives a bottom bar reference; otherwise
     * bottomBarView stays null and the focus and pause handlers skip it.
     */
    private void initBottomBarView() {
        if (getActivity() instanceof BottomBarView) {
            bottomBarView = (BottomBarView) getActivity();
            bottomBarView.showBottomBar(true);
        }
    }

    /**
     * Resets the view model to just the initial loader, allows loading, re-registers the socket
     * listeners and restores the load state that onPause saved, falling back to LOAD_REMOTE_NEW
     * when none is stored. DogFilterHandler is built here only if onCreateView has not built it
     * yet.
     */
    private void preparesForLoadingMessages() {
        currentRoomViewModel.clearMessagesLists();
        crashEventTracker.sendCrashLog(Log.INFO, debugTag, "RESUME getRecycledViewPool");
        currentRoomViewModel.cleanHashMapMessages();
        crashEventTracker.sendCrashLog(Log.INFO, debugTag, "RESUME notifyDataSetChanged");
        adapter.notifyDataSetChanged();
        currentRoomViewModel.addInitLoader();
        currentRoomViewModel.setLoadMessages(true);
        idUser = "" + SignedUser.getInstanceSignedUser().getUserId();
        initEmmiter();
        currentRoomViewModel.setMessageLoadState(prefsHandler.loadInt(MESSAGE_LOAD_STATE + nick + idRoom, LOAD_REMOTE_NEW));
        if (dogFilterHandler == null) {
            dogFilterHandler = new DogFilterHandler(getContext(), baseView, this, label, this);
        }
    }

    /**
     * Both branches wait 300 ms before touching the list. The history branch unlocks at once in
     * SCROLL flow and then restores the saved slice; the remote branch stays in LOCK flow, checks
     * the scroll position, unlocks and requests the newest page only if the emitter has a socket.
     */
    private void initLoadMessages() {
        fireLoadDeletedMessages();
        fireGetMyProfile();
        /** fireLoadMessagesHistory nacitava spravy z ulozenej historie,
         * ak bol pri odchode z miestnosti ulozeny stav 6
         */
        if (currentRoomViewModel.getMessageLoadState() == LOAD_LOCAL_HISTORY) {
            currentRoomViewModel.setMessageFlowState(SCROLL);
            currentRoomViewModel.setLock(false);
            crashEventTracker.sendCrashLog(Log.INFO, debugTag, "RESUME fireLoadMessagesHistory");
            Log.d(debugTag, "fireLoadMessagesHistory");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fireLoadMessagesHistory();
                }
            }, 300);
            messageListener.throwNewMessage(false);
        } else {
            currentRoomViewModel.setMessageFlowState(LOCK);
            messageListener.throwNewMessage(false);
            handler.postDelayed(() -> {
                messagesListUtil.checkScrollIsBottom(false, adapter, messagesView, currentRoomViewModel, this);
                currentRoomViewModel.setLock(false);
                // Without a socket no request is sent here, and the list keeps only its initial
                // loader.
                if (emitter.getWebSocket() != null) {
                    crashEventTracker.sendCrashLog(Log.INFO, debugTag, "RESUME fireLoadMessagesHistory");
                    fireFirstLoadMessages();
                }
            }, 300);
        }
    }

    /**
     * The bottom check runs after 150 ms, before the 300 ms loads from initLoadMessages.
     */
    private void enableCheckScrollListener() {
        handler.postDelayed(() -> {
            crashEventTracker.sendCrashLog(Log.INFO, debugTag, "RESUME checkScrollIsBottom");
            messagesListUtil.checkScrollIsBottom(false, adapter, messagesView, currentRoomViewModel, this);
            crashEventTracker.sendCrashLog(Log.INFO, debugTag, "RESUME checkScrollIsBottom End");
        }, 150);
        crashEventTracker.sendCrashLog(Log.INFO, debugTag, "RESUME END" + currentRoomViewModel.getMessageLoadState());
    }

    /**
     * Each call wraps the socket the access manager holds at that moment in a new RegisterEmitter;
     * listeners are registered only when that socket is non-null.
     */
    public void initEmmiter() {
        if (accessManager == null) {
            initFragment();
        }
        emitter = new RegisterEmitter(accessManager.getWebSocket());
        if (emitter.getWebSocket() != null) {
            emitter.registerEmiterForCurrentChatRoomFragment(this);
        }
    }

    /**
     * Passes limit 50 with both id bounds 0, whereas fireOldMessages and fireNewMessages pass
     * message timestamps as the bounds.
     */
    public void fireFirstLoadMessages() {
        crashEventTracker.sendCrashLog(Log.INFO, debugTag, "fireFirstLoadMessages" + currentRoomViewModel.getMessageLoadState());
        Log.d(debugTag, "fireFirstLoadMessages");
        fireGetMessages(50, 0, 0);
    }

    /**
     * Restores the deleted-message ids that saveDeleteMessages stored as a JSON array of strings;
     * when parsing yields null, nothing is added.
     */
    public void fireLoadDeletedMessages() {
        String key = DELETED_MESSAGES + nick + idRoom;
        String delmessages = prefsHandler.loadString(key, "");
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> list = gson.fromJson(delmessages, listType);
        if (list != null) {
            currentRoomViewModel.addDeletedMessages(list);
        }
    }

    /**
     * Restores the slice that saveHistoryMessages stored. A null or empty slice falls back to a
     * remote first load after 300 ms in LOCK flow; otherwise the messages are sorted oldest first
     * with MessageByTimeAsc and handed to the view model in SCROLL flow.
     */
    public void fireLoadMessagesHistory() {
        Log.d(debugTag, "call fireLoadMessagesHistory");
        Type listType = new TypeToken<ArrayList<Message>>() {
        }.getType();
        String key = HISTORY_MESSAGES + nick + idRoom;
        String delmessages = prefsHandler.loadString(key, "");
        ArrayList<Message> list = gson.fromJson(delmessages, listType);
        if (list == null || list.size() == 0) {
            currentRoomViewModel.setMessageFlowState(LOCK);
            messageListener.throwNewMessage(false);
            handler.postDelayed(() -> fireFirstLoadMessages(), 300);
            return;
        }
        currentRoomViewModel.setMessageFlowState(SCROLL);
        Collections.sort(list, new MessageByTimeAsc());
        currentRoomViewModel.saveTempListToOriginalListMessages(list, false);
    }

    /**
     * Each request takes a new id from eventsWatcher. If the emitter reports that nothing was
     * sent, loading is re-enabled, so swipeDown can ask again.
     */
    private void fireGetMessages(int limit, long lowerId, long upperId) {
        int event = eventsWatcher.getNextId();
        boolean sendet = emitter.emitGetMessages(event, limit, lowerId, upperId);
        if (!sendet) {
            currentRoomViewModel.setLoadMessages(true);
        }
    }

    /**
     * Showing the list happens only from INVISIBLE, and it also detaches the friends button;
     * hiding the list shows the empty-room holder, whose button opens the friends list. A true
     * argument while the list is already visible changes nothing.
     */
    private void setVisibileRecycleView(boolean visibile) {
        if (messagesView.getVisibility() == View.INVISIBLE && visibile) {
            showFriends.setOnClickListener(null);
            messagesView.setVisibility(View.VISIBLE);
            emptyRoomMessageHolder.setVisibility(View.GONE);
        } else if (!visibile) {
            messagesView.setVisibility(View.INVISIBLE);
            emptyRoomMessageHolder.setVisibility(View.VISIBLE);
            showFriends.setOnClickListener(view -> runSelleviaShowFriends());
        }
    }

    private void togglePinnedMessageVisibility(boolean visible) {
        pinnedMessageRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * initFragment must run here, before onResume, which uses the emitter, eventsWatcher and
     * accessManager; the input controller and the RecyclerView both need baseView from
     * onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragment();
        initInputController(baseView);
        initMessagesView(baseView);
    }

    private void fireGetMyProfile() {
        int event = eventsWatcher.getNextId();
        emitter.emitGetMyProfile(event);
    }

    private void initMessagesView(View view) {
        messagesView = (RecyclerView) view.findViewById(R.id.messages);
        linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        messagesView.setLayoutManager(linearLayoutManager);
        messagesView.setAdapter(adapter);
        messagesView.setScrollContainer(true);
        // Every scroll state change may request older messages and re-checks whether the list sits
        // at the bottom.
        messagesView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                startLoadOldMessages();
                messagesListUtil.scrollerCheckScrollIsBottom(adapter, currentRoomViewModel, messagesView, CurrentChatRoomFragment.this, CurrentChatRoomFragment.this);
            }
        });
        // The report and reply buttons for the two swipe directions, tagged "warning" and
        // "replyTo", with icons, colours and labels taken from resources.
        ButtonWrapper reportButtonFactory = new ButtonWrapper(
                "warning",
                getResources().getDrawable(sk.evlenex.sellevia.pokecui.R.drawable.ic_report),
                getResources().getColor(R.color.warning_circle),
                getResources().getColor(R.color.warning),
                getResources().getString(R.string.report_swipe));
        ButtonWrapper replyButtonFactory = new ButtonWrapper(
                "replyTo",
                getResources().getDrawable(R.drawable.ic_reply_message),
                getResources().getColor(R.color.reply_circle),
                getResources().getColor(R.color.reply),
                getResources().getString(R.string.reply));

        leftRightSwipeController = new LeftRightSwipeController(
                swipeButtonsActions,
                reportButtonFactory,
                replyButtonFactory,
                getResources().getDisplayMetrics().density
        );
        // ItemTouchHelperExp drives the swipes; its closeOpened is called elsewhere to snap an
        // opened row back.
        itemTouchhelper = new ItemTouchHelperExp(leftRightSwipeController);
        itemTouchhelper.attachToRecyclerView(messagesView);

        messagesView.addItemDecoration(messageItemDecorator);
        messagesView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    private void initInputController(View view) {
        inputController = new SelleviaInputController(view.findViewById(R.id.input_wrapper), this);
        inputController.toggleEmojiButtonVisibility(false);
        // Starts with no users; userTagsObserver fills the '@' mention suggestions later.
        inputController.addTokenAdapter(new UsersMentionAdapter('@', new ArrayList<>()), DefaultTokenStyle.Companion.create(getActivity()));
        popupShadowLayer = view.findViewById(R.id.shadowLayer);
        inputController.setPopupAppearanceListener(this);
        inputController.getInputView().setFragmentTagName(CurrentChatRootFragment.class.getName());
        // The touch listener returns the result of hookViewToBottomForKeyboard, so a true result
        // consumes the touch.
        inputController.getInputView().setOnTouchListener((view1, motionEvent) ->
                messagesListUtil.hookViewToBottomForKeyboard(adapter, messagesView, currentRoomViewModel)
        );

        // Hides the bottom bar 50 ms after the input gains focus and shows it 250 ms after focus
        // is lost, checking focus again at that point so a quick refocus keeps the bar hidden.
        inputController.getInputView().setOnFocusChangeListener((view12, hasFocus) -> {
            if (bottomBarView != null) {
                if (hasFocus) {
                    handler.postDelayed(() -> {
                        if (bottomBarView != null) {
                            bottomBarView.showBottomBar(false);
                        }
                    }, 50);
                } else {
                    handler.postDelayed(() -> {
                        if (bottomBarView != null && !inputController.getInputView().hasFocus()) {
                            bottomBarView.showBottomBar(true);
                        }
                    }, 250);
                }
            }
        });
    }

    /**
     * There are two overloads: the second also passes a room, which sendMessage sets to null, and
     * carries the reply id as extra.
     */
    private void fireSendMessageEvent(String message, String extra) {
        int event = eventsWatcher.getNextId();
        emitter.emitSendMessage(event, message, extra);
    }

    private void fireSendMessageEvent(String message, String room, String extra) {
        int event = eventsWatcher.getNextId();
        emitter.emitSendMessage(event, message, room, extra);
    }

    /**
     * ReportRequestCode is the request code the navigator starts the report screen with (12),
     * used by showReportMessageForm. A successful report removes that message from the model.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && requestCode == ReportRequestCode) {
            ReportResult reportResult = data.getParcelableExtra("PARAM_REPORT_RESULT_ARGS");
            currentRoomViewModel.delete(reportResult.getArgs().getIdentifier());
        }
    }

    /**
     * Set in preparesForLoadingMessages from the signed-in user id converted to a string; it is
     * null before the first resume.
     */
    public String getIdUser() {
        return idUser;
    }

    @Override
    public void setStartFiltering() {
        currentRoomViewModel.setFiltering(true);
    }

    /**
     * The filter is stored in the view model and also serialised to JSON to serve as the adapter
     * filter's constraint string.
     */
    @Override
    public void setFilter(UserFilter uf) {
        currentRoomViewModel.setUserFilter(uf);
        adapter.getFilter().filter(gson.toJson(uf));
    }

    @Override
    public void setEndFiltering() {
        currentRoomViewModel.setEndFiltering();
    }

    /**
     * Shows BanAccessDialog with the ban end timestamp; nonAdultOnly equal to 1 becomes true and
     * any other value false, and runOnUiThread moves the dialog onto the UI thread.
     */
    Observer<BanInfo> banInfoObserver = info -> {
        activity.runOnUiThread(() -> {
            boolean nonAdult = info.nonAdultOnly == 1 ? true : false;
            FragmentManager fm = getActivity().getSupportFragmentManager();
            BanAccessDialog editNameDialogFragment = BanAccessDialog.newInstance(info.banToTimestamp, nonAdult);
            editNameDialogFragment.show(fm, "banAccessDialog");
        });
    };

    /**
     * Shows WarningAccessDialog with the warning text and room name, also posted to the UI thread.
     */
    Observer<BanWarning> banWarningObserver = warning -> {
        activity.runOnUiThread(() -> {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            WarningAccessDialog editNameDialogFragment = WarningAccessDialog.newInstance(warning.messageText, warning.roomName);
            editNameDialogFragment.show(fm, "warningAccessDialog");
        });
    };

    /**
     * Replaces the '@' mention suggestions with the users the view model publishes.
     */
    Observer<List<ChatUser>> userTagsObserver = list -> {
        inputController.updateTokenAdapterItems('@', list, false);
    };

    /**
     * Scrolling is skipped during refreshRoom. In LOAD_LOCAL_HISTORY mode the bottom button stays
     * shown and its click reloads the room instead of scrolling; in any other mode it is hidden.
     */
    Observer<Boolean> scrollToBottomObserver = aBoolean -> {
        if (!refresh) messagesListUtil.scrollToBottom(messagesView, adapter);
        if (currentRoomViewModel.getMessageLoadState() == LOAD_LOCAL_HISTORY) {
            fabButton.show();
            fabButton.setOnClickListener(view -> {
                fabButton.hide();
                refreshRoom();
            });
        } else {
            fabButton.hide();
        }
    };

    /**
     * Each inserted message also makes the list visible, which hides the empty-room view.
     */
    Observer<Integer> updatePositionObserver = i -> {
        if (!refresh) {
            adapter.notifyItemInserted(i);
            setVisibileRecycleView(true);
        }
    };

    /**
     * After a full refresh checkEmptyLoader re-adds the loader when fewer than two rows remain.
     */
    Observer<Boolean> notifyChangeObserver = aBoolean -> {
        if (!refresh) {
            adapter.notifyDataSetChanged();
            checkEmptyLoader();
        }
    };

    Observer<Integer> scrollToPositionObserver = i -> {
        if (!refresh) {
            messagesView.scrollToPosition(i);
        }
    };

    /**
     * pair.first is the start position and pair.second the item count, as notifyItemRangeInserted
     * expects.
     */
    Observer<Pair<Integer, Integer>> updateRangePositionObserver = pair -> {
        if (!refresh) {
            adapter.notifyItemRangeInserted(pair.first, pair.second);
        }
    };

    Observer<Boolean> dogFilterObserver = aBoolean -> {
        dogFilterHandler.setVisibilty(aBoolean);
    };

    /**
     * The LiveData value is passed on as the bottom flag of checkScrollIsBottom.
     */
    Observer<Boolean> checkBottomScrollObserver = isBottom -> {
        messagesListUtil.checkScrollIsBottom(isBottom, adapter, messagesView, currentRoomViewModel, this);
    };

    /**
     * Only wires the button when it is not already shown, so repeated events do not reset it; the
     * click reloads the room rather than scrolling.
     */
    Observer<Boolean> showNewMessageButton = aBoolean -> {
        if (!fabButton.isShown()) {
            fabButton.show();
            fabButton.setOnClickListener(view -> {
                fabButton.hide();
                refreshRoom();
            });
        }
    };

    /**
     * Outside LOAD_LOCAL_HISTORY mode it scrolls to the bottom after 200 ms; in that mode it
     * reloads the room after 400 ms instead.
     */
    public void scrollToBottomWithDelay() {
        if (currentRoomViewModel.getMessageLoadState() != LOAD_LOCAL_HISTORY) {
            fabButton.hide();
            handler.postDelayed(() -> {
                messagesListUtil.scrollToBottom(messagesView, adapter);
            }, 200);
        } else {
            fabButton.hide();
            handler.postDelayed(() -> refreshRoom(), 400);
        }
    }

    /**
     * Leaves the room and drops the socket listeners and pending events first. In SCROLL flow with
     * more than 12 filtered messages it saves LOAD_LOCAL_HISTORY plus a history slice for the next
     * onResume to restore; otherwise it saves LOAD_REMOTE_NEW and the next resume loads from the
     * server. For example, SCROLL with 20 messages saves history, while LOCK with 200 messages
     * does not.
     */
    @Override
    public void onPause() {
        accessManager.getBus().unregister(this);
        emitter.emitLeaveRoom();
        emitter.unRegisterEmiterForCurrentChatRoomFragment(this);
        eventsWatcher.clearAllEvent();
        currentRoomViewModel.setCountNewMessages(0);
        if (currentRoomViewModel.getMessageFlowState() == SCROLL && currentRoomViewModel.getMessagesFiltredList().size() > 12) {
            prefsHandler.savePersistanceInt(MESSAGE_LOAD_STATE + nick + idRoom, LOAD_LOCAL_HISTORY);
            currentRoomViewModel.setLock(true);
            messageListener.throwNewMessage(true);
            saveHistoryMessages();
        } else {
            prefsHandler.savePersistanceInt(MESSAGE_LOAD_STATE + nick + idRoom, LOAD_REMOTE_NEW);
        }
        saveDeleteMessages();
        currentRoomViewModel.setInitMessage(false);
        if (bottomBarView != null) bottomBarView.showBottomBar(true);
        if (fabButton.isShown()) fabButton.hide();
        if (btn_refresh.isShown()) disableReadNewButton();
        // Cancels every delayed load and scroll still queued on handler, so none of them runs
        // against the paused fragment.
        handler.removeCallbacksAndMessages(null);
        crashEventTracker.sendCrashLog(Log.INFO, debugTag, "PAUSE " + currentRoomViewModel.getMessageLoadState());
        super.onPause();
    }

    /**
     * Toggles the input: a focused input loses focus and the keyboard is hidden, while an
     * unfocused one is made focusable and focused. The view changes go through runOnUiThread, so
     * the method can be called from other threads.
     */
    public void inputTypeLostFocus() {
        if (inputController.getInputView() != null && inputController.getInputView().hasFocus()) {
            activity.runOnUiThread(() -> {
                inputController.getInputView().clearFocus();
            });
            KeyboardHandler.hideKeyboard(getActivity());
        } else {
            activity.runOnUiThread(() -> {
                        inputController.getInputView().setFocusable(true);
                        inputController.getInputView().requestFocus();
                    }
            );
        }
    }

    /**
     * Status 425 shows nothing; any other status becomes a short toast with the text from
     * getErrorCodeText, posted to the UI thread.
     */
    public void handleSendMessagError(int status) {
        if (status != 425) {
            activity.runOnUiThread(() -> {
                String errorCode = getErrorCodeText(status);
                Toast.makeText(getActivity().getApplicationContext(), errorCode, Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * The payload type picks the background colour: "error" keeps the typed text, while "info" and
     * "warning" also clear the input, and an unknown type keeps the layout's own background. The
     * custom view is added inside a long Snackbar anchored at snackPlaceholder whose own
     * background is made transparent.
     */
    public void handleSendMessagError(ErrorMessagePayload errorMessagePayload) {
        activity.runOnUiThread(() -> {
            View view = getActivity().getLayoutInflater().inflate(R.layout.new_room_snackbar, null);
            TextView textView;
            switch (errorMessagePayload.getDisplayedMessageType()) {
                case "error":
                    view.setBackgroundColor(getContext().getResources().getColor(R.color.snackBarAlert));
                    break;
                case "info":
                    clearTextFromInput();
                    view.setBackgroundColor(getContext().getResources().getColor(R.color.snackbar_info));
                    break;
                case "warning":
                    clearTextFromInput();
                    view.setBackgroundColor(getContext().getResources().getColor(R.color.warning));
            }

            textView = view.findViewById(R.id.snackbar_text);
            textView.setText(errorMessagePayload.getDisplayedMessage());

            Snackbar snackbar = Snackbar.make(snackPlaceholder, "", Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            snackbarLayout.addView(view);
            snackbar.show();
        });
    }

    /**
     * Statuses that reach the default branch show the common error text with the numeric code
     * appended after a space.
     */
    private String getErrorCodeText(int statusCode) {
        WebSocketStatus status = WebSocketStatus.findStatus(statusCode);
        switch (status) {
            case SendMessageFailed:
                return getString(R.string.error_message_dont_send);
            case NotLoggedRecipient:
                return getString(R.string.error_message_sender_loggin);
            case SpamMessage:
                return getString(R.string.error_message_spamer);
            case SpamSimilarText:
                return getString(R.string.error_message_same_message);
            case SpamTimeLastSend:
                return getString(R.string.error_message_send_rate);
            case SpamEmptyMessage:
                return getString(R.string.error_message_empty_message);
            default:
                return getString(R.string.error_message_common) + " " + statusCode;
        }
    }

    /**
     * These getters hand out the socket listeners; all of them except the send-message listener
     * are null before onCreate runs initSocketListeners.
     */
    public Emitter.Listener getMessagesListener() {
        return getMessages;
    }

    public Emitter.Listener getMessageListener() {
        return messageListener;
    }

    public Emitter.Listener getSendMessageListener() {
        return sendMessage;
    }

    public Emitter.Listener getBanInfoListener() {
        return banInfoListener;
    }

    public Emitter.Listener getBanWarningInfoListener() {
        return banWarningInfoListener;
    }

    public Emitter.Listener getUpdateMessage() {
        return updateMessage;
    }

    /**
     * Shows the event's status text in a confirmation snackbar.
     */
    public void onOKEvent(StatusInterface event) {
        SnackBarReply.newSnackBarReply().activity(activity).color(SnackBarReply.ColorSnackBarReply.OK).
                text(event.getStatus()).build().showSnackBar();
    }

    /**
     * Shows the new-message button unless an alert covers the room. In LOAD_LOCAL_HISTORY mode its
     * click reloads the room; otherwise a fresh ScrollToBottomListener over the filtered list
     * handles the click.
     */
    @Override
    public void onNewMessageEvent(RecyclerView rv, int count) {
        if (!alertIsVisible) {

            scrollToBottomListener = new ScrollToBottomListener(rv, currentRoomViewModel.getMessagesFiltredList(), getActivity(), this);
            fabButton.show();

            if (currentRoomViewModel.getMessageLoadState() == LOAD_LOCAL_HISTORY) {
                fabButton.setOnClickListener((View v) -> {
                    fabButton.hide();
                    refreshRoom();
                });
            } else {
                fabButton.setOnClickListener(scrollToBottomListener);
            }
        }
    }

    /**
     * Resets the new-message count, snaps any swiped row closed, turns autoscroll back on and
     * hides the button.
     */
    @Override
    public void scrollToBottomEvent() {
        currentRoomViewModel.setCountNewMessages(0);
        itemTouchhelper.closeOpened();
        autoscroll = true;
        fabButton.hide();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The report item takes the clicked view's id as its item id; onContextItemSelected then
        // consumes every selection by returning true.
        menu.add(Menu.NONE, v.getId(), Menu.NONE, getResources().getString(R.string.report_message));

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        return true;

    }

    /**
     * The report identifier joins the room id and message id with a dash, so room 7 and message
     * "abc" give "7-abc"; the screen starts with ReportRequestCode so onActivityResult receives
     * its result. SCROLL flow lets onPause keep local history.
     */
    private void showReportMessageForm(Message message, int idRoom) {
        Bundle args = BundleArgs.reportArgs(
                "chat",
                idRoom + "-" + message.getId(),
                message.getSender().getIdUser(),
                0,
                message.getSender().getNick()
        );

        NavArgs navArgs = NavArgs.Factory.createActivityArgs(
                SelleviaNavigation.REPORT,
                ReportRequestCode,
                sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right,
                sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left
        );
        ((NavigatorActivity) getActivity()).navigator().navigateTo(args, navArgs);
        currentRoomViewModel.setMessageFlowState(SCROLL);
    }

    /**
     * Does nothing after fireOldMessages or fireNewMessages have set loading to false, until
     * enableLoadMessages or a failed send in fireGetMessages turns it back on.
     */
    @Override
    public void swipeDown() {
        if (currentRoomViewModel.isLoadMessages()) {
            fireOldMessages();
        }
    }

    /**
     * Opens the friends list screen with activity animations; the empty-room view's button calls
     * it.
     */
    public void runSelleviaShowFriends() {
        NavigatorActivity navigatorActivity = ((NavigatorActivity) getActivity());
        Bundle args = BundleArgs.UserHomeListArg(2, false);

        NavArgs navArgs = NavArgs.Factory.createActivityArgs(
                SelleviaNavigation.USERS_FRIENDS,
                sk.evlenex.sellevia.pokecui.R.animator.anim_activity_left,
                sk.evlenex.sellevia.pokecui.R.animator.anim_activity_right
        );
        if (args != null && navArgs != null) {
            navigatorActivity.navigator().navigateTo(args, navArgs);
            return;
        }
    }

    @Override
    public void addTagToTextMessage(String nick) {
        addTagToTextBox(nick);
    }

    /**
     * Opens at most one filter dialog, found by its "filter" tag, and sets this fragment as the
     * dialog's Filterable.
     */
    @Override
    public void openFilter() {
        FilterDialog filterDialog = (FilterDialog) getActivity().getSupportFragmentManager().findFragmentByTag("filter");
        if (filterDialog == null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FilterDialog dialog = FilterDialog.newInstance(currentRoomViewModel.getUserFilter(), CurrentChatRootFragment.keyFilter, getString(R.string.title_rooms_message_filter));
            dialog.show(fm, "filter");
            dialog.setFilterable(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(debugTag, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(debugTag, "onStop");
    }

    /**
     * The text is trimmed here and again in sendMessage; a plain send carries no reply id.
     */
    @Override
    public void sendClicked(View v, CharSequence message) {
        sendMessage(message.toString().trim(), null);
    }

    @Override
    public void onUserNickClicked(ChatUser user) {
        inputController.insertToInput('@', user);
    }

    @Override
    public void onPopupDismissed() {
        popupShadowLayer.setVisibility(View.GONE);
    }

    /**
     * The shadow layer covers the room while the mention popup is open; the height argument is not
     * used.
     */
    @Override
    public void onPopupShown(int height) {
        popupShadowLayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeKeyboard() {
        KeyboardHandler.hideForceHandler(getContext());
    }

    public void handleErrorVerificationPayload(VerificationPhonePayload payload, String requestTracking) {
        runVerificationPhone(payload, requestTracking);
    }

    /**
     * Builds the verification screen from the payload's title, description, close warning and
     * phone, with FLAG_ACTIVITY_NEW_TASK added to the navigation arguments.
     */
    public void runVerificationPhone(VerificationPhonePayload payload, String requestTracking) {
        Bundle args = BundleArgs.VerificationPhoneCustomArgs(payload.title, payload.desc, payload.closeWarn, payload.phone, requestTracking);
        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.VERIFICATION_PHONE,sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right, sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left);
        navArgs.setIntentFlag(Intent.FLAG_ACTIVITY_NEW_TASK);
        ((NavigatorActivity) getActivity()).navigator().navigateTo(args, navArgs);
    }

    /**
     * refreshRoom uses this pair to stop socket updates while the lists are cleared and to resume
     * them before reloading.
     */
    private void unregisterMessageListeners() {
        emitter.unRegisterEmiterForCurrentChatRoomFragment(this);
    }

    private void registerMessageListeners() {
        emitter.registerEmiterForCurrentChatRoomFragment(this);
    }

    @Override
    public void sendClicked(View v, CharSequence message, ReplyToMessage replyToMessage) {
        // The reply id from ReplyToMessage is sent as the extra field of the message.
        sendMessage(message.toString().trim(), replyToMessage.getIdMessage());
    }

    /**
     * Does nothing until the view model marks the initial messages as loaded; then it records the
     * visible range and asks for older messages once the view model reports the first position as
     * visible.
     */
    private void startLoadOldMessages() {
        if (currentRoomViewModel.isInitMessage()) {
            currentRoomViewModel.setFirstVisiblePosition(
                    ((WrapContentLinearLayoutManager) messagesView.getLayoutManager()).findFirstVisibleItemPosition());
            currentRoomViewModel.setLastVisiblePosition(
                    ((WrapContentLinearLayoutManager) messagesView.getLayoutManager()).findLastVisibleItemPosition());
            if (currentRoomViewModel.isFirstPositionVisible()) {
                fireOldMessages();
            }
        }
    }

    /**
     * The view model is null before onCreate, so a call made earlier does nothing.
     */
    public void enableLoadMessages() {
        if (currentRoomViewModel != null) {
            currentRoomViewModel.enableLoadMessages();
        }
    }

    /**
     * Turns loading off first, even when no request follows. With more than two items it takes the
     * message at index 1 and sends its timestamp as the lower bound and that timestamp minus
     * 1000000 as the upper bound, so a timestamp of 5000000 sends 5000000 and 4000000. The limit
     * is 50, or 100 with a user filter on, and the event id is the fixed 11 rather than one from
     * eventsWatcher.
     */
    private void fireOldMessages() {
        currentRoomViewModel.setLoadMessages(false);
        if (currentRoomViewModel.getMessagesOriginalList().size() > 2) {
            Message msg = currentRoomViewModel.getMessagesOriginalList().get(1);
            if (msg != null) {
                int limit = !currentRoomViewModel.getUserFilter().isOnFilter() ? 50 : 100;
                addLoader(Message.TYPE_LOADER);
                emitter.emitGetMessages(11, limit, msg.getCreateTimeStamp(), msg.getCreateTimeStamp() - 1000000);
            }
        }
    }

    /**
     * Only acts with more than two items: it takes the last message and asks for messages from its
     * timestamp up to the current time in milliseconds, with limit 50, or 100 under a filter, and
     * the fixed event id 12. Loading is turned off only when a request is made.
     */
    @Override
    public void fireNewMessages() {
        if (currentRoomViewModel.getMessagesOriginalList().size() > 2) {
            currentRoomViewModel.setLoadMessages(false);
            Message msg = currentRoomViewModel.getMessagesOriginalList()
                    .get(currentRoomViewModel.getMessagesOriginalList().size() - 1);
            if (msg != null) {
                int limit = !currentRoomViewModel.getUserFilter().isOnFilter() ? 50 : 100;
                addLoader(Message.TYPE_LOADER);
                Log.d(msd, "message content " + msg.getMessage());
                emitter.emitGetMessages(12, limit, msg.getCreateTimeStamp(), System.currentTimeMillis());
            }
        }
    }

    /**
     * Keeps only the ten newest ids: 23 ids give fromIndex 13 and toIndex 23, saving indices 13 to
     * 22, while 4 ids give fromIndex -6, clamped to 0, saving all four. With no ids the stored
     * value is left as it was.
     */
    private void saveDeleteMessages() {
        if (currentRoomViewModel.getDeleteMessagesList().size() > 0) {
            String key = DELETED_MESSAGES + nick + idRoom;
            int toIndex = currentRoomViewModel.getDeleteMessagesList().size();
            int fromIndex = currentRoomViewModel.getDeleteMessagesList().size() - 10;
            if (fromIndex < 0) {
                fromIndex = 0;
            }
            List<String> mslist = currentRoomViewModel.getDeleteMessagesList().subList(fromIndex, toIndex);
            String listdeleteString = gson.toJson(mslist);
            prefsHandler.savePersistanceString(key, listdeleteString);
        }
    }

    /**
     * Saves from twelve rows above the last fully visible row through the last partly visible row.
     * For last fully visible 30, last visible 31 and 40 filtered messages, firstEntry is 18 and
     * subList(18, 32) stores 14 messages under the history key.
     */
    private void saveHistoryMessages() {
        crashEventTracker.sendCrashLog(Log.INFO, debugTag, "saveHistoryMessages");
        int lastVisiblePositionCompletly = messagesListUtil.getLastCompletlyVisibleMesssageItem(messagesView);
        int lastVisibilePosition = ((WrapContentLinearLayoutManager) messagesView.getLayoutManager())
                .findLastVisibleItemPosition();
        int firstEntry = lastVisiblePositionCompletly - 12;
        if (firstEntry < 0) firstEntry = 0;
        if (currentRoomViewModel.getMessagesFiltredList().size() >= lastVisibilePosition) {
            Log.d(debugTag, "saveHistoryMessages");
            try {
                // The pre-increment raises lastVisiblePositionCompletly before the comparison, so
                // the check is size at least the fully visible position plus one.
                if (currentRoomViewModel.getMessagesFiltredList().size() >= ++lastVisiblePositionCompletly) {
                    List<Message> filtredMessages = currentRoomViewModel
                            .getMessagesFiltredList().subList(firstEntry, lastVisibilePosition + 1);
                    String listHistoryMessages = gson.toJson(filtredMessages);
                    prefsHandler.savePersistanceString(HISTORY_MESSAGES + nick + idRoom, listHistoryMessages);
                }
            } catch (Exception e) {
                crashEventTracker.sendException(new Throwable("Message sk.evlenex.sellevia.roomcore.adapter save history messages"));
            }
        }
    }

    /**
     * Acts only when the view model has messages. Loader type 7 hides the list and shows the
     * empty-room view, while any other type shows the list; types 5 to 8 skip the
     * notifyItemChanged for row 0.
     */
    public void addLoader(int loader) {
        if (currentRoomViewModel.haveMessages()) {
            currentRoomViewModel.addLoader(loader);
            setVisibileRecycleView(loader != 7);
            if (loader != 5 && loader != 6 && loader != 7 && loader != 8) {
                adapter.notifyItemChanged(0);
            }
        }
    }

    public void addTagToTextBox(String nick) {
        inputController.insertToInput('@', nick);
    }

    /**
     * Wraps the whole message in a single red ForegroundColorSpan.
     */
    public SpannableStringBuilder getRedText(String message) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString redSpannable = new SpannableString(message);
        redSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, message.length(), 0);
        spannableStringBuilder.append(redSpannable);
        return spannableStringBuilder;
    }

    /**
     * Detaches the socket listeners, sets refresh so the observers ignore list events, locks the
     * view model and freezes the layout. After 250 ms on the main looper it clears the lists to
     * one loader, unlocks, registers the listeners again, and only then requests the newest page
     * and unfreezes the list.
     */
    private void refreshRoom() {
        crashEventTracker.sendCrashLog(Log.INFO, debugTag, "refreshRoom start");
        unregisterMessageListeners();
        refresh = true;
        currentRoomViewModel.setLock(true);
        messageListener.throwNewMessage(true);
        messagesView.setLayoutFrozen(true);
        messagesView.setNestedScrollingEnabled(false);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            crashEventTracker.sendCrashLog(Log.INFO, debugTag, "refreshRoom clear");
            currentRoomViewModel.clearLists();
            currentRoomViewModel.addInitLoader();
            adapter.notifyDataSetChanged();
            messageListener.throwNewMessage(false);
            currentRoomViewModel.setLock(false);
            registerMessageListeners();
            fireFirstLoadMessages();
            refresh = false;
            messagesView.setLayoutFrozen(false);
            messagesView.setNestedScrollingEnabled(true);
            fabButton.hide();
            crashEventTracker.sendCrashLog(Log.INFO, debugTag, "refreshRoom reload");
        }, 250);
        crashEventTracker.sendCrashLog(Log.INFO, debugTag, "refreshRoom end");
    }

    /**
     * Text that is blank after trimming sends nothing and returns false. A reply is tracked under
     * its own analytics action and sent through the three-argument overload with a null room.
     * Afterwards the keyboard is hidden from whichever view holds focus.
     */
    private boolean sendMessage(String messageText, String replyId) {

        if (TextUtils.isEmpty(messageText.trim())) {
            inputController.getInputView();
            return false;
        }

        if (replyId == null) {
            gaTracker.trackAction(
                    getString(R.string.ga_category_rooms_sklo),
                    getString(R.string.ga_action_send_message),
                    ""
            );
            fireSendMessageEvent(messageText.trim(), null);
        } else {
            gaTracker.trackAction(
                    getString(R.string.ga_category_rooms_sklo),
                    getString(R.string.ga_action_send_message_with_reply),
                    ""
            );
            fireSendMessageEvent(messageText.trim(), null, replyId);
        }

        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return true;
    }

    /**
     * Callbacks from LeftRightSwipeController for the reply and report swipe buttons.
     */
    private SwipeControllerActions swipeButtonsActions = new SwipeControllerActions() {
        @Override
        public void enableMessageAutoScroll(boolean canScroll) {
            // Copies the controller's scroll permission into autoscroll; turning it back on also
            // closes any opened row.
            super.enableMessageAutoScroll(canScroll);
            if (canScroll) {
                autoscroll = true;
                itemTouchhelper.closeOpened();
            } else {
                autoscroll = false;
            }
        }

        /**
         * kliknutie na replyToView
         *
         * @param pos
         */
        @Override
        public void onReplyToClicked(int pos) {
            // Position 0 is ignored; a message without plain text gets an empty string, so the
            // reply preview holds empty text instead of null.
            if (pos > 0) {
                autoscroll = true;
                Message message = currentRoomViewModel.getMessageByPosition(pos);
                if (message != null) {
                    gaTracker.trackAction(
                            getString(R.string.ga_category_rooms_sklo),
                            getString(R.string.ga_action_replyTo),
                            ""
                    );
                    String messageTxt = message.getMessageWithoutTags();
                    if(messageTxt == null) {
                        messageTxt = "";
                    }
                    ReplyToMessage replyItem = new ReplyToMessage (
                                    message.getUsername(),
                                    messageTxt,
                                    message.getId(),
                                    message.getTime()
                    );
                    inputController.addReplyToMessage(replyItem);

                    inputController.getInputView().requestFocus();
                    KeyboardHandler.forceOpenKeyboard(getActivity(), inputController.getInputView());
                }
            }
        }

        @Override
        public void onWarningClicked(int pos) {
            // The report can be undone: the row turns semi-transparent and a 3000 ms snackbar
            // offers an undo that marks the id false and restores full opacity. Only when the
            // snackbar closes with the id still true is the report posted, on a new thread, with
            // the fixed value 309 and the room-message identifier. A positive result removes the
            // message; a negative result, an error or an exception restores opacity and shows a
            // failure snackbar.
            if (pos > 0) {
                final Message message = currentRoomViewModel.getMessageByPosition(pos);
                if (message != null) {
                    autoscroll = true;
                    KeyboardHandler.hideKeyboard(getActivity());
                    gaTracker.trackAction(
                            getString(R.string.ga_category_rooms_sklo),
                            getString(R.string.ga_action_report),
                            ""
                    );
                    reportMap.put(message.getId(), true);
                    currentRoomViewModel.setTransparentOpacity(message.getId());
                    Snackbar.make(baseView, "Nahlasujem správu...", Snackbar.LENGTH_INDEFINITE)
                            .setAction("Odvolať", view -> {
                                reportMap.put(message.getId(), false);
                                currentRoomViewModel.setFullOpacity(message.getId());
                            })
                            .setActionTextColor(Color.WHITE)
                            .setDuration(3000)
                            .addCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar snackbar, int event) {
                                    if (getActivity() != null) {
                                        // Runs for every dismissal, including timeout; a click on
                                        // the undo action has already set the flag to false before
                                        // this callback.
                                        if (reportMap.get(message.getId())) {
                                            Application app = getActivity().getApplication();
                                            if (app != null) {
                                                ReportRepository reportRepository = ((ComponentProvider) app)
                                                        .getRepositoryProvider().getRepository(ReportRepository.class);
                                                new Thread(() -> {
                                                    try {
                                                        reportRepository.postReport(
                                                                message.getSender().getIdUser(),
                                                                idRoom + "-" + message.getId(),
                                                                309,
                                                                "chat"
                                                        ).subscribe(result -> {
                                                            if (result.isReport()) {
                                                                currentRoomViewModel.delete(message.getId());
                                                                Snackbar.make(baseView, "Ďakujeme. Správa bola odoslaná na prešetrenie.", Snackbar.LENGTH_INDEFINITE).setDuration(2000).show();
                                                            } else {
                                                                currentRoomViewModel.setFullOpacity(message.getId());
                                                                Snackbar.make(baseView, "Správu sa nepodarilo nahlásiť. Skús to neskôr.", Snackbar.LENGTH_INDEFINITE).setDuration(2000).show();
                                                            }
                                                        }, throwable -> {
                                                            currentRoomViewModel.setFullOpacity(message.getId());
                                                            Snackbar.make(baseView, "Správu sa nepodarilo nahlásiť. Skús to neskôr.", Snackbar.LENGTH_INDEFINITE).setDuration(2000).show();
                                                        });
                                                    } catch (Exception e) {
                                                        currentRoomViewModel.setFullOpacity(message.getId());
                                                        Snackbar.make(baseView, "Správu sa nepodarilo nahlásiť. Skús to neskôr.", Snackbar.LENGTH_INDEFINITE).setDuration(2000).show();
                                                    }
                                                }).start();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onShown(Snackbar snackbar) {

                                }
                            })
                            .show();
                }
            }
        }
    };

    @Override
    public boolean userCardVisibility() {
        // Returns true when there is no card or the card is not visible.
        return currentUserCardFragment == null || !currentUserCardFragment.isVisible();
    }

    @Override
    public void clearCurrentUserCard() {
        currentUserCardFragment = null;
    }

    @Override
    public boolean enabledAutoScroll() {
        return autoscroll;
    }

    @Override
    public boolean getNewMessagesBtnVisibility() {
        return fabButton.isShown();
    }

    @Override
    public void setNewMessagesBtnVisibility(boolean visibile) {
        if (visibile) fabButton.show();
        else fabButton.hide();
    }

    @Override
    public void createNewScrollBottoomListener(int firstVisibleItemPosition) {
        // Rebuilds the bottom-scroll listener over the current filtered list and starts it at the
        // given first visible position.
        scrollToBottomListener = new ScrollToBottomListener(messagesView, currentRoomViewModel.getMessagesFiltredList(), getActivity(), this);
        scrollToBottomListener.setPosition(firstVisibleItemPosition);
    }

    @Override
    public void clickOnUrl(String url) {
        openCustomTab(url);
    }

    /**
     * Opens the link in a Custom Tab with slide animations, passing WebviewFallback as the
     * fallback; SCROLL flow lets onPause keep local history.
     */
    private void openCustomTab(String url) {
        currentRoomViewModel.setMessageFlowState(SCROLL);
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        int animationStart = android.R.anim.slide_in_left;
        int animationEnd = android.R.anim.slide_out_right;
        builder.setStartAnimations(getActivity(), animationStart, animationEnd);
        builder.setExitAnimations(getActivity(), animationStart, animationEnd);
        CustomTabActivityHelper.openCustomTab(getActivity(), builder.build(), Uri.parse(url), new WebviewFallback());
    }

    public void clearTextFromInput() {
        inputController.clearInput();
    }

    /**
     * Undoes the read-only banner from checkReadOnlyAlert and shows the input again; runOnUiThread
     * lets callers on other threads use it.
     */
    @Override
    public void setModeratorGroup() {
        activity.runOnUiThread(() -> {
            readOnlyAlert.setVisibility(View.GONE);
            inputWrapper.setVisibility(View.VISIBLE);
        });
    }

    public Emitter.Listener getMyProfileListener() {
        return myProfileListener;
    }

    /**
     * The menu is not toggled here; checkAlert toggles the root fragment's menu through
     * menuActions instead.
     */
    @Override
    public void disableMenu() {

    }

    @Override
    public void enableMenu() {

    }

    @Override
    public void onItemSelected(TokenizedSearchItem<?> tokenizedSearchItem) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void replyEvent(Event event) {

    }

    @Override
    public void setBaseView(View view) {

    }

    @Override
    public void setLoadUser(boolean loadUser) {

    }
}
