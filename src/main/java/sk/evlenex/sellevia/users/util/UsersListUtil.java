/*
 * Static helpers that build and rearrange the flat list of home items shown for users.
 * processNewUsers first tops up the last user row with incoming users and appends rows for the
 * rest. For type 0 it then makes sure meeting, trial and ad rows exist and sit at target indices,
 * which shift one index later when a banner row is present. New rows are inserted through the
 * adapter and placed by createItemLocally, which runs its supplier only when the row is absent.
 * The other helpers return filtered copies of the list, build filter info rows, set up the loader
 * animation and remap status codes.
 */
package sk.evlenex.sellevia.users.util;

import android.content.Context;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.android.core.ads.SelleviaAdSize;
import sk.evlenex.sellevia.android.core.trial.TrialModel;
import sk.evlenex.sellevia.users.adapter.UserHomeAdapter;
import sk.evlenex.sellevia.users.adapter.UserHomeItem;
import sk.evlenex.sellevia.users.adapter.UserHomeItemsFactory;
import sk.evlenex.sellevia.users.model.BannerModel;
import sk.evlenex.sellevia.users.model.FilterExtendedRow;
import sk.evlenex.sellevia.users.model.FilterTooStrictRow;
import sk.evlenex.sellevia.users.model.MeetingUsersList;
import sk.evlenex.sellevia.users.model.UserLite;
import sk.evlenex.sellevia.users.model.UserLiteRow;
import sk.evlenex.sellevia.users.viewHolder.AnnotationUserHomeTypes;

public final class UsersListUtil {

    /**
     * Moves users from the front of modelList into the last USERROW item until it holds 3,
     * shrinking modelList in place so later steps see only the remainder. Example: the last row
     * holds 1 user and 5 users arrive, so 2 move and 3 remain. Does nothing when either list is
     * empty, no user row exists, or that row holds 0 users.
     */
    public static void fillLastRow(final List<UserLite> modelList, final List<UserHomeItem> itemsList) {
        if (itemsList.size() <= 0 || modelList.isEmpty())
            return;

        final UserHomeItem userRow = findLastUserRow(itemsList);
        if (userRow == null || userRow.getType() != AnnotationUserHomeTypes.USERROW)
            return;

        final UserLiteRow userLiteRow = (UserLiteRow) userRow.item;
        if (userLiteRow.actualSize == 0)
            return;

        // a user row holds at most 3 users
        while (userLiteRow.actualSize < 3) {
            userLiteRow.addUser(modelList.get(0));
            // Removing the moved user matters: the rows built afterwards come from what is left,
            // so without this the user would appear twice.
            modelList.remove(0);

            // Stops once the input runs out, since get(0) on an empty list would throw.
            if (modelList.size() == 0)
                break;
        }
    }

    /**
     * Scans from the end, so the row returned is the last USERROW; null when there is none.
     */
    private static UserHomeItem findLastUserRow(List<UserHomeItem> itemsList) {
        for (int i = itemsList.size() - 1; i >= 0; i--) {
            final UserHomeItem item = itemsList.get(i);
            if (item.getType() == AnnotationUserHomeTypes.USERROW) {
                return item;
            }
        }
        return null;
    }

    /**
     * Index of the first item with the given type, or -1 when none matches.
     */
    public static int getItemPositionByType(int type, List<UserHomeItem> itemsList) {
        for (int position = 0; position < itemsList.size(); position++) {
            if (itemsList.get(position).type == type) {
                return position;
            }
        }
        return -1;
    }

    /**
     * The target index counts positions after the removal. Example: [A, B, C, D] moved from 0 to 2
     * gives [B, C, A, D].
     */
    public static void moveItem(final List<UserHomeItem> itemsList, int from, int to) {
        UserHomeItem item = itemsList.remove(from);
        itemsList.add(to, item);
    }

    public static List<UserHomeItem> cloneItems(final List<UserHomeItem> sourceItems) {
        List<UserHomeItem> items = new ArrayList<>();
        for (UserHomeItem item : sourceItems) {
            items.add(UserHomeItem.cloneItem(item));
        }
        return items;
    }

    /**
     * Same as the full overload with ads and trial turned off.
     */
    public static void processNewUsers(UserHomeAdapter adapter, final List<UserLite> modelList, final List<UserHomeItem> itemsList, int type, boolean needCreateFilterInfoItem) {
        processNewUsers(adapter, modelList, itemsList, type, false, needCreateFilterInfoItem, false);

    }

    /**
     * When needCreateFilterInfoItem is true the last row is not topped up, so the new users always
     * start fresh rows.
     */
    public static void processNewUsers(UserHomeAdapter adapter, final List<UserLite> modelList, final List<UserHomeItem> itemsList,
                                       int type, boolean adsAvailable, boolean needCreateFilterInfoItem, boolean isTrialAvailable) {

        // part step 1 -> fill the last userrow and clear data
        if (!needCreateFilterInfoItem)
            fillLastRow(modelList, itemsList);

        // part step 2 -> fill by rest or all users
        itemsList.addAll(UserHomeItemsFactory.createUsersRows(modelList));

        // part step 3 -> recreate items
        int positionMeet = getItemPositionByType(AnnotationUserHomeTypes.MEET, itemsList);
        // Positions are read after the new user rows are appended; -1 means the row does not exist
        // yet.
        int positionTrial = getItemPositionByType(AnnotationUserHomeTypes.TRIAL, itemsList);
        int crossPromoPos = getItemPositionByType(AnnotationUserHomeTypes.BANNER, itemsList);
        // A banner row takes an early slot, so the targets move one index later: meeting 2 or 3,
        // trial 1 or 2.
        int meetRecommendedPos = crossPromoPos != -1 ? 3 : 2;
        int trialRecommendedPos = crossPromoPos != -1 ? 2 : 1;
        int adsRecommendedPos = 5;
        // With a trial row the meeting row goes further down, to 5, or 6 with a banner.
        if (isTrialAvailable) {
            meetRecommendedPos = crossPromoPos != -1 ? 6 : 5;
        }

        // Only type 0 gets the meeting, trial and ad rows; other types receive user rows only.
        if (type == 0) {
            int positionFilterInfo = getItemPositionByType(AnnotationUserHomeTypes.LEVEL_EXTENDED_INFO, itemsList);

            // Keeps the meeting row off the filter info row's slot. Example: no banner, no trial,
            // filter info at 2, so the meeting row targets 1.
            if (meetRecommendedPos == positionFilterInfo) {
                meetRecommendedPos = positionFilterInfo - 1;
            }

            // The meeting row is created only when there are users, either already in the adapter
            // or in this batch. Its supplier inserts an empty meeting row at index 2 and returns
            // where it ended up.
            if (adapter.hasUsers() || modelList.size() > 0) {
                createItemLocally(itemsList, positionMeet, meetRecommendedPos, () -> {
                    processMeeting(adapter, new MeetingUsersList(), 2, itemsList, 2);
                    return getItemPositionByType(AnnotationUserHomeTypes.MEET, itemsList);
                });
            }

            if ((adapter.hasUsers() || modelList.size() > 0) && isTrialAvailable) {
                createItemLocally(itemsList, positionTrial, trialRecommendedPos, () -> {
                    // trialRecommendedPos is never reassigned, which lets the lambda capture it.
                    processTrial(adapter, new TrialModel(true, 0, 0, false, true, 0), itemsList, trialRecommendedPos);
                    return getItemPositionByType(AnnotationUserHomeTypes.TRIAL, itemsList);
                });
            }

            // The ad row targets 4 without a banner and 5 with one, or one index earlier when the
            // filter info row occupies that slot.
            if (adsAvailable) {
                // create and add ads to rows
                int positionAds = getItemPositionByType(AnnotationUserHomeTypes.AD_MEDIUM_RECTANGLE, itemsList);
                int posFinalAds = getItemPositionByType(AnnotationUserHomeTypes.BANNER, itemsList) == -1 ? 4 : adsRecommendedPos;
                if (posFinalAds == positionFilterInfo) {
                    posFinalAds = posFinalAds - 1;
                }
                createItemLocally(itemsList, positionAds, posFinalAds, () -> {
                    processAds(adapter, "/YOUR_AD_NETWORK_CODE/sellevia/app/android/users", SelleviaAdSize.MEDIUM_RECTANGLE, itemsList);
                    return getItemPositionByType(AnnotationUserHomeTypes.AD_MEDIUM_RECTANGLE, itemsList);
                });
            } else {
                int positionAds = getItemPositionByType(AnnotationUserHomeTypes.AD_MEDIUM_RECTANGLE, itemsList);
                if (positionAds != -1) {
                    int posFinalAds = crossPromoPos == -1 ? 4 : adsRecommendedPos;
                    if (posFinalAds == positionFilterInfo) {
                        posFinalAds = posFinalAds - 1;
                    }
                    // A target past the end is clamped to the last index, which appends the item.
                    // Example: 4 items and target 4 give index 3.
                    moveItem(itemsList, positionAds, itemsList.size() <= posFinalAds ? itemsList.size() - 1 : posFinalAds);
                }
            }
        }
    }

    /**
     * Replaces the item at index 0 when it is already a banner, otherwise inserts the new banner
     * in front, so repeated calls keep one banner at the head.
     */
    public static void processBanner(UserHomeAdapter adapter, BannerModel data, final List<UserHomeItem> itemsList) {
        UserHomeItem bannerItem = adapter.initBannerItem(data);
        if (itemsList.size() > 0 && itemsList.get(0).type == AnnotationUserHomeTypes.BANNER) {
            itemsList.set(0, bannerItem);
        } else {
            itemsList.add(0, bannerItem);
        }
    }

    /**
     * creatorLambda runs only when position is -1, and it must insert the row and return its
     * index. The row is then moved to the target, clamped to the last index. Example: 3 items and
     * target 5 put it at index 2.
     */
    public static void createItemLocally(final List<UserHomeItem> itemsList, int position, int positionRecommended, IntSupplier creatorLambda) {
        if (position == -1) {
            position = creatorLambda.supplyInt();
        }
        if (position != positionRecommended) {
            moveItem(itemsList, position, itemsList.size() <= positionRecommended ? itemsList.size() - 1 : positionRecommended);
        }
    }

    public static void processTrial(UserHomeAdapter adapter, TrialModel data, final List<UserHomeItem> itemsList, int position) {
        adapter.addItemRow(itemsList, adapter.initTrialItem(data), position);
    }

    public static void processMeeting(UserHomeAdapter adapter, MeetingUsersList data, int typeMeeting, final List<UserHomeItem> itemsList, int position) {
        adapter.addItemRow(itemsList, adapter.initMeetingItem(data, typeMeeting), position);
    }

    /**
     * Always inserts at index 4; processNewUsers then moves the row to its target.
     */
    public static void processAds(UserHomeAdapter adapter, String adsCode, SelleviaAdSize size, final List<UserHomeItem> itemsList) {
        adapter.addItemRow(itemsList, adapter.initAdsItem(adsCode, size), 4);
    }

    /**
     * Returns a new list without any LOADER items; the list passed in keeps all of its items.
     */
    public static List<UserHomeItem> removeItemLoaderIndicator(final List<UserHomeItem> itemsListOld) {
        List<UserHomeItem> itemsListNew = cloneItems(itemsListOld);
        if (itemsListOld.size() == 0)
            return itemsListNew;

        for (int i = 0; i < itemsListNew.size(); i++) {
            UserHomeItem item = itemsListNew.get(i);
            if (item != null && item.getType() == AnnotationUserHomeTypes.LOADER) {
                itemsListNew.remove(i);
                // Steps back so the item that shifted into slot i is checked too; this is what
                // removes adjacent loaders.
                i--;
            }
        }
        return itemsListNew;
    }

    /**
     * Removes only the first item of the given type from a new list and returns at once.
     */
    public static List<UserHomeItem> removeItemByType(final List<UserHomeItem> itemsListOld, int removeItemType) {
        List<UserHomeItem> itemsListNew = cloneItems(itemsListOld);
        if (itemsListOld.size() == 0)
            return itemsListNew;

        for (int i = 0; i < itemsListNew.size(); i++) {
            UserHomeItem item = itemsListNew.get(i);

            if (item.getType() == removeItemType) {
                itemsListNew.remove(i);
                return itemsListNew;
            }
        }
        return itemsListNew;
    }

    /**
     * Filter type 2 gets a centered 400 x 32 dp bar with the preloader animation. Other types get
     * the sonar animation and keep their layout params. dp are converted to pixels rounded to
     * nearest, so at density 1.5 the bar is 600 x 48 px.
     */
    public static void setupLottieLoaderAnimation(Context context, final LottieAnimationView splashLoader, int filterType) {
        splashLoader.setImageAssetsFolder("images");
        if(filterType == 2) {
            float density = context.getResources().getDisplayMetrics().density;
            int sizeWidth = (int) (400 * density + 0.5f);
            int sizeHeight = (int) (32 * density + 0.5f);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(sizeWidth, sizeHeight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            splashLoader.setLayoutParams(layoutParams);
            splashLoader.setAnimation("preloader.json");
        } else {
            splashLoader.setAnimation("sonar.json");
        }


        splashLoader.enableMergePathsForKitKatAndAbove(true);
    }

    public static UserHomeItem createFilterExtendedItem(String department) {
        UserHomeItem extendedItem = new UserHomeItem();
        extendedItem.setType(AnnotationUserHomeTypes.LEVEL_EXTENDED_INFO);
        extendedItem.setItem(new FilterExtendedRow(department));
        return extendedItem;
    }

    public static UserHomeItem createFilterTooStrictItem(String title, String content) {
        UserHomeItem extendedItem = new UserHomeItem();
        extendedItem.setType(AnnotationUserHomeTypes.NO_RESULTS_STRICT_FILTER);
        extendedItem.setItem(new FilterTooStrictRow(title, content));
        return extendedItem;
    }

    /**
     * Maps 0 to -1 and 3 to 0, and returns every other value unchanged; for example, 5 stays 5.
     */
    public static int getMappedFakeStatus(int status) {
        switch (status) {
            case 0:
                return -1;
            case 3:
                return 0;
            default:
                return status;
        }
    }
}
