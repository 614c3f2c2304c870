/*
 * Static helpers for the SDK's ad offers: price lookups, weighted ordering of offers that share a
 * price, sorted insertion, grouping of format numbers into categories, and building ids, keys,
 * signatures and JSON reports. The helpers read from SdkCore, DeviceInfo2, LimitManager and
 * SystemChecks, and hex-encode ids through HexEncoder. The only shared mutable state is the static
 * Random that weightedShuffle draws from. The price getters treat a null offer as 0, and several
 * methods swallow exceptions and return a default or partly filled result instead of throwing.
 */
package com.brilano.sdk.core.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATShowConfig;
import com.brilano.sdk.core.check.LimitManager;
import com.brilano.sdk.core.common.config2.AdMeta;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.config2.BaseItem;
import com.brilano.sdk.core.common.config2.BaseRequest;
import com.brilano.sdk.core.common.config2.ImpressionStats;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.strategy.PickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import support.helpers.ErrorReporter;
import evbelor.vfito.StringBuilderFactory;
import evbelor.vfito.StringCipher;

public final class CommonUtil2 {

    private static final String TAG = "CommonSDKUtil";

    /**
     * 获取offer的价格，offer为空时返回0
     */
    public static double getPrice(AdOffer adOffer) {
        if (adOffer != null) {
            // Returns the raw price value; getAdjustedPrice applies the bid coefficient on top of
            // this same value.
            return adOffer.getPriceValue();
        }

        return 0;
    }

    /**
     * type在significantNetworks中时返回type，否则返回defFilteredType
     */
    private static int matchOrDefault(int type, int[] significantNetworks, int defFilteredType) {
        // A null array means no network counts as significant, so the default is returned, e.g.
        // type 5 with [3, 5] gives 5, while type 6 with [3, 5] or with null gives defFilteredType.
        if (significantNetworks == null) {
            return defFilteredType;
        }

        boolean sig = false;
        for (int ts : significantNetworks) {
            if (type == ts) {
                type = ts;
                sig = true;
                break;
            }
        }
        return sig ? type : defFilteredType;
    }

    public static String getValueOrFallback() {
        // Falls back to the second decoded constant only when the first decodes to null or an
        // empty string.
        String value = StringDecoder.d(6369);
        if (TextUtils.isEmpty(value)) {
            value = StringDecoder.d(77599);
        }

        return value;
    }

    public static String getTypeName(int type) {
        String name = "";
        // The numbers named here are exactly the union of isVideoType (3, 4, 5, 8, 11, 13) and
        // isSpecialType (2, 7, 9, 12); native and unknown formats such as 1, 6 or 10 get an empty
        // name.
        switch (type) {
            case 2:
                name = StringDecoder.d(77608);
                break;
            case 3:
                name = StringDecoder.d(77607);
                break;
            case 4:
                name = StringDecoder.d(77606);
                break;
            case 5:
                name = StringDecoder.d(77605);
                break;
            case 7:
                name = StringDecoder.d(77604);
                break;
            case 8:
                name = StringDecoder.d(77603);
                break;
            case 9:
                name = StringDecoder.d(48892);
                break;
            case 11:
                name = StringDecoder.d(77602);
                break;
            case 12:
                name = StringDecoder.d(77601);
                break;
            case 13:
                name = StringDecoder.d(77600);
                break;
        }
        return name;
    }

    public static final class PlayStore {
        public static final String PACKAGE_NAME = "com.android.vending";
    }

    public static String generateRequestId(Context context) {
        // A null device id is appended as the text "null" by StringBuffer rather than failing.
        String sdkId = SdkCore.getInstance().getDeviceId();
        StringBuffer buffer = new StringBuffer();
        buffer.append(DeviceInfo2.getAppContextInfo(context));

        // The same delimiter separates all five parts, so the hex id encodes app info, device
        // seed, device id, time and a random number in that order.
        final String DELIM = StringDecoder.d(4383);
        buffer.append(DELIM);
        buffer.append(DeviceInfo2.getDeviceSeed());
        buffer.append(DELIM);
        buffer.append(sdkId);
        buffer.append(DELIM);
        buffer.append(System.currentTimeMillis());
        buffer.append(DELIM);
        // The current millisecond plus a 0 to 9999 draw from a fresh Random make ids built for the
        // same device differ between calls.
        buffer.append(new Random().nextInt(10000));

        return HexEncoder.encode(buffer.toString());
    }

    private static String buildSignature(BaseItem request) {
        // Default source for any item, used as is when the item is not a BaseRequest or has no
        // target.
        String sources = request.getVersionCode() + request.getActionUrl();

        if (request instanceof BaseRequest) {
            AdMeta target = request.getTarget();
            if (target != null) {
                // For a BaseRequest with a target, the height from getSourceKey is put in front; a
                // target of meta type 2 drops the action URL from the signature.
                if (target.getMetaType() != 2) {
                    sources = getSourceKey(request) + request.getVersionCode() + request.getActionUrl();
                } else {
                    sources = getSourceKey(request) + request.getVersionCode();
                }
            }
        }

        // The host app's package name is appended whenever SdkCore holds a context, so the same
        // request signs differently per app.
        sources += SdkCore.getInstance().getContext() != null ? SdkCore.getInstance().getContext().getPackageName() : "";
        return HexEncoder.encode(sources);
    }

    private static String getSourceKey(BaseItem request) {
        if (request instanceof BaseRequest) {
            // buildSignature calls this only for BaseRequest items, so the empty branch matters
            // only to other callers.
            return ((BaseRequest) request).getHeight();
        } else {
            return "";
        }
    }

    public static String buildKey(String nwKey, String placementId, long time) {
        // Joins network key, placement id and time with the same separator, so the three parts can
        // be split apart again as long as the ids never contain it.
        return nwKey + StringDecoder.d(638)
                + placementId + StringDecoder.d(638)
                + time;
    }

    public static String buildKeyWithSuffix(String nwKey, String placemntId, long time) {
        String key = buildKey(nwKey, placemntId, time);
        // Passes the joined key and a fixed decoded string to StringCipher.build with a new
        // builder and returns whatever that produces.
        return StringCipher.build(new StringBuilder(), key, StringDecoder.d(77618));
    }

    public static List<AdOffer> weightedShuffle(List<AdOffer> list, PickListener pickListener) {
        // Offers are grouped by the string form of their price; LinkedHashMap keeps the groups in
        // the order each price first appears in the input, and the groups are not sorted by price.
        LinkedHashMap<String, List<AdOffer>> buckets = new LinkedHashMap<>();
        HashMap<String, Integer> weights = new HashMap<>(3);
        ArrayList<AdOffer> result = new ArrayList<>();

        for (AdOffer it : list) {
            double price = CommonUtil2.getPrice(it);

            List<AdOffer> subList = buckets.get(String.valueOf(price));
            if (subList == null) {
                subList = new ArrayList<>();
                buckets.put(String.valueOf(price), subList);
            }

            Integer weight = weights.get(String.valueOf(price));
            if (weight == null) {
                weight = 0;
            }
            // The weight stored for a price is the sum of the weights of all offers in that group,
            // which becomes the draw range below.
            weight += it.getWeight();
            weights.put(String.valueOf(price), weight);
            subList.add(it);
        }

        // mainIndex counts positions across the whole result, while slotIndex restarts for each
        // price group.
        int mainIndex = 0;
        for (Map.Entry<String, List<AdOffer>> entry : buckets.entrySet()) {
            List<AdOffer> subList = entry.getValue();
            int whole = weights.get(entry.getKey());

            // A group holding a single offer reports slotIndex -1 to the listener; in larger
            // groups the weighted picks get 0, 1, … and the last leftover offer gets the next
            // number, e.g. a group of three gives 0, 1, 2.
            int slotIndex = -1;

            while (subList.size() > 0) {
                // Once one offer remains it is taken without a draw, so the loop ends with the
                // group empty.
                if (subList.size() == 1) {
                    AdOffer it = subList.get(0);
                    result.add(it);
                    subList.remove(0);
                    if (pickListener != null) {
                        pickListener.onPicked(it, mainIndex, slotIndex);
                    }
                    mainIndex++;
                } else {
                    // Draws 1..whole inclusive and walks the running weight total, so an offer is
                    // picked with chance weight/whole; e.g. weights 1 and 3 give whole 4: draw 1
                    // picks the first, 2–4 the second. When no weight remains, the draw is 0 and
                    // the first remaining offer is taken.
                    int randomValue = whole > 0 ? random.nextInt(whole) + 1 : 0;
                    int current = 0;
                    for (AdOffer it : subList) {
                        if (it.getWeight() + current >= randomValue) {
                            result.add(it);
                            // Removing during the for-each is followed at once by break, so the
                            // iterator is never advanced after the change; whole shrinks by the
                            // picked weight so the next draw covers only the offers left.
                            subList.remove(it);
                            whole -= it.getWeight();

                            if (slotIndex == -1) {
                                slotIndex = 0;
                            }

                            if (pickListener != null) {
                                pickListener.onPicked(it, mainIndex, slotIndex);
                            }
                            slotIndex++;
                            mainIndex++;
                            break;
                        }
                        current += it.getWeight();
                    }
                }
            }
        }

        return result;
    }

    /**
     * Shared by every call to weightedShuffle.
     */
    static Random random = new Random();

    public static JSONObject buildAdInfo(Context context, String placementId, String nwKey, int adFormat, int showNum) {
        // getCounts must return at least two entries for this format: index 0 is stored as the
        // show count and index 1 as the display count.
        int counts[] = LimitManager.getInstance(context).getCounts(adFormat);
        int showCount = counts[0];
        int displayCount = counts[1];

        // The per-network entry may be null, in which case both impression and click counts are
        // written as 0.
        ImpressionStats impressions = LimitManager.getInstance(context).getEntry(nwKey, adFormat);

        JSONObject item = new JSONObject();
        // A failing put is swallowed, so the caller may get an object with only the keys written
        // before the failure.
        try {
            item.put(StringDecoder.d(34531), StringDecoder.d(42954));
            item.put(StringDecoder.d(2982), placementId);
            item.put(StringDecoder.d(2419), showCount);
            item.put(StringDecoder.d(31921), displayCount);
            item.put(StringDecoder.d(22715), impressions != null ? impressions.impressionCount : 0);
            item.put(StringDecoder.d(31922), impressions != null ? impressions.clickCount : 0);
            item.put(StringDecoder.d(48733), showNum);
            item.put(StringDecoder.d(31341), nwKey);
        } catch (Exception ignored) {
        }
        return item;
    }

    public static boolean isVideoType(int format) {
        return format == 3 ||
                format == 4 ||
                format == 5 ||
                format == 8 ||
                format == 11 ||
                format == 13;
    }

    public static boolean isSpecialType(int format) {
        return format == 2 ||
                format == 7 ||
                format == 9 ||
                format == 12;
    }

    public static boolean isNativeType(int format) {
        return format == 1 ||
                format == 6 ||
                format == 10;
    }

    /**
     * Video formats give 1 and special formats give 2; native and any unlisted number give 0.
     */
    public static int getTypeCategory(int type) {
        if (isVideoType(type)) {
            return 1;
        } else if (isSpecialType(type)) {
            return 2;
        } else {
            return 0;
        }
    }

    public static boolean isInitialized() {
        // Delegates to the SystemChecks singleton, as isAvailable and isAdAvailable do with their
        // own checks.
        return SystemChecks.getInstance().hasClass();
    }

    public static boolean isOldConfig() {
        try {
            // Any failure here, including a missing SdkCore map or a value that is not an integer,
            // ends in the catch and yields false.
            Map<String, Object> params = SdkCore.getInstance().getStoredParamsMap();
            final String osp = StringDecoder.d(16632);
            if (params != null && params.containsKey(osp)) {
                // Values up to 13 count as old, e.g. "12" gives true, "14" gives false, and "abc"
                // throws NumberFormatException, which is caught and gives false.
                int value = Integer.parseInt(params.get(osp).toString());
                if (value <= 13) {
                    return true;
                }
            }
        } catch (Throwable ignored) {
        }

        return false;
    }

    public static boolean checkAndReport(String value) {
        // Null or empty input returns false without reporting anything.
        if (!TextUtils.isEmpty(value)) {
            String ATT = StringDecoder.d(77620);
            String TAG = StringDecoder.d(16478);

            // Values longer than 50 characters are reported and rejected before the pattern is
            // tried.
            if (value.length() > 50) {
                ErrorReporter.report(ATT, value, StringDecoder.d(77621), TAG);
            } else {

                // Pattern.matches needs the whole value to match, so a match is reported and
                // rejected; only a value that passes both checks returns true.
                if (Pattern.matches(StringDecoder.d(77622), value)) {
                    ErrorReporter.report(ATT, value, StringDecoder.d(77623), TAG);
                } else {
                    return true;
                }
            }
        }

        return false;
    }

    public static String sanitize(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        // The value is returned unchanged only when checkAndReport accepts it; any rejected value,
        // already reported, becomes an empty string.
        boolean is = checkAndReport(value);
        if (is) {
            return value;
        }

        return "";
    }

    public static boolean isListed(List<String> list, String value) {
        // A null or empty list means nothing is listed, so this returns false, while isAllowed
        // below treats the same list as allowing everything.
        return list != null && list.size() > 0 && list.contains(value);
    }

    public static boolean isAllowed(List<String> list, String value) {
        return list == null || list.size() <= 0 || list.contains(value);
    }

    public static boolean checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            Log.e(StringDecoder.d(16478), StringDecoder.d(77617));
        }

        return !TextUtils.isEmpty(value);
    }

    public static boolean checkNotBlank(String value) {
        // Like checkNotEmpty this tests only for null or zero length, so a string of spaces
        // passes.
        if (TextUtils.isEmpty(value)) {
            Log.e(StringDecoder.d(16478), StringDecoder.d(77619));
        }

        return !TextUtils.isEmpty(value);
    }

    public static boolean isAvailable(Context context) {
        return SystemChecks.getInstance().hasService(context);
    }

    public static boolean isAdAvailable(Context context) {
        return SystemChecks.getInstance().hasSignature(context);
    }

    public static void insertSorted(List<AdOffer> list, AdOffer offer) {
        if (list == null) {
            return;
        }

        // Assumes the list is already in AdPriceComparator order, and keeps it that way by
        // inserting before the first element the new offer does not compare above.
        int size = list.size();
        if (size == 0) {
            list.add(offer);
        } else {
            int lastIndex = size - 1;
            for (int i = 0; i < size; i++) {
                AdOffer target = list.get(i);
                // Because the test is <= 0, an offer that compares equal goes in front of the
                // existing equal one.
                if (AdPriceComparator.compare(offer, target) <= 0) {
                    list.add(i, offer);
                    break;
                }
                // Reaching the last element without an insert means the offer compares above every
                // entry, so it is appended at the end.
                if (i == lastIndex) {
                    list.add(offer);
                    break;
                }
            }
        }
    }

    private static boolean insertCandidate(List<AdOffer> result, AdOffer source, AdOffer target,
                                           int index, int lastIndex, boolean isPriorityInsert) {
        // A priority insert puts the target at index, without comparing, whenever the source's
        // index is -1.
        if (isPriorityInsert && source.getIndex() == -1) {
            result.add(index, target);
            return true;
        }

        // Same rule as insertSorted: the target goes in at index when it does not compare above
        // the source.
        if (AdPriceComparator.compare(target, source) <= 0) {
            result.add(index, target);
            return true;
        } else {
            // Past the last source the target is appended, so any candidate that reaches the end
            // is always placed.
            if (index == lastIndex) {
                result.add(target);
                return true;
            }
        }
        // False tells the caller nothing was inserted at this position and it should try the next
        // one.
        return false;
    }

    public static double getFloorPrice(AdOffer adOffer) {
        if (adOffer != null) {
            return adOffer.getFloorPriceValue();
        }

        return 0;
    }

    private static double getBidPrice(AdOffer adOffer) {
        if (adOffer != null) {
            return adOffer.getBidPriceValue();
        }

        return 0;
    }

    //计算每个offer真正对应的广告价格
    public static double getAdjustedPrice(AdOffer adOffer) {
        if (adOffer == null) {
            return 0d;
        }

        double price = adOffer.getPriceValue();
        // Prices of zero or less are returned as they are, with no coefficient applied.
        if (price > 0) {
            try {
                // When the coefficient applies and the bid value is positive, the price is
                // multiplied by it, e.g. price 2.0 with bid 1.5 gives 3.0; if anything throws, the
                // unmultiplied price is kept.
                if (adOffer.isCoefficientEnabled()) {
                    double bidPrice = adOffer.getBidPriceValue();
                    if (bidPrice > 0) {
                        price *= bidPrice;
                    }
                }
            } catch (Throwable ignore) {
            }
        }

        return price;
    }

    public static ATShowConfig buildShowConfig(String rid) {
        // An empty or null scenario id gives no show config at all, so callers must handle null.
        return !TextUtils.isEmpty(rid) ? new ATShowConfig.Builder().scenarioId(rid).build() : null;
    }

    public static String mapCode(String code) {
        int index = -1;
        // The hash code only narrows the choice; equals then confirms the exact string, so a
        // different code with a colliding hash still maps to "". code must not be null, since
        // hashCode is called on it directly.
        switch (code.hashCode()) {
            case 48:
                if (code.equals(StringDecoder.d(1183))) {
                    index = 0;
                }
                break;
            case 49:
                if (code.equals(StringDecoder.d(21))) {
                    index = 1;
                }
                break;
            case 50:
                if (code.equals(StringDecoder.d(1843))) {
                    index = 2;
                }
                break;
            case 51:
                if (code.equals(StringDecoder.d(5286))) {
                    index = 3;
                }
                break;
            case 52:
                if (code.equals(StringDecoder.d(704))) {
                    index = 4;
                }
                break;
            default:
                break;
        }
        // The index from the first switch picks the mapped string; any unmatched code falls to the
        // default and returns "".
        switch (index) {
            case 0:
                return StringDecoder.d(9520);
            case 1:
                return StringDecoder.d(44247);
            case 2:
                return StringDecoder.d(4996);
            case 3:
                return StringDecoder.d(4999);
            case 4:
                return StringDecoder.d(65655);
            default:
                return "";
        }
    }

    private static String generateUniqueId(Context context) {
        String sdkId = SdkCore.getInstance().getDeviceId();
        // Uses the SDK device id when present, otherwise app context info plus device seed, as the
        // base that the random UUID is appended to.
        StringBuilder hasher = StringBuilderFactory.newStringBuilder(TextUtils.isEmpty(sdkId) ?
                (DeviceInfo2.getAppContextInfo(context) + DeviceInfo2.getDeviceSeed()) : sdkId);
        hasher.append(UUID.randomUUID().toString());
        return HexEncoder.encode(hasher.toString());
    }

    public static void putAdInfo(Map<String, Object> dataMap, AdRequestPayload payload) {
        // Nothing is added for a null payload or one whose getUy() is 100000 or more; otherwise
        // dataMap must be non-null.
        if (payload == null || payload.getUy() >= 100000) return;

        dataMap.put(StringDecoder.d(65598), payload);
        dataMap.put(StringDecoder.d(77616), payload.getPayloadObject());
    }

    public static void secureWebView(WebView webView){
        if (webView == null) return;
        // Removes three JavaScript interfaces by name; names that were never added are simply not
        // present.
        webView.removeJavascriptInterface(StringDecoder.d(77611));
        webView.removeJavascriptInterface(StringDecoder.d(2037));
        webView.removeJavascriptInterface(StringDecoder.d(35455));
        // Turns off file access, file-URL access and universal access from file URLs, and stops
        // the WebView saving passwords.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setSavePassword(false);
    }

    // 逐条记录offer信息
    private static void logOffers(String tag, List<AdOffer> list) {
        if (list != null) {
            try {
                // All offers go into one builder and are written as a single error-level log
                // entry, each offer prefixed by its position in the list.
                StringBuilder builder = new StringBuilder();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    AdOffer offer = list.get(i);
                    builder.append(StringDecoder.d(34));
                    builder.append(i);
                    builder.append(StringDecoder.d(77612));
                    builder.append(offer.getUnitId());
                    builder.append(StringDecoder.d(18));
                    builder.append(offer.getKey());
                    builder.append(StringDecoder.d(77613));
                    builder.append(offer.getLevel());
                    builder.append(StringDecoder.d(77614));
                    builder.append(getPrice(offer));
                    String extra = offer.getExtraInfo();
                    if (!TextUtils.isEmpty(extra)) {
                        builder.append(StringDecoder.d(77615));
                        builder.append(extra);
                    }
                }
                // A null list logs nothing, while an empty list logs an empty message.
                Log.e(tag, builder.toString());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static JSONObject buildStackTraceJson(StackTraceElement[] stackTraces) {
        JSONObject json = null;
        // Null or empty input returns null rather than an empty object.
        if (stackTraces != null && stackTraces.length > 0) {
            try {
                json = new JSONObject();

                JSONArray elem = new JSONArray();
                JSONArray superclazz = new JSONArray();

                final String SDK_PKG_NAME = StringDecoder.d(71407);
                for (int i = 0; i < stackTraces.length; i++) {
                    String pkg = stackTraces[i].getClassName();
                    // Frames from classes whose name starts with the decoded package prefix are
                    // skipped entirely and do not count toward the limit.
                    if (pkg.startsWith(SDK_PKG_NAME)) {
                        continue;
                    }

                    elem.put(stackTraces[i].toString());
                    try {
                        // A class that cannot be loaded, or one with no superclass so that
                        // getSuperclass returns null, lands in the catch and records the fallback
                        // string, so the two arrays always stay the same length.
                        Class<?> c = Class.forName(pkg);
                        superclazz.put(c.getSuperclass().getName());
                    } catch (Throwable e) {
                        superclazz.put(StringDecoder.d(11436));
                    }

                    // Stops after five recorded frames.
                    if (elem.length() >= 5) {
                        break;
                    }
                }

                json.put(StringDecoder.d(77609), elem);
                json.put(StringDecoder.d(77610), superclazz);
            } catch (Throwable ignored) {
            }
        }
        // If a put fails, the object is returned with whatever keys were already set.
        return json;
    }

    /** The user agent the SDK's requests send (DeviceInfo2's, empty without consent). */
    public static String getUserAgent() {
        return DeviceInfo2.getUserAgentInfo();
    }

    /** A bid price as plain decimal text for the network log; "" for no price (0 or less). */
    public static String getPrice(double price) {
        // Trailing zeros are dropped and no exponent is used, e.g. 1.50 gives "1.5", 2.0 gives
        // "2", and 1e-7 gives "0.0000001"; NaN fails the > 0 test and gives "".
        return price > 0 ? java.math.BigDecimal.valueOf(price).stripTrailingZeros().toPlainString() : "";
    }
}
