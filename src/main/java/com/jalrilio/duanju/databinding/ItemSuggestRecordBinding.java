/*
 * Declares the data-binding class for item_suggest_record, with eight views exposed as final
 * fields. Its static inflate and bind overloads all go through ViewDataBinding and
 * DataBindingUtil's default component, which produce the concrete subclass and fill the fields.
 * The overloads without a component argument fetch the default component and delegate to the
 * deprecated overloads or internal helpers that take it.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrilio.duanju.R;

public abstract class ItemSuggestRecordBinding extends ViewDataBinding {

  @NonNull
  public final ImageView civHead;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvLeftContent;

  @NonNull
  public final TextView tvRightContent;

  @NonNull
  public final View viewLine;

  public ItemSuggestRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView civHead, ImageView ivLeft, ImageView ivRight, RelativeLayout rlLeft,
      TextView tvCreateTime, TextView tvLeftContent, TextView tvRightContent, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civHead = civHead;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rlLeft = rlLeft;
    this.tvCreateTime = tvCreateTime;
    this.tvLeftContent = tvLeftContent;
    this.tvRightContent = tvRightContent;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemSuggestRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuggestRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.item_suggest_record and returns the binding created for
    // it; the cast assumes that binding is of this type.
    return (ItemSuggestRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_suggest_record, null, false, component);
  }

  @NonNull
  public static ItemSuggestRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards the parent and attach flag unchanged and adds only the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuggestRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the view-binding classes, attaching is left to inflateInternal, which receives
    // attachToParent directly.
    return (ItemSuggestRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_suggest_record, parent, attachToParent, component);
  }

  public static ItemSuggestRecordBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSuggestRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the layout id, so the view must have been inflated
    // from item_suggest_record for the cast to hold.
    return (ItemSuggestRecordBinding)bind(component, view, R.layout.item_suggest_record);
  }
}
