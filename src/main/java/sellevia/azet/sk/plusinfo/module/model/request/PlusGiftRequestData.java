/*
 * Builds a gift request whose modules hold plusGift with the target nick and an integer gift
 * value; the auth data goes to the base RequestData constructor.
 */
package sellevia.azet.sk.plusinfo.module.model.request;

import com.google.gson.annotations.SerializedName;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class PlusGiftRequestData extends RequestData {

	public PlusGiftRequestData(AuthData data, String nick, int gift) {
		super(data);
		modules = new RequesData(nick, gift);
	}

	class RequesData {

		RequesData(String nick, int gift) {
			// Data has no constructor taking values, so it is created empty and then filled field
			// by field.
			plusGift = new Data();
			plusGift.nick = nick;
			plusGift.gift = gift;
		}

		@SerializedName("plusGift")
		public Data plusGift;

		class Data {
			@SerializedName("nick")
			public String nick;

			@SerializedName("gift")
			public int gift;

		}

	}

}
