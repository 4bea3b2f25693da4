package sk.sellevia.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import sk.evlenex.sellevia.users.fragment.UsersRequestState;
import sk.evlenex.sellevia.users.model.FilterModel;
import sk.evlenex.sellevia.users.model.UserLite;

/** A short page of a filtered people list widens the filter a level at a time, then ends the list. */
public class UsersRequestStateTest {

    @Test
    public void shortFilteredPagesWidenTheFilterUpToLevelFiveThenEndTheList() {
        List<UserLite> shortPage = Collections.singletonList(new UserLite());
        UsersRequestState unfiltered = new UsersRequestState();
        assertEquals(0, unfiltered.invalidateLevelFilter(shortPage));

        UsersRequestState state = new UsersRequestState();
        state.setUserFilter(new FilterModel());
        for (int level = 1; level <= 5; level++) {
            assertEquals(level, state.invalidateLevelFilter(shortPage));
            assertEquals(level, state.getUserFilter().getLevel());
            assertFalse(state.isEnd());
        }
        assertEquals(5, state.invalidateLevelFilter(shortPage));
        assertTrue(state.isEnd());
    }

    /** After a short page widens the filter, a full page at the new level sends the next request from 33, skipping no one. */
    @Test
    public void aFullPageAfterWideningAsksForTheNextPageOfTheNewLevel() {
        UsersRequestState state = new UsersRequestState();
        state.setUserFilter(new FilterModel());
        List<UserLite> shortPage = Collections.singletonList(new UserLite());
        state.addUsers(shortPage);
        state.invalidateLevelFilter(shortPage);
        List<UserLite> fullPage = Collections.nCopies(UsersRequestState.ITEMS_PER_REQUEST, new UserLite());
        state.addUsers(fullPage);
        state.invalidateLevelFilter(fullPage);
        assertEquals(33, new Gson().toJsonTree(state.getFriendUserUseCaseParams().getPager()).getAsJsonObject().get("start").getAsInt());
    }
}
