/*
 * Performs one download task on an executor thread. run sends an HTTP request with a header built
 * from the cached size and reads the total size from a parsed byte range or the content length. It
 * then decides whether an existing partial file can be resumed: if the response's start position
 * differs from the cached size, the file is deleted and, when the response does not start at zero,
 * the request is repeated. download copies the response stream into the file at the cached offset,
 * reports progress after each chunk, and renames the file once the size checks pass. Each failure
 * goes through fail, which marks the task FAILED and notifies listeners.
 */
package sg.bigo.ads.az;

import android.content.Context;

import com.SigL360;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import sg.bigo.ads.bm.Logger2;
import sg.bigo.ads.netclient.HttpClient;
import sg.bigo.ads.netclient.HttpResult;
import sg.bigo.ads.executor.TaskDispatcher;
import sg.bigo.ads.request.BaseRequest;
import sg.bigo.ads.request.DisplayTask;
import sg.bigo.ads.request.HttpRequestImpl;
import sg.bigo.ads.response.ByteRange;
import sg.bigo.ads.response.HttpResponse2;
import sg.bigo.ads.response.HttpResponseBase;
import sg.bigo.ads.bu.HttpClientFactory;
import sg.bigo.ads.common.utils.FileUtils2;
import sg.bigo.ads.common.utils.FileUtils3;
import sg.bigo.ads.common.utils.StringUtils2;

public final class DownloadWorker implements Runnable {

    private final Context context;

    private final DownloadTask task;
    private final File targetFile;
    private InputStream stream;
    private long expectedSize = -1L;

    public DownloadWorker(Context context, DownloadTask task) {
        this.context = context;
        this.task = task;
        // Bytes are written under the name from FileUtils2.toSafeName; only a successful download
        // renames the file to the item's own fileName in the same directory.
        this.targetFile = new File(task.item.directory, FileUtils2.toSafeName(task.item.fileName));
    }

    @Override
    public final void run() {

        boolean needReDownload;
        // Resumes when the file exists, the cached size is above zero and equals the response's
        // start. If the file exists with cached 500 and the response starts at 0, the file is
        // deleted, the cached size is reset, and the loop ends using this response. If the
        // response starts at 300 instead, the stream is closed and the loop requests again with
        // cached size 0. A missing file ends the loop at once.
        for (; ; ) {
            DisplayTask requestTask = new DisplayTask(task.item.url);
            BaseRequest request = new HttpRequestImpl<>(HttpClientFactory.create(), requestTask, task.item.allowRetry, context);

            request.callbackExecutor = TaskDispatcher.getTimerPool();

            // The header value embeds the cached size, which is compared below with the start
            // position the response reports.
            String headerValue = SigL360.d(11172) + task.item.cachedSize + SigL360.d(1185);
            request.addHeader(SigL360.d(11173), headerValue);

            trace(SigL360.d(103913).concat(String.valueOf(headerValue)));

            //get response
            HttpResult result = HttpClient.execute(request);
            HttpResponseBase response = result.response;

            if (response == null) {
                fail(result.error != null ? (SigL360.d(103914)
                        + result.error.code + SigL360.d(103915) + result.error.getMessage()) : SigL360.d(103916));
                return;
            }

            needReDownload = true;

            long totalSize = -1;
            final ByteRange contentRange = ByteRange.parse(((HttpResponse2) response).getHeader(SigL360.d(15323)));
            //get content total size
            if (contentRange != null) {
                totalSize = contentRange.total;
            }

            // Falls back to the content length when the range is absent or gives no positive
            // total; the value may still be -1.
            if (totalSize <= 0) {
                totalSize = ((HttpResponse2) result.response).getContentLength();
            }

            task.setTotalSize(totalSize);
            // Kept for the final check in download; a non-positive value means the size is unknown
            // and skips that comparison.
            expectedSize = totalSize;

            //get inputStream from http response
            stream = ((HttpResponse2) result.response).stream;

            task.item.message = ((HttpResponse2) response).getHeader(SigL360.d(701));

            //means we must continue download last time
            if (targetFile.exists()) {
                long cachedSize = task.item.cachedSize;
                long startPosition = contentRange != null ? contentRange.start : 0L;

                //we will continue download
                if (cachedSize > 0L && cachedSize == startPosition) {
                    task.item.locked = true;
                    // Resuming skips the isFileValid check after the loop.
                    needReDownload = false;
                    break;
                } else {
                    trace(SigL360.d(103917));
                    //cache invalid, we must delete old and retry
                    boolean clearFailed = targetFile != null && targetFile.exists() ? !targetFile.delete() : false;
                    //delete old file failed, we can't do anything
                    if (clearFailed) {
                        FileUtils3.closeQuietly(stream);
                        fail(SigL360.d(103918));
                        return;
                    }

                    // With the cached size at zero, the next request, or the write offset in
                    // download, starts from byte zero.
                    task.updateCachedSize(0L);

                    //response did not start at the beginning, request again
                    if (startPosition > 0) {
                        FileUtils3.closeQuietly(stream);
                        stream = null;
                    } else {
                        break;
                    }
                }
            } else {
                break;
            }

        }//  end for

        // On a fresh or restarted download, FileUtils2.isFileValid must accept the target file
        // before any bytes are written.
        if (needReDownload && !FileUtils2.isFileValid(targetFile)) {
            FileUtils3.closeQuietly(stream);
            fail(SigL360.d(103919));
            return;
        }

        // PREPARED makes the dispatcher call onStart for every listener.
        task.state = TaskState.PREPARED;

        CallbackDispatcher.getInstance().dispatchById(task.key);

        //begin to download after parse response headers
        download();

    }

    private void download() {

        trace(SigL360.d(103909));

        boolean downloadSuccess = false;
        String msgPrefix = SigL360.d(103905);
        String msgDetail = SigL360.d(103906);
        String msgIncomplete = SigL360.d(103907);
        String msgInterrupted = SigL360.d(103908);
        String errorMessage = "";

        if (stream == null) {
            fail(SigL360.d(103910));
            return;
        }

        task.state = TaskState.DOWNLOADING;

        CallbackDispatcher.getInstance().dispatchById(task.key);

        BufferedInputStream bis = new BufferedInputStream(stream);
        RandomAccessFile accessFile = null;
        // A 1 MiB buffer; each read fills at most this much.
        byte[] buffer = new byte[1024 * 1024];
        int i;

        try {
            accessFile = new RandomAccessFile(targetFile, SigL360.d(14328));

            long readSize = task.item.cachedSize;
            // A resumed download appends after the bytes already on disk, while a fresh one writes
            // from offset zero.
            accessFile.seek(readSize);

            String key = task.key;

            // The state is checked before every read, so once something else moves the task out of
            // DOWNLOADING, for example cancelTask setting FAILED, copying stops after the current
            // chunk.
            while (task.state == TaskState.DOWNLOADING && ((i = bis.read(buffer, 0, buffer.length)) != -1)) {
                accessFile.write(buffer, 0, i);
                readSize += i;
                task.updateCachedSize(readSize);
                // Each chunk triggers onProgress for every listener.
                CallbackDispatcher.getInstance().dispatchById(task.key);
            }

            //save cache item in memory
            if (readSize > 0L && targetFile.length() == readSize && (expectedSize <= 0L || readSize == expectedSize)
                    && task.state == TaskState.DOWNLOADING
                    && targetFile.renameTo(new File(task.item.directory, task.item.fileName))) {
                // Reached only when bytes were read, the file length equals the bytes counted,
                // that count matches expectedSize when it is known, the state is still DOWNLOADING
                // and the rename succeeded. With an expected 2,000,000 bytes and only 1,500,000
                // written, this is skipped and the finally block reports failure.
                task.state = TaskState.COMPLETED;
                downloadSuccess = true;

                //callback dispatcher
                CallbackDispatcher.getInstance().dispatchById(task.key);

                trace(SigL360.d(103911));
            }

        } catch (Exception e) {
            errorMessage = e.getMessage();
        } finally {
            // The failure detail is the exception message if there is one. Otherwise, when bytes
            // were cached and the file is non-empty, it is the interrupted text if the state left
            // DOWNLOADING and the incomplete text if not; in all other cases the default detail
            // stays.
            if (!downloadSuccess) {
                if (StringUtils2.isEmpty(errorMessage)) {
                    if (task.item.cachedSize > 0L && targetFile.length() > 0L) {
                        msgDetail = task.state != TaskState.DOWNLOADING ? msgInterrupted : msgIncomplete;
                    }
                } else {
                    msgDetail = errorMessage;
                }
                //means we get error when downloading
                fail(msgPrefix + msgDetail);
            }
            // All three streams are closed whether the download succeeded or failed.
            FileUtils3.closeQuietly(accessFile);
            FileUtils3.closeQuietly(bis);
            FileUtils3.closeQuietly(stream);
        }

    }

    private void trace(String msg) {
        String key = task.key;
        task.toString();
    }

    private void fail(String msg) {

        String msgTemp = msg + SigL360.d(4052) + task.key + SigL360.d(103912) + task.toString();
        Logger2.log(0, SigL360.d(49601), msgTemp);

        //remember err msg
        task.message = msg;
        // Message and state must be set before dispatching, because the dispatcher picks onFailed
        // from the state and passes this message to listeners.
        task.state = TaskState.FAILED;

        //call callbackdispatcher
        CallbackDispatcher.getInstance().dispatchById(task.key);

    }

}
