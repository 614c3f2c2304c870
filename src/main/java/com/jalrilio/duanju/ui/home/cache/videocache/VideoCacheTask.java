/*
 * Downloads up to the first megabyte of a video url into a data file and an info file in a cache
 * directory, and reports the result through a CacheCallback. downloadVideo first probes the server
 * with isRangeSupported. If the probe fails, it falls back to downloadWhole, a single streamed
 * request. Otherwise it submits four fetchChunk calls to the task's own four-thread pool and joins
 * their results in order through mergeChunks. Both paths end in saveToFile and then onSuccess, or
 * in onFailed. Both read loops check the volatile cancelled flag between reads, and cancel also
 * shuts the pool down at once.
 */
package com.jalrilio.duanju.ui.home.cache.videocache;

import static com.StringDecoder.decode;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import evbelor.vfito.LogMessageBuilder2;

public class VideoCacheTask {
    public static final String TAG = "VideoCacheTask";
    /**
     * Each of the four range requests covers 262144 bytes, so four chunks fill MAX_CACHE_BYTES
     * exactly (4 × 262144 = 1048576).
     */
    public static final int CHUNK_SIZE = 256 * 1024;
    public static final int THREAD_COUNT = 4;
    /**
     * Either download path caches at most the first 1048576 bytes of a video.
     */
    public static final int MAX_CACHE_BYTES = 1 * 1024 * 1024;
    public String url;
    public CacheCallback callback;
    public File cacheDir;
    /**
     * Set by cancel from another thread; volatile so the read loops and the checks after them see
     * it without locking.
     */
    public volatile boolean cancelled = false;
    /**
     * Created per task with THREAD_COUNT threads; downloadVideo shuts it down when it finishes, so
     * it serves one download.
     */
    public ExecutorService executor;

    // constructor: keep url, callback, cacheDir and create executor
    public VideoCacheTask(String url, File cacheDir, CacheCallback callback) {
        this.url = url;
        this.callback = callback;
        this.cacheDir = cacheDir;
        this.executor = Executors.newFixedThreadPool(THREAD_COUNT);
    }

    // check whether server supports byte-range and length > MAX_CACHE_BYTES
    public final boolean isRangeSupported(String videoUrl) {
        try {
            URL url = new URL(videoUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(decode(2760));
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();

            String acceptRanges = connection.getHeaderField(decode(15330));
            String contentLength = connection.getHeaderField(decode(13375));
            // The connection is closed before the headers are compared, since only the two header
            // values are needed.
            connection.disconnect();

            // Putting the constant on the left makes a missing header (null) a plain false.
            boolean supportsRange = decode(8142).equals(acceptRanges);
            // A file of exactly 1048576 bytes fails this test and goes through downloadWhole. A
            // non-numeric length throws NumberFormatException, which the catch turns into false.
            boolean hasEnoughLength = (contentLength != null) && 
                                    (Long.parseLong(contentLength) > MAX_CACHE_BYTES);

            return supportsRange && hasEnoughLength;

        } catch (Exception e) {
            Log.w(decode(54175), decode(54174) + e.getMessage());
            // Any failure of the probe, whether network or parsing, sends downloadVideo to the
            // single-request path rather than ending the task.
            return false;
        }
    }

    // merge list of chunk byte arrays into one array of maxSize; returns null if input null/empty
    public final byte[] mergeChunks(List<byte[]> chunks, int maxSize) {
        if (chunks == null || chunks.isEmpty()) return null;

        // Room for maxSize bytes; chunks are copied back to back in list order, skipping nulls.
        byte[] fullData = new byte[maxSize];
        int currentPos = 0;

        for (byte[] chunk : chunks) {
            if (chunk != null) {
                System.arraycopy(chunk, 0, fullData, currentPos, chunk.length);
                currentPos += chunk.length;
            }
        }

        // Example: chunks of 262144 and 100000 bytes leave currentPos at 362144, so a 362144-byte
        // copy is returned instead of a zero-padded 1048576-byte array.
        if (currentPos < maxSize) {
            byte[] trimmedData = new byte[currentPos];
            System.arraycopy(fullData, 0, trimmedData, 0, currentPos);
            return trimmedData;
        }

        return fullData;
    }

    // download up to MAX_CACHE_BYTES in a single request when range download isn't used; reports progress and saves file
    public final void downloadWhole() {
        try {
            // No request method is set, so HttpURLConnection uses its default GET, and no range
            // header is sent; only the read loop limits the size.
            URL url = new URL(this.url);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);

            InputStream inputStream = connection.getInputStream();
            byte[] buffer = new byte[8192];
            int totalRead = 0;
            int length;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            try {
                while (totalRead < MAX_CACHE_BYTES && !cancelled) {
                    // maxLen trims the last read so that totalRead stops at exactly
                    // MAX_CACHE_BYTES; for example, after 1044480 bytes the next read asks for at
                    // most 4096.
                    int maxLen = Math.min(MAX_CACHE_BYTES - totalRead, buffer.length);
                    if ((length = inputStream.read(buffer, 0, maxLen)) == -1) {
                        break;
                    }
                    baos.write(buffer, 0, length);
                    totalRead += length;

                    if (callback != null) {
                        // Progress always reports MAX_CACHE_BYTES as the total, even when the
                        // stream turns out shorter.
                        callback.onProgress(this.url, totalRead, MAX_CACHE_BYTES);
                    }
                }
            } finally {
                // Closing here runs on a normal end, a cancel or a read error, before the
                // cancelled check below.
                inputStream.close();
                connection.disconnect();
            }

            // After a cancel the partial bytes are discarded and nothing reaches saveToFile.
            if (cancelled) {
                callback.onFailed(this.url, decode(54176));
                return;
            }

            byte[] fullData = baos.toByteArray();
            baos.close();

            // A stream that ended with no bytes counts as a failure rather than producing an empty
            // cache file.
            if (fullData.length > 0) {
                saveToFile(fullData);
                callback.onSuccess(this.url, fullData.length);
            } else {
                callback.onFailed(this.url, decode(54177));
            }

        } catch (Exception e) {
            callback.onFailed(url, e.getMessage() != null ? e.getMessage() : decode(54178));
        }
    }

    // save data + info file into cacheDir
    public final void saveToFile(byte[] data) {
        try {
            if (!cacheDir.exists()) cacheDir.mkdirs();

            // The name is derived from the url. VideoPreCacheManager builds the same name with the
            // same suffix constants in deleteCache and getCachedSize, so the two classes must stay
            // in step.
            String fileName = new CustomFileNameGenerator(0).generate(url);
            File cacheFile = new File(cacheDir, fileName+ decode(14349));
            // FileOutputStream replaces any earlier file for this url rather than appending to it.
            FileOutputStream fos = new FileOutputStream(cacheFile);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }

            // The info file holds the url and the byte count. It is written after the data, so it
            // exists only if the data write finished.
            File cacheInfo = new File(cacheDir, fileName + decode(54180));
            FileWriter fw = new FileWriter(cacheInfo);
            try {
                fw.write(decode(17092) + url + decode(34));
                fw.write(decode(54179) + data.length + decode(34));
                fw.write(decode(54181));
            } finally {
                fw.close();
            }
        } catch (Exception e) {
            // Write errors are logged and rethrown, so downloadWhole and downloadVideo report a
            // failure instead of calling onSuccess.
            Log.e(decode(54175), decode(54182) + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    public String getUrl() {
        return url;
    }

    /**
     * Sets the flag the read loops poll and calls shutdownNow, which tries to interrupt pool
     * threads inside fetchChunk. A downloadWhole running on the download thread stops only at its
     * next loop check.
     */
    public void cancel() {
        cancelled = true;
        executor.shutdownNow();
    }

    /**
     * Runs downloadVideo on a new thread and returns at once, so the caller waits neither for the
     * download nor for its callbacks.
     */
    public void start5() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadVideo();
            }
        }).start();
    }

    // main download flow: check range support, download chunks in parallel, merge, save, callbacks
    public final void downloadVideo() {
        try {
            Log.d(decode(54175), decode(54183) + url);

            // check if range is supported & video size > MAX_CACHE_BYTES (1MB)
            if (!isRangeSupported(url)) {
                // downloadWhole reports its own success or failure, so nothing more is done here.
                downloadWhole();
                return;
            }

            // Use Range request to download first 1MB
            List<Future<byte[]>> futures = new ArrayList<>();
            List<byte[]> fullList = new ArrayList<>();

            for (int i = 0; i < THREAD_COUNT; i++) {
                final int start = i * CHUNK_SIZE;
                // Example: i = 0 asks for bytes 0–262143, i = 1 for 262144–524287 and i = 3 for
                // 786432–1048575. The last end is pinned to MAX_CACHE_BYTES - 1 so that the ranges
                // end at the megabyte boundary.
                final int end = (i == THREAD_COUNT - 1) ? (MAX_CACHE_BYTES - 1) : ((i + 1) * CHUNK_SIZE - 1);

                Future<byte[]> future = executor.submit(new Callable<byte[]>() {
                    @Override
                    public byte[] call() throws Exception {
                        return fetchChunk(start, end);
                    }
                });
                futures.add(future);
            }

            // Collect chunks (30 second timeout per chunk)
            boolean gap = false;
            for (Future<byte[]> future : futures) {
                try {
                    // Futures are read in submit order, so fullList keeps byte order for
                    // mergeChunks. Each get waits up to 30 s, at most 120 s in total. A failed,
                    // timed-out or short chunk ends the data there; later chunks are left out.
                    byte[] chunkData = future.get(30L, TimeUnit.SECONDS);
                    // gap is updated after the add, so a short chunk is itself kept and only the
                    // chunks after it are dropped.
                    if (!gap && chunkData != null && chunkData.length > 0) {
                        fullList.add(chunkData);
                    }
                    gap = gap || chunkData == null || chunkData.length < CHUNK_SIZE;
                } catch (Exception e) {
                    gap = true;
                    Log.e(decode(54175), decode(54184) + e.getMessage());
                }
            }

            // A cancel during the chunk phase becomes onFailed here, even if some chunks arrived.
            if (cancelled) {
                callback.onFailed(url, decode(54176));
                return;
            }

            // Merge parts
            byte[] fullData = mergeChunks(fullList, MAX_CACHE_BYTES);
            // This fails when the first chunk came back null or empty.
            if (fullData == null || fullData.length == 0) {
                callback.onFailed(url,decode(54186));
                return;
            }

            // Local cache
            saveToFile(fullData);
            // Reached only when both files were written.
            Log.d(decode(54175), decode(54185) + fullData.length + decode(9548));
            callback.onSuccess(url, fullData.length);

        } catch (Exception e) {
            // Rejected submits, save errors and other exceptions all end here as onFailed.
            Log.e(decode(54175), decode(54187) + e.getMessage());
            callback.onFailed(url, e.getMessage() != null ? e.getMessage() : decode(54188));
        } finally {
            // Clear
            executor.shutdown();
        }
    }

    // fetch a single byte range [start, end] from the URL and return the byte array
    public final byte[] fetchChunk(int start, int end) {
        try {
            URL url = new URL(this.url);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Asks the server for the inclusive byte range start to end, through a request header
            // built from the two numbers.
            connection.setRequestProperty(decode(11173), decode(11172) + start + decode(1185) + end);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);

            InputStream inputStream = connection.getInputStream();
            // Example: start 262144 and end 524287 give a chunkSize of 262144, the buffer that the
            // loop fills in place.
            int chunkSize = end - start + 1;
            byte[] buffer = new byte[chunkSize];

            int totalRead = 0;
            try {
                // read may return fewer bytes than asked, so the loop keeps an offset until the
                // buffer is full, the stream ends or cancel is set.
                while (totalRead < chunkSize && !cancelled) {
                    int len = inputStream.read(buffer, totalRead, chunkSize - totalRead);
                    if (len == -1) break;
                    totalRead += len;
                }
            } finally {
                inputStream.close();
                connection.disconnect();
            }

            // A full read returns the buffer itself and a short read returns a trimmed copy (for
            // example 100000 of 262144 bytes). A cancel or zero bytes returns null, which
            // downloadVideo treats as a gap.
            return cancelled ? null : (totalRead == chunkSize) ? buffer : totalRead > 0 ? Arrays.copyOf(buffer, totalRead) : null;
        } catch (Exception e) {
            Log.e(decode(54175), LogMessageBuilder2.build(decode(54189), start, decode(1185), end, decode(2911)).append(e.getMessage()).toString());
            // Errors become null rather than an exception, so the future still completes normally.
            return null;
        }
    }
}
