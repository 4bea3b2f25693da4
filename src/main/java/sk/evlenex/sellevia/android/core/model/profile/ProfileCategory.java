/*
 * Holds one titled group of profile sections with an int icon value and implements Serializable.
 * The sections list is stored and returned as the same reference the caller passed in.
 */
package sk.evlenex.sellevia.android.core.model.profile;

import java.io.Serializable;
import java.util.List;

public class ProfileCategory implements Serializable {

	private int icon;

	private String title;

	private List<ProfileSection> sections;

	public String getTitle() {
		return title;
	}

	public List<ProfileSection> getSections() {
		return sections;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSections(List<ProfileSection> sections) {
		this.sections = sections;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

}
