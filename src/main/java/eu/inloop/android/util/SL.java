package eu.inloop.android.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Service locator: one instance of each service class per process, created on first request
 * through the class's no-argument constructor.
 */
public final class SL {

    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    private SL() {
    }

    public static synchronized <T> T get(Class<T> clazz) {
        Object service = sServices.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot create service " + clazz.getName(), e);
            }
            sServices.put(clazz, service);
        }
        return clazz.cast(service);
    }

    /**
     * The context is not needed to find the service; callers pass whatever they hold.
     */
    public static <T> T get(Context context, Class<T> clazz) {
        return get(clazz);
    }
}
