/*
 * Builds an authenticated profile request whose modules object depends on the Type asked for. Each
 * module is a block whose Data holds the user id, or a null id when none is given. An idUser of 0
 * selects the no-argument builders, and -1 passed on to Data also yields a null id.
 */
package sk.evlenex.sellevia.profile.model.request;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class UserProfileRequestData extends RequestData {

	public enum Type {
		Profile,
		UserFull,
		UserSimple,
		Characteristics,
		CharacteristicsWithRecUsers
	}

	/**
	 * Type chooses which blocks are sent. Profile sends userFull and characteristics, UserFull and
	 * Characteristics send one each, and UserSimple sends userSimple.
	 */
	public UserProfileRequestData(AuthData auth, int idUser, Type type) {
		super(auth);
		// Zero is read as "no user": the else branch builds the same blocks through their
		// no-argument constructors, leaving idUser null.
		if (idUser != 0) {
			switch (type) {
				case Profile:
					modules = new ProfileRequestData(idUser);
					break;
				case UserFull:
					modules = new UserFullRequestData(idUser);
					break;
				case Characteristics:
					modules = new ProfileCharacteristicsRequestData(idUser);
					break;
				case UserSimple:
					modules = new UserSimpleRequestData(idUser);
					break;
				// CharacteristicsWithRecUsers passed to this constructor falls here, so it gets
				// the plain userFull and characteristics blocks without similarProfiles.
				default:
					modules = new ProfileRequestData(idUser);
					break;
			}
		} else {
			switch (type) {
				case Profile:
					modules = new ProfileRequestData();
					break;
				case UserFull:
					modules = new UserFullRequestData();
					break;
				case Characteristics:
					modules = new ProfileCharacteristicsRequestData();
					break;
				case UserSimple:
					modules = new UserSimpleRequestData();
					break;
				default:
					modules = new ProfileRequestData();
					break;
			}
		}
	}

	/**
	 * Assigns modules only for CharacteristicsWithRecUsers with a nonzero idUser. For any other
	 * type, or for idUser 0, this constructor sets nothing.
	 */
	public UserProfileRequestData(AuthData auth, int idUser, int recCount, Type type) {
		super(auth);
		if (idUser != 0) {
			switch (type) {
				case CharacteristicsWithRecUsers:
					modules = new ProfileWithRecUsersRequestData(idUser, recCount);
					break;
			}
		}
	}

	static class Data {

		public Integer idUser = null;

		public Data() {

		}

		/**
		 * -1 gives the same null id as the no-argument constructor: Data(-1).idUser is null, while
		 * Data(5).idUser is 5.
		 */
		Data(int idUser) {
			if (idUser == -1) {
				this.idUser = null;
				return;
			}
			this.idUser = idUser;
		}

	}

	/**
	 * Asks for the full user record and the characteristics of the same id in one request.
	 */
	static class ProfileRequestData {
		public Data userFull;
		public Data characteristics;

		public ProfileRequestData() {
			userFull = new Data();
			characteristics = new Data();
		}

		ProfileRequestData(int idUser) {
			userFull = new Data(idUser);
			characteristics = new Data(idUser);
		}
	}

	/**
	 * Adds a similarProfiles block with the same user id and a recommendation count to the two
	 * profile blocks.
	 */
	static class ProfileWithRecUsersRequestData {
		public Data userFull;
		public Data characteristics;
		public SimilarUserData similarProfiles;

		public ProfileWithRecUsersRequestData() {
			userFull = new Data();
			characteristics = new Data();
			similarProfiles = new SimilarUserData();
		}

		ProfileWithRecUsersRequestData(int idUser, int recommendationCount) {
			userFull = new Data(idUser);
			characteristics = new Data(idUser);
			similarProfiles = new SimilarUserData(idUser, recommendationCount);
		}
	}

	static class UserFullRequestData {
		public Data userFull;

		public UserFullRequestData() {
			userFull = new Data();
		}

		UserFullRequestData(int idUser) {
			userFull = new Data(idUser);
		}
	}

	static class ProfileCharacteristicsRequestData {
		public Data characteristics;

		public ProfileCharacteristicsRequestData() {
			characteristics = new Data();
		}

		ProfileCharacteristicsRequestData(int idUser) {
			characteristics = new Data(idUser);
		}
	}

	static class UserSimpleRequestData {
		public Data userSimple;

		UserSimpleRequestData() {
			userSimple = new Data();
		}

		UserSimpleRequestData(int idUser) {
			userSimple = new Data(idUser);
		}
	}

	static class SimilarUserData {

		public SimilarUserData() {
		}

		/**
		 * The count is stored even when idUser is -1, so a request can carry a count with a null
		 * user id.
		 */
		SimilarUserData(int idUser, int count) {
			if (idUser == -1) {
				this.idUser = null;
			} else {
				this.idUser = idUser;
			}
			this.count = count;

		}

		/**
		 * Field initializers run before the constructor body whatever their position in the
		 * source, so these null defaults do not overwrite the constructor's values.
		 */
		public Integer idUser = null;
		public Integer count = null;

	}

}
