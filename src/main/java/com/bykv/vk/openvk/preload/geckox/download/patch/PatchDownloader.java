/*
 * Downloads a patch for an update package into a file-backed buffer under
 * rootDir/accessKey/channel/version plus a looked-up suffix, then passes the buffer onward. The
 * cache directory is checked to stay inside rootDir before it is created. The config's prepare()
 * runs before the buffer opens. The buffer is closed if the download fails, or after the chain
 * returns. init must supply the config and the root directory, in that order.
 */
package com.bykv.vk.openvk.preload.geckox.download.patch;

import android.net.Uri;
import android.util.Pair;

import com.SigL360;
import com.bykv.vk.openvk.preload.pipeline.Chain;
import com.bykv.vk.openvk.preload.pipeline.PreloadRecord;
import com.bykv.vk.openvk.preload.geckox.GeckoConfig;
import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;
import com.bykv.vk.openvk.preload.geckox.buffer.file.BufferFactory;
import com.bykv.vk.openvk.preload.geckox.buffer.stream.BufferOutputStream;
import com.bykv.vk.openvk.preload.geckox.exception.DownloadFailedException;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;

import java.io.File;
import java.io.IOException;

public class PatchDownloader extends PreloadRecord<Pair<Uri, UpdatePackage>, Pair<Buffer, UpdatePackage>> {
    private GeckoConfig geckox;

    private File rootDir;

    @Override
    public final Object intercept(Chain<Pair<Buffer, UpdatePackage>> chain, Pair<Uri, UpdatePackage> uriUpdatePackagePair) throws Throwable {
        GeckoLogger.d(SigL360.d(8306), SigL360.d(63754), uriUpdatePackagePair.second.getChannel());
        UpdatePackage updatePackage = uriUpdatePackagePair.second;

        String url = uriUpdatePackagePair.first.toString();
        // The buffer size comes from the patch metadata, not from the full package length.
        long length = updatePackage.getPatch().getLength();
        File downloadCacheDir = new File(rootDir, updatePackage.getAccessKey() + File.separator + updatePackage.getChannel() + File.separator + updatePackage.getVersion() + SigL360.d(8322));
        // The canonical-path check throws before mkdirs if the access key, channel or version
        // would steer the path outside rootDir.
        checkInside(rootDir, downloadCacheDir);
        downloadCacheDir.mkdirs();

        // A fixed file name, so each version's cache holds one patch file and a new download
        // reuses it. PatchApplier later finds the old version through this file's parent
        // directories.
        File file = new File(downloadCacheDir, SigL360.d(8323));
        geckox.prepare();
        Buffer buffer = BufferFactory.open(file, length);
        try {
            geckox.getNetWork().downloadFile(url, length, new BufferOutputStream(buffer));
        } catch (Throwable e) {
            // Closed only here because the finally below guards just proceed; the original cause
            // stays attached to the DownloadFailedException.
            buffer.close();
            throw new DownloadFailedException(SigL360.d(63755) + url + SigL360.d(8325) + updatePackage.getChannel() + SigL360.d(8320) + updatePackage.getPatch().getId() + SigL360.d(8317) + e.getMessage(), e);
        }
        try {
            return chain.proceed(new Pair<>(buffer, updatePackage));
        } finally {
            buffer.close();
        }
    }

    /**
     * Same canonical-prefix test as in the other stages. For example, base /r and target
     * /r/k/../../x resolves to /x, which lacks the prefix /r/ and throws.
     */
    private static void checkInside(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!target.getCanonicalPath().startsWith(prefix)) {
            throw new RuntimeException("Illegal path: " + target.getPath());
        }
    }

    @Override
    public final void init(Object... objects) {
        super.init(objects);
        geckox = (GeckoConfig) objects[0];
        rootDir = (File) objects[1];
    }
}
