/*
 * Downloads one PreloadRecord's URL on a worker thread and reports the result back to the record.
 * runTask calls fetchUrl, which opens an instrumented HttpURLConnection with redirects turned off,
 * stores a 200 body through saveStream and then calls onLoaded or onError. Redirect codes with an
 * accepted Location start a recursive fetchUrl on the new URL; other codes and any thrown
 * exception or error are turned into an onError message. PreloadRecord.update is called on the
 * record before connecting and again on most outcomes.
 */
package com.belrenor.imageloader;

import android.os.SystemClock;

import com.SigL360;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.belrenor.thread.NamedTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.apache.http.conn.ConnectTimeoutException;

public final class UrlFetchTask extends NamedTask {
    public final PreloadRecord request;

    public UrlFetchTask(PreloadRecord preloadRecord) {
        this.request = preloadRecord;
    }

    /**
     * Takes the URL to fetch, the record's URL at first and a redirect target on each recursive
     * call.
     */
    public final void fetchUrl(String str) {
        String str2 = SigL360.getString(44207);
        String str3 = SigL360.getString(44206);
        System.currentTimeMillis();
        this.request.getClass();
        SystemClock.elapsedRealtime();
        this.request.getClass();
        HttpURLConnection httpURLConnection = null;
        try {
            PreloadRecord.update(this.request);
            // FirebasePerfUrlConnection.instrument wraps the connection for Firebase Performance
            // Monitoring; a URL whose connection is not an HttpURLConnection fails the cast, and
            // the ClassCastException is reported through the Exception handler.
            httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(str).openConnection());
            // Redirects are handled below instead of by HttpURLConnection.
            httpURLConnection.setInstanceFollowRedirects(false);
            this.request.getClass();
            this.request.getClass();
            this.request.getClass();
            // Connect and read timeouts are each 60000 ms, 60 seconds; expiry raises
            // SocketTimeoutException, handled below.
            httpURLConnection.setConnectTimeout(60000);
            this.request.getClass();
            httpURLConnection.setReadTimeout(60000);
            httpURLConnection.connect();
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == 200) {
                this.request.getClass();
                // getContentLength returns -1 when the server sends no length.
                this.request.contentLength = httpURLConnection.getContentLength();
                InputStream inputStream = httpURLConnection.getInputStream();
                boolean saved = this.request.saveStream(inputStream);
                if (inputStream != null) {
                    // The stream is closed once saveStream returns, whatever its result; if
                    // saveStream throws, this is skipped and only the disconnect in finally runs.
                    inputStream.close();
                }
                System.currentTimeMillis();
                this.request.getClass();
                SystemClock.elapsedRealtime();
                this.request.getClass();
                if (saved) {
                    PreloadRecord.update(this.request);
                    PreloadRecord preloadRecord = this.request;
                    String url = preloadRecord.url;
                    preloadRecord.onLoaded();
                } else {
                    PreloadRecord.update(this.request);
                    PreloadRecord preloadRecord = this.request;
                    String url = preloadRecord.url;
                    preloadRecord.onError(SigL360.getString(44208));
                }
            } else {
                PreloadRecord.update(this.request);
                // Only 301, 302 and 307 count as redirects; any other non-200 code, 404 for
                // example, goes to the error message below.
                if (responseCode == 301 || responseCode == 302 || responseCode == 307) {
                    this.request.getClass();
                    str = httpURLConnection.getHeaderField(SigL360.getString(1016));
                    if (str != null) {
                        // The Location value is lowercased before the prefix test, so the match
                        // ignores case; this connection stays open through the recursive call and
                        // is disconnected in finally once it returns.
                        if (str.toLowerCase().startsWith(SigL360.getString(4476))) {
                            fetchUrl(str);
                        } else {
                            this.request.onError(str2.concat(str));
                        }
                    } else {
                        // Message is the fixed prefix, the response code, a separator and the
                        // server's response message.
                        this.request.onError(new StringBuilder(str3).append(responseCode).append(SigL360.getString(18)).append(httpURLConnection.getResponseMessage()).toString());
                    }
                } else {
                    // Same as the message above, with the requested URL appended after a second
                    // separator.
                    this.request.onError(new StringBuilder(str3).append(responseCode).append(SigL360.getString(18)).append(httpURLConnection.getResponseMessage()).append(SigL360.getString(3576)).append(str).toString());
                }
            }
        } catch (SocketTimeoutException e) {
            this.request.onError(e.getMessage());
            PreloadRecord.update(this.request);
            e.toString();
        } catch (ConnectTimeoutException e2) {
            this.request.onError(e2.getMessage());
        } catch (OutOfMemoryError e3) {
            // Errors are caught in order from most specific to Error itself; each asks for garbage
            // collection before reporting the message.
            System.gc();
            PreloadRecord.update(this.request);
            e3.getMessage();
            this.request.onError(e3.getMessage());
        } catch (StackOverflowError e4) {
            System.gc();
            PreloadRecord.update(this.request);
            e4.getMessage();
            this.request.onError(e4.getMessage());
        } catch (Error e5) {
            System.gc();
            PreloadRecord.update(this.request);
            e5.getMessage();
            this.request.onError(e5.getMessage());
        } catch (Exception e6) {
            PreloadRecord.update(this.request);
            e6.getMessage();
            this.request.onError(e6.getMessage());
        } finally {
            // Runs on every path, the redirect path included, releasing this connection after any
            // recursive fetch returns.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    @Override
    public final void runTask() {
        try {
            fetchUrl(this.request.url);
        } catch (OutOfMemoryError | StackOverflowError th) {
            System.gc();
            this.request.onError(th.getMessage());
        } catch (Exception th2) {
            PreloadRecord preloadRecord = this.request;
            String str = this.request.label;
            th2.getMessage();
            preloadRecord.onError(th2.getMessage());
        }
    }
}
