// Stand-in for io.realm:realm-android-library (native, can't run here): an in-memory object store per configuration name.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "realm-async");
        thread.setDaemon(true);
        return thread;
    });

    private final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    /** Nothing to load: the data lives in memory. */
    public static void init(Context context) {
    }

    /** Opens the Realm of the configuration's name; a changed schema version runs the migration. */
    public static Realm getInstance(RealmConfiguration configuration) {
        Store store;
        long oldVersion;
        synchronized (STORES) {
            store = STORES.get(configuration.name);
            if (store == null) {
                store = new Store(configuration.schemaVersion);
                STORES.put(configuration.name, store);
            }
            oldVersion = store.schemaVersion;
            store.schemaVersion = configuration.schemaVersion;
        }
        Realm realm = new Realm(store);
        // When the version changes and no migration is set, the stored objects stay as they are,
        // whereas Realm throws RealmMigrationNeededException.
        if (oldVersion != configuration.schemaVersion && configuration.migration != null) {
            configuration.migration.migrate(realm, oldVersion, configuration.schemaVersion);
        }
        return realm;
    }

    /** Stores the object, replacing the one with the same primary key. */
    public void insertOrUpdate(RealmModel object) {
        // No write transaction is needed here, whereas Realm throws IllegalStateException for
        // writes outside one.
        checkOpen();
        store.put(object);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store.all(clazz));
    }

    public void deleteAll() {
        checkOpen();
        store.clear();
    }

    /** Runs the transaction on a background thread and reports back on the calling thread's looper. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkOpen();
        Looper looper = Looper.myLooper();
        // A thread without a looper falls back to the main looper here, whereas Realm rejects
        // async transactions with callbacks on such a thread.
        Handler caller = new Handler(looper != null ? looper : Looper.getMainLooper());
        ASYNC.execute(() -> {
            Realm background = new Realm(store);
            try {
                synchronized (store) {
                    transaction.execute(background);
                }
            } catch (Throwable error) {
                if (onError != null) {
                    caller.post(() -> onError.onError(error));
                }
                return;
            }
            if (onSuccess != null) {
                caller.post(onSuccess::onSuccess);
            }
        });
    }

    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    static Object fieldValue(Object object, String fieldName) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName());
    }

    private static Object primaryKey(RealmModel object) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return fieldValue(object, field.getName());
                }
            }
        }
        return new Object(); // no key: every insert is a new object
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** The objects of one Realm, by class and primary key. */
    static final class Store {
        private final Map<Class<?>, Map<Object, RealmModel>> objects = new HashMap<>();
        long schemaVersion;

        Store(long schemaVersion) {
            this.schemaVersion = schemaVersion;
        }

        synchronized void put(RealmModel object) {
            objects.computeIfAbsent(object.getClass(), type -> new LinkedHashMap<>()).put(primaryKey(object), object);
            if (object instanceof RealmObject) {
                ((RealmObject) object).store = this;
            }
        }

        @SuppressWarnings("unchecked")
        synchronized <E> List<E> all(Class<E> type) {
            Map<Object, RealmModel> ofType = objects.get(type);
            return ofType == null ? new ArrayList<>() : new ArrayList<>((java.util.Collection<E>) ofType.values());
        }

        synchronized void delete(RealmModel object) {
            Map<Object, RealmModel> ofType = objects.get(object.getClass());
            if (ofType != null) {
                ofType.values().removeIf(stored -> stored == object);
            }
        }

        synchronized void clear() {
            objects.clear();
        }
    }
}
