/*
 * A row made only of a title, which gives it both its id and its comparison result.
 */
package sk.evlenex.sellevia.users.model;

/**
 * A title row of the users list.
 */
public class TitleRow implements UserRowItem {

	private String title;

	public TitleRow(String title) {
		this.title = title;
	}

	@Override
	public int getId() {
		// Equal titles give equal ids, and a null title throws here.
		return title.hashCode();
	}

	@Override
	public UserRowItem clone() {
		try {
			return (TitleRow) super.clone();
		} catch (CloneNotSupportedException cne) {
			throw new RuntimeException(cne);
		}
	}

	@Override
	public int compareTo(Object o) {
		// This returns 0 only for a TitleRow with an equal title and 1 otherwise, so it acts as an
		// equality check rather than an ordering.
		return o instanceof TitleRow && ((TitleRow) o).title.equals(title) ? 0 : 1;
	}

	public String getTitle() {
		return title;
	}
}
