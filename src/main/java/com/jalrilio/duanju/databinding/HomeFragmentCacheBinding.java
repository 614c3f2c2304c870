/*
 * Declares the data-binding holder for the cached home fragment layout, exposing its button, two
 * images, progress bar, content and overlay RelativeLayouts, ViewPager2 and TaskFloatView, plus a
 * bindable HomeViewModel variable. Unlike the plain view bindings, inflation and binding are
 * handed to ViewDataBinding and DataBindingUtil, which supply the concrete subclass for the
 * layout. The overloads without a component pass DataBindingUtil's default component on to the
 * deprecated ones.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jalrilio.duanju.R;
import com.jalrilio.duanju.ui.viewmodel.HomeViewModel;
import com.jalrilio.duanju.widget.TaskFloatView;

public abstract class HomeFragmentCacheBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlContentLayout;

  @NonNull
  public final RelativeLayout rlOverlayLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TaskFloatView waterFloatView;

  /**
   * Holds the view model used by binding expressions; getViewModel returns it as is, so it reads
   * null until something assigns it.
   */
  @Bindable
  public HomeViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable local fields
   * from it; the child views are stored exactly as passed.
   */
  public HomeFragmentCacheBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView firstImage, ImageView secondImage, ProgressBar progressBar,
      RelativeLayout rlContentLayout, RelativeLayout rlOverlayLayout, ViewPager2 viewPager,
      TaskFloatView waterFloatView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.progressBar = progressBar;
    this.rlContentLayout = rlContentLayout;
    this.rlOverlayLayout = rlOverlayLayout;
    this.viewPager = viewPager;
    this.waterFloatView = waterFloatView;
  }

  /**
   * Abstract here, so the body comes from the concrete binding for this layout; callers set the
   * model through this method rather than writing the field.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HomeFragmentCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates home_fragment_cache and binds it through the given component; the
    // one-argument inflate reaches here with no parent and no attaching.
    return ViewDataBinding.<HomeFragmentCacheBinding>inflateInternal(inflater, R.layout.home_fragment_cache, null, false, component);
  }

  @NonNull
  public static HomeFragmentCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentCacheBinding>inflateInternal(inflater, R.layout.home_fragment_cache, parent, attachToParent, component);
  }

  public static HomeFragmentCacheBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentCacheBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the view; the cast holds only when the view was
    // inflated from home_fragment_cache.
    return (HomeFragmentCacheBinding) ViewDataBinding.bind(component, view, R.layout.home_fragment_cache);
  }
}
