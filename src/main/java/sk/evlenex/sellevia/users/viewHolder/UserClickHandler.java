/*
 * Handles a tap on a user tile. It converts the UserLite into a Profile, sends tracking events,
 * optionally stores the user through UserDAO on a background thread, and then opens the profile
 * viewing screen with that Profile. The save flag chooses between storing the user and sending the
 * extra gender and photo events. The status event and the navigation happen in both cases.
 */
package sk.evlenex.sellevia.users.viewHolder;

import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.Profile;
import sk.evlenex.sellevia.android.core.navigation.AppNavigator;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.pokecui.R;
import sk.evlenex.sellevia.users.entity.User;
import sk.evlenex.sellevia.users.model.UserLite;
import sk.evlenex.sellevia.users.viewmodel.UserDAO;

public class UserClickHandler implements UserClickListener {
    /**
     * Static, so every instance shares one worker thread, and inserts run one at a time in the
     * order they were submitted.
     */
    private static final ExecutorService saveExecutor = Executors.newSingleThreadExecutor();

    /**
     * Fixed action and label strings sent to GATracker; the click handler picks one label per
     * action from each pair.
     */
    private final String gaActionStatus = "click-na-pouzivatela-status";
    private final String gaActionGender = "click-na-pouzivatela-pohlavie";
    private final String gaActionPhoto = "click-na-pouzivatela";

    private final String gaLabelOnline = "online";
    private final String gaLabelOffline = "offline";
    private final String gaLabelMan = "na-muza";
    private final String gaLabelWoman = "na-zenu";
    private final String gaLabelPhoto = "s-profilovkou";
    private final String gaLabelWithoutPhoto = "bez-profilovky";

    private AppNavigator navigator;
    private boolean save;
    private String onwerID;
    private UserDAO userDao;
    private GATracker gaTracker;
    private String gaCategory;

    public UserClickHandler(AppNavigator navigator, boolean save, String onwerID, UserDAO userDao, GATracker gaTracker, String gaCategory) {
        this.navigator = navigator;
        this.save = save;
        this.onwerID = onwerID;
        this.userDao = userDao;
        this.gaTracker = gaTracker;
        this.gaCategory = gaCategory;
    }

    /**
     * This constructor leaves onwerID and userDao unset, so it must be used with save false:
     * saving calls userDao.insert.
     */
    public UserClickHandler(AppNavigator navigator, boolean save, GATracker gaTracker, String gaCategory) {
        this.navigator = navigator;
        this.save = save;
        this.gaCategory = gaCategory;
        this.gaTracker = gaTracker;
    }

    @Override
    public void click(UserLite userLite) {
        Profile profile = parseUserLite(userLite);
        String labelOnline = userLite.isOnline() ? gaLabelOnline : gaLabelOffline;
        // Sex 2 gives the woman label; any other value, 1 included, gives the man label.
        String labelForWhom = (userLite.getSex() == 2 ? gaLabelWoman : gaLabelMan);
        // A null or empty photo string gives the without-photo label.
        String labelWithPhoto = (userLite.getPhoto() != null &&
                !userLite.getPhoto().isEmpty() ? gaLabelPhoto : gaLabelWithoutPhoto);
        // When saving, the gender and photo events are skipped. The status event on the next step
        // is sent either way.
        if (save) {
            saveProfile(profile);
        } else {
            gaTracker.trackAction(gaCategory, gaActionGender, labelForWhom, null);
            gaTracker.trackAction(gaCategory, gaActionPhoto, labelWithPhoto, null);
        }
        gaTracker.trackAction(gaCategory, gaActionStatus, labelOnline, null);
        Bundle bundle = BundleArgs.ProfileNewArgs(profile, false, false, false);
        NavArgs args = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PROFILE_VIEWING,
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left);
        navigator.navigateTo(bundle, args);
    }

    private Profile parseUserLite(UserLite userLite) {
        Profile profile = new Profile();
        // An age of "-" becomes 0. "25" becomes 25. Any other non-numeric or null age makes
        // Integer.valueOf throw NumberFormatException.
        if ("-".equals(userLite.getAge())) profile.setAge(0);
        else profile.setAge(Integer.valueOf(userLite.getAge()));
        profile.setSex(userLite.getSex());
        profile.setNick(userLite.getNick());
        profile.setUserId(userLite.getUserId());
        profile.setTheme(userLite.getSkin());
        // getLocation must not return null here, or the tap fails before any tracking or
        // navigation.
        profile.setPlace(userLite.getLocation().cityName);
        Photo photo = new Photo();
        Photo.Link link = new Photo.Link();
        // The photo string goes into the L slot of the link, and saveProfile reads it back from
        // that same slot.
        link.setL(userLite.getPhoto());
        photo.setLinks(link);
        profile.setProfilePicture(photo);
        return profile;
    }

    private void saveProfile(Profile profile) {
        User user = new User();
        user.cityName = profile.getPlace();
        // The int age is turned back into text, so an original "-" is stored as "0".
        user.age = profile.getAge() + "";
        user.nick = profile.getNick();
        user.skin = profile.getTheme();
        user.photo = profile.getProfilePicture().getLinks().getL();
        user.userId = profile.getUserId();
        user.sex = profile.getSex();
        user.ownerId = "";
        // The insert runs on a shared single-thread executor, off the calling thread.
        saveExecutor.submit(() -> {
            // The owner id is filled in inside the task. After submission, only the worker thread
            // touches this User object.
            user.ownerId = onwerID;
            userDao.insert(user);
        });
    }
}
