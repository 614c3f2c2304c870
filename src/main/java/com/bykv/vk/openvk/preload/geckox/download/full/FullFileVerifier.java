/*
 * Checks a downloaded full package against the MD5 that its update package declares, then passes
 * the buffer's backing file on to the next stage. The buffer is rewound, hashed through a stream
 * and flushed. Any failure becomes a VerifyFailedException that carries the channel, the package
 * id and the original cause. The next stage receives a File rather than a Buffer.
 */
package com.bykv.vk.openvk.preload.geckox.download.full;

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

import java.io.File;

public class FullFileVerifier extends PreloadRecord<Pair<Buffer, UpdatePackage>, Pair<File, UpdatePackage>> {

    @Override
    public final Object intercept(Chain<Pair<File, UpdatePackage>> chain, Pair<Buffer, UpdatePackage> bufferUpdatePackagePair) throws Throwable {
        GeckoLogger.d(SigL360.d(8306), SigL360.d(84181), bufferUpdatePackagePair.second.getChannel());
        Buffer buffer = bufferUpdatePackagePair.first;
        UpdatePackage updatePackage = bufferUpdatePackagePair.second;
        // Rewinds so the hash covers the buffer from its first byte, not from wherever the
        // previous stage left the position.
        buffer.seek(0);
        try {
            Md5Utils.checkMd5(new BufferInputStream(buffer), updatePackage.getFullPackage().getMd5());
            // The flush sits inside the try, so a flush failure is also reported as a verification
            // failure.
            buffer.flush();
        } catch (Throwable e) {
            throw new VerifyFailedException(SigL360.d(84182) + updatePackage.getChannel() + SigL360.d(8320) + updatePackage.getFullPackage().getId() + SigL360.d(8317) + e.getMessage(), e);
        }
        return chain.proceed(new Pair<>(buffer.getFile(), updatePackage));
    }
}
