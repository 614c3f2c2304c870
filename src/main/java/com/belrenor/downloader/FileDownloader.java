package com.belrenor.downloader;

import com.belrenor.error.DownloadError;
import com.belrenor.http.DownloadResponse;
import com.belrenor.http.ResponseListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a url into a file on the calling thread and tells the listener how it went. The error
 * reason is the HTTP status of a refused answer, or -1 when the transfer itself failed (a partial
 * file is then removed).
 */
public abstract class FileDownloader {

    public static void download(File file, String url, ResponseListener listener) {
        listener.onStart();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(30000);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                listener.onError(new DownloadError(status));
                return;
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    listener.onProgress(done, total);
                }
            }
            listener.onFinish(new DownloadResponse(url, file));
        } catch (Exception e) {
            file.delete();
            listener.onError(new DownloadError(-1));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
