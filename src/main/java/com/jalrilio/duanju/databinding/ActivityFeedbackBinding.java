/*
 * Binds the feedback screen's layout, R.layout.activity_feedback, to typed references to its
 * views. The inflate overloads build the view tree and then call bind. bind looks up fourteen
 * child views by id, and the constructor stores them with the root in final fields. Because every
 * path ends in bind, a caller gets back either a complete binding with no null view or an
 * exception.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.bar.TitleBar;

/**
 * Holds one final reference for each looked-up view plus the root, all set once in the
 * constructor, so a binding stays attached to the single view tree it was built from.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * This is the very view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etFeedbackInput;

  @NonNull
  public final ImageView ivFeedbackDelete;

  @NonNull
  public final ImageView ivFeedbackImageSelect;

  @NonNull
  public final ImageView ivFeedbackSelect;

  @NonNull
  public final LinearLayout llRightRecord;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View messageOval;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlImageEmpty;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlSuggestTop;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvInputSize;

  public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etFeedbackInput, @NonNull ImageView ivFeedbackDelete,
      @NonNull ImageView ivFeedbackImageSelect, @NonNull ImageView ivFeedbackSelect,
      @NonNull LinearLayout llRightRecord, @NonNull View messageOval,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlImageEmpty,
      @NonNull RelativeLayout rlLoading, @NonNull RelativeLayout rlSuggestTop,
      @NonNull ScrollView scrollview, @NonNull TitleBar titleBar, @NonNull TextView tvInputSize) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFeedbackInput = etFeedbackInput;
    this.ivFeedbackDelete = ivFeedbackDelete;
    this.ivFeedbackImageSelect = ivFeedbackImageSelect;
    this.ivFeedbackSelect = ivFeedbackSelect;
    this.llRightRecord = llRightRecord;
    this.messageOval = messageOval;
    this.progressBar = progressBar;
    this.rlImageEmpty = rlImageEmpty;
    this.rlLoading = rlLoading;
    this.rlSuggestTop = rlSuggestTop;
    this.scrollview = scrollview;
    this.titleBar = titleBar;
    this.tvInputSize = tvInputSize;
  }

  /**
   * Satisfies the ViewBinding contract with an untyped View; getRootLayout below returns the same
   * object typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root receives no layout params from a container.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns root rather than the parent; the
    // parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets every failed lookup share one throw. Each break jumps past the return
    // to the statement after the block, and id still holds the value assigned just before the
    // lookup that failed.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById searches the views below rootView and returns null, rather than
      // throwing, when the id is absent.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_feedback_input;
      EditText etFeedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackInput == null) {
        break missingId;
      }

      id = R.id.iv_feedback_delete;
      ImageView ivFeedbackDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackDelete == null) {
        break missingId;
      }

      id = R.id.iv_feedback_image_select;
      ImageView ivFeedbackImageSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackImageSelect == null) {
        break missingId;
      }

      id = R.id.iv_feedback_select;
      ImageView ivFeedbackSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackSelect == null) {
        break missingId;
      }

      id = R.id.ll_right_record;
      LinearLayout llRightRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRightRecord == null) {
        break missingId;
      }

      id = R.id.message_oval;
      View messageOval = ViewBindings.findChildViewById(rootView, id);
      if (messageOval == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_image_empty;
      RelativeLayout rlImageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlImageEmpty == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rl_suggest_top;
      RelativeLayout rlSuggestTop = ViewBindings.findChildViewById(rootView, id);
      if (rlSuggestTop == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_input_size;
      TextView tvInputSize = ViewBindings.findChildViewById(rootView, id);
      if (tvInputSize == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnSubmit, etFeedbackInput,
          ivFeedbackDelete, ivFeedbackImageSelect, ivFeedbackSelect, llRightRecord, messageOval,
          progressBar, rlImageEmpty, rlLoading, rlSuggestTop, scrollview, titleBar, tvInputSize);
    }
    // Example: if btn_submit resolves but et_feedback_input does not, id equals
    // R.id.et_feedback_input here, and getResourceName yields its full name in
    // package:id/et_feedback_input form, which is appended to the prefix string from
    // StringDecoder.
    String missingId = StringDecoder.decode(9305).concat(rootView.getResources().getResourceName(id));
    // Failing at bind time means a missing view never surfaces later as a null field.
    throw new NullPointerException(missingId);
  }
}
