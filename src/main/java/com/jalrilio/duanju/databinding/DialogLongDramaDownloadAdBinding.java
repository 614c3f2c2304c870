/*
 * Binds the dialog_long_drama_download_ad layout, whose root is a FrameLayout, to fields for a top
 * image, a ProgressBar, a close image, a ShapeTextView confirm control and a message TextView.
 * inflate loads the layout, and bind finds each child by id, building the holder only once all
 * five resolve. The field names are shorter than the ids, which all carry a long_download_ad part,
 * so match the ids in bind against the layout.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.view.ShapeTextView;

public final class DialogLongDramaDownloadAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Despite the tv prefix this is an ImageView; a TextView placed under tv_long_download_ad_close
   * would fail the cast in bind.
   */
  @NonNull
  public final ImageView tvLongDownloadAdClose;

  @NonNull
  public final ShapeTextView tvLongDownloadAdConfirm;

  @NonNull
  public final TextView tvMessage;

  public DialogLongDramaDownloadAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTop,
      @NonNull ProgressBar pbLoading, @NonNull ImageView tvLongDownloadAdClose,
      @NonNull ShapeTextView tvLongDownloadAdConfirm, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.pbLoading = pbLoading;
    this.tvLongDownloadAdClose = tvLongDownloadAdClose;
    this.tvLongDownloadAdConfirm = tvLongDownloadAdConfirm;
    this.tvMessage = tvMessage;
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
  public static DialogLongDramaDownloadAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent and no attach; layout params declared on the root cannot be
    // resolved without a parent.
    return DialogLongDramaDownloadAdBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLongDramaDownloadAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation means bind gets the FrameLayout itself, since passing true to the
    // inflater would return the parent instead. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_long_drama_download_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogLongDramaDownloadAdBinding.bind(root);
  }

  @NonNull
  public static DialogLongDramaDownloadAdBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_long_download_ad_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.pb_long_download_ad_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_long_download_ad_close;
      ImageView tvLongDownloadAdClose = ViewBindings.findChildViewById(rootView, id);
      if (tvLongDownloadAdClose == null) {
        break missingId;
      }

      id = R.id.tv_long_download_ad_confirm;
      ShapeTextView tvLongDownloadAdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvLongDownloadAdConfirm == null) {
        break missingId;
      }

      // The message view uses tv_long_download_ad_message while the field is tvMessage; if it is
      // missing, the exception carries that full id name.
      id = R.id.tv_long_download_ad_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogLongDramaDownloadAdBinding((FrameLayout) rootView, ivTop, pbLoading,
          tvLongDownloadAdClose, tvLongDownloadAdConfirm, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.d(9305).concat(missingId));
  }
}
