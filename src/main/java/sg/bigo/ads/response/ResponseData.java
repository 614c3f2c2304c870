package sg.bigo.ads.response;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** A response read whole into its text body, written from its callers in the part. */
public class ResponseData implements HttpResponseBase<String> {
    private final String body;

    public ResponseData(HttpResponse2 response) {
        String text = "";
        try (InputStream in = response.stream; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buf = new byte[4096];
            for (int n; in != null && (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            text = out.toString("UTF-8");
        } catch (Exception ignored) {
        }
        this.body = text;
    }

    public String getBody() {
        return body;
    }
}
