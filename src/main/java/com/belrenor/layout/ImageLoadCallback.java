/*
 * Receives the result of an image download for one ImageView. On a null or recycled bitmap, or on
 * failure, it shows a bundled resource, found by two decoded names, centred on a decoded
 * background colour. Template types 501 and 802 hand the bitmap to an AdCallback on the shared
 * executor, and every other type sets it directly.
 */
package com.belrenor.layout;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.StringDecoder;
import com.belrenor.deviceinfo2.ResourceLookup;
import com.belrenor.image.ImageLoadListener;
import com.belrenor.thread.ThreadPools;

public final class ImageLoadCallback implements ImageLoadListener {
  public final ImageView imageView;
  public final int templateType;
  public final RewardViewController controller;

  @Override
  public void onSuccess(Bitmap bmp, String url) {
    // A recycled bitmap cannot be drawn, so it is treated like a failed load. This branch has no
    // try block, so an exception from the lookup or colour parse reaches the caller.
    if (bmp == null || bmp.isRecycled()) {
      int fallbackResId = ResourceLookup.getResourceId(this.imageView.getContext(), StringDecoder.decode(92659), StringDecoder.decode(2964));
      View targetView = this.imageView;
      targetView.setBackgroundColor(Color.parseColor(StringDecoder.decode(15752)));
      this.imageView.setImageResource(fallbackResId);
      this.imageView.setScaleType(ImageView.ScaleType.CENTER);
      return;
    }
    if (this.templateType == 501 || this.templateType == 802) {
      // The AdCallback gets this callback and the bitmap and runs on the executor rather than the
      // calling thread.
      AdCallback task = new AdCallback(this, bmp);
      ThreadPools.getExecutor().execute(task);
    } else {
      this.imageView.setImageBitmap(bmp);
    }
  }

  @Override
  public void onFailure(String url) {
    // Unlike the fallback branch in onSuccess, an exception here is caught and the view is left as
    // it was.
    try {
      int resId = ResourceLookup.getResourceId(this.imageView.getContext(), StringDecoder.decode(92659), StringDecoder.decode(2964));
      ImageView targetView = this.imageView;
      targetView.setBackgroundColor(Color.parseColor(StringDecoder.decode(15752)));
      this.imageView.setImageResource(resId);
      this.imageView.setScaleType(ImageView.ScaleType.CENTER);
    } catch (Exception e) {
      e.getMessage();
    }
  }

  public ImageLoadCallback(RewardViewController controller, int templateType, ImageView imageView) {
    this.controller = controller;
    this.templateType = templateType;
    this.imageView = imageView;
  }
}
