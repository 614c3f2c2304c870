/*
 * Runs on the main thread after parsing. A unit with at least one ad is passed to onCampaignLoaded
 * with the track entries, and then saveRequestTime receives the ad count. A null unit or an empty
 * ad list becomes onRequestFailed with the stored code and the raw response's message field.
 */
package com.mbridge.msdk.mbnative.service.net;

import com.StringDecoder;
import com.mbridge.msdk.foundation.entity.CampaignUnit;

class UnitResultRunnable implements Runnable {

    final ParseUnitRunnable parser;
    final CampaignUnit unit;

    public UnitResultRunnable(ParseUnitRunnable parser, CampaignUnit unit) {
        this.parser = parser;
        this.unit = unit;
    }

    @Override
    public void run() {
        // Success here is judged by the number of ads, while the synchronous path in
        // NativeRequestHandler judges it by the number of frames.
        if (unit != null
                && unit.getAds() != null
                && unit.getAds().size() > 0) {
            parser.handler.onCampaignLoaded(parser.list, unit);
            parser.handler.saveRequestTime(unit.getAds().size());
        } else {
            parser.handler.onRequestFailed(parser.status, parser.object.optString(StringDecoder.decode(2546)));
        }
    }
}
