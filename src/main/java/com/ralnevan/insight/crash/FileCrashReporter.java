/*
 * Builds the report for a Java crash from the values passed to onCrash. It creates the named crash
 * directory, registers that name with CrashHandler2 as an ignored key, and assembles a JAVA entity
 * through EventDispatcher, which calls back with phase numbers. Each phase adds one group of
 * fields: stack and launch data, then thread state and the crash callbacks, then memory and
 * profiling snapshots, thread stacks, and the directory name. A phase that fails has its entity
 * saved as JSON inside the crash directory, and the elapsed time since the crash is stored last.
 */
package com.ralnevan.insight.crash;

import android.content.Context;
import android.os.SystemClock;

import com.StringDecoder;
import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.ApmLog;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.looper.MessageQueueHelper;
import com.ralnevan.insight.looper.ProfileCollector;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.runtime.ErrorLogger;
import com.ralnevan.insight.runtime.JsonUtils2;
import com.ralnevan.insight.runtime.RuntimeChecks;
import com.ralnevan.insight.runtime.launch.CrashAssembler;
import com.ralnevan.insight.runtime.launch.EventDispatcher;
import com.ralnevan.insight.runtime.launch.MemoryStats;
import com.ralnevan.insight.startup.StartupMarker;
import com.ralnevan.insight.util.FileUtils2;
import com.ralnevan.insight.util.FileUtils3;
import com.ralnevan.insight.util.ProcessMemoryInfo;
import com.ralnevan.insight.util.StackTraces;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FileCrashReporter implements CrashCallback {

   private Context appContext;

   /**
    * Context later used for memory info collection, reached through getContext.
    */
   public FileCrashReporter(Context ctx) {
      this.appContext = ctx;
   }

   /**
    * Static accessor that lets the anonymous phase callback reach the context.
    */
   public static Context getContext(FileCrashReporter reporter) {
      return reporter.appContext;
   }

   /**
    * logFileName is a directory name under the root crash folder; digest may be null, and the last
    * flag is recorded only together with a digest.
    */
   @Override
   public final void onCrash(final long crashTime, final Thread crashThread, final Throwable crashError, final String logFileName, final String digest, final boolean forceNativeDump) {
      String durationKey = StringDecoder.decode(13169);
      final File file = new File(FileUtils3.getRootFile(this.appContext), logFileName);
      CrashHandler2.getInstance().markIgnoredKey(file.getName());
      // The directory and marker are created before assembly so that failed phases have somewhere
      // to be written.
      file.mkdirs();
      FileUtils2.createMarkerFile(file);
      // Decides which phase collects memory info: phase 2 for OOM crashes, phase 4 otherwise, so
      // the info is collected exactly once.
      final boolean isOomCrash = StackTraces.isOutOfMemory(crashError);
      CrashEntity crashEntity = EventDispatcher.getInstance().assemble(CrashType.JAVA, new CrashAssembler.EventCallback() {
         private long startTime = 0L;

         @Override
         public final CrashEntity onPhase(int phase, CrashEntity customCrash) {
            this.startTime = SystemClock.uptimeMillis();
            switch(phase) {
               case 0:
                  String stackString = StackTraces.toStackString(crashError);
                  customCrash.put(StringDecoder.decode(184), (Object)stackString);
                  customCrash.put(StringDecoder.decode(7650), Boolean.valueOf(isOomCrash));
                  customCrash.put(StringDecoder.decode(34556), Integer.valueOf(1));
                  customCrash.put(StringDecoder.decode(7666), Long.valueOf(crashTime));
                  Integer launchMode = MemoryStats.getLaunchMode();
                  customCrash.put(StringDecoder.decode(13165), launchMode);
                  Long launchTime = MemoryStats.getLaunchTime();
                  customCrash.put(StringDecoder.decode(13166), launchTime);
                  // Digest fields are written only when a digest exists; the flag is added as its
                  // string form only when it is also true.
                  if (digest != null) {
                     String digestKey = StringDecoder.decode(13167);
                     customCrash.put(digestKey, (Object)digest);
                     customCrash.put(digestKey, digest);
                     if (forceNativeDump) {
                        customCrash.put(StringDecoder.decode(13168), String.valueOf(forceNativeDump));
                     }
                  }
                  break;
               case 1:
                  String crashName = crashThread != null ? crashThread.getName() : "";
                  customCrash.put(StringDecoder.decode(7649), (Object)crashName);
                  // Process.myTid gives the id of the thread running this phase.
                  Integer threadId = android.os.Process.myTid();
                  customCrash.put(StringDecoder.decode(13159), threadId);
                  boolean hasCrashWhenJavaCrash = Npth.hasCrashWhenJavaCrash();
                  String falseValue = StringDecoder.decode(1180);
                  String trueValue = StringDecoder.decode(1178);
                  String javaCrashValue = hasCrashWhenJavaCrash ? trueValue : falseValue;
                  customCrash.put(StringDecoder.decode(13160), javaCrashValue);
                  String nativeCrashValue = NativeImpl.hasNativeCrash() ? trueValue : falseValue;
                  customCrash.put(StringDecoder.decode(13161), nativeCrashValue);
                  // false selects the Java callback list with type JAVA, and each callback's
                  // timing is recorded in this entity.
                  CrashHandler2.getInstance().notifyCrashCallbacks(crashThread, crashError, false, customCrash);
                  break;
               case 2:
                  if (isOomCrash) {
                     ProcessMemoryInfo.collectMemoryInfo(FileCrashReporter.getContext(FileCrashReporter.this), customCrash.toJson());
                  }

                  // The history, the dump and the pending messages all use the same uptime, so
                  // they describe one moment.
                  if (ApmContext.isPerfEnabled()) {
                     JSONArray history = ProfileCollector.getInstance().getHistory();
                     long ts = SystemClock.uptimeMillis();
                     JSONObject queueDump = ProfileCollector.getInstance().dumpAt(ts).toJson();
                     JSONArray msgInfo = MessageQueueHelper.snapshotMessages(ts);
                     customCrash.put(StringDecoder.decode(13153), history);
                     customCrash.put(StringDecoder.decode(13154), queueDump);
                     customCrash.put(StringDecoder.decode(13155), msgInfo);
                  }

                  String runStatus = String.valueOf(RuntimeChecks.getStatus());
                  customCrash.put(StringDecoder.decode(13156), runStatus);
                  String marker = String.valueOf(StartupMarker.tryCreateMarker());
                  customCrash.put(StringDecoder.decode(13157), marker);
                  break;
               case 3:
                  // The current thread's stack is added only when threadStacksJson returns one;
                  // the list of all threads is always added.
                  JSONObject runningThread = StackTraces.threadStacksJson(Thread.currentThread().getName());
                  if (runningThread != null) {
                     customCrash.put(StringDecoder.decode(13150), runningThread);
                  }

                  JSONArray threads = JsonUtils2.getThreadsJson(ApmContext.getApplicationContext());
                  customCrash.put(StringDecoder.decode(13151), threads);
                  break;
               case 4:
                  if (!isOomCrash) {
                     ProcessMemoryInfo.collectMemoryInfo(FileCrashReporter.getContext(FileCrashReporter.this), customCrash.toJson());
                  }
                  break;
               case 5:
                  customCrash.put(StringDecoder.decode(13149), (Object)logFileName);
                  break;
               default:
                  break;
            }

            return customCrash;
         }

         @Override
         public final CrashEntity onPhaseFailed(int phase, CrashEntity entity) {
            try {
               // The file name is the directory name, a decoded separator and the phase number, so
               // a failing phase 3 in directory d writes d, the separator and 3 inside d; a write
               // error is printed and the entity is still returned.
               FileUtils2.writeJson(new File(file, file.getName() + StringDecoder.decode(475) + phase), entity.toJson());
            } catch (IOException writeError) {
               writeError.printStackTrace();
            }

            return entity;
         }
      });
      // Wall-clock time from the crash to the end of assembly; for example, 2500 ms stores "2500"
      // as the extra and "2" under the field, because the division truncates.
      long duration = System.currentTimeMillis() - crashTime;

      try {
         crashEntity.put(StringDecoder.decode(7665), StringDecoder.decode(3787));
         crashEntity.putExtra(durationKey, String.valueOf(duration));
         crashEntity.put(durationKey, String.valueOf(duration / 1000L));
      } catch (Throwable reportError) {
         ApmLog.ensureInit();
         ErrorLogger.log(reportError, StringDecoder.decode(7660));
      }

   }
}
