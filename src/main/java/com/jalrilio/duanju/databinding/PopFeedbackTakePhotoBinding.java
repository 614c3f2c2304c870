/*
 * Binds the pop_feedback_take_photo layout: a LinearLayout root holding three TextViews, looked up
 * by id for camera, photo and cancel. bind resolves each child in turn and builds the binding only
 * if all three are present. Otherwise it reports the first missing id by its resource name.
 * containerLayout is the root itself cast to LinearLayout, so it and rootView point to the same
 * view.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class PopFeedbackTakePhotoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView cameraButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView photoButton;

  public PopFeedbackTakePhotoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextView cameraButton,
      @NonNull TextView cancelButton, @NonNull TextView photoButton) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.cameraButton = cameraButton;
    this.cancelButton = cancelButton;
    this.photoButton = photoButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PopFeedbackTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFeedbackTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_feedback_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFeedbackTakePhotoBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException rather than with the missing-id message.
    LinearLayout containerLayout = (LinearLayout) rootView;

    int id;
    // Each step stores the id it is about to look up before checking it. Breaking out of this
    // block therefore leaves id holding exactly the view that was not found.
    missingId: {
      id = R.id.tv_camera;
      TextView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView photoButton = ViewBindings.findChildViewById(rootView, id);
      if (photoButton == null) {
        break missingId;
      }

      return new PopFeedbackTakePhotoBinding((LinearLayout) rootView, containerLayout, cameraButton,
          cancelButton, photoButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is
    // appended to a decoded message prefix to form the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
