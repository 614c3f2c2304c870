/*
 * Records a crash as a LAUNCH report on disk when CrashCallback.onCrash fires. writeLaunchCrash
 * creates a directory under the root named by the caller, marks that name through CrashHandler2,
 * and lets EventDispatcher assemble a CrashEntity with an AssemblyCallback. fillStep adds a group
 * of fields for each step number, and afterStep saves the entity as it stands to a numbered file
 * in that directory. The time from crash to finished assembly is then added as filter and custom
 * fields.
 */
package com.ralnevan.insight.launch;

import android.content.Context;
import android.os.SystemClock;

import com.SigL360;
import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.ApmLog;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.crash.CrashCallback;
import com.ralnevan.insight.crash.CrashHandler2;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.looper.MessageQueueHelper;
import com.ralnevan.insight.looper.ProfileCollector;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.runtime.ErrorLogger;
import com.ralnevan.insight.runtime.JsonUtils2;
import com.ralnevan.insight.runtime.RuntimeChecks;
import com.ralnevan.insight.runtime.launch.EventDispatcher;
import com.ralnevan.insight.runtime.launch.MemoryStats;
import com.ralnevan.insight.runtime.launch.callback.AssemblyCallback;
import com.ralnevan.insight.startup.StartupMarker;
import com.ralnevan.insight.util.FileUtils2;
import com.ralnevan.insight.util.FileUtils3;
import com.ralnevan.insight.util.ProcessMemoryInfo;
import com.ralnevan.insight.util.StackTraces;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LaunchCrashWriter implements CrashCallback {
    private Context context;

    public LaunchCrashWriter(Context context) {
        this.context = context;
    }

    private void writeLaunchCrash(final long crashTime, final Thread thread, final Throwable throwable, final String dirName, final String reason, final boolean extraFlag) {
        // Locked on this instance so concurrent crashes build their directories and entities one
        // after another.
        synchronized (this) {
            final File crashDir = new File(FileUtils3.getRootFile(this.context), dirName);
            CrashHandler2.getInstance().markIgnoredKey(crashDir.getName());
            crashDir.mkdirs();
            FileUtils2.createMarkerFile(crashDir);
            // Computed once and read by steps 0, 2 and 4; it decides in which step memory info is
            // gathered.
            final boolean isOom = StackTraces.isOutOfMemory(throwable);
            CrashEntity entity = EventDispatcher.getInstance().assemble(CrashType.LAUNCH, new AssemblyCallback() {
                private long lastStepTime = 0L;

                @Override
                public final CrashEntity fillStep(int step, CrashEntity data) {
                    this.lastStepTime = SystemClock.uptimeMillis();
                    switch (step) {
                        // Step 0 stores the stack, the OOM flag, crash time and memory level; the
                        // reason goes in both as a field and as a filter, and extraFlag is
                        // recorded only when a reason exists and the flag is true.
                        case 0:
                            String stack = StackTraces.toStackString(throwable);
                            data.put(SigL360.d(13162), stack);
                            data.put(SigL360.d(13163), SigL360.d(13164));
                            data.put(SigL360.d(7650), isOom);
                            data.put(SigL360.d(7666), crashTime);
                            data.put(SigL360.d(13165), MemoryStats.getLevel());
                            data.put(SigL360.d(13166), MemoryStats.getUpdateTime());
                            if (reason != null) {
                                data.put(SigL360.d(13167), reason);
                                data.putFilter(SigL360.d(13167), reason);
                                if (extraFlag) {
                                    data.putFilter(SigL360.d(13168), String.valueOf(extraFlag));
                                }
                            }
                            break;
                        case 1:
                            // Step 1 stores time, process, thread and crash-handler details; the
                            // two filters record, as one of two fixed values, whether
                            // Npth.hasCrashWhenJavaCrash() and NativeImpl.isCrashed() returned
                            // true.
                            data.put(SigL360.d(2735), crashTime);
                            data.put(SigL360.d(13158), ProcessMemoryInfo.isMainProcess(LaunchCrashWriter.this.context));
                            data.put(SigL360.d(7665), CrashType.JAVA);
                            // A missing thread gives an empty name instead of a null entry.
                            data.put(SigL360.d(7649), thread != null ? thread.getName() : "");
                            data.put(SigL360.d(13159), android.os.Process.myTid());
                            data.putFilter(SigL360.d(13160), Npth.hasCrashWhenJavaCrash() ? SigL360.d(1178) : SigL360.d(1180));
                            data.putFilter(SigL360.d(13161), NativeImpl.isCrashed() ? SigL360.d(1178) : SigL360.d(1180));
                            CrashHandler2.getInstance().appendCrashDetails(thread, throwable, true, data);
                            break;
                        case 2:
                            // Memory info is collected in step 2 for an OOM and in step 4
                            // otherwise, so each report gets it exactly once.
                            if (isOom) {
                                ProcessMemoryInfo.collectMemoryInfo(LaunchCrashWriter.this.context, data.getJson());
                            }

                            String deviceId = DeviceIdProvider.getDeviceId(LaunchCrashWriter.this.context);
                            data.put(SigL360.d(13152), deviceId);
                            if (ApmContext.isLooperMonitorEnabled()) {
                                JSONArray history = ProfileCollector.getInstance().getHistory();
                                // One uptime reading feeds both the current profile and the
                                // message snapshot, so both describe the same moment.
                                long uptime = SystemClock.uptimeMillis();
                                JSONObject current = ProfileCollector.getInstance().getCurrent(uptime).toJson();
                                JSONArray messages = MessageQueueHelper.snapshotMessages(uptime);
                                data.put(SigL360.d(13153), history);
                                data.put(SigL360.d(13154), current);
                                data.put(SigL360.d(13155), messages);
                            }

                            String configState = String.valueOf(RuntimeChecks.getConfigState());
                            data.putFilter(SigL360.d(13156), configState);
                            String flag = String.valueOf(StartupMarker.tryCreateMarker());
                            data.putFilter(SigL360.d(13157), flag);
                            break;
                        case 3:
                            // Stacks are requested with the current thread's name, and the field
                            // is left out when null comes back.
                            JSONObject stackTrace = StackTraces.threadStacksJson(Thread.currentThread().getName());
                            if (stackTrace != null) {
                                data.put(SigL360.d(13150), stackTrace);
                            }

                            JSONArray info = JsonUtils2.buildArray(ApmContext.getSessionId());
                            data.put(SigL360.d(13151), info);
                            break;
                        case 4:
                            if (!isOom) {
                                ProcessMemoryInfo.collectMemoryInfo(LaunchCrashWriter.this.context, data.getJson());
                            }
                            break;
                        case 5:
                            data.put(SigL360.d(13149), dirName);
                    }

                    return data;
                }

                @Override
                public final CrashEntity afterStep(int step, CrashEntity data) {
                    try {
                        // Each step leaves its own file, named from the directory name plus a
                        // fixed suffix and the step number, so files from earlier steps remain if
                        // a later step never finishes; a write error is printed and assembly
                        // continues.
                        FileUtils2.writeJson(new File(crashDir, crashDir.getName() + SigL360.d(475) + step), data.getJson());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    return data;
                }
            });
            // Wall-clock milliseconds since the crash; the custom field keeps milliseconds and the
            // filter whole seconds, e.g. 2500 ms gives "2500" and "2".
            long elapsed = System.currentTimeMillis() - crashTime;

            try {
                entity.putFilter(SigL360.d(7665), SigL360.d(3787));
                entity.putCustom(SigL360.d(13169), String.valueOf(elapsed));
                entity.putFilter(SigL360.d(13169), String.valueOf(elapsed / 1000L));
            } catch (Throwable t) {
                ApmLog.getInstance();
                ErrorLogger.report(t, SigL360.d(7660));
            }

            if (!Npth.isStopUpload()) {
                return;
            }

        }
    }

    @Override
    public final void onCrash(long crashTime, Thread thread, Throwable throwable, String dirName, String reason, boolean extraFlag) {
        this.writeLaunchCrash(crashTime, thread, throwable, dirName, reason, extraFlag);
    }
}
