/*
 * Supplies the two RxJava schedulers the app's executor layer asks for: Android's main-looper
 * scheduler for UI work and RxJava's shared I/O scheduler for background execution.
 */
package sk.evlenex.sellevia.newpokec.tabbar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import sk.evlenex.sellevia.activity.base.NotificationUpdater;
import sk.evlenex.sellevia.android.core.model.ping.PingContent;
import sk.evlenex.sellevia.android.core.navigation.BundleNavArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.model.SelleviaNotificationInfoManager;
import sk.sellevia.R;

/**
 * Drives the bottom tab bar: it tracks the selected tab, forwards selections with any one-shot
 * navigation arguments to a PageSelectedListener, and keeps the count badges on the tab item views
 * current. Programmatic navigation calls setSelectedMenuId, which stores the arguments and selects
 * the item on the view. Through the view's item-selected listener, such as
 * BottomNavigationListener, this comes back to selectItem, which hands the arguments on and clears
 * them. Badge counts arrive from ping data and long-poll updates and are applied on the main
 * thread.
 */
public class BottomNavigationController {

    /**
     * Starts on HOME; only selectTabView changes it.
     */
    private int selectedItem = HOME;
    public static final int HOME = 0;
    public static final int ROOMS = 1;
    public static final int RP = 2;
    public static final int VISITORS = 3;
    public static final int MEETING = 4;
    /**
     * Main-looper handler, so badge updates can be requested from any thread but always touch
     * views on the UI thread.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper());
    PageSelectedListener listener;

    /**
     * Arguments for the next selection only; selectItem consumes them and resets them to null.
     */
    private PendingBottomNavArgs pendingNavArgs = null;

    private BottomNavigationView root;

    public BottomNavigationController(BottomNavigationView root, PageSelectedListener listener) {
        this.listener = listener;
        this.root = root;
    }

    /**
     * Records the new tab only when it differs, so reselecting the same tab has no side effects.
     */
    private void selectTabView(@NavigationItemType int type) {
        if (selectedItem != type) {
            if (type == HOME) {
                selectedItem = HOME;
            } else if (type == ROOMS) {
                selectedItem = ROOMS;
            } else if (type == RP) {
                selectedItem = RP;
            } else if (type == VISITORS) {
                // Opening the visitors tab clears its badge, since a count of 0 removes the badge
                // view.
                handleNotification(3, 0);
                selectedItem = VISITORS;
            } else if (type == MEETING) {
                selectedItem = MEETING;
            }
        }
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void selectItem(@NavigationItemType int type) {
        selectTabView(type);
        // The pending arguments are passed before being cleared, so a user tap after a
        // programmatic switch never reuses stale arguments.
        listener.onPageSelected(type, pendingNavArgs);
        pendingNavArgs = null;
    }

    /**
     * The literal indices match the tab constants: 2 is RP, 3 VISITORS, 0 HOME, 4 MEETING; ROOMS
     * gets no badge.
     */
    public final void onPingDataReceived(PingContent data) {
        handleNotification(2, data.getBadgeNotifications().getNewMessages());
        handleNotification(3, data.getBadgeNotifications().getNewVisitors());
        handleNotification(0, data.getBadgeNotifications().getNewEmails());
        // The meeting badge shows the sum, e.g. 3 matches plus 2 interested gives a badge of 5.
        handleNotification(4, data.getBadgeNotifications().getNewMeetingMatches() + data.getBadgeNotifications().getNewMeetingInterested());
    }

    private void handleNotification(@NavigationItemType int tab, int notification) {
        // index of the tab's item view in the menu; unknown tabs fall back to the first item
        int id = 0;
        if (tab == HOME) {
            id = 0;
        } else if (tab == RP) {
            id = 2;
        } else if (tab == VISITORS) {
            id = 3;
        } else if (tab == MEETING) {
            id = 4;
        }
        final int finalId = id;

        // Lookups run inside the posted task, so they see the view hierarchy as it is on the main
        // thread.
        uiHandler.post(() -> {
            BottomNavigationView bottomNavigationView = root;
            // The first child of the BottomNavigationView is its menu view, whose children are the
            // item views in menu order.
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(finalId);
            View badgeWrapper = LayoutInflater.from(bottomNavigationView.getContext()).inflate(R.layout.badge_tab, null, false);
            // An item that already carries a badge keeps and reuses it, so repeated updates never
            // stack several badges on one tab.
            View preexistingWrapper = itemView.findViewById(R.id.badge_wrapper);

            if (notification > 0) {
                View validWrapper;
                if(preexistingWrapper == null) {
                    itemView.addView(badgeWrapper);
                    validWrapper = badgeWrapper;
                } else {
                    validWrapper = preexistingWrapper;
                }
                invalidateBadge(validWrapper, notification);
            } else {
                // Counts of 0 or below remove the badge entirely.
                itemView.removeView(preexistingWrapper);
            }

        });
    }

    /**
     * Counts 1 to 99 show the number; 100 or more show the lightning icon instead, e.g. 42 shows
     * "42" and 150 shows only the icon.
     */
    private void invalidateBadge(View validWrapper, int notification) {
        View badgeLightning = validWrapper.findViewById(R.id.badge_lightning);
        TextView badgeTextView = validWrapper.findViewById(R.id.badge_text);
        if (notification == 0) {
            badgeLightning.setVisibility(View.GONE);
            badgeTextView.setVisibility(View.GONE);
        } else if (notification < 100) {
            badgeLightning.setVisibility(View.GONE);
            badgeTextView.setVisibility(View.VISIBLE);
            badgeTextView.setText(String.valueOf(notification));
        } else {
            badgeLightning.setVisibility(View.VISIBLE);
            badgeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Email updates set the HOME badge and both meeting updates set the MEETING badge. These are
     * rebuilt from the manager's counters, so count is ignored for those types.
     */
    public void onLongPollUpdated(NotificationUpdater.NotificationUpdate type, int count, boolean reset) {
        if (type == NotificationUpdater.NotificationUpdate.RP) {
            handleNotification(RP, count);
        } else if (type == NotificationUpdater.NotificationUpdate.Visits) {
            handleNotification(VISITORS, count);
        } else if (type == NotificationUpdater.NotificationUpdate.MeetingInterested || type == NotificationUpdater.NotificationUpdate.MeetingMatch) {
            SelleviaNotificationInfoManager selleviaNotificationInfoManager = SelleviaNotificationInfoManager.getInstance();
            handleNotification(MEETING, selleviaNotificationInfoManager.getMeetingInterestedCounter() +
                    selleviaNotificationInfoManager.getMeetingMatchesCounter());
        } else if (type == NotificationUpdater.NotificationUpdate.Email) {
            SelleviaNotificationInfoManager selleviaNotificationInfoManager = SelleviaNotificationInfoManager.getInstance();
            handleNotification(HOME, selleviaNotificationInfoManager.getEmailCounter());
        }
    }

    /**
     * Selects a tab without passing any navigation arguments.
     */
    public void setSelectedMenuId(int menuId) {
        setSelectedMenuId(menuId, null);
    }

    /**
     * The arguments must be stored before the view is updated, because selecting the item is what
     * leads to selectItem reading them.
     */
    public void setSelectedMenuId(int menuId, PendingBottomNavArgs pendingNavArgs) {
        this.pendingNavArgs = pendingNavArgs;
        root.setSelectedItemId(menuId);
    }

    public void show() {
        root.setVisibility(View.VISIBLE);
    }

    public void hide() {
        root.setVisibility(View.GONE);
    }

    /**
     * Source-only annotation that restricts int parameters to the five tab constants for lint
     * checks.
     */
    @IntDef(value = {HOME, ROOMS, RP, VISITORS, MEETING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NavigationItemType {
    }

    public interface PageSelectedListener {
        void onPageSelected(@NavigationItemType int type, PendingBottomNavArgs pendingNavArgs);
    }

    /**
     * Pairs the target menu item id with the navigation arguments to deliver when that tab is
     * selected.
     */
    public static class PendingBottomNavArgs {
        final int menuId;
        final BundleNavArgs bundleNavArgs;

        public PendingBottomNavArgs(int menuId, BundleNavArgs bundleNavArgs) {
            this.menuId = menuId;
            this.bundleNavArgs = bundleNavArgs;
        }

        public PendingBottomNavArgs(int menuId, NavArgs navArgs) {
            this(menuId, navArgs, null);
        }

        /**
         * Wraps the navigation arguments and an optional extra bundle in a BundleNavArgs; the
         * two-argument form passes a null bundle.
         */
        public PendingBottomNavArgs(int menuId, NavArgs navArgs, Bundle bundleExtra) {
            this.menuId = menuId;
            this.bundleNavArgs = new BundleNavArgs(navArgs, bundleExtra);
        }
    }
}
