/*
 * Saves Java crash reports as JSON plus dump files under a root directory, and hands batches of
 * crash files to a parser for upload. saveCrash fills an ExceptionMessage from the throwable and
 * passes it to the file-store callback. In its finally block it then writes the files when the
 * directory is usable, or reports the message straight to the listener when it is not.
 */
package com.kwai.network.core;

import static com.StringDecoder.decode;

import android.content.Context;

import com.kwai.network.library.crash.model.message.ExceptionMessage;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public final class CrashReporter extends BaseFileCache {


  public static class Holder {

    public static final CrashReporter INSTANCE = new CrashReporter();
  }

  public static CrashReporter getInstance() {
    return Holder.INSTANCE;
  }

  @Override
  public void processFiles(File[] list, CountDownLatch latch) {
    // One parser is shared by every file in the batch, with its uploader set to the current
    // listener, and each file is processed with the same latch.
    CrashParser parser = new JavaExceptionParser();
    parser.uploader = listener;
    for (File file : list) {
      parser.processCrashFile(file, latch);
    }
  }

  public void saveCrash(
      Throwable thr,
      ExceptionMessage msg,
      Context context) {
    // The first call (index 0) reuses the preset temp, backup, index and lock files when they are
    // set; any other index, or a missing preset, gets a file in rootDir named from SESSION_ID, the
    // separator, the index and a per-file suffix.
    final int index = pendingCount.getAndIncrement();

    String key = decode(2900);
    String TAG = decode(2901);
    String log = decode(2902);

    File tempTarget = tempDir;
    File backupTarget = backupDir;
    File indexTarget = indexFile;
    File lockTarget = lockFile;
    CrashCallbackHolder callback = listener;

    boolean ok = true;

    try {
      msg.reason = thr.toString();


      // If the root directory is missing and cannot be created, ok becomes false, so the finally
      // block writes no files and reports directly to the listener.
      if (!rootDir.exists() && !rootDir.mkdirs()) {
        msg.details += decode(2903) + Holder.INSTANCE.rootDir.getPath() + decode(2904);
        ok = false;
      }
      String separator = decode(1185);
      if (tempTarget == null || index != 0) {
        tempTarget = new File(rootDir,
            SESSION_ID + separator + index + decode(2848));
      }

      if (backupTarget == null || index != 0) {
        backupTarget = new File(rootDir,
            SESSION_ID + separator + index + decode(2905));
      }

      if (indexTarget == null || index != 0) {
        indexTarget = new File(rootDir,
            SESSION_ID + separator + index + decode(2906));
      }
      if (lockTarget == null || index != 0) {
        lockTarget = new File(rootDir,
            SESSION_ID + separator + index + decode(2907));
      }
      CrashInfoCollector.fillExceptionMessage(thr, msg, context);
      CrashInfoCollector.fillExceptionRecord(msg, 1);

      CrashCallback cb = fileStore;
      if (cb != null) {
        cb.onCrash(1, msg);
      }

      Logger4.logInfo(decode(2908), log + msg.toString());
    } catch (Throwable t) {
      // Collection errors are appended to the details, so they are saved or reported along with
      // the message.
      msg.details += t;
    } finally {
      // The message is persisted or handed over even if collecting it failed
      try {
        String json = msg.toJson().toString();

        if (ok) {
          CrashInfoCollector.writeString(tempTarget, json);
          CrashInfoCollector.dumpThreadStacks(indexTarget);
          CrashInfoCollector.dumpDiagnostics(backupTarget);
          if (CrashContext.Holder.INSTANCE.settings.enabled) {
            migrateDirectory(rootDir);
          }
          if (callback != null) {
            msg.toString();
            purgeOldFiles();
          }
          CrashInfoCollector.dumpMemoryInfo(lockTarget);
        } else if (callback != null) {
          Logger4.logInfo(TAG, key);
          callback.report(msg, null);
          msg.toString();
        }
      } catch (Throwable t) {
        if (callback != null) {
          try {
            CrashInfoCollector.getStackTraceString(t);
          } catch (Exception ignored) {
          }
        }
      }
    }
  }
}
