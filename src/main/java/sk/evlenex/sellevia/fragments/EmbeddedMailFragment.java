/*
 * Hosts a web mail page in the shared web view fragment and mirrors the page's state into the
 * native action bar and options menu. The page exposes a webViewController object: the fragment
 * drives it by loading "javascript:" URLs, and the page answers through the methods registered
 * under the name "android" (jsSetTitle, jsAlert, jsHasPrevNextMessage). The focus and folder
 * strings the page reports are cached in fields, and those fields decide the menu items, the back
 * handling and the title or send/cancel bar. Loading can wait until pinger data supplies the
 * webmail link. File picks requested by the page go out through the activity's
 * startActivityForResult and come back in onActivityResult.
 */
package sk.evlenex.sellevia.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inloop.android.util.cab.CAB;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.android.core.model.ping.PingContent;
import sk.evlenex.sellevia.android.core.ping.PingerOwner;
import sk.evlenex.sellevia.common.CABFactory;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.SelleviaWebViewClient;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.model.SelleviaNotificationInfoManager;
import sk.evlenex.sellevia.persistence.NotificationCleaner;
import sk.sellevia.R;

public class EmbeddedMailFragment extends AbstractWebViewFragment {

    /**
     * Builds the arguments read in onActivityCreated and onViewCreated. With addOtltOnly true,
     * nothing loads at creation; a pinger refresh is forced instead, and the URL arrives later
     * through onPingDataReceived.
     */
    public static Bundle newArgs(String mailUrl, boolean addOtltOnly) {
        Bundle b = new Bundle();
        b.putString("mailurl", mailUrl);
        b.putBoolean("addotltonly", addOtltOnly);
        return b;
    }

    /**
     * Request code shared by the chooser launch and the check in onActivityResult.
     */
    private static final int REQUEST_SELECT_FILE = 3344;

    private String mMailUrl;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Holds the callback from onShowFileChooser until the chooser result arrives, then it is
     * cleared so the value is delivered only once.
     */
    private ValueCallback<Uri[]> mUploadMessageCallback;
    private NotificationManager mNotificationManager;
    /**
     * Set while the app is locked on resume, so the first unlocked resume afterwards reloads the
     * page.
     */
    private boolean mWasLockedPreviously;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // The early return leaves mMailUrl null and load false, so the page stays empty until ping
        // data calls loadContent.
        if (getArguments().getBoolean("addotltonly")) {
            if (getBaseActivity()!=null) {
                getBaseActivity().forceRefreshPinger(true);
                load = false;
            }
            return;
        }

            String url = getArguments().getString("mailurl");
            // With no explicit URL, the last stored email URL is used only as a placeholder; load
            // is cleared so the real load waits for fresh ping data.
            if (url == null) {
                url = SelleviaNotificationInfoManager.getInstance().getEmailUrl();
                load = false;
            }
            Log.d(debugTag, "url "+url);
            setMailUrl(url);
            if (load) {
                loadContent();
            }

    }

    /**
     * Appends "&webview=true" to whatever it is given, so baseLink is expected to already carry a
     * query string; for example "…?a=1" becomes "…?a=1&webview=true". Storing the result back into
     * the arguments lets handleMessage rebuild the URL from it later.
     */
    private void setMailUrl(String baseLink) {
        mMailUrl = baseLink + "&webview=true";
        getArguments().putString("mailurl", mMailUrl);
        Log.d(debugTag, mMailUrl);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (isAdded() && getActivity() != null) {
            // On a pinger callback, the stored URL is passed through processUri and suffixed
            // again, then reloaded only if the view exists. Every message still goes on to the
            // superclass.
            if (msg.what == R.id.pinger_callback) {
                setMailUrl(SelleviaWebViewClient.processUri(Uri.parse(getArguments().getString("mailurl")), true).toString());

                if (getView() != null) {
                    loadContent();
                }

            }
        }
        return super.handleMessage(msg);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(debugTag, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // In addotltonly mode the content stays hidden until ping data starts a load.
        if (getArguments().getBoolean("addotltonly")) {
            setContentShown(false);
        }

        // The whole native/page bridge runs through javascript: URLs and the "android" interface,
        // so scripts must be enabled.
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient() {

            // These openFileChooser overloads are not WebChromeClient overrides. All of them end
            // in this two-argument form, which ignores acceptType, accepts any type and launches
            // the chooser from the hosting activity rather than the fragment.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                getActivity().startActivityForResult(
                        Intent.createChooser(i, "Vyber s\u00fabor"), REQUEST_SELECT_FILE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "");
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                openFileChooser(uploadMsg, "");
            }

            // Stores the array callback and reuses the launcher with a null single-Uri callback.
            // Returning true tells the WebView that filePathCallback will be answered later.
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                mUploadMessageCallback = filePathCallback;
                openFileChooser(null, "");
                return true;
            }
        });

        // Exposes this fragment to page scripts as "android"; only its @JavascriptInterface
        // methods are callable from the page.
        mWebView.addJavascriptInterface(this, "android");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears notifications of type 5 every time the fragment starts.
        NotificationCleaner.clearNotificationsByType(getActivity(), 5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseResult yields the picked Uris, or null when the pick was cancelled. Null is still
        // delivered so the page can open the chooser again, and the field is then cleared.
        if (requestCode == REQUEST_SELECT_FILE) {
            if (mWebView != null) {
                mWebView.requestFocus();
            }
            if (mUploadMessageCallback != null) {
                mUploadMessageCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                mUploadMessageCallback = null;
            }
        }
    }

    /**
     * Values the page returns from currentFocus(); they are compared against mCurrentFocus
     * throughout.
     */
    private static final String FOCUS_COMPOSE = "focus-compose";
    private static final String FOCUS_FOLDERS = "focus-folders";
    private static final String FOCUS_LIST = "focus-list";
    private static final String FOCUS_MESSAGE = "focus-message";

    /**
     * GET_* expressions are only used as arguments to android.* callbacks, so the page's values
     * come back through the bridge; CALL_* expressions are fired without reading a result.
     */
    private static final String GET_CURRENT_FOCUS = "webViewController.currentFocus()";
    private static final String GET_CURRENT_FOLDER_NAME = "webViewController.currentFolderName()";
    private static final String GET_HAS_PREV_MESSAGE = "webViewController.hasPrevMessage()";
    private static final String GET_HAS_NEXT_MESSAGE = "webViewController.hasNextMessage()";
    private static final String GET_POPUP_TEXT = "webViewController.popupText()";
    private static final String GET_POPUP_TAG = "webViewController.popupTag()";

    private static final String CALL_TOGGLE_SEARCH = "webViewController.toggleSearch()";
    private static final String CALL_OPEN_COMPOSE = "webViewController.openCompose()";
    private static final String CALL_FOCUS_FOLDERS = "webViewController.focusFolders()";
    private static final String CALL_FOCUS_LIST = "webViewController.focusList()";
    private static final String CALL_SEND_COMPOSE = "webViewController.sendCompose()";
    private static final String CALL_CLOSE_COMPOSE = "webViewController.closeCompose()";
    private static final String CALL_PREV_MESSAGE = "webViewController.prevMessage()";
    private static final String CALL_NEXT_MESSAGE = "webViewController.nextMessage()";
    private static final String CALL_CLEAR_POPUP = "webViewController.clearPopup()";

    /**
     * The send button of the compose bar. It sends only when online and otherwise shows the retry
     * layout. The menu is invalidated so it is rebuilt for the new focus.
     */
    private final View.OnClickListener mOnComposeDone = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity()==null) {
                return;
            }
            if (Util.isOnline(getActivity())) {
                callJsMethod(CALL_SEND_COMPOSE);
                getActivity().supportInvalidateOptionsMenu();
            } else {
                showRetryLayout();
            }
        }
    };

    /**
     * The cancel button of the compose bar; the back handling also reuses it while composing.
     */
    private final View.OnClickListener mOnComposeCancel = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity()==null) {
                return;
            }
            if (Util.isOnline(getActivity())) {
                callJsMethod(CALL_CLOSE_COMPOSE);
                getActivity().supportInvalidateOptionsMenu();
            } else {
                showRetryLayout();
            }
        }
    };

    /**
     * Returns from an open message to the list; the back handling calls it with a null view.
     */
    private final View.OnClickListener mOnMessageUpClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callJsMethod(CALL_FOCUS_LIST);
        }
    };

    /**
     * Empty until the page first reports its focus. The menu treats an empty focus like the list.
     */
    private String mCurrentFocus = "";
    private String mCurrentFolder = "";
    private boolean mHasNextMessage = false;
    private boolean mHasPrevMessage = false;
    /**
     * Gate for deferred loading: false means the next ping data triggers the real load, and
     * onPingDataReceived sets it back to true.
     */
    private boolean load = true;
    /**
     * Records which path last asked for a title update, and is sent in the info log when the
     * compose bar cannot be built.
     */
    private String debugTagCAb = "";

    /**
     * Rebuilt from cached state on each invalidate. Compose shows no items because the send/cancel
     * bar replaces them. Folders omit search. A message shows prev/next, disabled and greyed when
     * the page reported no neighbour. Any exception leaves the menu as built so far.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        try {
            menu.clear();
            boolean isFolders = mCurrentFocus.equals(FOCUS_FOLDERS);
            boolean isList = mCurrentFocus.equals(FOCUS_LIST);
            boolean isMessage = mCurrentFocus.equals(FOCUS_MESSAGE);
            boolean isCompose = mCurrentFocus.equals(FOCUS_COMPOSE);

            if (isCompose) {
                return;
            } else if (Util.isEmpty(mCurrentFocus) || isFolders || isList) {
                if (!isFolders) {
                    menu.add(0, R.id.menu_mail_filter, 1, getString(R.string.ab_action_search))
                            .setIcon(R.drawable.ic_action_search)
                            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                }

                menu.add(0, R.id.menu_mail_compose, 2, getString(R.string.ab_action_compose_mail))
                        .setIcon(R.drawable.ic_action_content_new)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                menu.add(0, R.id.menu_mail_directories, 3, getString(R.string.ab_action_mail_directory))
                        .setIcon(R.drawable.ic_action_collections_collection)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            } else if (isMessage) {
                menu.add(0, R.id.menu_mail_prev, 1, getString(R.string.ab_action_prev_mail))
                        .setIcon(mHasPrevMessage ? R.drawable.ic_action_navigation_collapse : R.drawable.ic_action_navigation_collapse_disabled)
                        .setEnabled(mHasPrevMessage)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                menu.add(0, R.id.menu_mail_next, 2, getString(R.string.ab_action_next_mail))
                        .setIcon(mHasNextMessage ? R.drawable.ic_action_navigation_expand : R.drawable.ic_action_navigation_expand_disabled)
                        .setEnabled(mHasNextMessage)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * -1 means no action is waiting. An id is stored when a menu item is tapped while the retry
     * layout is visible, and it is run after the reload finishes.
     */
    private int mPendingActionId = -1;

    /**
     * Returns true when the back press was handled here. Message goes to the list, compose is
     * cancelled, and list goes to folders. Folders or an empty focus return false, so the activity
     * handles back. Any other focus is logged and sent to the list.
     */
    @Override
    public boolean onBackPressed() {
        Log.d(debugTag, "mCurrentFocus "+mCurrentFocus);
        if (mCurrentFocus.equals(FOCUS_MESSAGE)) {
            mOnMessageUpClick.onClick(null);
            return true;
        } else if (mCurrentFocus.equals(FOCUS_COMPOSE)) {
            mOnComposeCancel.onClick(null);
            return true;
        } else if (mCurrentFocus.equals(FOCUS_FOLDERS)) {
            return false;
        } else if (mCurrentFocus.equals(FOCUS_LIST)) {
            // Focus is set locally before the page confirms, so a second back press sees folders
            // and falls through to the activity.
            mCurrentFocus=FOCUS_FOLDERS;
            callJsMethod(CALL_FOCUS_FOLDERS);
            debugTagCAb = "onBack";
            jsSetTitle(mCurrentFocus, mCurrentFolder, false);
            return true;
        } else if (mCurrentFocus.isEmpty()) {
            return false;
        } else {
            LogManager.e("Back pressed but focus is `" + mCurrentFocus + "`, calling focus list.");
            callJsMethod(CALL_FOCUS_LIST);
            return true;
        }
    }

    private final String debugTag = EmbeddedMailFragment.class.getName();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && getActivity() != null) {
            // Offline taps only show the retry layout. If the retry layout is up, the tap is
            // remembered and a reload starts; onPageFinishedLoading replays it 4 s after the page
            // finishes.
            if (Util.isOnline(getActivity())) {
                int id = item.getItemId();
                if (isRetryLayoutVisible()) {
                    mPendingActionId = id;
                    loadContent();
                } else {
                    optionItemClicked(id);
                }
            } else {
                showRetryLayout();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps menu ids to page calls. Directories toggles between folders and list, and when opening
     * folders it updates focus and title at once with checkPrevious false. Prev/next then ask the
     * page for fresh neighbour flags.
     */
    private void optionItemClicked(int id) {
        if (id == R.id.menu_mail_filter) {
            callJsMethod(CALL_TOGGLE_SEARCH);
        } else if (id == R.id.menu_mail_compose) {
            callJsMethod(CALL_OPEN_COMPOSE);
        } else if (id == R.id.menu_mail_directories) {
            if (mCurrentFocus.equals(FOCUS_FOLDERS)) {
                callJsMethod(CALL_FOCUS_LIST);
            } else {
                callJsMethod(CALL_FOCUS_FOLDERS);
                mCurrentFocus = FOCUS_FOLDERS;
                debugTagCAb = "options";
                jsSetTitle(mCurrentFocus, mCurrentFolder, false);
            }
        } else if (id == R.id.menu_mail_prev) {
            callJsMethod(CALL_PREV_MESSAGE);
            callJsUpdateHasPrevNextMessage();
        } else if (id == R.id.menu_mail_next) {
            callJsMethod(CALL_NEXT_MESSAGE);
            callJsUpdateHasPrevNextMessage();
        }
    }

    @Override
    protected void onPageFinishedLoading(WebView v, String url) {
        Log.d(debugTag, "onPageFinishedLoading");
        if (getActivity()!=null && getView()!=null) {
            // A URL containing "&popup=true" has the page pass popupText() and popupTag() to
            // jsAlert.
            if (url != null && url.contains("&popup=true")) {
                // call check popup
                mWebView.loadUrl("javascript:" + "android.jsAlert" + "(" + GET_POPUP_TEXT +", "+ GET_POPUP_TAG + ")");
            }
            debugTagCAb="pageFinish";
            // Title sync right away with checkPrevious false, then again after 1 s with true, so
            // changes the page makes later are picked up only if focus or folder differ.
            mWebView.loadUrl("javascript:" + "android.jsSetTitle" + "(" + GET_CURRENT_FOCUS + ", " + GET_CURRENT_FOLDER_NAME + ", false)");
            mHandler.removeCallbacks(mRefreshTitleRunnable);
            mHandler.postDelayed(mRefreshTitleRunnable, 1000);

            // Only one delayed replay can be pending because earlier posts are removed first.
            if (mPendingActionId != -1) {
                mHandler.removeCallbacks(mPendingActionRunnable);
                mHandler.postDelayed(mPendingActionRunnable, 4000);
            }
        }
    }

    /**
     * checkPrevious is true here, so the UI is redone only when the focus is empty or the focus or
     * folder changed.
     */
    private Runnable mRefreshTitleRunnable = () -> {
        debugTagCAb = "RefreshTitle";
        mWebView.loadUrl("javascript:" + "android.jsSetTitle" + "(" + GET_CURRENT_FOCUS + ", " + GET_CURRENT_FOLDER_NAME + ", true)");
    };

    private Runnable mPendingActionRunnable = new Runnable() {

        @Override
        public void run() {
            // The id is reset after running, so the action fires once.
            optionItemClicked(mPendingActionId);
            mPendingActionId = -1;
        }
    };

    /**
     * The page evaluates both flags and passes them back to jsHasPrevNextMessage, which rebuilds
     * the menu.
     */
    private void callJsUpdateHasPrevNextMessage() {
        callJsMethod("android.jsHasPrevNextMessage(" + GET_HAS_PREV_MESSAGE + "," + GET_HAS_NEXT_MESSAGE + ")");
    }

    /**
     * The string is run as a javascript: URL, so it must be a complete script expression; its
     * result is discarded.
     */
    private void callJsMethod(String method) {
        Log.d(debugTag, "call method "+method);
        mWebView.loadUrl("javascript:" + method);
    }

    /**
     * Bridge calls come in off the UI thread, so the flags are written and the menu invalidated on
     * the UI thread. The activity is checked again there because it may have detached in between.
     */
    @JavascriptInterface
    public void jsHasPrevNextMessage(final boolean prev, final boolean next) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                mHasPrevMessage = prev;
                mHasNextMessage = next;
                getActivity().supportInvalidateOptionsMenu();
            }
        });
    }

    @Override
    public void onResume() {
        Log.d(debugTag, "onResume");
        super.onResume();

        // Skips reloading while locked and reloads once on the first resume after unlocking.
        if (App.sInstance.isLocked()) {
            mWasLockedPreviously = true;
        } else if (mWasLockedPreviously){
            mWasLockedPreviously = false;
            loadContent();
        }

        if (getActivity()!=null && ((AppCompatActivity)getActivity()).getSupportActionBar()!=null) {

            ((AppCompatActivity)getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.primary)));
        }
        ((PingerOwner) (getActivity())).getPinger().getContent().removeObservers(this);
        ((PingerOwner) (getActivity())).getPinger().getContent().observe(this, this::onPingDataReceived);
        debugTagCAb = "onResume";
        // Passing the cached values with checkPrevious true redraws only when the focus is still
        // empty.
        jsSetTitle(mCurrentFocus, mCurrentFolder, true);
    }

    /**
     * Acts only while load is false, that is, for the first ping after a deferred start. It stores
     * the webmail link, rebuilds the suffixed URL, stops any load in progress and loads. Later
     * pings are ignored.
     */
    public void onPingDataReceived(PingContent data) {
        Log.d(debugTag, "onPingDataReceived");
        if (!load) {
            load = true;
            Log.d(debugTag, "loadContent");
            SelleviaNotificationInfoManager.getInstance().setEmailUrl(data.getWebmailLink());
            setMailUrl(SelleviaNotificationInfoManager.getInstance().getEmailUrl());
            Log.d(debugTag, SelleviaNotificationInfoManager.getInstance().getEmailUrl() + " url");
            mWebView.stopLoading();
            loadContent();
        }
    }

    @JavascriptInterface
    public void jsAlert(final String text, final String type) {
        // Popups with empty text or type are ignored.
        if (getActivity() == null || Util.isEmpty(text) || Util.isEmpty(type)) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                // "info" maps to INFO, "error" or "warning" to ALERT, "success" to CONFIRM, and
                // any other tag stays INFO.
                Style style = Style.INFO;
                if (type != null) {
                    if (type.equals("info")) {
                        style = Style.INFO;
                    } else if (type.equals("error") || type.equals("warning")) {
                        style = Style.ALERT;
                    } else if (type.equals("success")) {
                        style = Style.CONFIRM;
                    }
                }
                Util.makeCrouton(getActivity(), text, style).show();

                // call clear popup
                callJsMethod(CALL_CLEAR_POPUP);
            }
        });
    }


    /**
     * Called by the page through the bridge and directly by native code. It applies the focus and
     * folder to the action bar on the UI thread. checkPrevious true suppresses the update when
     * both match the cached values and the focus is not empty.
     */
    @SuppressLint("ClickableViewAccessibility")
    @JavascriptInterface
    public void jsSetTitle(final String focus, final String folderName, boolean checkPrevious) {

        Log.d(debugTag, "run jsSetTitle");
        if (getActivity() == null) return;
        Log.d(debugTag, "focus: " + focus + " folder name: " + folderName+" checkPrevieus "+checkPrevious);


        // Example: with cached "focus-list"/"Inbox", the call ("focus-list", "Inbox", true) is
        // skipped, while ("focus-message", "Inbox", true) or any call with false is applied.
        if (!checkPrevious || (mCurrentFocus.length() <= 0 ||  !mCurrentFocus.equals(focus)) ||  (!mCurrentFolder.equals(folderName))) {

            getActivity().runOnUiThread(() -> {
                if (getActivity() == null)
                    return;

                mCurrentFocus = focus;
                mCurrentFolder = folderName;

                // An empty focus together with a folder name is treated as the list view.
                boolean isList = Util.isEmpty(focus) && !Util.isEmpty(folderName);

                if (focus.equals(FOCUS_FOLDERS)) {
                    View doneRoot = getActivity().findViewById(R.id.actionbar_done_root);
                    if (doneRoot != null)
                        doneRoot.setVisibility(View.GONE);
                    View iconView = getActivity().findViewById(R.id.ab_main_icon);
                    if (iconView != null)
                        iconView.setVisibility(View.VISIBLE);

                    String title = getActivity().getString(R.string.email_title_folders);
                    Util.setAbSection(((AppCompatActivity)getActivity()).getSupportActionBar(), (AppCompatActivity)getActivity(), title);
                    TextView titleView = ((TextView) getActivity().findViewById(R.id.ab_main_title));
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                } else if (focus.equals(FOCUS_LIST) || isList) {
                    View doneRoot = getActivity().findViewById(R.id.actionbar_done_root);
                    if (doneRoot != null)
                        doneRoot.setVisibility(View.GONE);
                    View iconView = getActivity().findViewById(R.id.ab_main_icon);
                    if (iconView != null)
                        iconView.setVisibility(View.VISIBLE);
                    Util.setAbSection(((AppCompatActivity)getActivity()).getSupportActionBar(), (AppCompatActivity) getActivity(), folderName);
                    TextView titleView = ((TextView) getActivity().findViewById(R.id.ab_main_title));
                    if (titleView != null)
                        titleView.setText(folderName);

                } else if (focus.equals(FOCUS_MESSAGE)) {
                    View doneRoot = getActivity().findViewById(R.id.actionbar_done_root);
                    if (doneRoot != null)
                        doneRoot.setVisibility(View.GONE);
                    View iconView = getActivity().findViewById(R.id.ab_main_icon);
                    if (iconView != null)
                        iconView.setVisibility(View.VISIBLE);
                    // Entering a message refreshes the prev/next flags so the menu shows the right
                    // arrows.
                    callJsUpdateHasPrevNextMessage();
                    TextView titleView = ((TextView) getActivity().findViewById(R.id.ab_main_title));
                    if (titleView != null)
                        titleView.setText(folderName);
                } else if (focus.equals(FOCUS_COMPOSE)) {

                    TextView titleView = ((TextView) getActivity().findViewById(R.id.ab_main_title));
                    if (titleView != null)
                        titleView.setText("");
                    View iconView = getActivity().findViewById(R.id.ab_main_icon);
                    if (iconView != null)
                        iconView.setVisibility(View.GONE);

                    // Without an action bar the compose bar cannot be built. Two info logs with
                    // the user agent and debugTagCAb are sent, and the shared styling below is
                    // skipped.
                    if (((AppCompatActivity) getActivity()).getSupportActionBar() == null) {
                        if (getActivity().getApplication() != null) {
                            ((CrashEventTracker) getActivity().getApplication()).sendCrashLog(Log.INFO, "EMAIL", "CABFACTORY" + mWebView.getSettings().getUserAgentString());
                            ((CrashEventTracker) getActivity().getApplication()).sendCrashLog(Log.INFO, "EMAIL", "CABFACTORY" + debugTagCAb);
                        }
                        return;
                    }
                    // The send/cancel bar replaces the normal action bar items while composing;
                    // its buttons route to mOnComposeDone and mOnComposeCancel.
                    CAB cab = CABFactory.newInstance(((AppCompatActivity) getActivity()).getSupportActionBar(), getResources(), R.string.send, R.string.cancel);
                    cab.setDoneTextAndIconColor(Color.WHITE);
                    cab.setCancelTextAndIconColor(0xFF33B5E5);
                    cab.setDoneOnClickListener(mOnComposeDone);
                    cab.setCancelOnClickListener(mOnComposeCancel);
                    getActivity().supportInvalidateOptionsMenu();
               }

                // Each applied update whitens the title, shows a back arrow and makes the title's
                // parent run the activity's back press, which reaches onBackPressed.
                TextView titleView = ((TextView) getActivity().findViewById(R.id.ab_main_title));
                if (titleView != null) {
                    titleView.setTextColor(getActivity().getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.white));
                    ((ImageView)getActivity().findViewById(R.id.ab_main_icon)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_arrow_back));
                    View ab = (View)titleView.getParent();
                    ab.setOnClickListener( v -> getActivity().onBackPressed());
                }
            });
        }
    }

    /**
     * Null in addotltonly mode until ping data sets the URL.
     */
    @Override
    protected String getUrl() {
        return mMailUrl;
    }

    @Override
    protected String getTitle() {
        return "Azet Mail";
    }

    @Override
    protected boolean isPortraitOnly() {
        return true;
    }

    @Override
    protected boolean isSection() {
        return true;
    }

    @Override
    protected boolean onShouldOverrideUrlLoading(WebView view, String url) {
        // Returns false for every URL, overriding none.
        return false;
    }

}
