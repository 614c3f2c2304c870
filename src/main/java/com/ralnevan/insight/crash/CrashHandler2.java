/*
 * Installs a process-wide uncaught exception handler that records each Java crash to a file in its
 * own crash directory, decides whether the crash is ignored, and hands it to a launch or Java
 * crash callback. After that it either resumes the main looper or passes the crash to the handler
 * that was installed before it. uncaughtException drives handleCrash, which writes the file
 * through writeCrashFile, checks the interceptors and the digest-ignore config, then waits for the
 * uploader and for concurrent crashes before passing the crash on. crashDepth and pendingCount are
 * shared across threads under the instance lock, and crashExtras from the latest crash is reused
 * by appendCrashDetails and both notifiers. Static helpers also queue custom messages and
 * exceptions as CUSTOM_JAVA reports.
 */
package com.ralnevan.insight.crash;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.StringDecoder;
import com.ralnevan.insight.AnrCallback;
import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.ApmLog;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ICrashCallback;
import com.ralnevan.insight.ICrashFilter;
import com.ralnevan.insight.IOOMCallback;
import com.ralnevan.insight.IoUtils;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.EntityConfig;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.runtime.CallbackRegistry;
import com.ralnevan.insight.runtime.ErrorLogger;
import com.ralnevan.insight.runtime.RuntimeChecks;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.runtime.launch.EventDispatcher;
import com.ralnevan.insight.runtime.launch.MemoryStats;
import com.ralnevan.insight.AcSignals;
import com.ralnevan.insight.flags.ReportWriter;
import com.ralnevan.insight.flags.CrashUploader;
import com.ralnevan.insight.util.FileUtils2;
import com.ralnevan.insight.util.FileUtils3;
import com.ralnevan.insight.util.ProcessMemoryInfo;
import com.ralnevan.insight.util.StackTraces;
import com.ralnevan.insight.util.DigestWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.Thread.UncaughtExceptionHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

public final class CrashHandler2 implements UncaughtExceptionHandler {

   /**
    * Set by every crash; when a later crash finds it already true, that crash's thread is marked
    * through inCrashHandling.
    */
   private static volatile boolean handlingCrash;
   /**
    * Per-thread flag read by isInCrashHandling; handleCrash sets it only for a crash that arrives
    * while handlingCrash is already true.
    */
   private static volatile ThreadLocal<Boolean> inCrashHandling = new ThreadLocal();
   /**
    * Upper bound in milliseconds for both waitForFileSave and waitForPendingCrashes; with 10000
    * the pending wait polls at most about 200 times at 50 ms, and the file wait about 20 times at
    * 500 ms.
    */
   private static volatile long waitTimeoutMs = 10000L;
   private static CrashHandler2 instance;
   /**
    * The results of all interceptors are OR-ed together, and bit 0 set in the combined value
    * forces the crash to be treated as ignored.
    */
   private static ArrayList<CrashInterceptor> interceptors = new ArrayList();
   /**
    * Extras built for the most recent crash; appendCrashDetails and both notifiers read this one
    * shared value, so a later crash replaces what they see.
    */
   private JSONArray crashExtras;
   /**
    * Used only for launch crashes; when it is absent, a launch crash falls through to
    * javaCrashCallback.
    */
   private CrashCallback crashCallback;
   private CrashCallback javaCrashCallback;
   /**
    * Nesting level of handleCrash; at 3 or more a new crash is dropped without being recorded.
    */
   private volatile int crashDepth = 0;
   /**
    * Number of crashes still in progress; each finishing crash decrements it and waits for it to
    * reach zero before chaining.
    */
   private volatile int pendingCount = 0;
   /**
    * Handler installed before this one; crashes that are not ignored are passed on to it at the
    * end.
    */
   private UncaughtExceptionHandler defaultHandler;
   /**
    * Filled by markIgnoredKey and queried by hasIgnoredKey; only the presence of a key matters,
    * the values are placeholders.
    */
   private ConcurrentHashMap<String, Object> ignoredKeys = new ConcurrentHashMap();
   /**
    * Crash files keyed by file name, added by writeCrashFile before the file is created.
    */
   private ConcurrentHashMap<String, Object> crashFiles = new ConcurrentHashMap();

   /**
    * Keeps the previous default handler so the chain is preserved; the identity check stops the
    * instance from chaining to itself.
    */
   private CrashHandler2() {
      UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
      if (currentHandler != this) {
         this.defaultHandler = currentHandler;
         Thread.setDefaultUncaughtExceptionHandler(this);
      }

   }

   /**
    * Creates the instance lazily, so the first call is the one that installs the handler.
    */
   public static CrashHandler2 getInstance() {
      if (instance == null) {
         instance = new CrashHandler2();
      }

      return instance;
   }

   /**
    * Returns the stack digest when the Java stream path succeeds, and null for the native path or
    * when the file cannot be opened; errors while creating the file are swallowed so writing is
    * still attempted.
    */
   private String writeCrashFile(File source, Throwable throwable, Thread thread, boolean forceNativeTrace) {
      String path = source.getAbsolutePath();
      this.crashFiles.put(source.getName(), source);

      try {
         source.getParentFile().mkdirs();
         source.createNewFile();
         NativeImpl.prepareFile(path);
      } catch (Throwable createError) {
      }

      // Separator written between header fields in both paths.
      String delimiter = StringDecoder.decode(34);
      String digest = null;
      // Native path, chosen by handleCrash only for OOM crashes that shouldUseNativeWriter
      // accepts; it writes through a file descriptor instead of a Java stream.
      if (forceNativeTrace) {
         int nativeCrashFd = NativeImpl.openFile(path);
         // A non-positive descriptor means the open failed, and nothing is written.
         if (nativeCrashFd > 0) {
            try {
               ApmContext.getContext();
               NativeImpl.writeString(nativeCrashFd, ProcessMemoryInfo.getHeaderLine());
               NativeImpl.writeString(nativeCrashFd, delimiter);
               NativeImpl.writeString(nativeCrashFd, throwable.getMessage());
               NativeImpl.writeString(nativeCrashFd, delimiter);
               NativeImpl.writeString(nativeCrashFd, throwable.getClass().getName());
               // The message is appended after the class name, behind a fixed decoded separator,
               // only when it is non-null.
               if (throwable.getMessage() != null) {
                  NativeImpl.writeString(nativeCrashFd, StringDecoder.decode(461));
                  NativeImpl.writeString(nativeCrashFd, throwable.getMessage());
               }

               NativeImpl.writeString(nativeCrashFd, delimiter);
               NativeImpl.writeString(nativeCrashFd, thread.getName());
               NativeImpl.writeString(nativeCrashFd, delimiter);
            } catch (Throwable writeError) {
            }

            // Written in its own try so that a failure in the header fields does not stop it, and
            // the native stack still follows.
            try {
               NativeImpl.writeString(nativeCrashFd, StringDecoder.decode(7644));
               NativeImpl.writeString(nativeCrashFd, delimiter);
            } catch (Throwable writeError) {
            }

            StackTraces.writeNativeStack(throwable, nativeCrashFd);
            NativeImpl.closeFile(nativeCrashFd);
         }
      } else {
         FileOutputStream fileOutputStream;

         // Opened in append mode, so anything already written to the file is kept.
         try {
            fileOutputStream = new FileOutputStream(source, true);
         } catch (Throwable openError) {
            return digest;
         }

         try {
            ApmContext.getContext();
            fileOutputStream.write((ProcessMemoryInfo.getHeaderLine() + delimiter).getBytes());
            fileOutputStream.write((throwable.getMessage() + delimiter).getBytes());
            fileOutputStream.write((throwable + delimiter).getBytes());
            fileOutputStream.write((thread.getName() + delimiter).getBytes());
         } catch (Throwable writeError) {
         }

         try {
            fileOutputStream.write(StringDecoder.decode(41836).getBytes());
         } catch (Throwable writeError) {
         }

         try {
            PrintStream digestedPrinter = new PrintStream(fileOutputStream);
            DigestWriter.StreamConfig config;
            // Stack lines are filtered only on the main thread.
            if (Looper.getMainLooper() == Looper.myLooper()) {
               // on the main thread, stop printing once the marker frame has been reached
               config = new DigestWriter.StreamConfig() {
                  // Once a line contains the decoded marker, this latch stays set and every later
                  // line is rejected too, so the output ends at that frame.
                  private boolean skipping = false;

                  @Override
                  public final boolean accept(String str) {
                     if (!this.skipping && str.contains(StringDecoder.decode(41834))) {
                        this.skipping = true;
                     }

                     return !this.skipping;
                  }
               };
            } else {
               config = new DigestWriter.StreamConfig();
            }

            // The same call that prints the stack returns the digest, which handleCrash later
            // matches against the ignore config.
            digest = StackTraces.writeStackDigest(throwable, digestedPrinter, config);
            IoUtils.closeQuietly(fileOutputStream);
         } catch (Throwable digestError) {
            // Fallbacks: first a plain printed stack trace, and if that also throws, a fixed
            // decoded note followed by both errors.
            try {
               throwable.printStackTrace(new PrintStream(fileOutputStream));
            } catch (Throwable printError) {
               try {
                  fileOutputStream.write(StringDecoder.decode(41837).getBytes());
                  fileOutputStream.write((digestError + delimiter).getBytes());
                  fileOutputStream.write((printError + delimiter).getBytes());
               } catch (Throwable writeError) {
               }
            }
         }

         IoUtils.closeQuietly(fileOutputStream);
      }

      return digest;
   }

   @Override
   public final void uncaughtException(Thread thread, Throwable throwable) {
      // handleCrash returns a throwable only when the resumed main looper throws, and that
      // throwable is handled as a fresh crash; the depth cap of 3 limits the repeats.
      do {
         throwable = this.handleCrash(thread, throwable);
      } while(throwable != null);

   }

   // Returns a throwable raised while looping the main looper again, which has to be handled as a new crash.
   private Throwable handleCrash(Thread thread, Throwable throwable) {
      // Returning null here ends the loop in uncaughtException without writing anything or
      // chaining.
      if (this.crashDepth >= 3) {
         return null;
      }

      // Both counters change under the instance lock so that concurrent crash threads see
      // consistent totals in waitForPendingCrashes.
      synchronized(this) {
         ++this.crashDepth;
         ++this.pendingCount;
      }
      if (handlingCrash) {
         inCrashHandling.set(Boolean.TRUE);
      }

      handlingCrash = true;
      long crashTime = System.currentTimeMillis();
      long launchTime = MemoryStats.getLaunchTime();
      boolean isLaunch;
      // Example: launch at 1000, crash at 9000, interval 5000 gives 8000 > 5000, so this is not a
      // launch crash. An unknown launch time of -1 counts as a launch unless the startup flag is
      // set with a startup count of zero.
      if (launchTime != -1L && crashTime - MemoryStats.getLaunchTime() > ApmContext.getConfig().getLaunchCrashInterval()
            || ApmContext.isStartupFlagSet() && ApmContext.getStartupCount() == 0) {
         isLaunch = false;
      } else {
         isLaunch = true;
      }

      boolean isOom = false;
      boolean useNativeWriter;
      // If either check throws, the file is written by the Java stream path.
      try {
         isOom = StackTraces.isOutOfMemory(throwable);
         useNativeWriter = isOom && StackTraces.shouldUseNativeWriter(throwable);
      } catch (Throwable checkError) {
         useNativeWriter = false;
      }

      boolean ignored = false;
      boolean notifyOomFirst = false;
      try {
         CrashType crashType = isLaunch ? CrashType.LAUNCH : CrashType.JAVA;
         String crashDirName = ApmContext.createCrashDirName(crashTime, crashType, isOom, false);
         File logFile = new File(FileUtils3.getRootFile(ApmContext.getContext()), crashDirName);
         String digest = this.writeCrashFile(new File(logFile, StringDecoder.decode(7661)), throwable, thread, useNativeWriter);
         // Interceptors win over config: with bit 0 set the crash is ignored without looking at
         // the digest; otherwise only a non-null digest that config matches ignores it.
         int interceptResult = runCrashInterceptors();
         if ((interceptResult & 1) == 0) {
            ignored = digest != null && ApmContext.getConfig().isCrashIgnored(digest);
         } else {
            ignored = true;
         }

         JSONArray extras = this.crashExtras = EntityConfig.create(throwable, thread, logFile);
         // When no extras could be built or the crash is ignored, the directory is renamed to the
         // name built with the last flag true, and that new name is what the callback receives.
         if (extras == null || ignored) {
            crashDirName = ApmContext.createCrashDirName(crashTime, isLaunch ? CrashType.LAUNCH : CrashType.JAVA, isOom, true);
            File renamedFile = new File(FileUtils3.getRootFile(ApmContext.getContext()), crashDirName);
            logFile.renameTo(renamedFile);
            new File(renamedFile, StringDecoder.decode(7661));
         }

         IoUtils.flushLog();
         CrashUploader.getInstance().postUploadTask();
         // A result of exactly 1 runs the OOM callbacks here, before the crash callbacks;
         // otherwise they run later, just before chaining.
         notifyOomFirst = RuntimeChecks.checkFlags(new String[]{StringDecoder.decode(41838), StringDecoder.decode(41839)}) == 1;
         if (useNativeWriter && notifyOomFirst) {
            this.notifyOomCallbacks(thread, throwable, isLaunch, crashTime);
         }

         IoUtils.logDebug(StringDecoder.decode(41840).concat(String.valueOf(isLaunch)));
         AcSignals.clear();
         // A filter that rejects the crash skips both callbacks, but the rest of the handling
         // still runs.
         boolean passed = passesJavaCrashFilter(thread, throwable);
         if (passed) {
            CrashCallback launchCallback = this.crashCallback;
            // The launch callback is used only for launch crashes; every other case, including a
            // launch crash with no launch callback, goes to the Java callback. Both receive the
            // directory name, the digest and the ignored flag.
            if (launchCallback != null && isLaunch) {
               launchCallback.onCrash(crashTime, thread, throwable, crashDirName, digest, ignored);
               IoUtils.logDebug(new StringBuilder(StringDecoder.decode(41841)).append(throwable.toString()).toString());
            } else {
               CrashCallback javaCallback = this.javaCrashCallback;
               if (javaCallback != null) {
                  javaCallback.onCrash(crashTime, thread, throwable, crashDirName, digest, ignored);
                  IoUtils.logDebug(new StringBuilder(StringDecoder.decode(41841)).append(throwable.toString()).toString());
               }
            }
         }
      } catch (Throwable handleError) {
         // The recovery path below runs only when logging the handling error itself throws;
         // otherwise execution continues after this block with whatever ignored value was reached.
         try {
            if (!StackTraces.isOutOfMemory(handleError)) {
               IoUtils.logThrowable(handleError);
            }
         } catch (Throwable logError) {
            // Not ignored: finish like a normal crash with late OOM callbacks, both waits and the
            // default handler, then rethrow the logging error out of uncaughtException.
            if (!ignored) {
               if (useNativeWriter && !notifyOomFirst) {
                  try {
                     this.notifyOomCallbacks(thread, throwable, isLaunch, crashTime);
                  } catch (Throwable notifyError) {
                     throw logError;
                  }
               }

               try {
                  waitForFileSave();
                  this.waitForPendingCrashes();
                  this.callDefaultHandler(thread, throwable);
               } catch (Throwable finishError) {
               }

               throw logError;
            }

            // Ignored: this crash's counts are released before the looper resumes so that crashes
            // waiting on pendingCount are not held up.
            synchronized(this) {
               --this.pendingCount;
               --this.crashDepth;
            }

            return loopMainLooper();
         }
      }

      // An ignored crash never reaches the default handler; the main looper is resumed so the
      // process keeps running, and anything thrown from it is returned as the next crash.
      if (ignored) {
         synchronized(this) {
            --this.pendingCount;
            --this.crashDepth;
         }

         return loopMainLooper();
      }

      // If the OOM callbacks or the file wait throw, handling ends without chaining to the default
      // handler.
      try {
         if (useNativeWriter && !notifyOomFirst) {
            this.notifyOomCallbacks(thread, throwable, isLaunch, crashTime);
         }

         waitForFileSave();
      } catch (Throwable finishError) {
         return null;
      }

      // Errors from the waits or the default handler are swallowed, so uncaughtException returns
      // normally.
      try {
         this.waitForPendingCrashes();
         this.callDefaultHandler(thread, throwable);
      } catch (Throwable finishError) {
      }

      return null;
   }

   /**
    * Skips a missing handler and never calls itself, which would recurse.
    */
   private void callDefaultHandler(Thread thread, Throwable throwable) {
      UncaughtExceptionHandler handler = this.defaultHandler;
      if (handler != null && handler != this) {
         handler.uncaughtException(thread, throwable);
      }

   }

   /**
    * Takes this crash out of pendingCount first, then polls every 50 ms until the other crashes
    * finish or waitTimeoutMs passes; without the decrement the count could never reach zero.
    */
   private void waitForPendingCrashes() {
      synchronized(this) {
         --this.pendingCount;
      }

      long startTime = SystemClock.uptimeMillis();
      while(this.pendingCount != 0 && SystemClock.uptimeMillis() - startTime < waitTimeoutMs) {
         SystemClock.sleep(50L);
      }

   }

   /**
    * Waits only when the root or base crash directory holds something, polling every 500 ms until
    * the uploader reports it has stopped or waitTimeoutMs passes; sleep errors are ignored.
    */
   private static void waitForFileSave() {
      File oriRootFile = FileUtils3.getRootFile(ApmContext.getContext());
      File baseDir = FileUtils3.getBaseDir();
      if (!FileUtils2.isDirectoryEmpty(oriRootFile) || !FileUtils2.isDirectoryEmpty(baseDir)) {
         long startTime = SystemClock.uptimeMillis();

         while(!CrashUploader.getInstance().isStopped() && SystemClock.uptimeMillis() - startTime < waitTimeoutMs) {
            try {
               SystemClock.sleep(500L);
            } catch (Throwable sleepError) {
            }
         }
      }

   }

   /**
    * An interceptor that throws is logged and adds nothing; if reading the list throws, the bits
    * gathered so far are returned. Example: results 0, 1 and 2 combine to 3, whose bit 0 marks the
    * crash as ignored.
    */
   private static int runCrashInterceptors() {
      int intercepted = 0;

      for(int i = 0; i < interceptors.size(); ++i) {
         CrashInterceptor interceptor;

         try {
            interceptor = interceptors.get(i);
         } catch (Throwable readError) {
            return intercepted;
         }

         try {
            intercepted |= interceptor.intercept();
         } catch (Throwable interceptError) {
            ApmLog.ensureInit();
            ErrorLogger.log(interceptError, StringDecoder.decode(7660));
         }
      }

      return intercepted;
   }

   private static Throwable loopMainLooper() {
      for(int i = 0; i < interceptors.size(); ++i) {
         try {
            interceptors.get(i);
         } catch (Throwable readError) {
            break;
         }
      }

      // Off the main thread nothing is resumed and null is returned; on it, Looper.loop keeps
      // running messages until something throws, and that throwable is returned.
      if (Looper.getMainLooper() == Looper.myLooper()) {
         try {
            Looper.loop();
         } catch (Throwable loopError) {
            return loopError;
         }
      }

      return null;
   }

   /**
    * Returns false only when the filter returns false; a missing filter or one that throws lets
    * the crash through.
    */
   private static boolean passesJavaCrashFilter(Thread th, Throwable crashError) {
      ICrashFilter filter = ApmContext.getFilters().getCrashFilter();
      if (filter != null) {
         try {
            if (!filter.onJavaCrashFilter(crashError, th)) {
               return false;
            }
         } catch (Throwable filterError) {
         }
      }

      return true;
   }

   public final void setCrashCallback(CrashCallback crashCb) {
      this.crashCallback = crashCb;
   }

   /**
    * Presence-only marker; FileCrashReporter records each crash directory name here.
    */
   public final void markIgnoredKey(String key) {
      this.ignoredKeys.put(key, new Object());
   }

   /** Adds the crash's stack, thread, launch flag and recorded extras to an event. */
   public final void appendCrashDetails(Thread thread, Throwable throwable, boolean isLaunch, CrashEntity data) {
      data.put(StringDecoder.decode(184), (Object)StackTraces.toStackString(throwable));
      data.put(StringDecoder.decode(7649), (Object)(thread != null ? thread.getName() : ""));
      data.put(StringDecoder.decode(2692), isLaunch);
      // Extras exist only after handleCrash has built them for a crash; they are stored under the
      // decoded key plus "_extras".
      if (this.crashExtras != null) {
         data.put(StringDecoder.decode(7430) + "_extras", (Object)this.crashExtras);
      }
   }

   public final boolean hasIgnoredKey(String key) {
      return this.ignoredKeys.containsKey(key);
   }

   public final void setJavaCrashCallback(CrashCallback crashCb) {
      this.javaCrashCallback = crashCb;
   }

   /**
    * The flag picks the list: true uses the crash callbacks with type LAUNCH, and false uses the
    * Java callbacks with type JAVA.
    */
   public final void notifyCrashCallbacks(Thread crashThread, Throwable crashError, boolean logFileCreated, CrashEntity crashEntity) {
      List<ICrashCallback> callbacks;
      CrashType crashType;
      if (logFileCreated) {
         callbacks = CallbackRegistry.getInstance().getCrashCallbacks();
         crashType = CrashType.LAUNCH;
      } else {
         callbacks = CallbackRegistry.getInstance().getJavaCallbacks();
         crashType = CrashType.JAVA;
      }

      for (ICrashCallback callback : callbacks) {
         long startTs = SystemClock.uptimeMillis();

         try {
            // AnrCallback implementations also receive the shared crash extras.
            if (callback instanceof AnrCallback) {
               ((AnrCallback)callback).onCrashWithExtras(crashType, StackTraces.toStackString(crashError), crashThread, this.crashExtras);
            } else {
               callback.onCrash(crashType, StackTraces.toStackString(crashError), crashThread);
            }

            // Each callback's run time is stored as an extra keyed by a prefix plus its class
            // name; for example, a start at uptime 1200 and an end at 1235 stores "35". A callback
            // that throws is logged and timed under a different prefix, and the loop moves on.
            crashEntity.putExtra(new StringBuilder(StringDecoder.decode(41842)).append(callback.getClass().getName()).toString(),
                  String.valueOf(SystemClock.uptimeMillis() - startTs));
         } catch (Throwable callbackError) {
            IoUtils.logError(callbackError);
            String cbName = callback.getClass().getName();
            crashEntity.putExtra(StringDecoder.decode(41843).concat(cbName), String.valueOf(SystemClock.uptimeMillis() - startTs));
         }
      }

   }

   /**
    * Null messages are dropped; the report is built and saved on TaskExecutor, and any error there
    * or while scheduling is swallowed.
    */
   public static void reportCustomMessage(final String message) {
      if (message != null) {
         try {
            TaskExecutor.getInstance().execute(new Runnable() {
               @Override
               public final void run() {
                  try {
                     CrashEntity entity = new CrashEntity();
                     entity.put(StringDecoder.decode(184), (Object)message);
                     entity.put(StringDecoder.decode(41835), Integer.valueOf(1));
                     // Dispatch may return null, and then nothing is saved.
                     CrashEntity dispatched = EventDispatcher.getInstance().dispatch(CrashType.CUSTOM_JAVA, entity);
                     if (dispatched != null) {
                        ReportWriter.getInstance().saveReportAsync(dispatched.toJson());
                     }
                  } catch (Throwable reportError) {
                  }

               }
            });
         } catch (Throwable executeError) {
         }

      }
   }

   /**
    * Same flow as reportCustomMessage, except that the entity is built from the throwable with the
    * current time and context.
    */
   public static void reportCustomException(final Throwable throwable) {
      if (throwable != null) {
         try {
            TaskExecutor.getInstance().execute(new Runnable() {
               @Override
               public final void run() {
                  try {
                     Context context = ApmContext.getContext();
                     CrashEntity entity = CrashEntity.create(System.currentTimeMillis(), context, throwable);
                     entity.put(StringDecoder.decode(41835), Integer.valueOf(1));
                     CrashEntity dispatched = EventDispatcher.getInstance().dispatch(CrashType.CUSTOM_JAVA, entity);
                     if (dispatched != null) {
                        ReportWriter.getInstance().saveReportAsync(dispatched.toJson());
                     }
                  } catch (Throwable reportError) {
                  }

               }
            });
         } catch (Throwable executeError) {
         }

      }
   }

   /**
    * Null means the flag was never set on this thread, and it is read as false.
    */
   public static boolean isInCrashHandling() {
      Boolean b = inCrashHandling.get();
      return b != null && b;
   }

   public static boolean isHandlingCrash() {
      return handlingCrash;
   }

   /**
    * Applies to both the upload wait and the pending-crash wait of crashes handled afterwards.
    */
   public static void setWaitTimeout(long timeoutMs) {
      waitTimeoutMs = timeoutMs;
   }

   /**
    * crashTypeFlag true selects LAUNCH, and startTs is the crash time passed in by handleCrash; a
    * callback that throws is logged and the rest still run.
    */
   private void notifyOomCallbacks(Thread crashThread, Throwable crashError, boolean crashTypeFlag, long startTs) {
      List<IOOMCallback> callbacks = CallbackRegistry.getInstance().getOomCallbacks();
      CrashType crashType;
      if (crashTypeFlag) {
         crashType = CrashType.LAUNCH;
      } else {
         crashType = CrashType.JAVA;
      }

      for (IOOMCallback cb : callbacks) {
         try {
            if (cb instanceof AnrCallback) {
               ((AnrCallback)cb).onOomWithExtras(crashType, crashError, crashThread, startTs, this.crashExtras);
               continue;
            }

            cb.onCrash(crashType, crashError, crashThread, startTs);
         } catch (Throwable callbackError) {
            IoUtils.logError(callbackError);
         }
      }
   }

}
