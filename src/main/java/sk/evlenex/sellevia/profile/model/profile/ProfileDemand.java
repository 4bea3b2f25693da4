/*
 * Serializable record of a question, its value and item, and a boolean result.
 */
package sk.evlenex.sellevia.profile.model.profile;

import java.io.Serializable;

public class ProfileDemand implements Serializable{
	public String question;
	public String value;
	public String item;
	public boolean result;
}
