/*
 * Reply shape for meeting data; the whole modules object maps to MeetingUsers.
 */
package sk.evlenex.sellevia.users.api.model;

import sk.evlenex.sellevia.users.model.MeetingUsers;

public class MeetingUsersCompoundData {
    public MeetingUsers modules;
}
