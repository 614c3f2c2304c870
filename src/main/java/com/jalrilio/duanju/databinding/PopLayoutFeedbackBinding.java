/*
 * Binds the pop_layout_feedback layout, whose RelativeLayout root contains an input EditText, a
 * close ImageView, a RecyclerView list, a submit TextView and a name TextView. bind looks these up
 * by id in a fixed order, stops at the first one it cannot find, and throws with that id's
 * resource name. Only when all five exist does it build the binding. rootLayout is the root view
 * itself rather than a looked-up child.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class PopLayoutFeedbackBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView feedbackList;

  @NonNull
  public final TextView submitTextView;

  @NonNull
  public final TextView nameTextView;

  public PopLayoutFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText inputEditText, @NonNull ImageView closeImageView,
      @NonNull RelativeLayout rootLayout, @NonNull RecyclerView feedbackList,
      @NonNull TextView submitTextView, @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.closeImageView = closeImageView;
    this.rootLayout = rootLayout;
    this.feedbackList = feedbackList;
    this.submitTextView = submitTextView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PopLayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_layout_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_input;
      // ViewBindings.findChildViewById returns null when no child has the id or the root is not a
      // ViewGroup. That null is the only signal the labeled block checks.
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.iv_feedback_close;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // The cast sits between lookups. With a root that is not a RelativeLayout, a missing
      // et_input or iv_feedback_close is still reported first; once those two are found, the
      // failure surfaces here as ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rv_list;
      RecyclerView feedbackList = ViewBindings.findChildViewById(rootView, id);
      if (feedbackList == null) {
        break missingId;
      }

      id = R.id.tv_feedback_submit;
      TextView submitTextView = ViewBindings.findChildViewById(rootView, id);
      if (submitTextView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object, and the constructor stores both without
      // checking them.
      return new PopLayoutFeedbackBinding((RelativeLayout) rootView, inputEditText, closeImageView,
          rootLayout, feedbackList, submitTextView, nameTextView);
    }
    // Reached only through a break, with id naming the lookup that returned null. For example, it
    // holds tv_feedback_submit when the list was found but the submit text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
