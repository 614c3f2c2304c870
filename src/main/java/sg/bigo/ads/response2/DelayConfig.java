/*
 * Reads four delay settings from the top-level ad JSON that AdItem2 passes in directly. Every
 * missing key falls back to 0, and the values stay fixed after construction.
 */
package sg.bigo.ads.response2;

import com.StringDecoder;

import org.json.JSONObject;

import sg.bigo.ads.api.core.CoreAdInfo;

/**
 * AdItem2 always creates an instance, so its getters can be called without a null check, but a 0
 * result may mean the key was absent.
 */
public final class DelayConfig implements CoreAdInfo.DelayOptions {

    private final int intervalSec;
    private final long expireTime;
    private final int maxCount;
    private final long timeout;

    public DelayConfig(JSONObject json) {
        intervalSec = json.optInt(StringDecoder.decode(94323), 0);
        expireTime = json.optLong(StringDecoder.decode(94324), 0L);
        maxCount = json.optInt(StringDecoder.decode(94325), 0);
        timeout = json.optLong(StringDecoder.decode(94326), 0L);
    }

    @Override
    public final int getIntervalSec() {
        return intervalSec;
    }

    @Override
    public final long getExpireTime() {
        return expireTime;
    }

    @Override
    public final int getMaxCount() {
        return maxCount;
    }

    @Override
    public final long getTimeout() {
        return timeout;
    }
}
