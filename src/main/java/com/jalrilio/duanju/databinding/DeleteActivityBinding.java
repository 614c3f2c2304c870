/*
 * Binds the delete_activity layout: a LinearLayout root holding a checkbox, a SubmitButton and an
 * intro TextView. bind looks up those three children by id and uses the root itself as the content
 * layout, so llContent and rootView are the same object. Both inflate overloads end in bind. A
 * missing child stops it with a NullPointerException that names that child's resource.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.widget.view.SubmitButton;

public final class DeleteActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox acbSelectable;

  @NonNull
  public final SubmitButton btnCommit;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvIntro;

  public DeleteActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox acbSelectable, @NonNull SubmitButton btnCommit,
      @NonNull LinearLayout llContent, @NonNull TextView tvIntro) {
    this.rootView = rootView;
    this.acbSelectable = acbSelectable;
    this.btnCommit = btnCommit;
    this.llContent = llContent;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent adds the root through addView below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.delete_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteActivityBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The checked order is acb_selectable, btn_delete_commit, tv_intro; the first one absent is
      // the one reported.
      id = R.id.acb_selectable;
      AppCompatCheckBox acbSelectable = ViewBindings.findChildViewById(rootView, id);
      if (acbSelectable == null) {
        break missingId;
      }

      id = R.id.btn_delete_commit;
      SubmitButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // This is not a lookup: the content layout is the root, so no id is set and no null check is
      // needed. A root that is not a LinearLayout throws ClassCastException here, after the
      // checkbox and button were already found.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      return new DeleteActivityBinding((LinearLayout) rootView, acbSelectable, btnCommit, llContent,
          tvIntro);
    }
    // id holds the last id set before the break. Since llContent sets none, a failure can only
    // name one of the three looked-up ids.
    String missingId = StringDecoder.decode(9305).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
