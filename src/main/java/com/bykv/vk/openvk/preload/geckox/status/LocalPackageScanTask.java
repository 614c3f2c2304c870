/*
 * Scans the resource root on disk and collects the latest local version of every channel folder
 * for each configured access key. It then hands the map of access key to (channel, version) pairs
 * to the next pipeline stage. init must run before intercept, because it sets rootDir and
 * accessKeys from positional parameters.
 */
package com.bykv.vk.openvk.preload.geckox.status;

import android.util.Pair;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.pipeline.Chain;
import com.bykv.vk.openvk.preload.pipeline.Interceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalPackageScanTask extends Interceptor {

    private File rootDir;
    private List<String> accessKeys;

    @Override
    public final Object intercept(Chain managerCallback, Object updateCalls) throws Throwable {
        // The input is cast to String only for logging, so an input of any other type fails here
        // with ClassCastException.
        GeckoLogger.d(StringDecoder.decode(8306), StringDecoder.decode(84208), (String) updateCalls);

        //用于存放，key是每个accesskey的所有通道的最新版本
        Map<String, List<Pair<String, Long>>> packages = new HashMap<>();

        // 从根目录下逐个提取accessKey的信息
        File accessKeyDir;
        for (String ak : accessKeys) {
            accessKeyDir = new File(rootDir, ak);
            String[] channels = accessKeyDir.list();//列出下面所有通道文件夹
            List<Pair<String, Long>> channelVersionList = new ArrayList<>();

            // list() returns null for a missing or unreadable access-key folder; that access key
            // still gets an empty list in the map.
            if (channels != null && channels.length > 0) {
                File channelDir;
                for (String channel : channels) {
                    channelDir = new File(accessKeyDir, channel);//拿到单个通道文件夹目录
                    // Plain files beside the channel folders are skipped.
                    if (channelDir.isDirectory()) {
                        Long version = com.bykv.vk.openvk.preload.geckox.utils.VersionUtils.getLatestVersion(channelDir);//拿到通道下的本地版本号
                        // Channels whose latest version comes back null are left out entirely
                        // rather than recorded as 0.
                        if (version != null)
                            channelVersionList.add(new Pair<>(channel, version));//将这些通道的最新版本放入list
                    }
                }
            }

            packages.put(ak, channelVersionList);
        }

        // 把所有包含accessKey中所有通道最新的版本的数据发给managerCallback
        return managerCallback.proceed(packages);
    }

    @Override
    public final void init(Object... params) {
        super.init(params);
        int currentParam = 0;
        // The parameter order is fixed: root directory first, then the list of access keys.
        this.rootDir = (File) params[currentParam++];
        this.accessKeys = (List<String>) params[currentParam];
    }

}
