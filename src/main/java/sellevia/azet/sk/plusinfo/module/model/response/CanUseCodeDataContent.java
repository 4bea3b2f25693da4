package sellevia.azet.sk.plusinfo.module.model.response;

/**
 * canUseCode stays false when the response omits it.
 */
public class CanUseCodeDataContent {
	
	/**
	 * Info ci mozno pouzit kod na nakup plus
	 */
	public boolean canUseCode;

}
