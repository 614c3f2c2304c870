/*
 * Reads ad metadata from the HTTP response headers of a network connection and copies it onto the
 * parser's response and onto a new ImpressionData. ResponseParser.parseResponse calls populate
 * first and getResponseBody after it. populate sets the parser's adUnitId, which the parser then
 * uses to look up the ad unit config. Each header goes through getValue, which also logs it. Most
 * missing or malformed values fall back to a default instead of failing; the integer headers noted
 * below are the exception.
 */
package com.fyber.inneractive.sdk.response;

import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.enums.CreativeType;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.ignite.TapMode;
import com.fyber.inneractive.sdk.network.MetadataKey;
import com.fyber.inneractive.sdk.network.NetworkConnection;
import com.fyber.inneractive.sdk.util.DeviceUtils2;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.IoUtils;

import java.util.Locale;
import java.util.Map;

public final class AdMetadataReader implements ResponseHandler {
    /**
     * Source of both the headers read in populate and the body returned by getResponseBody.
     */
    public final NetworkConnection connection;

    public AdMetadataReader(NetworkConnection networkConnection) {
        this.connection = networkConnection;
    }

    @Override // com.fyber.inneractive.sdk.response.ResponseHandler
    public final String getResponseBody() {
        return this.connection.getBody().toString();
    }

    /**
     * Looks the header up under its name lowercased with the US locale, so the map from getHeaders
     * must use lowercase keys; a header absent from the map yields null, which populate treats
     * like an empty value.
     */
    public final String getValue(Map map, MetadataKey metadataKey) {
        String lowerCase = metadataKey.getHeaderName().toLowerCase(Locale.US);
        String value = (String) map.get(lowerCase);
        Object[] args = new Object[3];
        args[0] = IAlog.objectId(this);
        args[1] = lowerCase;
        args[2] = value;
        IAlog.verbose(StringDecoder.decode(28623), args);
        IAlog.info(StringDecoder.decode(28625), StringDecoder.decode(28624), lowerCase, value);
        return value;
    }

    /**
     * Reads every known header in one pass and then applies them; headers whose value is discarded
     * (error code, publisher id, ad unit type) are still read, so they still show up in the log.
     */
    @Override // com.fyber.inneractive.sdk.response.ResponseHandler
    public final void populate(ResponseParser responseParser) {
        // Both the response and the global request state are marked as not coming from cache,
        // since this data comes straight from the connection.
        responseParser.response.fromCache = false;
        IAConfigManager.instance.requestState.fromCache = false;
        ImpressionData impressionData = new ImpressionData();
        Map map = this.connection.getHeaders();
        String returnedAdType = getValue(map, MetadataKey.RETURNED_AD_TYPE);
        getValue(map, MetadataKey.ERROR_CODE);
        String sessionId = getValue(map, MetadataKey.SESSION_ID);
        String contentId = getValue(map, MetadataKey.CONTENT_ID);
        getValue(map, MetadataKey.PUBLISHER_ID);
        String width = getValue(map, MetadataKey.WIDTH);
        String height = getValue(map, MetadataKey.HEIGHT);
        String impressionUrl = getValue(map, MetadataKey.SDK_IMPRESSION_URL);
        String clickUrl = getValue(map, MetadataKey.SDK_CLICK_URL);
        String adTimeout = getValue(map, MetadataKey.AD_TIMEOUT);
        String completionUrl = getValue(map, MetadataKey.AD_COMPLETION_URL);
        responseParser.adUnitId = getValue(map, MetadataKey.AD_UNIT_ID);
        getValue(map, MetadataKey.AD_UNIT_TYPE);
        String unitDisplayType = getValue(map, MetadataKey.AD_UNIT_DISPLAY_TYPE);
        String adNetwork = getValue(map, MetadataKey.AD_NETWORK);
        String adNetworkId = getValue(map, MetadataKey.AD_NETWORK_ID);
        String creativeId = getValue(map, MetadataKey.CREATIVE_ID);
        String adDomain = getValue(map, MetadataKey.AD_DOMAIN);
        String appBundle = getValue(map, MetadataKey.APP_BUNDLE);
        String campaignId = getValue(map, MetadataKey.CAMPAIGN_ID);
        String cpmValue = getValue(map, MetadataKey.CPM_VALUE);
        String cpmCurrency = getValue(map, MetadataKey.CPM_CURRENCY);
        impressionData.setCpmValue(cpmValue);
        impressionData.setCurrency(cpmCurrency);
        String mrcPercent = getValue(map, MetadataKey.BANNER_MRC_PERCENT);
        String mrcDuration = getValue(map, MetadataKey.BANNER_MRC_DURATION);
        String mrcImpressionUrl = getValue(map, MetadataKey.BANNER_MRC_IMPRESSION_URL);
        String skipMode = getValue(map, MetadataKey.INTERSTITIAL_SKIP_MODE);
        String igniteInstallUrl = getValue(map, MetadataKey.IGNITE_INSTALL_URL);
        String igniteMode = getValue(map, MetadataKey.IGNITE_MODE);
        String appBundleLauncher = getValue(map, MetadataKey.APP_BUNDLE_LAUNCHER);
        String showEndcard = getValue(map, MetadataKey.BRAND_BIDDER_SHOW_ENDCARD);
        String ctaText = getValue(map, MetadataKey.BRAND_BIDDER_CTA_TEXT);
        String mraidVideoSignal = getValue(map, MetadataKey.MRAID_VIDEO_SIGNAL);
        String creativeType = getValue(map, MetadataKey.CREATIVE_TYPE);
        // Only parsers that report the DV flow keep the raw header map on the response;
        // PlainResponseParser and VastResponseParser both return true for it.
        if (responseParser.isDvFlow()) {
            responseParser.response.headers = map;
        }
        responseParser.response.setAdTimeout(adTimeout);
        impressionData.setImpressionId(sessionId);
        impressionData.setDemandSource(adNetwork);
        AdResponse2 adResponse2 = responseParser.response;
        adResponse2.contentId = contentId;
        adResponse2.appBundle = appBundle;
        // A network id that is not a valid long still reaches setDemandId, as null: "123" sets
        // 123, while "12a" sets null.
        if (!TextUtils.isEmpty(adNetworkId)) {
            Long demandId;
            try {
                demandId = Long.valueOf(adNetworkId);
            } catch (NumberFormatException ignored) {
                demandId = null;
            }
            impressionData.setDemandId(demandId);
        }
        // Unlike the network id, these three integers have no guard: a value such as "300px" makes
        // Integer.valueOf throw NumberFormatException out of populate, leaving the later fields
        // unset.
        if (!TextUtils.isEmpty(returnedAdType)) {
            adResponse2.returnedAdType = Integer.valueOf(returnedAdType);
        }
        if (!TextUtils.isEmpty(width)) {
            adResponse2.width = Integer.valueOf(width);
        }
        if (!TextUtils.isEmpty(height)) {
            adResponse2.height = Integer.valueOf(height);
        }
        adResponse2.impressionUrl = impressionUrl;
        adResponse2.clickUrl = clickUrl;
        adResponse2.completionUrl = completionUrl;
        adResponse2.adUnitId = responseParser.adUnitId;
        // When UnitDisplayType.fromValue rejects the header with IllegalArgumentException, the
        // unit is treated as INTERSTITIAL.
        try {
            adResponse2.unitDisplayType = UnitDisplayType.fromValue(unitDisplayType);
        } catch (IllegalArgumentException ignored) {
            adResponse2.unitDisplayType = UnitDisplayType.INTERSTITIAL;
        }
        if (!TextUtils.isEmpty(creativeId)) {
            impressionData.setCreativeId(creativeId);
        }
        if (!TextUtils.isEmpty(adDomain)) {
            impressionData.setAdvertiserDomain(adDomain);
        }
        if (!TextUtils.isEmpty(campaignId)) {
            impressionData.setCampaignId(campaignId);
        }
        // The country comes from the device, not from the response headers.
        impressionData.setCountry(DeviceUtils2.getCountryCode());
        adResponse2.impressionData = impressionData;
        // 0 is the fallback handed to IoUtils.toInt for the MRC percent, while the skip mode below
        // is given -1.
        adResponse2.mrcPercent = IoUtils.toInt(mrcPercent, 0);
        float duration;
        // -1.0 marks an unknown MRC duration, whether the header is missing or does not parse:
        // "1.5" gives 1.5f, "abc" gives -1.0f.
        if (!TextUtils.isEmpty(mrcDuration)) {
            try {
                duration = Float.parseFloat(mrcDuration);
            } catch (NumberFormatException ignored) {
                duration = -1.0f;
            }
        } else {
            duration = -1.0f;
        }
        adResponse2.mrcDuration = duration;
        adResponse2.mrcImpressionUrl = mrcImpressionUrl;
        adResponse2.skipMode = IoUtils.toInt(skipMode, -1);
        // The Ignite, launcher, end card and call-to-action fields are only written when their
        // header has a value, so an absent header leaves whatever the response already holds.
        if (!TextUtils.isEmpty(igniteInstallUrl)) {
            adResponse2.igniteInstallUrl = igniteInstallUrl;
        }
        if (!TextUtils.isEmpty(igniteMode)) {
            // An ignite mode for which TapMode.fromValue returns null becomes TapMode.NONE.
            TapMode tapMode = TapMode.fromValue(igniteMode);
            if (tapMode == null) {
                tapMode = TapMode.NONE;
            }
            adResponse2.igniteMode = tapMode;
        }
        if (!TextUtils.isEmpty(appBundleLauncher)) {
            adResponse2.appBundleLauncher = appBundleLauncher;
        }
        if (!TextUtils.isEmpty(showEndcard)) {
            adResponse2.showEndcard = showEndcard;
        }
        if (!TextUtils.isEmpty(ctaText)) {
            adResponse2.ctaText = ctaText;
        }
        // MRAID video is on when the signal equals the decoded constant or when
        // Boolean.parseBoolean accepts it, which means "true" in any letter case; a null signal
        // gives false.
        adResponse2.mraidVideo = StringDecoder.decode(21).equals(mraidVideoSignal) || Boolean.parseBoolean(mraidVideoSignal);
        adResponse2.creativeType = CreativeType.fromValue(creativeType);
    }
}
