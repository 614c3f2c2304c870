/*
 * Downloads a full package from the given URI into a file-backed buffer and passes that buffer to
 * the next stage. The file goes under rootDir/accessKey/channel/version plus a looked-up suffix,
 * inside a subdirectory and under the name taken from the URL. Both paths are checked to stay
 * inside their parents before any directory is created. init must run first to supply the config
 * and the root directory. The buffer is closed if the download fails and after the rest of the
 * chain returns, so later stages must finish with it during proceed.
 */
package com.bykv.vk.openvk.preload.geckox.download.full;

import android.net.Uri;
import android.text.TextUtils;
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

public class FullPackageDownloader extends PreloadRecord<Pair<Uri, UpdatePackage>, Pair<Buffer, UpdatePackage>> {
    /**
     * Config from init's first argument; it supplies prepare() and the network used for the
     * download.
     */
    private GeckoConfig geckox;

    /**
     * Base directory for all download caches, taken from init's second argument.
     */
    private File rootDir;

    @Override
    public final Object intercept(Chain<Pair<Buffer, UpdatePackage>> chain, Pair<Uri, UpdatePackage> uriUpdatePackagePair) throws Throwable {
        GeckoLogger.d(SigL360.d(8306), SigL360.d(84184), uriUpdatePackagePair.second.getChannel());
        UpdatePackage updatePackage = uriUpdatePackagePair.second;
        String url = uriUpdatePackagePair.first.toString();
        long length = updatePackage.getFullPackage().getLength();
        // One cache directory per access key, channel and version. For example, access key "k",
        // channel "c" and version 5 give rootDir/k/c/5 followed by the looked-up suffix.
        File downloadCacheDir = new File(rootDir, updatePackage.getAccessKey() + File.separator + updatePackage.getChannel() + File.separator + updatePackage.getVersion() + SigL360.d(8322));
        // Throws before mkdirs runs if an access key, channel or version containing ".." would
        // place the directory outside rootDir.
        checkInside(rootDir, downloadCacheDir);
        String fileName = FullPackageDownloader.extractFileName(updatePackage, url);
        File file = new File(downloadCacheDir, SigL360.d(8332) + File.separator + fileName);
        checkInside(downloadCacheDir, file);
        downloadCacheDir.mkdirs();
        geckox.prepare();
        // The buffer is sized with the length declared in the full-package metadata.
        Buffer buffer = BufferFactory.open(file, length);
        try {
            geckox.getNetWork().downloadFile(url, length, new BufferOutputStream(buffer));
        } catch (Throwable e) {
            // Closed here because the finally below only guards the proceed call.
            buffer.close();
            throw new DownloadFailedException(SigL360.d(84185) + url + SigL360.d(8325) + updatePackage.getChannel() + SigL360.d(8320) + updatePackage.getFullPackage().getId() + SigL360.d(8317) + e.getMessage(), e);
        }
        try {
            return chain.proceed(new Pair<>(buffer, updatePackage));
        } finally {
            try {
                // Close failures after the chain are only logged, so they do not replace the
                // chain's result or exception.
                buffer.close();
            } catch (Exception e) {
                GeckoLogger.w(SigL360.d(8306), SigL360.d(84183), e);
            }
        }
    }

    /**
     * 取 url 中最后一个分隔符之后的部分作为文件名
     */
    public static String extractFileName(UpdatePackage updatePackage, String url) {
        // A null or empty URL is rejected, and the message names the channel.
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException(SigL360.d(84187) + updatePackage.getChannel());
        }
        int start = url.lastIndexOf(SigL360.d(1152));
        if (start == -1) {
            throw new RuntimeException(SigL360.d(84186) + url);
        }
        // Steps past the separator. A URL that ends with the separator yields an empty name, which
        // is rejected below.
        start++;
        String fileName = url.substring(start);
        if (TextUtils.isEmpty(fileName)) {
            throw new RuntimeException(SigL360.d(84186) + url);
        }
        return fileName;
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved before the prefix test.
     * The appended separator stops a sibling such as /data/rootX from matching the base
     * /data/root.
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
        // Argument order matters: objects[0] must be the config and objects[1] the root directory;
        // any other types cause a ClassCastException.
        geckox = (GeckoConfig) objects[0];
        rootDir = (File) objects[1];
    }
}
