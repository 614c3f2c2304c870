/*
 * Turns a response JSON into an AdConfig for one placement. It reads the first element of an array
 * found either under a wrapper object or, without one, directly in the given JSON. Fields are
 * copied with optString and optInt, so missing keys give empty strings, 0 or the stated defaults.
 * Two nested JSON strings are parsed in their own try blocks, so bad content there leaves only
 * those fields unset. Any other failure makes the whole parse return null. The type argument sets
 * the bid mode and, for one value, turns on a resource check.
 */
package com.brilano.sdk.core.common.cache;

import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.common.config2.AdConfig;
import com.brilano.sdk.core.common.config2.Callback;
import com.brilano.sdk.core.common.config2.SdkConfig2;
import com.brilano.sdk.core.common.control.SdkConstants;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.ResourceUtils;

import org.json.JSONObject;

public final class PlacementParser {
    /**
     * Delegates unchanged.
     */
    private static AdConfig parseAdConfigEntry(String placementId, JSONObject json, int type) {
        return parseAdConfig(placementId, json, type);
    }

    private static AdConfig parseAdConfig(String placementId, JSONObject json, int type) {
        try {
            // optJSONObject gives null when the key is absent or not an object; the JSON itself
            // then serves as root only if it already holds the array key.
            JSONObject root = json.optJSONObject(SdkConstants.RequestKeys.wrapperKey);
            if (root == null) {
                if (!json.has(SigL360.d(5112))) {
                    return null;
                }
                root = json;
            }
            // Only element 0 is read and later elements are ignored. A missing or empty array
            // leaves item null, so the next line throws into the outer catch.
            JSONObject item = root.optJSONArray(SigL360.d(5112)).optJSONObject(0);
            AdConfig config = new AdConfig();
            // Raw strings are kept alongside the parsed fields; DailyCache stores getRawRoot as an
            // entry name and feeds it to EventStats.
            config.setRawItem(item.toString());
            config.setRawRoot(root.toString());
            // Read here, but used only once the format is set further down.
            String formatKey = SigL360.d(32046);
            config.setPlacementId(placementId);
            String networkNameKey = SigL360.d(44306);
            config.setNetworkName(item.optString(networkNameKey));
            String appIdKey = SigL360.d(50583);
            config.setAppId(item.optString(appIdKey));
            String adUnitIdKey = SigL360.d(44528);
            config.setAdUnitId(item.optString(adUnitIdKey));
            String trackingUrlKey = SigL360.d(4631);
            config.setTrackingUrl(item.optString(trackingUrlKey));
            String deeplinkKey = SigL360.d(33017);
            config.setDeeplink(item.optString(deeplinkKey));
            String networkIdKey = SigL360.d(4440);
            config.setNetworkId(item.optInt(networkIdKey));
            String clickUrlKey = SigL360.d(50584);
            config.setClickUrl(item.optString(clickUrlKey));
            String impressionUrlKey = SigL360.d(50585);
            config.setImpressionUrl(item.optString(impressionUrlKey));
            String platformKey = SigL360.d(16809);
            config.setPlatform(item.optInt(platformKey));
            String countryKey = SigL360.d(44452);
            config.setCountry(item.optString(countryKey));
            String languageKey = SigL360.d(4838);
            config.setLanguage(item.optString(languageKey));
            String creativeUrlKey = SigL360.d(50586);
            config.setCreativeUrl(item.optString(creativeUrlKey));
            String timeoutKey = SigL360.d(50587);
            // optInt result widened to long; absent gives 0.
            config.setTimeout((long) item.optInt(timeoutKey));
            String requestIdKey = SigL360.d(50588);
            config.setRequestId(item.optString(requestIdKey));
            String sessionIdKey = SigL360.d(50589);
            config.setSessionId(item.optString(sessionIdKey));
            String notifyUrlKey = SigL360.d(50590);
            config.setNotifyUrl(item.optString(notifyUrlKey));
            String priceTypeKey = SigL360.d(31040);
            config.setPriceType(item.optInt(priceTypeKey));
            String bidTokenKey = SigL360.d(50591);
            config.setBidToken(item.optString(bidTokenKey));
            String bidEncodedKey = SigL360.d(2887);
            config.setBidEncoded(item.optString(bidEncodedKey));
            String enabledFlagKey = SigL360.d(50592);
            // Defaults to 1 when absent or not numeric.
            config.setEnabledFlag(item.optInt(enabledFlagKey, 1));
            String extraAKey = SigL360.d(50593);
            config.setExtraA(item.optString(extraAKey));
            String extraBKey = SigL360.d(50594);
            config.setExtraB(item.optString(extraBKey));
            String sortWeightKey = SigL360.d(50595);
            config.setSortWeight(item.optInt(sortWeightKey));
            String currencyKey = SigL360.d(14659);
            config.setCurrency(item.optString(currencyKey));
            // An empty string is skipped; malformed JSON throws into the inner catch, leaving
            // extraTag unset while parsing continues.
            try {
                String extraJsonKey = SigL360.d(50596);
                String extraJson = item.optString(extraJsonKey);
                if (!TextUtils.isEmpty(extraJson)) {
                    config.setExtraTag(new JSONObject(extraJson).optString(SigL360.d(184)));
                }
            } catch (Throwable ignored) {
            }
            String offerUrlKey = SigL360.d(5416);
            config.setOfferUrl(item.optString(offerUrlKey));
            String adSlotKeyKey = SigL360.d(39543);
            config.setAdSlotKey(item.optString(adSlotKeyKey));
            String descriptionAKey = SigL360.d(5415);
            config.setDescriptionA(item.optString(descriptionAKey));
            String iconUrlKey = SigL360.d(6620);
            config.setIconUrl(item.optString(iconUrlKey));
            String expireAKey = SigL360.d(22503);
            config.setExpireA(item.optString(expireAKey));
            String thumbUrlKey = SigL360.d(44169);
            config.setThumbUrl(item.optString(thumbUrlKey));
            String titleKey = SigL360.d(50597);
            config.setTitle(item.optString(titleKey));
            String timeoutAKey = SigL360.d(50598);
            // These four default to 2.
            config.setTimeoutA(item.optInt(timeoutAKey, 2));
            String retryLimitKey = SigL360.d(50599);
            config.setRetryLimit(item.optInt(retryLimitKey, 2));
            String delayAKey = SigL360.d(50600);
            config.setDelayA(item.optInt(delayAKey, 2));
            String sampleRateKey = SigL360.d(50601);
            config.setSampleRate(item.optInt(sampleRateKey, 2));
            // Type 67 gives bid mode 2; any other value, for example 66, gives 1.
            if (type == 67) {
                config.setBidMode(2);
            } else {
                config.setBidMode(1);
            }
            config.setFormat(SdkConfig2.fromJson(item.optString(formatKey)));
            String callbackTypeKey = SigL360.d(16982);
            config.setCallbackType(Callback.parseType(item.optString(callbackTypeKey)));
            // An absent key yields "", and new JSONObject("") throws, so all three ids stay unset
            // together.
            try {
                String idsKey = SigL360.d(50602);
                JSONObject ids = new JSONObject(item.optString(idsKey));
                String primaryIdKey = SigL360.d(4416);
                config.setPrimaryId(ids.optString(primaryIdKey));
                String secondaryIdKey = SigL360.d(19843);
                config.setSecondaryId(ids.optString(secondaryIdKey));
                String tertiaryIdKey = SigL360.d(2985);
                config.setTertiaryId(ids.optString(tertiaryIdKey));
            } catch (Throwable ignored) {
            }
            String subtitleBKey = SigL360.d(16582);
            config.setSubtitleB(item.optString(subtitleBKey, ""));
            String labelBKey = SigL360.d(50603);
            config.setLabelB(item.optString(labelBKey, ""));
            String minWidthKey = SigL360.d(50604);
            // Width limits default to -1, so an absent value differs from an explicit 0.
            config.setMinWidth(item.optInt(minWidthKey, -1));
            String maxWidthKey = SigL360.d(50605);
            config.setMaxWidth(item.optInt(maxWidthKey, -1));
            String bidFloorKeyKey = SigL360.d(50606);
            config.setBidFloorKey(item.optString(bidFloorKeyKey));
            String cacheTtlKey = SigL360.d(50607);
            config.setCacheTtl(item.optInt(cacheTtlKey));
            String secondaryTagKey = SigL360.d(50608);
            config.setSecondaryTag(item.optString(secondaryTagKey));
            String categoryKey = SigL360.d(23336);
            config.setCategory(item.optString(categoryKey));
            String footerBKey = SigL360.d(50609);
            config.setFooterB(item.optString(footerBKey));
            String headerBKey = SigL360.d(50610);
            config.setHeaderB(item.optString(headerBKey));
            String countKey = SigL360.d(50611);
            config.setCount(item.optInt(countKey));
            String levelKey = SigL360.d(50612);
            config.setLevel(item.optInt(levelKey));
            String positionKey = SigL360.d(50613);
            config.setPosition(item.optInt(positionKey));
            String detailUrlKey = SigL360.d(50614);
            config.setDetailUrl(item.optString(detailUrlKey));
            // Only for type 66 with a non-empty language: status 3 when the tag is empty, 1 when
            // ResourceUtils finds it with the SDK context, otherwise 2; other types leave status
            // unset.
            if (type == 66 && !TextUtils.isEmpty(config.getLanguage())) {
                String validatedTagKey = SigL360.d(50615);
                String validatedTag = item.optString(validatedTagKey, "");
                config.setValidatedTag(validatedTag);
                if (TextUtils.isEmpty(validatedTag)) {
                    config.setStatus(3);
                } else {
                    config.setStatus(ResourceUtils.exists(SdkCore.getInstance().getContext(), validatedTag) ? 1 : 2);
                }
            }
            String sourceTagKey = SigL360.d(2531);
            config.setSourceTag(item.optString(sourceTagKey));
            String weightKey = SigL360.d(50616);
            // Weights default to 1, flags to 0 and display strings to "".
            config.setWeight(item.optInt(weightKey, 1));
            String weightBKey = SigL360.d(50617);
            config.setWeightB(item.optInt(weightBKey, 1));
            String flagAKey = SigL360.d(50618);
            config.setFlagA(item.optInt(flagAKey, 0));
            String flagBKey = SigL360.d(50619);
            config.setFlagB(item.optInt(flagBKey, 0));
            String flagCKey = SigL360.d(50620);
            config.setFlagC(item.optInt(flagCKey, 0));
            String flagDKey = SigL360.d(50621);
            config.setFlagD(item.optInt(flagDKey, 0));
            String displayAKey = SigL360.d(50622);
            config.setDisplayA(item.optString(displayAKey, ""));
            String displayBKey = SigL360.d(50623);
            config.setDisplayB(item.optString(displayBKey, ""));
            String keywordKey = SigL360.d(50624);
            config.setKeyword(item.optString(keywordKey, ""));
            String displayCKey = SigL360.d(50625);
            config.setDisplayC(item.optString(displayCKey, ""));
            String displayDKey = SigL360.d(50626);
            config.setDisplayD(item.optString(displayDKey, ""));
            String displayEKey = SigL360.d(50627);
            config.setDisplayE(item.optString(displayEKey, ""));
            String displayFKey = SigL360.d(50628);
            config.setDisplayF(item.optString(displayFKey, ""));
            String displayGKey = SigL360.d(50629);
            config.setDisplayG(item.optString(displayGKey, ""));
            return config;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
