/*
 * Describes one resource load. Type, state and URL are copied from a LoadResult once, at
 * construction, and cannot change afterwards, while the start and load times are set later.
 * fillJson writes all five values into a report JSON.
 */
package com.bytedance.sdk.openadsdk.report.video;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bykv.vk.openvk.component.video.core.model.LoadResult;

import org.json.JSONObject;

public class ResourceEvent extends ReportEvent2 {
    private final int resourceState;
    private long resourceStartTime;
    private final int resourceType;
    private final String resourceUrl;
    private long resourceLoadTime;

    /**
     * loadResult must not be null, because its getters are called without a check; the three
     * values are read only here, so later changes to the LoadResult are not seen.
     */
    public ResourceEvent(LoadResult loadResult) {
        this.resourceType = loadResult.getType();
        this.resourceState = loadResult.getState();
        this.resourceUrl = loadResult.getUrl();
    }

    public void setResourceLoadTime(long resourceLoadTime) {
        this.resourceLoadTime = resourceLoadTime;
    }

    public void setResourceStartTime(long resourceStartTime) {
        this.resourceStartTime = resourceStartTime;
    }

    @Override
    public void fillJson(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            json.put(StringDecoder.decode(27415), this.resourceStartTime);
            json.put(StringDecoder.decode(5999), this.resourceLoadTime);
            json.put(StringDecoder.decode(1281), this.resourceType);
            json.put(StringDecoder.decode(27420), this.resourceState);
            json.put(StringDecoder.decode(256), this.resourceUrl);
        } catch (Throwable e) {
            LogUtils2.logError(StringDecoder.decode(27421), e.getMessage());
        }
    }
}
