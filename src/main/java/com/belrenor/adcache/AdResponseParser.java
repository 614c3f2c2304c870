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

/**
 * Turns a load response into AdOffer objects and reports either the list or an error to the
 * callback.
 */
public final class AdResponseParser implements LoadListener {
    public final ResponseHandler callback;
    public AdResponseParser(final String name, final ResponseHandler callback) {
        this.callback = callback;
    }
    /**
     * Returns a Pair of (error, offers). A null first means success. On error the list is empty.
     * Input that is not a JSONObject gives an error and never throws.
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
            final int code = jsonObject.optInt(StringDecoder.decode(395), 0);
            final String message = jsonObject.optString(StringDecoder.decode(2546), "");
            // Both a zero code and a non-empty array are needed; otherwise the error text combines
            // code and message.
            if(code == 0 && items != null && items.length() > 0) {
                // offers that carry an error message are collected here instead of being returned
                final JSONArray rejected = new JSONArray();
                for(int i = 0; i < items.length(); ++i) {
                    // A non-object entry yields null here. The exception is caught, and only that
                    // entry is dropped.
                    final JSONObject itemJson = items.optJSONObject(i);
                    AdOffer item = null;
                    try {
                        final boolean creative = itemJson.optInt(StringDecoder.decode(654)) == 1;
                        final String offerId = itemJson.optString(StringDecoder.decode(24365));
                        double price = 0.0;
                        if(itemJson.has(priceKey)) {
                            price = itemJson.optDouble(priceKey, 0.0);
                        }
                        final AdOffer adOffer = new AdOffer(creative, price, offerId, itemJson.optString(StringDecoder.decode(24368)), itemJson.optString(StringDecoder.decode(24369)), itemJson.optString(StringDecoder.decode(24373)), itemJson.optString(StringDecoder.decode(722)));
                        adOffer.adName = itemJson.optString(StringDecoder.decode(24366));
                        adOffer.sourceId = itemJson.optString(sourceIdKey);
                        adOffer.sourceType = itemJson.optInt(StringDecoder.decode(16443));
                        adOffer.displayStyle = itemJson.optInt(StringDecoder.decode(721));
                        adOffer.beginTime = itemJson.optLong(StringDecoder.decode(24370));
                        adOffer.endTime = itemJson.optLong(StringDecoder.decode(24371));
                        adOffer.enabled = itemJson.optBoolean(StringDecoder.decode(24372));
                        adOffer.extraText = itemJson.optString(extraKey);
                        adOffer.label = itemJson.optString(StringDecoder.decode(16733));
                        adOffer.description = itemJson.optString(StringDecoder.decode(32045));
                        adOffer.note = itemJson.optString(StringDecoder.decode(16764));
                        adOffer.ratio = itemJson.optDouble(StringDecoder.decode(16739), 0.0);
                        adOffer.overridePrice = itemJson.optDouble(StringDecoder.decode(24374), 0.0);
                        adOffer.overrideSecondaryPrice = itemJson.optDouble(StringDecoder.decode(24375), 0.0);
                        adOffer.tag = itemJson.optString(StringDecoder.decode(11422));
                        adOffer.groupName = itemJson.optString(StringDecoder.decode(24376), "");
                        adOffer.weight = itemJson.optInt(StringDecoder.decode(24377), 1);
                        // Read order matters. bidPrice defaults to price, and settlementPrice
                        // defaults to bidPrice. Example: price 1.5 with neither key gives both
                        // 1.5.
                        adOffer.bidPrice = itemJson.optDouble(StringDecoder.decode(16765), adOffer.price);
                        adOffer.settlementPrice = itemJson.optDouble(StringDecoder.decode(24367), adOffer.bidPrice);
                        adOffer.secondaryPrice = itemJson.optDouble(StringDecoder.decode(24378), 0.0);
                        // The override is applied after settlementPrice was taken. Example: price
                        // 1.0, override 2.0, no settlement key gives price and bidPrice 2.0 but
                        // settlementPrice 1.0.
                        if(adOffer.sourceType == 1) {
                            if(adOffer.overridePrice > 0.0) {
                                adOffer.price = adOffer.overridePrice;
                                adOffer.bidPrice = adOffer.overridePrice;
                            }
                            if(adOffer.overrideSecondaryPrice > 0.0) {
                                adOffer.secondaryPrice = adOffer.overrideSecondaryPrice;
                            }
                        }
                        // extendedPrice is read only for sourceType 66. Otherwise it keeps its
                        // default.
                        if(adOffer.sourceType == 66) {
                            adOffer.extendedPrice = itemJson.optDouble(StringDecoder.decode(24379), 0.0);
                        }
                        // Any JSON type is kept as its string form.
                        final Object rawValue = itemJson.opt(StringDecoder.decode(5429));
                        if(rawValue != null) {
                            adOffer.rawValue = rawValue.toString();
                        }
                        adOffer.settings = itemJson.optJSONObject(StringDecoder.decode(24380));
                        final JSONObject detailJson = itemJson.optJSONObject(StringDecoder.decode(24383));
                        if(detailJson != null && detailJson.length() > 0) {
                            adOffer.detailName = detailJson.optString(StringDecoder.decode(24381));
                            adOffer.detailValue = detailJson.optString(StringDecoder.decode(24382));
                            adOffer.detailType = detailJson.optInt(StringDecoder.decode(745));
                        }
                        // -1 when the key is absent.
                        adOffer.position = itemJson.optInt(StringDecoder.decode(24384), -1);
                        adOffer.tierName = itemJson.optString(StringDecoder.decode(24385), "");
                        String expected = null;
                        int tierIndex = -1;
                        // This is the string-switch form. Matching hashes are confirmed by equals
                        // below, so collisions fall to tier 0.
                        switch(adOffer.tierName.hashCode()) {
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
                        // expected is null for unmatched names, so equals is false and tier is 0.
                        // The index order is reversed: index 0 gives tier 3 and index 3 gives tier
                        // 0.
                        if(adOffer.tierName.equals(expected)) {
                            switch(tierIndex) {
                                case 0:
                                    adOffer.tier = 3;
                                    break;
                                case 1:
                                    adOffer.tier = 2;
                                    break;
                                case 2:
                                    adOffer.tier = 1;
                                    break;
                                case 3:
                                    adOffer.tier = 0;
                                    break;
                                default:
                                    adOffer.tier = 0;
                                    break;
                            }
                        }
                        else {
                            adOffer.tier = 0;
                        }
                        adOffer.category = itemJson.optString(StringDecoder.decode(24386), "");
                        adOffer.mode = itemJson.optInt(StringDecoder.decode(24387), 0);
                        adOffer.extraInfo = itemJson.optString(StringDecoder.decode(24388), "");
                        adOffer.remark = itemJson.optString(StringDecoder.decode(16553), "");
                        // The same key as extraText is read here as an object. Only one of the two
                        // fields is filled for a given value type.
                        adOffer.extraObject = itemJson.optJSONObject(extraKey);
                        item = adOffer;
                    }
                    catch(Throwable t) {}
                    if(item != null) {
                        if(!TextUtils.isEmpty(item.errorMessage)) {
                            // An offer with an error message but no sourceId is dropped without
                            // any record.
                            if(!TextUtils.isEmpty(item.sourceId)) {
                                final JSONObject rejectedItem = new JSONObject();
                                try {
                                    rejectedItem.put(sourceIdKey, item.sourceId);
                                    rejectedItem.put(StringDecoder.decode(13794), item.errorMessage);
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
                // One accepted offer means success. Rejected entries are then discarded.
                if(!list.isEmpty()) {
                    return new Pair(null, list);
                }
                String errorInfo;
                // When nothing was accepted, the error text is the rejected entries as a JSON
                // array, or a fixed message.
                if(rejected.length() > 0) {
                    errorInfo = rejected.toString();
                }
                else {
                    errorInfo = StringDecoder.decode(32291);
                }
                return new Pair(LocaleResolver.resolveCode(errorTag, errorInfo), list);
            }
            else {
                return new Pair(LocaleResolver.resolveCode(errorTag, code + StringDecoder.decode(823) + message), list);
            }
        }
        else {
            return new Pair(LocaleResolver.resolveCode(errorTag, StringDecoder.decode(32292)), list);
        }
    }
    @Override
    public final void onStart(final int n) {
        this.callback.getClass();
    }
    @Override
    public final void onSuccess(final int n, final Object o) {
        // A throw inside succeed or fail is also caught here, so the callback can see fail after
        // succeed.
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
    public final void onError(final int n, final String s, final AdError adError) {
        this.callback.fail(LocaleResolver.resolveCode(StringDecoder.decode(32290), adError.getErrorInfo()));
    }
}
