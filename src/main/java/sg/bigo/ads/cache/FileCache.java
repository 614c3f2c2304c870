/*
 * Keeps one text file up to date from the network: subclasses supply the directory, file name,
 * URLs, version check and body validation, while this class reads the local copy and downloads and
 * stores new content. checkUpdate asks needsUpdate whether the remote URL should be fetched.
 * download then sends the request, and a non-empty body that passes isValid is kept in content,
 * sets loaded and is written to disk in a posted task. Any failure goes to retryDownload, which
 * uses retryCount and exhausted to try the backup URL and then the remote URL again before giving
 * up. These fields live on the instance, so retries are spent once per object.
 */
package sg.bigo.ads.cache;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;

import sg.bigo.ads.client.HttpClientFactory;
import sg.bigo.ads.executor.TaskDispatcher;
import sg.bigo.ads.log.Logger2;
import sg.bigo.ads.net.HttpClient2;
import sg.bigo.ads.net.RequestCallback;
import sg.bigo.ads.net.RequestException;
import sg.bigo.ads.request.BaseRequest;
import sg.bigo.ads.request.DisplayTask;
import sg.bigo.ads.request.HttpRequestImpl;
import sg.bigo.ads.response.HttpResponse2;
import sg.bigo.ads.response.HttpResponseBase;
import sg.bigo.ads.response.ResponseData;
import sg.bigo.ads.threading.TaskScheduler;

public abstract class FileCache {
    public boolean loaded = false;
    public String content = "";
    /**
     * Counts requests to the backup URL; retryDownload allows two before the final attempt.
     */
    protected int retryCount = 0;
    /**
     * Set when the final attempt on the remote URL is made, so that attempt happens at most once.
     */
    protected boolean exhausted = false;

    public abstract String getBackupUrl();

    public abstract String getDirectory(Context context);

    public abstract String getFileName();

    public abstract String getLocalVersion();

    public abstract String getRemoteUrl();

    public abstract String getTag();

    public abstract boolean isValid(String str);

    public abstract void onSaved(String str);

    public abstract boolean needsUpdate(String str, String str2);

    /**
     * Returns null when the file is missing or reading fails; lines are joined without their line
     * breaks, so multi-line content comes back as a single line.
     */
    public final String readFile(Context context) {
        String directory = getDirectory(context);
        String fileName = getFileName();
        String path = directory + File.separator + fileName;
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
            fileInputStream.close();
            return sb.toString();
        } catch (Exception e) {
            Logger2.log(0, getTag(), StringDecoder.decode(12827) + e.getMessage());
            return null;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public final boolean hasLocalFile(Context context) {
        String directory = getDirectory(context);
        String fileName = getFileName();
        return new File(directory + File.separator + fileName).exists();
    }

    /**
     * needsUpdate receives the remote URL and the local version; only when it returns true is the
     * remote URL downloaded.
     */
    public final void checkUpdate(Context context) {
        String localVersion = getLocalVersion();
        if (needsUpdate(getRemoteUrl(), localVersion)) {
            getTag();
            getRemoteUrl();
            download(getRemoteUrl(), context);
        }
    }

    public final void download(final String url, final Context context) {
        // An empty URL does nothing, which leaves loaded false and starts no retry.
        if (!TextUtils.isEmpty(url)) {
            HttpRequestImpl httpRequest = new HttpRequestImpl(HttpClientFactory.getDefault(), new DisplayTask(url), context);
            // Request callbacks run on the timer pool from TaskDispatcher.
            httpRequest.callbackExecutor = TaskDispatcher.getTimerPool();
            HttpClient2.send(httpRequest, new RequestCallback() {
                @Override
                public final ResponseData parseResponse(HttpResponseBase response) {
                    return new ResponseData((HttpResponse2) response);
                }

                @Override
                public final void onFailure(BaseRequest request, RequestException e) {
                    Logger2.logAt(0, 5, FileCache.this.getTag(), StringDecoder.decode(12824) + e.getMessage());
                    FileCache.this.retryDownload(context);
                }

                @Override
                public final void onSuccess(BaseRequest request, HttpResponseBase response) {
                    String body = ((ResponseData) response).getBody();
                    // An empty or rejected body counts as a failure and takes the same retry path
                    // as a network error.
                    if (!TextUtils.isEmpty(body) && FileCache.this.isValid(body)) {
                        FileCache.this.content = body;
                        FileCache.this.loaded = true;
                        FileCache.this.getTag();
                        // the downloaded content is written to disk off the callback thread
                        TaskScheduler.post(0, new Runnable() {
                            @Override
                            public void run() {
                                // The arguments go in as content, then URL, so the file receives
                                // the body and onSaved receives the URL it came from.
                                FileCache.this.saveContent(context, FileCache.this.content, url);
                            }
                        });
                        return;
                    }
                    FileCache.this.retryDownload(context);
                }
            });
        }
    }

    /**
     * mkdir creates only the last directory level, so if a parent is missing nothing is written;
     * an existing file is overwritten with the second argument, and onSaved gets the third
     * argument only after the write succeeds.
     */
    public final void saveContent(Context context, String remoteVersion, String content) {
        File file = new File(getDirectory(context));
        if (file.exists() || file.mkdir()) {
            FileWriter fileWriter = null;
            try {
                File file2 = new File(file, getFileName());
                fileWriter = new FileWriter(file2);
                fileWriter.write(remoteVersion);
                fileWriter.flush();
                fileWriter.close();
                getTag();
                onSaved(content);
            } catch (Exception e) {
                Logger2.log(0, getTag(), StringDecoder.decode(12825) + e.getMessage());
            } finally {
                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Does nothing once a download has succeeded. Traced: the first failure raises retryCount from
     * 0 to 1 and tries the backup URL, the second raises it to 2 and tries the backup again, the
     * third sets exhausted and tries the remote URL, and any later failure stops, so one chain
     * makes at most four requests.
     */
    public final void retryDownload(Context context) {
        if (!this.loaded) {
            if (this.retryCount >= 2) {
                // backup attempts used up: try the remote URL one last time
                Logger2.logAt(0, 5, getTag(), StringDecoder.decode(12826));
                if (!this.exhausted) {
                    // exhausted is set before the URL is checked, so an empty remote URL also ends
                    // all retries.
                    this.exhausted = true;
                    if (!TextUtils.isEmpty(getRemoteUrl())) {
                        getTag();
                        getRemoteUrl();
                        download(getRemoteUrl(), context);
                        return;
                    }
                    return;
                }
                return;
            }
            getTag();
            this.retryCount++;
            download(getBackupUrl(), context);
        }
    }
}
