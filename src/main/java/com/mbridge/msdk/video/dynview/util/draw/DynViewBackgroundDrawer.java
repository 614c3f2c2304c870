/*
 * Draws a blurred two-image background behind a view. A singleton looks up the first two
 * campaigns' images in a map keyed by the MD5 of each image URL, blurs both on the default thread
 * pool, builds a shape background sized from the params and posts setBackground to the target
 * view. The shared view field is a cancel signal: recycle clears it, and queued tasks check it
 * before posting and again on the UI thread.
 */
package com.mbridge.msdk.video.dynview.util.draw;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.StringDecoder;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.BitmapBlurUtil;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.video.dynview.DynViewParams;
import com.mbridge.msdk.video.dynview.shape.ShapeBackgroundBuilder;

import java.util.List;
import java.util.Map;

/**
 * dynamic view background drawer
 *
 */
public class DynViewBackgroundDrawer {

    private View view;
    /**
     * volatile so a thread that sees a non-null instance outside the lock also sees it fully
     * built.
     */
    private volatile static DynViewBackgroundDrawer instance;

    private DynViewBackgroundDrawer() {

    }

    /**
     * Double-checked locking: the second null check inside the lock stops two racing threads from
     * each creating an instance.
     */
    public static DynViewBackgroundDrawer getInstance() {
        if (null == instance) {
            synchronized (DynViewBackgroundDrawer.class) {
                if (null == instance) {
                    instance = new DynViewBackgroundDrawer();
                }
                return instance;
            }
        } else {
            return instance;
        }
    }

    private Bitmap firstBitmap;
    private Bitmap secondBitmap;

    /**
     * Returns quietly unless there is a target view, params, at least two bitmaps and at least two
     * campaigns, and only the first two campaigns are used.
     */
    public void drawBackground(Map<String, Bitmap> bitmapHashMap,
                               DynViewParams dynViewParams, View targetView) {
        if (targetView == null) {
            return;
        }
        if (dynViewParams == null) {
            return;
        }
        if (bitmapHashMap == null
                || bitmapHashMap.size() == 0) {
            return;
        }
        if (bitmapHashMap.size() < 2) {
            return;
        }
        if (dynViewParams.getCampaigns() == null
                || dynViewParams.getCampaigns().size() < 2) {
            return;
        }
        // Each task keeps the view it was submitted for. Clearing this field in recycle makes
        // pending tasks skip setting the background.
        this.view = targetView;
        // Size and orientation are read now and captured in the background task.
        int mOrientation = dynViewParams.getOrientation();
        float width = dynViewParams.getWidth();
        float height = dynViewParams.getHeight();

        try {
            List<CampaignEx> campaigns = dynViewParams.getCampaigns();
            // Map keys are MD5 hashes of image URLs. A null campaign leaves its key empty, so its
            // image is never looked up.
            String firstUrl = "";
            if (campaigns.get(0) != null) {
                firstUrl = SameMD5.getMD5(campaigns.get(0).getImageUrl());
            }
            String secondUrl = "";
            if (campaigns.get(1) != null) {
                secondUrl = SameMD5.getMD5(campaigns.get(1).getImageUrl());
            }
            Bitmap firstImage = null;
            Bitmap secondImage = null;
            if (!TextUtils.isEmpty(firstUrl)) {
                if (bitmapHashMap.containsKey(firstUrl)) {
                    firstImage = bitmapHashMap.get(firstUrl);
                }
            }
            if (!TextUtils.isEmpty(secondUrl)) {
                if (bitmapHashMap.containsKey(secondUrl)) {
                    secondImage = bitmapHashMap.get(secondUrl);
                }
            }
            // Both images must be present and not recycled; otherwise nothing is drawn and no
            // error is logged.
            if (firstImage != null && !firstImage.isRecycled()
                    && secondImage != null && !secondImage.isRecycled()) {
                applyBlurBackground(mOrientation, width, height, firstImage, secondImage);
            }
        } catch (Exception e) {
            String error = e.getMessage();
            LogUtil2.logError(StringDecoder.decode(92258), error);
        }
    }

    /**
     * Reads the shared view under the lock into targetView, so the task sets the background of the
     * view from this call even if the field later changes.
     */
    private void applyBlurBackground(final int orientation, final float width, final float height,
                                     final Bitmap firstBitmap, final Bitmap secondBitmap) {
        synchronized (this) {
            try {
                final View targetView = view;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Both blurs use radius 10 and run on the pool thread, off the main
                            // thread.
                            Bitmap firstScaledBlurImg = BitmapBlurUtil.blur(firstBitmap, 10);
                            Bitmap secondScaledBlurImg = BitmapBlurUtil.blur(secondBitmap, 10);
                            final ShapeBackgroundBuilder.Builder builder = ShapeBackgroundBuilder.builder();
                            builder.orientation(orientation)
                                    .firstBitmap(firstScaledBlurImg)
                                    .secondBitmap(secondScaledBlurImg);
                            // In landscape the larger side becomes the width: a width of 720 and a
                            // height of 1280 give a builder width of 1280 and a height of 720.
                            // Portrait keeps the values as they are.
                            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                if (width > height) {
                                    builder.width(width).height(height);
                                } else {
                                    builder.width(height).height(width);
                                }

                            } else {
                                builder.width(width).height(height);
                            }
                            // Checks the shared field, not targetView, so a recycle before this
                            // point stops the post.
                            if (view != null) {
                                targetView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checks the shared field again on the UI thread. build()
                                        // is called once for the null check and again for the
                                        // value that is set.
                                        if (view != null && builder.build() != null) {
                                            targetView.setBackground(builder.build());
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            String errorStr = e.getMessage();
                            LogUtil2.logError(StringDecoder.decode(92258), errorStr);
                        }
                    }
                };
                // If the pool refuses the task, the exception is caught below and logged only at
                // debug level.
                ThreadPoolManager.getDefaultPool().execute(runnable);
            } catch (Exception e) {
                String error = e.getMessage();
                LogUtil2.logDebug(StringDecoder.decode(92258), error);
            }
        }
    }

    /**
     * Clearing the shared field only stops tasks that check it while it is null. A later
     * drawBackground sets it again, so earlier queued tasks still set their own view's background.
     */
    public void recycle() {
        if (view != null) {
            view = null;
        }
        if (firstBitmap != null) {
            if (!firstBitmap.isRecycled()) {
                firstBitmap.recycle();
                firstBitmap = null;
            }
        }
        if (secondBitmap != null) {
            if (!secondBitmap.isRecycled()) {
                secondBitmap.recycle();
                secondBitmap = null;
            }
        }

    }
}
