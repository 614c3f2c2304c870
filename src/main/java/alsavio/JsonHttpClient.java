/*
 * Sends a map of string parameters as a JSON POST body and hands the outcome to an MrecReqCallback
 * on the host activity's UI thread. postAsync starts a new thread that calls postWithRetry with
 * maxRetry 3 and a ten-second connect and read timeout. Each attempt opens a Firebase
 * Performance-instrumented connection and writes the JSON. On HTTP 200 it reads the whole body
 * into the result map; any other code or exception stores an error text under the same key and
 * tries again. The final result code and map are wrapped in an InterstitialLoader and run on the
 * UI thread.
 */
package alsavio;

import android.app.Activity;
import android.text.TextUtils;

import com.StringDecoder;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import cache.InterstitialLoader;
import cache.MrecReqCallback;

import org.json.JSONObject;

public final class JsonHttpClient {

    public JsonHttpClient() {}

    public JsonHttpClient(int ignored) {}

    public final void postAsync(String url, HashMap<String, String> params, MrecReqCallback callback) {
        // The map is passed by reference, not copied, so changes the caller makes before the
        // thread reads it can reach the request.
        final Map<String, String> paramsSnapshot = params;
        new Thread(() -> postWithRetry(
                /* maxRetry = */ 3,
                /* url = */ url,
                /* params = */ paramsSnapshot,
                /* timeoutSec = */ 10,
                /* callback = */ callback
        )).start();
    }

    // Posts the params as a JSON body, retrying until a 200 response or maxRetry extra attempts;
    // the callback gets 0 on success and -1 when every attempt failed.
    public final void postWithRetry(
            int maxRetry,
            String url,
            Map<String, String> params,
            int timeoutSeconds,
            MrecReqCallback callback
    ) {
        int attempts = 0;
        int responseCode = -1;
        int resultCode = -1;
        // One map is shared by all attempts and each attempt writes the same key, so only the last
        // attempt's body or error remains.
        HashMap ret = new HashMap<>();

        // attempts runs from 1 to maxRetry + 1, so maxRetry 3 gives at most four requests; a
        // success breaks out early.
        while (attempts <= maxRetry) {
            attempts++;

            boolean success = true;

            HttpURLConnection connection = null;
            try {
                URL requestUrl = null;
                JSONObject jsonPayload = null;
                byte[] bytes = null;
                OutputStream os = null;
                InputStream is = null;
                InputStreamReader isr = null;
                BufferedReader br = null;
                StringBuilder sb = null;
                String line = null;

                requestUrl = new URL(url);
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                        requestUrl.openConnection());
                // Seconds become milliseconds, for example 10 becomes 10000 ms for both the
                // connect and read timeouts.
                connection.setConnectTimeout(timeoutSeconds * 1000);
                connection.setReadTimeout(timeoutSeconds * 1000);
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setRequestMethod(StringDecoder.decode(272));
                connection.setRequestProperty(StringDecoder.decode(701), StringDecoder.decode(41954));

                jsonPayload = new JSONObject();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // TextUtils.isEmpty is true for null or empty, so entries with a missing key
                    // or value are left out of the JSON.
                    if (!TextUtils.isEmpty(entry.getValue()) && !TextUtils.isEmpty(entry.getKey())) {
                        jsonPayload.put(entry.getKey(), entry.getValue());
                    }
                }

                // getBytes() uses the platform default charset, which on Android is UTF-8.
                bytes = jsonPayload.toString().getBytes();
                os = connection.getOutputStream();
                os.write(bytes);
                os.flush();
                os.close();

                responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    is = connection.getInputStream();
                    isr = new InputStreamReader(is, StandardCharsets.UTF_8);
                    br = new BufferedReader(isr);

                    sb = new StringBuilder();
                    // readLine strips line endings, so a multi-line body is joined without
                    // separators.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }

                    ret.put(StringDecoder.decode(1335), sb.toString());

                    br.close();
                    is.close();
                } else {
                    // A non-200 status counts as a failed attempt and records the URL and status
                    // code as the result text.
                    String err = StringDecoder.decode(51818);
                    err = err + requestUrl + StringDecoder.decode(51819) + responseCode;
                    ret.put(StringDecoder.decode(1335), err);
                    success = false;
                }

            } catch (Exception e) {
                success = false;
                ret.put(StringDecoder.decode(1335), StringDecoder.decode(51820) + e);
            } finally {
                // The connection is disconnected after every attempt, whether it succeeded, got a
                // bad status or threw.
                if (connection != null) connection.disconnect();
            }

            // resultCode stays -1 unless some attempt succeeds, which is what the callback sees
            // after all attempts fail.
            if (success) {
                resultCode = 0;
                break;
            }
        }

        // The result is posted to the host activity's UI thread, so callback.host.activityRef must be
        // non-null here.
        if (callback != null) {
            Activity act = callback.host.activityRef;
            act.runOnUiThread(new InterstitialLoader(
                    callback,
                    resultCode,
                    ret));
        }
    }
}
