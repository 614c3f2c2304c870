/*
 * Wraps one media resource parsed from JSON and exposes its width, height and URL. Missing keys
 * become 0 or an empty string rather than causing an error, and the final fields keep every value
 * fixed after construction.
 */
package sg.bigo.ads.response2;

import com.StringDecoder;

import org.json.JSONObject;

import sg.bigo.ads.api.core.CoreAdInfo;

public final class AdResource implements CoreAdInfo.Resource {

    private final int width;
    private final int height;
    private final String url;
    private final String md5;

    public AdResource(JSONObject jsonObject) {
        this.width = jsonObject.optInt(StringDecoder.decode(4637));
        this.height = jsonObject.optInt(StringDecoder.decode(42));
        this.url = jsonObject.optString(StringDecoder.decode(97));
        this.md5 = jsonObject.optString(StringDecoder.decode(526));
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final String getUrl() {
        return url;
    }
}
