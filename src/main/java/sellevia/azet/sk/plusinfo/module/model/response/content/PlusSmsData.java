/*
 * Holds an SMS number and code, both set together by the constructor.
 */
package sellevia.azet.sk.plusinfo.module.model.response.content;

public class PlusSmsData {
	public String number;
	public String code;

	public PlusSmsData(String number, String code) {
		this.number = number;
		this.code = code;
	}
}
