/*
 * Rebuilds a ready request from a LoadInfoEntity passed as a Bundle in the request's extra map.
 * Without such an entity the step returns true and changes nothing. With one, the entity must be
 * valid and must yield request info, a bid result and a slot config, the slot taken from
 * AdCacheManager or, when absent or expired, parsed from a JSON extra. It then picks the AdItem
 * for the ad type, binds the bid result to it, fills the request and marks it matched; any missing
 * piece sets an error and returns false.
 */
package com.belrenor.activation;

import android.os.Bundle;
import android.text.TextUtils;

import com.SigL360;
import com.belrenor.adconfig.AdItem;
import com.belrenor.adconfig.SlotConfig;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adloader.AdConfig2;
import com.belrenor.adloader.AdLoader2;
import com.belrenor.ad.AdParser;
import com.belrenor.ad.offer.AdOffer;
import com.belrenor.adcache.AdCacheManager;
import com.belrenor.bridge.BundleMapper;
import com.belrenor.device2.ConfigMapper;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.SDMAdRequest;
import com.belrenor.sdk.core.bridge.entity.LoadInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class LoadInfoHandler extends AdLoader2 {

    @Override
    public final boolean tryLoad(final AdConfig2 request) {
        SDMAdRequest adRequest = request.adRequest;
        Map<String, Object> resMap = null;
        if (adRequest != null) {
            resMap = adRequest.getExtraMap();
        }

        final String code = SigL360.d(32540);
        AdItem ad = null;
        LoadInfoEntity infoEntity = null;
        // A null or empty extra map, or a value that is not a Bundle, leaves infoEntity null.
        if (resMap != null && !resMap.isEmpty()) {
            Object loadInfoEntityNative = resMap.get(SigL360.d(44138));
            if (loadInfoEntityNative instanceof Bundle) {
                infoEntity = (LoadInfoEntity) BundleMapper.toInfoEntity((Bundle) loadInfoEntityNative, LoadInfoEntity.class);
            }
        }

        if (infoEntity == null) {
            return true;
        }

        if (!infoEntity.isValid()) {
            String validCheckMessage = infoEntity.getValidCheckMessage();
            AdError errorInfo = LocaleResolver.resolveCode(code, SigL360.d(102718) + validCheckMessage + SigL360.d(475));
            request.setError(errorInfo);
            return false;
        }

        AdRequestInfo adRequestInfo = infoEntity.getRequestInfoEntity() != null ? infoEntity.getRequestInfoEntity().convertToBaseAdRequestInfo() : null;
        if (adRequestInfo == null) {
            AdError errorInfo = LocaleResolver.resolveCode(code, SigL360.d(102719));
            request.setError(errorInfo);
            return false;
        }

        AdOffer adOffer = infoEntity.getBiddingResultInfoEntity() != null ? infoEntity.getBiddingResultInfoEntity().converToBiddingResult() : null;
        if (adOffer == null) {
            AdError errorInfo = LocaleResolver.resolveCode(code, SigL360.d(102720));
            request.setError(errorInfo);
            return false;
        }

        // The cached slot is used unless it is missing or expired; the JSON fallback applies only
        // when the extra is a JSONObject, so any other value leaves slot null and fails below.
        SlotConfig slot = AdCacheManager.getInstance().getCachedAd(request.placementId);
        if (slot == null || slot.isExpired()) {
            // resMap is non-null here, because infoEntity is only set when the map is non-empty.
            Object object = resMap.get(SigL360.d(44137));
            if (object instanceof JSONObject) {
                slot = SlotConfig.fromJson(request.placementId, (JSONObject) object);
            }
        }

        if (slot == null) {
            AdError errorInfo = LocaleResolver.resolveCode(code, SigL360.d(102721));
            request.setError(errorInfo);
            return false;
        }

        // The chosen slot is written back to the cache under the placement id, so a slot parsed
        // from JSON replaces an expired entry.
        AdCacheManager.getInstance().saveAd(request.placementId, slot, null);
        // Types 35 and 67 look up the item whose itemId equals slotId, from slot.items and
        // slot.priorityItems respectively, and an empty slotId leaves ad null; every other type
        // takes the first item parsed from slot.rules.
        switch (adRequestInfo.adType) {
            case 35: {
                String slotId = adRequestInfo.slotId;
                if (!TextUtils.isEmpty(slotId)) {
                    List<AdItem> adItemList = AdParser.parseAds(slot, slot.items, 3, 4);
                    if (!adItemList.isEmpty()) {
                        // Only the first item with a matching id is kept; if none matches, ad
                        // stays null and the error below is set.
                        for (int i = 0; i < adItemList.size(); i++) {
                            if (TextUtils.equals(slotId, adItemList.get(i).itemId)) {
                                ad = adItemList.get(i);
                                break;
                            }
                        }
                    }
                }
                break;
            }
            case 67: {
                String slotId = adRequestInfo.slotId;
                if (!TextUtils.isEmpty(slotId)) {
                    ArrayList<AdItem> adItemList = AdParser.parseAds(slot, slot.priorityItems, 7, 8);
                    if (!adItemList.isEmpty()) {
                        for (int i = 0; i < adItemList.size(); i++) {
                            if (TextUtils.equals(slotId, adItemList.get(i).itemId)) {
                                ad = adItemList.get(i);
                                break;
                            }
                        }
                    }
                }
                break;
            }
            default: {
                ArrayList<AdItem> adItemList = AdParser.parseAds(slot, slot.rules, 3, 4);
                if (!adItemList.isEmpty()) {
                    ad = adItemList.get(0);
                }
                break;
            }
        }

        if (ad == null) {
            AdError errorInfo = LocaleResolver.resolveCode(code, SigL360.d(102722));
            request.setError(errorInfo);
            return false;
        }

        ad.offer = adOffer;
        // The bind flag is 1 for a successful bid result and 0 otherwise.
        ad.bind(adOffer, adOffer.isSuccess ? 1 : 0);
        // Marking the request matched makes BidLoadHandler.tryLoad return true at once instead of
        // starting a new bid; the fields below replace whatever the request held.
        request.matched = true;
        request.requestId = adRequestInfo.requestId;
        request.slot = slot;
        request.item = ad;
        request.requestInfo = adRequestInfo;
        request.offer = adOffer;
        // reportData is computed only after all the request fields above are filled in.
        request.reportData = ConfigMapper.toRequest(request);
        return true;
    }
}
