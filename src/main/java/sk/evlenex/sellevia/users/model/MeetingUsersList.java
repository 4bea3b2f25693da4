/*
 * Holds a user list and a count field that is stored apart from the list's size.
 */
package sk.evlenex.sellevia.users.model;

import java.util.List;

import sk.evlenex.sellevia.android.core.model.profile.UserSimple;

public class MeetingUsersList {

	public int count;

	public List<UserSimple> users;
}
