/*
 * Loads one image through the component image loader and hands the outcome to an ImageCallback.
 * load builds a request sized to the caller's width and height and capped at the screen size,
 * optionally with a corner-radius transformer. It sends the request wrapped in a ReportingCallback
 * together with the AdModel and URL. Failures go to notifyError and successes to notifyResult,
 * which turns the loader's result into an ImageResult whose kind matches the payload type, tagged
 * with a size type read from the response extras.
 */
package com.bytedance.sdk.openadsdk.image2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.StringDecoder;
import com.bytedance.sdk.component.image.BaseModel;
import com.bytedance.sdk.component.image.BitmapTransformer;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.image.ImageLoaderFacade;
import com.bytedance.sdk.openadsdk.image.ReportingCallback;
import com.bytedance.sdk.openadsdk.media.ImageRequest;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;

import java.util.Map;

public class ImageLoader2 {

    /**
     * Gives 0 whenever the extras map is null, lacks the entry or holds a non-Integer there; for
     * example an entry stored as the Long 2 yields 0, not 2.
     */
    private int readSizeType(ImageResponse imageResult) {
        Map extData = imageResult.getExtras();
        if (extData == null) {
            return 0;
        }
        Object typeSize = extData.get(StringDecoder.d(35462));
        if (typeSize == null) {
            return 0;
        }
        if (typeSize instanceof Integer) {
            return (int) typeSize;
        }
        return 0;
    }

    /**
     * With a null callback both the error path and the success path do nothing.
     */
    public void notifyError(int code, String msg, Throwable tr, ImageCallback imageCallback) {
        if (imageCallback != null) {
            imageCallback.onError(code, msg, tr);
        }
    }

    public void notifyResult(ImageResponse imageResult, ImageCallback imageCallback) {

        if (imageCallback == null) {
            return;
        }

        Object result = imageResult.getResult();
        int sizeType = readSizeType(imageResult);

        // A null result matches none of the instanceof checks and so reaches the error branch,
        // reported with code 0 and no throwable.
        if (result instanceof Drawable) {
            Drawable drawable = (Drawable) result;
            imageCallback.onSuccess(imageResult.getKey(), new ImageResult(drawable, sizeType));
        } else if (result instanceof byte[]) {
            imageCallback.onSuccess(imageResult.getKey(), new ImageResult((byte[]) result, sizeType));
        } else if (result instanceof Bitmap) {
            Bitmap bitmap = null;
            // The preview is passed on only when it is itself a Bitmap; otherwise the ImageResult
            // gets a null preview.
            if (imageResult.getPreview() instanceof Bitmap) {
                bitmap = (Bitmap) imageResult.getPreview();
            }

            imageCallback.onSuccess(imageResult.getKey(), new ImageResult((Bitmap) result, bitmap,sizeType));
        } else {
            imageCallback.onError(0, StringDecoder.d(35463), null);
        }

    }

    public void load(final ImageRequest imageRequest, final ImageCallback imageCallback, int width, int height,
                     ImageView.ScaleType scaleType, String iv, final int radius, AdModel adModel) {

        com.bytedance.sdk.component.image.ImageRequest request = ImageLoaderFacade.createUrlRequest(imageRequest.url).setKey(imageRequest.key)
                .width(width).height(height)
                .maxWidth(DisplayUtils.getScreenWidth(AppContext.getContext()))
                .maxHeight(DisplayUtils.getScreenHeight(AppContext.getContext()))
                .iv(iv).scaleType(scaleType).useIv(!TextUtils.isEmpty(iv))
        ;


        // Rounded corners need both a positive radius and API 26 or higher; with radius 0, or on
        // an older device, the image loads with type 1 and no transformer.
        if (radius > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            request.loadType(2).transformer(new BitmapTransformer() {
                @Override
                public Bitmap transform(Bitmap bitmap) {
                    return com.bytedance.sdk.component.adexpress.graphics.BitmapUtils.applyRadius(AppContext.getContext(), bitmap, radius);
                }
            });
        } else {
            request.loadType(1);
        }

        request.into(new ReportingCallback(adModel, imageRequest.url, new BaseModel() {
            @Override
            public void onError(int code, String msg, Throwable tr) {
                notifyError(code, msg, tr, imageCallback);
            }

            @Override
            public void onSuccess(ImageResponse imageResult) {
                notifyResult(imageResult, imageCallback);
            }
        }));
    }

    public interface ImageCallback {
        void onSuccess(String key, ImageResult imageResult);
        void onError(int code, String msg, Throwable throwable);
    }
}
