/*
 * Scans crash report directories left on disk, groups them by the process they came from, adds
 * data to each report as JSON and hands it to upload and submission calls, deleting each directory
 * once it is handled. A call to upload(true) collects native info directories, Java crash
 * directories and native crash directories into the shared groups map. It uploads the entries
 * whose names could not be parsed at once, then either stops or starts scheduleUpload, which
 * re-checks every five seconds until Wi-Fi and start-up conditions allow uploadAll. uploadAll
 * handles the native records of every group before any Java records, so the crash chosen in the
 * native pass decides which Java reports keep their original header code. The stopped flag, the
 * groups map and cachedState are shared by these paths, and stop() ends the cycle so later
 * scheduled runs return at once.
 */
package com.ralnevan.insight.flags;

import static com.SigL360.d;

import android.content.Context;
import android.text.TextUtils;

import com.ralnevan.insight.AcSignals;
import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.ApmLog;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.async.AsyncTaskHelper;
import com.ralnevan.insight.crash.CrashHandler2;
import com.ralnevan.insight.dart.DartEvent;
import com.ralnevan.insight.launch.DeviceIdProvider;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.CrashEntityUtil;
import com.ralnevan.insight.entity.EntityConfig;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.nativecrash.NativeCrashLoader;
import com.ralnevan.insight.nativecrash.NativeCrashReader;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.ensure.EnsureReporter;
import com.ralnevan.insight.runtime.ErrorLogger;
import com.ralnevan.insight.runtime.JsonUtils2;
import com.ralnevan.insight.runtime.PrefsStore;
import com.ralnevan.insight.runtime.RuntimeCache;
import com.ralnevan.insight.runtime.RuntimeChecks;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.runtime.UploadFilter;
import com.ralnevan.insight.store.EventDispatcher;
import com.ralnevan.insight.util.FileUtils2;
import com.ralnevan.insight.util.FileUtils3;
import com.ralnevan.insight.util.NetworkUtils2;
import com.ralnevan.insight.util.ProcessMemoryInfo;
import com.ralnevan.insight.util.StorageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CrashUploader {
    /**
     * Created lazily by getInstance with double-checked locking; volatile so other threads see a
     * fully constructed object.
     */
    private static volatile CrashUploader INSTANCE = null;

    private List<File> pendingFiles = new ArrayList<>();
    private List<File> finishedFiles = new ArrayList<>();
    private HashMap<String, CrashGroup> groups;
    private Context context;
    private CrashGroup currentGroup;
    /**
     * -1 means the full-upload setting has not been read yet; uploadAll stores 1 or 0 on its first
     * run and reuses that value afterwards.
     */
    private int cachedState = -1;
    /**
     * Set only by stop(). Once true, scheduleUpload, uploadAll and postUploadTask do nothing, and
     * no shown code sets it back to false.
     */
    private volatile boolean stopped = false;
    /**
     * Reruns scheduleUpload. It is posted with a 5000 ms delay whenever the upload conditions are
     * not yet met, which forms a polling loop.
     */
    private Runnable checkTask = new Runnable() {
        @Override
        public final void run() {
            CrashUploader.runScheduleUpload(CrashUploader.this);
        }
    };
    /**
     * Runs uploadAll on TaskExecutor when postUploadTask posts it.
     */
    private Runnable uploadTask = new Runnable() {
        @Override
        public final void run() {
            CrashUploader.runUpload(CrashUploader.this);
        }
    };

    private CrashUploader(Context context) {
        this.context = context;
    }

    /**
     * Does nothing unless uploads are allowed and terminateApp is true. currentGroup is set back
     * to null at the end of the block, so every call that gets this far scans the directories on
     * disk again. Pending files are processed on each such call, whether or not any crashes were
     * found.
     */
    public final void upload(boolean terminateApp) {
        if (Npth.isStopUpload()) {
            return;
        }
        if (!terminateApp) {
            return;
        }

        if (currentGroup == null) {
            // Fallback group for Java crash directories whose names have fewer than five fields or
            // unparsable timestamps. It is uploaded at once with terminate=true and no filter, so
            // only names containing the d(64557) marker get code 2010 and nothing is filtered out.
            currentGroup = new CrashGroup(d(90996));
            groups = new HashMap<>();
            // All three collectors share groups, so a native info directory, a Java crash and a
            // native crash directory with the same key end up in one CrashGroup.
            collectNativeDirs(groups);
            collectJavaCrashes(groups, currentGroup);
            FileUtils2.deleteRecursively(FileUtils3.getStaleDir(context));
            collectNativeCrashes(groups);
            // currentGroup never receives native records, so this call only copies earliestCrash
            // into chosenCrash and returns.
            uploadNativeGroup(currentGroup, true, null);
            uploadGroup(currentGroup, true, null);
            currentGroup = null;
            // With no groups there is no background work, so stop() releases native resources
            // right away; otherwise scheduleUpload either uploads now or starts polling.
            if (groups.isEmpty()) {
                stop();
            } else {
                scheduleUpload();
            }
        }

        processPendingFiles();
        AcSignals.onUploaded();
    }

    /**
     * Lists Java crash directories and sorts each one into a group. Entries already recorded by
     * EventDispatcher, plain files and names without the d(5290) suffix are deleted, while
     * native-marked and ignored entries are left on disk untouched. An exception for one entry is
     * reported and the loop goes on with the next.
     */
    private void collectJavaCrashes(HashMap<String, CrashGroup> dest, CrashGroup unsymGroup) {
        File[] files = FileUtils3.getJavaCrashDir(context).listFiles();
        if (files == null) {
            return;
        }
        // File ordering compares path names, so entries are visited in descending lexical order.
        Arrays.sort(files, Collections.<File>reverseOrder());

        for (int i = 0; i < files.length; i++) {
            File crashDir = files[i];
            try {
                if (EventDispatcher.getInstance().contains(crashDir.getAbsolutePath())) {
                    FileUtils2.deleteRecursively(crashDir);
                    continue;
                }
                if (FileUtils2.checkNativeMarker(crashDir)) {
                    continue;
                }
                if (CrashHandler2.getInstance().hasIgnoredKey(crashDir.getName())) {
                    continue;
                }
                if (crashDir.isFile()) {
                    FileUtils2.deleteRecursively(crashDir);
                    continue;
                }
                String crashDirName = crashDir.getName();
                if (!crashDirName.endsWith(d(5290))) {
                    FileUtils2.deleteRecursively(crashDir);
                    continue;
                }
                // name fields: 0 and 4 hold timestamps, 1 the crash type, 2 the group key
                String[] itemunits = crashDirName.split(d(638));
                // A name that splits into fewer than five fields cannot yield a type, a process
                // and both timestamps, so the record goes to the fallback group with type null and
                // timestamp -1.
                if (itemunits.length < 5) {
                    unsymGroup.javaCrashes.add(new CrashRecord(crashDir, null));
                    continue;
                }
                long timestamp;
                long secondTimestamp;
                try {
                    timestamp = Long.parseLong(itemunits[0]);
                    secondTimestamp = Long.parseLong(itemunits[4]);
                } catch (Throwable e) {
                    // If either timestamp field is not a number, the directory is kept in the
                    // fallback group and the bad name is reported, rather than the directory being
                    // dropped.
                    unsymGroup.javaCrashes.add(new CrashRecord(crashDir, null));
                    ApmLog.get();
                    ErrorLogger.report(
                            new RuntimeException(d(90994) + crashDirName),
                            d(7660));
                    continue;
                }
                String process = itemunits[2];
                String typeName = itemunits[1];
                CrashType type;
                // A type name outside the three known ones leaves type null; such a record still
                // joins its process group but can never become earliestCrash.
                if (typeName.equals(d(2692))) {
                    type = CrashType.LAUNCH;
                } else if (typeName.equals(d(12469))) {
                    type = CrashType.JAVA;
                } else if (typeName.equals(d(13095))) {
                    type = CrashType.ANR;
                } else {
                    type = null;
                }

                CrashGroup group = dest.get(process);
                if (group == null) {
                    group = new CrashGroup(process);
                    dest.put(process, group);
                }

                CrashRecord record = new CrashRecord(crashDir, timestamp, type);
                record.secondTimestamp = secondTimestamp;

                // earliestCrash tracks the smallest field-0 timestamp among LAUNCH and JAVA
                // records whose names lack the d(64557) marker. For example, timestamps 500 and
                // 300 in one group leave the 300 record as earliestCrash in either visiting order.
                if ((group.earliestCrash == null ||
                        group.earliestCrash.timestamp > record.timestamp) &&
                        type != null &&
                        type != CrashType.ANR &&
                        !crashDirName.contains(d(64557))
                        ) {
                    group.earliestCrash = record;
                }

                group.javaCrashes.add(record);
            } catch (Throwable e) {
                ApmLog.get();
                ErrorLogger.report(e, d(7660));
            }
        }
    }

    /**
     * Looks at no more than the first five entries of the native info directory. For each one it
     * merges the info and extra-info files into one JSON array, stores the array's length as the
     * group's count and writes the merged array back. Entries that are invalid or that throw are
     * deleted.
     */
    private void collectNativeDirs(HashMap<String, CrashGroup> dest) {
        File[] files = FileUtils3.getNativeInfoDir(context).listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        for (int idx = 0; idx < files.length && idx < 5; idx++) {
            File path = files[idx];
            try {
                if (!path.isDirectory()) {
                    FileUtils2.deleteRecursively(path);
                    continue;
                }
                if (!path.getName().endsWith(d(5290))) {
                    FileUtils2.deleteRecursively(path);
                    continue;
                }
                String crashDirName = path.getName();
                CrashGroup group = dest.get(crashDirName);
                if (group == null) {
                    group = new CrashGroup(crashDirName);
                    dest.put(crashDirName, group);
                }
                JSONArray arr = NativeCrashLoader.readInfo(FileUtils3.getInfoFile(path), FileUtils3.getExtraInfoFile(path));

                // An empty array leaves count at 0 and skips writing the merged file.
                if ((group.count = arr.length()) <= 0) {
                    continue;
                }
                // A failed write of the merged file is ignored, because count is already set.
                try {
                    FileUtils2.writeJsonArray(FileUtils3.getMergedInfoFile(path), arr);
                } catch (Throwable ignored) {

                }
            } catch (Throwable ex) {
                ApmLog.get();
                ErrorLogger.report(ex, d(7660));
                FileUtils2.deleteRecursively(path);
            }
        }
    }

    /**
     * Uses the same five-entry limit and clean-up rules as collectNativeDirs. Each valid directory
     * becomes a NATIVE record keyed by its own name, with its timestamp left at -1.
     */
    private void collectNativeCrashes(HashMap<String, CrashGroup> dest) {
        File[] files = FileUtils3.getNativeCrashDir(context).listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        for (int idx = 0; idx < files.length && idx < 5; idx++) {
            File path = files[idx];
            try {
                if (!path.isDirectory()) {
                    FileUtils2.deleteRecursively(path);
                    continue;
                }
                if (!path.getName().endsWith(d(5290))) {
                    FileUtils2.deleteRecursively(path);
                    continue;
                }
                String crashDirName = path.getName();
                CrashGroup group = dest.get(crashDirName);
                if (group == null) {
                    group = new CrashGroup(crashDirName);
                    dest.put(crashDirName, group);
                }
                group.nativeCrashes.add(new CrashRecord(path, CrashType.NATIVE));
            } catch (Throwable ex) {
                ApmLog.get();
                ErrorLogger.report(ex, d(7660));
                FileUtils2.deleteRecursively(path);
            }
        }
    }

    /**
     * Turns each native crash directory of the group into a report through loadNativeReport, tags
     * it and submits it. Directories whose data is empty, that the filter refuses, or that throw
     * are deleted. When terminate is false, the choice of chosenCrash decides which reports are
     * marked; when terminate is true, only the filter can drop a report. Logs and attachments are
     * uploaded only on Wi-Fi, but CrashReportQueue.submit runs either way.
     */
    private void uploadNativeGroup(CrashGroup group, boolean terminate, UploadFilter uploaderChecker) {
        // Both tests amount to an empty list. chosenCrash still receives earliestCrash so that
        // uploadGroup can compare against it.
        if (group.nativeCrashes.size() <= 1 && group.nativeCrashes.isEmpty()) {
            group.chosenCrash = group.earliestCrash;
            return;
        }

        // Read once per group, so every record in this pass takes the same branch.
        boolean isWifi = NetworkUtils2.isWifi(context);

        // Starts from the earliest Java crash. A native record replaces it only when no Java crash
        // qualified, or, before any native record has been chosen, when its timestamp is smaller.
        group.chosenCrash = group.earliestCrash;
        NativeCrashReader reader = new NativeCrashReader(context);
        for (CrashRecord record :
                group.nativeCrashes) {
            File crashFile = record.file;
            try {
                reader.setCrashDir(crashFile);
                JSONObject data = loadNativeReport(reader);
                if (data == null || data.length() == 0) {
                    reader.delete();
                    continue;
                }

                if (data.length() == 0) {
                    continue;
                }

                if (!terminate) {
                    // A report with no such entry yields 0 from optLong.
                    long timestamp = data.optLong(d(7666));
                    if (group.chosenCrash == null) {
                        group.chosenCrash = record;
                        group.hasChosen = true;
                        // The filter is consulted only for the record that becomes chosen here; a
                        // refused record is deleted and never submitted.
                        if (uploaderChecker != null && !uploaderChecker.allow(d(13932))) {
                            reader.delete();
                            continue;
                        }
                    } else if (!group.hasChosen && timestamp < group.chosenCrash.timestamp) {
                        group.chosenCrash = record;

                        if (uploaderChecker != null && !uploaderChecker.allow(d(13932))) {
                            reader.delete();
                            continue;
                        }
                        hasNonEmptyChild(crashFile);
                        group.hasChosen = true;

                    } else {
                        // crashes other than the chosen one get code 2010
                        CrashEntity.putNested(data, d(7430), d(7656), String.valueOf(data.optJSONObject(d(699)).opt(d(7656))));
                        data.optJSONObject(d(699)).put(d(7656), 2010);
                    }
                } else if (uploaderChecker != null && !uploaderChecker.allow(d(13932))) {
                    reader.delete();
                    continue;
                }

                // The process name and the d(7649) value are copied into the nested d(7430)
                // object; d(1094) is used when the report has no d(7649) entry.
                CrashEntity.putNested(data, d(7430), d(90993), group.processName);
                CrashEntity.putNested(data, d(7430), d(7649), data.optString(d(7649), d(1094)));

                // Off Wi-Fi the directory is neither uploaded with logs nor deleted here, so it
                // stays on disk, although the report is still submitted below.
                if (isWifi) {
                    final CrashReportQueue.CrashReport report = new CrashReportQueue.CrashReport(data, CrashType.NATIVE);
                    long crashTime = report.getCrashTime();
                    // -1 means no crash time could be read, so the current time is used to pick
                    // the stored logs instead.
                    if (crashTime == -1) {
                        crashTime = System.currentTimeMillis();
                    }

                    // Stored logs near crashTime are merged with the report's own log key and tag
                    // before being attached to the data.
                    JSONArray logcat = PrefsStore.getInstance().getLogs(crashTime);
                    JSONArray allThreadsLogs = EntityConfig.mergeLogs(
                            report.getLogKey(),
                            report.getLogTag(),
                            logcat);

                    EntityConfig.attachLogs(
                            data,
                            allThreadsLogs,
                            new EntityConfig.Callback() {
                                @Override
                                public final void onLog(JSONObject crashLog) {
                                    // Uploads the crash directory's files together with the
                                    // log-enriched JSON and the group's process directory.
                                    ReportWriter.getInstance();
                                    ReportWriter.uploadFiles(crashLog,
                                            crashFile,
                                            FileUtils3.getProcessDir(CrashUploader.getContext(CrashUploader.this), group.processName));
                                }
                            });

                    boolean isDelSuccess = reader.delete();
                    if (!isDelSuccess) {
                        reader.markUploaded();
                    }
                }

                CrashReportQueue.submit(CrashType.NATIVE, data);
            } catch (Throwable e) {
                ApmLog.get();
                ErrorLogger.report(e, d(7660));
                // Any failure deletes the whole crash directory, so a report that throws is
                // dropped rather than retried on the next scan.
                FileUtils2.deleteRecursively(crashFile);
            }
        }
    }

    /**
     * Builds, tags, uploads and submits each Java crash of a group. Records with no report, no
     * extra JSON, no header or no log file are deleted without upload. A log file that cannot be
     * read or parsed as a JSON array leaves the directory on disk for a later scan.
     */
    private void uploadGroup(CrashGroup group, boolean terminate, UploadFilter filter) {
        if (group.javaCrashes.isEmpty()) {
            return;
        }

        // Keeps any chosenCrash already set by uploadNativeGroup, which may be a native record. In
        // that case no Java record equals it, so with terminate false every Java report in the
        // group is marked with code 2010.
        if (group.chosenCrash == null) {
            group.chosenCrash = group.earliestCrash;
        }

        for (CrashRecord record :
                group.javaCrashes) {
            File file = null;
            try {
                EnsureReporter report;
                JSONObject json;
                JSONObject header;

                file = record.file;
                CrashType type = record.type;

                if ((report = buildReport(file, type, group.processName, record.timestamp, record.secondTimestamp)) == null) {
                    FileUtils2.deleteRecursively(file);
                    continue;
                }

                if ((json = report.getExtraJson()) == null) {
                    FileUtils2.deleteRecursively(file);
                    continue;
                }

                if ((header = json.optJSONObject(d(699))) == null) {
                    FileUtils2.deleteRecursively(file);
                    continue;
                }

                // Handles fallback records: if the directory holds a file with its own name, or
                // the name has fewer than five fields, the raw report is uploaded as is. The
                // directory is deleted only when that upload succeeds. Any other null-type record
                // continues like a typed one.
                if (type == null) {
                    String name = file.getName();
                    if (new File(file, name).exists() || file.getName().split(d(638)).length < 5) {
                        if (DeviceInfo2.uploadReport(report.getEventName(), json.toString()).isSuccess()) {
                            FileUtils2.deleteRecursively(file);
                        }
                        continue;
                    }
                }

                File logFile = EntityConfig.getLogFile(file);
                if (!logFile.exists()) {
                    FileUtils2.deleteRecursively(file);
                    continue;
                }

                JSONArray alllogs;

                try {
                    String logs = FileUtils2.readTextFile(logFile, d(34));
                    alllogs = new JSONArray(logs);
                } catch (final Throwable e) {
                    continue;
                }

                JSONObject target;

                // buildReport wraps LAUNCH reports in an array under d(184), so the crash fields
                // live in its first element while the header stays at the top level.
                if (type == CrashType.LAUNCH) {
                    target = ((JSONArray) json.opt(d(184)))
                            .optJSONObject(0);
                } else {
                    target = json;
                }
                String marker = d(64557);

                // Groups as (!terminate && not chosen) || marked name, so a name containing
                // d(64557) is marked even when terminate is true. The original header code and the
                // marker flag are saved in the nested d(7430) object before the header is
                // overwritten with 2010, and marked reports skip the filter.
                if (!terminate && group.chosenCrash != record || record.fileName.contains(marker)) {
                    try {
                        CrashEntity.putNested(target,
                                d(7430),
                                d(7656),
                                String.valueOf(header.opt(d(7656))));
                        CrashEntity.putNested(
                                target,
                                d(7430),
                                d(13168),
                                String.valueOf(record.fileName.contains(marker)));
                        header.put(d(7656), 2010);
                    } catch (Throwable e) {
                        ApmLog.get();
                        ErrorLogger.report(e, d(7660));
                    }
                } else if (filter != null && !filter.allow(target.optString(d(13167), d(13932)))) {
                    // An unmarked report that the filter refuses, checked by its d(13167) value
                    // with d(13932) as the default, loses its directory and is not submitted.
                    FileUtils2.deleteRecursively(record.file);
                    continue;
                }

                CrashEntity.putNested(target, d(7430), d(90993), group.processName);
                // count comes from the native info directory with the same key, or stays 0 when
                // there was none.
                CrashEntity.putNested(target, d(7430), d(34624), String.valueOf(group.count));

                CrashEntity.putNested(target,
                        d(7430),
                        d(7649),
                        target.optString(
                                d(7649),
                                d(1094)));

                JSONArray finalAlllogs = alllogs;
                final File finalFile = file;
                EntityConfig.attachLogs(json, finalAlllogs, new EntityConfig.Callback() {
                    @Override
                    public final void onLog(JSONObject crashLog) {
                        // Uploads the log-enriched JSON with the d(90988) file inside the crash
                        // directory and the group's process directory as attachments.
                        DeviceInfo2.uploadWithAttachments(report.getEventName(), crashLog.toString(),
                                new File(finalFile, d(90988)),
                                FileUtils3.getProcessDir(CrashUploader.getContext(CrashUploader.this), group.processName));

                    }
                });

                // A directory that cannot be deleted is recorded in EventDispatcher. The next
                // collectJavaCrashes finds the path there and deletes it instead of uploading it
                // again.
                if (!FileUtils2.deleteRecursively(file)) {
                    EventDispatcher.getInstance().insert(DartEvent.create(file.getAbsolutePath()));
                }
                // Submission happens after the directory is gone; type can still be null here for
                // fallback records that reached this point.
                CrashReportQueue.submit(type, json);
            } catch (Throwable ex) {
                ApmLog.get();
                ErrorLogger.report(ex, d(7660));
                // On failure the directory is deleted, so this report is not retried.
                FileUtils2.deleteRecursively(record.file);
            }
        }

    }

    /**
     * Runs the full background upload once, provided the uploader is not stopped, groups exist and
     * Wi-Fi is on. Every exit after the first two checks ends in stop(), so a later call does
     * nothing.
     */
    private void uploadAll() {
        if (stopped) {
            return;
        }
        if (groups == null) {
            return;
        }
        if (!NetworkUtils2.isWifi(context)) {
            stop();
            return;
        }

        // Example: with runtime checks enabled and full upload on, cachedState becomes 1. Every
        // group is then handled with terminate=true, so only marker-named Java reports get code
        // 2010 and the filter decides the rest.
        if (cachedState == -1) {
            if (RuntimeChecks.isEnabled() && RuntimeChecks.isFullUpload()) {
                cachedState = 1;
            } else {
                cachedState = 0;
            }
        }

        boolean stopAll = cachedState == 1;
        UploadFilter uploaderChecker = new UploadFilter(context);

        // Native records of all groups are handled first, so each group's chosenCrash is settled
        // before its Java records are compared with it.
        for (CrashGroup group : groups.values()) {
            uploadNativeGroup(group, stopAll, uploaderChecker);
        }

        for (CrashGroup group : groups.values()) {
            uploadGroup(group, stopAll, uploaderChecker);
        }

        // Process directories are removed only after both passes, because the attachment uploads
        // in both passes refer to them.
        for (CrashGroup group : groups.values()) {
            File report = FileUtils3.getProcessDir(context, group.processName);
            FileUtils2.deleteRecursively(report);
        }

        // The filter's state is saved once, after every group has been checked.
        uploaderChecker.save();

        RuntimeCache.clear();

        stop();
    }

    /**
     * Reads a crash directory into an EnsureReporter and fills its extra JSON with timestamps,
     * header, process list, state flags, device id, pull time, storage and common info. ANR
     * reports return right after the null check without this data, and null-type records are read
     * raw from the file named like the directory. LAUNCH reports are rewrapped into an object that
     * holds an array with the report, plus the header. A plain file, or any exception, deletes
     * reportDir; on an exception the report built so far, possibly null, is returned.
     */
    private EnsureReporter buildReport(File reportDir, CrashType type, String processName, long timestamp, long secondTimestamp) {
        Throwable throwable;
        EnsureReporter report = null;
        boolean isInDayZero = false;
        try {
            if (!reportDir.isFile()) {
                isInDayZero = CrashType.LAUNCH == type;
                if (type == null) {
                    return FileUtils2.readReport(new File(reportDir, reportDir.getName()).getAbsolutePath());
                }

                report = FileUtils2.buildReport(reportDir, type);
                JSONObject reportJson = report.getExtraJson();
                final String key = d(13151);

                // With no extra JSON the directory is deleted but the report is still returned;
                // uploadGroup then skips it because getExtraJson is null.
                if (report.getExtraJson() == null) {
                    FileUtils2.deleteRecursively(reportDir);
                    return report;
                }

                if (type == CrashType.ANR) {
                    return report;
                }

                reportJson.put(d(7666), timestamp);
                reportJson.put(d(34568), secondTimestamp);

                JSONObject headerJson = reportJson.optJSONObject(d(699));

                // A missing header is created from the first timestamp. For LAUNCH reports the
                // header is kept only in headerJson and taken off the report itself, because it is
                // placed on the wrapper object below.
                if (headerJson == null) {
                    Header header = Header.create(timestamp);
                    headerJson = header.toJson();
                    if (!isInDayZero) {
                        reportJson.put(d(699), headerJson);
                    }
                } else if (isInDayZero) {
                    reportJson.remove(d(699));
                }

                String headerValue = headerJson.optString(d(13120), null);
                CrashEntity.putNested(reportJson, d(7430), d(1977),
                        headerValue == null ? d(13121) :
                                headerValue);

                // If the report lists nothing under d(13151), a one-element array holding
                // processName is used.
                JSONArray values = reportJson.optJSONArray(key);
                if (values == null || values.length() == 0) {
                    values = JsonUtils2.createArray(processName);
                    reportJson.put(key, values);
                }
                CrashEntity.putNested(reportJson, d(7430), d(90944), d(1178));

                CrashEntity.putNested(reportJson, d(7430), d(34575),
                        String.valueOf(!AcSignals.checkArray(reportJson, key)));

                CrashEntity.putNested(reportJson, d(7430), d(34621),
                        String.valueOf(CrashEntity.hasCrashInfo(processName)));

                CrashEntity.putNested(reportJson, d(7430), d(34617),
                        String.valueOf(CrashEntity.hasLaunchInfo(processName)));

                CrashEntity.putNested(reportJson, d(7430), d(34619),
                        String.valueOf(CrashEntity.hasAliveInfo(processName)));

                CrashEntity.putNested(reportJson, d(7430), d(34625), String.valueOf(Header.getDeviceState()));
                CrashEntity.putNested(reportJson, d(7430), d(34626), String.valueOf(NativeImpl.getNativeState()));
                CrashEntity.putNested(reportJson, d(7430), d(34627), String.valueOf(Header.getAppState()));
                CrashEntity.putNested(reportJson, d(7430), d(34615), String.valueOf(
                        FileUtils3.getProcessFlagFile(processName).exists()));
                CrashEntity.putNested(reportJson, d(7430), d(34610), String.valueOf(
                        NativeCrashReader.getStatus()));

                reportJson.put(d(13152),
                        DeviceIdProvider.getDeviceId(context));
                reportJson.put(d(13149), reportDir.getName());

                try {
                    // Example: a timestamp of 1,000,000 and a cached value of 1,045,000 differ by
                    // 45,000 ms, which is inside the one-minute window, so the nested flag gets
                    // d(90990); a gap of 90,000 ms would give d(90991). A cached value that fails
                    // to parse puts d(1094) in both places.
                    long actualPullTime = Long.parseLong(RuntimeCache.getValue(timestamp, processName));
                    CrashEntity.putNested(reportJson, d(7430), d(90989),
                            Math.abs(actualPullTime - timestamp)
                                    < 60000 ?
                                    d(90990)
                                    : d(90991));
                    reportJson.put(d(90989), String.valueOf(actualPullTime));
                } catch (Throwable e) {
                    reportJson.put(d(90989), d(1094));
                    CrashEntity.putNested(reportJson, d(7430), d(90989), d(1094));
                }

                reportJson.put(d(90944), d(1178));

                // Storage info is added only when the report has no d(24486) entry yet.
                if (reportJson.opt(d(24486)) == null) {
                    ApmContext.getContext();
                    CrashEntity.addStorageInfo(reportJson, StorageInfo.getStorageInfo());
                }

                if (Header.isDefault(headerJson)) {
                    CrashEntity.putNested(reportJson, d(7430), d(13146), d(13146));
                }

                CrashEntityUtil.fillCommonInfo(reportJson);

                report.getExtraJson().put(d(35365), d(90992));

                // Builds the LAUNCH wrapper: the report is tagged with d(13163), its d(184)
                // content moves to d(13162), and the report becomes the only element of a new
                // d(184) array beside the header. uploadGroup reads it back from there.
                if (isInDayZero) {
                    JSONObject reportInfo = new JSONObject();
                    JSONArray array = new JSONArray();

                    reportJson.put(d(13163), d(13164));
                    reportJson.put(d(13162), reportJson.remove(d(184)));

                    array.put(reportJson);
                    reportInfo.put(d(184), array);
                    reportInfo.put(d(699), headerJson);
                    report.setExtraJson(reportInfo);
                } else {
                    reportJson.put(d(34556), 1);
                }
                return report;
            } else {
                FileUtils2.deleteRecursively(reportDir);
                return null;
            }
        } catch (Throwable e) {
            throwable = e;
        }

        // Reached only after an exception.
        FileUtils2.deleteRecursively(reportDir);
        ApmLog.get();
        ErrorLogger.report(throwable, d(7660));
        return report;

    }

    /**
     * Handles no more than the first five entries of the pending directory. Names ending with
     * d(90995) are skipped, and the others are read as report info and sent with uploadEnsure. On
     * success the file and the path from getProcessName are deleted, a null report deletes the
     * file, and an exception keeps the file for the next call.
     */
    private void processPendingFiles() {
        File[] files = FileUtils3.getPendingDir(context).listFiles();
        if (files == null) {
            return;
        }

        for (int idx = 0; idx < files.length && idx < 5; idx++) {
            File file = files[idx];
            if (file.getName().endsWith(d(90995))) {
                AsyncTaskHelper.getInstance();
                file.getAbsolutePath();
                continue;
            }
            try {
                EnsureReporter report = FileUtils2.readReportInfo(file.getAbsolutePath());
                if (report != null) {
                    if (report.getExtraJson() != null) {
                        report.getExtraJson().put(d(35365), d(90992));
                    }
                    if (DeviceInfo2.uploadEnsure(
                            DeviceInfo2.getDefaultUrl(),
                            report.getUuid(),
                            report.getSessionId(),
                            report.getThreadName(),
                            report.getTags())) {
                        FileUtils2.deleteRecursively(file);
                        String anrPath = report.getProcessName();
                        if (!TextUtils.isEmpty(anrPath)) {
                            FileUtils2.deleteRecursively(new File(anrPath));
                        }
                    }
                } else {
                    FileUtils2.deleteRecursively(file);
                }
            } catch (Throwable e) {

                ApmLog.get();
                ErrorLogger.report(e, d(7660));
            }
        }
    }

    /**
     * Ends the upload cycle by dropping groups and releasing native resources. It is called when
     * no groups exist, when Wi-Fi is missing in uploadAll, or when uploadAll finishes.
     */
    private void stop() {
        stopped = true;
        groups = null;
        NativeImpl.release();
    }


    /**
     * Posts uploadTask only while not stopped and when ProcessMemoryInfo allows it; any exception,
     * including one from the memory check, is swallowed.
     */
    public final void postUploadTask() {
        try {
            if (!stopped &&
                    ProcessMemoryInfo.canUpload(ApmContext.getContext())) {
                TaskExecutor.getInstance().post(uploadTask);
            }
        } catch (Throwable ex) {

        }
    }

    /**
     * Uploads at once on Wi-Fi if more than 5000 ms have passed since init, the config's
     * isApmExists() is false, or a crash was seen; otherwise it re-checks in 5000 ms through
     * checkTask. Example: a first call 2000 ms after init, on Wi-Fi with no crash, reposts itself,
     * and the run at 7000 ms passes the time test and calls uploadAll. Without Wi-Fi it keeps
     * polling rather than stopping.
     */
    private void scheduleUpload() {
        if (stopped) {
            return;
        }

        if (NetworkUtils2.isWifi(context) &&
                (System.currentTimeMillis() - ApmContext.getInitTime() > 5000
                        || !ApmContext.getConfig().isApmExists()
                        || Npth.hasCrash())) {
            uploadAll();
        } else {
            TaskExecutor.getInstance().postDelayed(checkTask, 5000);
        }
    }

    public final boolean isStopped() {
        return stopped;
    }

    /**
     * Prefers the reader's cached report and validates and parses the crash files only when that
     * is null or empty. A missing crash file, a missing header or an ignored crash deletes the
     * directory and returns null, which uploadNativeGroup treats as empty data.
     */
    private static JSONObject loadNativeReport(NativeCrashReader reader) {
        JSONObject data = reader.readCachedReport();
        if (data == null || data.length() == 0) {

            if (ApmContext.isDebug()) {
                reader.printInfo();
            }

            if (!reader.hasCrashFile()) {
                reader.delete();
                return null;
            }

            if (!reader.hasHeader()) {
                reader.delete();
                return null;
            }

            if (reader.isIgnored()) {
                reader.delete();
                return null;
            }
            reader.parse();
            data = reader.buildReport();
        }
        return data;
    }

    /**
     * Builds the instance with ApmContext's context on first use; later calls return the same
     * object.
     */
    public static CrashUploader getInstance() {
        if (INSTANCE == null) {
            synchronized (CrashUploader.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CrashUploader(ApmContext.getContext());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns true when the directory lists at least one entry with a non-empty name, since every
     * string ends with the empty string. It returns false when list() gives null or there is no
     * such entry.
     */
    private static boolean hasNonEmptyChild(File dir) {
        String[] children = dir.list();
        if (children == null) {
            return false;
        }

        for (String child :
                children) {
            if (!TextUtils.isEmpty(child)) {
                if (child.endsWith("")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Holds the crashes that share one key: a process field from a Java crash directory name, a
     * native directory name, or the fallback name for unparsed entries.
     */
    public static final class CrashGroup {
        String processName;
        List<CrashRecord> javaCrashes = new ArrayList<>();
        List<CrashRecord> nativeCrashes = new ArrayList<>();
        /**
         * The report that keeps its original header code when terminate is false; all others in
         * the group are marked with 2010.
         */
        CrashRecord chosenCrash;
        CrashRecord earliestCrash;
        /**
         * Set once a native record has been picked as chosenCrash, which stops later native
         * records from replacing it.
         */
        boolean hasChosen = false;
        /**
         * Length of the merged native info array for this key; 0 when there is none.
         */
        int count = 0;

        public CrashGroup(String process) {
            this.processName = process;
        }
    }

    /**
     * One crash directory, with the type and timestamps parsed from its name where available.
     */
    public static final class CrashRecord {
        File file;
        /**
         * Both timestamps stay -1 when the second constructor is used, as it is for native records
         * and unparsed names.
         */
        long secondTimestamp = -1;
        long timestamp = -1;
        String fileName;
        CrashType type;

        public CrashRecord(File file, long timestamp, CrashType type) {
            this.file = file;
            this.timestamp = timestamp;
            this.type = type;
            this.fileName = file.getName();
        }

        public CrashRecord(File path, CrashType type) {
            this.file = path;
            this.type = type;
            this.fileName = path.getName();
        }
    }

    /**
     * Static bridges that the anonymous Runnables and callbacks use to reach this instance's
     * methods and context.
     */
    public static void runScheduleUpload(CrashUploader crashUploader) {
        crashUploader.scheduleUpload();
    }

    public static void runUpload(CrashUploader crashUploader) {
        crashUploader.uploadAll();
    }

    public static Context getContext(CrashUploader crashUploader) {
        return crashUploader.context;
    }
}
