package com.belrenor.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/**
 * A 200 answer: it owns the open connection and its (possibly unzipped) stream until the body is
 * read, then closes both.
 */
public final class HttpResponse extends ResponseBody {
    public final HttpURLConnection connection;
    public final InputStream stream;
    private String text;

    public HttpResponse(HttpURLConnection connection, InputStream stream) {
        this.connection = connection;
        this.stream = stream;
    }

    @Override
    public final synchronized String toText(boolean keepLineBreaks) {
        if (text == null) {
            StringBuilder sb = new StringBuilder();
            try {
                if (stream != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line).append('\n');
                    }
                    reader.close();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            } finally {
                connection.disconnect();
            }
            text = sb.toString();
        }
        return keepLineBreaks ? text : text.replace("\n", "");
    }
}
