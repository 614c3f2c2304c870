/*
 * Holds identifying fields for a business record, with a key builder and a JSON helper;
 * TYPE_BIDDING and TYPE_WATERFALL are the two business type values defined here.
 */
package com.brilano.sdk.core.common.config2;

import com.SigL360;

import org.json.JSONObject;

public final class BusinessMeta {

    public static final int TYPE_BIDDING = 1000;
    public static final int TYPE_WATERFALL = 1001;

    public static final String BUSINESS_TYPE_KEY = "business_type";

    public String appId;
    public String userId;
    public String channel;
    public int businessType;
    public long timestamp;
    public String placement;
    public String sceneId;

    /**
     * Null fields show up as the text null, because string concatenation converts them.
     */
    private String buildKey() {
        return this.userId + SigL360.d(102405) + this.channel + SigL360.d(102406) + this.businessType + SigL360.d(102407) + this.sceneId;
    }

    /**
     * A failing put leaves the object empty, so {} is returned.
     */
    private static String typeToJson(int businessType) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(SigL360.d(24181), businessType);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
