/*
 * Turns a loaded response into a list of ad offers or an error, and reports the outcome to a
 * ResponseHandler. As a LoadListener, onSuccess passes the raw object to parseAdResponse, which
 * returns a Pair of an error (null on success) and the offer list. A non-null error goes to fail;
 * otherwise the list goes to succeed. onFailure, and any Throwable raised while parsing or
 * dispatching, also end in fail. The parser is static and keeps no state, and instances hold only
 * the callback.
 */
package com.belrenor.adcache;

import android.text.TextUtils;
import android.util.Pair;

import com.StringDecoder;
import com.belrenor.activation.ResponseHandler;
import com.belrenor.ad.offer.AdOffer;
import com.belrenor.deviceinfo.LoadListener;
import com.belrenor.mapping.AdResponse2;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.sdk.api.AdError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdResponseParser implements LoadListener {
    public final ResponseHandler callback;
    /**
     * Only the callback is kept; the name argument is neither stored nor used.
     */
    public AdResponseParser(final String name, final ResponseHandler callback) {
        this.callback = callback;
    }
    /**
     * Every return path gives a Pair. The first element is an error built by
     * LocaleResolver.resolveCode, or null only when at least one usable offer was parsed. The
     * second is the offer list, which is empty on every error path. Keys used more than once are
     * decoded up front, and extraKey is read twice from each item, once as a string and once as an
     * object.
     */
    public static Pair parseAdResponse(final Object response) {
        final String extraKey = StringDecoder.decode(32044);
        final String sourceIdKey = StringDecoder.decode(2985);
        final String priceKey = StringDecoder.decode(1302);
        final ArrayList<AdOffer> list = new ArrayList<>();
        final String errorTag = StringDecoder.decode(32290);
        if(response instanceof JSONObject) {
            final JSONObject jsonObject = (JSONObject)response;
            final JSONArray items = jsonObject.optJSONArray(StringDecoder.decode(184));
            // A missing code key counts as 0, so a response that lacks it but has a non-empty
            // items array is parsed as a success.
            final int code = jsonObject.optInt(StringDecoder.decode(395), 0);
            final String message = jsonObject.optString(StringDecoder.decode(2546), "");
            if(code == 0 && items != null && items.length() > 0) {
                // offers that carry an error message are collected here instead of being returned
                final JSONArray rejected = new JSONArray();
                for(int i = 0; i < items.length(); ++i) {
                    // optJSONObject gives null for a non-object entry. The first read below then
                    // throws, the catch swallows it, and that entry is skipped.
                    final JSONObject itemJson = items.optJSONObject(i);
                    AdOffer item = null;
                    try {
                        // This is true only when the value is the integer 1; any other value or a
                        // missing key gives false.
                        final boolean creative = itemJson.optInt(StringDecoder.decode(654)) == 1;
                        final String offerId = itemJson.optString(StringDecoder.decode(24365));
                        double price = 0.0;
                        // price stays 0.0 when the key is absent or its value is not numeric.
                        if(itemJson.has(priceKey)) {
                            price = itemJson.optDouble(priceKey, 0.0);
                        }
                        final AdOffer adOffer = new AdOffer(creative, price, offerId, itemJson.optString(StringDecoder.decode(24368)), itemJson.optString(StringDecoder.decode(24369)), itemJson.optString(StringDecoder.decode(24373)), itemJson.optString(StringDecoder.decode(722)));
                        adOffer.name = itemJson.optString(StringDecoder.decode(24366));
                        adOffer.subtitle = itemJson.optString(sourceIdKey);
                        // rating selects the later branches: 1 enables the bidPrice and floorPrice
                        // overrides, and 66 enables the ecpm read.
                        adOffer.rating = itemJson.optInt(StringDecoder.decode(16443));
                        adOffer.type = itemJson.optInt(StringDecoder.decode(721));
                        adOffer.startTime = itemJson.optLong(StringDecoder.decode(24370));
                        adOffer.endTime = itemJson.optLong(StringDecoder.decode(24371));
                        adOffer.hasVideo = itemJson.optBoolean(StringDecoder.decode(24372));
                        adOffer.expireTime = itemJson.optString(extraKey);
                        adOffer.tag = itemJson.optString(StringDecoder.decode(16733));
                        adOffer.description = itemJson.optString(StringDecoder.decode(32045));
                        adOffer.token = itemJson.optString(StringDecoder.decode(16764));
                        adOffer.originPrice = itemJson.optDouble(StringDecoder.decode(16739), 0.0);
                        adOffer.bidPrice = itemJson.optDouble(StringDecoder.decode(24374), 0.0);
                        adOffer.floorPrice = itemJson.optDouble(StringDecoder.decode(24375), 0.0);
                        adOffer.adSourceId = itemJson.optString(StringDecoder.decode(11422));
                        adOffer.packageName = itemJson.optString(StringDecoder.decode(24376), "");
                        // expireAt defaults to 1, not 0, when the key is absent.
                        adOffer.expireAt = itemJson.optInt(StringDecoder.decode(24377), 1);
                        // Read order matters. score defaults to price, and settlementPrice defaults
                        // to score. Example: price 1.5 with neither key gives both
                        // 1.5.
                        adOffer.score = itemJson.optDouble(StringDecoder.decode(16765), adOffer.price);
                        adOffer.settlementPrice = itemJson.optDouble(StringDecoder.decode(24367), adOffer.score);
                        adOffer.extra = itemJson.optDouble(StringDecoder.decode(24378), 0.0);
                        // The override (bidPrice) is applied after settlementPrice was taken. Example: price
                        // 1.0, override 2.0, no 24367 key gives price and score 2.0 but
                        // settlementPrice 1.0.
                        if(adOffer.rating == 1) {
                            if(adOffer.bidPrice > 0.0) {
                                adOffer.price = adOffer.bidPrice;
                                adOffer.score = adOffer.bidPrice;
                            }
                            // A positive floorPrice replaces the extra value read above; otherwise
                            // extra keeps what was read. Example: extra 0.3 and floorPrice 0.5
                            // give extra 0.5.
                            if(adOffer.floorPrice > 0.0) {
                                adOffer.extra = adOffer.floorPrice;
                            }
                        }
                        // ecpm is read only for rating 66. Otherwise it keeps its
                        // default.
                        if(adOffer.rating == 66) {
                            adOffer.ecpm = itemJson.optDouble(StringDecoder.decode(24379), 0.0);
                        }
                        // opt returns the raw value of any JSON type, so numbers, strings and
                        // nested JSON are all kept as text. A missing key leaves extraInfo
                        // untouched.
                        final Object rawValue = itemJson.opt(StringDecoder.decode(5429));
                        if(rawValue != null) {
                            adOffer.extraInfo = rawValue.toString();
                        }
                        adOffer.extraJson = itemJson.optJSONObject(StringDecoder.decode(24380));
                        final JSONObject detailJson = itemJson.optJSONObject(StringDecoder.decode(24383));
                        // The winner fields are filled only from a present, non-empty detail
                        // object; otherwise they keep their defaults.
                        if(detailJson != null && detailJson.length() > 0) {
                            adOffer.winnerId = detailJson.optString(StringDecoder.decode(24381));
                            adOffer.winnerName = detailJson.optString(StringDecoder.decode(24382));
                            adOffer.winnerType = detailJson.optInt(StringDecoder.decode(745));
                        }
                        // sortIndex is -1 when the key is absent.
                        adOffer.sortIndex = itemJson.optInt(StringDecoder.decode(24384), -1);
                        adOffer.reason = itemJson.optString(StringDecoder.decode(24385), "");
                        String expected = null;
                        int tierIndex = -1;
                        // The hash switch only picks a candidate string and tier. The equals check
                        // below confirms the match, so a different reason that shares a hash code
                        // still ends with retryCount 0. A missing reason defaults to the empty
                        // string, which case 0 covers.
                        switch(adOffer.reason.hashCode()) {
                            case 2545:
                                expected = StringDecoder.decode(32050);
                                tierIndex = 2;
                                break;
                            case 2548:
                                expected = StringDecoder.decode(32049);
                                tierIndex = 1;
                                break;
                            case 79054:
                                expected = StringDecoder.decode(32048);
                                tierIndex = 0;
                                break;
                            case 0:
                                expected = "";
                                tierIndex = 3;
                                break;
                        }
                        if(adOffer.reason.equals(expected)) {
                            // Tiers 0, 1, 2 and 3 map to retryCount 3, 2, 1 and 0. For example, a
                            // reason matching case 79054 gets 3.
                            switch(tierIndex) {
                                case 0:
                                    adOffer.retryCount = 3;
                                    break;
                                case 1:
                                    adOffer.retryCount = 2;
                                    break;
                                case 2:
                                    adOffer.retryCount = 1;
                                    break;
                                case 3:
                                    adOffer.retryCount = 0;
                                    break;
                                default:
                                    adOffer.retryCount = 0;
                                    break;
                            }
                        }
                        else {
                            adOffer.retryCount = 0;
                        }
                        adOffer.lossReason = itemJson.optString(StringDecoder.decode(24386), "");
                        adOffer.lossCode = itemJson.optInt(StringDecoder.decode(24387), 0);
                        adOffer.sortPriority = itemJson.optString(StringDecoder.decode(24388), "");
                        adOffer.scenarioId = itemJson.optString(StringDecoder.decode(16553), "");
                        // The same key as expireTime is read here as an object. Only one of the two
                        // fields is filled for a given value type.
                        adOffer.customJson = itemJson.optJSONObject(extraKey);
                        item = adOffer;
                    }
                    catch(Throwable t) {}
                    if(item != null) {
                        // Offers that carry an error message never reach the returned list,
                        // whether or not they are recorded.
                        if(!TextUtils.isEmpty(item.errorMsg)) {
                            // An offer with an error message but no subtitle is dropped without
                            // any record.
                            if(!TextUtils.isEmpty(item.subtitle)) {
                                // Each rejected record keeps the subtitle under the same key it
                                // was read from, plus the error message.
                                final JSONObject rejectedItem = new JSONObject();
                                try {
                                    rejectedItem.put(sourceIdKey, item.subtitle);
                                    rejectedItem.put(StringDecoder.decode(13794), item.errorMsg);
                                    rejected.put(rejectedItem);
                                }
                                catch (Throwable t2) {
                                }
                            }
                        }
                        else {
                            list.add(item);
                        }
                    }
                }
                // One usable offer is enough for success, and the rejected records are then
                // discarded.
                if(!list.isEmpty()) {
                    return new Pair(null, list);
                }
                String errorInfo;
                // With no usable offer, the error text is the rejected records as a JSON array.
                // When none were recorded, such as when every item failed to parse, it is a fixed
                // message instead.
                if(rejected.length() > 0) {
                    errorInfo = rejected.toString();
                }
                else {
                    errorInfo = StringDecoder.decode(32291);
                }
                return new Pair(LocaleResolver.resolveCode(errorTag, errorInfo), list);
            }
            else {
                // This branch is reached for a nonzero code or for a missing or empty items array.
                // The error text joins the code, a separator and the server message.
                return new Pair(LocaleResolver.resolveCode(errorTag, code + StringDecoder.decode(823) + message), list);
            }
        }
        else {
            // This branch is also reached for null input, since instanceof is false for null.
            return new Pair(LocaleResolver.resolveCode(errorTag, StringDecoder.decode(32292)), list);
        }
    }
    @Override
    public final void onStart(final int n) {
        // getClass only forces a null check on the callback; the start event is otherwise ignored.
        this.callback.getClass();
    }
    @Override
    public final void onSuccess(final int n, final Object o) {
        // The request number n is not used. A non-null error element routes to fail; otherwise the
        // list goes to succeed.
        try {
            final Pair result = parseAdResponse(o);
            if(result.first != null) {
                this.callback.fail((AdResponse2)result.first);
            }
            else {
                this.callback.succeed((List)result.second);
            }
        }
        catch (final Throwable t) {
            final ResponseHandler callback = this.callback;
            final StringBuilder sb = new StringBuilder(StringDecoder.decode(32293));
            sb.append(t);
            callback.fail(LocaleResolver.resolveCode(StringDecoder.decode(32290), sb.toString()));
        }
    }
    @Override
    public final void onFailure(final int n, final String s, final AdError adError) {
        // The AdError's info is preferred, and the plain message s is used only when adError is
        // null. The error tag is the same one parse errors use.
        this.callback.fail(LocaleResolver.resolveCode(StringDecoder.decode(32290), adError != null ? adError.getErrorInfo() : s));
    }
}
