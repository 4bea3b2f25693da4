// Stand-in for io.realm:realm-android-library (native, can't run here): a stored object that knows the Realm holding it.
package io.realm;

public abstract class RealmObject implements RealmModel {
    Realm.Store store;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object is not stored in a Realm");
        }
        store.delete(this);
    }
}
