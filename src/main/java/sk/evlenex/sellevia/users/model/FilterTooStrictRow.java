/*
 * Holds a title and content text as a row item. It matches another such row only when both the
 * title and the content are equal.
 */
package sk.evlenex.sellevia.users.model;

public class FilterTooStrictRow implements UserRowItem {

	private String title;
	private String content;

	public FilterTooStrictRow(String title, String content){
		this.title = title;
		this.content = content;
	}

	@Override
	public int getId() {
		// The strings are joined without a separator, so title "ab" with content "c" gets the same
		// id as "a" with "bc". compareTo still tells those two rows apart.
		return (title+content).hashCode();
	}

	@Override
	public UserRowItem clone() {
		try {
			FilterTooStrictRow clone = (FilterTooStrictRow) super.clone();
			return clone;
		}catch (CloneNotSupportedException cne){
			throw new RuntimeException(cne);
		}
	}

	@Override
	public int compareTo(Object o) {
		if(o instanceof FilterTooStrictRow){
			FilterTooStrictRow strictRow = (FilterTooStrictRow) o;
			if(strictRow.title.contentEquals(title) &&
					strictRow.content.contentEquals(content)){
				return 0;
			}
		}

		return 1;
	}

	public String getTitle(){
		return title;
	}

	public String getContent(){
		return content;
	}
}
