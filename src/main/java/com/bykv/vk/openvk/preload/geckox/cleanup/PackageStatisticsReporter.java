/*
 * Removes the component directories or versions named by a map of access-key parameters, records
 * each deletion's outcome in StatisticsDatabase, and uploads the collected records.
 * migrateAndReport renames the matching directories with a suffix on the calling thread, then
 * deletes them on TaskExecutor and stores a success or failure row for each. reportStatistics
 * drains the table through collectAndClear and posts the rows as JSON with a Common block built
 * from GeckoConfig. getPackageStatistics drains the same table without sending, so those rows
 * never reach reportStatistics. toJson builds a separate request body from a list of names.
 */
package com.bykv.vk.openvk.preload.geckox.cleanup;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.SystemClock;

import com.SigL360;
import com.bykv.vk.openvk.preload.geckox.GeckoConfig;
import com.bykv.vk.openvk.preload.geckox.listener.CleanListener;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.Common;
import com.bykv.vk.openvk.preload.geckox.model.ComponentModel;
import com.bykv.vk.openvk.preload.geckox.net.Response;
import com.bykv.vk.openvk.preload.geckox.statistic.model.StatisticModel;
import com.bykv.vk.openvk.preload.geckox.utils.CommonUtils;
import com.bykv.vk.openvk.preload.geckox.utils.FileDeleter;
import com.bykv.vk.openvk.preload.geckox.utils.NetworkUtils;
import com.bykv.vk.openvk.preload.geckox.utils.TaskExecutor;
import com.bykv.vk.openvk.preload.geckox.utils.VersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 统计上报
 * 主要用于清理服务上报指标
 */
public final class PackageStatisticsReporter {

    /**
     * names goes into the body as an array only when non-null; protocolVersion is set to 1 by the
     * constructor.
     */
    private List<String> names;
    private int protocolVersion;

    public PackageStatisticsReporter(List<String> names) {
        this.protocolVersion = 1;
        this.names = names;
    }

    /**
     * Returns null if building the JSON throws. The second field is written as 0 on every call.
     */
    public final String toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            if ( names != null ) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < names.size(); i++) {
                    jsonArray.put(names.get(i));
                }
                jsonObject.put(SigL360.d(88254), jsonArray);
            }
            jsonObject.put(SigL360.d(11311), 0);
            jsonObject.put(SigL360.d(88255), protocolVersion);
            return jsonObject.toString();
        } catch (Throwable e) {
        }

        return null;
    }

    /**
     * 从清理数据库中获取需要上报的清理统计指标
     * @param context
     * @return
     */
    public static List<StatisticModel.PackageStatisticModel> getPackageStatistics(Context context) {
        // Reading also empties the table, so the returned records are gone from storage.
        return StatisticsDatabase.getInstance(context).collectAndClear();
    }

    /**
     * 重命名待清理的目录，然后异步删除并记录结果
     * @param context
     * @param map
     * @param file
     * @param listener
     */
    public static void migrateAndReport(Context context, Map<String, ComponentModel.AccessKeyParams> map, File file, CleanListener listener) {
        // Each map key is a package directory name under file. Missing directories, null
        // parameters and null or empty component lists are skipped.
        if ( map != null && !map.isEmpty() ) {
            List<PendingPackage> pendingPackages = null;

            try {
                pendingPackages = new ArrayList<>();

                for ( Map.Entry<String, ComponentModel.AccessKeyParams> entry : map.entrySet() ) {
                    String packageName = entry.getKey();
                    File newAccessKeyDir = new File(file, packageName);
                    if ( !newAccessKeyDir.isDirectory() ) continue;

                    ComponentModel.AccessKeyParams accessKeyParams = entry.getValue();
                    if ( accessKeyParams == null ) continue;

                    List<ComponentModel.Component> componentModelList = accessKeyParams.components;
                    if ( componentModelList == null || componentModelList.isEmpty() ) continue;

                    List<ComponentModel.Component> components = accessKeyParams.components;
                    Set<String> names = new HashSet<>();

                    for ( ComponentModel.Component component: components ) {
                        String componentName = component.name;
                        // Only the first component with a given name is processed; later entries
                        // with the same name are ignored.
                        if ( names.contains(componentName)) continue;

                        names.add(componentName);

                        int type = component.type;
                        List<Long> componentVersions = component.versions;

                        File componentDirectory = new File(newAccessKeyDir, componentName);
                        // 类型检测
                        switch (type) {
                            // Type 3 retires the whole component directory and records version 0.
                            // The pending entry points at the new name whatever renameTo returns.
                            case 3: {
                                File componentDirOld = new File(newAccessKeyDir, componentName);
                                File componentDirNew = new File(newAccessKeyDir, componentName + SigL360.d(13561));
                                //  重命名组件目录
                                componentDirOld.renameTo(componentDirNew);
                                PendingPackage pendingPackage = new PendingPackage(
                                        packageName,
                                        componentName,
                                        type,
                                        0,
                                        componentDirNew
                                );
                                pendingPackages.add(pendingPackage);
                                break;
                            }
                            case 2: {
                                // continue inside the switch moves to the next component, not
                                // merely out of the switch.
                                if( componentVersions == null ) continue;

                                List<Long> versions = VersionUtils.listVersions(componentDirectory);
                                if ( versions == null || versions.isEmpty() ) continue;

                                for ( Long version: versions ) {
                                    // Type 2 treats the first listed version as a floor: every
                                    // local version below it is retired. Example: floor 5 with
                                    // local versions 3, 5 and 8 retires only 3. An empty list
                                    // makes get(0) throw, and the outer catch then abandons the
                                    // whole batch.
                                    long targetVersion = componentVersions.get(0);
                                    if ( targetVersion <= version ) continue;
                                    // 重命名版本目录
                                    File newVersionDir = new File(componentDirectory, version + SigL360.d(13561));
                                    File oldVersionDir = new File(componentDirectory, String.valueOf(version));
                                    oldVersionDir.renameTo(newVersionDir);
                                    PendingPackage pendingPackage = new PendingPackage(
                                            packageName,
                                            componentName,
                                            type,
                                            version,
                                            newVersionDir
                                    );
                                    pendingPackages.add(pendingPackage);
                                }
                                break;
                            }
                            case 1: {
                                if ( componentVersions == null ) continue;

                                List<Long> versions = VersionUtils.listVersions(componentDirectory);
                                if (versions == null || versions.isEmpty()) continue;

                                for ( Long version: versions ) {
                                    // Type 1 retires exactly the local versions that appear in the
                                    // list; Long.equals compares by value.
                                    if ( !componentVersions.contains(version) ) continue;
                                    // 重命名版本目录
                                    File newVersionDir = new File(componentDirectory, version + SigL360.d(13561));
                                    File oldVersionDir = new File(componentDirectory, String.valueOf(version));
                                    oldVersionDir.renameTo(newVersionDir);

                                    PendingPackage pendingPackage = new PendingPackage(
                                            packageName,
                                            componentName,
                                            type,
                                            version,
                                            newVersionDir
                                    );
                                    pendingPackages.add(pendingPackage);
                                }

                            }

                            // Any other type value retires nothing for that component.
                            break;
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception drops the whole batch. Directories already renamed stay on disk
                // and are neither deleted nor recorded.
                pendingPackages = null;
            }
            if ( pendingPackages == null ) return;

            // Copied into an effectively final local so the Runnable can capture it.
            List<PendingPackage> reported = pendingPackages;
            TaskExecutor.getExecutor().execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        if (reported != null && !reported.isEmpty()) {
                            for (PendingPackage pendingPackage : reported) {
                                File packageFile = pendingPackage.file;
                                // The uptimeMillis difference covers only the delete call and is
                                // stored as the clean duration.
                                long startTime = SystemClock.uptimeMillis();

                                boolean success = FileDeleter.delete(packageFile);

                                long endTime = SystemClock.uptimeMillis();
                                if (success) {
                                    // Success is stored with status 200 and errCode 0, which
                                    // collectAndClear turns into a null error code. Failure uses
                                    // status 201, errCode 601 and a fixed message.
                                    StatisticsDatabase.getInstance(context).saveStatistic(
                                            pendingPackage.packageName,
                                            pendingPackage.componentName,
                                            pendingPackage.type,
                                            200,
                                            pendingPackage.version,
                                            0,
                                            null,
                                            endTime - startTime
                                    );
                                } else {
                                    StatisticsDatabase.getInstance(context).saveStatistic(
                                            pendingPackage.packageName,
                                            pendingPackage.componentName,
                                            pendingPackage.type,
                                            201,
                                            pendingPackage.version,
                                            601,
                                            SigL360.d(88252),
                                            endTime - startTime
                                    );
                                }
                            }
                        }
                    } catch (Exception e) {
                        GeckoLogger.w(SigL360.d(53046), "", e);
                    }
                }
            });
        }
    }


    /**
     * 统计数据上报
     * @param config
     */
    public static void reportStatistics(GeckoConfig config) {
        // When statistics are disabled, nothing is collected or sent and the table keeps its rows.
        if ( !config.isStatisticEnabled() ) return;

        Common common = new Common(
                config.getAppId(),
                config.getAppVersion(),
                config.getDeviceId(),
                CommonUtils.getAppName(config.getContext()),
                NetworkUtils.getNetworkType(config.getContext()),
                config.getRegion(),
                config.getUid()
        );

        StatisticModel statisticModel = new StatisticModel();
        statisticModel.common = common;
        // 收集数据
        statisticModel.packages.addAll(StatisticsDatabase.getInstance(config.getContext()).collectAndClear());
        // The table is already emptied at this point, so if the post below fails the drained
        // records are lost. An empty table sends no request.
        if ( statisticModel.packages.isEmpty() ) return;

        // The URL is a fixed prefix, then the configured host, then a fixed path.
        String baseUrl = new StringBuilder(SigL360.d(3715)).append(config.getHost()).append(SigL360.d(13607)).toString();

        try {
            String jsonBody = statisticModel.toJson();
            Response response = config.getNetwork().doPost(baseUrl, jsonBody);
            // A non-200 code or a non-zero status field in the body raises an exception, but the
            // catch below only prints it, so callers never see a failure.
            if ( response.code != 200 ) {
                throw new NetworkErrorException(
                        new StringBuilder(SigL360.d(13579))
                        .append(response.code)
                        .append(SigL360.d(13580))
                        .append(baseUrl).toString());
            } else {
                JSONObject jsonObject = new JSONObject(response.body);
                int status = jsonObject.getInt(SigL360.d(2512));
                if ( status != 0 ) {
                    throw new RuntimeException(SigL360.d(88253));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Holds one retired directory between the rename and the asynchronous delete. version is 0
     * when a whole component is removed.
     */
    public static final class PendingPackage {
        File file;
        int type;
        String packageName;
        long version;
        String componentName;

        public PendingPackage(String packageName, String componentName, int type, long version, File file) {
            this.packageName = packageName;
            this.componentName = componentName;
            this.type = type;
            this.version = version;
            this.file = file;
        }
    }
}
