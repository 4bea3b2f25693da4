/*
 * Loads a conversation through the service call that matches its type and merges the result with
 * photo messages still uploading. While resumed, it keeps the list current from long-poll
 * broadcasts. MessagesAdapter rebuilds its rows from a sorted message list on every
 * notifyDataSetChanged, so each change goes through addMessages, or through a direct edit of the
 * list followed by that call. Text-only messages are sent directly and appended from the response.
 * Photo messages show at once as temporary entries and are swapped for the stored message when an
 * upload broadcast arrives. Requests are collected in a CompositeSubscription that is unsubscribed
 * on stop and recreated on start.
 */
package sk.evlenex.sellevia.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inloop.android.util.SL;
import eu.inloop.android.util.services.GlobalHandlerService;
import eu.inloop.azetlogin.retrofit.RestObserver;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.UploadTaskService;
import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.ping.PingerOwner;
import sk.evlenex.sellevia.android.core.ping.param.PingParamSupplier;
import sk.evlenex.sellevia.common.AppConstants;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.LongPollHelper;
import sk.evlenex.sellevia.common.PhotoUtil;
import sk.evlenex.sellevia.common.PicassoUtils;
import sk.evlenex.sellevia.common.SmiliesHelper;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.fragments.RpRootFragment.ConversationType;
import sk.evlenex.sellevia.fragments.dialogs.ShareRpContentDialog;
import sk.evlenex.sellevia.interfaces.RpReportActionsListener;
import sk.evlenex.sellevia.permissions.PermissionsUtil;
import sk.evlenex.sellevia.rest.LongPollRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.general.SimpleResult;
import sk.evlenex.sellevia.rest.model.PagerData;
import sk.evlenex.sellevia.rest.model.PhotoFile;
import sk.evlenex.sellevia.rest.model.RpData;
import sk.evlenex.sellevia.rest.model.RpPhoto;
import sk.evlenex.sellevia.rest.rp.AddToContactlistRequest;
import sk.evlenex.sellevia.rest.rp.ArchivDialogRequest;
import sk.evlenex.sellevia.rest.rp.ContextRpRequest;
import sk.evlenex.sellevia.rest.rp.NewRpRequest;
import sk.evlenex.sellevia.rest.rp.RemoveArchivRequest;
import sk.evlenex.sellevia.rest.rp.RpFromNewUserRequest;
import sk.evlenex.sellevia.rest.rp.SendRpRequest;
import sk.evlenex.sellevia.roomcore.common.LostFocusable;
import sk.evlenex.sellevia.view.SmilesPagerAdapter;
import sk.sellevia.R;
import sk.sellevia.databinding.RpCurrentAttachBarBinding;
import sk.sellevia.databinding.RpCurrentBinding;
import sk.sellevia.databinding.RpReportBinding;
import sk.sellevia.databinding.SmilesPopupBinding;

/**
 * One conversation: its messages, and for a writable conversation the text, smiles and up to three
 * photos to send; the opponent's typing and reading come by long poll. Opened as a page of the
 * first messages from a new sender, it shows the report bar the parent pager handles; opened from
 * the archive, it offers to delete the archived dialog or to write anew.
 */
public class RpCurrentFragment extends BaseFragment implements LostFocusable {

    /** The keys BundleArgs.RpCurrentArgs writes too, and the conversation's type (Conversations when absent). */
    private static final String BUNDLE_TYPE = "BUNDLE_TYPE";
    private static final String BUNDLE_ID_OPPONENT = "BUNDLE_OPONNENT_ID";
    private static final String BUNDLE_USER = "BUNDLE_USERDATA";
    private static final String BUNDLE_SEARCH = "BUNDLE_SEARCH_WORD";
    private static final String BUNDLE_SEND_TIME = "BUNDLE_ARCHIVE_SENDTIME";
    private static final String BUNDLE_ADD_TO_CONTACTLIST = "BUNDLE_ADD_TO_CONTACTLIST";
    /**
     * Stored as true only when the user may send photos; when the key is absent, onCreateView
     * enables the attach button by default.
     */
    private static final String BUNDLE_PHOTOS_ALLOWED = "BUNDLE_RP_PHOTOS_LIMIT";
    private static final String BUNDLE_TEXT = "BUNDLE_TEXT";
    private static final String BUNDLE_IN_PAGER = "BUNDLE_IN_PAGER";
    /**
     * Path of the camera output file, kept in the saved state so the camera result can still be
     * matched after the fragment is recreated.
     */
    private static final String STATE_PHOTO_PATH = "STATE_PHOTO_PATH";

    /**
     * These request codes tell the camera result from the gallery result in onActivityResult.
     */
    private static final int REQUEST_TAKE_PHOTO = 4501;
    private static final int REQUEST_PICK_PHOTOS = 4502;
    /**
     * addPhoto refuses photos beyond this limit, and the attach bar has exactly three slots, which
     * showAttachedPhotos indexes up to this count.
     */
    private static final int MAX_PHOTOS = 3;
    /** A typing notice is sent at most this often, and the opponent's one shows this long. */
    private static final long TYPING_MS = 5000;
    /**
     * Only page 1 of this size is requested for the archive; no further pages are fetched.
     */
    private static final int ARCHIVE_PAGE_SIZE = 100;

    /**
     * mBinding is null between onDestroyView and the next onCreateView; callbacks that may arrive
     * late check it before touching views.
     */
    private RpCurrentBinding mBinding;
    private RpCurrentAttachBarBinding mAttachBar;
    private SmilesPopupBinding mSmiles;
    /**
     * The adapter owns the message list. The fragment edits adapter.messages directly and then
     * calls notifyDataSetChanged, which rebuilds the rows.
     */
    private final MessagesAdapter mAdapter = new MessagesAdapter();
    /**
     * Photos waiting to be sent, at most MAX_PHOTOS; they are cleared by the trash button and
     * after a photo send.
     */
    private final ArrayList<PhotoFile> mPhotos = new ArrayList<>();
    /**
     * Not final: once unsubscribed in onStop, a CompositeSubscription unsubscribes anything added
     * later at once, so onStart replaces it.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Main-thread handler used only for the opponent-typing timeout; onPause drops its pending
     * callbacks.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SmiliesHelper mSmiliesHelper;

    private ConversationType mType;
    private int mIdOpponent;
    private UserFull mUser;
    /**
     * Highest message id the opponent has read; the status row shows my last message as read when
     * its id is at most this value.
     */
    private long mLastReadMessageId;
    /**
     * Drives the typing status row in MessagesAdapter. It is set from the loaded context and from
     * long-poll typing notices, and cleared by a new message or by mTypingEnd.
     */
    private boolean mOpponentTyping;
    /**
     * Time in milliseconds of the last typing notice sent; it starts at 0, so the first keystroke
     * always sends a notice.
     */
    private long mLastTypingSent;
    private String mTakenPhotoPath;
    private boolean mDownloadingRpPhotoAfterOnResume;
    /**
     * Full-size photo URLs of the last long-pressed photo message; onResume downloads them once
     * mDownloadingRpPhotoAfterOnResume is set.
     */
    private ArrayList<String> mPhotosToSave;

    /**
     * Reads mIdOpponent each time it is asked, so the pinger sees the id even after showHeader
     * changes it.
     */
    private final PingParamSupplier<Integer> mOpponentSupplier = () -> mIdOpponent;

    /**
     * Basic arguments: the type, the opponent id, and an optional draft text put into the input on
     * first creation.
     */
    public static Bundle newArgs(ConversationType type, int idOpponent, String text) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_TYPE, type);
        args.putInt(BUNDLE_ID_OPPONENT, idOpponent);
        args.putString(BUNDLE_TEXT, text);
        return args;
    }

    /**
     * @param addToContactList the conversation joins my conversations (a reply to a new sender)
     */
    public static Bundle newArgs(UserFull user, ConversationType type, boolean addToContactList) {
        // Takes the opponent id from the user passed in, so the two always match.
        Bundle args = newArgs(type, user.getIdUser(), null);
        args.putSerializable(BUNDLE_USER, user);
        args.putBoolean(BUNDLE_ADD_TO_CONTACTLIST, addToContactList);
        // Boolean.TRUE.equals turns a null or false value into false, which disables the attach
        // button.
        args.putBoolean(BUNDLE_PHOTOS_ALLOWED, Boolean.TRUE.equals(user.getCanSendPhotos()));
        return args;
    }

    /**
     * @param inPager a page of the first messages from new senders, whose parent handles the
     *                report bar (RpReportActionsListener)
     */
    public static Bundle newArgs(UserFull user, boolean inPager, ConversationType type) {
        // addToContactList is always false on this path.
        Bundle args = newArgs(user, type, false);
        args.putBoolean(BUNDLE_IN_PAGER, inPager);
        return args;
    }

    /**
     * @param search   text searched in the archive; the dialog scrolls to its first occurrence
     * @param sendTime archived dialog's time, 0 for the latest
     */
    public static Bundle newArgs(UserFull user, String search, ConversationType type, long sendTime, boolean addToContactList) {
        Bundle args = newArgs(user, type, addToContactList);
        args.putString(BUNDLE_SEARCH, search);
        args.putLong(BUNDLE_SEND_TIME, sendTime);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing type falls back to Conversations, which makes the conversation writable and
        // loads it through getRpContext.
        mType = (ConversationType) getArguments().getSerializable(BUNDLE_TYPE);
        if (mType == null) {
            mType = ConversationType.Conversations;
        }
        // getInt yields 0 when the key is absent; showHeader later replaces the id with the user's
        // own id once a user is known.
        mIdOpponent = getArguments().getInt(BUNDLE_ID_OPPONENT);
        mUser = (UserFull) getArguments().getSerializable(BUNDLE_USER);
        mSmiliesHelper = new SmiliesHelper(getActivity());
        if (savedInstanceState != null) {
            // Restores the camera file path, so a photo taken while the fragment was recreated is
            // still attached in onActivityResult.
            mTakenPhotoPath = savedInstanceState.getString(STATE_PHOTO_PATH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = RpCurrentBinding.inflate(inflater, container, false);
        mBinding.rpList.setAdapter(mAdapter);
        mBinding.rpList.setEmptyView(mBinding.empty);
        mBinding.rpCurrentBack.setOnClickListener(v -> getActivity().onBackPressed());
        showHeader();

        // Archive and FromNew conversations are read-only, so only the other types show the write
        // panel.
        boolean writable = mType != ConversationType.Archive && mType != ConversationType.FromNew;
        mBinding.rpWritePanel.setVisibility(writable ? View.VISIBLE : View.GONE);
        mBinding.rpArchivBar.setVisibility(mType == ConversationType.Archive ? View.VISIBLE : View.GONE);
        // The report bar exists only for a FromNew page inside the pager; the parent fragment must
        // implement RpReportActionsListener here, or the cast throws ClassCastException.
        if (mType == ConversationType.FromNew && getArguments().getBoolean(BUNDLE_IN_PAGER)) {
            RpReportBinding report = RpReportBinding.inflate(inflater, mBinding.bottomRow, false);
            // Adding at index 0 makes the view the first child of bottomRow; the attach bar, added
            // at 0 later, ends up before it.
            mBinding.bottomRow.addView(report.getRoot(), 0);
            RpReportActionsListener listener = (RpReportActionsListener) getParentFragment();
            report.rpReportButtonWrapper.setOnClickListener(listener::reportUser);
            report.rpDeleteButtonWrapper.setOnClickListener(listener::removeUser);
        }
        mBinding.rpDelArchive.setOnClickListener(v -> removeArchive());
        // Writing from the archive opens a new Conversations fragment for the same user and adds
        // that user to the contact list.
        mBinding.rpWriteNew.setOnClickListener(v -> {
            RpCurrentFragment fragment = new RpCurrentFragment();
            fragment.setArguments(newArgs(mUser, ConversationType.Conversations, true));
            Util.switchToFragment(getParentFragmentManager(), fragment);
        });

        // The attach bar starts hidden. The attach button opens it, and so does showAttachedPhotos
        // once photos exist; togglePanel, send and back hide it again.
        mAttachBar = RpCurrentAttachBarBinding.inflate(inflater, mBinding.bottomRow, false);
        mAttachBar.getRoot().setVisibility(View.GONE);
        mBinding.bottomRow.addView(mAttachBar.getRoot(), 0);
        mAttachBar.rpTakePhoto.setOnClickListener(v -> {
            // Without the camera permission, the request goes through PermissionsUtil with the
            // CAMERA_TAKE_PHOTO_RP code instead of opening the camera.
            if (PermissionsUtil.verifyPermissions(getActivity(), Manifest.permission.CAMERA)) {
                runTakePhoto();
            } else {
                PermissionsUtil.askForPermission(getActivity(), new String[]{Manifest.permission.CAMERA}, PermissionsUtil.CAMERA_TAKE_PHOTO_RP);
            }
        });
        mAttachBar.rpFromGallery.setOnClickListener(v -> {
            // EXTRA_ALLOW_MULTIPLE lets the picker return several images, which onActivityResult
            // reads from the clip data.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(intent, REQUEST_PICK_PHOTOS);
        });
        mAttachBar.rpPicTrash.setOnClickListener(v -> {
            mPhotos.clear();
            showAttachedPhotos();
        });
        mBinding.rpAttachPhoto.setOnClickListener(v -> togglePanel(mAttachBar.getRoot()));

        // attachToRoot is true here, so the smiles popup goes into smilesSpace directly, unlike
        // the bars added to bottomRow by hand.
        mSmiles = SmilesPopupBinding.inflate(inflater, mBinding.smilesSpace, true);
        SmilesPagerAdapter smiles = new SmilesPagerAdapter((AppCompatActivity) getActivity(), mSmiliesHelper);
        // A chosen smile symbol is inserted at the cursor rather than appended at the end.
        smiles.setOnSmileClickListener(symbol -> mBinding.rpNewText.getText().insert(mBinding.rpNewText.getSelectionStart(), symbol));
        mSmiles.rpSmilesPager.setAdapter(smiles);
        mBinding.smilesSpace.setVisibility(View.GONE);
        mBinding.rpSmileButton.setOnClickListener(v -> togglePanel(mBinding.smilesSpace));

        mBinding.rpSend.setOnClickListener(v -> send());
        mBinding.rpNewText.addTextChangedListener(mTypingWatcher);
        // When BUNDLE_TEXT is absent or null, as the user-based factories store it, the SHARE_TEXT
        // argument is used instead.
        String text = getArguments().getString(BUNDLE_TEXT, getArguments().getString("SHARE_TEXT"));
        // Applied only on first creation, so a recreated view does not put the draft back over the
        // text being edited.
        if (text != null && savedInstanceState == null) {
            mBinding.rpNewText.setText(text);
        }
        ArrayList<String> shared = getArguments().getStringArrayList("SHARE_URI");
        // Shared photo paths are taken once: the key is removed from the arguments, so a recreated
        // view does not attach them again. addPhoto keeps only the first three that have a file
        // extension.
        if (getArguments().getBoolean("SHARE_RP") && shared != null) {
            getArguments().remove("SHARE_URI");
            for (String path : shared) {
                addPhoto(new PhotoFile(path));
            }
        }
        showAttachedPhotos();
        // Enabled by default when the key is absent; for Conversations the loaded context later
        // overrides this with rpAttachment.
        mBinding.rpAttachPhoto.setEnabled(getArguments().getBoolean(BUNDLE_PHOTOS_ALLOWED, true));

        // A long press offers sharing. Only message rows qualify; day dividers and status rows
        // return false, so the press is not consumed.
        mBinding.rpList.setOnItemLongClickListener((parent, view, position, id) -> {
            Object row = mAdapter.getItem(position);
            if (!(row instanceof RpData)) {
                return false;
            }
            RpData message = (RpData) row;
            if (view instanceof sk.evlenex.sellevia.view.ChatBubbleView) {
                ((sk.evlenex.sellevia.view.ChatBubbleView) view).ignoreLinkClick();
            }
            ShareRpContentDialog dialog;
            // Photo messages pass their full-size URLs, which are collected into mPhotosToSave for
            // a later download on resume; other messages pass their text.
            if (message.hasPhotos()) {
                mPhotosToSave = new ArrayList<>();
                for (RpPhoto photo : message.getPhotos()) {
                    if (photo.getFull() != null) {
                        mPhotosToSave.add(photo.getFull());
                    }
                }
                dialog = ShareRpContentDialog.newInstance(mPhotosToSave, 2);
            } else {
                dialog = ShareRpContentDialog.newInstance(message.getText(), 1);
            }
            dialog.show(getChildFragmentManager(), ShareRpContentDialog.class.getName());
            return true;
        });
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The contact-list call runs on each view creation, and its result is ignored apart from
        // logging errors.
        if (getArguments().getBoolean(BUNDLE_ADD_TO_CONTACTLIST)) {
            mSubscriptions.add(App.getSelleviaService(getActivity()).addToContactList(mIdOpponent, new IgnoringObserver<>()));
        }
        load();
    }

    private void load() {
        mBinding.progressChat.setVisibility(View.VISIBLE);
        switch (mType) {
            case Archive:
                mSubscriptions.add(App.getSelleviaService(getActivity()).getArchivDialog(new PagerData(1, ARCHIVE_PAGE_SIZE),
                        mIdOpponent, getArguments().getLong(BUNDLE_SEND_TIME), null, null, 0, new LoadListener<ArchivDialogRequest.Result, ArchivDialogRequest.ResultData>() {
                            @Override
                            void loaded(ArchivDialogRequest.ResultData data) {
                                // A non-empty noPlusText becomes the empty view's text and no
                                // messages are shown, so that text stays visible in place of the
                                // list.
                                if (!Util.isEmpty(data.archivDialog.noPlusText)) {
                                    mBinding.empty.setText(data.archivDialog.noPlusText);
                                    return;
                                }
                                mBinding.empty.setText(data.archivDialog.emptyText);
                                showMessages(data.archivDialog.user, data.archivDialog.messages, null);
                            }
                        }));
                break;
            case FromNew:
                mSubscriptions.add(App.getSelleviaService(getActivity()).getRpFromNew(mIdOpponent, null, 0, false,
                        new LoadListener<RpFromNewUserRequest.Result, RpFromNewUserRequest.ResultData>() {
                            @Override
                            void loaded(RpFromNewUserRequest.ResultData data) {
                                showMessages(data.rpFromNewUser.user, data.rpFromNewUser.messages, null);
                            }
                        }));
                break;
            default:
                // The second argument is true only when no user came with the arguments.
                mSubscriptions.add(App.getSelleviaService(getActivity()).getRpContext(mIdOpponent, mUser == null, null, 0, false,
                        new LoadListener<ContextRpRequest.Result, ContextRpRequest.ResultData>() {
                            @Override
                            void loaded(ContextRpRequest.ResultData data) {
                                if (data.smileySkin != null) {
                                    mSmiliesHelper.setSmileSkin(data.smileySkin.id);
                                }
                                // lastReadMessageId may be null; the previous value is kept then,
                                // which is 0 on a fresh fragment.
                                if (data.context.lastReadMessageId != null) {
                                    mLastReadMessageId = data.context.lastReadMessageId;
                                }
                                mOpponentTyping = data.context.rpTyping;
                                // The loaded context decides whether photos can be attached,
                                // overriding the default set from the arguments.
                                mBinding.rpAttachPhoto.setEnabled(data.context.rpAttachment);
                                // The header user comes from userFull, else from newRp, else stays
                                // as it was; context messages and any newRp messages are merged
                                // into one sorted list.
                                showMessages(data.userFull != null ? data.userFull : data.newRp == null ? null : data.newRp.user,
                                        data.context.messages, data.newRp == null ? null : data.newRp.messages);
                            }
                        }));
                break;
        }
    }

    /**
     * Rebuilds the list from scratch: the loaded messages, the new ones, and this opponent's
     * temporary messages held by UploadTaskService, deduplicated and sorted by addMessages. With a
     * search word, it selects the first message whose text contains it, ignoring case; otherwise
     * it selects the last row.
     */
    private void showMessages(UserFull user, List<RpData> messages, List<RpData> newMessages) {
        if (user != null) {
            mUser = user;
            showHeader();
        }
        mAdapter.messages.clear();
        addMessages(messages);
        addMessages(newMessages);
        // Temporary messages keep a photo send visible when the view is rebuilt during its upload.
        addMessages(UploadTaskService.getInstance().getTemporaryMessages(mIdOpponent));
        String search = getArguments().getString(BUNDLE_SEARCH);
        if (!Util.isEmpty(search)) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                Object row = mAdapter.getItem(i);
                // Both sides are lowercased, so searching "hello" matches "Hello"; rows are
                // scanned from the top, so the earliest match wins.
                if (row instanceof RpData && ((RpData) row).getText().toLowerCase().contains(search.toLowerCase())) {
                    mBinding.rpList.setSelection(i);
                    return;
                }
            }
        }
        // Without a match or a search word, the last row is selected, which is the status row when
        // there is one, so the newest message is in view.
        mBinding.rpList.setSelection(mAdapter.getCount() - 1);
    }

    /**
     * Adds the messages not shown yet, in time order.
     */
    private void addMessages(List<RpData> messages) {
        // Each incoming message is compared through isDuplicate with every message already in the
        // list, including those added earlier from the same batch. So n incoming messages against
        // m shown ones cost about n times m checks.
        if (messages != null) {
            for (RpData message : messages) {
                boolean known = false;
                for (RpData shown : mAdapter.messages) {
                    known |= shown.isDuplicate(message);
                }
                if (!known) {
                    mAdapter.messages.add(message);
                }
            }
            // Collections.sort uses RpData's own ordering, and the adapter places its day dividers
            // by walking this order.
            Collections.sort(mAdapter.messages);
        }
        // Called even for a null list, so the rows and the status row are still rebuilt.
        mAdapter.notifyDataSetChanged();
    }

    private void showHeader() {
        if (mUser == null) {
            return;
        }
        // Resets the opponent id from the user, so later requests and the ping parameter target
        // this user.
        mIdOpponent = mUser.getIdUser();
        mBinding.abProfileTitle.setText(mUser.getNick());
        StringBuilder info = new StringBuilder();
        // Builds text such as "28, Bratislava", or just one part when the age is 0 or the city is
        // empty.
        if (mUser.getAge() > 0) {
            info.append(mUser.getAge());
        }
        if (!Util.isEmpty(mUser.getCity())) {
            info.append(info.length() > 0 ? ", " : "").append(mUser.getCity());
        }
        mBinding.abProfileInfo.setText(info);
        mBinding.userStatusIcon.setVisibility(mUser.getOnlineStatus() > 0 ? View.VISIBLE : View.GONE);
        // The default avatar for the user's sex is the placeholder while the small photo loads,
        // and the image itself when no valid small photo exists.
        int avatar = Util.getDefaultAvatarResource(mUser.getSex(), 0);
        if (PhotoUtil.isValid(mUser.getPhoto(), Photo.Size.Small)) {
            PicassoUtils.with(getActivity()).load(mUser.getPhoto().getLinks().getS()).placeholder(avatar).into(mBinding.abHeaderProfile);
        } else {
            mBinding.abHeaderProfile.setImageResource(avatar);
        }
    }

    private void send() {
        // The text is trimmed, so input of only whitespace counts as empty.
        String text = mBinding.rpNewText.getText().toString().trim();
        if (text.isEmpty() && mPhotos.isEmpty()) {
            Util.makeCrouton(getActivity(), R.string.rp_send_empty, Style.INFO).show();
            return;
        }
        // A text-only message goes through sendRp, and the send button stays disabled until
        // SendListener re-enables it.
        if (mPhotos.isEmpty()) {
            mBinding.rpSend.setEnabled(false);
            mSubscriptions.add(App.getSelleviaService(getActivity()).sendRp(mIdOpponent, text, new SendListener(text)));
        } else {
            // Photos go up in the background; the message shows at once and is replaced by the
            // stored one when the upload's result arrives (mUploadReceiver).
            ArrayList<RpPhoto> photos = new ArrayList<>();
            long contentLength = 0;
            for (PhotoFile photo : mPhotos) {
                // The temporary message's photos carry only the local file URI; their server-side
                // fields stay null until the stored message replaces it.
                photos.add(new RpPhoto(null, null, null, Uri.fromFile(new File(photo.getPath()))));
                contentLength += photo.getFileContentLength();
            }
            // mUploadReceiver later finds this message by the unique temporary id. The time is in
            // seconds, to match the adapter's multiplication by 1000.
            RpData temporary = new RpData(UploadTaskService.getInstance().getUniqueTemporaryId(), text,
                    System.currentTimeMillis() / 1000, mSmiliesHelper.getSmileSkin(), RpData.RECEIVED_ME, photos);
            // A copy of mPhotos is handed over because the list is cleared right after.
            App.getSelleviaService(getActivity()).sendRpAndUploadPhotosBroadcast(mIdOpponent, text, temporary,
                    new ArrayList<>(mPhotos), (int) contentLength);
            mPhotos.clear();
            showAttachedPhotos();
            mAttachBar.getRoot().setVisibility(View.GONE);
            addMessages(Collections.singletonList(temporary));
            mBinding.rpList.setSelection(mAdapter.getCount() - 1);
            mBinding.rpNewText.setText("");
        }
        // Marks the conversation list as changed for text and photo sends alike, before the server
        // has answered.
        App.getGlobalCache(getActivity()).setLastChangeInRPConversations(System.currentTimeMillis());
    }

    private void removeArchive() {
        mSubscriptions.add(App.getSelleviaService(getActivity()).removeFromArchivList(mIdOpponent, new RestObserver<RemoveArchivRequest.Result>() {
            @Override
            public void onError(Throwable e) {
                Util.showNetworkError(getBaseActivity(), e);
            }

            @Override
            public void onNext(RemoveArchivRequest.Result result) {
                // Stops when Util.logOfIfNeeded returns true or the fragment no longer has its
                // activity.
                if (Util.logOfIfNeeded(result, getBaseActivity()) || getBaseActivity() == null) {
                    return;
                }
                if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {
                    Util.makeCrouton(getActivity(), R.string.msg_error_archive_deleted, Style.ALERT).show();
                    return;
                }
                // The archive list drops the dialog too.
                Message message = SL.get(GlobalHandlerService.class).obtainMessage(R.id.rp_conversations_refresh, mIdOpponent, 0);
                SL.get(GlobalHandlerService.class).sendMessage(message);
                App.getGlobalCache(getActivity()).setLastChangeInRPArchive(System.currentTimeMillis());
                // After a successful delete, the fragment leaves the back stack.
                getParentFragmentManager().popBackStack();
            }
        }));
    }

    /**
     * Opening one panel closes the other first, so the smiles and the attach bar never show
     * together; a second tap on the same button closes the panel. Opening also hides the keyboard.
     */
    private void togglePanel(View panel) {
        boolean show = panel.getVisibility() != View.VISIBLE;
        mBinding.smilesSpace.setVisibility(View.GONE);
        mAttachBar.getRoot().setVisibility(View.GONE);
        panel.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            Util.hideKeyboard(getActivity(), mBinding.rpNewText);
        }
    }

    private void addPhoto(PhotoFile photo) {
        // Files without an extension are dropped, as is anything beyond the third photo; picking
        // five valid images attaches the first three.
        if (mPhotos.size() < MAX_PHOTOS && photo.getFileExtension() != null) {
            mPhotos.add(photo);
        }
    }

    private void showAttachedPhotos() {
        // The slot arrays line up with mPhotos: photo i fills slot i, and unused slots are hidden.
        View[] slots = {mAttachBar.rpImg1.getRoot(), mAttachBar.rpImg2.getRoot(), mAttachBar.rpImg3.getRoot()};
        ImageView[] images = {mAttachBar.rpImg1.rpImage, mAttachBar.rpImg2.rpImage, mAttachBar.rpImg3.rpImage};
        for (int i = 0; i < MAX_PHOTOS; i++) {
            slots[i].setVisibility(i < mPhotos.size() ? View.VISIBLE : View.GONE);
            if (i < mPhotos.size()) {
                PicassoUtils.with(getActivity()).load(new File(mPhotos.get(i).getPath())).fit().centerCrop().into(images[i]);
            }
        }
        mAttachBar.rpImg1.rpImageProgressbar.setVisibility(View.GONE);
        mAttachBar.rpImg2.rpImageProgressbar.setVisibility(View.GONE);
        mAttachBar.rpImg3.rpImageProgressbar.setVisibility(View.GONE);
        mAttachBar.rpImages.setVisibility(mPhotos.isEmpty() ? View.GONE : View.VISIBLE);
        mAttachBar.rpPicTrash.setVisibility(mPhotos.isEmpty() ? View.GONE : View.VISIBLE);
        // Shows a count such as "2/3", and shows the limit notice only when all three slots are
        // full.
        mAttachBar.rpPhotoLimit.setText(mPhotos.size() + "/" + MAX_PHOTOS);
        mAttachBar.rpAttachLimit.setVisibility(mPhotos.size() >= MAX_PHOTOS ? View.VISIBLE : View.GONE);
        // Having photos forces the attach bar open; an empty list leaves its visibility as it was.
        if (!mPhotos.isEmpty()) {
            mAttachBar.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the camera; PermissionsHandler calls it again once the camera is allowed.
     */
    public void runTakePhoto() {
        try {
            // The file name carries the current time, so each capture gets a new temporary file.
            File file = Util.createTmpRpImageFile(getActivity(), "rp_photo" + System.currentTimeMillis());
            mTakenPhotoPath = file.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes into a FileProvider URI, and the flag grants it write access;
            // the authority must match the provider declared for the app.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "sk.evlenex.sellevia.provider", file));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (IOException e) {
            LogManager.e("Failed to create a photo file", e);
            Util.makeCrouton(getActivity(), R.string.photo_tmp_error, Style.ALERT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing, and photos already attached stay.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The camera result carries no image here; the photo is read from the path saved before
        // the camera was launched.
        if (requestCode == REQUEST_TAKE_PHOTO && mTakenPhotoPath != null) {
            addPhoto(new PhotoFile(mTakenPhotoPath));
        } else if (requestCode == REQUEST_PICK_PHOTOS && data != null) {
            List<Uri> uris = new ArrayList<>();
            // Several picked images arrive as ClipData, and a single image as the data URI.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                try {
                    // Each URI is resolved to a file path first; a failure skips just that image.
                    addPhoto(new PhotoFile(PhotoUtil.getFilePathFromUri(uri, getActivity())));
                } catch (IOException e) {
                    LogManager.e("Failed to read a picked photo", e);
                }
            }
        }
        // The result may arrive before the view exists; the photos stay in mPhotos, and
        // onCreateView shows them when the view is built.
        if (mBinding != null) {
            showAttachedPhotos();
        }
    }

    /**
     * Set when saving photos to the device was allowed; the photos long-pressed last are saved on
     * the next resume.
     */
    public void setDownloadingRpPhotoAfterOnResume(boolean downloading) {
        mDownloadingRpPhotoAfterOnResume = downloading;
    }

    /**
     * Scans from the newest end; it returns null when the loaded list holds no message from the
     * opponent.
     */
    public RpData getLastOpponentMessage() {
        for (int i = mAdapter.messages.size() - 1; i >= 0; i--) {
            if (mAdapter.messages.get(i).getReceived() == RpData.RECEIVED_OPPONENT) {
                return mAdapter.messages.get(i);
            }
        }
        return null;
    }

    /**
     * @return true when an open panel (smiles, photos) was closed instead
     */
    public boolean onBackPressed() {
        if (mBinding != null && (mBinding.smilesSpace.getVisibility() == View.VISIBLE
                || mAttachBar.getRoot().getVisibility() == View.VISIBLE)) {
            // Both panels are hidden together, even when only one of them was open.
            mBinding.smilesSpace.setVisibility(View.GONE);
            mAttachBar.getRoot().setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void lostInputFocus() {
        if (mBinding != null) {
            mBinding.rpNewText.clearFocus();
            Util.hideKeyboard(getActivity(), mBinding.rpNewText);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop leaves the composite unsubscribed and unusable, so each start after a stop gets a
        // fresh one.
        if (mSubscriptions.isUnsubscribed()) {
            mSubscriptions = new CompositeSubscription();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receivers are registered only while resumed, so long-poll and upload broadcasts sent
        // while paused never reach this fragment.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLongPollReceiver, new IntentFilter("BROADCAST_LONGPOLL"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mUploadReceiver, new IntentFilter("BROADCAST_UPLOAD"));
        // The opponent id joins the pinger's parameters only when the host activity implements
        // PingerOwner.
        if (getActivity() instanceof PingerOwner) {
            ((PingerOwner) getActivity()).getPingerController().addPingParam(mOpponentSupplier, PingParamSupplier.OPPONENT_ID);
        }
        // The saved-photo download runs once, because the flag is cleared before it starts.
        if (mDownloadingRpPhotoAfterOnResume && mPhotosToSave != null) {
            mDownloadingRpPhotoAfterOnResume = false;
            Util.runDownloadingImages(getChildFragmentManager(), mPhotosToSave, "foto_rp_");
        }
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mLongPollReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUploadReceiver);
        if (getActivity() instanceof PingerOwner) {
            ((PingerOwner) getActivity()).getPingerController().removePingParam(mOpponentSupplier, PingParamSupplier.OPPONENT_ID);
        }
        // Drops a pending typing timeout and runs it at once, so the typing row is gone while
        // paused.
        mHandler.removeCallbacksAndMessages(null);
        mTypingEnd.run();
        super.onPause();
    }

    @Override
    public void onStop() {
        // Cancels every pending request, so their observers are not called after stop.
        mSubscriptions.unsubscribe();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PHOTO_PATH, mTakenPhotoPath);
    }

    @Override
    public void onDestroyView() {
        mBinding = null;
        super.onDestroyView();
    }

    @Override
    protected boolean rpMenuItemEnabled() {
        return false;
    }

    private final TextWatcher mTypingWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            long now = System.currentTimeMillis();
            // At most one typing notice is sent per TYPING_MS, and only while resumed with
            // non-empty text. For example, keystrokes at 0 s, 3 s and 6 s send notices at 0 s and
            // 6 s.
            if (s.length() > 0 && isResumed() && now - mLastTypingSent > TYPING_MS) {
                mLastTypingSent = now;
                mSubscriptions.add(App.getSelleviaService(getActivity()).postRpTyping(mIdOpponent, new IgnoringObserver<SimpleResult>()));
            }
        }
    };

    private final LongPollHelper.LongPollBroadcastReceiver mLongPollReceiver = new LongPollHelper.LongPollBroadcastReceiver() {
        @Override
        public void onNewMessage(LongPollRequest.NewRpData data) {
            // Ignores messages from other senders, archive views, and a missing view. New messages
            // are fetched from the service rather than taken from the broadcast.
            if (data.idSender != mIdOpponent || mType == ConversationType.Archive || mBinding == null) {
                return;
            }
            // A new message ends the opponent's typing state; the adapter refresh in addMessages
            // then drops the typing row.
            mOpponentTyping = false;
            mSubscriptions.add(App.getSelleviaService(getActivity()).getNewRp(mIdOpponent, "rp", new RestObserver<NewRpRequest.Result>() {
                @Override
                public void onError(Throwable e) {
                    LogManager.e("Failed to get new messages", e);
                }

                @Override
                public void onNext(NewRpRequest.Result result) {
                    if (mBinding != null && result.data != null && result.data.modules.newRp != null) {
                        // New messages merge through addMessages, so those already shown are not
                        // added twice.
                        addMessages(result.data.modules.newRp.messages);
                        mBinding.rpList.setSelection(mAdapter.getCount() - 1);
                    }
                }
            }));
        }

        @Override
        public void onStartTyping(long idSender) {
            if (idSender == mIdOpponent && mBinding != null) {
                mOpponentTyping = true;
                mAdapter.notifyDataSetChanged();
                // Each notice restarts the timer, so the typing row stays while notices keep
                // coming and disappears TYPING_MS after the last one.
                mHandler.removeCallbacks(mTypingEnd);
                mHandler.postDelayed(mTypingEnd, TYPING_MS);
            }
        }

        @Override
        public void onRead(LongPollRequest.NotifyReadData data) {
            if (data.idSender == mIdOpponent && data.readMessages != null) {
                // Only the highest read id is kept, and lower ids never move it back; for example,
                // reads of 40 and 42 arriving after 45 leave 45.
                for (Long id : data.readMessages) {
                    mLastReadMessageId = Math.max(mLastReadMessageId, id);
                }
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onRpAttachmentAllowed(long allowed) {
            // The broadcast value is compared with the opponent id, and a match enables the attach
            // button.
            if (allowed == mIdOpponent && mBinding != null) {
                mBinding.rpAttachPhoto.setEnabled(true);
            }
        }
    };

    /**
     * Clears the opponent's typing state and rebuilds the rows; the handler runs it after
     * TYPING_MS, and onPause runs it directly.
     */
    private final Runnable mTypingEnd = () -> {
        mOpponentTyping = false;
        mAdapter.notifyDataSetChanged();
    };

    /**
     * Result of a photo message (type 3) or its failure (type 2), by the temporary message's id.
     */
    private final BroadcastReceiver mUploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("BROADCAST_UPLOAD_EXTRA_TYPE", 0);
            long id = intent.getLongExtra("BROADCAST_UPLOAD_EXTRA_ID", 0);
            // Only error and success results are handled, and only while the view exists.
            if ((type != AppConstants.BROADCAST_UPLOAD_TYPES.ERROR && type != AppConstants.BROADCAST_UPLOAD_TYPES.SUCCESS) || mBinding == null) {
                return;
            }
            RpData temporary = null;
            // If several messages had the same id, the loop would keep the last one; an id that is
            // not found leaves the list unchanged.
            for (RpData message : mAdapter.messages) {
                if (message.getIdMessage() == id) {
                    temporary = message;
                }
            }
            if (temporary == null) {
                return;
            }
            // The temporary message is removed either way: on success, sent adds the stored
            // message, and on failure the user sees an error and the temporary message is gone.
            mAdapter.messages.remove(temporary);
            Object result = intent.getSerializableExtra("BROADCAST_UPLOAD_EXTRA_DATA");
            if (type == AppConstants.BROADCAST_UPLOAD_TYPES.SUCCESS && result instanceof SendRpRequest.Result) {
                sent((SendRpRequest.Result) result, temporary.getText());
            } else {
                Util.makeCrouton(getActivity(), R.string.msg_error_rp_not_send, Style.ALERT).show();
            }
            mAdapter.notifyDataSetChanged();
        }
    };

    private void sent(SendRpRequest.Result result, String text) {
        // Missing data, missing modules or a missing sendRp all count as failure, and so does any
        // errors object.
        SendRpRequest.SendRpResult sent = result.data == null || result.data.modules == null ? null : result.data.modules.sendRp;
        if (sent == null || sent.errors != null) {
            // Shows the server's error text when it gives one, and the generic not-sent message
            // otherwise.
            Util.makeCrouton(getActivity(), sent != null && sent.errors.text != null ? sent.errors.text
                    : getString(R.string.msg_error_rp_not_send), Style.ALERT).show();
            return;
        }
        // The shown message uses the server's id, time and text, falling back to the typed text
        // when the server sends none; addMessages skips it if isDuplicate matches a message
        // already shown.
        addMessages(Collections.singletonList(new RpData(sent.idMessage, sent.text != null ? sent.text : text,
                sent.sendTime, mSmiliesHelper.getSmileSkin(), RpData.RECEIVED_ME, sent.photos)));
        mBinding.rpList.setSelection(mAdapter.getCount() - 1);
    }

    /**
     * Keeps the sent text, so sent can fall back to it when the response carries none.
     */
    private final class SendListener extends RestObserver<SendRpRequest.Result> {
        private final String text;

        SendListener(String text) {
            this.text = text;
        }

        @Override
        public void onError(Throwable e) {
            // The send button is re-enabled and the error shown only while the view exists; an
            // error that arrives after onDestroyView is dropped.
            if (mBinding != null) {
                mBinding.rpSend.setEnabled(true);
                Util.showNetworkError(getBaseActivity(), e);
            }
        }

        @Override
        public void onNext(SendRpRequest.Result result) {
            if (mBinding == null || Util.logOfIfNeeded(result, getBaseActivity())) {
                return;
            }
            mBinding.rpSend.setEnabled(true);
            if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false)) {
                Util.makeCrouton(getActivity(), R.string.msg_error_rp_not_send, Style.ALERT).show();
                return;
            }
            // The input is cleared only after a successful response, so a failed send keeps the
            // typed text.
            mBinding.rpNewText.setText("");
            sent(result, text);
        }
    }

    /**
     * Shows the conversation from a loaded result, or the network error.
     */
    private abstract class LoadListener<R extends ModulesResult<T>, T> extends RestObserver<R> {
        /**
         * Receives result.data.modules, and only after the result has passed every check in
         * onNext.
         */
        abstract void loaded(T data);

        @Override
        public void onError(Throwable e) {
            if (mBinding != null) {
                mBinding.progressChat.setVisibility(View.GONE);
                Util.showNetworkError(getBaseActivity(), e);
            }
        }

        @Override
        public void onNext(R result) {
            if (mBinding == null || Util.logOfIfNeeded(result, getBaseActivity()) || getBaseActivity() == null) {
                return;
            }
            mBinding.progressChat.setVisibility(View.GONE);
            // A failed result, or one without data or modules, shows the load error instead of
            // calling loaded.
            if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false) || result.data == null || result.data.modules == null) {
                Util.makeCrouton(getActivity(), sk.sellevia.R.string.msg_error_cant_load_user, Style.ALERT).show();
                return;
            }
            loaded(result.data.modules);
        }
    }

    /**
     * Used for calls whose result is not needed: errors are logged and results are dropped.
     */
    private static final class IgnoringObserver<T> extends RestObserver<T> {
        @Override
        public void onError(Throwable e) {
            LogManager.e("Request failed", e);
        }

        @Override
        public void onNext(T t) {
        }
    }

    /**
     * Rows: a day divider before each day's first message, the messages, then a status row: the
     * opponent typing, or whether the opponent read my last message.
     */
    private final class MessagesAdapter extends BaseAdapter {
        /**
         * The status constants double as row objects: an Integer in rows is returned as its own
         * view type, so these values must index the layouts array in getView.
         */
        private static final int TYPE_DIVIDER = 0, TYPE_MY = 1, TYPE_OPPONENT = 2, TYPE_STATUS_MY = 3, TYPE_STATUS_OPPONENT = 4;
        final ArrayList<RpData> messages = new ArrayList<>();
        /**
         * Rows mix String day labels, RpData messages and Integer status types, and
         * getItemViewType tells them apart by class.
         */
        private final ArrayList<Object> rows = new ArrayList<>();
        /**
         * Formats use the device's default locale and time zone. Day strings are compared to place
         * dividers, so messages at 23:59 and 00:01 get a divider between them.
         */
        private final SimpleDateFormat day = new SimpleDateFormat("d. M. yyyy", Locale.getDefault());
        private final SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.getDefault());

        @Override
        public void notifyDataSetChanged() {
            rows.clear();
            String lastDay = null;
            for (RpData message : messages) {
                // The send time is in seconds, hence the multiplication by 1000 for Date.
                String messageDay = day.format(new Date(message.getSendTime() * 1000));
                if (!messageDay.equals(lastDay)) {
                    rows.add(messageDay);
                    lastDay = messageDay;
                }
                rows.add(message);
            }
            // The typing row takes precedence over the read status. The read status needs my
            // message last in the list and with an id above 0.
            if (mOpponentTyping) {
                rows.add(TYPE_STATUS_OPPONENT);
            } else if (!messages.isEmpty() && messages.get(messages.size() - 1).getReceived() == RpData.RECEIVED_ME
                    && messages.get(messages.size() - 1).getIdMessage() > 0) {
                rows.add(TYPE_STATUS_MY);
            }
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // The five view types match the five TYPE constants, so a recycled view always has the
            // layout of its row type.
            return 5;
        }

        @Override
        public int getItemViewType(int position) {
            Object row = rows.get(position);
            if (row instanceof String) {
                return TYPE_DIVIDER;
            } else if (row instanceof RpData) {
                return ((RpData) row).getReceived() == RpData.RECEIVED_ME ? TYPE_MY : TYPE_OPPONENT;
            }
            return (Integer) row;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            int type = getItemViewType(position);
            if (view == null) {
                // The layout order must follow the TYPE values 0 to 4.
                int[] layouts = {R.layout.item_rp_message_divider, R.layout.item_rp_message_my, R.layout.item_rp_message_oponnent,
                        R.layout.item_rp_status_my, R.layout.item_rp_status_oponnent};
                view = LayoutInflater.from(parent.getContext()).inflate(layouts[type], parent, false);
            }
            Object row = rows.get(position);
            if (type == TYPE_DIVIDER) {
                ((TextView) view).setText((String) row);
            } else if (type == TYPE_STATUS_OPPONENT) {
                ((TextView) view).setText(R.string.rp_is_typing);
            } else if (type == TYPE_STATUS_MY) {
                // The row shows read when the last message's id is at most the highest read id:
                // last id 120 with read id 125 shows read, and with read id 110 shows new.
                boolean read = messages.get(messages.size() - 1).getIdMessage() <= mLastReadMessageId;
                ((TextView) view).setText(read ? R.string.rp_status_read : R.string.rp_status_new);
            } else {
                bindMessage(view, (RpData) row);
            }
            return view;
        }

        private void bindMessage(View view, RpData message) {
            TextView text = view.findViewById(R.id.rp_message_text);
            ((sk.evlenex.sellevia.view.ChatBubbleView) text).setMessage(mSmiliesHelper.processText(message.getText()));
            text.setVisibility(message.getText().isEmpty() ? View.GONE : View.VISIBLE);
            ((TextView) view.findViewById(R.id.rp_message_time)).setText(time.format(new Date(message.getSendTime() * 1000)));
            List<RpPhoto> photos = message.hasPhotos() ? message.getPhotos() : Collections.emptyList();
            // One photo uses the large slot, two or three use the small slots, and more than three
            // show only the first three.
            int[] slots = photos.size() == 1 ? new int[]{R.id.rp_img_large} : new int[]{R.id.rp_img1, R.id.rp_img2, R.id.rp_img3};
            // All four slots are hidden first, because a recycled view may still show a previous
            // message's photos.
            for (int id : new int[]{R.id.rp_img_large, R.id.rp_img1, R.id.rp_img2, R.id.rp_img3}) {
                view.findViewById(id).setVisibility(View.GONE);
            }
            for (int i = 0; i < photos.size() && i < slots.length; i++) {
                View slot = view.findViewById(slots[i]);
                RpPhoto photo = photos.get(i);
                slot.setVisibility(View.VISIBLE);
                // The progress bar shows until the photo is uploaded.
                slot.findViewById(R.id.rp_image_progressbar).setVisibility(photo.isUploaded() ? View.GONE : View.VISIBLE);
                ImageView image = slot.findViewById(R.id.rp_image);
                // The server's small image is preferred; a photo without one loads from its
                // internal file path instead.
                if (photo.getSmall() != null) {
                    PicassoUtils.with(getActivity()).load(photo.getSmall()).into(image);
                } else if (photo.getInternalFilePath() != null) {
                    PicassoUtils.with(getActivity()).load(photo.getInternalFilePath()).fit().centerCrop().into(image);
                }
            }
            // The small-slot container shows only when there are two or more photos.
            view.findViewById(R.id.rp_images).setVisibility(photos.size() > 1 ? View.VISIBLE : View.GONE);
        }
    }
}
