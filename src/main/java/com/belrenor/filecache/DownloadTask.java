/*
 * Downloads one URL into a local file on a worker thread and reports the outcome once through a
 * DownloadCallback. run() opens an instrumented HTTP connection, streams a 200 response body to
 * path, closes both streams in finally, and passes the success flag and any message to result(),
 * which then calls onFileReady or onFailure.
 */
package com.belrenor.filecache;

import com.SigL360;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.belrenor.common.StoragePaths;
import com.belrenor.tasks.DownloadJob;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadTask extends DownloadJob {
    
    public final DownloadCallback callback;
    public final String url;
    public final String path;

    public DownloadTask(DownloadCallback callback, String url, String path) {
        this.callback = callback;
        this.url = url;
        this.path = path;
    }

    /**
     * Success calls onFileReady(path, url); failure adds a fixed prefix to msg. If the callback
     * throws, the throwable's message goes to onFailure, so one run can reach both callback
     * methods.
     */
    private void result(String msg, boolean success){
        try {
            if (success) {
                callback.onFileReady(path, url);
            }else{
                if(callback!=null) callback.onFailure(SigL360.getString(31010) + msg);
            }
        }catch (Throwable error){
            String tag = StoragePaths.TAG;
            if (callback != null) {
                try {
                    callback.onFailure(error.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void run() {
        // A task cancelled before it runs returns without calling the callback.
        if (cancelled) {
            return;
        }
        String msg="";
        FileOutputStream fos = null;
        InputStream in = null;
        boolean result = false;
        boolean downloaded = false;
        try {
            HttpURLConnection con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            // A timeout or any I/O error is caught below, and its message becomes the failure
            // text.
            con.setReadTimeout(30000);
            con.setConnectTimeout(20000);

            int response = con.getResponseCode();
            // A non-200 status, e.g. 404, writes no file and yields a message ending in that code.
            if (response != HttpURLConnection.HTTP_OK) {
                msg = SigL360.getString(31006) + response;
            } else {
                in = con.getInputStream();
                // FileOutputStream creates or truncates the file at path, and throws if the parent
                // directory does not exist.
                fos = new FileOutputStream(path);

                byte[] buff = new byte[2048];
                int len;
                while ((len = in.read(buff)) != -1) {
                    fos.write(buff, 0, len);
                }
                fos.close();
                downloaded = true;
            }
            con.disconnect();
        } catch (Exception ex) {
            downloaded = false;
            msg = ex.getMessage();
            ex.getLocalizedMessage();
        } finally {
            try {
                if (fos != null) fos.close();
                if (in != null) in.close();
                // the download only counts once both streams are closed
                result = downloaded;
            } catch (Throwable t) {
                t.printStackTrace();
                msg = t.getMessage();
            }
        }
        result(msg, result);
    }
}
