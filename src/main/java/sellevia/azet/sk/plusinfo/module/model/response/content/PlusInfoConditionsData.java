/*
 * Response form of a condition entry, with the same four fields as PlusInfoConditions.
 */
package sellevia.azet.sk.plusinfo.module.model.response.content;

import java.util.List;

public class PlusInfoConditionsData {
	public PlusConditionsButtonData button;
	public List<String> textTemplate;
	public String title;
	public String type;
}
