/*
 * Reads, for a single access key, the latest on-disk version of each channel named in the input
 * list, and passes (channel, version) pairs to the next pipeline stage. init must set the root
 * directory and then the access key before intercept runs.
 */
package com.bykv.vk.openvk.preload.geckox.status;

import android.util.Pair;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.pipeline.Chain;
import com.bykv.vk.openvk.preload.pipeline.Interceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VersionReadTask extends Interceptor {

    private File rootDir;
    private String accessKey;

    @Override
    public final Object intercept(Chain returnValue, Object context) throws Throwable {
        GeckoLogger.d(StringDecoder.decode(8306), StringDecoder.decode(84208), context);

        // 获取accessKey的路径，并且获取每个通道的最新版本
        File accessDirectory = new File(this.rootDir, this.accessKey);
        List<Pair<String, Long>> channelVersions = new ArrayList<>();
        // The input must be a List<String> of channel names; other types fail with
        // ClassCastException.
        for (String channel : (List<String>) context) {
            File channelVersion = new File(accessDirectory, channel);
            Long version = com.bykv.vk.openvk.preload.geckox.utils.VersionUtils.getLatestVersion(channelVersion);
            // A channel with no readable version is recorded as 0, so the output has one pair per
            // requested channel, in input order, including duplicates.
            channelVersions.add(new Pair<>(channel, version == null ? 0L : version));
        }

        // 调用对应任务的回调并把数据传给他.
        return returnValue.proceed(channelVersions);
    }

    @Override
    public final void init(Object... params) {
        super.init(params);
        int currentParam = 0;
        // Parameter order is fixed: root directory first, then the access key.
        this.rootDir = (File) params[currentParam++];
        this.accessKey = (String) params[currentParam];
    }
}
