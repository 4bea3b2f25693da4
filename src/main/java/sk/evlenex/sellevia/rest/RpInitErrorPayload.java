/*
 * Holds an error's title, description and two button labels, read by Gson from the keys named.
 */
package sk.evlenex.sellevia.rest;

import com.google.gson.annotations.SerializedName;

public class RpInitErrorPayload {
	@SerializedName("title") public String title;
	@SerializedName("desc") public String desc;
	@SerializedName("buttonText") public String buttonText;
	@SerializedName("cancelButtonText") public String cancelButtonText;
}
