/*
 * Detects and reports ANRs. report() is the entry point, reached through mWatchdogTask and
 * runNow(). It takes the ANR text from AnrHelper.collectAnrReport, and a non-empty text counts as
 * an ANR. It then either reuses a snapshot that dumpTrace took less than 20 s earlier or calls
 * dumpTrace now. dumpTrace writes a trace file, reads it back and lets parseStacks split it into a
 * main-thread entry, the other threads' stacks and the busiest thread names. These results live in
 * instance fields that report() copies and then clears before it builds a CrashEntity, adds
 * parseTrace's load and wait levels, saves the entity through EntityConfig.process and
 * ReportWriter, and notifies the registered crash callbacks. markStart() queues a pending dump,
 * which the next report() or checkTimeout() performs.
 */
package com.ralnevan.insight.looper;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.StringDecoder;
import com.ralnevan.insight.AnrCallback;
import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.ApmLog;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ICrashCallback;
import com.ralnevan.insight.IoUtils;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.attach.AttachmentManager;
import com.ralnevan.insight.entity.CrashBody;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.EntityConfig;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.flags.ReportWriter;
import com.ralnevan.insight.nativecrash.NativeCrashScanner;
import com.ralnevan.insight.nativecrash.NativeCrashState;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.runtime.CallbackRegistry;
import com.ralnevan.insight.runtime.ErrorLogger;
import com.ralnevan.insight.runtime.EventLogger;
import com.ralnevan.insight.runtime.JsonUtils2;
import com.ralnevan.insight.runtime.ProcessInfo;
import com.ralnevan.insight.runtime.RuntimeChecks;
import com.ralnevan.insight.runtime.launch.EventDispatcher;
import com.ralnevan.insight.runtime.launch.MemoryStats;
import com.ralnevan.insight.startup.StartupMarker;
import com.ralnevan.insight.util.DateFormats;
import com.ralnevan.insight.util.DeviceTraits;
import com.ralnevan.insight.util.FileUtils2;
import com.ralnevan.insight.util.FileUtils3;
import com.ralnevan.insight.util.FloatMaps;
import com.ralnevan.insight.util.ProcessMemoryInfo;
import com.ralnevan.insight.util.StackTraces;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.LogBuilder2;
import evbelor.vfito.NameJoiner;

public final class AnrReporter {

  private static volatile boolean sEnabled = true;

  /**
   * Wall-clock time of the latest snapshot. start() seeds it with the app start time and dumpTrace
   * sets it to mSnapshotTime. report() compares it with the current time for its 20 s reuse window
   * and its 2 s cleanup window.
   */
  private long mLastReportTime = -1L;
  final private Context mContext;
  /**
   * Volatile so start() and stop() see each other's writes across threads; both return early when
   * the flag already holds the value they would set.
   */
  private volatile boolean mStarted;

  private AnrWatchdog mWatchdog;
  private File mLastFile = null;
  /**
   * parseStacks sets these three to the thread whose parseCounts result is highest in each of its
   * three columns. parseStacks and report() reset them to the same default.
   */
  private String mTopMainStack = StringDecoder.decode(1094);
  private String mTopBinderStack = StringDecoder.decode(1094);
  private String mTopLockStack = StringDecoder.decode(1094);
  /**
   * isIgnored() replaces this with element 0 of the ignore config when one is available, and
   * report() copies it into the custom info.
   */
  private String mVersion = StringDecoder.decode(90880);
  /**
   * Number of stacks whose line count IoUtils.filterLines changed. parseStacks resets it, and
   * report() moves it into a local and clears it.
   */
  private int mFallbackCount = 0;

  /**
   * The fields from here to mEventInfo hold one snapshot, written by dumpTrace and parseStacks and
   * consumed by report(). report() copies them into locals and nulls several of them, so a later
   * ANR does not reuse stale data.
   */
  private JSONObject mAnrInfo;
  private JSONArray mThreads;
  private JSONObject mStackInfo;
  private JSONArray mRuntimeInfo;
  private JSONArray mEventList;
  private JSONObject mHeader;
  private JSONObject mEventInfo;
  private boolean mIsBackground;
  /**
   * Wall-clock time at which dumpTrace's first branch took its snapshot, or -1 before any
   * snapshot. report() uses it as the ANR end time.
   */
  private long mSnapshotTime = -1;
  /**
   * Inverse of Npth.hasCrash() at snapshot time. The save listener reads it through
   * isNoPriorCrash().
   */
  private boolean mNoPriorCrash = true;

  private final Object mLock = new Object();
  /**
   * Uptime recorded by markStart(), or -1 when no start is pending. dumpTrace compares it with
   * mLastStartTime to choose its branch and then resets it to -1.
   */
  private long mPendingStartTime = -1L;
  /**
   * Starts at 0, so the first dumpTrace always differs from the pending value and takes the
   * full-snapshot branch.
   */
  private long mLastStartTime = 0L;
  /**
   * Set by markStart() and cleared by checkTimeout() or report(). report() also writes its
   * negation into the custom info.
   */
  private volatile boolean mPendingTimeout;
  /**
   * Runs report() and catches every Throwable, so a failed report is logged through ErrorLogger
   * and never reaches the thread that ran the task.
   */
  private final Runnable mWatchdogTask = new Runnable() {
    @Override
    public final void run() {
      try {
        report();
      } catch (Throwable e) {
        ApmLog.get();
        ErrorLogger.report(e, StringDecoder.decode(7660));
      }
    }
  };

  /**
   * Count read from the count file by loadCount(). markStart() writes this value plus one back to
   * the file.
   */
  private int mAnrCount = 0;
  /**
   * Built lazily on the first isIgnored() call, either from the config or from four built-in
   * patterns, and never rebuilt afterwards.
   */
  private List<Pattern> mIgnorePatterns = null;
  private Pattern mSplitPattern = null;

  /**
   * Buckets a ratio into six labels using the bounds 0, 0.1, 0.3, 0.6 and 0.9, each upper bound
   * inclusive. For example, 0.25 falls in the third bucket and 0.95 in the last. NaN fails every
   * comparison and also lands in the last bucket.
   */
  private static String levelOf(final float p) {
    if (p <= 0f) {
      return StringDecoder.decode(90881);
    }
    if (p <= 0.1f) {
      return StringDecoder.decode(90882);
    }
    if (p <= 0.3f) {
      return StringDecoder.decode(90883);
    }
    if (p <= 0.6f) {
      return StringDecoder.decode(90884);
    }
    if (p <= 0.9f) {
      return StringDecoder.decode(90885);
    }
    return StringDecoder.decode(90886);
  }

  /**
   * Gives the bucket of p as a share of total. For example, 15 of 60 gives 0.25, which is the
   * third bucket. A zero or negative total gets its own label when p is positive, and otherwise
   * the same label as levelOf(0).
   */
  private static String ratioLevelOf(final float p, final float total) {
    if (total > 0) {
      return levelOf(p / total);
    }
    if (p > 0) {
      return StringDecoder.decode(90887);
    }
    return StringDecoder.decode(90881);
  }

  /**
   * Cached by getAnrFile(), so the process name is read only once.
   */
  private File mAnrDir = null;

  /**
   * Builds one named entry for a non-main thread. A JSONException yields null rather than a
   * partial object.
   */
  private JSONObject makeStackEntry(String key, JSONArray stack) {
    JSONObject stackInfo = new JSONObject();

    // Filtering can drop lines, and every stack where that happens raises mFallbackCount by one;
    // report() later copies the count into the custom info.
    JSONArray filtered = IoUtils.filterLines(stack);
    if (filtered.length() != stack.length()) {
      ++mFallbackCount;
    }
    try {
      stackInfo.put(StringDecoder.decode(72170), key);
      stackInfo.put(StringDecoder.decode(72171), filtered);
    } catch (JSONException e) {
      return null;
    }
    return stackInfo;
  }

  /**
   * Scans the ANR text line by line as a small state machine. It reads the main thread's status
   * and wait state, a line of three numbers, and rows of per-process load figures sorted into five
   * maps, then writes bucketed levels into anrLog. Parsing stops once the phase reaches 4 or
   * higher.
   */
  private void parseTrace(String file, JSONObject anrLog) throws JSONException {
    SystemClock.uptimeMillis();
    String[] lines = file.split(StringDecoder.decode(34));
    // phases walk through the report's sections; phase 4 and above ends the parsing
    int phase = 0;
    String none = StringDecoder.decode(1094);
    String mainThreadStatus = none;
    boolean threadProbablyHung = false;
    String waitStatus = none;
    float[] board = new float[] { -1.f, -1.f, -1.f };
    HashMap<String, Float> processLoad = new HashMap<String, Float>();
    HashMap<String, Float> waitList = new HashMap<String, Float>();
    HashMap<String, Float> mainThreadLoad = new HashMap<String, Float>();
    HashMap<String, Float> iowaitList = new HashMap<String, Float>();
    HashMap<String, Float> gcList = new HashMap<String, Float>();
    // Key suffix under which the first percentage of a row is stored, so putStat can find a row's
    // total next to its per-label parts.
    String totalKey = StringDecoder.decode(22880);
    // Blank lines are skipped without changing the phase.
    for (int i = 0, length = lines.length; i < length; ++i) {
      String item = lines[i];
      if (TextUtils.isEmpty(item)) {
        continue;
      }
      switch (phase) {
        case 0: {
          item = item.trim();
          // Phase 0 skips everything up to the line with this prefix and keeps the rest of that
          // line as the main thread's status.
          if (item.startsWith(StringDecoder.decode(90909))) {
            mainThreadStatus = item.replace(StringDecoder.decode(90909), "").trim();
            phase = 1;
          }
          break;
        }
        case 1:
          boolean bMain = false;
          item = item.trim();
          String lowerItem = item.toLowerCase();
          // Only lines that start with one of two prefixes are inspected, and the second prefix
          // marks the main thread. The substring calls here discard their results.
          if (lowerItem.startsWith(StringDecoder.decode(90896))) {
            item.substring(item.indexOf(':'));
          } else if (lowerItem.startsWith(StringDecoder.decode(90897))) {
            bMain = true;
            item.substring(item.indexOf(':'));
          } else {
            // When this keyword appears, the phase is set to 10, which has no case, and the check
            // after the switch stops the loop straight away.
            if (lowerItem.contains(StringDecoder.decode(90907))) {
              waitStatus = StringDecoder.decode(90908);
              phase = 10;
            }
            break;
          }

          // The wait state comes from the first of four keywords found, in this order, and falls
          // back to the default when none matches.
          if (lowerItem.contains(StringDecoder.decode(90898))) {
            waitStatus = StringDecoder.decode(90899);
          } else if (lowerItem.contains(StringDecoder.decode(90900))) {
            waitStatus = StringDecoder.decode(90901);
          } else if (lowerItem.contains(StringDecoder.decode(90902))) {
            // Only when the status read in phase 0 equals this value, it is replaced by the text
            // starting 8 characters past the marker.
            if (StringDecoder.decode(2143).equalsIgnoreCase(mainThreadStatus)) {
              mainThreadStatus =
                  item.substring(item.indexOf(StringDecoder.decode(90903)) + 8).trim();
            }
            waitStatus = StringDecoder.decode(90902);
          } else if (lowerItem.contains(StringDecoder.decode(90904))) {
            waitStatus = StringDecoder.decode(90905);
          } else {
            waitStatus = none;
          }

          // A main-thread line moves to phase 2 here. Any other matched line falls through, so the
          // same line is also tested for the phase 2 prefix.
          if (bMain) {
            phase = 2;
            break;
          }
          // other lines of this section are also checked as the next section
        case 2: {
          item = item.trim();
          String prefix = StringDecoder.decode(90906);
          // When the prefix is found the phase advances to 3 even if the line does not split into
          // exactly three numbers. In that case board keeps its -1 defaults.
          if (item.startsWith(prefix)) {
            String[] split = item.replace(prefix, "").trim()
                .split(StringDecoder.decode(1152));
            if (3 == split.length) {
              for (int j = 0; j < split.length; j++) {
                board[j] = Float.valueOf(split[j]);
              }
            }
            phase = 3;
          }
          break;
        }
        case 3: {
          // Phase 3 works on tokens. Lines with fewer than two tokens are ignored.
          String[] split = item.split(StringDecoder.decode(35593));
          if (split.length < 2) {
            break;
          }
          // A header row ends the scan only after at least one map has been filled. The first
          // header therefore only sets the hung flag, and parsing carries on into the rows that
          // follow it.
          if (StringDecoder.decode(51382).equalsIgnoreCase(split[0])
              && StringDecoder.decode(9057).equalsIgnoreCase(split[1])) {
            if (item.contains(StringDecoder.decode(90888))) {
              threadProbablyHung = true;
            }
            if (!mainThreadLoad.isEmpty() || !waitList.isEmpty() || !processLoad.isEmpty()
                || !gcList.isEmpty() || !iowaitList.isEmpty()) {
              phase = 4;
            }
            break;
          }
          // Rows are parsed until all five maps hold data. After that the else branch ends the
          // parsing.
          if (mainThreadLoad.isEmpty() || waitList.isEmpty() || processLoad.isEmpty()
              || gcList.isEmpty() || iowaitList.isEmpty()) {
            String desp = "";
            HashMap<String, Float> savedList;
            // Main-thread, wait, GC and iowait rows are each taken only the first time they match.
            // Rows naming the app package are always taken, so several processes of the same
            // package can share processLoad under different prefixes.
            if (mainThreadLoad.isEmpty()
                && split[1].equalsIgnoreCase(StringDecoder.decode(90889))) {
              savedList = mainThreadLoad;
            } else if (item.contains(mContext.getPackageName())) {
              for (int j = 0; j < split.length; j++) {
                if (split[j].contains(mContext.getPackageName())) {
                  // The prefix is the part of the token after '/' with its last character dropped.
                  // For example, the token "12/proc:" gives "proc_".
                  desp = split[j].substring(split[j].indexOf('/') + 1, split[j].length() - 1) + "_";
                }
              }
              savedList = processLoad;
            } else if (waitList.isEmpty() && item.contains(StringDecoder.decode(90890))) {
              savedList = waitList;
            } else if (gcList.isEmpty() && item.contains(StringDecoder.decode(90891))) {
              savedList = gcList;
            } else if (iowaitList.isEmpty() && item.contains(StringDecoder.decode(90892))) {
              savedList = iowaitList;
            } else {
              savedList = null;
            }
            if (savedList != null) {
              // Finds the first token that contains the marker. When no token has it, column ends
              // at split.length, the index failure is caught, and -1 is stored.
              int column = 0;
              String marker;
              do {
                marker = StringDecoder.decode(588);
                if (split[column].contains(marker)) {
                  break;
                }
                column++;
              } while (column < split.length);
              try {
                float value = Float.valueOf(split[column].replace(marker, ""));
                // Values from rows other than the main thread are divided by the CPU count. For
                // example, 80 on a 4-core device is stored as 20.
                if (savedList != mainThreadLoad) {
                  value /= (float) DeviceTraits.getCpuCount();
                }
                savedList.put(desp + totalKey, value);
              } catch (Throwable throwable) {
                savedList.put(desp + totalKey, -1.f);
              }
              // every third token is a label whose value stands just before it
              int paramInt = 0;
              // If the total sits at column 1, labels are read at columns 4, 7 and 10, and their
              // values at columns 3, 6 and 9.
              for (column += 3; column < split.length; column += 3) {
                String key = StringDecoder.decode(90893);
                // paramInt only moves forward, and the fall-through lets a missing label be
                // skipped. Labels must therefore appear in this fixed order. The default key is
                // accepted twice and then stops the row at paramInt 6.
                switch (paramInt) {
                  case 0: {
                    if (StringDecoder.decode(8398).equalsIgnoreCase(split[column])) {
                      paramInt = 1;
                      key = StringDecoder.decode(8398);
                      break;
                    }
                  }
                  case 1: {
                    if (StringDecoder.decode(9363).equalsIgnoreCase(split[column])) {
                      paramInt = 2;
                      key = StringDecoder.decode(9363);
                      break;
                    }
                  }
                  case 2: {
                    if (StringDecoder.decode(90894).equalsIgnoreCase(split[column])) {
                      paramInt = 3;
                      key = StringDecoder.decode(90894);
                      break;
                    }
                  }
                  case 3: {
                    if (StringDecoder.decode(90895).equalsIgnoreCase(split[column])) {
                      paramInt = 4;
                      key = StringDecoder.decode(90895);
                      break;
                    }
                  }
                  case 4: {
                    if (key.equalsIgnoreCase(split[column])) {
                      paramInt = 5;
                      break;
                    }
                  }
                  case 5: {
                    if (key.equalsIgnoreCase(split[column])) {
                      paramInt = 6;
                    } else {
                      key = null;
                    }
                    break;
                  }
                  default: {
                    key = null;
                    break;
                  }
                }
                // A value that cannot be parsed is stored as -1, so the key is still present for
                // putStat.
                if (key != null) {
                  try {
                    float value = Float.valueOf(split[column - 1].replace(marker, ""));
                    if (savedList != mainThreadLoad) {
                      value /= (float) DeviceTraits.getCpuCount();
                    }
                    savedList.put(desp + key, value);
                  } catch (Throwable throwable) {
                    savedList.put(desp + key, -1.f);
                  }
                }
                if (paramInt >= 6) {
                  break;
                }
              }
            }
          } else {
            phase = 4;
          }
          break;
        }
      }
      // Leaves the line loop once a case has set the phase to 4 or above, including the stop
      // keyword's phase 10.
      if (phase >= 4) {
        break;
      }
    }

    // Both status fields keep their defaults when the text never reached phase 1.
    anrLog.put(StringDecoder.decode(90910), mainThreadStatus);
    anrLog.put(StringDecoder.decode(90911), String.valueOf(threadProbablyHung));
    anrLog.put(StringDecoder.decode(90912), waitStatus);
    putStat(processLoad, anrLog, StringDecoder.decode(5431));
    putStat(mainThreadLoad, anrLog, totalKey);

    // Each of the three single-figure maps is summed by FloatMaps.aggregate and read as a
    // percentage, or marked missing when no row matched it.
    String missing = StringDecoder.decode(11567);
    if (waitList.isEmpty()) {
      anrLog.put(StringDecoder.decode(90913), missing);
    } else {
      String wait = percentLevelOf(FloatMaps.aggregate(waitList).floatValue());
      anrLog.put(StringDecoder.decode(90913), wait);
    }
    if (gcList.isEmpty()) {
      anrLog.put(StringDecoder.decode(90914), missing);
    } else {
      String gc = percentLevelOf(FloatMaps.aggregate(gcList).floatValue());
      anrLog.put(StringDecoder.decode(90914), gc);
    }
    if (iowaitList.isEmpty()) {
      anrLog.put(StringDecoder.decode(90915), missing);
    } else {
      String iowait = percentLevelOf(FloatMaps.aggregate(iowaitList).floatValue());
      anrLog.put(StringDecoder.decode(90915), iowait);
    }
  }

  /**
   * Sums the map's values by key suffix into five buckets, no matter which prefix a key carries,
   * and writes three levels under keys built from main. For example, sums of 20, 0, 10, 0 and 5
   * give a total of 35, which is read as 0.35 and lands in the fourth bucket. The nice share, 0,
   * lands in the first bucket, and the system share, 10/35 ≈ 0.29, in the third.
   */
  private static void putStat(final HashMap<String, Float> stat, final JSONObject anrLog,
                              final String main)
      throws JSONException {
    final String THE = StringDecoder.decode(90916).concat(String.valueOf(main));
    final String suffix = StringDecoder.decode(90917);
    // An empty map writes only the missing label and no ratio keys.
    if (stat.isEmpty()) {
      anrLog.put(THE + suffix, StringDecoder.decode(11567));
      return;
    }
    float user = 0, nice = 0, system2 = 0, idle = 0, iowait = 0;
    for (Map.Entry<String, Float> entry : stat.entrySet()) {
      final String key = entry.getKey();
      if (key.endsWith(StringDecoder.decode(8398))) {
        user += entry.getValue().floatValue();
      } else if (key.endsWith(StringDecoder.decode(9363))) {
        nice += entry.getValue().floatValue();
      } else if (key.endsWith(StringDecoder.decode(90894))) {
        system2 += entry.getValue().floatValue();
      } else if (key.endsWith(StringDecoder.decode(90895))) {
        idle += entry.getValue().floatValue();
      } else if (key.endsWith(StringDecoder.decode(90893))) {
        iowait = entry.getValue().floatValue() + iowait;
      }
    }
    final float TOTAL = user + nice + system2 + idle + iowait;
    anrLog.put(NameJoiner.join(THE, suffix), percentLevelOf(TOTAL));
    anrLog.put(THE + StringDecoder.decode(90918), ratioLevelOf(nice, TOTAL));
    anrLog.put(THE + StringDecoder.decode(90919), ratioLevelOf(system2, TOTAL));
  }

  /**
   * Splits the dumped trace into header lines and per-thread blocks. The first block named as the
   * main thread becomes mAnrInfo and every other block goes into mStackInfo. Per-thread counts
   * pick the busiest thread names. A null input leaves all the earlier results in place.
   */
  private void parseStacks(JSONArray allLines) {
    if (allLines == null) {
      return;
    }
    mAnrInfo = null;
    mStackInfo = null;
    mFallbackCount = 0;
    JSONArray stacks = new JSONArray();
    JSONArray headerLines = new JSONArray();
    JSONArray subLines = new JSONArray();
    String none = StringDecoder.decode(1094);
    mTopMainStack = none;
    mTopBinderStack = none;
    mTopLockStack = none;
    // Running maxima for the three columns of parseCounts. Each comparison is strictly greater, so
    // on a tie the earlier thread keeps the top spot.
    final int[] counter = { 0, 0, 0 };
    String threadDesp = null;
    int mode = 0;

    for (int i = 0, length = allLines.length(); i < length; ++i) {
      String line = allLines.optString(i);
      String errorTag = StringDecoder.decode(7660);
      String mainName = StringDecoder.decode(7218);
      if (TextUtils.isEmpty(line)) {
        // parse one stack completed
        if (subLines.length() > 0 && !TextUtils.isEmpty(threadDesp)) {
          // A blank line closes the current block. This flush logic is repeated in mode 1, so any
          // change must be made in both places.
          if (mAnrInfo == null && mainName.equals(threadDesp)) {
            mAnrInfo = buildLogEntry(subLines);
          } else {
            stacks.put(makeStackEntry(threadDesp, subLines));
          }
          // Non-main names are cut before '('. A name with no '(' makes substring throw, and the
          // catch keeps the full name.
          try {
            if (!mainName.equals(threadDesp)) {
              final int pos = threadDesp.indexOf('(');
              threadDesp = threadDesp.substring(0, pos).trim();
            }
          } catch (Throwable throwable) {
          }
          // Ignored threads still appear in the stack list, but they are never candidates for the
          // top names.
          if (!isIgnored(threadDesp)) {
            int[] counterTmp;
            try {
              counterTmp = parseCounts(subLines);
            } catch (IllegalArgumentException e) {
              ApmLog.get();
              ErrorLogger.report(e, errorTag);
              counterTmp = null;
            } catch (Throwable throwable) {
              counterTmp = null;
            }
            // A null result means either no count line was found or parsing failed, and the thread
            // is then left out of the ranking.
            if (counterTmp != null) {
              if (counterTmp[0] > counter[0]) {
                counter[0] = counterTmp[0];
                mTopMainStack = threadDesp;
              }
              if (counterTmp[1] > counter[1]) {
                counter[1] = counterTmp[1];
                mTopBinderStack = threadDesp;
              }
              if (counterTmp[2] > counter[2]) {
                counter[2] = counterTmp[2];
                mTopLockStack = threadDesp;
              }
            }
          }
        }
        // Starts a fresh array instead of clearing the old one, because makeStackEntry or
        // buildLogEntry may still hold the old array through filterLines.
        if (subLines.length() > 0) {
          subLines = new JSONArray();
        }
        threadDesp = null;
        continue;
      }
      // Mode 0 collects header lines, and the line that switches to mode 1 is itself kept as a
      // header.
      switch (mode) {
        case 0: {
          // mode 1 once the thread sections have started
          if (line.startsWith(StringDecoder.decode(90922))
              || line.startsWith(StringDecoder.decode(90923))
              || line.startsWith(StringDecoder.decode(896))) {
            mode = 1;
          }
          headerLines.put(line);
          break;
        }
        case 1: {
          // A line with this marker opens a new thread block, after the previous block has been
          // flushed.
          if (line.contains(StringDecoder.decode(90920))) {
            if (subLines.length() > 0 && !TextUtils.isEmpty(threadDesp)) {
              if (mAnrInfo == null && mainName.equals(threadDesp)) {
                mAnrInfo = buildLogEntry(subLines);
              } else {
                stacks.put(makeStackEntry(threadDesp, subLines));
              }
              try {
                if (!mainName.equals(threadDesp)) {
                  final int pos = threadDesp.indexOf('(');
                  threadDesp = threadDesp.substring(0, pos).trim();
                }
              } catch (Throwable throwable) {
              }
              if (!isIgnored(threadDesp)) {
                int[] counterTmp;
                try {
                  counterTmp = parseCounts(subLines);
                } catch (IllegalArgumentException e) {
                  ApmLog.get();
                  ErrorLogger.report(e, errorTag);
                  counterTmp = null;
                } catch (Throwable throwable) {
                  counterTmp = null;
                }
                if (counterTmp != null) {
                  if (counterTmp[0] > counter[0]) {
                    counter[0] = counterTmp[0];
                    mTopMainStack = threadDesp;
                  }
                  if (counterTmp[1] > counter[1]) {
                    counter[1] = counterTmp[1];
                    mTopBinderStack = threadDesp;
                  }
                  if (counterTmp[2] > counter[2]) {
                    counter[2] = counterTmp[2];
                    mTopLockStack = threadDesp;
                  }
                }
              }
            }
            // The name is the text between the first two double quotes. For non-main threads the
            // rest of the line is appended, so the name stays distinct until the flush trims it at
            // '('.
            threadDesp =
                line.substring(1, line.indexOf('\"', 1));
            if (!mainName.equals(threadDesp)) {
              threadDesp = LogBuilder2.start(threadDesp, StringDecoder.decode(90921))
                  .append(line.substring(line.indexOf('\"', 2) + 1))
                  .append(StringDecoder.decode(27171)).toString();
            }
            if (subLines.length() > 0) {
              subLines = new JSONArray();
            }
            subLines.put(line);
          } else if (TextUtils.isEmpty(threadDesp)) {
            // Lines between blocks that belong to no thread are kept with the header.
            headerLines.put(line);
          } else {
            subLines.put(line);
          }
          break;
        }
      }
    }

    // mThreads becomes the header lines only when at least one other-thread stack was found.
    // Otherwise it keeps the full line list that dumpTrace stored.
    if (stacks.length() > 0) {
      mThreads = headerLines;
      try {
        mStackInfo = new JSONObject();
        mStackInfo.put(StringDecoder.decode(72169), stacks.length());
        mStackInfo.put(StringDecoder.decode(72172), stacks);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Performs the dump queued by markStart() at most once per mark, because the flag is cleared
   * before dumpTrace runs. It returns false in every case.
   */
  private boolean checkTimeout(long uptimeMillis) {
    if (!mPendingTimeout) {
      return false;
    }
    mPendingTimeout = false;
    dumpTrace(uptimeMillis);
    return false;
  }

  /**
   * Static accessor so the anonymous save listener in report() can read the prior-crash flag of
   * the instance it captured.
   */
  public static boolean isNoPriorCrash(AnrReporter reporter) {
    return reporter.mNoPriorCrash;
  }

  /**
   * Checks a thread name against the patterns using a full match.
   */
  private boolean isIgnored(String name) {
    if (mIgnorePatterns == null) {
      // Element 0 of the config is a version tag and the remaining elements are regexes. Patterns
      // that fail to compile are skipped. A config with no valid pattern leaves the list empty,
      // and then no thread is ignored.
      JSONArray conf = RuntimeChecks.getIgnoreConfig();
      if (conf != null) {
        mIgnorePatterns = new LinkedList<>();
        mVersion = conf.optString(0);
        for (int i = 1; i < conf.length(); ++i) {
          try {
            mIgnorePatterns.add(Pattern.compile(conf.optString(i)));
          } catch (Throwable throwable) {
          }
        }
      }
      // The built-in patterns apply only when no config was available at all.
      if (mIgnorePatterns == null) {
        mIgnorePatterns = new LinkedList<>();
        mIgnorePatterns.add(Pattern.compile(StringDecoder.decode(90924)));
        mIgnorePatterns.add(Pattern.compile(StringDecoder.decode(90925)));
        mIgnorePatterns.add(Pattern.compile(StringDecoder.decode(90926)));
        mIgnorePatterns.add(Pattern.compile(StringDecoder.decode(90927)));
      }
    }

    for (Pattern reg : mIgnorePatterns) {
      if (reg.matcher(name).matches()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Reads p as a percentage. For example, 45 becomes 0.45, which is the fourth bucket.
   */
  private static String percentLevelOf(final float p) {
    return levelOf(p / 100.f);
  }

  /**
   * Writes a timestamped trace file, passes its path to NativeImpl.i, reads it back and parses it.
   * When the pending start differs from the last one handled, it first refreshes the snapshot
   * fields. Afterwards the pending start is stored as the last one and reset to -1.
   */
  private void dumpTrace(long uptimeMillis) {
    String logKey = StringDecoder.decode(90928);
    String lineEnd = StringDecoder.decode(34);
    String suffix = StringDecoder.decode(3704);
    String errorTag = StringDecoder.decode(7660);
    // The second branch runs only when the pending start equals the last one handled. It uses a
    // different file prefix and keeps the old snapshot fields.
    if (mLastStartTime != mPendingStartTime) {
      try {
        // Failures in this block are swallowed so that the trace file is still written.
        mSnapshotTime = System.currentTimeMillis();
        if (ApmContext.isProfilingEnabled()) {
          mRuntimeInfo = ProfileCollector.getInstance().collectRuntimeInfo();
          mEventList = MessageQueueHelper.snapshotMessages(uptimeMillis);
          mEventInfo = ProfileCollector.getInstance().snapshot(uptimeMillis).toJson();
        }
        mHeader = new JSONObject();
        ProcessMemoryInfo.collectMemoryInfo(mContext, mHeader);

        // isBackgroundState() is true only when the config check fails and the last switch
        // interval is over 2000 ms.
        mIsBackground = isBackgroundState();
        mNoPriorCrash = !Npth.hasCrash();
      } catch (Throwable t) {
      }
      try {
        // In the second branch this copies the older snapshot time, which is -1 if no snapshot was
        // ever taken.
        mLastReportTime = mSnapshotTime;
        final String ver = FileUtils3.getVersionTag();
        // The file sits in a per-version folder and is named after the process, with ':' replaced
        // by '_'. The timestamp line overwrites any earlier contents.
        File anrFile =
            new File(new File(FileUtils3.getQuinaryFile(mContext), ver),
                StringDecoder.decode(90929) +
                    ProcessMemoryInfo
                        .getProcessName().replace(':', '_') + suffix);
        anrFile.getParentFile().mkdirs();
        FileUtils2.writeText(anrFile, DateFormats.getDateFormat().format(new Date(
            System.currentTimeMillis())) + lineEnd,
            false);
        EventLogger.log(logKey, ver);
        NativeImpl.i(anrFile.getAbsolutePath());
        final String anrTrace = anrFile.getAbsolutePath();
        try {
          // mThreads first holds every line. parseStacks replaces it with only the header lines
          // when it finds other-thread stacks.
          JSONArray crashLines = FileUtils2.readLinesAsArray(anrTrace);
          mThreads = crashLines;
          parseStacks(crashLines);
        } catch (IOException e) {
        } catch (Throwable t) {
          ApmLog.get();
          ErrorLogger.report(t, errorTag);
        }
        // When the trace has no main-thread block, a main-thread stack is built through AnrHelper
        // instead.
        if (mAnrInfo == null) {
          mAnrInfo = AnrHelper.buildMainThreadStack();
        }
      } catch (Throwable e) {
        ApmLog.get();
        ErrorLogger.report(e, errorTag);
      }
      IoUtils.onTraceDumped();
    } else {
      try {
        mLastReportTime = mSnapshotTime;
        final String ver = FileUtils3.getVersionTag();
        File anrFile =
            new File(new File(FileUtils3.getQuinaryFile(mContext), ver),
                StringDecoder.decode(90930) +
                    ProcessMemoryInfo
                        .getProcessName().replace(':', '_') + suffix);
        anrFile.getParentFile().mkdirs();
        FileUtils2.writeText(anrFile, DateFormats.getDateFormat().format(new Date(
            System.currentTimeMillis())) + lineEnd,
            false);
        EventLogger.log(logKey, ver);
        NativeImpl.i(anrFile.getAbsolutePath());
        final String anrTrace = anrFile.getAbsolutePath();
        try {
          JSONArray crashLines = FileUtils2.readLinesAsArray(anrTrace);
          mThreads = crashLines;
          parseStacks(crashLines);
        } catch (IOException e) {
        } catch (Throwable t) {
          ApmLog.get();
          ErrorLogger.report(t, errorTag);
        }
        if (mAnrInfo == null) {
          mAnrInfo = AnrHelper.buildMainThreadStack();
        }
      } catch (Throwable e) {
        ApmLog.get();
        ErrorLogger.report(e, errorTag);
      }
    }
    // A -1 here would match an unmarked pending value on the next call and select the second
    // branch. Mapping it to -2 keeps unmarked dumps on the snapshot branch.
    mLastStartTime = mPendingStartTime;
    mPendingStartTime = -1L;
    if (mLastStartTime == -1L) {
      mLastStartTime = -1L - 1L;
    }
  }

  /**
   * AnrCallback implementations also receive the parsed stacks, and all other callbacks get the
   * plain form. A callback that throws is logged and does not stop the ones after it.
   */
  private static void notifyCallbacks(final String logLines, final JSONArray stacks) {
    final List<ICrashCallback> callbackList = CallbackRegistry.getInstance().getCrashCallbacks();
    for (ICrashCallback callback : callbackList) {
      try {
        if (callback instanceof AnrCallback) {
          ((AnrCallback) callback).onAnrCrash(CrashType.ANR, logLines, null, stacks);
        } else {
          callback.onCrash(CrashType.ANR, logLines, null);
        }
      } catch (Throwable th) {
        ApmLog.get();
        ErrorLogger.report(th, StringDecoder.decode(7660));
      }
    }
  }

  /**
   * Reads the three counts from the first line where the marker appears after position 0, and
   * looks at no line after that one. Fields 1 and 2 are parsed with Integer.decode, so hex also
   * works. For example, fields "3" and "4" give {3, 4, 7}. It returns null when no line has the
   * marker, and any failure to read the numbers becomes an IllegalArgumentException.
   */
  private int[] parseCounts(JSONArray lines) throws IllegalArgumentException {
    int[] counter = null;
    for (int i = 0, length = lines.length(); i < length; ++i) {
      String line = lines.optString(i);
      int pos = -1;
      if (line != null && !line.isEmpty()) {
        pos = line.indexOf(StringDecoder.decode(90931));
      }
      if (pos <= 0) {
        continue;
      }
      if (mSplitPattern == null) {
        mSplitPattern = Pattern.compile(StringDecoder.decode(90932));
      }
      // Splits from the marker onward, so field 0 is the text at the marker.
      String[] result = mSplitPattern.split(line.substring(pos));
      if (result != null && result.length >= 2) {
        try {
          counter = new int[3];
          int normal = Integer.decode(result[1]);
          int lock = Integer.decode(result[2]);
          counter[0] = normal;
          counter[1] = lock;
          counter[2] = normal + lock;
        } catch (Throwable th) {
          throw new IllegalArgumentException(StringDecoder.decode(90933).concat(line));
        }
      }
      break;
    }
    return counter;
  }

  /**
   * Joins the filtered lines of the main-thread block into one string, with each line ending in
   * '\n'. report() later reads this string back as logLines.
   */
  private JSONObject buildLogEntry(JSONArray stack) {
    JSONObject entry = new JSONObject();

    JSONArray filtered = IoUtils.filterLines(stack);
    if (filtered.length() != stack.length()) {
      ++mFallbackCount;
    }
    try {
      entry.put(StringDecoder.decode(88091), 1);
      StringBuilder buffer = new StringBuilder();
      for (int i = 0; i < filtered.length(); ++i) {
        buffer.append(filtered.getString(i));
        buffer.append('\n');
      }
      entry.put(StringDecoder.decode(88092), buffer.toString());
    } catch (JSONException e) {
      return null;
    }
    return entry;
  }

  /**
   * Returns true only when ProcessMemoryInfo.isConfigEnabled() is false and the last switch
   * interval is over 2000 ms. For example, an interval of 1500 gives false and 2500 gives true.
   */
  private static boolean isBackgroundState() {
    final boolean expired = !ProcessMemoryInfo.isConfigEnabled();
    return expired && MemoryStats.getInstance().getLastSwitchInterval() <= 2000L ? false : expired;
  }

  /**
   * The count file lives in the app's files directory and is named after the process, with regex
   * matches replaced.
   */
  private File getAnrFile() {
    if (mAnrDir == null) {
      final String procName = ProcessMemoryInfo.getProcessName();
      mAnrDir = new File(mContext.getFilesDir(),
          StringDecoder.decode(90934) +
              procName.replaceAll(StringDecoder.decode(1126), StringDecoder.decode(638)));
    }
    return mAnrDir;
  }

  public AnrReporter(final Context context) {
    mContext = context;
  }

  /**
   * Calling this more than once does nothing. It creates the AnrWatchdog and seeds mLastReportTime
   * with the app start time.
   */
  public final void start() {
    if (mStarted) {
      return;
    }
    mWatchdog = new AnrWatchdog(this);
    long startTime = ApmContext.getStartTime();
    mLastReportTime = startTime;
    mStarted = true;
  }

  /**
   * After stop() the watchdog is dropped, so flush() does nothing until start() creates a new one.
   */
  public final void stop() {
    if (!mStarted) {
      return;
    }
    mStarted = false;
    if (mWatchdog != null) {
      mWatchdog.stop();
    }
    mWatchdog = null;
  }

  public final void flush() {
    if (mWatchdog != null) {
      mWatchdog.flush();
    }
  }

  /**
   * Runs the report task on the calling thread. Errors are logged by the task, not thrown.
   */
  public final void runNow() {
    synchronized (mLock) {
    }
    mWatchdogTask.run();
  }

  /**
   * When NativeImpl.h() is true, writes mAnrCount + 1 to the count file, overwriting it. It then
   * queues a dump for the next report() or checkTimeout().
   */
  final public void markStart() {
    if (NativeImpl.h()) {
      try {
        FileUtils2.writeText(getAnrFile(), String.valueOf(mAnrCount + 1), false);
      } catch (Throwable e) {
        ApmLog.get();
        ErrorLogger.report(e, StringDecoder.decode(7660));
      }
    }
    mPendingStartTime = SystemClock.uptimeMillis();
    mPendingTimeout = true;
  }

  /**
   * Loads the count and passes whether it is below 2 to NativeImpl.a. For example, "1" passes true
   * and "2" passes false. A file that cannot be read passes true, and content that does not parse
   * as a number deletes the file.
   */
  public final void loadCount() {
    File ANR = getAnrFile();
    try {
      mAnrCount =
          Integer.decode(FileUtils2.readTextFile(ANR.getAbsolutePath(), StringDecoder.decode(34)));
      NativeImpl.a(mAnrCount < 2);
    } catch (IOException e) {
      NativeImpl.a(true);
    } catch (Throwable t) {
      FileUtils2.deleteRecursively(ANR);
    }
  }

  /**
   * Returns true whenever ANR text was found, even if no report could be built from it. It returns
   * false when there is no ANR text.
   */
  public final boolean report() {
    boolean mainProcess = ProcessInfo.getInstance().isMainProcess();
    long uptimeMillis = SystemClock.uptimeMillis();
    // Any dump queued by markStart() runs first, so its snapshot is available below.
    checkTimeout(uptimeMillis);
    // An empty result means no ANR. A non-empty one is both the evidence of an ANR and the text
    // that parseTrace reads.
    String mAnrFile = AnrHelper.collectAnrReport(mContext);
    long anrEndTs = System.currentTimeMillis();
    String scene = StringDecoder.decode(3787);
    TextUtils.isEmpty(mAnrFile);

    boolean mHasAnr = false;
    String topStack = StringDecoder.decode(1094);
    String topBinder = StringDecoder.decode(1094);
    String topLock = StringDecoder.decode(1094);
    JSONArray mThreads = null;
    JSONArray mRuntimeInfo = null;
    JSONArray mEventList = null;
    JSONObject mHeader = null;
    JSONObject mEventInfo = null;
    boolean mIsBackground = false;
    JSONObject mAnrInfo = null;
    int fallbackCount = 0;

    if (!TextUtils.isEmpty(mAnrFile)) {
      synchronized (mLock) {
      }

      // A snapshot less than 20 s old is reused and the scene is marked. Otherwise the trace is
      // dumped now.
      if (this.mAnrInfo != null && System.currentTimeMillis() - mLastReportTime <= 20000L) {
        scene = StringDecoder.decode(90935);
      } else {
        if (mPendingTimeout) {
          mPendingTimeout = false;
          scene = StringDecoder.decode(90936);
        }
        dumpTrace(uptimeMillis);
      }
      // The locals shadow the fields. Copying them here and clearing the fields below hands this
      // snapshot to this report only.
      mAnrInfo = this.mAnrInfo;
      topStack = this.mTopMainStack;
      topBinder = this.mTopBinderStack;
      topLock = this.mTopLockStack;
      mThreads = this.mThreads;
      mRuntimeInfo = this.mRuntimeInfo;
      mEventList = this.mEventList;
      mHeader = this.mHeader;
      mEventInfo = this.mEventInfo;
      mIsBackground = this.mIsBackground;
      // The snapshot time, not the current time, becomes the ANR end time used for age and common
      // params.
      anrEndTs = mSnapshotTime;
      this.mAnrInfo = null;
      this.mThreads = null;
      this.mEventList = null;
      this.mEventInfo = null;
      this.mRuntimeInfo = null;
      mTopMainStack = StringDecoder.decode(1094);
      mTopBinderStack = StringDecoder.decode(1094);
      mTopLockStack = StringDecoder.decode(1094);
      fallbackCount = this.mFallbackCount;
      this.mFallbackCount = 0;
      mHasAnr = true;
    }

    // With no ANR, a snapshot older than 20 s is discarded. One between 2 and 20 s old instead
    // deletes the count file when NativeImpl.h() is true. For example, at 5 s the file is deleted
    // and at 25 s the snapshot is cleared.
    if (TextUtils.isEmpty(mAnrFile)) {
      if (this.mAnrInfo != null &&
          System.currentTimeMillis() - mLastReportTime > 20000L) {
        this.mAnrInfo = null;
        this.mThreads = null;
        this.mEventList = null;
        this.mEventInfo = null;
        this.mRuntimeInfo = null;
        mTopMainStack = StringDecoder.decode(1094);
        mTopBinderStack = StringDecoder.decode(1094);
        mTopLockStack = StringDecoder.decode(1094);
        mFallbackCount = 0;
        mLastFile = null;
        return false;
      }
      if (this.mAnrInfo != null &&
          System.currentTimeMillis() - mLastReportTime > 2000L) {
        if (NativeImpl.h()) {
          FileUtils2.deleteRecursively(getAnrFile());
        }
        return false;
      }
      return false;
    }

    // When no main-thread entry exists, profile data is collected regardless of the profiling
    // flag, but only if no event list was captured. Then a main-thread stack is built.
    if (mAnrInfo == null) {
      try {
        if (mEventList == null) {
          mRuntimeInfo = ProfileCollector.getInstance().collectRuntimeInfo();
          mEventList = MessageQueueHelper.snapshotMessages(uptimeMillis);
          mEventInfo = ProfileCollector.getInstance().snapshot(uptimeMillis).toJson();
          mHeader = new JSONObject();
          ProcessMemoryInfo.collectMemoryInfo(mContext, mHeader);
        }
        mAnrInfo = AnrHelper.buildMainThreadStack();
      } catch (Throwable t) {
      }
    }

    // With nothing to report, the result still says an ANR was seen.
    if (mAnrInfo == null || mAnrInfo.length() <= 0) {
      return mHasAnr;
    }

    try {
      mAnrInfo.put(StringDecoder.decode(12023), android.os.Process.myPid());
      mAnrInfo.put(StringDecoder.decode(195), mContext.getPackageName());
      mAnrInfo.put(StringDecoder.decode(90937), 0);
      mAnrInfo.put(StringDecoder.decode(90938), 10);
      CrashEntity anrEntity = new CrashEntity(new JSONObject());
      anrEntity.put(StringDecoder.decode(184), (Object) mAnrInfo.toString());
      anrEntity.put(StringDecoder.decode(90939), Integer.valueOf(1));
      anrEntity.put(StringDecoder.decode(90940), (Object) scene);

      if (ApmContext.isProfilingEnabled()) {
        anrEntity.put(StringDecoder.decode(13153), mRuntimeInfo);
        anrEntity.put(StringDecoder.decode(13154), mEventInfo);
        anrEntity.put(StringDecoder.decode(13155), mEventList);
      }

      anrEntity.put(StringDecoder.decode(90941), Long.valueOf(System.currentTimeMillis()));
      anrEntity.put(StringDecoder.decode(7666), Long.valueOf(anrEndTs));
      StartupMarker.tryCreateMarker();
      anrEntity.setHeader(mHeader);

      anrEntity.put(StringDecoder.decode(90942), (Object) mAnrFile);
      if (mThreads != null) {
        anrEntity.put(StringDecoder.decode(90943), mThreads);
      }
      // Falls back to StackTraces.threadStacksJson(null) when parseStacks produced no other-thread
      // stacks.
      anrEntity.put(StringDecoder.decode(13150),
          mStackInfo == null || mStackInfo.length() == 0 ?
              StackTraces.threadStacksJson((String) null) : mStackInfo);
      EventDispatcher ed = EventDispatcher.getInstance();
      // assemble may return a different entity, so every later put must use the returned one.
      anrEntity =
          ed.assemble(CrashType.ANR, anrEntity);

      anrEntity.put(StringDecoder.decode(67768), Boolean.valueOf(mIsBackground));
      anrEntity.put(StringDecoder.decode(13151), JsonUtils2.collect(ApmContext.getContext()));
      anrEntity.put(StringDecoder.decode(90944), (Object) StringDecoder.decode(1178));
      anrEntity.put(StringDecoder.decode(13149),
          (Object) ApmContext.buildCommonParams(anrEndTs, CrashType.ANR, false, false));

      // customInfo is taken before CrashBody.prepare runs and is created if it is missing.
      JSONObject customInfo = anrEntity.getJson().optJSONObject(StringDecoder.decode(7430));
      CrashBody.prepare(anrEntity.getJson());

      try {
        if (customInfo == null) {
          customInfo = new JSONObject();
          anrEntity.put(StringDecoder.decode(7430), customInfo);
        }
        customInfo.put(StringDecoder.decode(90940), scene);
        customInfo.put(StringDecoder.decode(90945), topStack);
        customInfo.put(StringDecoder.decode(90946), topBinder);
        customInfo.put(StringDecoder.decode(90947), topLock);
        customInfo.put(StringDecoder.decode(90948), mVersion);
        final long age = anrEndTs - ApmContext.getStartTime();
        // Buckets the time from app start to the ANR with bounds of 30 s, 1, 2, 5, 10 and 30 min,
        // and 1 h. For example, 90000 ms falls in the third bucket.
        customInfo.put(StringDecoder.decode(90949),
            age < 30000L ? StringDecoder.decode(90950) : age < 60000L ?
                StringDecoder.decode(90951) :
                age < 120000L ? StringDecoder.decode(90952) :
                    age < 300000L ? StringDecoder.decode(90953) :
                        age < 600000L ? StringDecoder.decode(90954) :
                            age < 1800000L ? StringDecoder.decode(90955) :
                                age < 3600000L ? StringDecoder.decode(90956) :
                                    StringDecoder.decode(90957));
        customInfo.put(StringDecoder.decode(13156), String.valueOf(RuntimeChecks.getLevel()));
        customInfo.put(StringDecoder.decode(13157), String.valueOf(StartupMarker.tryCreateMarker()));
        customInfo.put(StringDecoder.decode(1977), StringDecoder.decode(13121));
        customInfo.put(StringDecoder.decode(34575), String.valueOf(anrEntity.getSequence()));
        customInfo.put(StringDecoder.decode(34621),
            String.valueOf(CrashEntity.getStatus(ApmContext.getContext())));
        customInfo.put(StringDecoder.decode(34617),
            String.valueOf(CrashEntity.getLimit(ApmContext.getContext())));
        customInfo.put(StringDecoder.decode(34619),
            String.valueOf(CrashEntity.getCount(ApmContext.getContext())));
        customInfo.put(StringDecoder.decode(34625), String.valueOf(Header.getInitStatus()));
        customInfo.put(StringDecoder.decode(34626), String.valueOf(NativeImpl.f()));
        customInfo.put(StringDecoder.decode(34627), String.valueOf(Header.getLoadStatus()));
        boolean isExist = FileUtils3.getCacheDir(ApmContext.getContext()).exists();
        customInfo.put(StringDecoder.decode(34615), String.valueOf(isExist));
        customInfo.put(StringDecoder.decode(34610),
            NativeCrashState.isLoaded() ? StringDecoder.decode(1178) : StringDecoder.decode(1180));
        customInfo.put(StringDecoder.decode(90958), String.valueOf(!mPendingTimeout));
        customInfo.put(StringDecoder.decode(90959), String.valueOf(mainProcess));
        customInfo.put(StringDecoder.decode(13160),
            Npth.hasCrash() ? StringDecoder.decode(1178) : StringDecoder.decode(1180));
        customInfo.put(StringDecoder.decode(90960), String.valueOf(AnrHelper.isReported()));
        customInfo.put(StringDecoder.decode(90944), StringDecoder.decode(1178));
        customInfo.put(StringDecoder.decode(90961), StringDecoder.decode(1180));
        customInfo.put(StringDecoder.decode(57), MemoryStats.getInstance().getSummary());
        // The fallback count is added only when at least one stack was filtered.
        if (fallbackCount > 0) {
          customInfo.put(StringDecoder.decode(90962), String.valueOf(fallbackCount));
        }
        // parseTrace fills customInfo directly. Its failure is logged on its own, so the fields
        // already written stay.
        try {
          parseTrace(mAnrFile, customInfo);
        } catch (Throwable t) {
          ApmLog.get();
          ErrorLogger.report(t, StringDecoder.decode(7660));
        }
      } catch (Throwable t) {
      }
      AttachmentManager.prepare();
      ApmContext.getConfig();
      try {
        // Flags the entity when the log file is larger than 1024 bytes.
        if (IoUtils.getLogFile().length() > 1024L) {
          anrEntity.put(StringDecoder.decode(90963), StringDecoder.decode(1178));
        }
      } catch (Throwable e) {
      }
      try {
        // The number of native records found is always recorded, and the records are written out
        // only when there is at least one.
        File crashFile = FileUtils3.getNativeDumpDir(ApmContext.getContext());
        File nativeFile = FileUtils3.getQuinaryFile(ApmContext.getContext());
        JSONArray crashInfo = NativeCrashScanner.scan(crashFile, nativeFile);
        customInfo.put(StringDecoder.decode(34624), String.valueOf(crashInfo.length()));
        if (crashInfo.length() > 0) {
          FileUtils2.writeJsonArray(FileUtils3.getNativeRecordFile(ApmContext.getContext()), crashInfo);
        }
      } catch (Throwable e) {
      }

      // This reads the joined stack string that buildLogEntry stored.
      final String logLines = mAnrInfo.optString(StringDecoder.decode(88092));
      final JSONArray stacks = EntityConfig.parseStacks(logLines);
      final JSONObject sendInfo = anrEntity.getJson();
      final AnrReporter _that__ = this;
      final long _td = anrEndTs;
      // The listener saves the assembled report with the ANR end time and the prior-crash flag
      // taken at snapshot time.
      EntityConfig.process(sendInfo, stacks, new EntityConfig.Listener() {
        @Override
        public final void onReady(JSONObject event_info) {
          ReportWriter.getInstance().saveAnrReport(event_info, _td, isNoPriorCrash(_that__));
        }
      });

      // Callbacks run after the save has been handed to EntityConfig.process.
      notifyCallbacks(logLines, stacks);
    } catch (Throwable t) {
      ApmLog.get();
      ErrorLogger.report(t, StringDecoder.decode(7660));
    }

    return mHasAnr;
  }
}
