/*
 * Holds typed references to the eight child views of the request_movie_activity layout, whose root
 * is a ScrollView. A caller either calls inflate, which builds the view tree and passes it to
 * bind, or passes an existing root straight to bind. bind looks up each child by id and builds the
 * instance only when every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first missing id. The fields are final and set once, so they reflect the view tree as it was at
 * bind time.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.FlowLayout;
import com.hjq.widget.view.SubmitButton;

public final class RequestMovieActivityBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatTextView addText;

  @NonNull
  public final SubmitButton submitButton;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final EditText movieNameInput;

  @NonNull
  public final EditText optionalInput;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView uploadImage;

  @NonNull
  public final RelativeLayout uploadLayout;

  /**
   * Parameters after rootView follow bind's lookup order, which is alphabetical by id, not the
   * field order above. movieNameInput and optionalInput are both EditText, so swapping them at a
   * call site still compiles but binds each field to the other view.
   */
  public RequestMovieActivityBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView addText, @NonNull SubmitButton submitButton,
      @NonNull EditText movieNameInput, @NonNull EditText optionalInput,
      @NonNull FlowLayout flowLayout, @NonNull ImageView uploadImage,
      @NonNull LinearLayout bodyLayout, @NonNull RelativeLayout uploadLayout) {
    this.rootView = rootView;
    this.addText = addText;
    this.submitButton = submitButton;
    this.bodyLayout = bodyLayout;
    this.movieNameInput = movieNameInput;
    this.optionalInput = optionalInput;
    this.flowLayout = flowLayout;
    this.uploadImage = uploadImage;
    this.uploadLayout = uploadLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ScrollView so callers need no cast.
   */
  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static RequestMovieActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestMovieActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. The add happens below only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.request_movie_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestMovieActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first missing
    // view. For example, a layout lacking both et_movie_name and iv_upload is reported as
    // et_movie_name.
    missingId: {
      id = R.id.atv_add;
      AppCompatTextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.btn_commit;
      SubmitButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.et_movie_name;
      EditText movieNameInput = ViewBindings.findChildViewById(rootView, id);
      if (movieNameInput == null) {
        break missingId;
      }

      id = R.id.et_opcinal;
      EditText optionalInput = ViewBindings.findChildViewById(rootView, id);
      if (optionalInput == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      ImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      id = R.id.layout_body;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      RelativeLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; a root of another type fails here with a
      // ClassCastException, even after every child lookup has succeeded.
      return new RequestMovieActivityBinding((ScrollView) rootView, addText, submitButton,
          movieNameInput, optionalInput, flowLayout, uploadImage, bodyLayout, uploadLayout);
    }
    // getResourceName turns the failing int id into its full resource name. The exception message
    // is StringDecoder.decode(9305) followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
