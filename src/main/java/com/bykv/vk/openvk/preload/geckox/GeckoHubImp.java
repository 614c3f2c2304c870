package com.bykv.vk.openvk.preload.geckox;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.SigL360;
import com.StringDecoder;
import com.bykv.vk.openvk.preload.falconx.loader.ILoader;
import com.bykv.vk.openvk.preload.falconx.util.ResourceResponses;
import com.bykv.vk.openvk.preload.geckox.cache.CacheManager;
import com.bykv.vk.openvk.preload.geckox.download.full.FullFileVerifier;
import com.bykv.vk.openvk.preload.geckox.download.full.FullPackageDownloader;
import com.bykv.vk.openvk.preload.geckox.download.patch.PatchApplier;
import com.bykv.vk.openvk.preload.geckox.download.patch.PatchBufferVerifier;
import com.bykv.vk.openvk.preload.geckox.download.patch.PatchDownloader;
import com.bykv.vk.openvk.preload.geckox.download.patch.PatchFileVerifier;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.CheckRequestBodyModel;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.model.WebResourceResponseModel;
import com.bykv.vk.openvk.preload.geckox.net.INetWork;
import com.bykv.vk.openvk.preload.geckox.statistic.IStatisticMonitor;
import com.bykv.vk.openvk.preload.geckox.status.FullPackageRetry;
import com.bykv.vk.openvk.preload.geckox.status.LocalPackageScanTask;
import com.bykv.vk.openvk.preload.geckox.status.PackageInstaller;
import com.bykv.vk.openvk.preload.geckox.status.PackageTypeDescriber;
import com.bykv.vk.openvk.preload.geckox.status.PatchPackageRetry;
import com.bykv.vk.openvk.preload.geckox.status.PatchStatus;
import com.bykv.vk.openvk.preload.geckox.status.ResultForwardTask;
import com.bykv.vk.openvk.preload.geckox.status.UpdateChecker;
import com.bykv.vk.openvk.preload.geckox.utils.TaskExecutor;
import com.bykv.vk.openvk.preload.pipeline.Chain;
import com.bykv.vk.openvk.preload.pipeline.Interceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * The offline-package hub the SDK drives: preload checks the update host for the access key's
 * channels and installs what it answers; the loader reads the installed packages.
 */
public class GeckoHubImp {
    private static volatile GeckoHubImp instance;
    private static volatile IThreadPoolCallback threadPoolCallback;
    private static volatile String randomHost;

    private final Context context;
    private final File rootDir;
    private volatile String accessKey;

    private GeckoHubImp(Context context) {
        this.context = context.getApplicationContext();
        this.rootDir = new File(this.context.getFilesDir(), StringDecoder.decode(35226));
    }

    public static GeckoHubImp inst(Context context) {
        if (instance == null) {
            synchronized (GeckoHubImp.class) {
                if (instance == null) {
                    instance = new GeckoHubImp(context);
                }
            }
        }
        return instance;
    }

    public static void setThreadPoolExecutorCallback(IThreadPoolCallback callback) {
        threadPoolCallback = callback;
    }

    public static void setRandomHost(String host) {
        randomHost = host;
    }

    /**
     * Runs one update round for the channels on the host's thread pool (or the updater's own):
     * each package's outcome, then the round's end, goes to the monitor.
     */
    public void preload(String accessKey, final IStatisticMonitor monitor, Set<String> channels, INetWork network) {
        this.accessKey = accessKey;
        GeckoConfig config = new GeckoConfig(context, network, rootDir, Collections.singletonList(accessKey), randomHost, false);
        List<CheckRequestBodyModel.TargetChannel> targets = new ArrayList<>();
        for (String channel : channels) {
            targets.add(new CheckRequestBodyModel.TargetChannel(channel));
        }
        Map<String, List<CheckRequestBodyModel.TargetChannel>> groups = new HashMap<>();
        groups.put(accessKey, targets);

        List<Chain.Step> full = Arrays.asList(new Chain.Step(FullPackageRetry.class), new Chain.Step(FullPackageDownloader.class, config, rootDir),
                new Chain.Step(FullFileVerifier.class), new Chain.Step(PackageInstaller.class), new Chain.Step(ResultForwardTask.class));
        List<Chain.Step> patch = Arrays.asList(new Chain.Step(PatchPackageRetry.class), new Chain.Step(PatchDownloader.class, config, rootDir),
                new Chain.Step(PatchBufferVerifier.class), new Chain.Step(PatchApplier.class, config), new Chain.Step(PatchFileVerifier.class),
                new Chain.Step(PackageInstaller.class), new Chain.Step(ResultForwardTask.class));
        Map<String, List<Chain.Step>> byDownload = new HashMap<>();
        byDownload.put(StringDecoder.decode(7158), patch);
        byDownload.put(StringDecoder.decode(8339), full);
        List<Chain.Step> perPackage = Collections.singletonList(new Chain.Step(PatchStatus.class, byDownload));
        Map<String, List<Chain.Step>> byType = new HashMap<>();
        byType.put(StringDecoder.decode(8338), perPackage);
        byType.put(StringDecoder.decode(8340), perPackage);
        final Chain<Object> chain = new Chain<>(Arrays.asList(
                new Chain.Step(LocalPackageScanTask.class, rootDir, Collections.singletonList(accessKey)),
                new Chain.Step(UpdateChecker.class, config, null, groups, null, null),
                new Chain.Step(EachPackage.class, Collections.singletonList(new Chain.Step(PackageTypeDescriber.class, byType)), monitor)), null);
        Executor executor = threadPoolCallback != null ? threadPoolCallback.getThreadPool() : TaskExecutor.getExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    chain.proceed(accessKey);
                } catch (Throwable e) {
                    GeckoLogger.w(StringDecoder.decode(8306), "preload", e);
                } finally {
                    monitor.upload(StringDecoder.d(13942), new JSONObject());
                }
            }
        });
    }

    /** Runs the per-package steps on each package the check returned; one failing does not stop the rest. */
    public static class EachPackage extends Interceptor {
        private List<Chain.Step> steps;
        private IStatisticMonitor monitor;

        @Override
        @SuppressWarnings("unchecked")
        public void init(Object... params) {
            steps = (List<Chain.Step>) params[0];
            monitor = (IStatisticMonitor) params[1];
        }

        @Override
        public Object intercept(Chain<Object> chain, Object input) throws Throwable {
            for (UpdatePackage updatePackage : (List<UpdatePackage>) input) {
                JSONObject event = new JSONObject().put(StringDecoder.d(6282), updatePackage.getChannel())
                        .put("version", updatePackage.getVersion());
                try {
                    new Chain<Object>(steps, null).proceed(updatePackage);
                } catch (Throwable e) {
                    event.put("err_msg", String.valueOf(e.getMessage()));
                }
                monitor.upload(StringDecoder.d(13597), event);
            }
            return chain.proceed(input);
        }
    }

    public ILoader getGeckoResLoader() {
        return new CacheManager(context, accessKey, rootDir);
    }

    public int getResCount(ILoader loader, String key) throws Exception {
        return loader.countFiles(key + StringDecoder.decode(1152));
    }

    /** Looks the page's resource up in the key's package. */
    public WebResourceResponseModel findResAndMsg(ILoader loader, String key, String url) {
        try {
            String path = Uri.parse(url).getPath();
            String resUrl = key + StringDecoder.decode(1152) + (path.startsWith("/") ? path.substring(1) : path);
            if (!loader.hasResource(resUrl)) {
                return new WebResourceResponseModel(null, 1);
            }
            Map<String, String> headers = new HashMap<>();
            headers.put(SigL360.d(13755), MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));
            return new WebResourceResponseModel(ResourceResponses.buildResponse(loader.openStream(resUrl), headers), 0);
        } catch (Throwable e) {
            return new WebResourceResponseModel(null, 2);
        }
    }

    public void releaseGeckoResLoader(ILoader loader) throws Exception {
        loader.close();
    }
}
