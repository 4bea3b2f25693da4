package sk.evlenex.sellevia.profile.model.profile;

import java.util.List;

import sk.evlenex.sellevia.users.model.UserLite;

/**
 * Users whose profiles are like the one shown, recommended under its characteristics.
 */
public class SimilarProfiles {
    private List<UserLite> users;

    public List<UserLite> getUsers() {
        return users;
    }
}
