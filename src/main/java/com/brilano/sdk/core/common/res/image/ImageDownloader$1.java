/*
 * Downloads the downloader's url on a background thread with HttpURLConnection and passes the
 * response body to downloader.writeStream. It reports the result through onSuccess or onError.
 * Redirects are followed by hand: automatic following is off, and a 301, 302 or 307 whose location
 * header passes a prefix check is loaded again by a recursive loadUrl call. Start and end times,
 * both wall-clock and elapsed-realtime, are recorded on the downloader. Each caught exception or
 * error is reported to onError with its message.
 */
package com.brilano.sdk.core.common.res.image;

import android.os.SystemClock;

import com.SigL360;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.brilano.sdk.core.common.util.Schedulers2.BackgroundTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

final class ImageDownloader$1 extends BackgroundTask {
    final ImageDownloader downloader;

    public ImageDownloader$1(ImageDownloader downloader) {
        super();
        this.downloader = downloader;
    }

    private void loadUrl(String requestUrl) {
        // The start times are reset on every call, including each redirect hop, so the recorded
        // span covers only the last hop.
        downloader.startTimeMillis = System.currentTimeMillis();
        downloader.startElapsed = SystemClock.elapsedRealtime();

        HttpURLConnection connection = null;
        try {
            URL url = new URL(requestUrl);
            // Wrapped by Firebase Performance so the request is instrumented; the cast back to
            // HttpURLConnection expects the wrapper to keep that type.
            URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection = (HttpURLConnection) urlConnection;
            // Turned off so that redirects reach the status handling below and pass the prefix
            // check before they are followed.
            connection.setInstanceFollowRedirects(false);
            Map<String, String> headers = downloader.getHeaders();
            if (headers != null && headers.size() > 0) {
                for (String headerKey : headers.keySet()) {
                    connection.addRequestProperty(headerKey, headers.get(headerKey));
                }
            }
            String notNeeded = SigL360.d(44205);
            // When isLocal is set, no request is sent and onError is called. The unused connection
            // is still closed in finally.
            if (downloader.isLocal) {
                downloader.onError(notNeeded);
            } else {
                // 60000 ms gives a 60-second limit each for connecting and for reading.
                connection.setConnectTimeout(60000);
                connection.setReadTimeout(60000);
                connection.connect();
                int responseCode = connection.getResponseCode();
                if (responseCode != 200) {
                    // Only 301, 302 and 307 are treated as redirects; any other status that is not
                    // 200, such as 303 or 308, reports an error with its code, message and URL.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        if (downloader.isLocal) {
                            downloader.onError(notNeeded);
                        } else {
                            String headerField = connection.getHeaderField(SigL360.d(1016));
                            // A redirect with no target header is reported through onError.
                            if (headerField != null) {
                                // Lowercasing is used only for the prefix test, and the header
                                // value is followed unchanged. Each hop opens its own connection,
                                // which that call's finally disconnects.
                                if (headerField.toLowerCase().startsWith(SigL360.d(4476))) {
                                    // follow the redirect manually
                                    loadUrl(headerField);
                                } else {
                                    downloader.onError(SigL360.d(44207).concat(headerField));
                                }
                            } else {
                                downloader.onError(new StringBuilder(SigL360.d(44206)).append(responseCode).append(SigL360.d(18)).append(connection.getResponseMessage()).append(SigL360.d(3576)).append(requestUrl).toString());
                            }
                        }
                    } else {
                        downloader.onError(new StringBuilder(SigL360.d(44206)).append(responseCode).append(SigL360.d(18)).append(connection.getResponseMessage()).append(SigL360.d(3576)).append(requestUrl).toString());
                    }
                } else {
                    if (downloader.isLocal) {
                        downloader.onError(notNeeded);
                    } else {
                        // getContentLength returns -1 when the server sends no length.
                        downloader.contentLength = connection.getContentLength();
                        InputStream inputStream = connection.getInputStream();
                        // Whether writeStream succeeds decides between onSuccess and onError. The
                        // end times are recorded before either callback runs.
                        boolean writeStream = downloader.writeStream(inputStream);
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        downloader.endTimeMillis = System.currentTimeMillis();
                        downloader.endElapsed = SystemClock.elapsedRealtime();
                        if (writeStream) {
                            downloader.onSuccess();
                        } else {
                            downloader.onError(SigL360.d(44208));
                        }
                    }
                }
            }
        } catch (SocketTimeoutException e) {
            downloader.onError(e.getMessage());
        } catch (ConnectTimeoutException e) {
            downloader.onError(e.getMessage());
        } catch (OutOfMemoryError e) {
            // The specific error types come before Error, and Error before Exception, so each
            // throwable is caught by the most specific handler.
            System.gc();
            downloader.onError(e.getMessage());
        } catch (StackOverflowError e) {
            System.gc();
            downloader.onError(e.getMessage());
        } catch (Error e) {
            System.gc();
            downloader.onError(e.getMessage());
        } catch (Exception e) {
            downloader.onError(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public final void run() {
        try {
            loadUrl(downloader.url);
        } catch (OutOfMemoryError | StackOverflowError th) {
            System.gc();
            downloader.onError(th.getMessage());
        } catch (Exception th) {
            downloader.onError(th.getMessage());
        }
    }
}
