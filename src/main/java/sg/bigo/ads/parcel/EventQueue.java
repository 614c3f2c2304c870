package sg.bigo.ads.parcel;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** EventQueue, written from its callers in the part: posts a batch of queued events (as JSON) to the event report address. */
public class EventQueue {
    /** The event report address, on the ad server's host (the setting sg.bigo.ads.host). */
    public static final String REPORT_URL = sg.bigo.ads.bp.b.HOST + "/Event/Report";

    public void send(java.util.HashMap<java.lang.String,java.lang.Object> p0, sg.bigo.ads.report2.ReportCallback p1) {}

    // Called on the uploader's worker thread; the answer's status decides whether the records are deleted or retried.
    public void upload(java.util.HashMap p0, sg.bigo.ads.cache2.CacheWorker.Callback p1) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(REPORT_URL).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new JSONObject(p0).toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code == HttpURLConnection.HTTP_OK) p1.onSuccess(); else p1.onFailure();
        } catch (IOException e) {
            if (connection != null) connection.disconnect();
            p1.onFailure();
        }
    }
}
