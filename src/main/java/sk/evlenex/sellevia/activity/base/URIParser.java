/*
 * Converts a profile link's query parameters into a Profil for display. The helper parsers return
 * null instead of throwing, which lets parserProfile substitute defaults.
 */
package sk.evlenex.sellevia.activity.base;

import android.net.Uri;

import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.model.Profil;

public class URIParser {

    /**
     * Missing or malformed skin, sex and age become 0, while photo, nick and place stay null when
     * absent. The profile also gets an empty restart crop path and a visible back button.
     */
    protected Profil parserProfile(Integer idL, Uri uri) {
        Integer them = parseIntNoThrow(uri.getQueryParameter("skin"));
        Integer sex = parseIntNoThrow(uri.getQueryParameter("sex"));
        them = them == null ? 0 : them;
        sex = sex == null ? 0 : sex;
        Integer age = parseIntNoThrow(uri.getQueryParameter("age"));
        age = age == null ? 0 : age;
        String photoHref = uri.getQueryParameter("photo");
        String nickname = uri.getQueryParameter("nick");
        String place = uri.getQueryParameter("place");

        final Profil profil = new Profil();

        profil.setUserId(idL);
        profil.setNick(nickname);

        final Photo photo = new Photo();
        final Photo.Link link = new Photo.Link();
        link.setL(photoHref);
        photo.setLinks(link);
        profil.setProfilePicture(photo);

        profil.setRestartCropPath("");
        profil.setSex(sex);
        profil.setThemeId(them);
        profil.setAge(age);
        profil.setPlace(place);
        profil.setShowBackButton(true);

        return profil;
    }

    /**
     * Returns null for null, empty, non-numeric or out-of-range input, because Long.parseLong
     * throws NumberFormatException in each of these cases.
     */
    protected Long parseLongNoThrow(String data) {
        Long value = null;
        try {
            value = Long.parseLong(data);
        } catch (NumberFormatException numberFormatException) {
        }
        return value;
    }

    /**
     * Works the same way for int: "42" gives 42, while "4x" or "3000000000" gives null.
     */
    protected Integer parseIntNoThrow(String data) {
        Integer value = null;
        try {
            value = Integer.parseInt(data);
        } catch (NumberFormatException numberFormatException) {
        }
        return value;
    }

}
