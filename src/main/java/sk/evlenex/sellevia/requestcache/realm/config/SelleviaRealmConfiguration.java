/*
 * Maps each kind of stored request to its own Realm file, schema version and model class, and
 * builds the RealmConfiguration that the helper opens.
 */
package sk.evlenex.sellevia.requestcache.realm.config;

import io.realm.RealmConfiguration;

import sk.evlenex.sellevia.requestcache.realm.model.CachedMeetingVote;

public class SelleviaRealmConfiguration {
	private static final int V_MEET_VOTE = 1;
	private static final int V_MEET_VOTE_INTERESTED = 1;

	public static RealmConfiguration getRealmConfig(Type type) {
		return new RealmConfiguration.Builder()
			.name( type.dbName )
			.schemaVersion( type.schemaVersion )
			.migration( (realm, oldVersion, newVersion) -> {
				// Any schema version change wipes the file instead of migrating it, so stored
				// requests of that type are lost.
				if ( oldVersion != newVersion ) {
					realm.deleteAll();
				}
			} )
			.build();
	}

	public enum Type {
		MEETING_VOTE( CachedMeetingVote.class, "meetingvote.realm", V_MEET_VOTE ),
		/**
		 * Both types store CachedMeetingVote but in separate files, so the same itemID can exist
		 * once in each.
		 */
		MEETING_VOTE_INTERESTED( CachedMeetingVote.class, "meetingvoteinterested.realm", V_MEET_VOTE_INTERESTED );

		private String dbName;
		private int    schemaVersion;
		private Class  classType;

		Type(Class clazz, String dbName, int schemaVersion) {
			this.dbName = dbName;
			this.schemaVersion = schemaVersion;
			this.classType = clazz;
		}

		public Class getClassType() {
			return classType;
		}

		public String primaryKeyName() {
			return "itemID";
		}
	}
}
