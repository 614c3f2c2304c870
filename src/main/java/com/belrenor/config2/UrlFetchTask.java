/*
 * Fetches a URL and reports the outcome to an HttpLoader. runTask first signals start to the
 * loader's LoadListener with code 9999 and then calls fetch. fetch opens an instrumented
 * HttpURLConnection, adds the loader's request headers and reads the body on a 200 response. It
 * follows redirects 301, 302 and 307 by calling itself, with a counter on the loader setting the
 * limit. Any other status, and each caught exception or error except Apache's
 * ConnectTimeoutException, becomes a notifyErrorDetail call; that timeout goes to reportTimeout.
 */
package com.belrenor.config2;

import com.StringDecoder;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.belrenor.deviceinfo.LoadListener;
import com.belrenor.device2.WebViewHelper;
import com.belrenor.core.SdkCore;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.thread.NamedTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Set;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;

public final class UrlFetchTask extends NamedTask {
    /**
     * The loader whose headers, redirect counter and callbacks are used; recursive redirect calls
     * share this same instance.
     */
    public final HttpLoader listener;
    /**
     * The starting URL passed to fetch by runTask; redirect targets never replace it.
     */
    public final String url;

    public UrlFetchTask(HttpLoader loader, String url) {
        this.listener = loader;
        this.url = url;
    }

    /**
     * Failures raised inside the try block are reported to the loader as codes and texts rather
     * than thrown to the caller.
     */
    public final void fetch(String url) {
        String decode = StringDecoder.decode(32320);
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            String label = this.listener.label;
            httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            // Automatic redirects are off so that the counter limit and the Location prefix check
            // below decide which redirects are followed.
            httpURLConnection.setInstanceFollowRedirects(false);
            // The loader's headers are added on every call, so each redirect hop carries them
            // again.
            HashMap buildRequestParams = HttpLoader.buildRequestParams();
            if (buildRequestParams.size() > 0) {
                for (String header : (Set<String>) buildRequestParams.keySet()) {
                    httpURLConnection.addRequestProperty(header, (String) buildRequestParams.get(header));
                }
            }
            // When SdkCore reports the decoded key as blocked, an extra request property is set to
            // the value from WebViewHelper.getUserAgentOrDefault().
            if (SdkCore.getInstance().isBlocked(StringDecoder.decode(6211))) {
                httpURLConnection.addRequestProperty(StringDecoder.decode(705), WebViewHelper.getUserAgentOrDefault());
            }
            // Both limits are 60000 ms, so a silent server can hold the task about a minute to
            // connect and up to another minute per stalled read.
            httpURLConnection.setConnectTimeout(60000);
            httpURLConnection.setReadTimeout(60000);
            httpURLConnection.connect();
            int responseCode = httpURLConnection.getResponseCode();
            // Only exactly 200 counts as success; another 2xx such as 204 falls into the error
            // branch below.
            if (responseCode == 200) {
                inputStream = HttpLoader.openStream(httpURLConnection);
                inputStreamReader = new InputStreamReader(inputStream);
                bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder stringBuilder = new StringBuilder();
                // Lines are appended without separators, so a body "a\nb\n" becomes "ab" before
                // trimming.
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuilder.append(readLine);
                }
                String trim = stringBuilder.toString().trim();
                // The trimmed body goes to notifyError; this is the only path that delivers
                // response content.
                this.listener.notifyError(trim);
            } else {
                String decode2 = StringDecoder.decode(16974);
                String decode3 = StringDecoder.decode(58794);
                // 303 and 308 are not in this set and are reported like any other status.
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    HttpLoader httpLoader = this.listener;
                    int i = httpLoader.counter;
                    // The counter lives on the loader and is not reset here, so it counts hops
                    // across recursive calls; starting from 0, five redirects are followed and the
                    // sixth is reported.
                    if (i >= 5) {
                        httpLoader.notifyErrorDetail(decode3 + responseCode, LocaleResolver.resolveCode(decode2, StringDecoder.decode(58795) + httpURLConnection.getResponseMessage()));
                        return;
                    }
                    httpLoader.counter = i + 1;
                    String headerField = httpURLConnection.getHeaderField(StringDecoder.decode(1016));
                    // When the Location header is absent or lacks the expected prefix, the
                    // redirect is reported as an error.
                    if (headerField != null && headerField.toLowerCase().startsWith(StringDecoder.decode(4476))) {
                        // The inner call opens its own connection; this call's finally closes its
                        // connection only after the whole chain returns.
                        fetch(headerField);
                    } else {
                        httpLoader.notifyErrorDetail(decode3 + responseCode, LocaleResolver.resolveCode(decode2, responseCode + StringDecoder.decode(823) + httpURLConnection.getResponseMessage()));
                    }
                    return;
                }
                this.listener.notifyErrorDetail(decode3 + responseCode, LocaleResolver.resolveCode(decode2, responseCode + StringDecoder.decode(823) + httpURLConnection.getResponseMessage()));
            }
        } catch (UnknownHostException e) {
            this.listener.notifyErrorDetail(StringDecoder.decode(58800), LocaleResolver.resolveCode(decode, "" + e));
        } catch (ConnectException e) {
            // ConnectException is a subclass of SocketException, so it has to be caught first to
            // get its own code.
            this.listener.notifyErrorDetail(StringDecoder.decode(58799), LocaleResolver.resolveCode(decode, "" + e));
        } catch (SSLException e) {
            this.listener.notifyErrorDetail(StringDecoder.decode(58798), LocaleResolver.resolveCode(decode, "" + e));
        } catch (SocketException e) {
            this.listener.notifyErrorDetail(StringDecoder.decode(58797), LocaleResolver.resolveCode(decode, "" + e));
        } catch (SocketTimeoutException e) {
            this.listener.notifyErrorDetail(StringDecoder.decode(58796), LocaleResolver.resolveCode(decode, "" + e));
        } catch (ConnectTimeoutException e) {
            // This timeout is passed as the exception itself to reportTimeout instead of a coded
            // error.
            this.listener.reportTimeout(e);
        } catch (OutOfMemoryError e) {
            // The collector is asked to run before the error text is built, since building strings
            // needs memory.
            System.gc();
            String errorText = "" + e;
            this.listener.notifyErrorDetail(errorText, LocaleResolver.resolveCode(decode, errorText));
        } catch (StackOverflowError e) {
            System.gc();
            String errorText = "" + e;
            this.listener.notifyErrorDetail(errorText, LocaleResolver.resolveCode(decode, errorText));
        } catch (Error e) {
            String label = this.listener.label;
            e.toString();
            System.gc();
            String errorText = "" + e;
            this.listener.notifyErrorDetail(errorText, LocaleResolver.resolveCode(decode, errorText));
        } catch (Exception e) {
            String label = this.listener.label;
            e.toString();
            String errorText = "" + e;
            this.listener.notifyErrorDetail(errorText, LocaleResolver.resolveCode(decode, errorText));
        } finally {
            // Close quietly; failures while releasing resources are ignored
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable e2) {
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (Throwable e3) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable e4) {
                }
            }
            // The finally block also runs on the early returns in the redirect branch, so the
            // connection is released on every path.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * Calls onStart(9999) on the loader's LoadListener, when present, before fetching. Its catch
     * clauses handle failures that escape fetch, such as a throwing onStart or a callback throwing
     * inside fetch's handlers, and report them through onFailure with the same 9999 code.
     */
    @Override
    public final void runTask() {
        String decode = StringDecoder.decode(32320);
        try {
            LoadListener loadListener = this.listener.listener;
            if (loadListener != null) {
                loadListener.onStart(9999);
            }
            fetch(this.url);
        } catch (OutOfMemoryError e) {
            System.gc();
            String errorText = "" + e;
            LoadListener loadListener2 = this.listener.listener;
            if (loadListener2 != null) {
                loadListener2.onFailure(9999, errorText, LocaleResolver.resolveCode(decode, errorText));
            }
        } catch (StackOverflowError e2) {
            System.gc();
            String errorText = "" + e2;
            LoadListener loadListener3 = this.listener.listener;
            if (loadListener3 != null) {
                loadListener3.onFailure(9999, errorText, LocaleResolver.resolveCode(decode, errorText));
            }
        } catch (Exception e4) {
            String errorText = "" + e4;
            LoadListener loadListener322 = this.listener.listener;
            if (loadListener322 != null) {
                loadListener322.onFailure(9999, errorText, LocaleResolver.resolveCode(decode, errorText));
            }
        }
    }
}
