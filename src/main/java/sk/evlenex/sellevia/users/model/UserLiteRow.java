/*
 * Holds a fixed-size array of users as one row item, filled in order by addUser. getId and
 * toString walk every slot, but compareTo checks only the filled ones.
 */
package sk.evlenex.sellevia.users.model;

public class UserLiteRow implements UserRowItem {

	public UserLite[] userLites;
	private int lenght = 0;
	/**
	 * This is both the count of users added and the next free index. Calling addUser once the
	 * array is full throws ArrayIndexOutOfBoundsException.
	 */
	public int actualSize = 0;

	public UserLiteRow(int size){
		this.userLites = new UserLite[size];
		this.lenght = size;
	}

	public void addUser(UserLite userLite){
		userLites[actualSize] = userLite;
		actualSize++;
	}

	@Override
	public int getId() {
		StringBuilder sb = new StringBuilder();

		for (UserLite uR : userLites) {
			if(uR != null){
			    sb.append(uR.getUserId());
            }
			// A dash is added for empty slots too, so a row of size three holding users 7 and 9
			// hashes the string "7-9--".
			sb.append("-");
		}

		return sb.toString().hashCode();
	}

	@Override
	public int compareTo(Object o) {
		if(o instanceof UserLiteRow){
			UserLiteRow userLiteRow = (UserLiteRow) o;
			if(actualSize == userLiteRow.actualSize){
				for (int i = 0; i < actualSize; i++) {

					// A null slot within the filled range makes the rows unequal.
					if(userLites[i] == null || userLiteRow.userLites[i] == null || userLites[i].getIdUser() != userLiteRow.userLites[i].getIdUser()){
						return 1;
					}
				}

				return 0;
			}

		}

		return 1;
	}

	@Override public String toString() {
		StringBuilder sb = new StringBuilder();

		for (UserLite uR : userLites) {
		    if(uR != null){
                sb.append(uR.getNick());
            }
			sb.append(" | ");
		}

		return sb.toString();
	}

	@Override
	public UserLiteRow clone() {
		try {
			UserLiteRow clone = (UserLiteRow) super.clone();
			if(userLites != null){
				// The array is copied, so addUser on the clone leaves the original's slots
				// unchanged, though both still share the same UserLite objects.
				clone.userLites = userLites.clone();
			}
			return clone;
		}catch (CloneNotSupportedException cne){
			throw new RuntimeException(cne);
		}
	}
}
