package eu.inloop.android.util.helper;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * <code>WeakReference</code> with implemented {@link #equals(Object)} which compares the objects on
 * which the reference is referencing to.
 *
 * @param <T> Type of object which the reference is referencing to
 */
public class BetterWeakReference< T > extends WeakReference< T > {
    private final int mHashCode;

    /**
     * Creates a new weak reference that refers to the given object.  The new
     * reference is not registered with any queue.
     *
     * @param referent object the new weak reference will refer to
     */
    public BetterWeakReference( T referent ) {
        super( referent );
        mHashCode = referent != null ? referent.hashCode() : super.hashCode();
    }

    /**
     * Creates a new weak reference that refers to the given object and is
     * registered with the given queue.
     *
     * @param referent object the new weak reference will refer to
     * @param q        the queue with which the reference is to be registered,
     *                 or <tt>null</tt> if registration is not required
     */
    public BetterWeakReference( T referent, ReferenceQueue< ? super T > q ) {
        super( referent, q );
        mHashCode = referent != null ? referent.hashCode() : super.hashCode();
    }

    @SuppressWarnings ( "EqualsWhichDoesntCheckParameterClass" )
    @Override
    public boolean equals( Object o ) {
        if( this == o ) {
            return true;
        }
        if( o instanceof WeakReference && get() != null ) {
            WeakReference< ? > anotherWeakRef = ( WeakReference< ? > )o;
            return get().equals( anotherWeakRef.get() );
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mHashCode;
    }
}
