/*
 * Turns a JSON array of entries into MessageItem objects and answers per-item questions that
 * depend on a ServiceConfig. parseItems copies each entry's fields into the item. It also gives
 * every item in the batch the same caller-supplied time, configJson string and ServiceConfig. The
 * overridden methods take an AdSettings2 and cast it to ServiceConfig, so they need that subtype.
 * They compare the config's format, as a decimal string, against decoded constants to decide which
 * URLs an item needs. pickText chooses among the four text fields by actionType, and
 * getFallbackUrl, collectMaterials and collectEndCardUrls all build on it.
 */
package com.belrenor.notice;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MessageItem extends BaseAdData {
    public long fetchTime;
    public long expiryTime;

    public int displayOrder;
    public String defaultText;
    public String firstText;
    public String secondText;
    public String thirdText;

    public String configJson;
    /**
     * Starts as "" so getFailReason never returns null before collectMaterials has recorded a
     * failure.
     */
    public String errorMessage = "";

    public String primaryLabel;
    public String secondaryLabel;
    public String hintText;
    public String iconUrl;
    public String linkUrl;
    public String colorCode;
    public String footerText;
    public String buttonText;
    public String actionText;

    public String badgeText;
    public int badgeCount;

    /**
     * Each array element becomes one item, read with opt* calls, so an absent key gives "" or 0
     * instead of failing. Any throw ends the loop, such as unparsable root text or an element that
     * is not an object (optJSONObject then gives null). Items added before that point are still
     * returned, so a bad third element yields a two-item list.
     */
    public static ArrayList parseItems(String root, String configJson, long now, ServiceConfig adRequest) {
        ArrayList out = new ArrayList();
        try {
            JSONArray arr = new JSONArray(root);
            for (int i = 0; i < arr.length(); i++) {
                MessageItem item = new MessageItem();
                JSONObject obj = arr.optJSONObject(i);

                item.title = obj.optString(StringDecoder.decode(61706));
                item.summary = obj.optString(StringDecoder.decode(50583));
                item.source = obj.optString(StringDecoder.decode(37));
                item.deepLinkUrl = obj.optString(StringDecoder.decode(61707));
                item.sourceType = obj.optString(StringDecoder.decode(5306));
                item.mainUrl = obj.optString(StringDecoder.decode(61708));
                obj.optString(StringDecoder.decode(61709));
                item.fallbackUrl = obj.optString(StringDecoder.decode(61710));
                item.thumbUrl = obj.optString(StringDecoder.decode(44453));
                item.posterUrl = obj.optString(StringDecoder.decode(61711));
                item.primaryUrl = obj.optString(StringDecoder.decode(61712));
                item.state = obj.optInt(StringDecoder.decode(61713));
                item.previewUrl = obj.optString(StringDecoder.decode(61714));
                item.downloadUrl = obj.optString(StringDecoder.decode(12172));
                item.pageUrl = obj.optString(StringDecoder.decode(61715));

                item.primaryLabel = obj.optString(StringDecoder.decode(61716));
                item.secondaryLabel = obj.optString(StringDecoder.decode(61717));
                item.hintText = obj.optString(StringDecoder.decode(61718));
                item.iconUrl = obj.optString(StringDecoder.decode(61719));
                item.linkUrl = obj.optString(StringDecoder.decode(61720));
                item.colorCode = obj.optString(StringDecoder.decode(61721));
                item.footerText = obj.optString(StringDecoder.decode(61722));
                item.buttonText = obj.optString(StringDecoder.decode(61723));
                item.actionText = obj.optString(StringDecoder.decode(61724));

                item.badgeText = obj.optString(StringDecoder.decode(61725));
                item.badgeCount = obj.optInt(StringDecoder.decode(61726));
                item.expiryTime = obj.optLong(StringDecoder.decode(61727));

                // Taken from the caller rather than the JSON, so every item from one call carries
                // the same fetch time.
                item.fetchTime = now;
                item.autoDownload = obj.optInt(StringDecoder.decode(16809));
                item.displayOrder = obj.optInt(StringDecoder.decode(32085));
                item.defaultText = obj.optString(StringDecoder.decode(61728));
                item.firstText = obj.optString(StringDecoder.decode(61729));
                item.secondText = obj.optString(StringDecoder.decode(61730));
                item.thirdText = obj.optString(StringDecoder.decode(61731));
                // The same string is shared by all items of the batch; applyPlaceholders parses it
                // later.
                item.configJson = configJson;

                item.bannerUrl = obj.optString(StringDecoder.decode(61732));
                item.splashUrl = obj.optString(StringDecoder.decode(6271));
                item.coverUrl = obj.optString(StringDecoder.decode(61733));
                item.logoUrlSmall = obj.optString(StringDecoder.decode(61734));

                // Every item holds a reference to the one config passed in.
                item.adRequest = adRequest;
                out.add(item);
            }
        } catch (Throwable be) {
            be.printStackTrace();
        }
        return out;
    }

    @Override
    public final String getFailReason() {
        return errorMessage;
    }

    @Override
    public final String getFallbackUrl(AdSettings2 adSettings2) {
        return pickText((ServiceConfig) adSettings2);
    }

    /**
     * Gives "" unless the format matches; otherwise it uses the text chosen by actionType and
     * falls back to fallbackUrl when that text is empty. For example, an actionType matching the
     * second constant with secondText "" yields fallbackUrl.
     */
    public final String pickText(ServiceConfig config) {
        String url = "";
        if (TextUtils.equals(String.valueOf(config.format), StringDecoder.decode(1843))) {
            String actionType = config.actionType;
            // actionType must be non-null here; fromJson fills it with optString, which gives ""
            // for a missing key.
            if (actionType.equals(StringDecoder.decode(16424))) {
                url = !TextUtils.isEmpty(firstText) ? firstText : fallbackUrl;
            } else if (actionType.equals(StringDecoder.decode(6379))) {
                url = !TextUtils.isEmpty(secondText) ? secondText : fallbackUrl;
            } else if (actionType.equals(StringDecoder.decode(16423))) {
                url = !TextUtils.isEmpty(thirdText) ? thirdText : fallbackUrl;
            } else {
                url = !TextUtils.isEmpty(defaultText) ? defaultText : fallbackUrl;
            }
        }
        return url;
    }

    // Returns null and records the missing parts in errorMessage when required material is absent.
    @Override
    public final ArrayList collectMaterials(AdSettings2 adSettings2, boolean preload) {
        ServiceConfig adRequest = (ServiceConfig) adSettings2;
        ArrayList urls = new ArrayList();
        StringBuffer missing = new StringBuffer();
        boolean ok = true;

        // The format blocks below do not return early, so URLs and missing-part notes collect in
        // order across every block whose constant matches.
        if (TextUtils.equals(String.valueOf(adRequest.format), StringDecoder.decode(1183))) {
            if (!TextUtils.isEmpty(primaryUrl)) {
                urls.add(primaryUrl);
            }
        }

        if (TextUtils.equals(String.valueOf(adRequest.format), StringDecoder.decode(1843))) {
            String actionType = adRequest.actionType;

            if (!TextUtils.isEmpty(primaryUrl)) {
                urls.add(primaryUrl);
            }

            String str = pickText(adRequest);
            if (!TextUtils.isEmpty(str)) {
                urls.add(str);
            }
            // This counts all URLs gathered so far. An empty result only adds a note; ok stays
            // true, so the call returns the empty list and errorMessage is left unchanged.
            if (urls.size() == 0) {
                missing.append(actionType).append(StringDecoder.decode(61735));
            }
        }

        boolean isKind21 = TextUtils.equals(String.valueOf(adRequest.format), StringDecoder.decode(21));
        // The markers are decoded on every call, whatever the format, and each one is appended
        // once for each part that is absent.
        String missingPrimary = StringDecoder.decode(61736);
        String missingMain = StringDecoder.decode(61737);
        String missingFallback = StringDecoder.decode(61738);
        // All three URLs are required here: each empty one sets ok to false and appends its
        // marker, while the present ones are still added.
        if (isKind21) {
            if (!TextUtils.isEmpty(mainUrl)) {
                urls.add(mainUrl);
            } else {
                ok = false;
                missing.append(missingMain);
            }
            if (!TextUtils.isEmpty(fallbackUrl)) {
                urls.add(fallbackUrl);
            } else {
                ok = false;
                missing.append(missingFallback);
            }
            if (!TextUtils.isEmpty(primaryUrl)) {
                urls.add(primaryUrl);
            } else {
                ok = false;
                missing.append(missingPrimary);
            }
        }
        if (TextUtils.equals("" + adRequest.format, StringDecoder.decode(5286))) {
            if (!TextUtils.isEmpty(mainUrl)) {
                urls.add(mainUrl);
            } else {
                ok = false;
                missing.append(missingMain);
            }
            if (!TextUtils.isEmpty(fallbackUrl)) {
                urls.add(fallbackUrl);
            } else {
                ok = false;
                missing.append(missingFallback);
            }
            // In this format primaryUrl is required only when autoDownload is 1; for any other
            // value its absence is ignored.
            if (autoDownload == 1) {
                if (!TextUtils.isEmpty(primaryUrl)) {
                    urls.add(primaryUrl);
                } else {
                    ok = false;
                    missing.append(missingPrimary);
                }
            }

        }
        if (TextUtils.equals(String.valueOf(adRequest.format), StringDecoder.decode(704))) {
            // Fails only when both primaryUrl and fallbackUrl are empty; with primaryUrl present,
            // fallbackUrl is added too if set, giving up to two entries.
            if (TextUtils.isEmpty(primaryUrl)) {
                if (TextUtils.isEmpty(fallbackUrl)) {
                    ok = false;
                    missing.append(missingFallback);
                } else {
                    urls.add(fallbackUrl);
                }
            } else {
                urls.add(primaryUrl);
                if (!TextUtils.isEmpty(fallbackUrl)) {
                    urls.add(fallbackUrl);
                }
            }
        }

        if (ok) {
            return urls;
        } else {
            // Each ok = false is paired with an append, so missing holds at least one marker here;
            // its final character is cut before it is stored for getFailReason.
            this.errorMessage = missing.substring(0, missing.length() - 1);
            return null;
        }
    }

    // Replaces each key of configJson, wrapped in the decoded delimiters, with its value.
    public final String applyPlaceholders(String str) {
        // replaceAll reads the delimiters as a regex, while the key and value are quoted so they
        // are matched and inserted literally. On any failure, including invalid configJson, the text is
        // returned as replaced so far.
        String tex = str;
        try {
            // A null or unparsable configJson throws here and str is returned unchanged.
            JSONObject obj = new JSONObject(configJson);
            Iterator iterator = obj.keys();
            while (iterator.hasNext()) {
                String key = String.valueOf(iterator.next());
                String value = obj.optString(key);
                // A value such as "a$1" is inserted exactly as written instead of being read as a
                // group reference.
                tex = tex.replaceAll(StringDecoder.decode(32373) + Pattern.quote(key) + StringDecoder.decode(32374), Matcher.quoteReplacement(value));
            }
        } catch (Throwable t){
        }
        return tex;
    }

    @Override
    public final ArrayList collectEndCardUrls(AdSettings2 adSettings2) {
        ServiceConfig adRequest = (ServiceConfig) adSettings2;
        ArrayList eds = new ArrayList();
        if (TextUtils.equals(String.valueOf(adRequest.format), StringDecoder.decode(1843))) {
            String url = pickText(adRequest);
            if (!TextUtils.isEmpty(url) && TextUtils.equals(url, fallbackUrl) && !TextUtils.isEmpty(mainUrl)) {
                eds.add(mainUrl);
            }
        }
        return eds;
    }

    @Override
    public final int getOrientation() {
        return 1;
    }
}
