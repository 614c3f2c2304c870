/*
 * Parses a JSON response body into a code, a message and a data string, and collects every other
 * top-level key into extras. Parsing happens in the constructor. A body that is not valid JSON
 * leaves code at 1005, data empty, a fixed message, and extras null. isSuccess and isTokenExpired
 * only compare the code with 1 and -14.
 */
package sg.bigo.ads.response3;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.common.utils.TimeUtils2;

public final class ParsedResponse {

    public int code;

    public String message;

    public Map<String, Object> extras;

    public String data;

    public ParsedResponse(String body) {
        parse(body);
    }

    private void parse(String body) {
        String messageKey = StringDecoder.decode(2546);
        String codeKey = StringDecoder.decode(395);
        String dataKey = StringDecoder.decode(184);
        try {
            final JSONObject json = new JSONObject(body);
            data = json.optString(dataKey);
            code = json.optInt(codeKey);
            message = json.optString(messageKey);
            // The time field is read as an int, widened to long and passed to TimeUtils2.syncTime;
            // a missing key passes 0.
            long time = json.optInt(StringDecoder.decode(2735), 0);
            TimeUtils2.syncTime(time);
            extras = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                // Only the data, code and message keys are excluded, so the time key and any
                // unknown keys end up in extras.
                if (!TextUtils.equals(dataKey, next) && !TextUtils.equals(codeKey, next) && !TextUtils.equals(messageKey, next)) {
                    extras.put(next, json.opt(next));
                }
            }
        } catch (JSONException e) {
            data = "";
            code = 1005;
            message = StringDecoder.decode(63174);
        }
    }

    public final boolean isSuccess() {
        return code == 1;
    }

    public final boolean isTokenExpired() {
        return code == -14;
    }
}
