/*
 * Builds one process-wide loader whose NetClient uses a single timeout for connect, read and
 * write, adds headers through RequestInterceptor, retries failed requests and installs global
 * executor, feature and network hooks when first created. The load methods pass a URL or an
 * AdResource to ImageLoaderFacade and deliver the decoded image through ImageViewCallback or a
 * custom BaseModel. Every request on that client passes through RequestInterceptor. The
 * interceptor reads the app id from preferences and turns it into encrypted header values through
 * buildEncryptedParams, whose per-id cache is shared by all requests.
 */
package com.bytedance.sdk.openadsdk.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.SigL360;
import com.bytedance.sdk.component.embedapplog.PangleEncryptConstant;
import com.bytedance.sdk.component.embedapplog.PangleEncryptManager;
import com.bytedance.sdk.component.http.client.HttpDispatcher;
import com.bytedance.sdk.component.http.request.internal.config.ExecutorProvider;
import com.bytedance.sdk.component.http.request.internal.config.FeatureToggle;
import com.bytedance.sdk.component.http.request.internal.config.HttpConfig;
import com.bytedance.sdk.component.image.BaseModel;
import com.bytedance.sdk.component.image.BitmapTransformer;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.component.netclient.NetClient;
import com.bytedance.sdk.component.utils.ActivityUtils2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.EncryptParams;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdResource;
import com.bytedance.sdk.openadsdk.core.settings.SettingsManager;
import com.bytedance.sdk.openadsdk.image.ImageLoaderFacade;
import com.bytedance.sdk.openadsdk.image.ImageViewCallback;
import com.bytedance.sdk.openadsdk.image2.ImageStats;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;
import com.bytedance.sdk.openadsdk.storage.prefs.PrefsHelper;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;
import com.bytedance.sdk.openadsdk.utils.NetworkUtils2;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile ImageManager instance;

    private final NetClient requestClient;
    private ImageStats statsTracker;
    /**
     * Maps an app id to its encrypted JSON. Only the synchronized buildEncryptedParams reads or
     * writes it, so that lock guards it.
     */
    private final Map<String, JSONObject> settingsCache = new HashMap<>();

    /**
     * The first unlocked check skips locking once the instance exists. The second check, inside
     * the lock, stops two threads that both saw null from building two clients. The instance is
     * built with the context from AppContext, never a caller's context.
     */
    public static ImageManager getInstance() {
        if (instance == null) {
            synchronized (ImageManager.class) {
                if (instance == null) {
                    instance = new ImageManager(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    private ImageManager(Context context) {
        // The constructor needs this value before requestClient is assigned, and it only reads
        // settings. The same number, for example the 10000 ms default, is used for connect, read
        // and write.
        int timeout = getTimeout();
        requestClient = new NetClient.Builder()
                .connectTimeout((long) timeout, TimeUnit.MILLISECONDS)
                .readTimeout((long) timeout, TimeUnit.MILLISECONDS)
                .writeTimeout((long) timeout, TimeUnit.MILLISECONDS)
                .addInterceptor(new RequestInterceptor())
                .enableRetry(true)
                .build();

        // These hooks are set through static setters on HttpConfig and NetClient, not on
        // requestClient. Each hook checks its setting on every call, so a settings change applies
        // without rebuilding the client.
        HttpConfig.setExecutorProvider(new ExecutorProvider() {
            @Override
            public boolean isEnabled() {
                return SettingsManager.getInstance().useSharedExecutor();
            }

            @Override
            public ExecutorService getExecutor() {
                // Checks the setting again, so if it changes between isEnabled and getExecutor the
                // result is null rather than the shared pool.
                return SettingsManager.getInstance().useSharedExecutor() ? ThreadUtils.getExecutor() : null;
            }
        });

        NetClient.setFeatureToggle(new FeatureToggle() {
            @Override
            public boolean isEnabled() {
                // On only when the integer setting is exactly 1. A missing setting reads as 0 and
                // counts as off.
                return SettingsHelper.getInt(SigL360.d(73101), 0) == 1;
            }
        });

        NetClient.setCondition(new NetClient.Condition() {
            @Override
            public boolean isMet() {
                // The condition holds whenever NetworkUtils2.isEnabled() returns true at the
                // moment it is asked.
                return NetworkUtils2.isEnabled();
            }
        });

        // Raises the dispatcher's limit to 32 concurrent requests. The step is skipped if the
        // engine returns no dispatcher.
        HttpDispatcher actionState = requestClient.getEngine().dispatcher();
        if (actionState != null) {
            actionState.setMaxRequests(32);
        }
    }

    /**
     * The tracker is created on the first getTracker call, not in the constructor.
     */
    private void ensureTracker() {
        if (statsTracker == null) {
            statsTracker = new ImageStats();
        }
    }

    // Encrypted parameters are built once per key and then served from the cache
    private synchronized JSONObject buildEncryptedParams(String appId) {
        JSONObject cached = settingsCache.get(appId);
        if (cached == null) {
            cached = new JSONObject();
            try {
                // Stores the app id under the SigL360.d(695) key. If put throws a JSONException,
                // the object stays empty and is still encrypted and cached.
                cached.put(SigL360.d(695), appId);
            } catch (JSONException e) {
            }
            // The encrypted result replaces the plain object and is what gets cached. A null
            // result is cached as null, and because get then returns null the next call builds it
            // again.
            cached = PangleEncryptManager.encryptType4(
                    cached, new EncryptParams(PangleEncryptConstant.CryptDataScene.UNKNOWN));
            settingsCache.put(appId, cached);
        }
        return cached;
    }

    public ImageStats getTracker() {
        ensureTracker();
        return statsTracker;
    }

    public NetClient getRequestClient() {
        return requestClient;
    }

    /**
     * Falls back to 10 * 1000 = 10000 ms when the setting is absent and also when reading it
     * throws.
     */
    public int getTimeout() {
        try {
            return SettingsHelper.getInt(SigL360.d(73105), 10 * 1000);
        } catch (Throwable e) {
            return 10 * 1000;
        }
    }

    /**
     * Does nothing if there is no model or image URL. The same id value is requested as both width
     * and height, capped at the screen size, and a click listener is attached when a view is
     * given.
     */
    public void loadAdImage(final int id, final ImageView imageView, final AdModel model) {
        if (model == null || TextUtils.isEmpty(model.getImageUrl())) {
            return;
        }

        ImageLoaderFacade.createUrlRequest(model.getImageUrl())
                .width(id)
                .height(id)
                .maxWidth(DisplayUtils.getScreenWidth(AppContext.getContext()))
                .maxHeight(DisplayUtils.getScreenHeight(AppContext.getContext()))
                .loadType(1)
                .into(ImageViewCallback.create(model, model.getImageUrl(), imageView));

        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.d(SigL360.d(73102));
                    SigL360.d(583);
                    CreativeInfoManager.onViewClicked(SigL360.d(583), v);
                    // A click before any drawable is showing does nothing, so the target URL opens
                    // only once an image is displayed.
                    Drawable drawable = imageView.getDrawable();
                    if (drawable != null) {
                        Intent intent = new Intent();
                        String url = model.getTargetUrl();
                        intent.setAction(SigL360.d(228));
                        // The target URL is parsed into the intent's data and launched with the
                        // application context. Any exception from starting the activity is
                        // swallowed, so a bad URL never crashes the click.
                        intent.setData(Uri.parse(url));
                        try {
                            ActivityUtils2.startActivity(AppContext.getContext(), intent, null);
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns quietly if the resource, its URL or the view is missing. Unlike loadAdImage, the
     * request is built from the AdResource itself and no click handler is added.
     */
    public void loadImage(AdResource resource, ImageView imageView, AdModel model) {
        if (resource == null || TextUtils.isEmpty(resource.getUrl()) || imageView == null) {
            return;
        }

        ImageLoaderFacade.createRequest(resource)
                .loadType(1)
                .into(ImageViewCallback.create(model, resource.getUrl(), imageView));
    }

    /**
     * Uses the same checks and loadType as loadImage. The only difference is that the caller's
     * BaseModel is also passed into ImageViewCallback.
     */
    public void loadImageWithCallback(AdResource resource, ImageView imageView,
            AdModel model, BaseModel callback) {
        if (resource == null || TextUtils.isEmpty(resource.getUrl()) || imageView == null) {
            return;
        }

        ImageLoaderFacade.createRequest(resource)
                .loadType(1)
                .into(ImageViewCallback.create(model, resource.getUrl(), imageView, callback));
    }

    /**
     * Width and height are passed separately and capped at the screen size, and no click listener
     * is attached.
     */
    public void loadResizedImage(final String url, int width, int height,
            ImageView imageView, AdModel model) {
        ImageLoaderFacade.createUrlRequest(url)
                .width(width)
                .height(height)
                .maxWidth(DisplayUtils.getScreenWidth(AppContext.getContext()))
                .maxHeight(DisplayUtils.getScreenHeight(AppContext.getContext()))
                .loadType(1)
                .into(ImageViewCallback.create(model, url, imageView));
    }

    /**
     * Requests with loadType 2 and blurs the decoded bitmap in the transformer by passing 10 to
     * BlurUtils.blur. The result becomes the drawable of an ImageView, or the background of any
     * other kind of view.
     */
    public void loadBlurredBackground(final String url, final View targetView) {
        if (targetView == null || TextUtils.isEmpty(url)) {
            return;
        }

        // Only a weak reference is kept so the loader does not hold on to the view
        final WeakReference<View> viewRef = new WeakReference<>(targetView);

        ImageLoaderFacade.createUrlRequest(url)
                .loadType(2)
                .transformer(new BitmapTransformer() {
                    @Override
                    public Bitmap transform(Bitmap bitmap) {
                        View view = viewRef.get();
                        if (view == null) {
                            // Blurring needs the view's context, so once the view has been
                            // collected the transformer returns null instead of a bitmap.
                            return null;
                        }
                        return com.bytedance.sdk.component.adexpress.util.BlurUtils.blur(
                                view.getContext(), bitmap, 10);
                    }
                })
                .into(new BaseModel() {
                    @Override
                    public void onSuccess(ImageResponse result) {
                        if (result == null) {
                            return;
                        }
                        Object data = result.getResult();
                        // Results that are null or not a Bitmap are ignored.
                        if (!(data instanceof Bitmap)) {
                            return;
                        }
                        final Bitmap blurredBitmap = (Bitmap) data;
                        final View view = viewRef.get();
                        if (view == null) {
                            return;
                        }

                        // View updates must happen on the main thread, so off it the update is
                        // posted to the view's message queue. Both branches apply the same rule:
                        // ImageView gets a drawable, other views get a background.
                        if (ThreadUtils.isMainThread()) {
                            if (view instanceof ImageView) {
                                ((ImageView) view).setImageDrawable(
                                        new BitmapDrawable(view.getResources(), blurredBitmap));
                            } else {
                                view.setBackground(
                                        new BitmapDrawable(view.getResources(), blurredBitmap));
                            }
                        } else {
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (view instanceof ImageView) {
                                        ((ImageView) view).setImageDrawable(new BitmapDrawable(
                                                view.getResources(), blurredBitmap));
                                    } else {
                                        view.setBackground(new BitmapDrawable(
                                                view.getResources(), blurredBitmap));
                                    }
                                }
                            });
                        }
                    }

                    // Errors are ignored, so the view keeps whatever it showed before.
                    @Override
                    public void onError(int code, String message, Throwable error) {
                    }
                });
    }

    /**
     * Declared as an inner, non-static class so it can call the enclosing instance's
     * buildEncryptedParams and share its cache.
     */
    public class RequestInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            // Requests to certain paths are passed through without extra headers
            if (request.url() != null && !request.url().pathSegments().isEmpty()) {
                // Rebuilds the path by putting the SigL360.d(1152) string in front of every
                // segment. For segments a and b, the path is that string, then a, then that
                // string, then b. A request whose path exactly matches one of three fixed strings
                // goes through with no added headers.
                List<String> segments = request.url().pathSegments();
                StringBuilder sb = new StringBuilder();
                for (String segment : segments) {
                    sb.append(SigL360.d(1152)).append(segment);
                }
                String path = sb.toString();

                if (!TextUtils.isEmpty(path)) {
                    if (path.equals(SigL360.d(73103))) {
                        return chain.proceed(request);
                    }
                    if (path.equals(SigL360.d(73104)) ||
                            path.equals(SigL360.d(63866))) {
                        return chain.proceed(request);
                    }
                }
            }

            Request.Builder builder = request.newBuilder();
            // The app id defaults to empty. When it is empty, no encryption headers are added, but
            // the SigL360.d(14007) header is still attempted.
            String appId = PrefsHelper.getString(SigL360.d(664), SigL360.d(716), "");
            if (!TextUtils.isEmpty(appId)) {
                // Cached per app id, so encryption runs once per id for the life of the process.
                JSONObject encrypted = buildEncryptedParams(appId);
                if (encrypted != null) {
                    String encryptData = encrypted.optString(SigL360.d(710));
                    builder.addHeader(SigL360.d(14006), encryptData);

                    // The SigL360.d(702) header gets one of two values, chosen by whether the
                    // encrypted object's own SigL360.d(702) field is 4. A missing field reads as 0
                    // and takes the else branch.
                    if (encrypted.optInt(SigL360.d(702)) == 4) {
                        builder.addHeader(SigL360.d(702), SigL360.d(704));
                    } else {
                        builder.addHeader(SigL360.d(702), SigL360.d(5286));
                    }
                }
            }

            // Any Throwable while getting or adding this header is swallowed, so the request is
            // still sent without it.
            try {
                builder.addHeader(SigL360.d(14007),
                        SettingsManager.getInstance().getHeaderValue());
            } catch (Throwable e) {
            }

            return chain.proceed(builder.build());
        }
    }
}
