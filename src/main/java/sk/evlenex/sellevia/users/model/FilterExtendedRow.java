/*
 * Wraps one info string as a row item. The id is the string's hash, and the row matches another
 * such row only when the info text is equal.
 */
package sk.evlenex.sellevia.users.model;

public class FilterExtendedRow implements UserRowItem {

	private String info;

	public FilterExtendedRow(String info){
		this.info = info;
	}

	public String getInfo(){
		return info;
	}

	@Override
	public int getId() {
		// A null info makes both getId and compareTo throw a NullPointerException.
		return info.hashCode();
	}

	@Override
	public UserRowItem clone() {
		try {
			FilterExtendedRow clone = (FilterExtendedRow) super.clone();
			return clone;
		}catch (CloneNotSupportedException cne){
			throw new RuntimeException(cne);
		}
	}

	@Override
	public int compareTo(Object o) {
		if(o instanceof FilterExtendedRow){
			FilterExtendedRow extendedRow = (FilterExtendedRow) o;
			if(extendedRow.info.contentEquals(info)){
				return 0;
			}
		}

		return 1;
	}

	@Override public String toString() {
		return "FILTER EXTENDED";
	}
}
