// Stand-in for androidx.databinding:databinding-runtime (not served): inflates and binds data-binding layouts through the app's generated mappers.
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataBindingUtil {
    /**
     * Always null, and no method here changes it; the library's DataBindingUtil keeps a default
     * component that setDefaultComponent replaces.
     */
    private static final DataBindingComponent sDefaultComponent = null;
    private static List<DataBinderMapper> sMappers;

    private DataBindingUtil() {
    }

    @Nullable
    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent component) {
        boolean attached = parent != null && attachToParent;
        int childrenBefore = attached ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attached) {
            return bindToAddedViews(component, parent, childrenBefore, layoutId);
        }
        return bind(component, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(@NonNull Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(sDefaultComponent, content, 0, layoutId);
    }

    /**
     * The binding of a layout root: the one it already has, else a new one made by the mapper that
     * knows the root's "layout/name_0" tag; null when the view is no data-binding layout root.
     */
    @Nullable
    public static <T extends ViewDataBinding> T bind(@NonNull View root) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            // A view without a String tag gives null here, as does a tag that no mapper knows; the
            // library's bind(View) throws IllegalArgumentException in both cases.
            return null;
        }
        int layoutId = 0;
        for (DataBinderMapper mapper : mappers(root.getContext())) {
            layoutId = mapper.getLayoutId((String) tag);
            if (layoutId != 0) {
                break;
            }
        }
        return layoutId == 0 ? null : bind(sDefaultComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers(root.getContext())) {
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent,
            int startChildren, int layoutId) {
        int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return bind(component, parent.getChildAt(startChildren), layoutId);
        }
        View[] roots = new View[added];
        for (int i = 0; i < added; i++) {
            roots[i] = parent.getChildAt(startChildren + i);
        }
        for (DataBinderMapper mapper : mappers(parent.getContext())) {
            ViewDataBinding binding = mapper.getDataBinder(component, roots, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) view.getTag(ViewDataBinding.BINDING_TAG_KEY);
    }

    /**
     * The app's mappers with all they depend on. The build normally generates
     * androidx.databinding.DataBinderMapperImpl for the app; without it, the app package's own
     * generated mapper (packageName.DataBinderMapperImpl) is the starting point.
     */
    private static synchronized List<DataBinderMapper> mappers(Context context) {
        // This list is built once, on first use, by loading the app's mapper through reflection
        // and walking its dependencies. The library instead creates
        // androidx.databinding.DataBinderMapperImpl directly in a static field and has no
        // package-name fallback.
        if (sMappers == null) {
            List<DataBinderMapper> mappers = new ArrayList<>();
            collect(appMapper(context), mappers, new HashSet<>());
            sMappers = mappers;
        }
        return sMappers;
    }

    private static DataBinderMapper appMapper(Context context) {
        Class<?> mapperClass;
        try {
            mapperClass = Class.forName("androidx.databinding.DataBinderMapperImpl");
        } catch (ClassNotFoundException e) {
            String name = context.getApplicationContext().getPackageName() + ".DataBinderMapperImpl";
            try {
                mapperClass = Class.forName(name);
            } catch (ClassNotFoundException notFound) {
                throw new IllegalStateException("No data binding mapper " + name, notFound);
            }
        }
        try {
            java.lang.reflect.Constructor<?> constructor = mapperClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (DataBinderMapper) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + mapperClass.getName(), e);
        }
    }

    private static void collect(DataBinderMapper mapper, List<DataBinderMapper> out, Set<Class<?>> seen) {
        if (!seen.add(mapper.getClass())) {
            return;
        }
        out.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            collect(dependency, out, seen);
        }
    }
}
