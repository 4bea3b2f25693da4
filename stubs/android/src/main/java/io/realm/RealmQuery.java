// Stand-in for io.realm:realm-android-library (native, can't run here): a query over the objects of one class.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {
    private final List<E> candidates;

    RealmQuery(List<E> candidates) {
        this.candidates = candidates;
    }

    /** Keeps the objects whose field of that name holds the value; numbers compare by value. */
    public RealmQuery<E> equalTo(String fieldName, Long value) {
        candidates.removeIf(item -> !matches(Realm.fieldValue(item, fieldName), value));
        return this;
    }

    private static boolean matches(Object fieldValue, Long value) {
        if (fieldValue == null || value == null) {
            return fieldValue == value;
        }
        return fieldValue instanceof Number && ((Number) fieldValue).longValue() == value;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(new ArrayList<>(candidates));
    }

    public E findFirst() {
        return candidates.isEmpty() ? null : candidates.get(0);
    }
}
