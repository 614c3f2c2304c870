/*
 * Final check on the patch path: rewinds the buffer that PatchApplier opened, hashes it, and on a
 * match passes the buffer's File to the next stage. A mismatch or read error is rethrown as a
 * plain RuntimeException whose message carries the channel and the patch id.
 */
package com.bykv.vk.openvk.preload.geckox.download.patch;

import android.util.Pair;

import com.SigL360;
import com.bykv.vk.openvk.preload.pipeline.Chain;
import com.bykv.vk.openvk.preload.pipeline.PreloadRecord;
import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;
import com.bykv.vk.openvk.preload.geckox.buffer.stream.BufferInputStream;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.utils.Md5Utils;

import java.io.File;

/**
 * Desc: 增量合并后文件的md5校验（对比全量包md5）
 */
public class PatchFileVerifier extends PreloadRecord<Pair<Buffer, UpdatePackage>, Pair<File, UpdatePackage>> {

    @Override
    public final Object intercept(Chain<Pair<File, UpdatePackage>> chain, Pair<Buffer, UpdatePackage> bufferUpdatePackagePair) throws Throwable {
        GeckoLogger.d(SigL360.d(8306), SigL360.d(63750), bufferUpdatePackagePair.second.getChannel());
        Buffer buffer = bufferUpdatePackagePair.first;
        // Rewinds so hashing starts at the first byte of the rebuilt file.
        buffer.seek(0);
        UpdatePackage updatePackage = bufferUpdatePackagePair.second;
        try {
            Md5Utils.checkMd5(new BufferInputStream(buffer), updatePackage.getFullPackage().getMd5());

        } catch (Throwable e) {
            throw new RuntimeException(SigL360.d(63751) + updatePackage.getChannel() + SigL360.d(8320) + updatePackage.getPatch().getId() + SigL360.d(8317) + e.getMessage(), e);
        }
        // The buffer is not closed here; PatchApplier closes it once this chain call returns.
        return chain.proceed(new Pair<>(buffer.getFile(), updatePackage));
    }
}
