/*
 * Builds a JSON string of size, duration and source details for a request. Values from the ad info
 * are used where positive, with defaults from the request params otherwise.
 */
package sg.bigo.ads.request3;

import com.StringDecoder;

import org.json.JSONObject;

import sg.bigo.ads.api.AdInfo2;
import sg.bigo.ads.parcel.RequestParams;

public final class ReportJsonBuilder {

    public static String buildJson(AdInfo2 adInfo, RequestParams adConfig) {
        int adWidth = 0;
        int adHeight = 0;
        long duration = 0;
        // A null adInfo leaves width, height and duration at 0, so all three take their defaults.
        if (adInfo != null) {
            adWidth = adInfo.width;
            adHeight = adInfo.height;
            duration = adInfo.duration;
        }
        // Any non-positive value is replaced, so a width of 0 or -1 becomes the default width.
        if (adWidth <= 0) {
            adWidth = adConfig.getDefaultWidth();
        }
        if (adHeight <= 0) {
            adHeight = adConfig.getDefaultHeight();
        }
        if (duration <= 0) {
            duration = adConfig.getDefaultDuration();
        }
        String json = null;
        // putOpt skips null values. Any exception leaves json null, which callers treat as empty.
        try {
            JSONObject obj = new JSONObject();
            obj.putOpt(StringDecoder.decode(52575), adWidth);
            obj.putOpt(StringDecoder.decode(52576), adHeight);
            obj.putOpt(StringDecoder.decode(52577), adConfig.getSourceName());
            obj.putOpt(StringDecoder.decode(52578), duration);
            obj.putOpt(StringDecoder.decode(52579), adConfig.getDspName());
            obj.putOpt(StringDecoder.decode(52580), adConfig.getNetworkId());
            json = obj.toString();
        } catch (Exception e) {
            // ignored
        }
        return json;
    }
}
