// Stand-in for io.realm:realm-android-library (native, can't run here): upgrades stored data when the schema version changes.
package io.realm;

public interface RealmMigration {
    void migrate(Realm realm, long oldVersion, long newVersion);
}
