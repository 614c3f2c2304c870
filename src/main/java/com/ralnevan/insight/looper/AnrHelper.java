/*
 * Produces error-report text for this process from two sources. One is the process error state
 * returned by ProcessMemoryInfo.getErrorStateInfo. The other is a report pushed in by the
 * FileObserver that watchPath sets up. collectAnrReport returns at most one result per five
 * seconds of uptime. It builds a report only when the error state for this pid differs from the
 * last one seen. Otherwise it hands out the pending observer report once. All state sits in static
 * fields: the two synchronized methods lock the class, while isReported and clearErrorState use no
 * lock.
 */
package com.ralnevan.insight.looper;

import android.app.ActivityManager.ProcessErrorStateInfo;
import android.content.Context;
import android.os.FileObserver;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.StringDecoder;
import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.ApmLog;
import com.ralnevan.insight.runtime.ErrorLogger;
import com.ralnevan.insight.util.ProcessMemoryInfo;
import com.ralnevan.insight.util.StackTraces;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnrHelper {
   /**
    * The single active observer; watchPath stops the previous one before replacing it, so only one
    * path is watched at a time.
    */
   private static FileObserver observer;
   /**
    * Uptime of the last non-null result, or -1 before any; with a last report at 10000 ms, a call
    * at 13000 ms sees 3000 < 5000 and returns null.
    */
   private static long lastReportTime = -1L;
   /**
    * Compared field by field with each new error state; clearErrorState resets it so an unchanged
    * state counts as new again.
    */
   private static ProcessErrorStateInfo lastErrorState;
   /**
    * Written by the observer thread through setPendingReport; collectAnrReport returns it at most
    * once and then clears it.
    */
   private static String pendingReport;
   /**
    * Set once the pending report has been handed out; cleared again when a new error state is
    * detected.
    */
   private static boolean reported;

   public static synchronized String collectAnrReport(Context context) {
      String lineEnd = StringDecoder.decode(34);
      String header = StringDecoder.decode(88083);
      long now = SystemClock.uptimeMillis();
      // At most one report every five seconds.
      if (now - lastReportTime < 5000L) {
         return null;
      }

      try {
         // Any Throwable from the lookup is swallowed and control falls through to the
         // pending-report path.
         ProcessErrorStateInfo info = ProcessMemoryInfo.getErrorStateInfo(context);
         // A null state, or one for another pid, also falls through to the pending report.
         if (info != null && Process.myPid() == info.pid) {
            ProcessErrorStateInfo previous = lastErrorState;
            // String.valueOf turns null fields into comparable text instead of throwing; no
            // previous state, or any differing field, means a new error.
            if (previous == null || !String.valueOf(previous.condition).equals(String.valueOf(info.condition)) || !String.valueOf(previous.processName).equals(String.valueOf(info.processName)) || !String.valueOf(previous.pid).equals(String.valueOf(info.pid)) || !String.valueOf(previous.uid).equals(String.valueOf(info.uid)) || !String.valueOf(previous.tag).equals(String.valueOf(info.tag)) || !String.valueOf(previous.shortMsg).equals(String.valueOf(info.shortMsg)) || !String.valueOf(previous.longMsg).equals(String.valueOf(info.longMsg))) {
               lastErrorState = info;
               // A new error state discards any pending observer report and restarts the
               // five-second window.
               pendingReport = null;
               lastReportTime = SystemClock.uptimeMillis();
               reported = false;
               if (ApmContext.isAnrInfoEnabled()) {
                  // Starts with the header, then adds one labelled line per error-state field,
                  // each ended by lineEnd, and closes with a fixed trailer.
                  return (new StringBuilder(header))
                     .append((new StringBuilder(StringDecoder.decode(88085))).append(info.condition).append(lineEnd).toString())
                     .append((new StringBuilder(StringDecoder.decode(88086))).append(info.processName).append(lineEnd).toString())
                     .append((new StringBuilder(StringDecoder.decode(30773))).append(info.pid).append(lineEnd).toString())
                     .append((new StringBuilder(StringDecoder.decode(88087))).append(info.uid).append(lineEnd).toString())
                     .append((new StringBuilder(StringDecoder.decode(63684))).append(info.tag).append(lineEnd).toString())
                     .append((new StringBuilder(StringDecoder.decode(88088))).append(info.shortMsg).append(lineEnd).toString())
                     .append((new StringBuilder(StringDecoder.decode(88089))).append(info.longMsg).append(lineEnd).toString())
                     .append(StringDecoder.decode(88090))
                     .toString();
               }

               // With detailed info disabled, a fixed string still signals the new error.
               return StringDecoder.decode(88084);
            }

            // Same error state as last time: nothing new to report.
            return null;
         }
      } catch (Throwable ignored) {
      }

      // Reached when there is no error state for this pid or the lookup threw.
      String report = pendingReport;
      if (report != null) {
         reported = true;
         pendingReport = null;
         lastReportTime = SystemClock.uptimeMillis();
         return report;
      }

      return null;
   }

   public static synchronized String setPendingReport(String report) {
      pendingReport = report;
      return report;
   }

   /**
    * Returns null, after logging, if reading or formatting the main thread's stack throws, so
    * callers must handle null.
    */
   public static JSONObject buildMainThreadStack() throws JSONException {
      try {
         StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
         JSONObject object = new JSONObject();
         object.put(StringDecoder.decode(88091), 1);
         object.put(StringDecoder.decode(88092), StackTraces.formatStackTrace(stackTrace));
         return object;
      } catch (Throwable error) {
         ApmLog.instance();
         ErrorLogger.log(error, StringDecoder.decode(7660));
         return null;
      }
   }

   /**
    * Each event in the directory with a non-empty file name reads a fresh report from source and
    * stores it as pending. Such events arrive on the FileObserver's own thread, so the report goes
    * through the synchronized setter.
    */
   public static void watchPath(String path, final BatteryInfo.AcSignals source) {
      FileObserver previous = observer;
      if (previous != null) {
         previous.stopWatching();
      }

      // 136 = CLOSE_WRITE | MOVED_TO
      observer = new FileObserver(path, 136) {
         @Override
         public final void onEvent(int event, String file) {
            if (!TextUtils.isEmpty(file)) {
               try {
                  AnrHelper.setPendingReport(source.readReport());
               } catch (Throwable error) {
                  ApmLog.instance();
                  ErrorLogger.log(error, StringDecoder.decode(7660));
               }
            }
         }
      };
      // No events are delivered until watching starts.
      observer.startWatching();
   }

   public static boolean isReported() {
      return reported;
   }

   public static void clearErrorState() {
      lastErrorState = null;
   }
}
