/*
 * Builds a Lottie animation node for a template. setAttribute stores keyed settings in fields, and
 * createView makes an AnimationView that reports its attach and detach events back to this holder.
 * render then pushes those settings onto the view, picks either a bundled asset or a URL as the
 * source, installs an image delegate that resolves image names against the template config and
 * caches asynchronously loaded bitmaps, and applies scale, repeat and play rules that differ by
 * isLegacy(). The view must exist and source must be set before render runs, because render casts
 * and reads both directly.
 */
package com.bytedance.sdk.openadsdk.core.lottie;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.StringDecoder;
import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.bytedance.adsdk.ugeno.ImageLoader;
import com.bytedance.adsdk.ugeno.UgenoManager;
import com.bytedance.adsdk.ugeno.util.ValueResolver;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.util.DensityUtils;
import com.bytedance.adsdk.ugeno.util.ParseUtils;
import com.bytedance.sdk.openadsdk.core.template.UrlUtils;

import java.util.HashMap;

public class LottieWidget extends NodeHolder {

    private boolean cacheComposition;
    private boolean mergePaths;
    /**
     * Defaults to 0 and is applied through setProgress in render.
     */
    private float progress;
    /**
     * render replaces any non-positive value with 1, so 0 or -2 plays at normal speed.
     */
    private float speed;
    private String imageAssetsFolder = StringDecoder.d(4422);
    protected String source;
    /**
     * Applied only outside legacy mode. scaleTypeOverride below is the legacy counterpart.
     */
    protected ImageView.ScaleType defaultScaleType;
    protected ImageView.ScaleType scaleTypeOverride;
    /**
     * Keyed by the resolved image identifier, it holds bitmaps already scaled to their asset's
     * size. The loader callback fills it, and later fetches read from it.
     */
    protected HashMap<String, Bitmap> bitmapCache;
    /**
     * Read only in legacy mode. Outside legacy mode render always starts playback.
     */
    private boolean autoPlay = true;
    /**
     * reverse is the non-legacy loop flag and repeatCount the legacy repeat count, and both come
     * from the same attribute.
     */
    private boolean reverse;
    private int repeatCount;

    public LottieWidget(Context context) {
        super(context);
        speed = 1.0f;
        defaultScaleType = ImageView.ScaleType.FIT_CENTER;
        scaleTypeOverride = ImageView.ScaleType.FIT_XY;
        bitmapCache = new HashMap<>();
    }

    /**
     * Any unmatched value falls back to FIT_XY. value must be non-null because equals is called on
     * it.
     */
    private ImageView.ScaleType parseScaleType(String value) {
        ImageView.ScaleType type = ImageView.ScaleType.FIT_XY;
        if (value.equals(StringDecoder.d(553))) {
            type = ImageView.ScaleType.CENTER_CROP;

        } else if (value.equals(StringDecoder.d(554))) {
            type = ImageView.ScaleType.FIT_CENTER;

        } else if (value.equals(StringDecoder.d(555))) {
            type = ImageView.ScaleType.FIT_XY;

        } else if (value.equals(StringDecoder.d(559))) {
            type = ImageView.ScaleType.CENTER_INSIDE;

        } else if (value.equals(StringDecoder.d(560))) {
            type = ImageView.ScaleType.FIT_START;
        } else if (value.equals(StringDecoder.d(561))) {
            type = ImageView.ScaleType.FIT_END;

        } else if (value.equals(StringDecoder.d(562))) {
            type = ImageView.ScaleType.CENTER;

        }
        return type;
    }

    /**
     * Recognises a different key set from parseScaleType but has the same FIT_XY fallback, and two
     * of its keys map to CENTER.
     */
    private ImageView.ScaleType parseScaleTypeLegacy(String value) {
        ImageView.ScaleType type = ImageView.ScaleType.FIT_XY;
        if (value.equals(StringDecoder.d(556))) {
            type = ImageView.ScaleType.FIT_XY;

        } else if (value.equals(StringDecoder.d(9146))) {
            type = ImageView.ScaleType.CENTER;

        } else if (value.equals(StringDecoder.d(557))) {
            type = ImageView.ScaleType.CENTER_CROP;

        } else if (value.equals(StringDecoder.d(558))) {
            type = ImageView.ScaleType.FIT_CENTER;

        } else if (value.equals(StringDecoder.d(562))) {
            type = ImageView.ScaleType.CENTER;

        }
        return type;
    }

    public void playAnimation() {
        // Does nothing until createView has produced the view.
        if (view != null) {
            ((AnimationView) view).playAnimation();
        }
    }

    @Override
    public void render() {
        super.render();

        ((AnimationView) view).setProgress(progress);

        if (speed <= 0.0) {
            speed = 1.0f;
        }
        ((AnimationView) view).setSpeed(speed);

        // A source starting with the local marker loads a bundled asset whose images come from
        // imageAssetsFolder. Any other source is treated as a URL.
        if (source.startsWith(StringDecoder.d(11670))) {
            // Can be an empty name when the source matches no known asset.
            String name = resolveAssetName(source);
            ((AnimationView) view).setAnimation(name);

            ((AnimationView) view).setImageAssetsFolder(imageAssetsFolder);
        } else {
            ((AnimationView) view).setAnimationFromUrl(source);
        }

        // Image assets are resolved against the template data and loaded asynchronously.
        ((AnimationView) view).setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                if (asset == null) {
                    return null;
                }

                String id = asset.getDirName();
                String name = asset.getFileName();
                String targetIdentifier = null;
                // Builds the lookup identifier from the directory and file names. If only one is
                // non-empty, that one is resolved alone. If both are, their resolved values are
                // concatenated, so "img/" and "a.png" give resolve("img/") + resolve("a.png").
                if (!TextUtils.isEmpty(id) && TextUtils.isEmpty(name)) {
                    targetIdentifier = ValueResolver.resolve(id, getConfig());
                } else if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(id)) {
                    targetIdentifier = ValueResolver.resolve(name, getConfig());
                } else if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {
                    targetIdentifier = ValueResolver.resolve(id, getConfig()) + ValueResolver.resolve(name, getConfig());
                }

                // When both names are empty, no image is supplied.
                if (TextUtils.isEmpty(targetIdentifier)) {
                    return null;
                }

                // A cache hit returns at once and skips the loader.
                Bitmap bitmap = bitmapCache.get(targetIdentifier);
                if (bitmap != null) {
                    return bitmap;
                }

                final String cacheKey = targetIdentifier;
                // On a miss the loader request starts, and updateBitmap later swaps the image in
                // on the UI thread once the bitmap arrives.
                UgenoManager.getInstance().getImageLoader().displayImage(renderContext, targetIdentifier, new ImageLoader.BitmapCallback() {
                    @Override
                    public void onBitmap(Bitmap bitmap) {
                        if (bitmap != null) {
                            // The bitmap is scaled to the asset's declared width and height, so it
                            // fills the image slot exactly.
                            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, asset.getWidth(), asset.getHeight(), false);
                            bitmapCache.put(cacheKey, newBitmap);
                            DensityUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((AnimationView) view).updateBitmap(asset.getId(), newBitmap);
                                }
                            });
                        }
                    }
                });
                // This is usually null on a first request, unless the loader called back
                // synchronously and already filled the cache.
                return bitmapCache.get(targetIdentifier);
            }
        });
        // Legacy mode uses scaleTypeOverride, and all other nodes use defaultScaleType.
        if (isLegacy()) {
            ((AnimationView) view).setScaleType(scaleTypeOverride);
        } else {
            ((AnimationView) view).setScaleType(defaultScaleType);
        }

        // Legacy mode repeats repeatCount times, while other nodes loop according to reverse.
        if (isLegacy()) {
            ((AnimationView) view).setRepeatCount(repeatCount);
        } else {
            ((AnimationView) view).loop(reverse);
        }
        // Only legacy mode honours autoPlay.
        if (isLegacy()) {
            if (view != null && autoPlay) {
                ((AnimationView) view).playAnimation();
            }
        } else if (view != null) {
            ((AnimationView) view).playAnimation();
        }
    }

    public AnimationView createAnimationView() {
        AnimationView lottieAnimationView = new AnimationView(context);
        // Registers this holder as the view's lifecycle listener, so attach and detach events
        // reach it.
        lottieAnimationView.setListener(this);
        return lottieAnimationView;
    }

    @Override
    public View createView() {
        return createAnimationView();
    }

    /**
     * Requires the view to exist already, since it is cast without a null check.
     */
    public void addAnimatorListener(AnimatorListenerAdapter animatorListener) {
        ((AnimationView) view).addAnimatorListener(animatorListener);
    }


    @Override
    public void setAttribute(String key, String value) {
        // An empty key is dropped before the superclass sees it.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // The superclass gets every non-empty key first, and the keys below are then also stored
        // locally.
        super.setAttribute(key, value);
        if (key.equals(StringDecoder.d(3537))) {
            progress = ParseUtils.parseFloat(value, 0.f);
        } else if (key.equals(StringDecoder.d(7535))) {
            cacheComposition = ParseUtils.parseBoolean(value, false);
        } else if (key.equals(StringDecoder.d(12313))) {
            imageAssetsFolder = value;
        } else if (key.equals(StringDecoder.d(13658))) {
            // The same key means a repeat count or a reverse flag, depending on isLegacy() at the
            // moment it is set.
            if (isLegacy()) {
                repeatCount = ParseUtils.parseInt(value, 0);
            } else {
                reverse = ParseUtils.parseBoolean(value, false);
            }
        } else if (key.equals(StringDecoder.d(18478))) {

            // A zero or negative result is still accepted here and is corrected to 1 only in
            // render.
            speed = ParseUtils.parseFloat(value, 1.0f);
        } else if (key.equals(StringDecoder.d(57828))) {
            autoPlay = ParseUtils.parseBoolean(value, true);
        } else if (key.equals(StringDecoder.d(63858))) {
            mergePaths = ParseUtils.parseBoolean(value, false);
        } else if (key.equals(StringDecoder.d(568))) {
            // The raw value passes through UrlUtils.buildUrl, and render later checks the result
            // for the local-asset prefix.
            source = UrlUtils.buildUrl(value);
        } else if (key.equals(StringDecoder.d(571))) {
            defaultScaleType = parseScaleType(value);
        } else if (key.equals(StringDecoder.d(572))) {
            scaleTypeOverride = parseScaleTypeLegacy(value);

        }
    }

    // Maps a local animation source to the name of its bundled asset.
    private String resolveAssetName(String accessibilityVal) {
        // Returns an empty string for empty input, input without the local marker, or unknown
        // names. The name checks run in order and the first match wins.
        if (TextUtils.isEmpty(accessibilityVal)) {
            return "";
        }

        if (!accessibilityVal.contains(StringDecoder.d(11670))) {
            return "";
        }
        if (accessibilityVal.contains(StringDecoder.d(63854))) {
            return StringDecoder.d(63855);
        }
        if (accessibilityVal.contains(StringDecoder.d(63856))) {
            return StringDecoder.d(63857);
        }
        return "";
    }

}
