/*
 * Rebuilds a full package from a downloaded patch and the locally installed older version, then
 * passes a buffer over the rebuilt file onward. The patch buffer is flushed and closed first so
 * its file is complete on disk. The old file is the first entry of the local version's directory,
 * found two levels above the patch file. The patch file is deleted whether patching succeeds or
 * fails, and the new buffer is closed after the rest of the chain returns.
 */
package com.bykv.vk.openvk.preload.geckox.download.patch;

import android.util.Pair;

import com.SigL360;
import com.bykv.vk.openvk.preload.geckox.GeckoConfig;
import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;
import com.bykv.vk.openvk.preload.geckox.buffer.file.BufferFactory;
import com.bykv.vk.openvk.preload.geckox.download.full.FullPackageDownloader;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.utils.BsPatch;
import com.bykv.vk.openvk.preload.geckox.utils.FileDeleter;
import com.bykv.vk.openvk.preload.pipeline.Chain;
import com.bykv.vk.openvk.preload.pipeline.PreloadRecord;

import java.io.File;
import java.io.IOException;

public class PatchApplier extends PreloadRecord<Pair<Buffer, UpdatePackage>, Pair<Buffer, UpdatePackage>> {
    /**
     * Set by init from its first argument; prepare() is called on it before the new buffer is
     * opened.
     */
    private GeckoConfig geckox;


    @Override
    public final Object intercept(Chain<Pair<Buffer, UpdatePackage>> chain, Pair<Buffer, UpdatePackage> bufferUpdatePackagePair) throws Throwable {
        GeckoLogger.d(SigL360.d(8306), SigL360.d(63756), bufferUpdatePackagePair.second.getChannel());
        Buffer buffer = bufferUpdatePackagePair.first;
        File file = buffer.getFile();
        buffer.flush();
        buffer.close();
        // The patch file sits in the download cache directory, so two parents up reaches the
        // channel directory, where the version directories are siblings.
        File version = file.getParentFile().getParentFile();
        UpdatePackage newPkg = bufferUpdatePackagePair.second;
        File destDir = new File(version, newPkg.getLocalVersion() + File.separator + SigL360.d(8332));
        File[] localFiles = destDir.listFiles();
        // listFiles returns null when the directory is missing or unreadable. Both that case and
        // an empty directory mean there is no old version to patch against.
        if (localFiles == null || localFiles.length == 0) {
            throw new RuntimeException(SigL360.d(63758) + destDir.getAbsolutePath());
        }
        // Only the first entry is used, and listFiles gives no ordering, so the directory must
        // hold a single file.
        File oldFile = localFiles[0];
        // The output goes where FullPackageDownloader would place a full download, named from the
        // first full-package URL. An empty URL list throws IndexOutOfBoundsException.
        File newFile = new File(file.getParentFile(), SigL360.d(8332) + File.separator + FullPackageDownloader.extractFileName(newPkg, newPkg.getFullPackage().getUrlList().get(0)));
        checkInside(new File(file.getParentFile(), SigL360.d(8332)), newFile);
        // Removes leftover output from an earlier run before the patch writes it.
        FileDeleter.delete(newFile);
        // 用本地旧版本文件和增量包合成新的全量文件，增量包用完即删
        try {
            BsPatch.patch(oldFile, file, newFile.getParentFile(), newFile.getName());
        } catch (Exception e) {
            throw new RuntimeException(SigL360.d(63757) + newPkg.getChannel() + SigL360.d(8320) + newPkg.getPatch().getId() + SigL360.d(8317) + e.getMessage(), e);
        } finally {
            // Runs in every outcome, so a retry has to download the patch again.
            FileDeleter.delete(file);
        }
        geckox.prepare();
        Buffer newbuffer = BufferFactory.open(newFile, newFile.length());
        try {
            return chain.proceed(new Pair<>(newbuffer, newPkg));
        } finally {
            // Closed once the chain returns, so later stages must be done with the buffer within
            // proceed.
            newbuffer.close();
        }
    }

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
    }
}
