/*
 * Static helpers that screens share, with no state of their own: the only state they touch lives
 * in other objects, such as the app's cache and the session. API answers go through isResultOk,
 * which passes any failing answer to logOfIfNeeded; an answer that ends the session sends the user
 * to login, and any other failure becomes an alert crouton with text from getServerMessage. The
 * crouton and snack bar helpers pick their text with getNetworkErrorString and place croutons
 * through the makeCrouton overloads. The rest covers fragment switching, action bar and window
 * flags, the keyboard, image files and bitmaps, and version checks built on parseIntOrZero and
 * parseIntNoThrow.
 */
package sk.evlenex.sellevia.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inloop.android.util.SL;
import eu.inloop.android.util.services.GlobalHandlerService;
import eu.inloop.azetlogin.AzetAuth;
import eu.inloop.azetlogin.BaseResult;
import eu.inloop.azetlogin.cache.CacheService;
import eu.inloop.azetlogin.retrofit.exception.NoNetworkException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.fragments.dialogs.PhotoDownloadDialog2;
import sk.evlenex.sellevia.fragments.dialogs.SimpleAlertDialogFragment;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.roomcore.util.CryptUtil;
import sk.sellevia.R;
import sk.sellevia.library.pin.Lock;

/**
 * Helpers shared by the screens: messages (croutons, snack bars, alerts), action bar and window
 * settings, keyboard, files and images, versions, and the checks of the API's answers.
 */
public final class Util {

    /** Codes after which the session is over: expired token, a signed request without a user, a blocked account. */
    private static final int CODE_EXPIRED_TOKEN = 301, CODE_UNAUTHORIZED_USER = 406, CODE_BLOCKED = 402, CODE_BLOCKED_2 = 403;

    /**
     * The private constructor means the class is never instantiated; every member is static.
     */
    private Util() {
    }

    // --- answers of the API ---

    public static boolean isResultOk(Lock baseActivity, Context activity, BaseResult result) {
        // Passes showError as true, so a failure that does not end the session is shown as an
        // alert crouton.
        return isResultOk(baseActivity, activity, result, true);
    }

    /**
     * True for an answer with code 0. Otherwise an answer that ends the session signs the user out,
     * and with showError any other failure is shown with the server's message.
     */
    public static boolean isResultOk(Lock baseActivity, Context activity, BaseResult result, boolean showError) {
        // A null answer counts as a failure; code 0 is the only success.
        if (result != null && result.code == 0) {
            return true;
        }
        // The session check comes before any message, so a user who is being signed out sees no
        // error crouton; the result is still false, so callers stop their own work.
        if (logOfIfNeeded(result, baseActivity)) {
            return false;
        }
        // A Context that is not an Activity, such as the application context, cannot host a
        // crouton, so the message is dropped and only false is returned.
        if (showError && activity instanceof Activity) {
            makeCrouton((Activity) activity, "Chyba - " + getServerMessage(result), Style.ALERT).show();
        }
        return false;
    }

    /**
     * Sends the user to the login screen, signing out, when the answer says the session is over.
     *
     * @return whether it did
     */
    public static boolean logOfIfNeeded(BaseResult result, Lock activity) {
        // A null answer returns false here, so isResultOk goes on to its error message. Only the
        // four constants end the session: code 402 returns true, while code 500 returns false.
        if (result == null || (result.code != CODE_EXPIRED_TOKEN && result.code != CODE_UNAUTHORIZED_USER
                && result.code != CODE_BLOCKED && result.code != CODE_BLOCKED_2)) {
            return false;
        }
        // The navigation runs only for a live Activity. The method returns true even when it could
        // not navigate, so the caller still treats the answer as handled.
        if (activity instanceof Activity && !((Activity) activity).isFinishing()) {
            activity.showLoginActivity((Activity) activity);
        }
        return true;
    }

    /**
     * Prefers the err text of a ModulesResult's data when it is not empty; otherwise it falls back
     * to the status field. For example, a ModulesResult whose data is null yields status.
     */
    private static String getServerMessage(BaseResult result) {
        if (result == null) {
            return "";
        }
        if (result instanceof ModulesResult && ((ModulesResult<?>) result).data != null
                && !isEmpty(((ModulesResult<?>) result).data.err)) {
            return ((ModulesResult<?>) result).data.err;
        }
        return result.status;
    }

    /**
     * Clears the signed user and the access token on this device.
     */
    public static void logOff(Context context) {
        // Signs out of the auth library first, then deletes the stored signed user. The cache
        // service is cleared only when getInstance returns one, since the code allows it to be
        // null.
        AzetAuth.getInstance().logOffUser();
        SignedSelleviaUser.delete(context);
        if (CacheService.getInstance() != null) {
            CacheService.getInstance().clearCache();
        }
    }

    // --- messages ---

    public static Crouton makeCrouton(Activity activity, CharSequence text, Style style) {
        return Crouton.makeText(activity, text, style);
    }

    /**
     * Unlike the four-argument form, this lets Crouton resolve the text resource itself.
     */
    public static Crouton makeCrouton(Activity activity, int textResId, Style style) {
        return Crouton.makeText(activity, textResId, style);
    }

    public static Crouton makeCrouton(Activity activity, CharSequence text, Style style, ViewGroup viewGroup) {
        // A null viewGroup leaves the crouton in the library's default place in the activity;
        // otherwise it is shown inside that group.
        return viewGroup == null ? Crouton.makeText(activity, text, style) : Crouton.makeText(activity, text, style, viewGroup);
    }

    public static Crouton makeCrouton(Activity activity, int textResId, Style style, ViewGroup viewGroup) {
        // Resolves the resource through the activity so that the null-viewGroup choice of the
        // CharSequence overload applies.
        return makeCrouton(activity, activity.getString(textResId), style, viewGroup);
    }

    /**
     * Logs a failure that is about to be shown.
     */
    public static void logCrouton(Activity activity, Throwable error) {
        // The log text names the activity by its simple class name, for example "Error shown in
        // MainActivity".
        LogManager.e("Error shown in " + activity.getClass().getSimpleName(), error);
    }

    public static String getNetworkErrorString(Context context, Throwable error) {
        // Only NoNetworkException gets the no-connection text. Any other error, including null
        // (which fails the instanceof test), gets the global error text.
        if (error instanceof NoNetworkException) {
            return context.getString(R.string.msg_error_no_connection);
        }
        return context.getString(R.string.msg_error_global);
    }

    public static Crouton showNetworkError(AppCompatActivity activity, Throwable error) {
        // Passes no viewGroup, so the crouton takes the library's default place.
        return showNetworkError(activity, null, error);
    }

    public static Crouton showNetworkError(AppCompatActivity activity, ViewGroup viewGroup, Throwable error) {
        // Returns null for a null activity, so callers that keep the crouton must allow for null.
        if (activity == null) {
            return null;
        }
        // The error is logged before anything is shown, on every path of the showNetworkError
        // overloads.
        logCrouton(activity, error);
        Crouton crouton = makeCrouton(activity, getNetworkErrorString(activity, error), Style.ALERT, viewGroup);
        crouton.show();
        return crouton;
    }

    /**
     * A message that stays until its retry button runs the runnable.
     */
    public static Crouton showNetworkError(AppCompatActivity activity, ViewGroup viewGroup, Throwable error, final Runnable retry) {
        if (activity == null) {
            return null;
        }
        logCrouton(activity, error);
        // The view is inflated without a parent, so layout attributes on the layout's root take
        // effect only when Crouton adds the view to its container.
        View view = LayoutInflater.from(activity).inflate(R.layout.crouton_retry, null, false);
        ((TextView) view.findViewById(R.id.crouton_retry_text)).setText(getNetworkErrorString(activity, error));
        // The crouton is final so that the click listener below can hide it.
        final Crouton crouton = viewGroup == null ? Crouton.make(activity, view) : Crouton.make(activity, view, viewGroup);
        // DURATION_INFINITE keeps the message up until hide is called; here only the retry button
        // calls it.
        crouton.setConfiguration(new Configuration.Builder().setDuration(Configuration.DURATION_INFINITE).build());
        view.findViewById(R.id.crouton_refresh).setOnClickListener(v -> {
            // Hiding first means the message is gone before retry runs, so a crouton that the
            // retry shows is not left waiting behind this endless one.
            crouton.hide();
            // With a null retry, the button only dismisses the message.
            if (retry != null) {
                retry.run();
            }
        });
        crouton.show();
        return crouton;
    }

    /**
     * Shows the message, or the network error text when there is none.
     */
    public static Crouton showNetworkError(AppCompatActivity activity, ViewGroup viewGroup, Throwable error, String message) {
        if (activity == null) {
            return null;
        }
        logCrouton(activity, error);
        // isEmpty treats null and "" alike, so both fall back to the network error text; a message
        // of " " is shown as it is.
        Crouton crouton = makeCrouton(activity, isEmpty(message) ? getNetworkErrorString(activity, error) : message, Style.ALERT, viewGroup);
        crouton.show();
        return crouton;
    }

    public static SnackBarReply createSnackBar(Activity activity, String text, SnackBarReply.ColorSnackBarReply color,
                                               SnackBarReply.ActionsSnackBarReply action) {
        return SnackBarReply.newSnackBarReply().activity(activity).text(text).color(color).action(action).build();
    }

    public static SnackBarReply createSnackBar(Activity activity, int textResId, SnackBarReply.ColorSnackBarReply color,
                                               SnackBarReply.ActionsSnackBarReply action) {
        // The resource is resolved through the activity, so the activity must not be null here.
        return createSnackBar(activity, activity.getString(textResId), color, action);
    }

    /**
     * A snack bar with the network error text and a retry action that runs the runnable.
     */
    public static SnackBarReply showSnackBarWithAction(Activity activity, Throwable error, final Runnable retry) {
        // The same text rule as the croutons applies. indefiniteTime keeps the snack bar up, and
        // clicking its "try again" action runs retry.
        return SnackBarReply.newSnackBarReply().activity(activity).text(getNetworkErrorString(activity, error))
                .color(SnackBarReply.ColorSnackBarReply.INFO_BLACK).action(SnackBarReply.ActionsSnackBarReply.RECONNECT)
                .indefiniteTime().textAction(activity.getString(R.string.try_again)).clickListener(v -> retry.run()).build();
    }

    public static void showSimpleAlertDialog(AppCompatActivity activity, String title, String message) {
        // Nothing is shown for a null or finishing activity, because a dialog fragment added to a
        // finishing activity has nowhere to appear.
        if (activity != null && !activity.isFinishing()) {
            SimpleAlertDialogFragment.newInstance(title, message).show(activity.getSupportFragmentManager());
        }
    }

    /**
     * Hands a message to every listener of the app's GlobalHandlerService.
     */
    public static void sendMessage(int what, Bundle data) {
        GlobalHandlerService handler = SL.get(GlobalHandlerService.class);
        // The message is obtained from the handler itself, so it already targets that handler;
        // data is attached only when given.
        Message message = handler.obtainMessage(what);
        if (data != null) {
            message.setData(data);
        }
        handler.sendMessage(message);
    }

    // --- fragments, action bar, window ---

    public static void switchToFragment(FragmentManager fragmentManager, Fragment fragment) {
        // The fragment's full class name serves as both tag and back-stack name, so two fragments
        // of the same class share a tag.
        switchToFragment(fragmentManager, fragment, fragment.getClass().getName(), true);
    }

    public static void switchToFragment(FragmentManager fragmentManager, Fragment fragment, boolean addToBackStack) {
        switchToFragment(fragmentManager, fragment, fragment.getClass().getName(), addToBackStack);
    }

    /**
     * Shows the fragment in the activity's content container.
     */
    public static void switchToFragment(FragmentManager fragmentManager, Fragment fragment, String tag, boolean addToBackStack) {
        // replace removes whatever fragment is in R.id.content before adding this one under the
        // tag.
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(R.id.content, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // commitAllowingStateLoss lets the switch happen after onSaveInstanceState without an
        // IllegalStateException; the trade-off is that the change can be lost if the activity is
        // later restored from saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * A navigation's fragment switch: into its container (the content one unless it names
     * another), with its animations; kept on the back stack under its tag when the navigation
     * keeps the stack.
     */
    public static void switchToFragment(FragmentManager fragmentManager, Fragment fragment, NavArgs args) {
        // -1 means the navigation names no container. For example, getLayoutDstId() == -1 gives
        // R.id.content, and any other id is used as it is.
        int container = args.getLayoutDstId() != -1 ? args.getLayoutDstId() : R.id.content;
        // The animations must be set before replace, because setCustomAnimations applies only to
        // the operations added after it.
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(args.getEnterAnim(), args.getExitAnim(), args.getEnterPopAnim(), args.getExitPopAnim())
                .replace(container, fragment, args.getTag());
        // Without the back stack, Back does not return to the replaced fragment.
        if (args.isPersistSatck()) {
            transaction.addToBackStack(args.getTag());
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Used for top-level sections, so the up arrow is turned off; homeUp is the same call with the
     * arrow on.
     */
    public static void setAbSection(ActionBar actionBar, AppCompatActivity activity, CharSequence title) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
        }
    }

    public static void setAbSection(ActionBar actionBar, AppCompatActivity activity, int titleResId) {
        // The title is resolved through the activity, which therefore must not be null, even
        // though actionBar may be.
        setAbSection(actionBar, activity, activity.getString(titleResId));
    }

    /**
     * A title with the back arrow.
     */
    public static void homeUp(ActionBar actionBar, AppCompatActivity activity, CharSequence title) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
        }
    }

    public static void changeAbTitle(AppCompatActivity activity, CharSequence title) {
        // getSupportActionBar returns null for an activity without an action bar, so both checks
        // are needed.
        if (activity != null && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(title);
        }
    }

    public static void changeAbIcon(AppCompatActivity activity, Drawable icon) {
        if (activity != null && activity.getSupportActionBar() != null) {
            // The indicator replaces the up-arrow drawable and shows only while home-as-up is
            // enabled, as homeUp does.
            activity.getSupportActionBar().setHomeAsUpIndicator(icon);
        }
    }

    /**
     * Shows or hides the loader item of the action bar, when the menu has one.
     */
    public static void showActionBarLoader(boolean visible, Menu menu) {
        // A null menu, for example before onCreateOptionsMenu, and a menu without the loader item
        // are both no-ops.
        MenuItem loader = menu == null ? null : menu.findItem(R.id.loader);
        if (loader != null) {
            loader.setVisible(visible);
        }
    }

    public static void setStatusBarColor(Window window, int color) {
        // setStatusBarColor takes effect only while the window draws the system bar backgrounds,
        // so the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setNavigationBarColor(Window window, int color) {
        // Needs the same flag as the status bar colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
    }

    public static void setStatusBarVisibility(Activity activity, boolean visible) {
        if (visible) {
            // Clearing FLAG_FULLSCREEN brings the status bar back, and adding the flag hides it.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Pushes the content below a toolbar of the given height and paints the gap behind it.
     */
    public static void setTopMarginForContent(View content, Drawable background, int height, AppCompatActivity activity) {
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // Only margin-capable params get the margin; for others the margin is skipped, but the
        // background below is still set.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = height;
            // The params are set again because changing the field alone does not ask the view for
            // a new layout.
            content.setLayoutParams(params);
        }
        // The background goes on the parent, where it shows through the gap that the margin
        // leaves.
        if (content.getParent() instanceof View) {
            ((View) content.getParent()).setBackground(background);
        }
    }

    /**
     * In the named activity, whose toolbar lies over its content, the layout starts below the toolbar.
     */
    public static void setTopToolbarSizeMarginToLayout(Activity activity, View layout, String activityClassName) {
        // Compares the full class name, so only an exact match changes the layout; any other
        // activity is left untouched.
        if (activity != null && activity.getClass().getName().equals(activityClassName)) {
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            // getDimension returns pixels as a float, and the cast truncates, for example 147.0
            // stays 147 and 56.7 becomes 56.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = (int) activity.getResources().getDimension(R.dimen.tool_bar_height);
                layout.setLayoutParams(params);
            }
        }
    }

    public static Pair<View, String> createTransitionPair(View root, int viewId) {
        View view = root.findViewById(viewId);
        // The pair holds the view and its transition name, for shared-element transitions; the
        // name is whatever the view was given.
        return Pair.create(view, ViewCompat.getTransitionName(view));
    }

    /**
     * Reveals the view in a circle growing from its centre.
     */
    public static void showViewWithReveal(View view, long duration) {
        // The view becomes visible even when it is not attached, so a detached view simply appears
        // without animation.
        view.setVisibility(View.VISIBLE);
        // A circular reveal cannot start on a detached view; the animator throws in that case, so
        // the method returns early.
        if (!view.isAttachedToWindow()) {
            return;
        }
        int cx = view.getWidth() / 2;
        int cy = view.getHeight() / 2;
        // The end radius reaches the corners: a 200 by 100 view gives cx 100, cy 50 and a radius
        // of hypot(100, 50), about 111.8.
        ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, (float) Math.hypot(cx, cy)).setDuration(duration).start();
    }

    /**
     * Drops the drawables and listeners of a view tree that is going away, so its bitmaps can be
     * freed.
     */
    public static void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            // Removing the callback breaks the drawable's reference back to the view.
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        // The walk is depth-first through every child, but the children of an AdapterView (a list,
        // grid or spinner) are not visited.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
        }
    }

    // --- keyboard ---

    public static void hideKeyboard(Context activity, View view) {
        if (activity != null && view != null) {
            // The view is used only for its window token; it does not need to have focus.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        // When no view has focus there is nothing to hide, so nothing is done.
        if (activity != null && activity.getCurrentFocus() != null) {
            hideKeyboard(activity, activity.getCurrentFocus());
        }
    }

    public static void showKeyboardForced(Activity activity, View view) {
        if (activity != null && view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, for example with
            // hideKeyboard.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    // --- users ---

    /**
     * Remembers that the user became (or stopped being) a friend, so lists loaded before can show it.
     */
    public static void addUserToGlobalUsersCache(Activity activity, int idUser, boolean isFriend) {
        GlobalCache cache;
        try {
            // The app owns the cache (App.getGlobalCache); it is reached by name so that these
            // helpers, which nearly every class uses, do not depend on the App class itself.
            cache = (GlobalCache) activity.getApplication().getClass().getMethod("getGlobalCache").invoke(activity.getApplication());
        } catch (ReflectiveOperationException e) {
            // An Application class without a public getGlobalCache method makes this throw, so the
            // failure shows as an IllegalStateException.
            throw new IllegalStateException(e);
        }
        // The map is created on first use.
        if (cache.friendStateChangesForUsers == null) {
            cache.friendStateChangesForUsers = new HashMap<>();
        }
        // A later call for the same idUser overwrites the earlier one, so only the last friend
        // state per user is kept.
        cache.friendStateChangesForUsers.put(idUser, isFriend);
    }

    public static String buildUserSexString(int sex) {
        // Only 2 maps to "Žena"; every other value, 0 included, gives "Muž".
        return sex == 2 ? "Žena" : "Muž";
    }

    /**
     * "Žena, 24" and, asked for, the city: "Žena, 24, Košice".
     */
    public static String buildUserShortInfo(UserFull user, boolean withCity) {
        StringBuilder sb = new StringBuilder(buildUserSexString(user.getSex()));
        // An age of 0 or less is left out. For example, sex 2, age 0 and city "Košice" with
        // withCity give "Žena, Košice".
        if (user.getAge() > 0) {
            sb.append(", ").append(user.getAge());
        }
        if (withCity && !isEmpty(user.getCity())) {
            sb.append(", ").append(user.getCity());
        }
        return sb.toString();
    }

    public static int getDefaultAvatarResource(int sex, int state) {
        return getDefaultAvatarResource(sex, state, false);
    }

    /**
     * The placeholder of a user without a photo, by sex; circle for round avatars.
     */
    public static int getDefaultAvatarResource(int sex, int state, boolean circle) {
        // Only sex 2 picks the w drawables; any other value gets the m ones. The circle flag picks
        // the _c variant.
        if (sex == 2) {
            return circle ? R.drawable.ic_placeholder_w_c : R.drawable.ic_placeholder_w;
        }
        return circle ? R.drawable.ic_placeholder_m_c : R.drawable.ic_placeholder_m;
    }

    /**
     * 1 online, 2 chatting, anything else away (status 0 shows no icon).
     */
    public static int getOnlineStatusIconResource(int onlineStatus) {
        // Any value outside the two cases, 0 included, gets the away icon, so this method always
        // returns a drawable.
        switch (onlineStatus) {
            case UserFull.STATUS_ONLINE:
                return R.drawable.ic_status_online;
            case UserFull.STATUS_CHATTING:
                return R.drawable.ic_status_chatting;
            default:
                return R.drawable.ic_status_away;
        }
    }

    // --- files and images ---

    /**
     * A file path for a picked image: the media store's own path when it has one, else a copy of
     * the content in the cache folder.
     */
    public static String getMediaPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri already carries its path, so the resolver is not needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the media store for its DATA column; try-with-resources closes the cursor, and a
        // null cursor is allowed for.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // A path that is missing or cannot be read from this app falls through to the copy
                // below.
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            // Any failure of the query is only logged, and the copy is tried next.
            LogManager.e("Media path not found", e);
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Each call makes a new file with a unique name in the cache folder, such as
            // picked123.jpg, whatever the real format. Nothing here deletes it.
            File file = File.createTempFile("picked", ".jpg", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getPath();
        } catch (Exception e) {
            LogManager.e("Failed to copy " + uri, e);
            // null on any failure of the copy, as for a null uri.
            return null;
        }
    }

    public static File createTmpImageFile(Context context, String prefix) throws IOException {
        // File.createTempFile adds a unique part to the name and rejects a prefix shorter than
        // three characters with IllegalArgumentException.
        return File.createTempFile(prefix, ".jpg", context.getCacheDir());
    }

    public static File createTmpRpImageFile(Context context, String name) throws IOException {
        // Files live in an rp subfolder of the cache, and the name is fixed, so the same name
        // always gives the same file. Only the path is made here; the file is not created.
        File dir = new File(context.getCacheDir(), "rp");
        dir.mkdirs();
        return new File(dir, name + ".jpg");
    }

    /**
     * A new file in the public pictures folder, in a subfolder of the given name.
     */
    public static File createSelleviaImageFile(String name, String folder) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        // The exists check comes first because mkdirs returns false for a folder that already
        // exists.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // Only the path is returned, and the same name gives the same file.
        return new File(dir, name + ".jpg");
    }

    /**
     * Lets the gallery apps see a saved picture.
     */
    public static void galleryAddPic(File file, Context context) {
        if (context != null) {
            // Asks the media scanner to index the file so that gallery apps list it; with a null
            // context nothing is sent.
            Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            context.sendBroadcast(scan);
        }
    }

    public static boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts; a read-only mount (MEDIA_MOUNTED_READ_ONLY) is not writable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static float exifToDegrees(int exifOrientation) {
        // Only the three rotations map to angles, for example ORIENTATION_ROTATE_270 gives 270;
        // normal, flipped and transposed orientations all give 0.
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    public static int getByteCount(Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    /**
     * The nine-patch image stretched to the given size.
     */
    public static Bitmap getNinepatch(int resId, int width, int height, Context context) {
        // The decoded bitmap keeps its nine-patch chunk only when the resource is a compiled
        // nine-patch.
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), resId);
        // An ARGB_8888 bitmap takes 4 bytes per pixel, so 100 by 50 pixels come to 20000 bytes.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        byte[] chunk = source.getNinePatchChunk();
        // A nine-patch stretches only its stretchable areas and keeps its borders. A plain image
        // has no chunk and is scaled whole to fill the rectangle.
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            new NinePatch(source, chunk, null).draw(canvas, new android.graphics.Rect(0, 0, width, height));
        } else {
            canvas.drawBitmap(source, null, new android.graphics.Rect(0, 0, width, height), null);
        }
        return result;
    }

    /**
     * Downloads the pictures into the gallery with a progress dialog.
     */
    public static void runDownloadingImages(FragmentManager fragmentManager, ArrayList<String> urls, String prefix) {
        // The title depends on the count: one url gives "Sťahujem fotku", and two or more give
        // "Sťahujem fotky". The dialog's class name is its tag.
        PhotoDownloadDialog2.newInstance(urls, urls.size() > 1 ? "Sťahujem fotky" : "Sťahujem fotku", urls.size(), prefix)
                .show(fragmentManager, PhotoDownloadDialog2.class.getName());
    }

    public static float dpiToPixel(Context context, float dpi) {
        // Multiplies by the display density: at 2.0, 16 dp become 32 px.
        return dpi * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Width and height of the display in dp.
     */
    public static int[] getDisplaySizeInDP(DisplayMetrics metrics) {
        // Divides by the density and rounds: 1080 px at density 2.625 is 411.4, which rounds to
        // 411 dp.
        return new int[]{Math.round(metrics.widthPixels / metrics.density), Math.round(metrics.heightPixels / metrics.density)};
    }

    // --- the app and the device ---

    public static String getAppVersionString(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns "" when the package info or its versionName is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // The app asks about its own package, but the checked NameNotFoundException must still
            // be caught; it is turned into null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Compares dotted versions part by part: "7.4.10" is newer than "7.4.2".
     */
    public static boolean isNewerVersion(String current, String other) {
        // Missing parts count as 0, so "7.4" and "7.4.0" are equal and give false. The result is
        // true only when other is newer.
        String[] a = current.split("\\.");
        String[] b = other.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseIntOrZero(a[i]) : 0;
            int y = i < b.length ? parseIntOrZero(b[i]) : 0;
            if (x != y) {
                // The first differing part decides: "7.10" against "8.0" compares 7 with 8 and
                // returns true.
                return y > x;
            }
        }
        return false;
    }

    /**
     * Whether the first part of the version went up.
     */
    public static boolean isNewMajorVersion(String previous, String current) {
        // "7.9" then "8.0" gives 8 > 7, which is true; "8.0" then "8.3" gives false.
        return parseIntOrZero(current.split("\\.")[0]) > parseIntOrZero(previous.split("\\.")[0]);
    }

    private static int parseIntOrZero(String s) {
        // Drops everything from the first non-digit onwards: "10-beta" becomes "10". "rc1" becomes
        // "", which fails to parse, so it counts as 0.
        Integer i = parseIntNoThrow(s.replaceAll("\\D.*", ""));
        return i == null ? 0 : i;
    }

    public static Integer parseIntNoThrow(String s) {
        try {
            // Trims before parsing. null, "abc" and "99999999999" (too big for an int) all return
            // null.
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager or no active network the answer is false; a connected
        // network counts even if it has no internet access.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isEmpty(CharSequence text) {
        // Whitespace counts as text, so " " is not empty.
        return text == null || text.length() == 0;
    }

    /**
     * The API's timestamps are in seconds.
     */
    public static Date convertTimestampToDate(long timestamp) {
        // The seconds are turned into milliseconds, so 90 becomes 90000 ms after the epoch.
        return new Date(timestamp * 1000);
    }

    public static String getBase64Login(String login) {
        // NO_WRAP leaves out line breaks, and getBytes uses Android's default charset, UTF-8. For
        // example, "ab" becomes "YWI=".
        return Base64.encodeToString(login.getBytes(), Base64.NO_WRAP);
    }

    /**
     * The hex-encoded text as characters; the decoding is CryptUtil's.
     */
    public static String convertHexToString(String hex) {
        return CryptUtil.convertHexToString(hex);
    }

    public static void openGooglePlayLink(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // A store app handles the market scheme; when none is installed, the store's web page
            // is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Opens the SMS app with the number and the text filled in.
     */
    public static void openSmsEditor(Activity activity, String number, String text) {
        // The smsto scheme carries the number, and the "sms_body" extra carries the text that SMS
        // apps pre-fill.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", text);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Shown when no app can handle the SMS intent.
            makeCrouton(activity, "SMS sa nedá odoslať z tohto zariadenia", Style.ALERT).show();
        }
    }
}
