/*
 * Static access to the per-type Realm files that hold stored requests. Each call opens a Realm
 * from the type's configuration. Writes go through executeTransaction, which runs them
 * asynchronously and closes that Realm on success or error. getStoredObjects returns live results
 * and leaves its Realm open.
 */
package sk.evlenex.sellevia.requestcache.realm;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.Objects;

import sk.evlenex.sellevia.requestcache.realm.config.SelleviaRealmConfiguration;

public class SelleviaRealmHelper {
	private SelleviaRealmHelper() {}

	public static void insertObject(SelleviaRealmConfiguration.Type type, RealmObject obj) {
		executeTransaction( getRealm( type ), realm -> realm.insertOrUpdate( obj ) );
	}

	public static RealmResults getStoredObjects(SelleviaRealmConfiguration.Type type) {
		return getRealm( type ).where( type.getClassType() ).findAll();
	}

	public static void deleteObject(SelleviaRealmConfiguration.Type type, Class classType, long id) {
		executeTransaction( getRealm( type ), realm -> {
			// Looks the row up by the type's primary key name; a missing row is skipped, so
			// deleting the same ID twice does nothing the second time.
			RealmModel model = (RealmModel) realm.where( classType ).equalTo( type.primaryKeyName(), Long.valueOf( id ) ).findFirst();
			if ( model != null ) {
				( (RealmObject) model ).deleteFromRealm();
			}
		} );
	}

	public static void clearRealmType(SelleviaRealmConfiguration.Type type) {
		executeTransaction( getRealm( type ), Realm::deleteAll );
	}

	public static void clearAll() {
		for ( SelleviaRealmConfiguration.Type type : SelleviaRealmConfiguration.Type.values() ) {
			// Each type has its own Realm file, so clearing everything takes one transaction per
			// type.
			executeTransaction( getRealm( type ), Realm::deleteAll );
		}
	}

	private static void executeTransaction(Realm realm, Realm.Transaction transaction) {
		// executeTransactionAsync returns before the transaction runs, and the two callbacks close
		// the Realm that was opened for this call.
		Objects.requireNonNull( realm ).executeTransactionAsync( transaction, realm::close, error -> realm.close() );
	}

	private static Realm getRealm(SelleviaRealmConfiguration.Type type) {
		return Realm.getInstance( SelleviaRealmConfiguration.getRealmConfig( type ) );
	}
}
