/*
 * Builds one shared image loader from remote settings and exposes it through static wrappers. The
 * nested holder creates the loader when the holder class is first initialised. loadConfig reads
 * the pool size, timeouts and an engine switch, and createLoader combines them with a cache
 * directory, shared executors, a reporting logger and an OkHttp-based fetcher. Request builders
 * start from that loader, cap dimensions at screen size and can attach a RequestTracker. The outer
 * methods only delegate, so the first call to any of them triggers that initialisation.
 */
package com.bytedance.sdk.openadsdk.image;

import android.content.Context;

import com.StringDecoder;
import com.bytedance.sdk.component.image.ExecutorSupplier;
import com.bytedance.sdk.component.image.FetchRequest;
import com.bytedance.sdk.component.image.FetchResult;
import com.bytedance.sdk.component.image.ImageFetcher;
import com.bytedance.sdk.component.image.ImageLoader;
import com.bytedance.sdk.component.image.ImageLogger;
import com.bytedance.sdk.component.image.ImageRequest;
import com.bytedance.sdk.component.image.impl.loader.ImageLoaderFactory;
import com.bytedance.sdk.component.image.impl.loader.cache.CacheConfig;
import com.bytedance.sdk.component.image.impl.loader.config.LoaderConfigBuilder;
import com.bytedance.sdk.component.image.model.FetchResponse;
import com.bytedance.sdk.component.image.model.FetchTiming;
import com.bykv.vk.openvk.preload.geckox.utils.CloseableUtils;
import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdResource;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;
import com.bytedance.sdk.openadsdk.media.ImageManager;
import com.bytedance.sdk.openadsdk.report2.ReportManager;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;
import com.bytedance.sdk.openadsdk.utils.FeatureSwitch;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Facade 类，统一管理图片加载入口。
 */
public class ImageLoaderFacade {

    public static final class ImageLoaderHolder {

        /**
         * These defaults are declared before loader, so their initialisers run first and do not
         * reset the values loadConfig stores while the loader is created.
         */
        private static int poolSize = 10;
        private static int connectTimeout = 15;
        private static int readTimeout = 30;
        /**
         * Public and mutable. isEnabled reads it, which initialises the holder class and so runs
         * loadConfig before the value is returned.
         */
        public static boolean useNewEngine = false;

        /**
         * Created once, during class initialisation, which the JVM performs once and
         * thread-safely. If creation throws, the first use of the holder fails with an
         * initialisation error.
         */
        private static final ImageLoader loader = createLoader(AppContext.getContext());

        /**
         * Uses the resource's own width, height and load option, and caps decoding at the screen
         * size read at call time.
         */
        private static ImageRequest buildRequest(AdResource res) {
            ImageRequest request = loader.load(res.getUrl())
                    .width(res.getWidth())
                    .height(res.getHeight())
                    .maxWidth(DisplayUtils.getScreenWidth(AppContext.getContext()))
                    .maxHeight(DisplayUtils.getScreenHeight(AppContext.getContext()))
                    .option(res.getLoadOption());
            return withTracking(request);
        }

        /**
         * Like buildRequest, but with no target size or option, only the screen-size caps.
         */
        private static ImageRequest buildUrlRequest(String url) {
            ImageRequest request = loader.load(url)
                    .maxWidth(DisplayUtils.getScreenWidth(AppContext.getContext()))
                    .maxHeight(DisplayUtils.getScreenHeight(AppContext.getContext()));
            return withTracking(request);
        }

        public static ImageRequest createRequest(AdResource res) {
            return buildRequest(res);
        }

        public static ImageRequest createUrlRequest(String url) {
            return buildUrlRequest(url);
        }

        public static ImageLoader getLoader() {
            return loader;
        }

        private static InputStream openStreamInternal(String url, String cacheKey) {
            return loader.getCacheStream(url, cacheKey);
        }

        private static boolean checkCachedInternal(String url, String cacheKey, String suffix) {
            return loader.isCached(url, cacheKey, suffix);
        }

        /**
         * The feature switch is read for each request, so a change affects only requests built
         * afterwards. Each tracked request gets its own RequestTracker.
         */
        private static ImageRequest withTracking(ImageRequest request) {
            if (FeatureSwitch.isRequestTrackingEnabled()) {
                return request.listener(new RequestTracker());
            }
            return request;
        }

        public static class NetworkFetcher implements ImageFetcher {

            private NetworkFetcher() {
            }

            /**
             * Stamps the end time when timing is on, and wraps the throwable in a FetchResponse
             * with code 98765 and a fixed message.
             */
            private FetchResponse buildErrorResult(FetchTiming perf, Throwable throwable) {
                throwable.getMessage();
                if (perf != null) {
                    perf.setEndTime(System.currentTimeMillis());
                }
                String message = StringDecoder.d(99387);
                FetchResponse errorResult = new FetchResponse<byte[]>(98765, throwable, message);
                errorResult.setTiming(perf);
                return errorResult;
            }

            /**
             * Returns null rather than an empty map when the request did not ask for headers.
             * Otherwise it copies the headers by index, and a repeated name keeps its last value
             * because HashMap.put overwrites.
             */
            private Map<String, String> extractHeaders(FetchRequest request, Response response) {
                if (!request.isHeaderRequired()) {
                    return null;
                }
                Headers interceptHeaders = response.headers();
                HashMap<String, String> headers = new HashMap<>();
                int size = interceptHeaders.size();
                for (int i = 0; i < size; i++) {
                    String name = interceptHeaders.name(i);
                    String value = interceptHeaders.value(i);
                    if (name != null) {
                        headers.put(name, value);
                    }
                }
                return headers;
            }

            @Override
            public FetchResult load(FetchRequest request) {
                return fetch(request);
            }

            /**
             * Performs a blocking GET through the shared OkHttp client and reads the whole body
             * into memory. Any throwable, including network errors, becomes an error response. The
             * response is closed in finally whether or not the body was read.
             */
            public FetchResponse fetch(FetchRequest request) {
                OkHttpClient httpClient = ImageManager.getInstance().getRequestClient().getHttpClient();
                Request okRequest = new Request.Builder()
                        .url(request.getUrl())
                        .get()
                        .build();

                Response response = null;
                // Timing is recorded only when the request asks for it; start, response and end
                // times are wall-clock milliseconds.
                FetchTiming perf = request.isTimingEnabled() ? new FetchTiming() : null;
                if (perf != null) {
                    perf.setStartTime(System.currentTimeMillis());
                }

                FetchResponse result;
                try {
                    response = httpClient.newCall(okRequest).execute();
                    if (perf != null) {
                        perf.setResponseTime(System.currentTimeMillis());
                    }
                    Map<String, String> headers = extractHeaders(request, response);
                    byte[] body = response.body().bytes();
                    // Non-2xx codes are not turned into errors here; the status code and body are
                    // passed on as received.
                    result = new FetchResponse<byte[]>(response.code(), body, "", headers);
                } catch (Throwable error) {
                    result = buildErrorResult(perf, error);
                } finally {
                    CloseableUtils.close(response);
                }
                return result;
            }
        }

        /**
         * Calls loadConfig first, so the cache configuration and engine switch use the settings
         * values. CacheConfig receives 0, then the pool size and both timeouts, then a directory
         * from CacheDirFactory.
         */
        private static ImageLoader createLoader(Context context) {
            loadConfig();
            CacheConfig cacheConfig = new CacheConfig(0, poolSize, connectTimeout,
                    readTimeout, new File(CacheDirFactory.getImageCacheDir(StringDecoder.d(99388))));
            return ImageLoaderFactory.create(context,
                    new LoaderConfigBuilder()
                            .cacheConfig(cacheConfig)
                            .useNewEngine(useNewEngine)
                            .executors(new ExecutorSupplier() {
                                @Override
                                public ExecutorService ioExecutor() {
                                    return ThreadUtils.getIoExecutor();
                                }

                                @Override
                                public ExecutorService taskExecutor() {
                                    return ThreadUtils.getTaskExecutor();
                                }
                            })
                            .logger(new ImageLogger() {
                                @Override
                                public void log(int version, String message) {
                                    // Every loader log message is forwarded as a report event; the
                                    // version argument is not used.
                                    ReportManager.reportEvent(message, true);
                                }
                            })
                            .fetcher(new NetworkFetcher())
                            .build());
        }

        public static InputStream openStream(String url, String type) {
            return openStreamInternal(url, type);
        }

        /**
         * Pool size and the two timeouts come from one JSON setting keyed by configKey, with
         * defaults 10, 15 and 30. The engine switch is on only when its integer setting equals 1.
         * A later call updates these fields and isEnabled, but not the loader that was already
         * built.
         */
        public static void loadConfig() {
            String poolSizeKey = StringDecoder.d(99389);
            String configKey = StringDecoder.d(99390);
            poolSize = SettingsHelper.getIntFromJson(configKey, poolSizeKey, 10);
            connectTimeout = SettingsHelper.getIntFromJson(configKey, StringDecoder.d(99391), 15);
            readTimeout = SettingsHelper.getIntFromJson(configKey, StringDecoder.d(99392), 30);
            useNewEngine = SettingsHelper.getInt(StringDecoder.d(99393), 0) == 1;
        }

        public static boolean checkCached(String url, String cacheKey, String type) {
            return checkCachedInternal(url, cacheKey, type);
        }
    }

    public static boolean isEnabled() {
        return ImageLoaderHolder.useNewEngine;
    }

    public static ImageRequest createRequest(AdResource res) {
        return ImageLoaderHolder.createRequest(res);
    }

    public static ImageRequest createUrlRequest(String url) {
        return ImageLoaderHolder.createUrlRequest(url);
    }

    public static ImageLoader getLoader() {
        return ImageLoaderHolder.getLoader();
    }

    public static InputStream openStream(String url, String cacheKey) {
        return ImageLoaderHolder.openStream(url, cacheKey);
    }

    public static boolean checkCached(String url, String cacheKey, String type) {
        return ImageLoaderHolder.checkCached(url, cacheKey, type);
    }

}
