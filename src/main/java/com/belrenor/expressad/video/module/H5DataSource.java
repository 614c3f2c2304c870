package com.belrenor.expressad.video.module;

import com.StringDecoder;
import com.belrenor.campaign.CampaignParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a video view tells its page about a tap (endcard.VideoClickListener/CtaVideoClickListener
 * send it under the tap-place key): the place of the last touch on the view, in the block
 * CampaignParser.buildPositionJson writes under that key.
 */
public final class H5DataSource {
    public float touchX;
    public float touchY;

    public JSONObject buildH5JsonObject(int touchType) throws JSONException {
        return new JSONObject(CampaignParser.buildPositionJson(touchType, touchX, touchY))
                .getJSONObject(StringDecoder.decode(16875));
    }
}
