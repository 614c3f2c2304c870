/*
 * Downloads a URL into a partial file with resume support, then renames it to the final file once
 * its length matches the expected total. The blocking execute() returns a CacheResponse or null,
 * and execute(callback) enqueues the call and reports every outcome through a ResponseCallback.
 * Both paths follow the same order. They short-circuit when finalFile is already non-empty and ask
 * the server to start at partFile's current length. On a resumable response they check the
 * returned range header against the expected offsets, then append to or truncate partFile and copy
 * the body into it, gunzipping when needed. finalFile and partFile must be set, usually through
 * setPaths, before either execute runs.
 */
package com.bytedance.sdk.component.download.cache;

import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.bytedance.sdk.component.download.CacheResponse;
import com.bytedance.sdk.component.download.callback.ResponseCallback;
import com.bytedance.sdk.component.http.client.HttpCall;
import com.bytedance.sdk.component.http.client.HttpCallback;
import com.bytedance.sdk.component.http.client.HttpHeaders;
import com.bytedance.sdk.component.http.client.HttpClient;
import com.bytedance.sdk.component.http.client.HttpRequest;
import com.bytedance.sdk.component.http.client.HttpResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

import util.text.BuilderConcat;
import util.text.LongConcat;
import evbelor.vfito.NameJoiner;

/**
 * 支持断点续传的文件下载：数据先写入临时文件 partFile，下载完成后重命名为 finalFile。
 */
public class ResumableDownload extends BaseRequest {
    /**
     * The finished download. Both execute methods treat any existing non-empty finalFile as a
     * cache hit and return it without contacting the server.
     */
    public File finalFile;
    /**
     * Bytes accumulate here across attempts, and its length when a download starts becomes the
     * resume offset.
     */
    public File partFile;

    /**
     * Volatile because cancel() can run on another thread while the copy loop reads this flag
     * after every read.
     */
    private volatile boolean cancelled;

    public ResumableDownload(HttpClient request) {
        super(request);
    }

    /**
     * Setting the flag before super.cancel() makes a copy loop already in progress throw an
     * IOException on its next iteration and leave through its catch block.
     */
    @Override
    public void cancel() {
        cancelled = true;
        super.cancel();
    }

    /**
     * Blocking variant. Every failure yields null, and only a completed, renamed download returns
     * a response with its file set.
     */
    public CacheResponse execute() {
        if (finalFile == null || partFile == null) {
            return null;
        }
        // Cache hit. The synthetic response has code 200, no headers and both timestamps set to
        // now, and the file is checked only for non-zero length.
        if (finalFile.exists() && finalFile.length() != 0) {
            long timestamp = System.currentTimeMillis();
            final CacheResponse response = new CacheResponse(
                    true, 200, StringDecoder.decode(23360),
                    null, null, timestamp, timestamp);
            response.setFile(finalFile);
            return response;
        }
        // File.length() returns 0 for a missing file, so a first attempt starts at offset 0.
        long startLength = partFile.length();
        if (startLength < 0) {
            startLength = 0;
        }
        final HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.setTag(getRequestId());
        applyNetConfig(builder);
        final String headerRange = StringDecoder.decode(11173);
        // The request header value wraps startLength between two decoded pieces, so with 5000
        // bytes on disk the number 5000 sits between them.
        final String headerValue = LongConcat.concat(
                new StringBuilder(StringDecoder.decode(11172)), startLength,
                StringDecoder.decode(1185));
        // The header is stored before applyHeaders(builder) is called at the end of request setup.
        putHeader(headerRange, headerValue);
        if (TextUtils.isEmpty(url)) {
            final String tag = StringDecoder.decode(72860);
            Log.e(tag, StringDecoder.decode(72861));
            return null;
        }
        // setUrl rejects malformed URLs with IllegalArgumentException, which is turned into a
        // logged null result.
        try {
            builder.setUrl(url);
        } catch (IllegalArgumentException e) {
            final String tag = StringDecoder.decode(72860);
            Log.e(tag, StringDecoder.decode(72862));
            return null;
        }
        applyHeaders(builder);

        final HttpRequest baseRequest = builder.get().build();
        final HttpResponse result;
        try {
            final HttpCall call = client.newCall(baseRequest);
            if (call == null) {
                return null;
            }
            // The retry count is recorded before the success check, so it is kept even for failed
            // responses.
            result = call.execute();
            if (result != null) {
                setRetryCount(result.retryCount());
            }
            if (result == null || !result.isSuccessful()) {
                return null;
            }
            // Repeated header names keep only their last value, because put overwrites earlier
            // entries.
            final Map<String, String> headers = new HashMap<>();
            final HttpHeaders responseHeaders = result.getHeaders();
            if (responseHeaders != null) {
                for (int i = 0; i < responseHeaders.size(); i++) {
                    headers.put(responseHeaders.name(i), responseHeaders.value(i));
                }
            }
            final CacheResponse response = new CacheResponse(result.isSuccessful(),
                    result.getCode(), result.getMessage(), headers,
                    null, result.getSentTime(), result.getReceivedTime());
            // A body length of zero or below counts as unknown, so the header parse is used
            // instead, and it returns 0 when the header is missing or unparsable.
            long totalLength = result.getBody().contentLength();
            if (totalLength <= 0) {
                totalLength = getContentLength(headers);
            }
            final long currentLength = partFile.length();
            boolean resume = false;
            // On a resumable response the body holds only the remainder, so the existing length is
            // added. With 5000 bytes on disk and 3000 sent, totalLength becomes 8000 and the
            // expected range text holds 5000 and 7999.
            final boolean resumable = isResumable(headers);
            if (resumable) {
                resume = true;
                totalLength += currentLength;
                String contentRange = headers.get(StringDecoder.decode(15323));
                if (!TextUtils.isEmpty(contentRange)) {
                    StringBuilder sb = new StringBuilder(
                            StringDecoder.decode(72853));
                    sb.append(currentLength);
                    sb.append(StringDecoder.decode(1185));
                    sb.append(totalLength - 1);
                    String expectedRange = sb.toString();
                    // A plain substring test. If the server's header does not contain the expected
                    // range, both files are deleted, because the partial data cannot be trusted.
                    if (TextUtils.indexOf(contentRange, expectedRange) == -1) {
                        // 断点续传失败(content-range与请求头中Range不一致)，删除已下载的文件。
                        Objects.toString(partFile);
                        deleteFiles();
                        return null;
                    }
                }
            }

            // Covers a partial file that is already complete from an earlier run: it is renamed
            // without reading the body. A failed rename returns null and keeps both files.
            if (totalLength > 0 && partFile.exists()) {
                if (partFile.length() == totalLength) {
                    if (partFile.renameTo(finalFile)) {
                        response.setFile(finalFile);
                        return response;
                    } else {
                        return null;
                    }
                }
            }
            //创建或者追加临时文件。
            RandomAccessFile raf = null;
            long fileOffset;
            try {
                // If opening fails, raf stays null and fileOffset is 0, so the first flush throws
                // and ends in the catch block below.
                raf = new RandomAccessFile(partFile,
                        StringDecoder.decode(8059));
                // Resuming appends at the old end. Otherwise the server sent the whole body, so
                // any stale partial bytes are cut off first.
                if (resume) {
                    raf.seek(startLength);
                    fileOffset = startLength;
                } else {
                    raf.setLength(0);
                    fileOffset = 0;
                }
            } catch (Throwable e) {
                fileOffset = 0;
            }
            InputStream in = null;
            try {
                in = result.getBody().byteStream();
                // The instanceof check keeps an already-decompressing stream from being wrapped a
                // second time.
                if (isGzipResponse(headers)
                        && !(in instanceof GZIPInputStream)) {
                    in = new GZIPInputStream(in);
                }
                // The buffer is flushed whenever it becomes full, so read is never asked for a
                // zero-length slot.
                final byte[] bs = new byte[16384];
                // total counts the bytes received in this attempt, and offset is how much of bs is
                // currently filled.
                long total = 0;
                int offset = 0;
                int len;
                while ((len = in.read(bs, offset, bs.length
                        - offset)) != -1) {
                    offset += len;
                    total += len;

                    // Flushes when bs is full or when the expected remainder has arrived. With
                    // totalLength 8000 and startLength 5000, the last chunk is written as soon as
                    // total reaches 3000.
                    if (offset == bs.length
                            || total == totalLength - startLength) {
                        raf.seek(fileOffset);
                        raf.write(bs, 0, offset);
                        fileOffset += offset;
                        offset = 0;
                    }

                    // Checked after each read, so a cancel takes effect within one read and drops
                    // into the catch below as a thrown IOException.
                    if (cancelled) {
                        throw new IOException(StringDecoder.decode(72858));
                    }
                }
                // Writes whatever stayed buffered since the last flush. When offset is 0 the write
                // adds nothing.
                if (len != 0) {
                    raf.seek(fileOffset);
                    raf.write(bs, 0, offset);
                }

                // Without a real resume there is no independent expected size, so the file's own
                // length is used, and the completion check then only needs a non-empty file.
                if (!resume || startLength == 0) {
                    totalLength = partFile.length();
                }
                //下载完成，将partFile更名为finalFile。
                if (totalLength > 0 && partFile.exists() &&
                        partFile.length() == totalLength) {
                    if (partFile.renameTo(finalFile)) {
                        response.setFile(finalFile);
                        return response;
                    } else {
                        return null;
                    }
                }
                partFile.length();
            } catch (Throwable e) {
                // Partial data from a resumable response is kept so the next call can continue it.
                // Anything else is deleted.
                if (!resumable) {
                    deleteFiles();
                }
            } finally {
                // Both streams are closed separately, so a failure closing one still lets the
                // other close.
                if (in != null) {
                    try {
                        in.close();
                    } catch (Throwable ignored) {
                    }
                }
                try {
                    if (raf != null) {
                        raf.close();
                    }
                } catch (Throwable ignored) {
                }
            }
        } catch (IOException e1) {
            // An IOException from the call itself deletes both files, including any resumable
            // progress.
            deleteFiles();
        }
        return null;
    }

    /**
     * Asynchronous variant. Setup failures are reported through callback.onFailure before any
     * request is sent, and a null callback is tolerated throughout.
     */
    public void execute(final ResponseCallback callback) {
        if (finalFile == null || partFile == null) {
            if (callback != null) {
                callback.onFailure(ResumableDownload.this,
                        new IOException(StringDecoder.decode(72866)));
            }
            return;
        }
        // The cache hit is reported only when a callback exists.
        if (finalFile.exists() && finalFile.length() != 0 && callback != null) {
            long timestamp = System.currentTimeMillis();
            final CacheResponse response = new CacheResponse(
                    true, 200, StringDecoder.decode(23360),
                    null, null, timestamp, timestamp);
            response.setFile(finalFile);
            callback.onSuccess(ResumableDownload.this, response);
            return;
        }
        long startLength = partFile.length();
        if (startLength < 0) {
            startLength = 0;
        }
        // A final copy of the resume offset, so the anonymous callback can read it after this
        // method returns.
        final long startLen = startLength;
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.setTag(getRequestId());
        applyNetConfig(builder);
        final String headerRange = StringDecoder.decode(11173);
        final String headerValue = LongConcat.concat(
                new StringBuilder(StringDecoder.decode(11172)),
                startLength, StringDecoder.decode(1185));
        putHeader(headerRange, headerValue);

        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailure(ResumableDownload.this,
                        new IOException(StringDecoder.decode(72863)));
            }
            return;
        }

        try {
            builder.setUrl(url);
            // This path also applies the tag as a request label and any positive retry count
            // before building.
            if (!TextUtils.isEmpty(tag)) {
                builder.setLabel(tag);
            }
            if (retryCount > 0) {
                builder.setRetryCount(retryCount);
            }
        } catch (IllegalArgumentException e) {
            if (callback != null) {
                callback.onFailure(ResumableDownload.this,
                        new IOException(StringDecoder.decode(72865)));
            }
            return;
        }
        applyHeaders(builder);

        final HttpRequest baseRequest = builder.get().build();
        // newCall runs outside the try, and a null call is reported as a failure rather than
        // thrown.
        final HttpCall call = client.newCall(baseRequest);

        if (call == null) {
            if (callback != null) {
                callback.onFailure(ResumableDownload.this,
                        new IOException(StringDecoder.decode(72864)));
            }
            return;
        }
        call.enqueue(new HttpCallback() {
            @Override
            public void onResponse(HttpCall call, HttpResponse result)
                    throws IOException {
                // Without a callback nothing can be reported, so the response is ignored and no
                // file is written.
                if (callback == null) {
                    return;
                }
                final Map<String, String> headers = new HashMap<>();
                // A null response returns without notifying the callback.
                if (result == null) {
                    return;
                }
                setRetryCount(result.retryCount());
                HttpHeaders responseHeaders = result
                        .getHeaders();
                if (responseHeaders != null) {
                    for (int i = 0; i < responseHeaders.size(); i++) {
                        headers.put(
                                responseHeaders.name(i),
                                responseHeaders.value(i));
                    }
                }
                final CacheResponse response = new CacheResponse(result.isSuccessful(),
                        result.getCode(), result.getMessage(), headers,
                        null, result.getSentTime(), result.getReceivedTime());
                // A non-2xx response is delivered through onSuccess with isSuccessful false and
                // the status code, so callers must check the response themselves.
                if (!result.isSuccessful()) {
                    callback.onSuccess(ResumableDownload.this,
                            response);
                    return;
                }

                long totalLength = result.getBody()
                        .contentLength();
                if (totalLength <= 0) {
                    totalLength = getContentLength(headers);
                }
                boolean resume = false;
                final boolean resumable = isResumable(headers);
                if (resumable) {
                    // 检查content-range与请求头中Range是否一致。
                    resume = true;
                    // Uses the length captured before the request, not a fresh reading of
                    // partFile.
                    totalLength += startLen;
                    String contentRange = headers.get(StringDecoder.decode(15323));
                    if (!TextUtils.isEmpty(contentRange)) {
                        final StringBuilder sb = new StringBuilder(
                                StringDecoder.decode(72853));
                        sb.append(startLen);
                        sb.append(StringDecoder.decode(1185));
                        sb.append(totalLength - 1);
                        String expectedRange = sb.toString();
                        // On mismatch both files are deleted, and the error text holds the
                        // expected range, the server's header and the partFile path.
                        if (TextUtils.indexOf(contentRange, expectedRange) == -1) {
                            //断点续传失败(content-range与请求头中Range不一致)，删除已下载的文件。
                            clearFiles(ResumableDownload.this);
                            callback.onFailure(ResumableDownload.this,
                                    new IOException(BuilderConcat
                                            .concat(
                                                    StringDecoder
                                                            .decode(72854),
                                                    expectedRange,
                                                    StringDecoder
                                                            .decode(72855),
                                                    contentRange,
                                                    StringDecoder
                                                            .decode(72856))
                                            .append(partFile)
                                            .append(StringDecoder.decode(62800))
                                            .toString()));
                            return;
                        }
                    }
                }

                // The same message is used for both rename failures below.
                String msgRenameFail = StringDecoder.decode(72857);
                // Same early completion check as the blocking path: a partial file already at full
                // length is renamed without reading the body.
                if (totalLength > 0 && partFile.exists() &&
                        partFile.length() == totalLength) {
                    //下载完成，将partFile更名为finalFile。
                    if (partFile.renameTo(finalFile)) {
                        response.setFile(finalFile);
                        callback.onSuccess(
                                ResumableDownload.this,
                                response);
                    } else {
                        callback.onFailure(
                                ResumableDownload.this, new IOException(msgRenameFail));
                    }
                    return;
                }

                //创建或者追加临时文件。
                RandomAccessFile raf = null;
                long fileOffset;
                try {
                    raf = new RandomAccessFile(
                            partFile,
                            StringDecoder.decode(8059));
                    // Resuming appends at startLen, and otherwise partFile is truncated because
                    // the body is the whole file.
                    if (resume) {
                        raf.seek(startLen);
                        fileOffset = startLen;
                    } else {
                        raf.setLength(0);
                        fileOffset = 0;
                    }
                } catch (Throwable e) {
                    fileOffset = 0;
                }
                InputStream in = null;
                try {
                    in = result
                            .getBody().byteStream();

                    if (isGzipResponse(headers)
                            && !(in instanceof GZIPInputStream)) {
                        in = new GZIPInputStream(
                                in);
                    }
                    final byte[] bs = new byte[16384];
                    long total = 0;
                    int offset = 0;
                    int len;
                    while ((len = in
                            .read(bs, offset, bs.length
                                    - offset)) != -1) {
                        offset += len;
                        total += len;

                        // Same flush rule as the blocking path: the buffer is written when full or
                        // once totalLength minus startLen bytes have arrived.
                        if (offset == bs.length
                                || total == totalLength
                                - startLen) {
                            raf.seek(fileOffset);
                            raf.write(bs, 0, offset);
                            fileOffset += offset;
                            offset = 0;
                        }

                        // The static accessor lets the anonymous class read the volatile flag of
                        // the enclosing request.
                        if (isCancelled(ResumableDownload.this)) {
                            throw new IOException(
                                    StringDecoder.decode(72858));
                        }
                    }
                    // Flushes the tail that did not trigger a flush inside the loop.
                    if (offset != 0) {
                        raf.seek(fileOffset);
                        raf.write(bs, 0, offset);
                    }

                    // Without a resume the written file's length becomes the expected total.
                    if (!resume) {
                        totalLength = partFile.length();
                    }
                    //下载完成，将partFile更名为finalFile。
                    if (totalLength > 0 && partFile
                            .exists() && partFile
                            .length() == totalLength) {
                        if (partFile.renameTo(finalFile)) {
                            response.setFile(finalFile);
                            callback.onSuccess(
                                    ResumableDownload.this,
                                    response);
                        } else {
                            callback.onFailure(
                                    ResumableDownload.this,
                                    new IOException(msgRenameFail));
                        }
                    } else {
                        //下载失败。
                        callback.onFailure(
                                ResumableDownload.this,
                                new IOException(
                                        new StringBuilder(
                                                StringDecoder
                                                        .decode(72859))
                                                .append(partFile
                                                        .length() == totalLength)
                                                .toString()));
                    }
                } catch (Throwable e) {
                    // The failure is reported before cleanup, and files are deleted only when this
                    // attempt was not a resume.
                    callback.onFailure(
                            ResumableDownload.this,
                            new IOException(e.getMessage()));
                    if (!resume) {
                        clearFiles(ResumableDownload.this);
                    }
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (Throwable ignored) {
                    }
                    try {
                        if (raf != null) {
                            raf.close();
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }

            // A transport failure deletes both files, so earlier resumable progress is lost too.
            @Override
            public void onFailure(HttpCall call, IOException e) {
                if (callback != null) {
                    callback.onFailure(ResumableDownload.this, e);
                }
                clearFiles(ResumableDownload.this);
            }
        });
    }

    /**
     * If dir names an existing regular file, that file is deleted so the directory can be created.
     * The mkdirs result is ignored, and partFile is the final name joined with a decoded suffix in
     * the same directory.
     */
    public void setPaths(String dir, String fileName) {
        File fileDir = new File(dir);
        if (fileDir.isFile()) {
            fileDir.delete();
        }
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        finalFile = new File(dir, fileName);
        partFile = new File(dir, NameJoiner.join(fileName,
                StringDecoder.decode(2784)));
    }

    /**
     * True when either of two headers equals one decoded token, or when a range-style header
     * starts with that token. Its first lookup key is the same header execute later checks against
     * the expected range.
     */
    private static boolean hasRangeHeader(Map<String, String> headers) {
        if (TextUtils.equals(headers.get(StringDecoder.decode(15330)), StringDecoder.decode(8142))) {
            return true;
        }
        if (TextUtils.equals(headers.get(StringDecoder.decode(16629)), StringDecoder.decode(8142))) {
            return true;
        }
        String range = headers.get(StringDecoder.decode(15323));
        if (TextUtils.isEmpty(range)) {
            // Falls back to a second header name only when the first is missing or empty.
            range = headers.get(StringDecoder.decode(16640));
        }
        return range != null && range.startsWith(StringDecoder.decode(8142));
    }

    public static boolean isCancelled(ResumableDownload request) {
        return request.cancelled;
    }

    /**
     * The raw Map is passed to a method typed for String keys and values, so callers must supply
     * string entries.
     */
    public static boolean isResumable(Map headers) {
        return hasRangeHeader(headers);
    }

    public static boolean isGzipResponse(Map headers) {
        return isGzipEncoded(headers);
    }

    /**
     * The first header name wins when both are present. Missing, empty or unparsable values give
     * 0, so "abc" yields 0, while a negative number is returned unchanged.
     */
    private static long parseContentLength(Map<String, String> headers) {
        String contentLengthHeader = null;
        if (headers.containsKey(StringDecoder.decode(16638))) {
            contentLengthHeader = headers.get(StringDecoder.decode(16638));
        } else if (headers.containsKey(StringDecoder.decode(13375))) {
            contentLengthHeader = headers.get(StringDecoder.decode(13375));
        }
        if (TextUtils.isEmpty(contentLengthHeader)) {
            return 0;
        }
        long contentLength = 0;
        try {
            contentLength = contentLengthHeader != null ? Long
                    .valueOf(contentLengthHeader)
                    .longValue() : 0;
        } catch (Throwable e) {
            // ignore
        }
        return contentLength;
    }

    public static long getContentLength(Map headers) {
        return ResumableDownload.parseContentLength(headers);
    }

    /**
     * Static access for the anonymous callback in execute(callback).
     */
    public static void clearFiles(ResumableDownload request) {
        request.deleteFiles();
    }

    /**
     * Each delete has its own try, so a failure on finalFile still lets partFile be deleted.
     */
    private void deleteFiles() {
        try {
            this.finalFile.delete();
        } catch (Throwable ignored) {
        }
        try {
            this.partFile.delete();
        } catch (Throwable ignored) {
        }
    }

    /**
     * TextUtils.equals handles a missing header without error, but the comparison is exact and
     * case-sensitive.
     */
    private static boolean isGzipEncoded(Map<String, String> headers) {
        return TextUtils.equals(headers.get(StringDecoder.decode(6218)), StringDecoder.decode(6219));
    }

}
