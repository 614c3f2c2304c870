/*
 * Downloads a URL into a file. The response body is streamed into a sidecar temp file, and a later
 * step renames that temp file onto the target. readBody finds a length header to report progress
 * against, skips the network read when the existing target already has that length, gunzips when
 * the encoding header matches, and posts a ProgressUpdate through the dispatcher's handler after
 * each chunk. parseResponse then counts a readable, non-empty temp file as success, and anything
 * else, including a failed rename, as DownloadError(4). Both methods work on the two file fields,
 * so readBody must run before parseResponse.
 */
package com.belrenor.network;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.error.DownloadError;
import com.belrenor.pair.StringPair;
import com.belrenor.network4.BaseRequest;
import com.belrenor.request.CallbackDispatcher;
import com.belrenor.request.CallbackHolder;
import com.belrenor.request.ProgressUpdate;
import com.belrenor.request.Response2;
import com.belrenor.network4.HttpResponse2;
import com.belrenor.network4.NetworkRequest2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Download request that streams the response body to a sidecar temp file
 * and renames the temp file over the target on success.
 */
public final class FileDownloadRequest extends BaseRequest {

    /** Final destination file (the request's actual content). */
    public final File targetFile;

    /** Sidecar temp file that bytes are streamed into. */
    public final File tempFile;

    /**
     * @param targetFile   Final on-disk path for the downloaded file.
     * @param url          Source URL.
     */
    public FileDownloadRequest(File targetFile, String url) {
        super(url);
        this.targetFile = targetFile;
        // The temp path is the target path plus a fixed suffix, so both files sit in the same
        // directory.
        this.tempFile = new File(targetFile + StringDecoder.decode(3));
    }

    @Override
    public final int getRequestType() {
        return 1;
    }

    @Override
    public final byte[] readBody(NetworkRequest2 networkResponse, CallbackHolder callbackHolder) throws IOException {
        // Linear scan for the first pair whose name exactly equals the length header name; the
        // match is case-sensitive.
        List<StringPair> filesListenerList = Collections.unmodifiableList(networkResponse.headers);
        StringPair headerField = null;
        if (filesListenerList != null) {
            int index = 0;
            while (true) {
                if (index >= filesListenerList.size()) {
                    break;
                }
                StringPair pair = filesListenerList.get(index);
                if (pair != null && StringDecoder.decode(13375).equals(pair.first)) {
                    headerField = pair;
                    break;
                }
                index++;
            }
        }
        String headerFieldStr0 = headerField != null ? headerField.second : "";
        // A missing or empty header gives 0, which disables the shortcut below and sends progress
        // with a total of 0. A non-numeric value throws out of readBody.
        long fileListenerSize = TextUtils.isEmpty(headerFieldStr0) ? 0 : Long.valueOf(headerFieldStr0);
        // A target of the announced size is already complete: move it to the temp file and report full progress
        if (fileListenerSize > 0 && this.targetFile.length() == fileListenerSize) {
            // Moving the complete file to the temp path lets parseResponse rename it back and
            // report success; the rename result is not checked here.
            this.targetFile.renameTo(this.tempFile);
            CallbackDispatcher callbackDispatcher2 = callbackHolder.dispatcher;
            if (callbackDispatcher2 != null) {
                callbackDispatcher2.handler.post(new ProgressUpdate(this, fileListenerSize, fileListenerSize));
            }
            return null;
        }
        RandomAccessFile randomAccessFile = new RandomAccessFile(tempFile.getAbsolutePath(), StringDecoder.decode(8059));
        // Truncating drops bytes left by an earlier attempt, so a shorter new body leaves no stale
        // tail.
        randomAccessFile.setLength(0);
        InputStream bodyStream = null;
        try {
            bodyStream = networkResponse.inputStream;

            // Counts bytes written to disk, which means after any gunzip.
            long counter = 0;
            StringPair encodingHeader = null;
            List<StringPair> fileListenerList2 = Collections.unmodifiableList(networkResponse.headers);
            if (fileListenerList2 != null) {
                int i = 0;
                while (true) {
                    if (i >= fileListenerList2.size()) {
                        break;
                    }
                    StringPair fileListener2 = fileListenerList2.get(i);
                    if (fileListener2 != null && StringDecoder.decode(6218).equals(fileListener2.first)) {
                        encodingHeader = fileListener2;
                        break;
                    }
                    i++;
                }
            }
            String headerFieldStr = encodingHeader != null ? encodingHeader.second : "";
            boolean stringEquals = TextUtils.equals(headerFieldStr, StringDecoder.decode(6219));
            // The instanceof check keeps an already decoding stream from being wrapped a second
            // time.
            if (stringEquals && !(bodyStream instanceof GZIPInputStream)) {
                bodyStream = new GZIPInputStream(bodyStream);
            }

            // Each non-empty read posts one update, so a 61440-byte body gives at least 10
            // updates, or more when reads return fewer bytes.
            byte[] buffer = new byte[6144];
            while (true) {
                int read = bodyStream.read(buffer);
                if (read == -1) {
                    break;
                }
                randomAccessFile.write(buffer, 0, read);
                counter += read;
                CallbackDispatcher callbackDispatcher = callbackHolder.dispatcher;
                if (callbackDispatcher != null) {
                    callbackDispatcher.handler.post(new ProgressUpdate(this, fileListenerSize, counter));
                }
            }
        } catch (Throwable e) {
            // On any failure both resources are closed, close errors are swallowed, and the
            // original throwable is rethrown with partial bytes left in the temp file.
            if (bodyStream != null) {
                try {
                    bodyStream.close();
                } catch (Exception closeError) {
                    closeError.getMessage();
                }
            }
            randomAccessFile.close();
            throw e;
        }
        try {
            bodyStream.close();
        } catch (Exception e) {
            e.getMessage();
        }
        randomAccessFile.close();
        // The body now lives only on disk, so no bytes are returned.
        return null;
    }

    @Override
    public final Response2 parseResponse(HttpResponse2 response) {
        // An empty temp file counts as failure even when the HTTP exchange succeeded.
        if (tempFile.canRead() && tempFile.length() > 0) {
            // If the rename fails, the temp file stays in place and the same error code as a
            // missing file is returned.
            if (tempFile.renameTo(targetFile)) {
                return new Response2((Object) null);
            }
            DownloadError error = new DownloadError(4);
            return new Response2(error);
        }
        DownloadError error = new DownloadError(4);
        return new Response2(error);
    }
}
