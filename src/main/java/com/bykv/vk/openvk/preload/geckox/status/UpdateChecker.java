/*
 * Asks the server which packages need updating, given the channel versions found on disk, then
 * prepares channel directories and passes the update list down the pipeline. checkUpdate drives
 * the flow. fetchUpdatePackages builds the body with buildCheckRequestBody, posts it and parses
 * the reply. Stale local folders are then pruned, prepareChannelDirs creates and locks each
 * channel directory, and the next stage runs while those locks are held. Afterwards
 * releaseResources frees the locks and deletePackageDirs schedules cleanup. init must supply
 * config, custom params, channel groups, listener and group name, in that order, before intercept.
 */
package com.bykv.vk.openvk.preload.geckox.status;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.geckox.GeckoConfig;
import com.bykv.vk.openvk.preload.geckox.listener.UpdateListener;
import com.bykv.vk.openvk.preload.geckox.utils.FileLock;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.CheckRequestBodyModel;
import com.bykv.vk.openvk.preload.geckox.model.Common;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.net.Response;
import com.bykv.vk.openvk.preload.geckox.utils.AppUtils;
import com.bykv.vk.openvk.preload.geckox.utils.FileDeleter;
import com.bykv.vk.openvk.preload.geckox.utils.NetworkUtils;
import com.bykv.vk.openvk.preload.geckox.utils.TaskExecutor;
import com.bykv.vk.openvk.preload.pipeline.Chain;
import com.bykv.vk.openvk.preload.pipeline.Interceptor;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import evbelor.vfito.ErrorFormatter;
import evbelor.vfito.ErrorMessages;
import helper.text.StringBuilders;

/**
 * 检查服务端更新信息的任务
 */
public class UpdateChecker extends Interceptor {

    /**
     * A request record shared by the whole check: buildCheckRequestBody fills the three text
     * fields with local versions, groups and custom params, and fetchUpdatePackages adds network
     * type, HTTP code, message and the group-strategy header. It is then reported through
     * StatisticReporter.
     */
    private com.bykv.vk.openvk.preload.geckox.buffer.file.BufferFactory statistics = new com.bykv.vk.openvk.preload.geckox.buffer.file.BufferFactory();//请求信息

    private GeckoConfig config;
    private Map<String, Map<String, Object>> customParams;
    private Map<String, List<CheckRequestBodyModel.TargetChannel>> channelGroups;
    private UpdateListener updateStrategy;
    private String groupName;

    /**
     * 网络层抛出来的异常
     */
    public final static class NetworkRequestException extends RuntimeException {

        public NetworkRequestException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * 解析后台返回的json异常
     */
    public final static class ResponseParseException extends RuntimeException {

        public ResponseParseException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * 状态码异常
     */
    public final static class ServerStatusException extends RuntimeException {

        public ServerStatusException(String message) {
            super(message);
        }
    }

    @Override
    public final Object intercept(Chain taskCallback, Object input) throws Throwable {
        // The input is expected to map each access key to (channel, latest local version) pairs,
        // the shape LocalPackageScanTask produces.
        return checkUpdate(taskCallback, (Map<String, List<Pair<String, Long>>>) input);
    }

    private Object checkUpdate(final Chain returnValue, Map<String, List<Pair<String, Long>>> localPackages) throws Throwable {

        GeckoLogger.d(StringDecoder.decode(8306), StringDecoder.decode(84193), localPackages);

        /*
         * 去服务端获取更新信息
         */
        final Map<String, List<UpdatePackage>> updatePackageMap = fetchUpdatePackages(localPackages);

        /*
         * 向服务器hook
         */
        com.bykv.vk.openvk.preload.geckox.statistic.StatisticReporter.report(config, statistics);

        /*
         * 删除fullpackage中不需要下载的
         */
        for (Map.Entry<String, List<UpdatePackage>> entry : updatePackageMap.entrySet()) {
            Iterator<UpdatePackage> iterator = entry.getValue().iterator();
            while (iterator.hasNext()) {
                UpdatePackage updatePackage = iterator.next();

                long localVersion = updatePackage.getLocalVersion();
                long latestVersion = updatePackage.getVersion();

                /*
                 * 避免出现本地版本超过线上最新版本，事实上不应该
                 */
                if (latestVersion < localVersion) {
                    GeckoLogger.d(StringDecoder.decode(8306), updatePackage.getChannel(), StringDecoder.decode(84194), localVersion,
                            StringDecoder.decode(4508), latestVersion);

                    File directory = new File(config.getResRootDir(), updatePackage.getAccessKey() + File.separator + updatePackage.getChannel());
                    // Skips channel names that would resolve outside the access-key folder, so
                    // nothing outside it is renamed or deleted.
                    if (!isWithinDir(new File(config.getResRootDir(), updatePackage.getAccessKey()), directory)) {
                        continue;
                    }
                    // 清理版本号高于线上最新版本的文件夹
                    File[] files = directory.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            // Entries named with the lock-file suffix used in prepareChannelDirs
                            // are excluded, so the channel lock file is never treated as a version
                            // folder.
                            return pathname != null && pathname.getName() != null && !pathname.getName().endsWith(StringDecoder.decode(13562));
                        }
                    });
                    if (files != null && files.length != 0) {
                        for (File file : files) {
                            long version;
                            try {
                                // Folder names that are not numeric are ignored.
                                version = Long.parseLong(file.getName());
                            } catch (Exception ex) {
                                continue;
                            }
                            if (version > latestVersion) {
                                // The folder is renamed with a suffix first, and the deletion then
                                // runs on the executor so the delete does not block this thread.
                                File target = new File(file.getParent(), file.getName() + StringDecoder.decode(13561));
                                file.renameTo(target);
                                TaskExecutor.getExecutor().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        FileDeleter.delete(target);
                                    }
                                });
                            } else if (version == latestVersion) {
                                // 本地包和线上包一样，过滤，不重新下载
                                iterator.remove();
                            }
                        }
                    }
                }

            }
        }

        /*
         * 这里主要作了两件事：
         * 获取从服务端拿到的最新数据中的所有版本信息
         * 调用传进来的任务回调
         */
        List<UpdatePackage> updates = new ArrayList<>();
        // Flattens all access keys' packages into one list; the next stage receives this list, not
        // the map.
        for (Map.Entry<String, List<UpdatePackage>> entry : updatePackageMap.entrySet()) {
            updates.addAll(entry.getValue());
        }
        Object obj = null;
        List<Pair<String, FileLock>> channelLocks = null;
        try {
            // prepareChannelDirs narrows updates in place to the packages whose channel directory
            // was locked, so the next stage only sees locked channels.
            channelLocks = prepareChannelDirs(updates);
            // 这里把从服务端拿回的数据交给下一个任务
            obj = returnValue.proceed(updates);
        } catch (Throwable ex) {
            // Any Throwable from locking or from the next stage is logged and swallowed; obj then
            // stays null and null is returned.
            GeckoLogger.e(StringDecoder.decode(8306), StringDecoder.decode(84195), ex);
        } finally {
            // Runs on success and failure alike. channelLocks is still null only when
            // prepareChannelDirs itself threw.
            releaseResources(channelLocks);
            GeckoLogger.d(StringDecoder.decode(8306), StringDecoder.decode(35219));
        }

        // Cleanup is scheduled after the locks are released, and only for the packages that
        // survived prepareChannelDirs.
        deletePackageDirs(updates);
        return obj;
    }

    private void deletePackageDirs(List<UpdatePackage> updates) {
        if (updates.isEmpty()) {
            return;
        }
        for (UpdatePackage updatePackage : updates) {
            File accessKey = new File(config.getResRootDir(), updatePackage.getAccessKey());
            File channelDir = new File(accessKey, updatePackage.getChannel());
            if (!isWithinDir(accessKey, channelDir)) {
                continue;
            }
            com.bykv.vk.openvk.preload.geckox.cleanup.PackageCleaner.cleanAsync(channelDir.getAbsolutePath());
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. Appending the
     * separator stops a sibling such as "ak2" from matching the base "ak". Example: base /r/ak and
     * target /r/ak/../x give /r/x, which fails the check. A target equal to the base also fails,
     * and an IOException counts as outside.
     */
    private static boolean isWithinDir(File baseDir, File target) {
        try {
            String base = baseDir.getCanonicalPath();
            String path = target.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 拼装向服务端请求数据的正文
     */
    private String buildCheckRequestBody(Map<String, List<Pair<String, Long>>> localPackages) {

        /*
         * 请求正文
         */
        CheckRequestBodyModel body = new CheckRequestBodyModel();
        Context applicationContext = config.getContext();

        /*
         * 设置数据内容
         */
        body.setCommon(new Common(config.getAppId(), config.getAppVersion(),
                config.getDeviceId(),
                AppUtils.getAppName(applicationContext),
                NetworkUtils.getNetworkType(applicationContext),
                config.getRegion(),
                config.getUid()));
        // Builds access key → channel → LocalChannel holding that channel's local version; an
        // access key with no channels gets an empty map.
        Map<String, Map<String, CheckRequestBodyModel.LocalChannel>> localModels = new HashMap<>();
        CheckRequestBodyModel.LocalChannel localChannel;

        /*
         * 把这些本地版本信息设置给正文中的通道信息
         */
        for (Map.Entry<String, List<Pair<String, Long>>> entry : localPackages.entrySet()) {
            Map<String, CheckRequestBodyModel.LocalChannel> subLocalChannelMap = new HashMap<>();
            for (Pair<String, Long> subEntry : entry.getValue()) {
                localChannel = new CheckRequestBodyModel.LocalChannel();
                localChannel.localVersion = subEntry.second;
                subLocalChannelMap.put(subEntry.first, localChannel);
            }
            localModels.put(entry.getKey(), subLocalChannelMap);
        }


        try {
            // The statistics copy leaves out access keys whose channel map is empty, while the
            // request body still carries them.
            if (!localModels.isEmpty()) {
                JSONObject value = new JSONObject();
                for(Map.Entry<String, Map<String, CheckRequestBodyModel.LocalChannel>> e : localModels.entrySet()){
                    String key = e.getKey();
                    Map<String, CheckRequestBodyModel.LocalChannel> map = e.getValue();
                    if (map != null && !map.isEmpty()){
                        JSONObject c = new JSONObject();
                        for(Map.Entry<String, CheckRequestBodyModel.LocalChannel> l : map.entrySet()){
                            c.put(l.getKey(), l.getValue().toJson());
                        }
                        value.put(key, c);
                    }
                }
                statistics.firstText = value.toString();
            }
            body.setLocal(localModels);

            /*
             * 构造正文中的zip包组信息
             */
            Map<String, Object> groupMap = new HashMap<>();
            CheckRequestBodyModel.Group group;
            List<CheckRequestBodyModel.TargetChannel> targetChannels;
            // Every configured access key gets a group carrying the shared groupName;
            // targetChannels is set only when channelGroups has a non-empty list for that key.
            for (String accessKey : config.getAccessKeys()) {
                group = new CheckRequestBodyModel.Group();
                group.groupName = groupName;
                if (channelGroups != null && !channelGroups.isEmpty()) {

                    targetChannels = channelGroups.get(accessKey);
                    if (targetChannels != null && !targetChannels.isEmpty()) {
                        group.targetChannels = new ArrayList<>();
                        group.targetChannels.addAll(targetChannels);
                    }
                }

                groupMap.put(accessKey, group);
            }

            if (!groupMap.isEmpty()) {
                JSONObject value = new JSONObject();
                for(Map.Entry<String, Object> e : groupMap.entrySet()){
                    Object object = e.getValue();
                    if (object != null && object instanceof CheckRequestBodyModel.Group)
                        value.put(e.getKey(), ((CheckRequestBodyModel.Group)object).toJson());
                }

                statistics.secondText = value.toString();
            }


            body.setDeployments(groupMap);
            if (customParams != null) {
                if (!customParams.isEmpty()) {
                    JSONObject value = new JSONObject();
                    for (Map.Entry<String, Map<String, Object>> e : customParams.entrySet()) {
                        String group2 = e.getKey();
                        Map<String, Object> sonMap = e.getValue();
                        if (sonMap != null && !sonMap.isEmpty()) {

                            JSONObject newValue = new JSONObject();
                            for (Map.Entry<String, Object> entry2 : sonMap.entrySet()) {
                                Object object = entry2.getValue();
                                // Only String values are copied into the statistics text;
                                // body.setCustom receives the full customParams unchanged.
                                if (object instanceof String) {
                                    newValue.put(entry2.getKey(), object);
                                }
                            }

                            value.put(group2, newValue);
                        }
                    }
                    statistics.thirdText = value.toString();
                }
                body.setCustom(customParams);
            }


            return body.toJson();
        } catch (Throwable e) {
            // Any failure while assembling the body yields an empty string, and
            // fetchUpdatePackages still posts it.
            return "";
        }
    }

    /**
     * Linear search over the pairs; a channel with no local entry is reported to the server as
     * version 0.
     */
    private static long findLocalVersion(List<Pair<String, Long>> versionList, String channel) {

        for (Pair<String, Long> value : versionList) {
            if (value.first.equals(channel)) {
                return value.second;
            }
        }

        return 0L;
    }

    /**
     * 从服务端拉取更新信息
     */
    private Map<String, List<UpdatePackage>> fetchUpdatePackages(Map<String, List<Pair<String, Long>>> localPackages) throws Exception {
        String bodyJson = buildCheckRequestBody(localPackages);

        // 真正的向服务器请求更新信息
        String url = StringDecoder.decode(3715) + this.config.getHost() + StringDecoder.decode(84196);
        String bodyStr;
        try {
            statistics.fourthText = NetworkUtils.getNetworkType(config.getContext());

            // Both a transport failure and the non-200 throw below land in the catch, which
            // reports statistics and rethrows as NetworkRequestException.
            Response response = this.config.getNetwork().doPost(url, bodyJson);
            statistics.number = response.code;
            statistics.fifthText = response.msg;

            Map<String, String> headers = response.headers;

            String groupStrategy = "";
            // Three header names are tried in order and the first non-empty value wins; with no
            // headers or no match, the strategy is recorded as an empty string.
            if (headers != null && !headers.isEmpty()) {

                groupStrategy = headers.get(StringDecoder.decode(84197));
                if (TextUtils.isEmpty(groupStrategy)) {
                    groupStrategy = headers.get(StringDecoder.decode(84198));
                    if (TextUtils.isEmpty(groupStrategy)) {
                        groupStrategy = headers.get(StringDecoder.decode(84199));
                        if (TextUtils.isEmpty(groupStrategy)) {
                            groupStrategy = "";
                        }
                    }
                }
            }
            statistics.sixthText = groupStrategy;
            if (response.code != 200) {
                throw new NetworkErrorException(StringDecoder.decode(13579) + response.code + StringDecoder.decode(13580) + url);
            }
            // Only a 200 reply reaches this point, so bodyStr is always assigned before parsing.
            bodyStr = response.body;
            GeckoLogger.d(StringDecoder.decode(8306), StringDecoder.decode(84200), bodyStr);
        } catch (Exception ex) {
            com.bykv.vk.openvk.preload.geckox.statistic.StatisticReporter.report(config, statistics);
            throw new NetworkRequestException(ErrorFormatter.appendError(ex, StringBuilders.concat(StringDecoder.decode(84204), url, StringDecoder.decode(8317))), ex);
        }

        com.bykv.vk.openvk.preload.geckox.model.Response responseBody;
        try {
            // 解析返回的json
            responseBody = new com.bykv.vk.openvk.preload.geckox.model.Response();
            responseBody.fromJson(bodyStr);
        } catch (Throwable ex) {
            // A parse failure records its message, reports statistics and is rethrown as
            // ResponseParseException carrying the raw body.
            statistics.fifthText = ErrorMessages.appendError(ex, new StringBuilder(StringDecoder.decode(84203)));
            com.bykv.vk.openvk.preload.geckox.statistic.StatisticReporter.report(config, statistics);
            throw new ResponseParseException(ErrorMessages.appendError(ex, StringBuilders.concat(StringDecoder.decode(84203), bodyStr, StringDecoder.decode(8307))), ex);
        }

        // Status 0 means success. Missing data is still treated as a server error and reported
        // before throwing.
        if (responseBody.status == 0) {
            if (responseBody.data == null) {
                statistics.fifthText = StringDecoder.decode(84201);
                com.bykv.vk.openvk.preload.geckox.statistic.StatisticReporter.report(config, statistics);
                throw new ServerStatusException(statistics.fifthText);
            } else {
                // Universal strategies are applied before the packages are read, so this migration
                // runs even when the package map turns out to be empty.
                com.bykv.vk.openvk.preload.geckox.cleanup.PackageStatisticsReporter.migrateAndReport(config.getContext(),
                        responseBody.data.getUniversalStrategies(), config.getResRootDir(), updateStrategy);
                Map<String, List<UpdatePackage>> packages = responseBody.data.getPackages();
                // No packages means nothing to update; checkUpdate then forwards an empty list.
                if (packages == null || packages.isEmpty()) {
                    com.bykv.vk.openvk.preload.geckox.cleanup.PackageStatisticsReporter.reportStatistics(config);
                    return new HashMap<>();
                }
                // Only configured access keys get their accessKey and localVersion filled in.
                // Packages listed under any other key stay in the returned map without them.
                for (String accessKey : config.getAccessKeys()) {
                    List<UpdatePackage> oneStatPackageList = packages.get(accessKey);

                    if (oneStatPackageList != null && !oneStatPackageList.isEmpty()) {
                        for (UpdatePackage updatePackage : oneStatPackageList) {
                            updatePackage.setAccessKey(accessKey);
                            updatePackage.setLocalVersion(findLocalVersion(localPackages.get(accessKey), updatePackage.getChannel()));
                        }
                    }

                }
                return packages;
            }
        } else if (responseBody.status == 2000) {
            // Status 2000 is handled like an empty package list: statistics are reported and an
            // empty map is returned.
            com.bykv.vk.openvk.preload.geckox.cleanup.PackageStatisticsReporter.reportStatistics(config);
            return new HashMap<>();
        } else {
            // Any other status is recorded in the statistics message, reported and thrown as
            // ServerStatusException.
            statistics.fifthText = (StringDecoder.decode(84202) + responseBody.status);
            com.bykv.vk.openvk.preload.geckox.statistic.StatisticReporter.report(config, statistics);
            throw new ServerStatusException(statistics.fifthText);
        }
    }

    @Override
    public final void init(Object... params) {
        super.init(params);
        // The parameters are positional; the caller must pass exactly this order and these types,
        // or the casts fail.
        this.config = (GeckoConfig) params[0];
        this.customParams = (Map<String, Map<String, Object>>) params[1];
        this.channelGroups = (Map<String, List<CheckRequestBodyModel.TargetChannel>>) params[2];
        this.updateStrategy = (UpdateListener) params[3];
        this.groupName = (String) params[4];
    }

    /**
     * 释放通道锁
     */
    private static void releaseResources(List<Pair<String, FileLock>> channelLocks) {

        // No locks to release when prepareChannelDirs did not return.
        if (channelLocks == null) {
            return;
        }

        for (Pair<String, FileLock> lock : channelLocks) {
            try {
                // An unlock failure is logged and the loop continues, so the remaining locks are
                // still released.
                lock.second.unlock();
            } catch (Exception e) {
                GeckoLogger.e(StringDecoder.decode(8306), StringDecoder.decode(84205), e);
            }
        }
    }

    /**
     * 1.根据最新更新信息的通道名创建对应下载目录
     * 2.为这些目录上锁
     */
    private List<Pair<String, FileLock>> prepareChannelDirs(List<UpdatePackage> updates) {
        if (updates.isEmpty()) {
            // An empty input returns an immutable empty list and leaves updates untouched.
            return Collections.emptyList();
        }

        List<Pair<String, FileLock>> channelLocks = new ArrayList<>();
        List<UpdatePackage> realUpdates = new ArrayList<>();
        for (UpdatePackage updatePackage : updates) {
            try {
                File accessKey = new File(config.getResRootDir(), updatePackage.getAccessKey());

                File chennelDir = new File(accessKey, updatePackage.getChannel());
                if (!isWithinDir(accessKey, chennelDir)) {
                    continue;
                }
                // A plain file occupying the channel path is deleted so the directory can be
                // created.
                if (chennelDir.isFile()) {
                    FileDeleter.delete(chennelDir);
                }
                // mkdirs also returns false for an existing directory, hence the isDirectory
                // check. The exception thrown here is caught below, which drops only this package.
                if (!chennelDir.mkdirs() && !chennelDir.isDirectory()) {
                    GeckoLogger.d(StringDecoder.decode(8306), StringDecoder.decode(84206), chennelDir.getAbsolutePath());
                    throw new RuntimeException(StringDecoder.decode(84207) + chennelDir.getAbsolutePath());
                }
                // A null lock means the channel could not be locked in this round, so its package
                // is left out of the forwarded list.
                FileLock channelLock = FileLock.tryLock(chennelDir.getAbsolutePath() + File.separator + StringDecoder.decode(13562));
                if (channelLock != null) {

                    channelLocks.add(new Pair<>(updatePackage.getChannel(), channelLock));//对通道上锁
                    realUpdates.add(updatePackage);
                } else {
                    UpdateListener listener = this.updateStrategy;
                    updatePackage.getChannel();
                }
            } catch (Exception ex) {
                GeckoLogger.e(StringDecoder.decode(8306), StringDecoder.decode(84195), ex);
                updatePackage.getChannel();
                UpdateListener listener = this.updateStrategy;
            }
        }

        // The caller's list is rewritten in place, which is how checkUpdate and deletePackageDirs
        // see only the locked packages.
        updates.clear();
        updates.addAll(realUpdates);

        return channelLocks;
    }
}
