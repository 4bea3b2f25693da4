/*
 * Describes one navigation request: the destination path, whether it targets a fragment or not,
 * and the animations, request code, tag, container id, URI and intent flags. Both constructors are
 * private, so instances come from the nested Factory. The factory sets isFragment along with the
 * final persistence and delay flags, which cannot change afterwards. Animations, tag, overlay,
 * container id, URI and flags stay settable.
 */
package sk.evlenex.sellevia.android.core.navigation;

import androidx.annotation.IdRes;

public class NavArgs {

    /**
     * Fixed at construction; the factory leaves persistArgs, persistSatck and delay false for
     * activity and custom-tab requests.
     */
    private final boolean persistArgs;
    private final boolean persistSatck;
    private final int requestCode;
    private final int dstPath;
    private final boolean delay;
    private String tag;
    private int enterAnim;
    private int exitAnim;
    /**
     * Pop animations have no constructor parameter and stay 0 unless set.
     */
    private int enterPopAnim;
    private int exitPopAnim;
    /**
     * The constructor sets this to -1 until setLayoutDstId supplies a container id.
     */
    private int layoutDstId;
    private boolean isFragment;
    private boolean isOverlay = false;
    private String uriPath;
    /**
     * Starts at -1. setIntentFlag replaces the value rather than combining with it, so pass flags
     * already OR-ed together.
     */
    private int flags;

    private NavArgs(@SelleviaNavigation.PATH int dstPath, String tag, boolean persistArgs, boolean persistSatck, boolean delay, int requestCode, int enterAnim, int exitAnim) {
        this.tag = tag;
        layoutDstId = -1;
        this.persistArgs = persistArgs;
        this.persistSatck = persistSatck;
        this.delay = delay;
        this.requestCode = requestCode;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.dstPath = dstPath;
        this.flags = -1;
    }

    /**
     * Shortcut with no tag, request code -1 and both animations 0.
     */
    private NavArgs(@SelleviaNavigation.PATH int dstPath, boolean persistArgs, boolean persistSatck, boolean delay) {
        this(dstPath, null, persistArgs, persistSatck, delay, -1, 0, 0);
    }

    public String getUriPath() {
        return uriPath;
    }

    public void setUriPath(String uriPath) {
        this.uriPath = uriPath;
    }

    public void setIntentFlag(int flag) {
        this.flags = flag;
    }

    public int getFlags() {
        return flags;
    }

    public String getTag() {
        return tag;
    }

    public boolean isPersistArgs() {
        return persistArgs;
    }

    public boolean isPersistSatck() {
        return persistSatck;
    }

    public boolean isDelay() {
        return delay;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public void setEnterAnim(int enterAnim) {
        this.enterAnim = enterAnim;
    }

    public void setExitAnim(int exitAnim) {
        this.exitAnim = exitAnim;
    }

    public void setEnterPopAnim(int enterPopAnim) {
        this.enterPopAnim = enterPopAnim;
    }

    public void setExitPopAnim(int exitPopAnim) {
        this.exitPopAnim = exitPopAnim;
    }

    public int getEnterPopAnim() {
        return enterPopAnim;
    }

    public int getExitPopAnim() {
        return exitPopAnim;
    }

    public boolean isFragment() {
        return isFragment;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isOverlay() {
        return isOverlay;
    }

    public void setOverlay(boolean overlay) {
        isOverlay = overlay;
    }

    @IdRes
    public int getLayoutDstId() {
        return layoutDstId;
    }

    public void setLayoutDstId(@IdRes int layoutDstId) {
        this.layoutDstId = layoutDstId;
    }

    public int getDstPath() {
        return dstPath;
    }

    public static class Factory {
        /**
         * Delegates to the tagged overload with a null tag, giving request code -1 and zero
         * animations.
         */
        public static NavArgs createFragmentArgs(@SelleviaNavigation.PATH int dstPath, boolean persistArgs, boolean persistSatck, boolean delay) {
            NavArgs args = createFragmentArgs(dstPath, null, persistArgs, persistSatck, delay);
            args.isFragment = true;
            return args;
        }

        public static NavArgs createFragmentArgs(@SelleviaNavigation.PATH int dstPath, String tag, boolean persistArgs, boolean persistSatck, boolean delay) {
            NavArgs args = new NavArgs(dstPath, tag, persistArgs, persistSatck, delay, -1, 0, 0);
            args.isFragment = true;
            return args;
        }

        /**
         * Activity requests never persist arguments or the stack and never delay; only the request
         * code and animations come from the caller.
         */
        public static NavArgs createActivityArgs(@SelleviaNavigation.PATH int dstPath, int requestCode, int enterAnim, int exitAnim) {
            NavArgs args = new NavArgs(dstPath, null, false, false, false, requestCode, enterAnim, exitAnim);
            args.isFragment = false;
            return args;
        }

        /**
         * Same as the four-argument activity variant, but with request code -1.
         */
        public static NavArgs createActivityArgs(@SelleviaNavigation.PATH int dstPath, int enterAnim, int exitAnim) {
            NavArgs args = new NavArgs(dstPath, null, false, false, false, -1, enterAnim, exitAnim);
            args.isFragment = false;
            return args;
        }

        /**
         * Like the three-int activity variant, but also records the URI that getUriPath later
         * returns.
         */
        public static NavArgs createCustomTabsArgs(@SelleviaNavigation.PATH int dstPath, String uriPath, int enterAnim, int exitAnim) {
            NavArgs args = new NavArgs(dstPath, null, false, false, false, -1, enterAnim, exitAnim);
            args.isFragment = false;
            args.uriPath = uriPath;
            return args;
        }
    }
}
