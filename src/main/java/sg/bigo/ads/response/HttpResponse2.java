/*
 * Holds a response's status code, declared length, body stream, header lookup and a Closeable, all
 * set once in the constructor. getHeader returns the first non-empty value stored for a name.
 * getContentLength parses that value for the length header.
 */
package sg.bigo.ads.response;

import android.text.TextUtils;

import com.StringDecoder;

import java.io.Closeable;
import java.io.InputStream;
import java.util.List;

import sg.bigo.ads.common.utils.HeaderSource;
import sg.bigo.ads.common.utils.StringUtils2;

public final class HttpResponse2 implements HttpResponseBase<InputStream> {
    private final Closeable closeable;
    private final int code;
    public final int length;
    public final InputStream stream;
    public final HeaderSource<List<String>> headerSource;


    public HttpResponse2(int code, int length, InputStream stream, HeaderSource<List<String>> headerSource, Closeable closeable) {
        this.code = code;
        this.length = length;
        this.stream = stream;
        this.headerSource = headerSource;
        this.closeable = closeable;
    }

    public final long getContentLength() {
        // Returns -1 when the header is absent, empty, or not a valid long.
        String length = getHeader(StringDecoder.decode(13375));
        if (StringUtils2.isNotEmpty(length)) {
            try {
                return Long.parseLong(length);
            } catch (NumberFormatException ignored) {
            }
        }
        return -1;
    }

    public final String getHeader(String name) {
        // Defaults to an empty string, so callers never receive null.
        String target = "";
        if (TextUtils.isEmpty(name)) {
            return target;
        }
        // headerSource must not be null. A null or empty list for the name yields the empty
        // string.
        List<String> values = this.headerSource.get(name);
        if (values != null && !values.isEmpty()) {
            int index = 0;
            // Skips empty entries. Example: the values "" then "42" give "42", and a list of only
            // empty values gives "".
            while (true) {
                if (index >= values.size()) {
                    break;
                } else {
                    String value = values.get(index);
                    if (!TextUtils.isEmpty(value)) {
                        target = value;
                        break;
                    } else {
                        ++index;
                    }
                }
            }
        }
        return target;
    }
}
