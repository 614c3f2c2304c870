/*
 * Writes crash, ANR and launch reports to files under the root directory and sends them through
 * DeviceInfo2. Each synchronous path writes the file first and deletes it only after the send
 * reports success, so a failed send leaves the report on disk; saveReportAsync instead sends from
 * the TaskExecutor thread without writing a file. A lazily created singleton holds the context
 * from ApmContext for locating those files.
 */
package com.ralnevan.insight.flags;

import android.content.Context;

import com.SigL360;
import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.IoUtils;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.nativelib.NativeLibCache;
import com.ralnevan.insight.runtime.LogFileIndex;
import com.ralnevan.insight.runtime.RuntimeChecks;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.util.FileUtils2;
import com.ralnevan.insight.util.FileUtils3;
import com.ralnevan.insight.util.ProcessMemoryInfo;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportWriter {
    private static volatile ReportWriter instance;
    private volatile Context context;

    private ReportWriter(Context context) {
        this.context = context;
    }

    public static ReportWriter getInstance() {
        if (instance == null) {
            instance = new ReportWriter(ApmContext.getContext());
        }

        return instance;
    }

    /**
     * Sends the JSON with the two given files, the log file for the current time and the native
     * library directory; any throwable is logged and yields false.
     */
    public static boolean uploadFiles(JSONObject json, File from, File to) {
        boolean ret = false;

        try {
            ret = DeviceInfo2.uploadWithFiles(DeviceInfo2.getFileEndpoint(), json.toString(), from, to, LogFileIndex.getLogFile(System.currentTimeMillis()), new File(NativeLibCache.getLibDir())).isSuccess();
        } catch (Throwable t) {
            IoUtils.error(t);
        }

        return ret;
    }

    /**
     * Skips null or empty payloads; every exception is swallowed, so a failure after the write
     * leaves the report file in place.
     */
    public final void saveAnrReport(JSONObject payload, long ts, boolean sync) {
        if (payload != null && payload.length() > 0) {
            try {
                String reportHeader = DeviceInfo2.getJavaEndpoint();
                File f = new File(FileUtils3.getRootFile(context), ApmContext.buildCrashFileName(ts, CrashType.ANR, false, false));
                FileUtils2.writeReportFile(f, f.getName(), reportHeader, payload, DeviceInfo2.getDefaultFormat());
                if (sync && !Npth.isStopUpload()) {
                    // These two fields are added after the file is written, so only the uploaded
                    // copy carries them.
                    payload.put(SigL360.d(35365), SigL360.d(38378));
                    payload.put(SigL360.d(13149), f.getName());
                    File[] extra;
                    int i;
                    // With multi-process enabled the array gets one slot per process log entry
                    // plus two; entries for other processes put their session files in from the
                    // front, and the current process is skipped.
                    if (RuntimeChecks.isMultiProcessEnabled()) {
                        Map logFileSet = LogFileIndex.getProcessLogFiles(ts, SigL360.d(90928));
                        extra = new File[logFileSet.size() + 2];
                        i = 0;
                        for (Map.Entry<String, LogFileIndex.LogEntry> entry : (Set<Map.Entry<String, LogFileIndex.LogEntry>>) logFileSet.entrySet()) {
                            if (entry.getKey().equals(ProcessMemoryInfo.getProcessName())) continue;
                            extra[i] = FileUtils3.getNamedFile(context, entry.getValue().sessionId);
                            i++;
                        }
                    } else {
                        extra = new File[2];
                    }
                    // The last two slots always hold this session's file and the log file for ts,
                    // e.g. a map of 3 entries gives length 5 with these at indexes 4 and 3.
                    extra[extra.length - 1] = FileUtils3.getNamedFile(context, ApmContext.getSessionId());
                    extra[extra.length - 2] = LogFileIndex.getLogFile(ts);
                    if (DeviceInfo2.uploadWithAttachments(reportHeader, payload.toString(), extra).isSuccess()) {
                        FileUtils2.deleteRecursively(f);
                        // The version directory is removed as well only when Npth.hasCrash() is
                        // false.
                        if (!Npth.hasCrash()) {
                            File verDir = FileUtils3.getVersionDir(ApmContext.getContext());
                            FileUtils2.deleteRecursively(verDir);
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Returns true only when sendCrash succeeds and the file named from the start time has been
     * deleted; an empty report, a failed send or any exception gives false and leaves whatever was
     * written.
     */
    public final boolean saveReport(JSONObject report) {
        if (report != null && report.length() > 0) {
            try {
                String reportHeader = DeviceInfo2.getJavaEndpoint();
                File reportFile = new File(FileUtils3.getRootFile(this.context), FileUtils3.getPrefixedName(ApmContext.getStartTime()));
                FileUtils2.writeReportFile(reportFile, reportFile.getName(), reportHeader, report, DeviceInfo2.getJavaFormat());
                report.put(SigL360.d(35365), SigL360.d(38378));
                if (DeviceInfo2.sendCrash(reportHeader, report.toString()).isSuccess()) {
                    FileUtils2.deleteRecursively(reportFile);
                    return true;
                }
            } catch (Throwable t) {
                IoUtils.error(t);
                return false;
            }
        }

        return false;
    }

    /**
     * Uses the launch endpoint and a file named from the formatted version, adds no extra fields
     * unlike saveReport, and only logs failures.
     */
    public final void saveLaunchReport(JSONObject report) {
        if (report != null && report.length() > 0) {
            try {
                String reportHeader = DeviceInfo2.getLaunchEndpoint();
                File reportFile = new File(FileUtils3.getRootFile(this.context), FileUtils3.getFormattedVersion());
                FileUtils2.writeReportFile(reportFile, reportFile.getName(), reportHeader, report, DeviceInfo2.getDefaultFormat());
                if (DeviceInfo2.send(reportHeader, report.toString()).isSuccess()) {
                    FileUtils2.deleteRecursively(reportFile);
                }
            } catch (Throwable t) {
                IoUtils.error(t);
            }
        }

    }

    /**
     * Nothing is written to disk and the send result is ignored; the caller's JSON object is
     * modified on the executor thread, and a failed put still lets the send go ahead.
     */
    public final void saveReportAsync(final JSONObject report) {
        if (report != null && report.length() != 0) {
            TaskExecutor.getInstance().post(new Runnable() {
                @Override
                public final void run() {
                    String reportHeader = DeviceInfo2.getJavaEndpoint();

                    try {
                        report.put(SigL360.d(35365), SigL360.d(38378));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    DeviceInfo2.sendCrash(reportHeader, report.toString());
                }
            });
        }
    }

}
