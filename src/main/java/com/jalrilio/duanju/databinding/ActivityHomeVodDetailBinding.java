/*
 * Declares the data-binding type for R.layout.activity_home_vod_detail: typed fields for ten views
 * plus a bindable HomeVodCacheDetailViewModel slot. The class is abstract. Its static inflate and
 * bind methods go through ViewDataBinding and DataBindingUtil, which create the concrete
 * implementation and return it as this type. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), while the deprecated ones take the component explicitly.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jalrilio.duanju.R;
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailViewModel;
import com.jalrilio.duanju.widget.TaskFloatView;

public abstract class ActivityHomeVodDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView ivError;

  /**
   * Despite its name, this is a RelativeLayout container rather than a progress widget.
   */
  @NonNull
  public final RelativeLayout loadingProgress;

  @NonNull
  public final RelativeLayout rlError;

  @NonNull
  public final RelativeLayout rlTopLook;

  /**
   * The layout's root view, the same view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ViewPager2 rvHomeList;

  @NonNull
  public final TaskFloatView taskFloatView;

  @NonNull
  public final TextView tvTopLookTitle;

  /**
   * Written by the concrete setViewModel and read back by getViewModel.
   */
  @Bindable
  public HomeVodCacheDetailViewModel mViewModel;

  /**
   * Parameter order differs from field order (btnRetry comes before backImage), so callers must
   * follow this parameter list; each view is then stored by name. _localFieldCount goes to
   * ViewDataBinding as the number of observable fields it tracks.
   */
  public ActivityHomeVodDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRetry, ImageView backImage, ImageView ivError, RelativeLayout loadingProgress,
      RelativeLayout rlError, RelativeLayout rlTopLook, RelativeLayout rootLayout,
      ViewPager2 rvHomeList, TaskFloatView taskFloatView,
      TextView tvTopLookTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.btnRetry = btnRetry;
    this.ivError = ivError;
    this.loadingProgress = loadingProgress;
    this.rlError = rlError;
    this.rlTopLook = rlTopLook;
    this.rootLayout = rootLayout;
    this.rvHomeList = rvHomeList;
    this.taskFloatView = taskFloatView;
    this.tvTopLookTitle = tvTopLookTitle;
  }

  /**
   * Implemented by the concrete binding; getViewModel returns whatever the last call stored.
   */
  public abstract void setViewModel(@Nullable HomeVodCacheDetailViewModel viewModel);

  @Nullable
  public HomeVodCacheDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHomeVodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeVodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, then lets data binding create the binding for
    // this layout id.
    return ViewDataBinding.<ActivityHomeVodDetailBinding>inflateInternal(inflater, R.layout.activity_home_vod_detail, null, false, component);
  }

  @NonNull
  public static ActivityHomeVodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeVodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeVodDetailBinding>inflateInternal(inflater, R.layout.activity_home_vod_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeVodDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeVodDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_home_vod_detail, because the binding is
    // looked up by that layout id.
    return (ActivityHomeVodDetailBinding)bind(component, view, R.layout.activity_home_vod_detail);
  }
}
