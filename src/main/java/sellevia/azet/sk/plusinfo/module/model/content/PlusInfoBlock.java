/*
 * Serializable content block for display: title, text lines, color, buttons, a plus-gift flag and
 * an attached full user profile. All of it is set and read through plain accessors, without
 * copying.
 */
package sellevia.azet.sk.plusinfo.module.model.content;

import java.io.Serializable;
import java.util.List;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;

public class PlusInfoBlock implements Serializable {
	private List<PlusButton> buttons;
	private String color;
	private boolean plusGift;
	private List<String> text;
	private String title;
	private UserFull user;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(List<String> text) {
		this.text = text;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setPlusGift(boolean plusGift) {
		this.plusGift = plusGift;
	}

	public String getTitle() {
		return title;
	}

	public List<String> getText() {
		return text;
	}

	public String getColor() {
		return color;
	}

	public boolean isPlusGift() {
		return plusGift;
	}

	/**
	 * The setter is named setUserFull while the getter is getUser; both write and read the same
	 * user field.
	 */
	public void setUserFull(UserFull user) {
		this.user = user;
	}

	public UserFull getUser() {
		return user;
	}

	public List<PlusButton> getButtons() {
		return buttons;
	}

	public void setButtons(List<PlusButton> buttons) {
		this.buttons = buttons;
	}
}
