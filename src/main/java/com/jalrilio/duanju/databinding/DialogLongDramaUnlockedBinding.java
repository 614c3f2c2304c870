/*
 * Binds the dialog_long_drama_unlocked layout, rooted in a FrameLayout, to a LinearLayout for
 * double actions and four TextViews: desc, go, later and ok. inflate loads the view tree,
 * optionally attaches it, and passes the root to bind. bind resolves each id in turn and throws at
 * the first one missing, so a returned holder always has all five children.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class DialogLongDramaUnlockedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found under ll_long_drama_unlock_actions_double; like the other fields, its name drops the
   * long_drama_unlock part of the id.
   */
  @NonNull
  public final LinearLayout llActionsDouble;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvOk;

  public DialogLongDramaUnlockedBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llActionsDouble, @NonNull TextView tvDesc, @NonNull TextView tvGo,
      @NonNull TextView tvLater, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.llActionsDouble = llActionsDouble;
    this.tvDesc = tvDesc;
    this.tvGo = tvGo;
    this.tvLater = tvLater;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogLongDramaUnlockedBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent attached, left for the caller to place.
    return DialogLongDramaUnlockedBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLongDramaUnlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only informs layout params here; addView below attaches the root, and a
    // null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_long_drama_unlocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogLongDramaUnlockedBinding.bind(root);
  }

  @NonNull
  public static DialogLongDramaUnlockedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Order matters for the message: with both ll_long_drama_unlock_actions_double and
      // tv_long_drama_unlock_ok missing, only the first is named.
      id = R.id.ll_long_drama_unlock_actions_double;
      LinearLayout llActionsDouble = ViewBindings.findChildViewById(rootView, id);
      if (llActionsDouble == null) {
        break missingId;
      }

      id = R.id.tv_long_drama_unlock_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_long_drama_unlock_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_long_drama_unlock_later;
      TextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_long_drama_unlock_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a root of another type fails only after all five
      // children are found.
      return new DialogLongDramaUnlockedBinding((FrameLayout) rootView, llActionsDouble, tvDesc,
          tvGo, tvLater, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.d(9305).concat(missingId));
  }
}
