/*
 * Models one ad campaign and converts it between the server's JSON, a stored JSON form and plain
 * fields. fromJson handles a server object in a fixed order. mergeExtras first folds resolved
 * extras into the object, then expandMacros fills the link and title fields, getTargetingDetails
 * turns the tracking JSON into CampaignResources, and fillFromJson adds the account, counter and
 * settings fields. toJson writes the stored form, and fromJsonLenient with fillFromJsonLenient
 * reads it back without merging extras or expanding macros. The click, impression and tracking
 * getters write their SIM-state-appended result back into the field, and setPreviewUrl,
 * setLinkedCampaign and putQueryParams derive deepLinkUrl, queryMatched, statusCategory and
 * queryParams from the URLs they are given.
 */
package com.belrenor.model2;

import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.app.AccountManager;
import com.belrenor.base.AdBase;
import com.belrenor.constants.Base64Encoder;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.ConfigKeys;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.deviceinfo2.DeviceUtils2;
import com.belrenor.deviceinfo2.StringUtils2;
import com.belrenor.deviceinfo2.UrlUtils;
import com.belrenor.network2.UrlHelper;
import com.belrenor.settings.AdSettingsHolder;
import com.belrenor.common.StoragePaths;
import com.belrenor.text.StringFormatter;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.StringConcatenator;

/**
 * Fields assigned below but not declared here, such as code, packageId, baseUrl, typeCode, bundle,
 * price, refreshInterval, templateName, script, displayMode and createdAt, come from AdBase. Both
 * parsers and toJson read and write them alongside this class's own fields.
 */
public final class Campaign3 extends AdBase {
    /**
     * These six JSON key names are built once, in the static block, from ConfigKeys.keySeven.
     * fillFromJson, fillFromJsonLenient and toJson use the two counter keys and the targeting key,
     * and getTargetingDetails uses the three section keys. Because reading and writing share the
     * same constants, a stored campaign is read back under the same names it was written with.
     */
    public static final String firstCounterKey;
    public static final String secondCounterKey;
    public static final String targetingKey;
    public static final String sectionAKey;
    public static final String sectionBKey;
    public static final String sectionCKey;
    public int minHeight;
    public String adId;
    public String placementId;
    public int retryCount;
    public String layout;
    public int cacheSeconds;
    /**
     * Built by getTargetingDetails from trackingJson after macro expansion, so its URL arrays
     * already carry substituted values. It stays null when the tracking text is empty, is not a
     * JSON object, or fails to parse.
     */
    public CampaignResources targeting;
    /**
     * The macro-expanded tracking JSON text as received. toJson writes it back as a nested object
     * without catching the parse, so text that is not a JSON object makes toJson throw and drops
     * the campaign from toJsonArray.
     */
    public String trackingJson;
    public String appName;
    /**
     * Strings from the tag array, with non-string elements coerced by optString. It is null rather
     * than an empty list when the array is missing or empty, and toJson then leaves the tag key
     * out.
     */
    public List tags;
    public int extraType;
    public String extraValue;
    public int layoutMode;
    public int fetchCount;
    /**
     * Written only through setLinkedCampaign, which can also derive deepLinkUrl, queryMatched,
     * statusCategory and a queryParams entry from the linked name. toJson stores the linked
     * campaign's rawJson text as a nested object.
     */
    public Campaign2 linkedCampaign;
    public int maxAge;
    public int requestCount;
    public int errorCount;
    public String adDescription;
    public int rank;
    public String adLabel;
    /**
     * Integers from the interval array, where an entry that is not numeric becomes 0 through
     * optInt. The field stays null when the array is missing or empty, and toJson then leaves its
     * key out.
     */
    public ArrayList intervalList;
    /**
     * Cached values of one query parameter: primaryQuery comes from trackingLink and
     * secondaryQuery from impressionUrl. fromJsonLenient fills both on read, and getPrimaryQuery
     * and getSecondaryQuery fill them lazily when they are empty.
     */
    public String primaryQuery;
    public String secondaryQuery;
    public int egt;
    /**
     * Parsed from the paging field by PagingInfo.parse. toJson writes back only pageSize and
     * pageIndex as a nested object.
     */
    public PagingInfo pagingInfo;
    public boolean installed;
    public boolean opened;
    public String note;
    public int startsList;
    public boolean displayed;
    public String versionName;
    public int adSourceType;
    public int photo;
    public int bonusCount;
    public int priorityLevel;
    public String bonusName;
    public int adSdkLevel;
    public int bonusType;
    public int adType;
    public int adCategory;
    public String dealId;
    public int dealType;
    public String requestId;
    public int flagOne;
    public String requestUrl;
    /** The video's progress event URLs as JSON text, [{type, url}] (tracking.AdEventTracker parses it); no parse in the tree sets it yet. */
    public String creativeUrl;
    public int flagTwo;
    public int noteType;
    public AdSettings2 adSettings;
    public String noteText;
    public int bannerAssets;
    /**
     * Raw JSON array text. getTagList parses it again on every call instead of caching the list.
     */
    public String tagListJson;
    public String bannerText;
    /**
     * Per-campaign placeholder values copied from the macros field in fromJson. expandMacros
     * applies them after the config's extras and before its headers, so an extras entry with the
     * same key takes precedence.
     */
    public HashMap campaignMacros;
    public int carousel;
    public boolean hasPresetData;
    public String position;
    public int positionIndex;
    /**
     * Taken from the deep-link key. When it is non-empty, the parsers mark the campaign ready
     * without looking at trackingValue.
     */
    public String deepLink;
    public int channelId;
    public boolean ready;
    public SettingsBundle settings;
    public String metaJson;
    public boolean downloaded;
    public String metaExtra;
    public int frameCount;
    public String layoutName;
    public int statusCode;
    public VersionInfo2 versionInfo;
    public String accountId;
    public String extInfo;
    /**
     * Held in decoded form. The JSON form carries it Base64-encoded: both fill methods decode it,
     * and toJson encodes it again.
     */
    public String accountSecret;
    public int videoLength;
    public String accountExtra;
    public String hint;
    public String previewUrl;
    /**
     * Chosen from one of three sources. setPreviewUrl assigns it for any non-empty preview URL.
     * The layout and the linked campaign's name assign it only when no preview URL exists and they
     * contain the marker text, and the linked name is applied later in the parse.
     */
    public String deepLinkUrl;
    /**
     * The parse fallback of 604800 applies when the key is missing or not numeric. cacheSeconds
     * falls back to 1800 and retryCount to 3 in the same way.
     */
    public int cacheTtl;
    public int previewType;
    public String groupId;
    public String extraJson;
    /**
     * Read and written under firstCounterKey and secondCounterKey, with 0 when a key is absent.
     */
    public int firstCounter = 0;
    public int secondCounter = 0;
    public int soundMode = 0;
    public int playMode = 0;
    public int closeMode = 0;
    public String extraData = "";
    public boolean isEnabled = false;
    public String videoUrl = "";
    /**
     * Holds the same value as trackingKey, since both are read from one key. Readiness depends on
     * it only when there is no deep link.
     */
    public String trackingValue = "";
    public boolean loaded = false;
    public int width = 0;
    public int height = 0;
    public int channelFlag = 0;
    /**
     * -2 is both the field default and the parse fallback, so an absent key and a freshly
     * constructed object hold the same bounds.
     */
    public int minVersion = -2;
    public int maxVersion = -2;
    public long refreshSeconds = 0L;
    public long expireSeconds = 0L;
    /**
     * Exactly one of mediaUrl and videoUrl receives the media value during a parse, chosen by the
     * URL's path suffix. toJson writes mediaUrl when it is non-empty and videoUrl otherwise, under
     * the same key.
     */
    public String mediaUrl = "";
    public String trackingKey = "";
    public long duration = 0L;
    public long startTime = 0L;
    public long endTime = 0L;
    public long lastUpdate = 0L;
    public int loopCount = 0;
    public int autoLoop = 0;
    public String loopTag = "";
    /**
     * Set true by fromJson, setPreviewUrl or setLinkedCampaign when CommonUtils.isEvenQueryValue
     * holds for the URL being examined. statusCategory is then set from that URL's query integer.
     */
    public boolean queryMatched = false;
    /**
     * Holds 1, 2, 5 or -1 once setStatusCategory has run. It stays 0 until some URL passes the
     * even-query check.
     */
    public int statusCategory = 0;
    public boolean clicked = false;
    public String channelTag = "";
    public int showLimit = 0;
    public int lastIndex = -1;
    public int videoSize = 0;
    /**
     * JSON object text maintained by putQueryParams, with one entry per label. It stays empty
     * until a URL with a non-zero primary value is recorded.
     */
    public String queryParams = "";
    public int showCount = 1;
    public int clickCount = 1;
    /**
     * The default of 6 is kept unless the priority key exists. A key that is present but not
     * numeric gives 0, the optInt fallback.
     */
    public int priority = 6;
    /**
     * The macro-expanded click link. getClickUrl rewrites it in place with the SIM-state
     * parameter, fromJson finally passes it through CommonUtils.buildUrlWithStatus, and applyMode
     * may append a mode parameter to it.
     */
    public String clickUrl = "";
    public String impressionUrl = "";
    public String trackingUrl = "";
    public int adLevel = 0;
    public String adTitle = "";
    public boolean isRewarded = false;
    /**
     * Built by expanding the caller's tracking template with the same macros as the server links.
     * getTrackingUrl and applyMode rewrite it in place, and toJson stores it under its own key so
     * that fromJsonLenient can restore it.
     */
    public String trackingLink = "";
    public String clickUrlRaw = "";
    /**
     * Held in decoded form. fromJson Base64-decodes the server value, toJson writes the decoded
     * text, and fromJsonLenient reads that text back as it is, so a round trip does not decode it
     * twice.
     */
    public String hidden_carousel = "";
    public String presetData = "";
    public int openMode = 2;
    public String fallbackText = "";
    public int sortIndex = -1;
    public int previewMode = 1;
    public int retryIndex = 0;
    public int closeButtonMode = 2;
    public int clickMode = 1;
    public boolean reported = false;
    /**
     * JSON array text, plain text or null. It is null when the payload key holds neither an array
     * nor a non-empty string, and toJson then leaves the key out.
     */
    public String payload = null;
    /**
     * Both parsers keep this value within 1..2. Any other value falls back to 2 here and to 1 for
     * skipDelayMode.
     */
    public int closeDelayMode = 2;
    public int skipDelayMode = 1;
    /**
     * Set only by setPreviewUrl, from CommonUtils.isQueryFlagSet on the preview URL.
     */
    public boolean queryFlagSet = false;
    public int errorCode = 0;
    public boolean expired = false;
    /**
     * The mode last passed to applyMode, written back by toJson under the same key that both
     * parsers read.
     */
    public int flagBits = 0;
    /**
     * 9377 is both the field default and the parse fallback for an absent key.
     */
    public int sdkVersionCode = 9377;
    public int displayPriority = 1;
    // CommonUtils.setupImageClick's icon link and its switches.
    public int downloadCount;
    public String adTag;
    public int flagMode;

    static {
        StringBuilder builder = new StringBuilder();
        String prefix = ConfigKeys.keySeven;
        // firstCounterKey joins the prefix and a fixed suffix through StringFormatter.concat.
        firstCounterKey = StringFormatter.concat(builder, prefix, StringDecoder.decode(81924));
        // The prefix must be non-empty, because substring(0, 1) on an empty prefix would throw and
        // fail the class's initialisation. The key is built as a fixed head, then the prefix with
        // its first letter capitalised, then a fixed tail. For example, with a prefix of "abc" the
        // key is head + "Abc" + tail.
        secondCounterKey = new StringBuilder(StringDecoder.decode(36113)).append(prefix.substring(0, 1).toUpperCase())
                .append(prefix.substring(1)).append(StringDecoder.decode(81925)).toString();
        // The targeting key and the three section keys each come from UrlHelper.appendParam
        // applied to the same prefix and a different fixed name.
        targetingKey = UrlHelper.appendParam(prefix, StringDecoder.decode(81926));
        sectionAKey = UrlHelper.appendParam(prefix, StringDecoder.decode(81927));
        sectionBKey = UrlHelper.appendParam(prefix, StringDecoder.decode(81928));
        sectionCKey = UrlHelper.appendParam(prefix, StringDecoder.decode(81864));
    }

    /**
     * Copies the account, counter, cache, targeting-bundle and player fields of a server object
     * onto the campaign it is given and returns that same instance. fromJson calls it last, so its
     * values replace any earlier ones for the same fields, and trackingKey and trackingValue are
     * read a second time from the same key. Any exception stops the copy and returns the campaign
     * with the fields read so far.
     */
    public static Campaign3 fillFromJson(JSONObject jsonObject, Campaign3 campaign3) {
        String trackingField = StringDecoder.decode(5170);
        String settingsField = StringDecoder.decode(81929);
        try {
            campaign3.isEnabled = jsonObject.optBoolean(StringDecoder.decode(26622));
            // When a key is missing or not numeric, the defaults are cacheTtl 604800, retryCount 3
            // and cacheSeconds 1800.
            campaign3.cacheTtl = jsonObject.optInt(StringDecoder.decode(81930), 604800);
            campaign3.adId = jsonObject.optString(StringDecoder.decode(18588));
            campaign3.retryCount = jsonObject.optInt(StringDecoder.decode(58715), 3);
            campaign3.cacheSeconds = jsonObject.optInt(StringDecoder.decode(81931), 1800);
            campaign3.groupId = jsonObject.optString(StringDecoder.decode(19477));
            campaign3.minHeight = jsonObject.optInt(StringDecoder.decode(81932));
            try {
                // The settings text is handed to storeSettings. Failures are caught here so that a
                // bad settings value never aborts the rest of the fill.
                if (jsonObject.has(settingsField)) {
                    String settingsJson = jsonObject.optString(settingsField);
                    if (!TextUtils.isEmpty(settingsJson)) {
                        storeSettings(settingsJson);
                    }
                }
            } catch (Exception e) {
            }
            String accountId = jsonObject.optString(StringDecoder.decode(40273));
            // The account fields are touched only when an id is present, so a missing id leaves
            // the earlier account values in place. A non-empty secret is Base64-decoded before it
            // is stored.
            if (!TextUtils.isEmpty(accountId)) {
                campaign3.accountId = accountId;
                String encodedSecret = jsonObject.optString(StringDecoder.decode(40274));
                if (!TextUtils.isEmpty(encodedSecret)) {
                    campaign3.accountSecret = Base64Encoder.decode(encodedSecret);
                }
                campaign3.accountExtra = jsonObject.optString(StringDecoder.decode(40275));
            }
            // Both tracking fields receive the same value from one key, which is the value
            // fromJson already set.
            campaign3.trackingKey = jsonObject.optString(trackingField);
            campaign3.trackingValue = jsonObject.optString(trackingField);
            campaign3.firstCounter = jsonObject.optInt(firstCounterKey, 0);
            campaign3.secondCounter = jsonObject.optInt(secondCounterKey, 0);
            String bundleJson = jsonObject.optString(targetingKey);
            SettingsBundle bundle;
            try {
                // An empty or invalid bundle leaves settings null, and toJson then omits the
                // targeting key.
                if (!TextUtils.isEmpty(bundleJson)) {
                    bundle = SettingsBundle.parse(new JSONObject(bundleJson));
                } else {
                    bundle = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                bundle = null;
            }
            campaign3.settings = bundle;
            campaign3.playMode = jsonObject.optInt(StringDecoder.decode(81933), 0);
            campaign3.soundMode = jsonObject.optInt(StringDecoder.decode(81934), 0);
            campaign3.closeMode = jsonObject.optInt(StringDecoder.decode(81935), 0);
            campaign3.extraData = jsonObject.optString(StringDecoder.decode(44388), "");
            return campaign3;
        } catch (Exception e2) {
            e2.printStackTrace();
            e2.getLocalizedMessage();
            return campaign3;
        }
    }

    /**
     * Builds a campaign from a server object, returning null when mergeExtras reports a JSON error
     * or construction fails. The steps run in a fixed order: merge extras, copy the macros, expand
     * macros into the link and title fields, derive URL state, call fillFromJson, build the final
     * click URL, and then read the clamped and optional fields. config supplies the global macros
     * and channelId. The caller's template, request id and request URL are stored after
     * processing. A failure in any stage returns the campaign with the fields read before it.
     */
    public static Campaign3 fromJson(JSONObject object, String trackingTemplate, String requestId, String requestUrl,
            AdCampaign config) {
        String pagingField = StringDecoder.decode(14259);
        String trackingField = StringDecoder.decode(5170);
        String placementField = StringDecoder.decode(7368);
        String priorityField = StringDecoder.decode(57694);
        String layoutField = StringDecoder.decode(16823);
        String intervalField = StringDecoder.decode(57643);
        String priceField = StringDecoder.decode(4440);
        String payloadField = StringDecoder.decode(66);
        // mergeExtras changes the passed object in place, so the caller's JSON loses its extras
        // array and gains the resolved keys.
        JSONObject mergeExtras = mergeExtras(object);
        if (mergeExtras == null) {
            return null;
        }
        Campaign3 campaign = null;
        try {
            campaign = new Campaign3();
        } catch (Exception e) {
            e.printStackTrace();
            return campaign;
        }
        try {
            // The macros must be stored before any expandMacros call below, because expandMacros
            // reads campaign.campaignMacros. Macro text that is not a JSON object throws, and the
            // outer catch then returns an almost empty campaign.
            String macrosJson = mergeExtras.optString(StringDecoder.decode(5184));
            if (!TextUtils.isEmpty(macrosJson)) {
                JSONObject macrosObject = new JSONObject(macrosJson);
                Iterator<String> keys = macrosObject.keys();
                HashMap<String, String> macros = new HashMap<>();
                while (keys != null && keys.hasNext()) {
                    String key = keys.next();
                    macros.put(key, macrosObject.optString(key));
                }
                campaign.campaignMacros = macros;
            }
            if (!TextUtils.isEmpty("")) {
                campaign.presetData = "";
                campaign.hasPresetData = true;
            }
            // Failures in this block are swallowed, so a bad preview, tag or extra field loses
            // only those values and the parse continues.
            try {
                campaign.sortIndex = mergeExtras.optInt(StringDecoder.decode(31829), -1);
                JSONObject extInfo = mergeExtras.optJSONObject(StringDecoder.decode(57637));
                if (extInfo != null) {
                    campaign.extInfo = extInfo.toString();
                }
                campaign.previewType = mergeExtras.optInt(StringDecoder.decode(31018));
                // setPreviewUrl runs before the layout and linked-campaign steps, because their
                // deep-link choices apply only when no preview URL has been set.
                campaign.setPreviewUrl(mergeExtras.optString(StringDecoder.decode(5175)));
                campaign.previewMode = mergeExtras.optInt(StringDecoder.decode(31017));
                new JSONArray();
                JSONArray tagArray = mergeExtras.optJSONArray(StringDecoder.decode(31019));
                ArrayList<String> tagList;
                if (tagArray != null && tagArray.length() > 0) {
                    tagList = new ArrayList<>(tagArray.length());
                    for (int i = 0; i < tagArray.length(); i++) {
                        tagList.add(tagArray.optString(i));
                    }
                } else {
                    tagList = null;
                }
                campaign.tags = tagList;
                JSONObject extra = mergeExtras.optJSONObject(StringDecoder.decode(5244));
                if (extra != null) {
                    campaign.extraJson = extra.toString();
                }
            } catch (Exception e) {
            }
            campaign.code = mergeExtras.optString(StringDecoder.decode(745));
            campaign.packageId = mergeExtras.optString(StringDecoder.decode(4631));
            campaign.appName = mergeExtras.optString(StringDecoder.decode(6429), "");
            campaign.channelName = mergeExtras.optString(StringDecoder.decode(33017));
            campaign.baseUrl = mergeExtras.optString(StringDecoder.decode(5198));
            campaign.adCategory = mergeExtras.optInt(StringDecoder.decode(31224));
            campaign.typeCode = mergeExtras.optString(StringDecoder.decode(44165));
            campaign.bundle = mergeExtras.optString(StringDecoder.decode(5192));
            campaign.ownerName = mergeExtras.optString(StringDecoder.decode(27558));
            campaign.clickUrlRaw = mergeExtras.optString(StringDecoder.decode(35462));
            // Only the click, tracking, title, impression and tracking-JSON values pass through
            // expandMacros. All other text fields are stored exactly as received.
            campaign.clickUrl = expandMacros(config, campaign, mergeExtras.optString(StringDecoder.decode(5237)));
            campaign.trackingUrl = expandMacros(config, campaign, mergeExtras.optString(StringDecoder.decode(2988)));
            String adSettingsJson = mergeExtras.optString(StringDecoder.decode(57638));
            AdSettings2 adSettings;
            try {
                if (!TextUtils.isEmpty(adSettingsJson)) {
                    adSettings = AdSettings2.fromJson(new JSONObject(adSettingsJson));
                } else {
                    adSettings = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                adSettings = null;
            }
            campaign.adSettings = adSettings;
            campaign.adLevel = mergeExtras.optInt(StringDecoder.decode(57639));
            campaign.adTitle = expandMacros(config, campaign, mergeExtras.optString(StringDecoder.decode(44387)));
            campaign.isRewarded = mergeExtras.optBoolean(StringDecoder.decode(57640), false);
            campaign.impressionUrl = expandMacros(config, campaign, mergeExtras.optString(StringDecoder.decode(57641)));
            campaign.fetchCount = mergeExtras.optInt(StringDecoder.decode(4697));
            campaign.displayMode = mergeExtras.optInt(StringDecoder.decode(16764), 1);
            campaign.requestCount = mergeExtras.optInt(StringDecoder.decode(50604));
            campaign.errorCount = mergeExtras.optInt(StringDecoder.decode(57642));
            campaign.statusCode = mergeExtras.optInt(StringDecoder.decode(57647));
            // price is parsed with Double.parseDouble. A value that is non-empty but not numeric
            // throws a NumberFormatException, which ends the main block and leaves every later
            // field at its default.
            if (!TextUtils.isEmpty(mergeExtras.optString(priceField))) {
                campaign.price = Double.parseDouble(mergeExtras.optString(priceField, StringDecoder.decode(1183)));
            }
            // An interval that is present but not a number reads as the fallback 333333, which is
            // positive and so is stored. A value of 0 or below keeps the inherited
            // refreshInterval. For example, "15" gives 15, "x" gives 333333, and "-5" leaves the
            // field unchanged.
            if (!TextUtils.isEmpty(mergeExtras.optString(intervalField))) {
                int interval = mergeExtras.optInt(intervalField, 333333);
                if (interval > 0) {
                    campaign.refreshInterval = interval;
                }
            }
            campaign.adDescription = mergeExtras.optString(StringDecoder.decode(57644));
            campaign.adLabel = mergeExtras.optString(StringDecoder.decode(31039));
            campaign.adType = mergeExtras.optInt(StringDecoder.decode(31040), 4);
            campaign.egt = mergeExtras.optInt(StringDecoder.decode(57645));
            String template = mergeExtras.optString(StringDecoder.decode(57646));
            // When no template name is given, adType 2 selects one built-in name and every other
            // type, including the default 4, selects the other.
            if (TextUtils.isEmpty(template)) {
                if (campaign.adType != 2) {
                    template = StringDecoder.decode(57701);
                } else {
                    template = StringDecoder.decode(22995);
                }
            }
            if (!TextUtils.isEmpty(template)) {
                campaign.templateName = template;
            }
            campaign.tagListJson = mergeExtras.optString(StringDecoder.decode(57651));
            campaign.layoutMode = mergeExtras.optInt(StringDecoder.decode(57648), 2);
            campaign.priorityLevel = mergeExtras.optInt(StringDecoder.decode(57634), 0);
            campaign.adSdkLevel = mergeExtras.optInt(StringDecoder.decode(57635), 0);
            String encodedCarousel = mergeExtras.optString(StringDecoder.decode(5190));
            // The carousel text is Base64-decoded only here. When the value is absent the field
            // keeps its empty-string default.
            if (!TextUtils.isEmpty(encodedCarousel)) {
                campaign.hidden_carousel = Base64Encoder.decode(encodedCarousel);
            }
            campaign.showLimit = mergeExtras.optInt(StringDecoder.decode(57674));
            campaign.script = mergeExtras.optInt(StringDecoder.decode(32669));
            campaign.startsList = mergeExtras.optInt(StringDecoder.decode(57649));
            campaign.versionName = mergeExtras.optString(StringDecoder.decode(12889));
            campaign.photo = mergeExtras.optInt(StringDecoder.decode(57650));
            // createdAt records the parse time, and isExpired measures both of its windows from
            // this value.
            campaign.createdAt = System.currentTimeMillis();
            // The caller's tracking template is expanded with the same three macro sources as the
            // server links, and the result becomes trackingLink.
            campaign.trackingLink = expandMacros(config, campaign, trackingTemplate);
            campaign.bonusCount = mergeExtras.optInt(StringDecoder.decode(57652));
            campaign.bonusName = mergeExtras.optString(StringDecoder.decode(57654));
            campaign.bonusType = mergeExtras.optInt(StringDecoder.decode(57653));
            campaign.requestId = requestId;
            // ensureHttpsScheme normalises the caller's request URL. fromJsonLenient applies it
            // again when the stored form is read.
            campaign.requestUrl = UrlUtils.ensureHttpsScheme(requestUrl);
            campaign.dealId = mergeExtras.optString(StringDecoder.decode(57655));
            campaign.dealType = mergeExtras.optInt(StringDecoder.decode(57656));
            campaign.noteText = mergeExtras.optString(StringDecoder.decode(13724));
            campaign.noteType = mergeExtras.optInt(StringDecoder.decode(13725));
            try {
                // The tracking JSON is expanded before it is parsed, so the URLs in targeting
                // already carry macro values. Any failure here leaves both trackingJson and
                // targeting unset.
                String trackingJson = expandMacros(config, campaign, mergeExtras.optString(StringDecoder.decode(5211)));
                if (!TextUtils.isEmpty(trackingJson)) {
                    campaign.trackingJson = trackingJson;
                    campaign.targeting = getTargetingDetails(trackingJson);
                }
            } catch (Exception e) {
            }
            campaign.openMode = mergeExtras.optInt(StringDecoder.decode(31230), 2);
            // linkedCampaign is still null at this point, because setLinkedCampaign runs further
            // down. The layout therefore becomes deepLinkUrl only when no preview URL is set and
            // the layout contains the marker text, and a linked campaign's name can replace it
            // later.
            String layout = mergeExtras.optString(layoutField);
            if (!TextUtils.isEmpty(layout)) {
                AccountManager.getInstance();
                campaign.layout = layout;
                if (TextUtils.isEmpty(campaign.previewUrl)) {
                    Campaign2 linked = campaign.linkedCampaign;
                    if ((linked == null || TextUtils.isEmpty(linked.name)) && !TextUtils.isEmpty(layout)
                            && layout.contains(StringDecoder.decode(16822))) {
                        campaign.deepLinkUrl = layout;
                    }
                }
                CommonUtils.isQueryFlagSet(layout);
                // The layout's two query values are recorded under the layout field's name, which
                // serves as the label.
                campaign.putQueryParams(layout, layoutField);
            }
            campaign.clickMode = mergeExtras.optInt(StringDecoder.decode(57657), 1);
            campaign.fallbackText = "";
            // The placement id is copied only when its key exists, so an absent key leaves the
            // field null.
            if (mergeExtras.has(priorityField)) {
                campaign.priority = mergeExtras.optInt(priorityField);
            }
            if (mergeExtras.has(placementField)) {
                campaign.placementId = mergeExtras.optString(placementField);
            }
            // The nested linked-campaign object, or null, is passed through Campaign2.fromJson.
            // setLinkedCampaign then stores the result and derives deep-link and query state from
            // its name.
            campaign.setLinkedCampaign(Campaign2.fromJson(mergeExtras.optJSONObject(StringDecoder.decode(1409))));
            campaign.closeButtonMode = mergeExtras.optInt(StringDecoder.decode(57659), 2);
            campaign.showCount = mergeExtras.optInt(StringDecoder.decode(57661), 1);
            campaign.clickCount = mergeExtras.optInt(StringDecoder.decode(57660), 1);
            campaign.bannerAssets = mergeExtras.optInt(StringDecoder.decode(57662));
            campaign.bannerText = mergeExtras.optString(StringDecoder.decode(31022));
            campaign.carousel = mergeExtras.optInt(StringDecoder.decode(31023));
            campaign.position = mergeExtras.optString(StringDecoder.decode(31024));
            campaign.positionIndex = mergeExtras.optInt(StringDecoder.decode(31025));
            // channelId is taken from the config's priority, not from the JSON. applyMode reads it
            // at the end of the parse, so it has to be set before that call.
            campaign.channelId = config.priority;
            campaign.width = mergeExtras.optInt(StringDecoder.decode(57678));
            campaign.height = mergeExtras.optInt(StringDecoder.decode(57679));
            campaign.metaJson = mergeExtras.optString(StringDecoder.decode(31034));
            campaign.metaExtra = mergeExtras.optString(StringDecoder.decode(31035));
            campaign.frameCount = mergeExtras.optInt(StringDecoder.decode(57663));
            campaign.layoutName = mergeExtras.optString(StringDecoder.decode(57664));
            campaign.videoLength = mergeExtras.optInt(StringDecoder.decode(57666));
            campaign.videoSize = mergeExtras.optInt(StringDecoder.decode(57665));
            campaign.hint = mergeExtras.optString(StringDecoder.decode(57667));
            campaign.versionInfo = VersionInfo2.fromString(mergeExtras.optString(StringDecoder.decode(57668), ""));
            campaign.refreshSeconds = mergeExtras.optLong(StringDecoder.decode(49846));
            campaign.expireSeconds = mergeExtras.optLong(StringDecoder.decode(49844));
            campaign.duration = mergeExtras.optLong(StringDecoder.decode(730));
            campaign.startTime = mergeExtras.optLong(StringDecoder.decode(57682));
            campaign.endTime = mergeExtras.optLong(StringDecoder.decode(57683));
            campaign.lastUpdate = mergeExtras.optLong(StringDecoder.decode(31198));
            // A URL whose path ends with either video suffix becomes videoUrl and may set the
            // query status. Any other value becomes mediaUrl after ensureHttpsScheme. Because
            // toJson writes whichever one is non-empty under the same key, the choice is made
            // again when the stored form is read.
            String media = mergeExtras.optString(StringDecoder.decode(57670));
            Uri uri = Uri.parse(media);
            if (!TextUtils.isEmpty(uri.getPath()) && (uri.getPath().endsWith(StringDecoder.decode(2857))
                    || uri.getPath().endsWith(StringDecoder.decode(57695)))) {
                campaign.videoUrl = media;
                boolean isEvenQueryValue = CommonUtils.isEvenQueryValue(media);
                int queryInt = CommonUtils.getQueryInt(media);
                if (isEvenQueryValue) {
                    campaign.queryMatched = true;
                    campaign.setStatusCategory(queryInt);
                }
            } else {
                campaign.mediaUrl = UrlUtils.ensureHttpsScheme(media);
            }
            campaign.trackingKey = mergeExtras.optString(trackingField);
            campaign.trackingValue = mergeExtras.optString(trackingField);
            // The campaign is ready when a deep link exists. Otherwise it is ready when
            // trackingValue is non-empty and does not contain the marker text, and in every other
            // case ready is false.
            String deepLink = mergeExtras.optString(StringDecoder.decode(4282));
            if (!TextUtils.isEmpty(deepLink)) {
                campaign.setReady(true);
                campaign.deepLink = deepLink;
            } else if (!TextUtils.isEmpty(campaign.trackingValue)
                    && !campaign.trackingValue.contains(StringDecoder.decode(16816))) {
                campaign.setReady(true);
            } else {
                campaign.setReady(false);
            }
            // A payload array is kept as its JSON text and a non-empty string is kept as it is.
            // Anything else sets payload to null.
            JSONArray payloadArray = mergeExtras.optJSONArray(payloadField);
            if (payloadArray == null) {
                if (!TextUtils.isEmpty(mergeExtras.optString(payloadField))) {
                    campaign.setPayload(mergeExtras.optString(payloadField));
                } else {
                    campaign.setPayload(null);
                }
            } else {
                campaign.setPayload(payloadArray.toString());
            }
            campaign.extraType = mergeExtras.optInt(StringDecoder.decode(57672));
            campaign.extraValue = mergeExtras.optString(StringDecoder.decode(57673));
            campaign.flagOne = mergeExtras.optInt(StringDecoder.decode(57632));
            // Both version bounds fall back to -2 when their keys are absent, which matches the
            // field defaults.
            campaign.minVersion = mergeExtras.optInt(StringDecoder.decode(57636), -2);
            campaign.maxVersion = mergeExtras.optInt(StringDecoder.decode(10242), -2);
            campaign.maxAge = mergeExtras.optInt(StringDecoder.decode(31222), 1);
            campaign.flagTwo = mergeExtras.optInt(StringDecoder.decode(57633));
            // fillFromJson runs last in the main block and returns the same instance, so the
            // reassignment keeps the campaign object unchanged.
            campaign = fillFromJson(mergeExtras, campaign);
        } catch (Exception e) {
            e.printStackTrace();
            return campaign;
        }
        try {
            // getClickUrl first appends the SIM state and stores the result, and
            // buildUrlWithStatus then combines that result with baseUrl and the application
            // context. On failure, clickUrl keeps whatever getClickUrl left in it.
            campaign.clickUrl = CommonUtils.buildUrlWithStatus(SdkCore.getInstance().appContext, campaign.baseUrl,
                    campaign.getClickUrl());
        } catch (Exception e) {
            e.getMessage();
        }
        try {
            // Out-of-range values are clamped to the defaults rather than rejected. For example, a
            // close delay of 5 or 0 becomes 2, a skip delay of 3 becomes 1, and 1 or 2 are kept as
            // given.
            int closeDelay = mergeExtras.optInt(StringDecoder.decode(57676), 2);
            if (closeDelay <= 2 && closeDelay >= 1) {
                campaign.closeDelayMode = closeDelay;
            } else {
                campaign.closeDelayMode = 2;
            }
            int skipDelay = mergeExtras.optInt(StringDecoder.decode(57677), 1);
            if (skipDelay <= 2 && skipDelay >= 1) {
                campaign.skipDelayMode = skipDelay;
            } else {
                campaign.skipDelayMode = 1;
            }
            // Each interval entry goes through optInt, so an element that is not numeric is stored
            // as 0 instead of being skipped.
            JSONArray intervalArray = mergeExtras.optJSONArray(StringDecoder.decode(57675));
            if (intervalArray != null && intervalArray.length() > 0) {
                ArrayList<Integer> intervals = new ArrayList<>();
                for (int i = 0; i < intervalArray.length(); i++) {
                    intervals.add(Integer.valueOf(intervalArray.optInt(i)));
                }
                if (intervals.size() > 0) {
                    campaign.intervalList = intervals;
                }
            }
            // If getString cannot read the paging value, it throws and ends this block, leaving
            // the channel, mode, SDK and priority fields after it at their defaults.
            if (mergeExtras.has(pagingField)) {
                campaign.pagingInfo = PagingInfo.parse(mergeExtras.getString(pagingField));
            }
            try {
                campaign.channelTag = mergeExtras.optString(StringDecoder.decode(8783), "");
                campaign.channelFlag = mergeExtras.optInt(StringDecoder.decode(57680), 0);
            } catch (Exception e) {
                e.getMessage();
            }
            campaign.adSourceType = mergeExtras.optInt(StringDecoder.decode(81936), 0);
            // applyMode runs after channelId and all the links are set, because it reads channelId
            // and may append to clickUrl and trackingLink.
            campaign.applyMode(mergeExtras.optInt(StringDecoder.decode(57684), 0));
            campaign.sdkVersionCode = mergeExtras.optInt(StringDecoder.decode(57685), 9377);
            campaign.displayPriority = mergeExtras.optInt(StringDecoder.decode(81937), 1);
            return campaign;
        } catch (Exception e) {
            e.printStackTrace();
            return campaign;
        }
    }

    // Replaces wrapped macro keys with their values, then replaces any remaining pattern matches.
    public static String expandMacros(AdCampaign config, Campaign3 campaign, String str) {
        // Null or empty input is returned unchanged. Each map key is wrapped in a fixed prefix and
        // suffix to form its placeholder, and the maps are applied in order: config extras, then
        // campaign macros, then config headers. For a key found in more than one map, the earliest
        // map's value wins because its placeholder has already been replaced. For example, extras
        // {id: 1} with campaign macros {id: 2} turns the id placeholder into 1.
        String result = str;
        if (!TextUtils.isEmpty(str)) {
            try {
                HashMap globalMacros = config.extras;
                String suffix = StringDecoder.decode(32374);
                String prefix = StringDecoder.decode(32373);
                if (globalMacros != null) {
                    // Keys and values are cast to String. A non-String entry or a null value
                    // throws, and the Throwable catch then returns the text as expanded up to that
                    // point.
                    for (Object item : globalMacros.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        // replaceAll treats the built placeholder as a regex. The value is quoted,
                        // so a '$' or '\' in a value is inserted literally.
                        result = result.replaceAll(prefix + (String) entry.getKey() + suffix,
                                Matcher.quoteReplacement((String) entry.getValue()));
                    }
                }
                HashMap campaignMacros = campaign.campaignMacros;
                if (campaignMacros != null) {
                    for (Object item : campaignMacros.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        result = result.replaceAll(prefix + (String) entry.getKey() + suffix,
                                Matcher.quoteReplacement((String) entry.getValue()));
                    }
                }
                HashMap attrs = config.headers;
                if (attrs != null) {
                    for (Object item : attrs.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        result = result.replaceAll(prefix + (String) entry.getKey() + suffix,
                                Matcher.quoteReplacement((String) entry.getValue()));
                    }
                }
                // One fixed pattern is then replaced by config.extractQueryParam(), URL-encoded
                // with a fixed charset name.
                result = result.replaceAll(StringDecoder.decode(40276),
                        URLEncoder.encode(config.extractQueryParam(), StringDecoder.decode(2976)));
                // Finally every match of a second pattern is replaced with fixed text. The matcher
                // scans the text as it stood before this loop, while each replace call changes
                // every literal copy of the match in the updated result.
                Matcher matcher = Pattern.compile(StringDecoder.decode(81938)).matcher(result);
                while (matcher.find()) {
                    result = result.replace(matcher.group(0), StringDecoder.decode(1124));
                }
                return result;
            } catch (Throwable th) {
                // When an error occurs, the method falls through and returns result, which holds
                // every substitution made before the failure.
                th.getMessage();
            }
        }
        return result;
    }

    /**
     * Turns an array of JSON-object strings, in order, into single-entry maps from an integer
     * field to a text field. Empty elements are skipped. The first element that is invalid JSON or
     * lacks either field stops the loop, keeping the maps already built. For example, an element
     * whose integer field is 25 and whose text field is "u" yields {25="u"}. A null array gives an
     * empty list, not null.
     */
    public static ArrayList parseKeyValueList(JSONArray jSONArray) {
        ArrayList<HashMap<Integer, String>> arrayList = new ArrayList<>();
        if (jSONArray != null) {
            try {
                for (int i = 0; i < jSONArray.length(); i++) {
                    String string = jSONArray.getString(i);
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject jSONObject = new JSONObject(string);
                        HashMap<Integer, String> hashMap = new HashMap<>();
                        int key = jSONObject.getInt(StringDecoder.decode(8679));
                        String value = jSONObject.getString(StringDecoder.decode(97));
                        hashMap.put(key, value);
                        arrayList.add(hashMap);
                    }
                }
            } catch (Throwable th) {
            }
        }
        return arrayList;
    }

    /**
     * Returns null for a null or empty list and an array otherwise. A campaign whose toJson throws
     * is left out, so the array can be shorter than the list. An element that is not a Campaign3
     * ends the loop, and the outer catch returns the entries built so far.
     */
    public static JSONArray toJsonArray(List list) {
        JSONArray jSONArray = null;
        if (list != null) {
            try {
                if (list.size() > 0) {
                    jSONArray = new JSONArray();
                    for (Campaign3 campaign : (List<Campaign3>) list) {
                        try {
                            jSONArray.put(toJson(campaign));
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                    return jSONArray;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jSONArray;
    }

    /**
     * Writes the stored form that fromJsonLenient reads, mostly under the same keys as the server
     * form. Calling put with a null value leaves the key out, so null strings, a null payload or
     * intervalList, and an empty settings bundle do not appear. The method throws JSONException
     * when trackingJson, the linked rawJson or versionInfo.raw is not a JSON object, because those
     * parses are not caught. It also rewrites the click, impression and tracking links through
     * their getters.
     */
    public static JSONObject toJson(Campaign3 campaign) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put(StringDecoder.decode(745), campaign.code);
        jSONObject.put(StringDecoder.decode(57632), campaign.flagOne);
        jSONObject.put(StringDecoder.decode(57633), campaign.flagTwo);
        jSONObject.put(StringDecoder.decode(31222), campaign.maxAge);
        jSONObject.put(StringDecoder.decode(10242), campaign.maxVersion);
        jSONObject.put(StringDecoder.decode(57636), campaign.minVersion);
        // appName is written only when it is non-empty. fromJsonLenient reads it back with an
        // empty-string fallback.
        if (!TextUtils.isEmpty(campaign.appName)) {
            jSONObject.put(StringDecoder.decode(6429), campaign.appName);
        }
        if (!TextUtils.isEmpty(campaign.extInfo)) {
            try {
                jSONObject.put(StringDecoder.decode(57637), new JSONObject(campaign.extInfo));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(campaign.extraJson)) {
            try {
                jSONObject.put(StringDecoder.decode(5244), new JSONObject(campaign.extraJson));
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        List tags = campaign.tags;
        if (tags != null && tags.size() > 0) {
            try {
                JSONArray jSONArray = new JSONArray();
                for (String tag : (List<String>) campaign.tags) {
                    jSONArray.put(tag);
                }
                jSONObject.put(StringDecoder.decode(31019), jSONArray);
            } catch (JSONException e22) {
                e22.printStackTrace();
            }
        }
        // The three preview fields are written only together and only when a preview URL exists.
        // On read, setPreviewUrl then derives deepLinkUrl and the query state from that URL again.
        if (!TextUtils.isEmpty(campaign.previewUrl)) {
            jSONObject.put(StringDecoder.decode(31018), campaign.previewType);
            jSONObject.put(StringDecoder.decode(5175), campaign.previewUrl);
            jSONObject.put(StringDecoder.decode(31017), campaign.previewMode);
        }
        jSONObject.put(StringDecoder.decode(31829), campaign.sortIndex);
        jSONObject.put(StringDecoder.decode(4631), campaign.packageId);
        jSONObject.put(StringDecoder.decode(33017), campaign.channelName);
        jSONObject.put(StringDecoder.decode(5198), campaign.baseUrl);
        jSONObject.put(StringDecoder.decode(31224), campaign.adCategory);
        jSONObject.put(StringDecoder.decode(44165), campaign.typeCode);
        jSONObject.put(StringDecoder.decode(5192), campaign.bundle);
        jSONObject.put(StringDecoder.decode(27558), campaign.ownerName);
        jSONObject.put(StringDecoder.decode(35462), campaign.clickUrlRaw);
        // getClickUrl appends the SIM state and stores the result into clickUrl before it is
        // written, so serialising changes the object.
        String r = campaign.getClickUrl();
        jSONObject.put(StringDecoder.decode(5237), r);
        jSONObject.put(StringDecoder.decode(2988), campaign.trackingUrl);
        AdSettings2 adSettings = campaign.adSettings;
        // The ad settings are written field by field into a nested object. A failure keeps the
        // fields already put, and the nested object is added either way.
        if (adSettings != null) {
            JSONObject jSONObject2 = new JSONObject();
            try {
                jSONObject2.put(StringDecoder.decode(58144), adSettings.type);
                jSONObject2.put(StringDecoder.decode(58145), adSettings.status);
                jSONObject2.put(StringDecoder.decode(58146), adSettings.value);
                jSONObject2.put(StringDecoder.decode(6433), adSettings.enabled);
                jSONObject2.put(StringDecoder.decode(4836), adSettings.name);
                jSONObject2.put(StringDecoder.decode(58147), adSettings.level);
                jSONObject2.put(StringDecoder.decode(53), adSettings.label);
            } catch (JSONException e222) {
                e222.printStackTrace();
            }
            jSONObject.put(StringDecoder.decode(57638), jSONObject2);
        }
        jSONObject.put(StringDecoder.decode(57639), campaign.adLevel);
        jSONObject.put(StringDecoder.decode(44387), campaign.adTitle);
        jSONObject.put(StringDecoder.decode(57640), campaign.isRewarded);
        r = campaign.getImpressionUrl();
        jSONObject.put(StringDecoder.decode(57641), r);
        jSONObject.put(StringDecoder.decode(4697), campaign.fetchCount);
        jSONObject.put(StringDecoder.decode(16764), campaign.displayMode);
        jSONObject.put(StringDecoder.decode(50604), campaign.requestCount);
        jSONObject.put(StringDecoder.decode(57642), campaign.errorCount);
        // price is stored as the text of the double, so 1.5 becomes "1.5" and the default 0
        // becomes "0.0". Both parsers read it back with Double.parseDouble.
        r = "" + campaign.price;
        jSONObject.put(StringDecoder.decode(4440), r);
        jSONObject.put(StringDecoder.decode(57643), campaign.refreshInterval);
        jSONObject.put(StringDecoder.decode(57644), campaign.adDescription);
        jSONObject.put(StringDecoder.decode(31039), campaign.adLabel);
        jSONObject.put(StringDecoder.decode(31040), campaign.adType);
        jSONObject.put(StringDecoder.decode(57645), campaign.egt);
        jSONObject.put(StringDecoder.decode(57646), campaign.templateName);
        jSONObject.put(StringDecoder.decode(57647), campaign.statusCode);
        jSONObject.put(StringDecoder.decode(57648), campaign.layoutMode);
        jSONObject.put(StringDecoder.decode(5190), campaign.hidden_carousel);
        jSONObject.put(StringDecoder.decode(32669), campaign.script);
        jSONObject.put(StringDecoder.decode(57649), campaign.startsList);
        jSONObject.put(StringDecoder.decode(12889), campaign.versionName);
        jSONObject.put(StringDecoder.decode(57650), campaign.photo);
        jSONObject.put(StringDecoder.decode(57651), campaign.tagListJson);
        // The tracking link has its own key, separate from the trackingUrl key. fromJsonLenient
        // restores trackingLink from this key and takes primaryQuery from it.
        r = campaign.getTrackingUrl();
        jSONObject.put(StringDecoder.decode(5165), r);
        jSONObject.put(StringDecoder.decode(57652), campaign.bonusCount);
        jSONObject.put(StringDecoder.decode(57653), campaign.bonusType);
        jSONObject.put(StringDecoder.decode(57654), campaign.bonusName);
        jSONObject.put(StringDecoder.decode(31016), campaign.requestId);
        jSONObject.put(StringDecoder.decode(5194), campaign.requestUrl);
        jSONObject.put(StringDecoder.decode(57655), campaign.dealId);
        jSONObject.put(StringDecoder.decode(57656), campaign.dealType);
        jSONObject.put(StringDecoder.decode(13725), campaign.noteType);
        jSONObject.put(StringDecoder.decode(13724), campaign.noteText);
        jSONObject.put(StringDecoder.decode(7368), campaign.placementId);
        if (StringUtils2.isNotBlank(campaign.trackingJson)) {
            jSONObject.put(StringDecoder.decode(5211), new JSONObject(campaign.trackingJson));
        }
        jSONObject.put(StringDecoder.decode(31230), campaign.openMode);
        // The layout key receives getTitle(), which is the layout with a fixed suffix appended,
        // and fromJsonLenient stores that value in layout exactly as it reads it.
        r = campaign.getTitle();
        jSONObject.put(StringDecoder.decode(16823), r);
        jSONObject.put(StringDecoder.decode(57657), campaign.clickMode);
        Campaign2 linked = campaign.linkedCampaign;
        if (linked != null && StringUtils2.isNotBlank(linked.rawJson)) {
            jSONObject.put(StringDecoder.decode(1409), new JSONObject(campaign.linkedCampaign.rawJson));
        }
        jSONObject.put(StringDecoder.decode(57658), campaign.fallbackText);
        jSONObject.put(StringDecoder.decode(57659), campaign.closeButtonMode);
        jSONObject.put(StringDecoder.decode(57660), campaign.clickCount);
        jSONObject.put(StringDecoder.decode(57661), campaign.showCount);
        jSONObject.put(StringDecoder.decode(57662), campaign.bannerAssets);
        jSONObject.put(StringDecoder.decode(31022), campaign.bannerText);
        jSONObject.put(StringDecoder.decode(31023), campaign.carousel);
        jSONObject.put(StringDecoder.decode(31024), campaign.position);
        jSONObject.put(StringDecoder.decode(31025), campaign.positionIndex);
        // channelId is stored under its own key because fromJsonLenient has no config to take it
        // from.
        jSONObject.put(StringDecoder.decode(4750), campaign.channelId);
        jSONObject.put(StringDecoder.decode(31034), campaign.metaJson);
        jSONObject.put(StringDecoder.decode(31035), campaign.metaExtra);
        jSONObject.put(StringDecoder.decode(57663), campaign.frameCount);
        jSONObject.put(StringDecoder.decode(57664), campaign.layoutName);
        jSONObject.put(StringDecoder.decode(57665), campaign.videoSize);
        jSONObject.put(StringDecoder.decode(57666), campaign.videoLength);
        jSONObject.put(StringDecoder.decode(57667), campaign.hint);
        VersionInfo2 versionInfo = campaign.versionInfo;
        if (versionInfo != null) {
            // versionInfo.raw must be JSON object text, since this parse is not caught.
            jSONObject.put(StringDecoder.decode(57668), new JSONObject(versionInfo.raw));
        }
        jSONObject.put(StringDecoder.decode(49846), campaign.refreshSeconds);
        jSONObject.put(StringDecoder.decode(49844), campaign.expireSeconds);
        jSONObject.put(StringDecoder.decode(66), campaign.payload);
        jSONObject.put(StringDecoder.decode(730), campaign.duration);
        jSONObject.put(StringDecoder.decode(5170), campaign.trackingKey);
        String media = campaign.mediaUrl;
        // Whichever of mediaUrl and videoUrl is set goes under one key. On read, the path suffix
        // decides again which field receives it.
        jSONObject.put(StringDecoder.decode(57670), TextUtils.isEmpty(media) ? campaign.videoUrl : media);
        // The deep link is written under two keys. fromJsonLenient reads the first and falls back
        // to the second when the first is empty.
        jSONObject.put(StringDecoder.decode(4282), campaign.deepLink);
        jSONObject.put(StringDecoder.decode(57671), campaign.deepLink);
        // createdAt is persisted so that fromJsonLenient can restore it, which lets isExpired keep
        // its windows across a store and reload.
        jSONObject.put(StringDecoder.decode(2735), campaign.createdAt);
        jSONObject.put(StringDecoder.decode(2986), campaign.hasPresetData);
        jSONObject.put(StringDecoder.decode(57672), campaign.extraType);
        jSONObject.put(StringDecoder.decode(57673), campaign.extraValue);
        int loopCount = campaign.loopCount;
        // The loop values are normalised on write: a loopCount of 0 or less becomes 1, and any
        // autoLoop other than 1 becomes 0. For example, loopCount 3 stays 3 and autoLoop 2 is
        // written as 0.
        jSONObject.put(StringDecoder.decode(31028), loopCount <= 0 ? 1 : loopCount);
        int autoLoop = campaign.autoLoop;
        jSONObject.put(StringDecoder.decode(31029), autoLoop != 1 ? 0 : autoLoop);
        jSONObject.put(StringDecoder.decode(23386), campaign.loopTag);
        jSONObject.put(StringDecoder.decode(57674), campaign.showLimit);
        // A null intervalList is passed as null, which leaves the key out, and fromJsonLenient
        // then keeps the field null.
        jSONObject.put(StringDecoder.decode(57675),
                campaign.intervalList == null ? null : new JSONArray(campaign.intervalList));
        jSONObject.put(StringDecoder.decode(57676), campaign.closeDelayMode);
        jSONObject.put(StringDecoder.decode(57677), campaign.skipDelayMode);
        jSONObject.put(StringDecoder.decode(57678), campaign.width);
        jSONObject.put(StringDecoder.decode(57679), campaign.height);
        String reservedField = StringDecoder.decode(31335);
        jSONObject.put(reservedField, "");
        jSONObject.put(StringDecoder.decode(8783), campaign.channelTag);
        jSONObject.put(StringDecoder.decode(57680), campaign.channelFlag);
        try {
            String sdkIntField = StringDecoder.decode(50958);
            SdkCore.getInstance();
            // The two SDK fields are written as -1 and an empty string, whatever the campaign
            // holds.
            jSONObject.put(sdkIntField, -1);
            String sdkTextField = StringDecoder.decode(57681);
            SdkCore.getInstance();
            jSONObject.put(sdkTextField, "");
        } catch (JSONException e3) {
        }
        PagingInfo pagingInfo = campaign.pagingInfo;
        if (pagingInfo != null) {
            JSONObject pagingJson = new JSONObject();
            try {
                pagingJson.put(StringDecoder.decode(15545), pagingInfo.pageSize);
                pagingJson.put(StringDecoder.decode(15546), pagingInfo.pageIndex);
            } catch (JSONException e4) {
                e4.printStackTrace();
            }
            jSONObject.put(StringDecoder.decode(14259), pagingJson);
        }
        jSONObject.put(StringDecoder.decode(57682), campaign.startTime);
        jSONObject.put(StringDecoder.decode(57683), campaign.endTime);
        jSONObject.put(StringDecoder.decode(31198), campaign.lastUpdate);
        jSONObject.put(reservedField, "");
        jSONObject.put(StringDecoder.decode(81936), campaign.adSourceType);
        jSONObject.put(StringDecoder.decode(57684), campaign.flagBits);
        jSONObject.put(StringDecoder.decode(81937), campaign.displayPriority);
        jSONObject.put(StringDecoder.decode(26622), campaign.isEnabled);
        jSONObject.put(StringDecoder.decode(81930), campaign.cacheTtl);
        jSONObject.put(StringDecoder.decode(18588), campaign.adId);
        jSONObject.put(StringDecoder.decode(58715), campaign.retryCount);
        jSONObject.put(StringDecoder.decode(81931), campaign.cacheSeconds);
        jSONObject.put(StringDecoder.decode(40273), campaign.accountId);
        r = Base64Encoder.encode(campaign.accountSecret);
        jSONObject.put(StringDecoder.decode(40274), r);
        jSONObject.put(StringDecoder.decode(40275), campaign.accountExtra);
        jSONObject.put(Campaign3.firstCounterKey, campaign.firstCounter);
        jSONObject.put(secondCounterKey, campaign.secondCounter);
        SettingsBundle settings = campaign.settings;
        // The settings bundle is written only when its rawJson parses to a non-empty object. An
        // empty object or invalid text leaves settingsJson null, so the put omits the key and the
        // read side finds no bundle.
        if (settings != null) {
            String settingsKey = targetingKey;
            JSONObject settingsJson = null;
            try {
                JSONObject parsed = new JSONObject(settings.rawJson);
                if (parsed.length() > 0) {
                    settingsJson = parsed;
                }
            } catch (JSONException e5) {
                e5.printStackTrace();
            }
            jSONObject.put(settingsKey, settingsJson);
        }
        jSONObject.put(StringDecoder.decode(19477), campaign.groupId);
        jSONObject.put(StringDecoder.decode(81932), campaign.minHeight);
        jSONObject.put(StringDecoder.decode(57694), campaign.priority);
        jSONObject.put(StringDecoder.decode(81933), campaign.playMode);
        jSONObject.put(StringDecoder.decode(81934), campaign.soundMode);
        jSONObject.put(StringDecoder.decode(81935), campaign.closeMode);
        jSONObject.put(StringDecoder.decode(44388), campaign.extraData);
        return jSONObject;
    }

    // Merges each resolved entry of the extras array into the object; returns null on a JSON error.
    public static JSONObject mergeExtras(JSONObject jSONObject) {
        // Returns the same object it was given, modified in place. The extras key is removed, and
        // every key of each resolved entry is copied in, with later entries overriding earlier
        // ones and the object's own keys. For example, entries that resolve to {x:1} and then
        // {x:2} leave x as 2. A value that is not an array, or an empty array, leaves the object
        // untouched, and an entry the holder cannot resolve is skipped.
        JSONObject result = jSONObject;
        String extrasField = StringDecoder.decode(57692);
        try {
            if (jSONObject.has(extrasField)) {
                JSONArray optJSONArray = jSONObject.optJSONArray(extrasField);
                if (optJSONArray != null && optJSONArray.length() > 0) {
                    // The extras key is removed before the loop. If getString then fails, the
                    // method returns null while the caller's object has already lost the key and
                    // gained some merged keys.
                    jSONObject.remove(extrasField);
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        String string = optJSONArray.getString(i);
                        JSONObject resolved = AdSettingsHolder.Holder.INSTANCE.resolve(string);
                        if (resolved != null) {
                            Iterator<String> keys = resolved.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                jSONObject.put(key, resolved.opt(key));
                            }
                        }
                    }
                }
            }
        } catch (JSONException e2) {
            result = null;
        }
        return result;
    }

    /**
     * Rebuilds a campaign from toJson's stored form and returns null for null input. Unlike
     * fromJson, it does no extras merge, no macro expansion, no carousel decoding and no
     * buildUrlWithStatus, because the stored values are already final, and it reads channelId and
     * createdAt from the JSON. A failure in the main block returns the campaign as read so far,
     * and the query block and the optional-field block that follow fail independently.
     */
    public static Campaign3 fromJsonLenient(JSONObject jSONObject) {
        String pagingField = StringDecoder.decode(14259);
        String trackingField = StringDecoder.decode(5170);
        String placementField = StringDecoder.decode(7368);
        String priorityField = StringDecoder.decode(57694);
        String layoutField = StringDecoder.decode(16823);
        String intervalField = StringDecoder.decode(57643);
        String priceField = StringDecoder.decode(4440);
        String impressionField = StringDecoder.decode(57641);
        String payloadField = StringDecoder.decode(66);
        Campaign3 campaign3 = null;
        if (jSONObject != null) {
            try {
                campaign3 = new Campaign3();
                campaign3.code = jSONObject.optString(StringDecoder.decode(745));
                campaign3.packageId = jSONObject.optString(StringDecoder.decode(4631));
                campaign3.channelName = jSONObject.optString(StringDecoder.decode(33017));
                campaign3.baseUrl = jSONObject.optString(StringDecoder.decode(5198));
                campaign3.adCategory = jSONObject.optInt(StringDecoder.decode(31224));
                campaign3.typeCode = jSONObject.optString(StringDecoder.decode(44165));
                campaign3.bundle = jSONObject.optString(StringDecoder.decode(5192));
                campaign3.ownerName = jSONObject.optString(StringDecoder.decode(27558));
                campaign3.clickUrlRaw = jSONObject.optString(StringDecoder.decode(35462));
                campaign3.clickUrl = jSONObject.optString(StringDecoder.decode(5237));
                campaign3.trackingUrl = jSONObject.optString(StringDecoder.decode(2988));
                String adSettingsJson = jSONObject.optString(StringDecoder.decode(57638));
                AdSettings2 adSettings2;
                try {
                    if (!TextUtils.isEmpty(adSettingsJson)) {
                        adSettings2 = AdSettings2.fromJson(new JSONObject(adSettingsJson));
                    } else {
                        adSettings2 = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    adSettings2 = null;
                }
                campaign3.adSettings = adSettings2;
                campaign3.adLevel = jSONObject.optInt(StringDecoder.decode(57639));
                campaign3.adTitle = jSONObject.optString(StringDecoder.decode(44387));
                campaign3.isRewarded = jSONObject.optBoolean(StringDecoder.decode(57640), false);
                campaign3.impressionUrl = jSONObject.optString(impressionField);
                campaign3.fetchCount = jSONObject.optInt(StringDecoder.decode(4697));
                campaign3.displayMode = jSONObject.optInt(StringDecoder.decode(16764), 1);
                campaign3.requestCount = jSONObject.optInt(StringDecoder.decode(50604));
                campaign3.errorCount = jSONObject.optInt(StringDecoder.decode(57642));
                campaign3.statusCode = jSONObject.optInt(StringDecoder.decode(57647));
                // toJson writes the price as the text of a double, which parseDouble reads back. A
                // value that is not numeric would still end the main block here.
                if (!TextUtils.isEmpty(jSONObject.optString(priceField))) {
                    campaign3.price = Double.parseDouble(jSONObject.optString(priceField, StringDecoder.decode(1183)));
                }
                if (!TextUtils.isEmpty(jSONObject.optString(intervalField))) {
                    int interval = jSONObject.optInt(intervalField, 333333);
                    if (interval > 0) {
                        campaign3.refreshInterval = interval;
                    }
                }
                campaign3.adDescription = jSONObject.optString(StringDecoder.decode(57644));
                campaign3.adLabel = jSONObject.optString(StringDecoder.decode(31039));
                campaign3.adType = jSONObject.optInt(StringDecoder.decode(31040), 4);
                campaign3.egt = jSONObject.optInt(StringDecoder.decode(57645));
                String template = jSONObject.optString(StringDecoder.decode(57646));
                if (TextUtils.isEmpty(template)) {
                    if (campaign3.adType != 2) {
                        template = StringDecoder.decode(57701);
                    } else {
                        template = StringDecoder.decode(22995);
                    }
                }
                if (!TextUtils.isEmpty(template)) {
                    campaign3.templateName = template;
                }
                campaign3.tagListJson = jSONObject.optString(StringDecoder.decode(57651));
                campaign3.layoutMode = jSONObject.optInt(StringDecoder.decode(57648), 2);
                campaign3.hidden_carousel = jSONObject.optString(StringDecoder.decode(5190));
                campaign3.script = jSONObject.optInt(StringDecoder.decode(32669));
                campaign3.startsList = jSONObject.optInt(StringDecoder.decode(57649));
                campaign3.versionName = jSONObject.optString(StringDecoder.decode(12889));
                campaign3.photo = jSONObject.optInt(StringDecoder.decode(57650));
                // The stored createdAt is restored, and the current time is used only when the key
                // is absent.
                campaign3.createdAt = jSONObject.optLong(StringDecoder.decode(2735), System.currentTimeMillis());
                campaign3.bonusCount = jSONObject.optInt(StringDecoder.decode(57652));
                campaign3.bonusName = jSONObject.optString(StringDecoder.decode(57654));
                campaign3.bonusType = jSONObject.optInt(StringDecoder.decode(57653));
                campaign3.requestId = jSONObject.optString(StringDecoder.decode(31016));
                campaign3.requestUrl = UrlUtils.ensureHttpsScheme(jSONObject.optString(StringDecoder.decode(5194)));
                campaign3.dealId = jSONObject.optString(StringDecoder.decode(57655));
                campaign3.dealType = jSONObject.optInt(StringDecoder.decode(57656));
                campaign3.noteText = jSONObject.optString(StringDecoder.decode(13724));
                campaign3.noteType = jSONObject.optInt(StringDecoder.decode(13725));
                campaign3.priorityLevel = jSONObject.optInt(StringDecoder.decode(57634), 0);
                campaign3.adSdkLevel = jSONObject.optInt(StringDecoder.decode(57635), 0);
                try {
                    String trackingJson = jSONObject.optString(StringDecoder.decode(5211));
                    if (!TextUtils.isEmpty(trackingJson)) {
                        campaign3.trackingJson = trackingJson;
                        campaign3.targeting = getTargetingDetails(trackingJson);
                    }
                } catch (Exception e) {
                }
                try {
                    campaign3.sortIndex = jSONObject.optInt(StringDecoder.decode(31829), -1);
                    JSONObject extInfo = jSONObject.optJSONObject(StringDecoder.decode(57637));
                    if (extInfo != null) {
                        campaign3.extInfo = extInfo.toString();
                    }
                    campaign3.previewType = jSONObject.optInt(StringDecoder.decode(31018));
                    campaign3.setPreviewUrl(jSONObject.optString(StringDecoder.decode(5175)));
                    campaign3.previewMode = jSONObject.optInt(StringDecoder.decode(31017));
                    new JSONArray();
                    JSONArray tagArray = jSONObject.optJSONArray(StringDecoder.decode(31019));
                    ArrayList<String> tagList;
                    if (tagArray != null && tagArray.length() > 0) {
                        tagList = new ArrayList<>(tagArray.length());
                        for (int i = 0; i < tagArray.length(); i++) {
                            tagList.add(tagArray.optString(i));
                        }
                    } else {
                        tagList = null;
                    }
                    campaign3.tags = tagList;
                    JSONObject extra = jSONObject.optJSONObject(StringDecoder.decode(5244));
                    if (extra != null) {
                        campaign3.extraJson = extra.toString();
                    }
                } catch (Exception e2) {
                }
                campaign3.openMode = jSONObject.optInt(StringDecoder.decode(31230), 2);
                // This follows the same layout rule as fromJson. linkedCampaign is still null
                // here, so only the preview URL and the marker text decide whether the layout
                // becomes deepLinkUrl.
                String layout = jSONObject.optString(layoutField);
                if (!TextUtils.isEmpty(layout)) {
                    AccountManager.getInstance();
                    campaign3.layout = layout;
                    if (TextUtils.isEmpty(campaign3.previewUrl)) {
                        Campaign2 linked = campaign3.linkedCampaign;
                        if ((linked == null || TextUtils.isEmpty(linked.name)) && !TextUtils.isEmpty(layout)
                                && layout.contains(StringDecoder.decode(16822))) {
                            campaign3.deepLinkUrl = layout;
                        }
                    }
                    CommonUtils.isQueryFlagSet(layout);
                    campaign3.putQueryParams(layout, layoutField);
                }
                campaign3.clickMode = jSONObject.optInt(StringDecoder.decode(57657), 1);
                campaign3.fallbackText = "";
                if (jSONObject.has(priorityField)) {
                    campaign3.priority = jSONObject.optInt(priorityField);
                }
                if (jSONObject.has(placementField)) {
                    campaign3.placementId = jSONObject.optString(placementField);
                }
                campaign3.setLinkedCampaign(Campaign2.fromJson(jSONObject.optJSONObject(StringDecoder.decode(1409))));
                campaign3.closeButtonMode = jSONObject.optInt(StringDecoder.decode(57659), 2);
                campaign3.showCount = jSONObject.optInt(StringDecoder.decode(57661), 1);
                campaign3.clickCount = jSONObject.optInt(StringDecoder.decode(57660), 1);
                campaign3.bannerAssets = jSONObject.optInt(StringDecoder.decode(57662));
                campaign3.bannerText = jSONObject.optString(StringDecoder.decode(31022));
                campaign3.carousel = jSONObject.optInt(StringDecoder.decode(31023));
                campaign3.position = jSONObject.optString(StringDecoder.decode(31024));
                campaign3.positionIndex = jSONObject.optInt(StringDecoder.decode(31025));
                // channelId comes from the stored key, which applyMode reads at the end of this
                // method.
                campaign3.channelId = jSONObject.optInt(StringDecoder.decode(4750));
                campaign3.width = jSONObject.optInt(StringDecoder.decode(57678));
                campaign3.height = jSONObject.optInt(StringDecoder.decode(57679));
                campaign3.metaJson = jSONObject.optString(StringDecoder.decode(31034));
                campaign3.metaExtra = jSONObject.optString(StringDecoder.decode(31035));
                campaign3.frameCount = jSONObject.optInt(StringDecoder.decode(57663));
                campaign3.layoutName = jSONObject.optString(StringDecoder.decode(57664));
                campaign3.videoLength = jSONObject.optInt(StringDecoder.decode(57666));
                campaign3.videoSize = jSONObject.optInt(StringDecoder.decode(57665));
                campaign3.hint = jSONObject.optString(StringDecoder.decode(57667));
                campaign3.versionInfo = VersionInfo2.fromString(jSONObject.optString(StringDecoder.decode(57668), ""));
                campaign3.refreshSeconds = jSONObject.optLong(StringDecoder.decode(49846));
                campaign3.expireSeconds = jSONObject.optLong(StringDecoder.decode(49844));
                JSONArray payloadArray = jSONObject.optJSONArray(payloadField);
                if (payloadArray == null) {
                    if (!TextUtils.isEmpty(jSONObject.optString(payloadField))) {
                        campaign3.setPayload(jSONObject.optString(payloadField));
                    } else {
                        campaign3.setPayload(null);
                    }
                } else {
                    campaign3.setPayload(payloadArray.toString());
                }
                campaign3.duration = jSONObject.optInt(StringDecoder.decode(730));
                campaign3.startTime = jSONObject.optLong(StringDecoder.decode(57682));
                campaign3.endTime = jSONObject.optLong(StringDecoder.decode(57683));
                campaign3.lastUpdate = jSONObject.optLong(StringDecoder.decode(31198));
                jSONObject.optString(StringDecoder.decode(31335), "");
                String media = jSONObject.optString(StringDecoder.decode(57670));
                Uri uri = Uri.parse(media);
                if (!TextUtils.isEmpty(uri.getPath()) && (uri.getPath().endsWith(StringDecoder.decode(2857))
                        || uri.getPath().endsWith(StringDecoder.decode(57695)))) {
                    campaign3.videoUrl = media;
                    boolean isEvenQueryValue = CommonUtils.isEvenQueryValue(media);
                    int queryInt = CommonUtils.getQueryInt(media);
                    if (isEvenQueryValue) {
                        campaign3.queryMatched = true;
                        campaign3.setStatusCategory(queryInt);
                    }
                } else {
                    campaign3.mediaUrl = UrlUtils.ensureHttpsScheme(media);
                }
                campaign3.trackingKey = jSONObject.optString(trackingField);
                campaign3.trackingValue = jSONObject.optString(trackingField);
                campaign3.appName = jSONObject.optString(StringDecoder.decode(6429));
                // The first deep-link key is preferred and the second is used as a fallback, since
                // toJson writes the same value to both.
                String deepLink = jSONObject.optString(StringDecoder.decode(4282));
                if (TextUtils.isEmpty(deepLink)) {
                    deepLink = jSONObject.optString(StringDecoder.decode(57671));
                }
                if (!TextUtils.isEmpty(deepLink)) {
                    campaign3.setReady(true);
                    campaign3.deepLink = deepLink;
                } else if (!TextUtils.isEmpty(campaign3.trackingValue)
                        && !campaign3.trackingValue.contains(StringDecoder.decode(16816))) {
                    campaign3.setReady(true);
                } else {
                    campaign3.setReady(false);
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                return campaign3;
            }
            // Query values are read back from the stored tracking and impression links.
            try {
                // The tracking link comes from its own key, not from the trackingUrl key. Both
                // query caches use the same parameter name, and a link without that parameter
                // caches null.
                String trackingLink = jSONObject.optString(StringDecoder.decode(5165));
                String queryParamName = StringDecoder.decode(1210);
                if (!TextUtils.isEmpty(trackingLink)) {
                    campaign3.trackingLink = trackingLink;
                    Uri uri = Uri.parse(trackingLink);
                    if (uri != null) {
                        campaign3.primaryQuery = uri.getQueryParameter(queryParamName);
                    }
                }
                String impression = jSONObject.optString(impressionField);
                if (!TextUtils.isEmpty(impression)) {
                    campaign3.impressionUrl = impression;
                    Uri uri = Uri.parse(impression);
                    if (uri != null) {
                        campaign3.secondaryQuery = uri.getQueryParameter(queryParamName);
                    }
                }
            } catch (Exception e) {
            }
            try {
                campaign3.hasPresetData = jSONObject.optBoolean(StringDecoder.decode(2986), false);
                campaign3.extraType = jSONObject.optInt(StringDecoder.decode(57672));
                campaign3.extraValue = jSONObject.optString(StringDecoder.decode(57673));
                campaign3.flagOne = jSONObject.optInt(StringDecoder.decode(57632));
                campaign3.flagTwo = jSONObject.optInt(StringDecoder.decode(57633));
                campaign3.minVersion = jSONObject.optInt(StringDecoder.decode(57636), -2);
                campaign3.maxVersion = jSONObject.optInt(StringDecoder.decode(10242), -2);
                campaign3.maxAge = jSONObject.optInt(StringDecoder.decode(31222), 1);
                // The lenient fill also re-reads createdAt, requestId and requestUrl, so the values
                // set above are replaced by the same stored keys.
                campaign3 = fillFromJsonLenient(jSONObject, campaign3);
                // The loop values are read without normalisation, because toJson has already
                // written loopCount as at least 1 and autoLoop as 0 or 1.
                campaign3.loopCount = jSONObject.optInt(StringDecoder.decode(31028));
                campaign3.autoLoop = jSONObject.optInt(StringDecoder.decode(31029));
                campaign3.loopTag = jSONObject.optString(StringDecoder.decode(23386));
                campaign3.showLimit = jSONObject.optInt(StringDecoder.decode(57674));
                // The clamping matches fromJson, so a stored value outside 1..2 is reset to the
                // default for each delay mode.
                int closeDelay = jSONObject.optInt(StringDecoder.decode(57676), 2);
                if (closeDelay <= 2 && closeDelay >= 1) {
                    campaign3.closeDelayMode = closeDelay;
                } else {
                    campaign3.closeDelayMode = 2;
                }
                int skipDelay = jSONObject.optInt(StringDecoder.decode(57677), 1);
                if (skipDelay <= 2 && skipDelay >= 1) {
                    campaign3.skipDelayMode = skipDelay;
                } else {
                    campaign3.skipDelayMode = 1;
                }
                JSONArray intervalArray = jSONObject.optJSONArray(StringDecoder.decode(57675));
                if (intervalArray != null && intervalArray.length() > 0) {
                    ArrayList<Integer> intervals = new ArrayList<>();
                    for (int i = 0; i < intervalArray.length(); i++) {
                        intervals.add(Integer.valueOf(intervalArray.optInt(i)));
                    }
                    if (intervals.size() > 0) {
                        campaign3.intervalList = intervals;
                    }
                }
                if (jSONObject.has(pagingField)) {
                    campaign3.pagingInfo = PagingInfo.parse(jSONObject.getString(pagingField));
                }
                try {
                    campaign3.channelTag = jSONObject.optString(StringDecoder.decode(8783), "");
                    campaign3.channelFlag = jSONObject.optInt(StringDecoder.decode(57680), 0);
                } catch (Exception e4) {
                    e4.getMessage();
                }
                campaign3.adSourceType = jSONObject.optInt(StringDecoder.decode(81936), 0);
                // applyMode uses the channelId restored from the stored JSON. A link that already
                // contains the marker text is left unchanged.
                campaign3.applyMode(jSONObject.optInt(StringDecoder.decode(57684), 0));
                campaign3.sdkVersionCode = jSONObject.optInt(StringDecoder.decode(57685), 9377);
                campaign3.displayPriority = jSONObject.optInt(StringDecoder.decode(81937), 1);
                return campaign3;
            } catch (Exception e5) {
                e5.printStackTrace();
                return campaign3;
            }
        }
        return null;
    }

    /**
     * Returns null for null input. Unlike fillFromJson it also reads createdAt (now when it is not
     * stored), requestId and requestUrl, and it does not touch the tracking fields.
     */
    public static Campaign3 fillFromJsonLenient(JSONObject jSONObject, Campaign3 campaign3) {
        String settingsField = StringDecoder.decode(81929);
        // bundle starts as null, so an absent or invalid targeting value sets settings to null
        // instead of keeping an earlier bundle.
        SettingsBundle bundle = null;
        if (jSONObject != null) {
            try {
                campaign3.isEnabled = jSONObject.optBoolean(StringDecoder.decode(26622));
                campaign3.cacheTtl = jSONObject.optInt(StringDecoder.decode(81930), 604800);
                campaign3.adId = jSONObject.optString(StringDecoder.decode(18588));
                campaign3.retryCount = jSONObject.optInt(StringDecoder.decode(58715), 3);
                campaign3.cacheSeconds = jSONObject.optInt(StringDecoder.decode(81931), 1800);
                campaign3.createdAt = jSONObject.optLong(StringDecoder.decode(2735), System.currentTimeMillis());
                campaign3.requestId = jSONObject.optString(StringDecoder.decode(31016));
                campaign3.requestUrl = UrlUtils.ensureHttpsScheme(jSONObject.optString(StringDecoder.decode(5194)));
                campaign3.groupId = jSONObject.optString(StringDecoder.decode(19477));
                campaign3.minHeight = jSONObject.optInt(StringDecoder.decode(81932));
                try {
                    if (jSONObject.has(settingsField)) {
                        String settingsJson = jSONObject.optString(settingsField);
                        if (!TextUtils.isEmpty(settingsJson)) {
                            storeSettings(settingsJson);
                        }
                    }
                } catch (Exception e) {
                }
                String accountId = jSONObject.optString(StringDecoder.decode(40273));
                if (!TextUtils.isEmpty(accountId)) {
                    campaign3.accountId = accountId;
                    String encodedSecret = jSONObject.optString(StringDecoder.decode(40274));
                    if (!TextUtils.isEmpty(encodedSecret)) {
                        campaign3.accountSecret = Base64Encoder.decode(encodedSecret);
                    }
                    campaign3.accountExtra = jSONObject.optString(StringDecoder.decode(40275));
                }
                campaign3.firstCounter = jSONObject.optInt(firstCounterKey, 0);
                campaign3.secondCounter = jSONObject.optInt(secondCounterKey, 0);
                String bundleJson = jSONObject.optString(targetingKey);
                try {
                    if (!TextUtils.isEmpty(bundleJson)) {
                        bundle = SettingsBundle.parse(new JSONObject(bundleJson));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                campaign3.settings = bundle;
                campaign3.playMode = jSONObject.optInt(StringDecoder.decode(81933), 0);
                campaign3.soundMode = jSONObject.optInt(StringDecoder.decode(81934), 0);
                campaign3.closeMode = jSONObject.optInt(StringDecoder.decode(81935), 0);
                campaign3.extraData = jSONObject.optString(StringDecoder.decode(44388), "");
                return campaign3;
            } catch (Exception e2) {
                e2.printStackTrace();
                e2.getLocalizedMessage();
                return campaign3;
            }
        }
        return null;
    }

    /**
     * Parses tracking JSON text into CampaignResources, filling the impression, progress, start,
     * pause, resume, skip, complete, close and click lists and the three section lists. Each list
     * is null when its array is missing or empty. Progress entries go through parseKeyValueList,
     * so each one becomes a one-entry map. Empty text, or text that is not a JSON object, returns
     * null.
     */
    public static CampaignResources getTargetingDetails(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                JSONObject jSONObject = new JSONObject(str);
                CampaignResources campaignResources = new CampaignResources();
                campaignResources.impressionUrls = toStringArray(jSONObject.optJSONArray(StringDecoder.decode(5212)));
                toStringArray(jSONObject.optJSONArray(StringDecoder.decode(5486)));
                toStringArray(jSONObject.optJSONArray(StringDecoder.decode(57624)));
                toStringArray(jSONObject.optJSONArray(StringDecoder.decode(20211)));
                toStringArray(jSONObject.optJSONArray(StringDecoder.decode(57625)));
                toStringArray(jSONObject.optJSONArray(StringDecoder.decode(20215)));
                campaignResources.progressUrls = parseKeyValueList(jSONObject.optJSONArray(StringDecoder.decode(57626)));
                campaignResources.startUrls = toStringArray(jSONObject.optJSONArray(StringDecoder.decode(15364)));
                campaignResources.pauseUrls = toStringArray(jSONObject.optJSONArray(StringDecoder.decode(20218)));
                campaignResources.resumeUrls = toStringArray(jSONObject.optJSONArray(StringDecoder.decode(736)));
                campaignResources.skipUrls = toStringArray(jSONObject.optJSONArray(StringDecoder.decode(17507)));
                toStringArray(jSONObject.optJSONArray(StringDecoder.decode(17508)));
                campaignResources.completeUrls = toStringArray(jSONObject.optJSONArray(StringDecoder.decode(210)));
                toStringArray(jSONObject.optJSONArray(StringDecoder.decode(5436)));
                campaignResources.closeUrls = toStringArray(jSONObject.optJSONArray(StringDecoder.decode(6399)));
                campaignResources.clickUrls = toStringArray(jSONObject.optJSONArray(StringDecoder.decode(57627)));
                toStringArray(jSONObject.optJSONArray(StringDecoder.decode(57628)));
                toStringArray(jSONObject.optJSONArray(StringDecoder.decode(57629)));
                toStringArray(jSONObject.optJSONArray(StringDecoder.decode(57630)));
                toStringArray(jSONObject.optJSONArray(StringDecoder.decode(57631)));
                campaignResources.sectionAUrls = toStringArray(jSONObject.optJSONArray(sectionAKey));
                campaignResources.sectionBUrls = toStringArray(jSONObject.optJSONArray(sectionBKey));
                campaignResources.sectionCUrls = toStringArray(jSONObject.optJSONArray(sectionCKey));
                return campaignResources;
            }
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Returns null for a missing or empty array and never a zero-length array, so callers only
     * need a null check. Elements are coerced by optString, so [1, "a"] gives {"1", "a"}.
     */
    public static String[] toStringArray(JSONArray jSONArray) {
        if (jSONArray != null && jSONArray.length() > 0) {
            String[] strArr = new String[jSONArray.length()];
            for (int i = 0; i < jSONArray.length(); i++) {
                strArr[i] = jSONArray.optString(i);
            }
            return strArr;
        }
        return null;
    }

    /**
     * Reads three required text fields from the settings JSON. getString throws when any of them
     * is missing, and the Throwable catch absorbs that as well as invalid JSON, so callers never
     * see an error.
     */
    public static void storeSettings(String jsonString) {
        String thirdField = StringDecoder.decode(1148);
        String secondField = StringDecoder.decode(1212);
        String firstField = StringDecoder.decode(473);
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                HashMap<String, String> hashMap = new HashMap<>();
                JSONObject jSONObject = new JSONObject(jsonString);
                hashMap.put(firstField, jSONObject.getString(firstField));
                hashMap.put(secondField, jSONObject.getString(secondField));
                hashMap.put(thirdField, jSONObject.getString(thirdField));
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Parses tagListJson on every call into a new list. It returns null for empty text or invalid
     * JSON, because the parse fails before the list is created, and an empty list for "[]".
     */
    public final ArrayList getTagList() {
        String json = this.tagListJson;
        ArrayList<String> arrayList = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONArray jSONArray = new JSONArray(json);
                arrayList = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    arrayList.add(jSONArray.optString(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Maps a query integer to a category: 101 to 198 and 2 give 1, 201 to 298 and 4 give 2, 501 to
     * 598 give 5, and anything else gives -1. Traced through the branches, 150 gives 1, 250 gives
     * 2 and 550 gives 5, while the bounds 100, 199 and 200, and 404, fall through to -1.
     */
    public final void setStatusCategory(int i) {
        int category;
        if (i <= 100 || i >= 199) {
            category = 2;
            if (i != 2) {
                if ((i <= 200 || i >= 299) && i != 4) {
                    category = i > 500 && i < 599 ? 5 : -1;
                }
            } else {
                category = 1;
            }
        } else {
            category = 1;
        }
        this.statusCategory = category;
    }

    /**
     * Stores the linked campaign, including null. With a non-empty name, it copies the name to
     * deepLinkUrl when no preview URL exists and the name has the marker text, replacing a layout
     * chosen earlier in the parse. It then runs the same even-query check as the other URL setters
     * and records the name's query values under a fixed label.
     */
    public final void setLinkedCampaign(Campaign2 campaign2) {
        this.linkedCampaign = campaign2;
        if (campaign2 != null && !TextUtils.isEmpty(campaign2.name)) {
            if (TextUtils.isEmpty(this.previewUrl) && campaign2.name.contains(StringDecoder.decode(16822))) {
                this.deepLinkUrl = campaign2.name;
            }
            boolean isEvenQueryValue = CommonUtils.isEvenQueryValue(campaign2.name);
            int queryInt = CommonUtils.getQueryInt(campaign2.name);
            if (isEvenQueryValue) {
                this.queryMatched = true;
                setStatusCategory(queryInt);
            }
            putQueryParams(campaign2.name, StringDecoder.decode(57622));
        }
    }

    /**
     * Records the two query values of a URL in queryParams, keyed by label. Example result: {label:
     * {primary: p, secondary: s}}, where s is 0 when its parameter is absent.
     */
    public final void putQueryParams(String url, String label) {
        String secondaryParam = StringDecoder.decode(57699);
        String primaryParam = StringDecoder.decode(57700);
        try {
            int primaryValue = CommonUtils.getIntQueryParam(url, 0, primaryParam);
            // A missing or zero primary value returns early, so a secondary value is never
            // recorded on its own.
            if (primaryValue == 0) {
                return;
            }
            JSONObject jSONObject;
            if (TextUtils.isEmpty(this.queryParams)) {
                jSONObject = new JSONObject();
            } else {
                // An earlier entry with the same label is replaced. Invalid existing text makes
                // this parse throw, and the catch leaves queryParams as it was.
                jSONObject = new JSONObject(this.queryParams);
            }
            int secondaryValue = CommonUtils.getIntQueryParam(url, 0, secondaryParam);
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(primaryParam, primaryValue);
            jSONObject2.put(secondaryParam, secondaryValue);
            jSONObject.put(label, jSONObject2);
            this.queryParams = jSONObject.toString();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    // True once the refresh window has passed while the expiry window is still open.
    public final boolean isExpired(long refreshMillis, long expireMillis) {
        // fromJson sets createdAt to the parse time; fromJsonLenient reads back the stored one, so
        // both windows keep running across a stored campaign's read back.
        long currentTimeMillis = System.currentTimeMillis();
        long refresh = this.refreshSeconds;
        // A positive refreshSeconds overrides refreshMillis. refreshMillis and expireMillis are
        // milliseconds because they are added to createdAt directly, while the stored fields are
        // seconds and are scaled by 1000.
        // Example: createdAt 1,000,000 and refreshSeconds 30 return false until 1,030,000 ms.
        if (refresh > 0L ? refresh * 1000L + this.createdAt >= currentTimeMillis : this.createdAt + refreshMillis >= currentTimeMillis) {
            return false;
        }
        long checkTime = System.currentTimeMillis();
        long expire = this.expireSeconds;
        // A positive expireSeconds likewise overrides expireMillis. With expireSeconds 3600 the
        // result stays true until createdAt plus 3,600,000 ms and is false after that. A campaign
        // past both windows therefore reports false again.
        if (expire > 0L) {
            return expire * 1000L + this.createdAt >= checkTime;
        }
        return this.createdAt + expireMillis >= checkTime;
    }

    /**
     * Returns the impression URL's protocol, a fixed separator and its host. For example, protocol
     * https with host h gives https, then the separator, then h. Each getImpressionUrl call
     * rewrites impressionUrl with the SIM parameter, and this method makes two such calls. An
     * empty or malformed link returns an empty string.
     */
    public final String getOriginHost() {
        if (!TextUtils.isEmpty(getImpressionUrl())) {
            try {
                URL url = new URL(getImpressionUrl());
                return url.getProtocol() + StringDecoder.decode(4928) + url.getHost();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Stores the mode. Only for mode 1 on channel 296 or 42 does it append a parameter carrying
     * the value 1 to the click link and the tracking link, each only when the link is non-empty
     * and does not already contain the marker text. The tracking result replaces trackingLink,
     * read through getTrackingUrl, which has already appended the SIM state.
     */
    public final void applyMode(int i) {
        this.flagBits = i;
        if (i == 1) {
            int channel = this.channelId;
            if (channel == 296 || channel == 42) {
                String click = getClickUrl();
                String trackingUrl = getTrackingUrl();
                boolean noClick = TextUtils.isEmpty(click);
                String paramName = StringDecoder.decode(57702);
                String marker = StringDecoder.decode(57684);
                if (!noClick && !click.contains(marker)) {
                    this.clickUrl = StringConcatenator.concatStrings(click, paramName, i);
                }
                if (!TextUtils.isEmpty(trackingUrl) && !trackingUrl.contains(marker)) {
                    this.trackingLink = StringConcatenator.concatStrings(trackingUrl, paramName, i);
                }
            }
        }
    }

    /**
     * Appends the SIM state through CommonUtils.appendQueryParam and assigns the result back to
     * clickUrl before returning it, so toJson, buildUrlWithStatus and later field reads see the
     * appended form. On an exception, the field is returned as it stands.
     */
    public final String getClickUrl() {
        try {
            return this.clickUrl = CommonUtils.appendQueryParam(this.clickUrl, "" + DeviceUtils2.getSimState());
        } catch (Exception e) {
            e.getMessage();
            return this.clickUrl;
        }
    }

    /**
     * Works like getClickUrl but on impressionUrl. getOriginHost and toJson go through this
     * method, while getSecondaryQuery reads the field directly.
     */
    public final String getImpressionUrl() {
        try {
            return this.impressionUrl = CommonUtils.appendQueryParam(this.impressionUrl, "" + DeviceUtils2.getSimState());
        } catch (Exception e) {
            e.getMessage();
            return this.impressionUrl;
        }
    }

    /**
     * Stores the URL. A non-empty URL becomes deepLinkUrl unconditionally, unlike the layout and
     * linked-name paths, which need the marker text and no preview. It also sets queryMatched and
     * statusCategory through the even-query check and records queryFlagSet. An empty value changes
     * only previewUrl and leaves deepLinkUrl and the flags as they were.
     */
    public final void setPreviewUrl(String str) {
        this.previewUrl = str;
        if (!TextUtils.isEmpty(str)) {
            this.deepLinkUrl = str;
            boolean isEvenQueryValue = CommonUtils.isEvenQueryValue(str);
            int queryInt = CommonUtils.getQueryInt(str);
            if (isEvenQueryValue) {
                this.queryMatched = true;
                setStatusCategory(queryInt);
            }
            this.queryFlagSet = CommonUtils.isQueryFlagSet(str);
        }
    }

    /**
     * Works like getClickUrl but on trackingLink. applyMode and toJson read the link through this
     * method.
     */
    public final String getTrackingUrl() {
        try {
            return this.trackingLink = CommonUtils.appendQueryParam(this.trackingLink, "" + DeviceUtils2.getSimState());
        } catch (Exception e) {
            e.getMessage();
            return this.trackingLink;
        }
    }

    public final void setPayload(String payload) {
        this.payload = payload;
    }

    /**
     * Returns the cached value when it is non-empty. Otherwise it parses trackingLink and caches
     * the parameter, which can be null when absent. With no tracking link it returns null. It
     * reads the field directly, so no SIM parameter is added.
     */
    public final String getPrimaryQuery() {
        try {
            if (!TextUtils.isEmpty(this.primaryQuery)) {
                return this.primaryQuery;
            }
            if (!TextUtils.isEmpty(this.trackingLink)) {
                Uri uri = Uri.parse(this.trackingLink);
                if (uri != null) {
                    this.primaryQuery = uri.getQueryParameter(StringDecoder.decode(1210));
                }
                return this.primaryQuery;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Follows the same cache-then-parse path over impressionUrl, but returns an empty string
     * instead of null when there is no impression URL.
     */
    public final String getSecondaryQuery() {
        try {
            if (!TextUtils.isEmpty(this.secondaryQuery)) {
                return this.secondaryQuery;
            }
            if (!TextUtils.isEmpty(this.impressionUrl)) {
                Uri uri = Uri.parse(this.impressionUrl);
                if (uri != null) {
                    this.secondaryQuery = uri.getQueryParameter(StringDecoder.decode(1210));
                }
                return this.secondaryQuery;
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Appends a fixed suffix to a non-empty layout and returns a null or empty layout unchanged.
     * toJson writes this value under the layout key.
     */
    public final String getTitle() {
        if (!TextUtils.isEmpty(this.layout)) {
            return StringFormatter.concat(new StringBuilder(), this.layout, StringDecoder.decode(81939));
        }
        return this.layout;
    }

    public final boolean hasPayload() {
        if (!TextUtils.isEmpty(this.payload)) {
            String storagePath = StoragePaths.basePath;
            if (!TextUtils.isEmpty("")) {
                return true;
            }
        }
        return false;
    }

    /** The render stages (0-3) the campaign's page asks for, read by the reward loader's callbacks; no JSON key in the part fills it. */
    public ArrayList ranks;

    /*
     * Read by the UI (splash, end card, native advanced, reward activity) and the trackers; no JSON key
     * in the part fills them. isVideo: a video ad (its readers also named it hasVideo); templateSource and
     * contentUrl: the template/content address, replaced by the cached file's path once it is written.
     */
    public boolean isVideo;
    public String imageUrl;
    public String secondaryImageUrl;
    public String iconUrl;
    public String shortDescription;
    public String templateSource;
    public String contentUrl;
    // Read by the splash show (splash.AdRenderer, SplashController); no JSON key in the tree fills them.
    // Set once the campaign's impression has been reported, so it is reported once.
    public boolean impressionReported;
    // Read by the native advanced show, the reward views and the trackers; no JSON key in the part
    // fills them. extrasRaw: the extras text that, after adId and shortDescription, keys the
    // campaign's video download; hasExtras: the campaign opens a deep link; clickable: its
    // impression has been tracked, so the native advanced show tracks it once.
    public String extrasRaw;
    public boolean hasExtras;
    public boolean clickable;
    // Extra impression URLs, each tracked on its own.
    public List<String> categories;
    // 1 when the splash may shrink into a small view after it closes.
    public int supportZoomOut;
    // Read by the playable bridge (playable.AdBridge); no JSON key in the part fills them. isLocked:
    // the campaign is already stored for its unit (webview3.WebViewLoader sets it); ttlShort: the
    // campaign's own click mode, -2 when unset so the bridge falls back to its unit setting's rank.
    public String landingUrl;
    public boolean isLocked;
    public int ttlShort = -2;
    // Read by the reward activity and the template loaders; no JSON key in the part fills them.
    // parseAll: the campaign's id that pairs it with its download; previewLink: its preview page,
    // part of its page session's key; orderCount/refreshRate: its share and the first one's total
    // of an ordered set's plays; isMuted: it plays muted.
    public String parseAll = "";
    public String previewLink = "";
    public int orderCount;
    public int refreshRate;
    public boolean isMuted;
    // Read by the reward load (webview3); no JSON key in the part fills them. rankValue: the offer
    // index its preload and readiness checks run under; pageIndex: 99 drops the offer from a load;
    // renderType: 2 when a title or payload stands for the video; platform: the show type its page
    // is kept under (session.AdReporter); retryDelay: 1 once the offer was marked shown;
    // sourceDomain: a file the preload fetches for a non-video offer.
    public int rankValue;
    public int pageIndex;
    public int renderType;
    public int platform;
    public int retryDelay;
    public String sourceDomain;
    // Read by expressad.bridge.ExpressComponent.getAdType (empty: type 2, else 1); no JSON key in the part fills it.
    public String vastType;
    /*
     * Read by the end card's progress (countdownMode 1: the countdown shows its own text;
     * displayOrder: the play's percent), the native renderer (templateId, styleId, rotationEnabled,
     * campaignUrl, displaySettings: the linked offer that holds its orientation) and the offer list
     * (subtitle; appDesc, rating and numberRating: the offer card's description, stars and users, the
     * native renderer's names for them); no JSON key in the part fills them.
     */
    public int countdownMode;
    public int displayOrder;
    public int templateId;
    public int styleId;
    public boolean rotationEnabled;
    public String campaignUrl;
    public String subtitle;
    public String appDesc;
    public double rating;
    public int numberRating;
    public Campaign2 displaySettings;
    // The call-to-action text of the native renderer's single-offer template; no JSON key in the part fills it.
    public String ctaText;
}
