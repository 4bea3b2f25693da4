/*
 * A placeholder row item that carries only an int type, which can be changed after construction.
 */
package sk.evlenex.sellevia.users.model;

public class UserSearchPlaceHolder implements UserRowItem {

	private int type;

	public UserSearchPlaceHolder(int type) {
		this.type = type;
	}

	public int getType(){
		return type;
	}

	public void setType(int type){
		this.type = type;
	}

	@Override
	public int getId() {
		// The id comes from the class name, so every placeholder has the same id whatever its
		// type, while compareTo matches only equal types.
		return this.getClass().getName().hashCode();
	}

	@Override
	public int compareTo(Object o) {
		if(o instanceof UserSearchPlaceHolder){
			UserSearchPlaceHolder tempPH = (UserSearchPlaceHolder) o;
			if(type == tempPH.type){
				return 0;
			}
		}

		return 1;
	}

	@Override
	public UserSearchPlaceHolder clone() {
		try {
			UserSearchPlaceHolder clone = (UserSearchPlaceHolder) super.clone();
			return clone;
		}catch (CloneNotSupportedException cne){
			throw new RuntimeException(cne);
		}
	}
}
