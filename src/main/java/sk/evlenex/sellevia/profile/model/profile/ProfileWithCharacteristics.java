/*
 * Pairs a user's full record with that user's profile characteristics in one object. Both come
 * from the core model package and are set and read independently through plain accessors.
 */
package sk.evlenex.sellevia.profile.model.profile;

import sk.evlenex.sellevia.android.core.model.profile.ProfileCharacteristics;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;

public class ProfileWithCharacteristics {
	private ProfileCharacteristics characteristics;
	private UserFull userFull;

	public ProfileCharacteristics getCharacteristics() {
		return characteristics;
	}

	public UserFull getUserFull() {
		return userFull;
	}

	public void setUserFull(UserFull userFull) {
		this.userFull = userFull;
	}

	public void setCharacteristics(ProfileCharacteristics characteristics) {
		this.characteristics = characteristics;
	}

}
