/*
 * Updates the locally saved signed-in user from server data and builds profile models from link
 * query parameters. saveUser stores basic user data only when a nick is present.
 * makeRequestForSignedUserProfile fetches the full profile through GetUserFullUseCase on
 * TaskExecutor, with results delivered via UIThread. It then copies profile stats and the getAsl
 * summary into the stored user. Both paths read and write the SignedSelleviaUser obtained from the
 * activity and do nothing when there is none. parserProfile is independent and turns a URI into a
 * Profile.
 */
package sk.evlenex.sellevia.activity.base;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import io.reactivex.observers.DisposableObserver;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.Profile;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.model.profile.UserSimple;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.profile.repository.ProfileDataRepository;
import sk.evlenex.sellevia.profile.usecase.viewing.GetUserFullUseCase;

public class SignedUserHandler {

    public void saveUser(Activity activity, UserSimple userData) {

        SignedSelleviaUser user = SignedSelleviaUser.get(activity);
        // No stored user means there is nothing to update, so the call returns without logging.
        if (user == null) {
            return;
        }
        // A response with an empty nick is logged and discarded, leaving the previously saved data
        // unchanged.
        if (!Util.isEmpty(userData.getNick())) {
            user.putUserData(userData);
            user.save(activity);
        } else {
            LogManager.e(
                    "Login returned from server was empty");
        }
    }

    public void makeRequestForSignedUserProfile(Activity activity, ComponentProvider componentProvider, int userID) {
        ProfileDataRepository repository = new ProfileDataRepository(componentProvider.getSelleviaApi());
        // The observer runs asynchronously and captures the activity, so the save below happens
        // whenever the response arrives.
        new GetUserFullUseCase(repository, TaskExecutor.get(), new UIThread()).execute(new DisposableObserver<UserFull>() {
            @Override
            public void onNext(UserFull userFull) {
                if (userFull != null) {
                    SignedSelleviaUser user = SignedSelleviaUser.get(activity);
                    // Guards against a response that arrives after the signed user changed or was
                    // removed. Without it, another user's stats would be written into the current
                    // account.
                    if (user == null || user.getUserId() != userFull.getIdUser()) {
                        return;
                    }
                    user.setProfilePercentage(userFull.getProfileCompletePercentage());
                    user.setProfilePhotosCount(userFull.getProfilePhotoCount());
                    user.setProfileSkin(userFull.getProfileSkin());
                    user.setAsl(getAsl(userFull));
                    user.save(activity);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, and the stored user keeps its old values.
                Log.e("refresh_profile", "onError");
            }

            @Override
            public void onComplete() {

            }
        }, new GetUserFullUseCase.Params(userID));
    }

    public Profile parserProfile(Integer idL, Uri uri) {
        Integer them = Util.parseIntNoThrow(uri.getQueryParameter("skin"));
        Integer sex = Util.parseIntNoThrow(uri.getQueryParameter("sex"));
        // Null parse results for skin, sex and age become 0. Photo, nick and place stay null when
        // their parameters are absent.
        them = them == null ? 0 : them;
        sex = sex == null ? 0 : sex;
        Integer age = Util.parseIntNoThrow(uri.getQueryParameter("age"));
        age = age == null ? 0 : age;
        String photoHref = uri.getQueryParameter("photo");
        String nickname = uri.getQueryParameter("nick");
        String place = uri.getQueryParameter("place");

        final Profile profil = new Profile();

        profil.setUserId(idL);
        profil.setNick(nickname);

        final Photo photo = new Photo();
        final Photo.Link link = new Photo.Link();
        link.setL(photoHref);
        photo.setLinks(link);
        profil.setProfilePicture(photo);

        profil.setSex(sex);
        profil.setTheme(them);
        profil.setAge(age);
        profil.setPlace(place);

        return profil;
    }

    /**
     * Builds "sex / age / city". For example, sex 1, age 25 and city X give "Muž / 25 / X". Age 0
     * shows "-", and any sex value other than 1 gives "Žena".
     */
    public String getAsl(UserFull profileInfo) {
        String ageString = profileInfo.getAge() + "";
        if (profileInfo.getAge() == 0) {
            ageString = "-";
        }
        return (profileInfo.getSex() == 1 ? "Muž" : "Žena") + " / " + ageString + " / " + profileInfo.getCity();

    }
}
