/*
 * Loads images by URL through an image service found with ServiceManager, delivering them to a
 * callback as a bitmap, into an ImageView, or into an ImageTarget at a given size. Each overload
 * checks the URL's scheme first, and the two view overloads map one scheme-and-host form to
 * bundled drawables. With a service present, its request object is cast to
 * ImageLoaderFactory.ImageRequest, which supplies the bitmap config, loading image and fail image
 * for a per-call DisplayOptions. The URL that requireString returns is what ImageLoader2 loads.
 * Loads write config into that request when it is unset.
 */
package com.kwai.network.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.sdk.impl.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ImageLoaderImpl implements ImageLoader {

    /**
     * Maps keys taken from a URL's query parameter to drawables that are set without loading; the
     * constructor fills it once.
     */
    public final Map<String, Integer> localResIds = new HashMap<>();

    public ImageLoaderImpl() {
        localResIds.put(
                StringDecoder.decode(81162), R.drawable.kwai_network_ads_no_sound);
        localResIds.put(
                StringDecoder.decode(81163), R.drawable.kwai_network_ads_with_sound);
        localResIds.put(
                StringDecoder.decode(81164), R.drawable.kwai_network_riaid_icon_link_black);
    }

    /**
     * Returns null when no ProgressCallback is registered; every load path checks for that before
     * casting.
     */
    public final ProgressCallback.Request resolveImageService() {
        ProgressCallback impl = ServiceManager.get(ProgressCallback.class);
        return impl != null ? impl.get() : null;
    }

    /**
     * Reports the result to loadCallback rather than to a view. A null URL, or one with no scheme,
     * fails at once: the callback gets an error with fallback, or, with no callback, only a
     * warning is logged. Schemes other than the two accepted ones are logged and still loaded.
     */
    @Override
    public void load(final String url, Drawable drawable, final Drawable fallback, final LoadCallback loadCallback) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        String warnMessage = StringDecoder.decode(81165);
        String logTag = StringDecoder.decode(76989);
        if (scheme == null) {
            if (loadCallback != null) {
                loadCallback.onError(new Exception(StringDecoder.decode(81166)), fallback);
            } else {
                Logger4.logWarn(logTag, warnMessage);
            }
            return;
        } else if (!scheme.equalsIgnoreCase(StringDecoder.decode(4476)) && !scheme.equalsIgnoreCase(StringDecoder.decode(157))) {
            Logger4.logVerbose(logTag, new StringBuilder(StringDecoder.decode(81167)).append(url).toString());
        } else if (TextUtils.isEmpty(url)) {
            if (loadCallback != null) {
                loadCallback.onError(new Exception(StringDecoder.decode(81168)), fallback);
            } else {
                Logger4.logWarn(logTag, warnMessage);
            }
        }
        // Only a weak reference reaches the listener, so the pending load keeps the callback
        // reachable only if the caller also holds it.
        WeakReference<LoadCallback> callbackRef = new WeakReference<>(loadCallback);
        ProgressCallback.Request provider = resolveImageService();
        if (provider != null) {
            ImageLoadBridge.ImageCallbackHolder listener = new ReferenceCallback(callbackRef);
            // The provider must be a ImageLoaderFactory.ImageRequest; any other implementation throws
            // ClassCastException.
            ImageLoaderFactory.ImageRequest request = (ImageLoaderFactory.ImageRequest) provider;
            if (url != null) {
                String resolvedUrl = request.requireString((Object) url);
                // Defaults the config to ARGB_8888 and stores it on the request, so later loads
                // through the same request object reuse it.
                if (request.config == null) {
                    request.config = Bitmap.Config.ARGB_8888;
                }
                DisplayOptions.Builder builder = new DisplayOptions.Builder().setPreferredConfig(request.config);
                // This path caches in memory only; the sized overload also caches on disk.
                builder.cacheOnDisk = false;
                builder.cacheInMemory = true;
                builder.placeholder = request.loadingImage;
                // The fail image fills both the error and the fallback slots.
                builder.error = builder.fallback = request.failImage;
                DisplayOptions options = new DisplayOptions(builder);
                ImageLoader2.getInstance().loadImage(resolvedUrl, new Size(request.width, request.height), options,
                        new ImageLoadListener2(request, listener));
            }
            // Once a service exists the method returns here; the error below runs only when no
            // service is registered.
            return;
        }
        // With no service, the callback is told and a warning is also logged, unlike the no-scheme
        // case, which does only one of the two.
        String errMsg = StringDecoder.decode(81169);
        if (loadCallback != null) {
            loadCallback.onError(new Exception(errMsg), fallback);
        }
        Logger4.logWarn(logTag, errMsg);
    }

    /**
     * Displays into imageView. A URL with no scheme is ignored with no log. For one further scheme
     * with a matching host, the drawable for its query parameter is set directly and the method
     * returns, doing nothing when the key is unknown. Other hosts and schemes are logged and still
     * loaded through the service.
     */
    @Override
    public void load(String url, ImageView imageView) {
        Uri parse = Uri.parse(url);
        String scheme = parse.getScheme();
        if (scheme == null) {
            return;
        }
        String logTag = StringDecoder.decode(76989);
        // These two schemes go straight on to loading without logging.
        if (scheme.equalsIgnoreCase(StringDecoder.decode(4476)) || scheme.equalsIgnoreCase(StringDecoder.decode(157))) {
        } else if (scheme.equalsIgnoreCase(StringDecoder.decode(8056))) {
            if (TextUtils.equals(parse.getHost(), StringDecoder.decode(2964))) {
                Integer num = localResIds.get(parse.getQueryParameter(StringDecoder.decode(745)));
                if (num == null) {
                    return;
                }
                imageView.setImageResource(num);
                return;
            }
            Logger4.logVerbose(logTag, new StringBuilder(StringDecoder.decode(81170)).append(url).toString());
        } else {
            Logger4.logVerbose(logTag, new StringBuilder(StringDecoder.decode(81170)).append(url).toString());
        }
        if (TextUtils.isEmpty(url)) {
            Logger4.logWarn(logTag, new StringBuilder(StringDecoder.decode(81171)).append(url).toString());
            return;
        }
        ProgressCallback.Request provider = resolveImageService();
        // With no registered service the call does nothing and logs nothing.
        if (provider != null) {
            // No caller callback exists on this path, so the holder starts empty.
            ReferenceCallback callbackHolder = new ReferenceCallback(null);
            ImageLoaderFactory.ImageRequest request = (ImageLoaderFactory.ImageRequest) provider;
            if (imageView != null && url != null) {
                String resolvedUrl = request.requireString((Object) url);
                if (request.config == null) {
                    request.config = Bitmap.Config.ARGB_8888;
                }
                DisplayOptions.Builder builder = new DisplayOptions.Builder().setPreferredConfig(request.config);
                builder.cacheOnDisk = false;
                builder.cacheInMemory = true;
                builder.placeholder = request.loadingImage;
                builder.error = builder.fallback = request.failImage;
                DisplayOptions options = new DisplayOptions(builder);
                ImageLoader2 engine = ImageLoader2.getInstance();
                ImageLoadListener loadListener = new ImageLoadListener(request, callbackHolder);
                engine.displayImage(resolvedUrl, new ImageViewTarget(imageView), options, loadListener, null);
            }
        }
    }

    /**
     * Handles schemes the same way as the ImageView overload, except that unaccepted schemes log a
     * different message. Results pass through ImageLoadCallback2 and BitmapLoadListener for
     * resizableView.
     */
    @Override
    public void load(String url, ImageTarget resizableView, int width, int height) {
        Uri parse = Uri.parse(url);
        String scheme = parse.getScheme();
        if (scheme == null) {
            return;
        }
        String logTag = StringDecoder.decode(76989);
        if (scheme.equalsIgnoreCase(StringDecoder.decode(4476)) || scheme.equalsIgnoreCase(StringDecoder.decode(157))) {
        } else if (scheme.equalsIgnoreCase(StringDecoder.decode(8056))) {
            if (TextUtils.equals(parse.getHost(), StringDecoder.decode(2964))) {
                Integer num = localResIds.get(parse.getQueryParameter(StringDecoder.decode(745)));
                if (num != null) {
                    resizableView.setImageResource(num);
                    return;
                }
                return;
            }
            Logger4.logVerbose(logTag, new StringBuilder(StringDecoder.decode(81170)).append(url).toString());
        } else {
            Logger4.logVerbose(logTag, new StringBuilder(StringDecoder.decode(81172)).append(url).toString());
        }
        if (TextUtils.isEmpty(url)) {
            Logger4.logWarn(logTag, new StringBuilder(StringDecoder.decode(81171)).append(url).toString());
            return;
        }
        ProgressCallback.Request provider = resolveImageService();
        if (provider != null) {
            ImageLoaderFactory.ImageRequest request = (ImageLoaderFactory.ImageRequest) provider;
            // The width and height are written even when the view or URL is null and nothing
            // loads, and any later use of this request object sees them.
            request.width = width;
            request.height = height;
            ImageLoadCallback2 imageLoadCallback2 = new ImageLoadCallback2(this, resizableView, width, height, null);
            Logger4.logInfo(StringDecoder.decode(2715), StringDecoder.decode(859));
            if (resizableView != null && url != null) {
                String resolvedUrl = request.requireString((Object) url);
                if (request.config == null) {
                    request.config = Bitmap.Config.ARGB_8888;
                }
                DisplayOptions.Builder builder = new DisplayOptions.Builder().setPreferredConfig(request.config);
                // Unlike the other overloads, sized images are cached on disk as well as in
                // memory.
                builder.cacheOnDisk = true;
                builder.cacheInMemory = true;
                builder.placeholder = request.loadingImage;
                builder.error = builder.fallback = request.failImage;
                DisplayOptions options = new DisplayOptions(builder);
                ImageLoader2 engine = ImageLoader2.getInstance();
                BitmapLoadListener loadListener = new BitmapLoadListener(request, imageLoadCallback2, resizableView);
                engine.displayImage(resolvedUrl, new ImageViewTarget(resizableView), options, loadListener, null);
            }
        }
    }
}
