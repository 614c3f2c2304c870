/*
 * Builds an AdData from the first entry of an ad response's offer list, using JSONObject opt
 * accessors so absent keys fall back to empty strings, zero or the given defaults. It derives
 * orientationType from adFormat and may mark the offer as seen in the JSON itself. For one format,
 * it checks through the PackageManager whether the named app is installed in order to set
 * priority. Any exception during parsing returns null instead of a partial record.
 */
package com.belrenor.datastore;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.belrenor.adextra.AdConfig2;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdUrlSet;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.ConfigKeys;
import com.belrenor.device2.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts the JSON payload of an ad response into an {@link AdData} record.
 */
public abstract class OfferParser {

    public static AdData parseOffer(String unitId, JSONObject payload, String rawJson, int adFormat, boolean markAsSeen) {
        try {
            // The offer list is either wrapped in a nested object or sits directly in the payload.
            JSONObject offerHolder = payload.optJSONObject(SigL360.d(184));
            // Without a nested holder, the payload itself must contain the list key; otherwise
            // there is no offer and null is returned.
            if (offerHolder == null) {
                if (!payload.has(SigL360.d(5112))) {
                    return null;
                }
                offerHolder = payload;
            }
            JSONArray adItems = offerHolder.optJSONArray(SigL360.d(5112));
            // Only the first item is used. An empty or absent list leaves adItems or adJson null,
            // and the resulting exception is caught below, which returns null.
            JSONObject adJson = adItems.optJSONObject(0);

            AdData out = new AdData();
            String rawField = rawJson;
            // Callers may pass the original response text; when it is empty, the holder object is
            // serialized instead.
            if (TextUtils.isEmpty(rawField)) {
                rawField = offerHolder.toString();
            }
            out.rawJson = rawField;

            out.title = adJson.optString(SigL360.d(44306));
            out.summary = adJson.optString(SigL360.d(50583));
            out.deepLinkUrl = adJson.optString(SigL360.d(44528));
            out.source = adJson.optString(SigL360.d(4631));
            out.sourceType = adJson.optString(SigL360.d(33017));
            adJson.optInt(SigL360.d(4440));
            out.mainUrl = adJson.optString(SigL360.d(50584));
            out.fallbackUrl = adJson.optString(SigL360.d(50585));
            out.autoDownload = adJson.optInt(SigL360.d(16809));
            out.thumbUrl = adJson.optString(SigL360.d(44452));
            out.posterUrl = adJson.optString(SigL360.d(4838));
            out.primaryUrl = adJson.optString(SigL360.d(50586));
            out.loadTime = adJson.optInt(SigL360.d(50587));
            adJson.optString(SigL360.d(50588));
            out.sourceUrl = adJson.optString(SigL360.d(50589));
            out.previewUrl = adJson.optString(SigL360.d(50590));
            out.state = adJson.optInt(SigL360.d(31040));
            out.pageUrl = adJson.optString(SigL360.d(50591));
            out.downloadUrl = adJson.optString(SigL360.d(2887));

            // Defaults differ by field: materialType falls back to 1, the four auto-play settings
            // to 2, closeDelay and clickArea to -1, and most other numbers to 0.
            out.materialType = adJson.optInt(SigL360.d(50592), 1);
            out.endCardUrl = adJson.optString(SigL360.d(50593));
            adJson.optString(SigL360.d(50594));
            out.retries = adJson.optInt(SigL360.d(50595));
            out.titleText = adJson.optString(SigL360.d(14659));

            String deeplinkDepot = adJson.optString(SigL360.d(50596));
            if (!TextUtils.isEmpty(deeplinkDepot)) {
                // This field holds a JSON object as a string. If it does not parse, deeplink keeps
                // its default and the rest of the parse continues.
                try {
                    out.deeplink = new JSONObject(deeplinkDepot).optString(SigL360.d(184));
                } catch (Throwable ignored) {
                }
            }

            out.clickUrl = adJson.optString(SigL360.d(5416));
            out.bannerUrl = adJson.optString(SigL360.d(39543));
            out.splashUrl = adJson.optString(SigL360.d(5415));
            out.coverUrl = adJson.optString(SigL360.d(6620));
            out.logoUrlSmall = adJson.optString(SigL360.d(22503));
            out.videoFile = adJson.optString(SigL360.d(44169));
            out.iconFile = adJson.optString(SigL360.d(50597));

            out.autoPlayWifiFullScreen = adJson.optInt(SigL360.d(50598), 2);
            out.autoPlayWifi = adJson.optInt(SigL360.d(50599), 2);
            out.autoPlayMobileFullScreen = adJson.optInt(SigL360.d(50600), 2);
            out.autoPlayMobile = adJson.optInt(SigL360.d(50601), 2);

            // Example: adFormat 67 gives orientationType 2, while 66 or any other value gives 1.
            if (adFormat == 67) {
                out.orientationType = 2;
            } else {
                out.orientationType = 1;
            }

            out.adRequest = AdConfig2.fromJson(adJson.optJSONObject(SigL360.d(32046)));
            out.material = AdUrlSet.fromJson(adJson.optJSONObject(SigL360.d(16982)));

            try {
                JSONObject inner = adJson.optJSONObject(SigL360.d(50602));
                if (inner != null) {
                    out.title2 = inner.optString(SigL360.d(4416));
                    out.description = inner.optString(SigL360.d(19843));
                    out.iconUrl = inner.optString(SigL360.d(2985));
                }
            } catch (Throwable ignored) {
            }

            out.imageUrl = adJson.optString(SigL360.d(16582), "");
            out.brandName = adJson.optString(SigL360.d(50603), "");

            out.closeDelay = adJson.optInt(SigL360.d(50604), -1);
            out.clickArea = adJson.optInt(ConfigKeys.keyFour, -1);

            out.scheme = adJson.optString(SigL360.d(50606));
            out.playMode = adJson.optInt(SigL360.d(50607));
            out.videoUrl = adJson.optString(SigL360.d(50608));
            out.cacheUrl = adJson.optString(SigL360.d(23336));
            out.htmlUrl = adJson.optString(SigL360.d(50609));
            out.apkUrl = adJson.optString(SigL360.d(50610));
            out.width = adJson.optInt(SigL360.d(50611));
            out.height = adJson.optInt(SigL360.d(50612));

            // The flag is written before it is read back, so markAsSeen always yields skipCount 1.
            // The change also stays in the caller's payload object.
            if (markAsSeen) {
                adJson.put(SigL360.d(50613), 1);
            }
            out.skipCount = adJson.optInt(SigL360.d(50613));

            out.appVersion = adJson.optString(SigL360.d(50614));

            // Priority is only set for this format when a download URL exists; otherwise it keeps
            // AdData's default. Without an app name, priority becomes 3.
            if (adFormat == 66 && !TextUtils.isEmpty(out.downloadUrl)) {
                out.appName = adJson.optString(SigL360.d(50615), "");
                if (TextUtils.isEmpty(out.appName)) {
                    out.priority = 3;
                } else {
                    Context ctx = SdkCore.getInstance().appContext;
                    char[] flags = ResourceUtils.chars;
                    boolean installed = false;
                    if (!TextUtils.isEmpty(out.appName)) {
                        try {
                            // getPackageInfo throws when the package is not installed, and the
                            // catch leaves installed false.
                            if (ctx.getPackageManager().getPackageInfo(out.appName, 256) != null) {
                                installed = true;
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    // 1 when the package is installed, 2 otherwise
                    out.priority = installed ? 1 : 2;
                }
            }

            out.adTag = adJson.optString(SigL360.d(2531));
            adJson.optInt(SigL360.d(50616), 1);

            int initialProgress = adJson.optInt(SigL360.d(50618), 0);
            // loadProgress is written under the new AdData's monitor, so threads that read it
            // while holding the same lock see the value.
            synchronized (out) {
                out.loadProgress = initialProgress;
            }

            out.setPlayState(adJson.optInt(SigL360.d(50619), 0));
            out.pageType = adJson.optInt(SigL360.d(50620), 0);
            out.templateType = adJson.optInt(SigL360.d(50621), 0);
            out.termsUrl = adJson.optString(SigL360.d(50622), "");
            out.dislikeUrl = adJson.optString(SigL360.d(50623), "");
            out.privacyUrl = adJson.optString(SigL360.d(50624), "");
            out.shareText = adJson.optString(SigL360.d(50625), "");
            out.category = adJson.optString(SigL360.d(50626), "");
            out.shareUrl = adJson.optString(SigL360.d(50627), "");
            out.shareTitle = adJson.optString(SigL360.d(50628), "");
            out.shareImage = adJson.optString(SigL360.d(50629), "");

            return out;
        } catch (Throwable t) {
            return null;
        }
    }
}
