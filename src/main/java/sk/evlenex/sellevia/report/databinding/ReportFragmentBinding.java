/*
 * Declares the views and variables of the report screen layout. It holds a toolbar with a
 * navigation icon and a title, a RecyclerView for content, two TextSwitcher buttons, an emergency
 * call text, a loader area with a LottieAnimationView, an error group, and the error placeholder
 * included as its own binding. The two bindable variables, a ReportViewModel and a
 * ReportContentAdapter, sit in protected fields that a subclass's setters write and the getters
 * read back. The static inflate and bind methods create a binding for report_fragment or attach
 * one to an existing view; callers then set the view model and adapter.
 */
package sk.evlenex.sellevia.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import sk.evlenex.sellevia.report.adapter.ReportContentAdapter;
import sk.evlenex.sellevia.report.viewmodel.ReportViewModel;

/**
 * Provides access to the variables and the views with IDs
 * of the report fragment layout.
 */
public abstract class ReportFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final View bottomMarginShadow;

  @NonNull
  public final View bottomMarginView;

  @NonNull
  public final TextSwitcher buttonNegative;

  @NonNull
  public final TextSwitcher buttonPositive;

  @NonNull
  public final RecyclerView contentRecyclerview;

  @NonNull
  public final TextView emergencyCallText;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout loaderRoot;

  @NonNull
  public final LottieAnimationView lottieLoader;

  @NonNull
  public final ImageView navIcon;

  /**
   * The included error placeholder is exposed as its binding rather than a plain view. Its retry
   * and cancel actions are therefore set through this field's setRetryAction and setCancelAction.
   */
  @NonNull
  public final ReportErrorPlaceholderBinding reportErrorLayoutIncl;

  @NonNull
  public final TextView reportNavTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setViewModel runs. getViewModel returns whatever was last stored.
   */
  @Bindable
  protected ReportViewModel mViewModel;

  /**
   * Like mViewModel, this holds the last adapter set, or null before any call.
   */
  @Bindable
  protected ReportContentAdapter mAdapter;

  /**
   * Arguments are assigned to the final fields in declaration order. _localFieldCount is passed on
   * to ViewDataBinding unchanged.
   */
  protected ReportFragmentBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Barrier barrier2, @NonNull View bottomMarginShadow,
      @NonNull View bottomMarginView, @NonNull TextSwitcher buttonNegative,
      @NonNull TextSwitcher buttonPositive, @NonNull RecyclerView contentRecyclerview,
      @NonNull TextView emergencyCallText, @NonNull Group errorGroup, @NonNull Guideline guideline,
      @NonNull ImageView imageView, @NonNull RelativeLayout loaderRoot,
      @NonNull LottieAnimationView lottieLoader, @NonNull ImageView navIcon,
      @NonNull ReportErrorPlaceholderBinding reportErrorLayoutIncl, @NonNull TextView reportNavTitle,
      @NonNull Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier2 = barrier2;
    this.bottomMarginShadow = bottomMarginShadow;
    this.bottomMarginView = bottomMarginView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.contentRecyclerview = contentRecyclerview;
    this.emergencyCallText = emergencyCallText;
    this.errorGroup = errorGroup;
    this.guideline = guideline;
    this.imageView = imageView;
    this.loaderRoot = loaderRoot;
    this.lottieLoader = lottieLoader;
    this.navIcon = navIcon;
    this.reportErrorLayoutIncl = reportErrorLayoutIncl;
    this.reportNavTitle = reportNavTitle;
    this.toolbar = toolbar;
  }

  /**
   * Abstract: the concrete subclass decides how the view model and adapter reach the views.
   */
  public abstract void setViewModel(@Nullable ReportViewModel viewModel);

  @Nullable
  public ReportViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable ReportContentAdapter adapter);

  @Nullable
  public ReportContentAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. root supplies layout parameters, and the view is
    // attached to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReportFragmentBinding>inflateInternal(inflater, sk.evlenex.sellevia.report.R.layout.report_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReportFragmentBinding>inflateInternal(inflater, sk.evlenex.sellevia.report.R.layout.report_fragment, null, false, component);
  }

  public static ReportFragmentBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from report_fragment, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the report_fragment layout id and casts it to this type.
    return (ReportFragmentBinding)bind(component, view, sk.evlenex.sellevia.report.R.layout.report_fragment);
  }
}
