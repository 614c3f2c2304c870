/*
 * Sets up crash capture and the later upload of saved crash files. start runs once per process and
 * copies the config into the shared crash context and the app globals. It then calls init, which
 * points the crash file cache at its storage folder, attaches a reporter and installs the default
 * uncaught-exception handler. Last, it schedules startHandlers after a fixed delay; startHandlers
 * scans the Java crash folder and, when enabled, the ANR and native folders, giving each parser
 * the matching handler's listener. dispatch and handleException pass on or report single
 * exceptions.
 */
package com.kwai.network.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.StringDecoder;
import com.kwai.network.library.crash.handler.AnrHandler;
import com.kwai.network.library.crash.handler.NativeCrashHandler;
import com.kwai.network.library.crash.model.message.ExceptionMessage;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;


public class CrashMonitor {
    public static volatile boolean initialized;
    public static volatile boolean started;
    public static boolean anrEnabled;
    public static boolean nativeEnabled;

    static {
        new Handler(Looper.getMainLooper());
        new AtomicBoolean(false);
        anrEnabled = false;
        nativeEnabled = false;
    }

    public static void dispatch(int type, ExceptionMessage exceptionMessage) {
        // Forwards to the callback of the stored config; when no callback is set, the crash is
        // dropped here.
        CrashCallback callback = CrashContext.Holder.INSTANCE.config.callback;
        if (callback != null) {
            callback.onCrash(type, exceptionMessage);
        }
    }

    public static void init(Context context) {
        BaseFileCache fileCache = CrashReporter.getInstance();
        File root = new File(IoUtils.getStorageDirectory(), StringDecoder.decode(70239));
        ExceptionHandler alertReporter = new ExceptionHandler(0);
        CrashReporter2 multiReporter = new CrashReporter2() {
            @Override
            public void report(ExceptionMessage exceptionMessage, CountDownLatch callback) {
                try {
                    // Reports that failed earlier are resent first, in queue order, and each is
                    // removed only after its resend returns; if one throws, the loop stops and
                    // that report and the rest stay queued.
                    if (!pending.isEmpty()) {
                        try {
                            Iterator<PendingReport> it = pending.iterator();
                            while (it.hasNext()) {
                                PendingReport pendingReport = it.next();
                                resend(pendingReport.message, pendingReport.type, null);
                                it.remove();
                            }
                        } catch (Throwable e) {
                            Logger4.logError(e);
                        }
                    }
                    // The current report is always sent as type 1, together with the caller's
                    // latch.
                    resend(exceptionMessage, 1, callback);
                } catch (Throwable e) {
                    Logger4.logError(e);
                    // On failure the report is queued for the next call, and the latch is counted
                    // down here so a waiting thread is not left blocked.
                    pending.add(new PendingReport(exceptionMessage, 1));
                    if (callback != null) {
                        callback.countDown();
                    }
                }
            }
        };
        // This root is the same folder that startHandlers later scans for Java crash files.
        fileCache.rootDir = root;
        if (!root.exists()) {
            fileCache.rootDir.mkdirs();
        }
        String prefix = BaseFileCache.SESSION_ID;
        String separator = StringDecoder.decode(1185);
        // All four files share prefix, separator and index 0 (the first crash's slot in CrashReporter.saveCrash) and differ only in suffix.
        fileCache.tempDir = new File(fileCache.rootDir, prefix + separator + 0 + StringDecoder.decode(2848));
        fileCache.backupDir = new File(fileCache.rootDir, prefix + separator + 0 + StringDecoder.decode(2905));
        fileCache.indexFile = new File(fileCache.rootDir, prefix + separator + 0 + StringDecoder.decode(2906));
        fileCache.lockFile = new File(fileCache.rootDir, prefix + separator + 0 + StringDecoder.decode(2907));
        fileCache.fileStore = alertReporter;
        fileCache.listener = multiReporter;
        if (CrashContext.Holder.INSTANCE.config.cacheEnabled) {
            BaseFileCache.cacheDir = new File(StringDecoder.decode(70244));
            if (!BaseFileCache.cacheDir.exists()) {
                BaseFileCache.cacheDir.mkdirs();
            }
        }
        //初始化异常 Handler
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler2(context));
    }//end method

    public static void start(CrashConfig config) {

        //空检查
        if (config.context == null) {
            return;
        }

        //防止重复初始化
        if (initialized) {
            return;
        }
        // The flag is set before the try block, so a start that throws inside it is not retried by
        // later calls.
        initialized = true;

        // These are copied before the try block, so startHandlers sees them even if the setup
        // below fails.
        anrEnabled = config.anrEnabled;
        nativeEnabled = config.nativeEnabled;

        try {

            //全局上下文初始化
            Context context = AppContext.context = config.context;
            String processName = config.processName;
            IoUtils.appContext = context;
            IoUtils.processName = processName;

            CrashContext crashContext = CrashContext.Holder.INSTANCE;
            // This must be assigned before init, which reads the cacheEnabled flag from this
            // config.
            crashContext.config = config;
            crashContext.startTime = SystemClock.elapsedRealtime();
            crashContext.handler.init(config.cacheSize, config.cacheTimeout);

            init(config.context);

            //开启定时启动Handler的机器
            scheduleHandlers();

        } catch (Throwable e) {
        }
    }//end method

    public static synchronized void scheduleHandlers() {
        // Being synchronized and checking the started flag, this method posts the delayed task
        // only once, even when called from several threads.
        if (started) {
            return;
        }
        started = true;
        // The task runs after UPLOAD_DELAY_SECONDS converted to milliseconds, and any error from
        // the scan is discarded.
        HandlerCache.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    startHandlers();
                } catch (Throwable e) {
                }
            }
        }, TimeUnit.SECONDS.toMillis(CrashConstants.UPLOAD_DELAY_SECONDS));
    }

    public static void startHandlers() {
        Logger4.logInfo(StringDecoder.decode(2901), StringDecoder.decode(70238));
        CrashParser crashFileParser = new JavaExceptionParser();
        // This listener is the reporter that init sets, so init must run first, which the call
        // order in start ensures.
        crashFileParser.uploader = CrashReporter.getInstance().listener;
        crashFileParser.processDirectory(new File(IoUtils.getStorageDirectory(), StringDecoder.decode(70239)));
        if (anrEnabled) {
            Logger4.logInfo(StringDecoder.decode(2901), StringDecoder.decode(70240));
            AnrReportParser anrFileParser = new AnrReportParser();
            anrFileParser.uploader = AnrHandler.getInstance().listener;
            anrFileParser.processDirectory(new File(IoUtils.getStorageDirectory(), StringDecoder.decode(70241)));
        }
        if (nativeEnabled) {
            Logger4.logInfo(StringDecoder.decode(2901), StringDecoder.decode(70242));
            NativeCrashParser nativeCrashParser = new NativeCrashParser();
            nativeCrashParser.uploader = NativeCrashHandler.getInstance().listener;
            nativeCrashParser.processDirectory(new File(IoUtils.getStorageDirectory(), StringDecoder.decode(70243)));
        }
    }

    public static void handleException(final Throwable th) {
        ExecutorHolder2.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the executor rather than the caller's thread; the exception is
                    // reported only when hasSdkStackTrace accepts it, and any error while
                    // reporting is logged, not thrown.
                    if (!IoUtils.hasSdkStackTrace(th)) {
                        return;
                    }
                    IoUtils.reportCaughtException(th);
                } catch (Throwable e) {
                    Logger4.logError(e);
                }
            }
        });
    }
}
