/*
 * Binds the dialog_is_open_pip layout, rooted in a ConstraintLayout, to fields for a LinearLayout
 * panel, cancel, message and confirm TextViews, and a divider View. inflate creates the view tree,
 * and bind resolves each child by id in order, throwing at the first one absent. Both inflate
 * overloads end in bind, so every path checks the same five ids.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class DialogIsOpenPipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up with the id R.id.ll, not a name matching the field.
   */
  @NonNull
  public final LinearLayout llPanel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSure;

  /**
   * A plain View found under view_line, so bind accepts any view type for that id.
   */
  @NonNull
  public final View viewLine;

  public DialogIsOpenPipBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llPanel,
      @NonNull TextView tvCancel, @NonNull TextView tvMessage, @NonNull TextView tvSure,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.llPanel = llPanel;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvSure = tvSure;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogIsOpenPipBinding inflate(@NonNull LayoutInflater inflater) {
    return DialogIsOpenPipBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIsOpenPipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params; addView attaches the root when
    // asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_is_open_pip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogIsOpenPipBinding.bind(root);
  }

  @NonNull
  public static DialogIsOpenPipBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Example: if the layout lacks ll, the break fires on this first check and the exception
      // names ll, even if later ids are also absent.
      id = R.id.ll;
      LinearLayout llPanel = ViewBindings.findChildViewById(rootView, id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the final step; a different root type yields
      // ClassCastException, not the missing-id exception.
      return new DialogIsOpenPipBinding((ConstraintLayout) rootView, llPanel, tvCancel, tvMessage,
          tvSure, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.d(9305).concat(missingId));
  }
}
