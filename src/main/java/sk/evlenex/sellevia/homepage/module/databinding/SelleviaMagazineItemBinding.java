/*
 * Holds the magazine item layout's views, its included error-placeholder binding and its view
 * model, and provides static factories that inflate or bind that layout. Factories without a
 * component delegate to the overloads that take DataBindingUtil's default component. Those
 * overloads go through ViewDataBinding with R.layout.sellevia_magazine_item, so the data binding
 * library picks the concrete subclass instance for that layout id.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaMagazineItemViewModel;

/**
 * Abstract base for the sellevia_magazine_item layout. It exposes the layout's views and the view
 * model; a subclass does the binding.
 */
public abstract class SelleviaMagazineItemBinding extends ViewDataBinding {
    public final Button button2;
    public final Guideline guideline4;
    public final ImageView imageView17;
    public final ImageView imageView19;
    /**
     * Read by getViewModel. Only a subclass assigns it, inside setViewModel.
     */
    @Bindable protected SelleviaMagazineItemViewModel mViewModel;
    @NonNull
    public final HpErrorPlaceholderBinding selleviaMagazineErrorPlaceholder;
    public final TextView textView32;
    public final TextView textView33;

    /**
     * _localFieldCount tells the base class how many observable ids the subclass will register
     * listeners under.
     */
    protected SelleviaMagazineItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button2
        , Guideline guideline4
        , ImageView imageView17
        , ImageView imageView19
        , sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBinding selleviaMagazineErrorPlaceholder
        , TextView textView32
        , TextView textView33
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button2 = button2;
        this.guideline4 = guideline4;
        this.imageView17 = imageView17;
        this.imageView19 = imageView19;
        this.selleviaMagazineErrorPlaceholder = selleviaMagazineErrorPlaceholder;
        this.textView32 = textView32;
        this.textView33 = textView33;
    }
    /**
     * The subclass stores the view model and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable SelleviaMagazineItemViewModel viewModel);

    @Nullable
    public SelleviaMagazineItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SelleviaMagazineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params to the inflated root. attachToParent decides whether
        // the root is also added to that parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SelleviaMagazineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<SelleviaMagazineItemBinding>inflateInternal(inflater, sk.evlenex.sellevia.homepage.module.R.layout.sellevia_magazine_item, parent, attachToParent, component);
    }
    @NonNull
    public static SelleviaMagazineItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SelleviaMagazineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach set to false returns a detached root whose layout params are
        // not resolved against any container.
        return ViewDataBinding.<SelleviaMagazineItemBinding>inflateInternal(inflater, sk.evlenex.sellevia.homepage.module.R.layout.sellevia_magazine_item, null, false, component);
    }
    /**
     * Binds a view that was already inflated from sellevia_magazine_item.
     */
    public static SelleviaMagazineItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SelleviaMagazineItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root inflated from this layout, because the cast expects that
        // layout's binding type.
        return (SelleviaMagazineItemBinding)bind(component, view, sk.evlenex.sellevia.homepage.module.R.layout.sellevia_magazine_item);
    }
}
