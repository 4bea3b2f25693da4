// Stand-in for io.realm:realm-android-library (native, can't run here): the type of objects a Realm stores.
package io.realm;

public interface RealmModel {
}
