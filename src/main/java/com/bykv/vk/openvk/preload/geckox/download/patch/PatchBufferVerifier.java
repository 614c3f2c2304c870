/*
 * Checks a downloaded patch against the patch MD5 before it is applied, and on success passes the
 * same pair on unchanged. The buffer is rewound so the hash covers it from the start. Any failure,
 * a mismatch included, becomes a VerifyFailedException that names the channel and the patch id.
 */
package com.bykv.vk.openvk.preload.geckox.download.patch;

import android.util.Pair;

import com.SigL360;
import com.bykv.vk.openvk.preload.pipeline.Chain;
import com.bykv.vk.openvk.preload.pipeline.PreloadRecord;
import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;
import com.bykv.vk.openvk.preload.geckox.buffer.stream.BufferInputStream;
import com.bykv.vk.openvk.preload.geckox.exception.VerifyFailedException;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.utils.Md5Utils;

public class PatchBufferVerifier extends PreloadRecord<Pair<Buffer, UpdatePackage>, Pair<Buffer, UpdatePackage>> {

    @Override
    public final Object intercept(Chain<Pair<Buffer, UpdatePackage>> chain, Pair<Buffer, UpdatePackage> bufferUpdatePackagePair) throws Throwable {
        GeckoLogger.d(SigL360.d(8306), SigL360.d(63752), bufferUpdatePackagePair.second.getChannel());
        Buffer buffer = bufferUpdatePackagePair.first;
        buffer.seek(0);
        UpdatePackage updatePackage = bufferUpdatePackagePair.second;
        try {
            // Compares against the patch MD5, not the full-package MD5 that the patched result is
            // checked against later.
            Md5Utils.checkMd5(new BufferInputStream(buffer), updatePackage.getPatch().getMd5());

        } catch (Throwable e) {
            throw new VerifyFailedException(SigL360.d(63753) + updatePackage.getChannel() + SigL360.d(8320) + updatePackage.getPatch().getId() + SigL360.d(8317) + e.getMessage(), e);
        }
        // The buffer position is left wherever hashing ended; the next stage receives the very
        // same pair.
        return chain.proceed(bufferUpdatePackagePair);
    }
}
