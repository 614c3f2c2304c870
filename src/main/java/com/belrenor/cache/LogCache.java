/*
 * Keeps report records as one JSON line each in a cache file under the app's files directory, and
 * sends them in batches from the head of that file. init builds the paths, counts the existing
 * lines and reads thresholds from config; appendEntry adds a line and calls flushIfNeeded, which
 * reads up to batchSize head lines and sends them. Records go as a ReportRequest, or as a
 * BatchUploadTask when the config's bidType is 1. retryPending raises a retry counter in each head
 * line, drops stale or over-retried lines with replaceHead and removeLines, and resends the rest.
 * The file, the lineCount counter and the flushing flag are shared by these methods.
 */
package com.belrenor.cache;

import android.content.Context;

import com.StringDecoder;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.events.ReportRecord;
import com.belrenor.request.ReportRequest;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.upload.BatchUploadTask;
import com.belrenor.upload.UploadTask;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class LogCache {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile LogCache instance;
    /**
     * Guards only init; every other method that touches the file synchronizes on the instance
     * itself, so appendEntry takes this lock while already holding the instance monitor.
     */
    public final Object lock = new Object();

    /**
     * Passed to every ReportRequest this class sends; it is built with this cache, so its
     * callbacks can reach it.
     */
    public final AdRequestCallback responseListener = new AdRequestCallback(this);

    /**
     * Passed to every BatchUploadTask this class sends, and built with this cache in the same way.
     */
    public final AdResponseCallback uploadListener = new AdResponseCallback(this);

    /**
     * Number of lines believed to be in the cache file; null until init runs. It is raised by
     * appendEntry and lowered by removeLines; replaceHead leaves it unchanged.
     */
    public AtomicInteger lineCount;
    public File cacheFile;
    public Context context;
    /**
     * Overridden by the config's pageIndex whenever that value is nonzero.
     */
    public int flushThreshold = 5;
    /**
     * Most lines read per send; recomputed as twice flushThreshold, so a pageIndex of 8 gives 16.
     */
    public int batchSize = 10;
    /**
     * Defaults to 30 minutes (1,800,000 ms) and is replaced from the config's startDelay.
     */
    public long maxAgeMillis = 30 * 60 * 1000L;
    /**
     * Empty until init builds the paths; the temp file sits in the same directory as the cache
     * file.
     */
    public String cachePath = "";
    public String tempPath = "";
    /**
     * While true, flushIfNeeded returns at once, so at most one send starts from it at a time.
     */
    public boolean flushing = false;

    /**
     * Double-checked locking: the second null test stops two threads that both passed the first
     * one from each creating an instance.
     */
    public static LogCache getInstance() {
        if (instance == null) {
            synchronized (LogCache.class) {
                if (instance == null) {
                    instance = new LogCache();
                }
            }
        }
        return instance;
    }

    // Drops the first removeCount lines of the cache file by copying the rest to the temp file.
    public final void removeLines(int removeCount) {

        // Holds the instance monitor, the same one replaceHead, flushIfNeeded and retryPending
        // use, so the file is not rewritten while another method reads it.
        synchronized(this) {
            BufferedReader reader = null;
            FileWriter writer = null;
            try {
                // FileWriter without append mode truncates the temp file, so anything left there
                // from an earlier run is discarded.
                File tempFile = new File(tempPath);
                if (!tempFile.exists()) {
                    tempFile.createNewFile();
                }
                reader = new BufferedReader(new FileReader(cacheFile));
                writer = new FileWriter(tempFile);

                String line;
                int current = 0;
                while ((line = reader.readLine()) != null) {
                    current++;
                    if (current > removeCount) {
                        // Uses the same separator that appendEntry writes after each record.
                        writer.append(line).append(StringDecoder.decode(34));
                    }
                }
                writer.flush();
                writer.close();
                reader.close();
                reader = null;

                // Clamped at zero: with a count of 2 and removeCount 3 the counter becomes 0, not
                // -1.
                lineCount.set(lineCount.get() - removeCount < 0 ? 0 : lineCount.get() - removeCount);

                // The original is deleted only after the copy finished; an exception earlier
                // leaves the cache file untouched.
                cacheFile.delete();
                tempFile.renameTo(cacheFile);
            } catch (Exception ignored) {
            } catch (OutOfMemoryError | StackOverflowError e) {
                System.gc();
            } catch (Error ignored) {
            } finally {
                if (reader != null) {
                    try { reader.close(); } catch (IOException ignored) {}
                }
                if (writer != null) {
                    try { writer.close(); } catch (IOException ignored) {}
                }
            }
        }
    }

    public final void init(Context ctx) {
        String CACHE_TEMP_FILE = StringDecoder.decode(92656);
        String CACHE_FILE = StringDecoder.decode(92657);
        synchronized (lock) {
            // Only the first non-null context initialises the cache; later calls return at once.
            if (context != null || ctx == null) {
                return;
            }
            SdkCore.getInstance().getAppId();
            context = ctx.getApplicationContext();
            try {
                // The cache and temp files share one subdirectory of the app's files directory.
                String basePath = context.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode(10339) + File.separator;
                cachePath = basePath + CACHE_FILE;
                tempPath = context.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode(10339) + File.separator + CACHE_TEMP_FILE;
                // The file and its parent directories are created only once, so an existing cache
                // survives restarts.
                if (cacheFile == null) {
                    cacheFile = new File(cachePath);
                    if (!cacheFile.getParentFile().exists()) {
                        cacheFile.getParentFile().mkdirs();
                    }
                    if (!cacheFile.exists()) {
                        cacheFile.createNewFile();
                    }
                }

                // Count the lines already stored in the cache file
                LineNumberReader reader = null;
                try {
                    reader = new LineNumberReader(new FileReader(cacheFile));
                    // Skipping to the end makes getLineNumber equal the number of line terminators
                    // read, so a final line with no terminator is not counted.
                    reader.skip(Long.MAX_VALUE);
                    int count = reader.getLineNumber();
                    // An existing counter is kept rather than replaced by the recount.
                    if (lineCount == null) {
                        lineCount = new AtomicInteger(count);
                    }
                    reader.close();
                    reader = null;
                    lineCount.get();
                } catch (Exception ignored) {
                } finally {
                    if (reader != null) {
                        try { reader.close(); } catch (IOException ignored) {}
                    }
                }

                // Ensures a counter exists even if opening or reading the file failed.
                if (lineCount == null) {
                    lineCount = new AtomicInteger(0);
                }

                AdConfig2 cfg = ConfigManager.getInstance().getConfig();
                // A pageIndex of 0 keeps the current threshold; for example, pageIndex 0 keeps 5
                // and a batchSize of 10.
                flushThreshold = cfg.pageIndex == 0 ? flushThreshold : cfg.pageIndex;
                batchSize = flushThreshold * 2;
                maxAgeMillis = cfg.startDelay == 0L ? maxAgeMillis : cfg.startDelay;
                // The FrequencyCheckTask is scheduled only when the SDK is validated and the
                // resources are ready; otherwise init still leaves the paths and counter usable.
                if (context == null || !SdkCore.getInstance().validated || !ResourceUtils.isReady(context)) {
                    return;
                }
                TaskExecutor.getInstance().schedule(new FrequencyCheckTask(this), 0L, 13);
            } catch (Exception ignored) {
            } catch (OutOfMemoryError | StackOverflowError e) {
                System.gc();
            } catch (Error ignored) {
            } finally {
                // Runs even after a swallowed error, so callers that test lineCount for null see
                // initialisation as done.
                if (lineCount == null) {
                    lineCount = new AtomicInteger(0);
                }
            }
        }
    }

    public final void appendEntry(ReportRecord entry, boolean isAdData) {
        synchronized(this) {
            // Lazy initialisation from the SDK's stored context; the second check returns silently
            // if that also failed.
            if (cacheFile == null || lineCount == null) {
                init(SdkCore.getInstance().appContext);
            }
            if (cacheFile == null || lineCount == null) {
                return;
            }
            AdConfig2 cfg = ConfigManager.getInstance().getConfig();
            if (cfg != null) {
                flushThreshold = cfg.pageIndex == 0 ? flushThreshold : cfg.pageIndex;
                batchSize = flushThreshold * 2;
                // Unlike init, this copies startDelay even when it is 0.
                maxAgeMillis = cfg.startDelay;
            }

            FileWriter writer = null;
            try {
                String line = entry.toJson().toString();
                // Append mode keeps the existing lines.
                writer = new FileWriter(cacheFile, true);
                writer.append(line).append(StringDecoder.decode(34));
                writer.flush();
                writer.close();
                writer = null;
                // The counter is raised only after the write and close succeed.
                lineCount.incrementAndGet();
            } catch (Exception ignored) {
            } catch (OutOfMemoryError | StackOverflowError e) {
                System.gc();
            } catch (Error ignored) {
            } finally {
                if (writer != null) {
                    try { writer.close(); } catch (IOException ignored) {}
                }
            }
            // Runs even when the write failed; a true isAdData skips the threshold check there.
            flushIfNeeded(isAdData);
        }
    }

    // Replaces the first updatedLines.size() lines of the cache file with updatedLines.
    public final synchronized void replaceHead(ArrayList<String> updatedLines) {
        // An empty list returns early, so the file is rewritten only when there is something to
        // put back.
        if (cacheFile == null || updatedLines.isEmpty()) {
            return;
        }
        int removeCount = updatedLines.size();
        updatedLines.size();

        BufferedReader reader = null;
        BufferedWriter writer = null;

        try {
            File tempFile = new File(tempPath);
            if (tempFile.exists()) {
                tempFile.delete();
            }
            tempFile.createNewFile();

            reader = new BufferedReader(new FileReader(cacheFile));
            writer = new BufferedWriter(new FileWriter(tempFile));

            // Skips as many lines as will be replaced. If the file is shorter, the loop stops
            // early but every updated line is still written, so the file can grow.
            for(int i = 0; i < removeCount; i++) {
                String l = reader.readLine();
                if (l == null) {
                    break;
                }
            }

            for (String line : updatedLines) {
                writer.write(line);
                // newLine writes the platform line separator.
                writer.newLine();
            }

            String l;
            while ((l = reader.readLine()) != null) {
                writer.write(l);
                writer.newLine();
            }

            // If closing fails, the method returns before the delete, leaving the original cache
            // file in place.
            try {
                reader.close();
                writer.close();
            } catch (Throwable ignored) {
                return;
            }
            cacheFile.delete();
            tempFile.renameTo(cacheFile);

        } catch (Throwable ignored) {
        }finally {
            try {
                if (reader != null) reader.close();
                if (writer != null) writer.close();
            } catch (Throwable ignored) {
            }
        }
    }

    // On success the flushing flag stays set until the upload callbacks reset it.
    public final synchronized void flushIfNeeded(boolean force) {
        // Nothing is sent before init or SDK validation, or while a previous send is still marked
        // in progress.
        if (context == null) {
            return;
        }
        if (! SdkCore.getInstance().validated) {
            return;
        }
        if (flushing) {
            return;
        }

        // Without force, enough lines must be waiting: with a threshold of 5, a count of 4
        // returns, and a count of 5 sends.
        if (!force) {
            if (lineCount == null || lineCount.get() < flushThreshold) {
                return;
            }
        }

        // Set before the read so that later calls return until the flag is cleared.
        flushing = true;

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(cacheFile));
            ArrayList<String> batch = new ArrayList<>();
            // Lines are only read, not removed; an empty file still produces a send with an empty
            // list.
            for (int i = 0; i < batchSize; i++) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                batch.add(line);
            }
            AdConfig2 cfg = ConfigManager.getInstance().getConfig();
            if (cfg != null) {
                // A bidType of 1 selects the batch upload, tagged with the template name; any
                // other value, or a missing config, sends a ReportRequest with that type (0 when
                // the config is null).
                int bidType = cfg.bidType;
                if (bidType != 1) {
                    ReportRequest adRequest = new ReportRequest(bidType, batch);
                    adRequest.execute(0, responseListener);
                } else {
                    UploadTask upload = new BatchUploadTask(batch);
                    upload.type = 1;
                    upload.tag = cfg.templateName;
                    upload.execute(uploadListener);
                }
            } else {
                ReportRequest adRequest = new ReportRequest(0, batch);
                adRequest.execute(0, responseListener);
            }

        } catch (Exception ignored) {
            // Clearing the flag on any failure lets the next append try again.
            flushing = false;
        } catch (OutOfMemoryError | StackOverflowError e) {
            flushing = false;
            System.gc();
        } catch (Throwable ignored) {
            flushing = false;
        } finally {
            if (reader != null) {
                try { reader.close(); } catch (Exception ignored) {}
            }

        }
    }

    // Re-sends the head of the cache; entries retried more than 5 times or older than 7 days are dropped first.
    public final void retryPending() {
        synchronized(this) {
            // Set without checking its current value, so this runs even if a send is already in
            // progress.
            flushing = true;
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(cacheFile));
                String line;
                ArrayList<String> remaining = new ArrayList<>();
                ArrayList<String> toRemove = new ArrayList<>();
                ArrayList<String> kept = new ArrayList<>();
                int count = 0;
                while (count < batchSize && (line = reader.readLine()) != null) {
                    try {
                        JSONObject obj = new JSONObject(line);
                        // A missing retry field counts as 0.
                        int retryCount = obj.optInt(StringDecoder.decode(92658), 0);
                        long timestamp = 0L;
                        try {
                            // A missing or unparsable timestamp stays 0, which never counts as
                            // expired.
                            timestamp = Long.parseLong(obj.optString(StringDecoder.decode(2735)));
                        } catch (Throwable ignored) {
                        }
                        // Seven days is 604,800,000 ms; an entry stamped eight days ago is
                        // expired.
                        boolean expired = timestamp > 0L && System.currentTimeMillis() - timestamp > 7L * 24 * 60 * 60 * 1000L;
                        // A line whose count has already reached 6 is dropped; counts 0 to 5 are
                        // raised by one and the line is resent.
                        if (retryCount > 5 || expired) {
                            toRemove.add(obj.toString());
                        } else {
                            obj.put(StringDecoder.decode(92658), retryCount + 1);
                            remaining.add(obj.toString());
                            // kept holds the original text, so the reorder below does not write
                            // raised counts for lines still to be retried.
                            kept.add(line);
                        }
                    } catch (Throwable ignored) {
                        // Lines that are not valid JSON are always removed.
                        toRemove.add(line);
                    }
                    count++;
                }
                // Closed before any rewrite of the same file.
                reader.close();

                // An empty cache clears the flag because nothing will be sent.
                if (count == 0) {
                    flushing = false;
                } else if (!toRemove.isEmpty()) {
                    // Dropped lines are moved to the front and then cut off by removeLines. The
                    // list has exactly as many entries as lines read, so replaceHead replaces just
                    // those lines. The recursive call then handles the new head, and the monitor
                    // is reentrant.
                    ArrayList<String> reordered = new ArrayList<>(toRemove);
                    reordered.addAll(kept);
                    replaceHead(reordered);
                    removeLines(toRemove.size());
                    retryPending();
                } else {
                    // Raised counts are written back before sending, so a failed send still counts
                    // as an attempt.
                    replaceHead(remaining);
                    // Same routing as in flushIfNeeded, but it sends the lines with their raised
                    // retry counts.
                    AdConfig2 cfg = ConfigManager.getInstance().getConfig();
                    if (cfg != null) {
                        int bidType = cfg.bidType;
                        if (bidType != 1) {
                            ReportRequest adRequest = new ReportRequest(bidType, remaining);
                            adRequest.execute(0, responseListener);
                        } else {
                            UploadTask upload = new BatchUploadTask(remaining);
                            upload.type = 1;
                            upload.tag = cfg.templateName;
                            upload.execute(uploadListener);
                        }
                    } else {
                        ReportRequest adRequest = new ReportRequest(0, remaining);
                        adRequest.execute(0, responseListener);
                    }
                }
            } catch (Exception ignored) {
                flushing = false;
            } catch (OutOfMemoryError | StackOverflowError e) {
                flushing = false;
                System.gc();
            } catch (Error ignored) {
                flushing = false;
            } finally {
                if (reader != null) {
                    try { reader.close(); } catch (Exception ignored) {}
                }
            }
        }
    }
}
