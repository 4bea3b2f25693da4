/*
 * Response data for a conditions button: a link and its label text.
 */
package sellevia.azet.sk.plusinfo.module.model.response.content;

public class PlusConditionsButtonData {
	public String link;
	public String text;
}
