/*
 * Groups users into one row item tagged with a meet type: MATCH, INTERESTED or DEFAULT. Two rows
 * match only when they hold the same number of users with equal idUser values in the same order.
 */
package sk.evlenex.sellevia.users.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.android.core.model.profile.UserSimple;

public class MeetRow implements UserRowItem {

    public static final int MATCH = 0;
    public static final int INTERESTED = 1;
    public static final int DEFAULT = 2;

    /**
     * With SOURCE retention this annotation has no effect at run time, and setType accepts any
     * int, not just 0, 1 or 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MeetType {}

	private int hashCode = -1688302605;

	private int type;

	public List<UserSimple> userLites = new ArrayList<>();

	@Override public int getId() {
		// Uses List.hashCode, so the id depends on each UserSimple's hashCode and on the order of
		// the list.
		return userLites.hashCode();
	}

	@Override
	public int compareTo(Object o) {
		if(o instanceof MeetRow){
			MeetRow meetRow = (MeetRow) o;
			if(userLites.size() == meetRow.userLites.size()){
				for (int i = 0; i < userLites.size(); i++) {
					if(userLites.get(i).getIdUser() != meetRow.userLites.get(i).getIdUser()){
						return 1;
					}
				}

				return 0;
			}

		}

		return 1;
	}

	public void addUser(UserSimple userLite){
		userLites.add(userLite);
	}

	public List<UserSimple> getUsers(){
		return userLites;
	}

	public void setType(int type){
		this.type = type;
	}

	public int getType(){
	    return type;
    }

	@Override
	public String toString() {
		return "MEET";
	}

    @Override
    public MeetRow clone() {
        try {
            // The copy is shallow, so the clone shares the userLites list, and addUser on either
            // row changes both.
            MeetRow clone = (MeetRow) super.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
