package sg.bigo.ads.bo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** a_2: sends requests over HTTP (POST of the JSON body) on their executor, or a background thread. */
public class a_2 implements sg.bigo.ads.bn.h.a {
    final sg.bigo.ads.request2.PreloadRecord a;

    public a_2(sg.bigo.ads.request2.PreloadRecord record) {
        this.a = record;
    }

    @Override
    public void a(final sg.bigo.ads.bp.c request, final sg.bigo.ads.bn.c callback) {
        Runnable send = new Runnable() {
            @Override
            public void run() {
                b(request, callback);
            }
        };
        if (request instanceof sg.bigo.ads.bp.b && ((sg.bigo.ads.bp.b) request).l_2 != null) {
            ((sg.bigo.ads.bp.b) request).l_2.execute(send);
        } else {
            new Thread(send).start();
        }
    }

    static void b(sg.bigo.ads.bp.c request, sg.bigo.ads.bn.c callback) {
        callback.a(request);
        sg.bigo.ads.bq.a_2 answer;
        HttpURLConnection connection = null;
        try {
            request.h();
            connection = (HttpURLConnection) new URL(request.j()).openConnection();
            connection.setConnectTimeout((int) request.m);
            connection.setReadTimeout((int) request.m);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            for (Map.Entry<String, String> header : request.n.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.i().getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                answer = new sg.bigo.ads.bq.a_2(code, connection.getResponseMessage());
            } else {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                }
                answer = new sg.bigo.ads.bq.a_2(code, body.toString("UTF-8"));
            }
        } catch (java.net.SocketTimeoutException e) {
            callback.a(request, new sg.bigo.ads.bn.i(701, String.valueOf(e.getMessage())));
            return;
        } catch (java.io.IOException e) {
            callback.a(request, new sg.bigo.ads.bn.i(702, String.valueOf(e.getMessage())));
            return;
        } finally {
            if (connection != null) connection.disconnect();
        }
        // A status other than 2xx fails with that status as its code.
        if (answer.a < 200 || answer.a >= 300) {
            callback.a(request, new sg.bigo.ads.bn.i(answer.a, answer.b));
        } else {
            callback.a(request, callback.a(answer));
        }
    }
}
