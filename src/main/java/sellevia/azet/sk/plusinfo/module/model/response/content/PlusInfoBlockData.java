/*
 * Response form of a display block, matching PlusInfoBlock field for field, but holding the user
 * as UserFullData instead of UserFull.
 */
package sellevia.azet.sk.plusinfo.module.model.response.content;

import java.util.List;

import sk.evlenex.sellevia.android.core.common.model.UserFullData;

public class PlusInfoBlockData {
	public List<PlusButtonData> buttons;
	public String color;
	public boolean plusGift;
	public List<String> text;
	public String title;
	public UserFullData user;
}
