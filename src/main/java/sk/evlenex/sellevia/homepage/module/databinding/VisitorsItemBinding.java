/*
 * Declares the abstract binding for the visitors_item layout: it exposes sixteen final public
 * fields, fifteen views and one included HpErrorPlaceholderBinding, plus two bindable variables, a
 * VisitorsItemViewModel and an ItemVisitsAdapter, whose setters a subclass supplies. The
 * constructor only stores the views that the subclass resolves from the inflated layout. Each
 * inflate and bind method hands R.layout.visitors_item to ViewDataBinding, using DataBindingUtil's
 * default component when none is given.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.adapter.child.ItemVisitsAdapter;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.VisitorsItemViewModel;

public abstract class VisitorsItemBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so one change
     * to a group shows or hides that whole set.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group emptyNoPlusGroup;
    @NonNull
    public final androidx.constraintlayout.widget.Group emptyPlusGroup;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline8;
    @NonNull
    public final android.widget.ImageView imageView4;
    @NonNull
    public final android.widget.ImageView imageView7;
    /**
     * Held as a plain View rather than a binding, so no typed child fields are available through
     * it.
     */
    @NonNull
    public final View noPlusEmptyInclude;
    @NonNull
    public final View plusEmptyInclude;
    @NonNull
    public final android.widget.TextView textView10;
    @NonNull
    public final android.widget.TextView textView11;
    @NonNull
    public final android.widget.TextView textView9;
    @NonNull
    public final android.view.View view2;
    @NonNull
    public final android.view.View view3;
    @NonNull
    public final android.view.View view4;
    /**
     * Held as the included layout's own binding, so its views and variables are reached through it
     * and its root view through getRoot().
     */
    @NonNull
    public final sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding visitorsErrorPlaceholder;
    @NonNull
    public final androidx.constraintlayout.widget.Group visitsGroup;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView visitsRecyclerView;
    /**
     * Both bindable variables stay null until a subclass setter stores them, and the getters below
     * return them unchanged.
     */
    @Bindable
    protected sk.evlenex.sellevia.homepage.module.viewmodel.items.VisitorsItemViewModel mVisitorsViewModel;
    @Bindable
    protected sk.evlenex.sellevia.homepage.module.adapter.child.ItemVisitsAdapter mVisitorsAdapter;

    /**
     * Each argument goes into the matching final field without checks, so the subclass must pass
     * the views in exactly this order; _localFieldCount is how many observable objects it tracks.
     */
    protected VisitorsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.Group emptyNoPlusGroup,
        androidx.constraintlayout.widget.Group emptyPlusGroup,
        androidx.constraintlayout.widget.Guideline guideline8,
        android.widget.ImageView imageView4,
        android.widget.ImageView imageView7,
        View noPlusEmptyInclude,
        View plusEmptyInclude,
        android.widget.TextView textView10,
        android.widget.TextView textView11,
        android.widget.TextView textView9,
        android.view.View view2,
        android.view.View view3,
        android.view.View view4,
        sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding visitorsErrorPlaceholder,
        androidx.constraintlayout.widget.Group visitsGroup,
        androidx.recyclerview.widget.RecyclerView visitsRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyNoPlusGroup = emptyNoPlusGroup;
        this.emptyPlusGroup = emptyPlusGroup;
        this.guideline8 = guideline8;
        this.imageView4 = imageView4;
        this.imageView7 = imageView7;
        this.noPlusEmptyInclude = noPlusEmptyInclude;
        this.plusEmptyInclude = plusEmptyInclude;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView9 = textView9;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.visitorsErrorPlaceholder = visitorsErrorPlaceholder;
        this.visitsGroup = visitsGroup;
        this.visitsRecyclerView = visitsRecyclerView;
    }

    public abstract void setVisitorsViewModel(VisitorsItemViewModel visitorsViewModel);

    public VisitorsItemViewModel getVisitorsViewModel() {
        return mVisitorsViewModel;
    }

    public abstract void setVisitorsAdapter(ItemVisitsAdapter visitorsAdapter);

    public ItemVisitsAdapter getVisitorsAdapter() {
        return mVisitorsAdapter;
    }

    @NonNull
    public static VisitorsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                    boolean attachToRoot) {
        // Uses the default DataBindingComponent and lets the deprecated overload do the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Use DataBindingUtil.getDefaultComponent() to get the default DataBindingComponent.
     * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} without the component
     */
    @NonNull
    @Deprecated
    public static VisitorsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                    boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated root is added to root; with a null root
        // nothing is attached.
        return ViewDataBinding.<VisitorsItemBinding>inflateInternal(inflater, R.layout.visitors_item, root, attachToRoot, component);
    }
    @NonNull
    public static VisitorsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Use DataBindingUtil.getDefaultComponent() to get the default DataBindingComponent.
     * @Deprecated Use {@link #inflate(LayoutInflater)} without the component
     */
    @NonNull
    @Deprecated
    public static VisitorsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root itself.
        return ViewDataBinding.<VisitorsItemBinding>inflateInternal(inflater, R.layout.visitors_item, null, false, component);
    }

    public static VisitorsItemBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent and lets the deprecated overload do the binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Use DataBindingUtil.getDefaultComponent() to get the default DataBindingComponent.
     * @Deprecated Use {@link #bind(View)} without the component
     */
    @Deprecated
    public static VisitorsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for an already inflated view by layout id and casts the result to
        // this type.
        return (VisitorsItemBinding)bind(component, view, R.layout.visitors_item);
    }
}
