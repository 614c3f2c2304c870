/*
 * Concrete data binding for item_suggest_record. The constructor maps the inflated tree into a
 * nine-slot array, passes slots 1 to 8 to the parent class's fields and keeps slot 0, the
 * LinearLayout root, itself. No layout variables or observable fields exist, so binding reduces to
 * a single dirty flag that invalidateAll sets and executeBindings clears, with both guarded by
 * synchronizing on this.
 */
package com.jalrilio.duanju.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrilio.duanju.R;

public class ItemSuggestRecordBindingImpl extends ItemSuggestRecordBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, giving the
    // count of 9 that mapBindings uses.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_line, 1);
    sViewsWithIds.put(R.id.tv_create_time, 2);
    sViewsWithIds.put(R.id.civ_head, 3);
    sViewsWithIds.put(R.id.iv_right, 4);
    sViewsWithIds.put(R.id.tv_right_content, 5);
    sViewsWithIds.put(R.id.rl_left, 6);
    sViewsWithIds.put(R.id.iv_left, 7);
    sViewsWithIds.put(R.id.tv_left_content, 8);
  }

  /**
   * All bits are set until the constructor's invalidateAll replaces the value with 1. Either way,
   * hasPendingBindings reports true until the first executeBindings.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final LinearLayout mboundView0;

  public ItemSuggestRecordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root and fills an Object array of nine slots using sViewsWithIds.
    // sIncludes is null, so there are no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public ItemSuggestRecordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means nothing is observed, which matches onFieldChange always returning
    // false. Each index matches the slot assigned in the static block, for example tv_create_time
    // to 2.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.RelativeLayout) bindings[6]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[5]
      , (android.view.View) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag, which the data-binding inflater uses to mark the layout, and then
    // setRootTag records this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so one executeBindings pass runs after
    // construction.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate, so executing only clears the pending state.
        mDirtyFlags = 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero flag, including the initial -1, means a rebind is pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change can trigger a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Returns true for any variableId and stores nothing, because this binding has no variable
      // fields.
      return true;
  }

}
