/*
 * Builds the JSON bid request for an ironSource demand-only placement. The constructor copies the
 * app key and instance id from params and adds the bidding data that ironSource returns, and
 * fillAdSize adds a width and height for the requested format. Exceptions in either step are
 * swallowed, which leaves the JSON with whatever keys were put before the throw. isValid only
 * checks that bidding data was obtained.
 */
package com.brilano.sdk.mediation.adapters.ironsource;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.ironsource.mediationsdk.IronSource;
import com.brilano.sdk.core.api.ATBidRequestInfo;
import com.brilano.sdk.core.api.ATSDKUtils;

import java.util.Map;

import org.json.JSONObject;

public class IronsourceBidRequestInfo extends ATBidRequestInfo {
    JSONObject requestJson;
    String biddingData;

    public IronsourceBidRequestInfo(Context context, Map<String, Object> params) {
        super();
        requestJson = new JSONObject();

        try {
            // A missing key makes toString throw on null, and the catch absorbs it; biddingData
            // then stays null and isValid returns false.
            String appKey = params.get(StringDecoder.decode(19843)).toString();
            String instanceId = params.get(StringDecoder.decode(24199)).toString();
            biddingData = IronSource.getISDemandOnlyBiddingData(context);

            requestJson.put(StringDecoder.decode(19843), appKey);
            requestJson.put(StringDecoder.decode(2985), instanceId);
            requestJson.put(StringDecoder.decode(23187), biddingData);
        } catch (Throwable e) {

        }
    }

    public void fillAdSize(Context context, Map<String, Object> localInfo, int formatType) {
        if (requestJson == null) {
            return;
        }

        String bannerWidthKey = StringDecoder.decode(16807);
        String bannerHeightKey = StringDecoder.decode(16808);
        String splitFlag = StringDecoder.decode(43);
        try {
            switch (formatType) {
                // Formats 1 and 3 send the full screen size, with pixel values converted to dp by
                // ATSDKUtils.px2dip.
                case 1:
                case 3:
                    requestJson.put(bannerWidthKey, ATSDKUtils.px2dip(context, context.getResources().getDisplayMetrics().widthPixels));
                    requestJson.put(bannerHeightKey, ATSDKUtils.px2dip(context, context.getResources().getDisplayMetrics().heightPixels));
                    break;
                // Format 2 splits the size string from localInfo on the separator into width and
                // then height, so "320", the separator and "50" give width 320 and height 50. A
                // missing entry, fewer than two parts or a non-numeric part throws, the exception
                // is swallowed, and neither key is added; other format values add nothing.
                case 2:
                    String bannerSize = localInfo.get(StringDecoder.decode(6382)).toString();
                    if (!TextUtils.isEmpty(bannerSize) && bannerSize.contains(splitFlag)) {
                        String[] sizeArray = bannerSize.split(splitFlag);
                        int width = Integer.parseInt(sizeArray[0]);
                        int height = Integer.parseInt(sizeArray[1]);

                        requestJson.put(bannerWidthKey, width);
                        requestJson.put(bannerHeightKey, height);
                    }
                    break;
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public JSONObject toRequestJSONObject() {
        return requestJson;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(biddingData);
    }
}
