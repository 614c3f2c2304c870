package com.brilano.sdk.core.common.config2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One own ad of a placement as PlacementParser reads it from the placement response: the first
 * entry of the response's list, with the raw entry and the raw response kept as text. Written from
 * PlacementParser (its setters) and DailyCache (getRawRoot, stored with each event); the other
 * values are kept as parsed, nothing in the tree reads them yet.
 */
public class AdConfig extends BaseItem {
    private String rawItem;
    private String rawRoot;
    private String placementId;
    private String networkName;
    private String adUnitId;
    private String trackingUrl;
    private String deeplink;
    private int networkId;
    private String clickUrl;
    private String impressionUrl;
    private int platform;
    private String country;
    private String language;
    private String creativeUrl;
    private long timeout;
    private String requestId;
    private String notifyUrl;
    private int priceType;
    private String bidToken;
    private String bidEncoded;
    private int enabledFlag;
    private String extraA;
    private String extraB;
    private int sortWeight;
    private String currency;
    private String extraTag;
    private String offerUrl;
    private String adSlotKey;
    private String descriptionA;
    private String expireA;
    private int timeoutA;
    private int retryLimit;
    private int delayA;
    private int sampleRate;
    private int bidMode;
    private SdkConfig2 format;
    private Callback callbackType;
    private String primaryId;
    private String secondaryId;
    private String tertiaryId;
    private String subtitleB;
    private String labelB;
    private int minWidth;
    private int maxWidth;
    private String bidFloorKey;
    private int cacheTtl;
    private String secondaryTag;
    private String footerB;
    private String headerB;
    private String validatedTag;
    private int status;
    private String sourceTag;
    private int weight;
    private int weightB;
    private int flagA;
    private int flagB;
    private int flagC;
    private int flagD;
    private String displayA;
    private String displayB;
    private String displayC;
    private String displayD;
    private String displayE;
    private String displayF;
    private String displayG;

    @Override
    public int getItemType() {
        return AdCandidate.TYPE_PRIMARY;
    }

    /** BaseItem's abstract name: the ad is named by its ad unit id. */
    @Override
    public String getItemName() {
        return adUnitId;
    }

    @Override
    public List<String> collectTexts(AdMeta item) {
        return new ArrayList<>();
    }

    /** The ad's creative and thumbnail addresses that are set. */
    @Override
    public List<String> collectUrls(AdMeta item) {
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(creativeUrl)) {
            urls.add(creativeUrl);
        }
        if (!TextUtils.isEmpty(getThumbUrl())) {
            urls.add(getThumbUrl());
        }
        return urls;
    }

    public String getRawRoot() {
        return rawRoot;
    }

    public String getLanguage() {
        return language;
    }

    public void setRawItem(String rawItem) {
        this.rawItem = rawItem;
    }

    public void setRawRoot(String rawRoot) {
        this.rawRoot = rawRoot;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCreativeUrl(String creativeUrl) {
        this.creativeUrl = creativeUrl;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setBidToken(String bidToken) {
        this.bidToken = bidToken;
    }

    public void setBidEncoded(String bidEncoded) {
        this.bidEncoded = bidEncoded;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public void setExtraA(String extraA) {
        this.extraA = extraA;
    }

    public void setExtraB(String extraB) {
        this.extraB = extraB;
    }

    public void setSortWeight(int sortWeight) {
        this.sortWeight = sortWeight;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }

    public void setOfferUrl(String offerUrl) {
        this.offerUrl = offerUrl;
    }

    public void setAdSlotKey(String adSlotKey) {
        this.adSlotKey = adSlotKey;
    }

    public void setDescriptionA(String descriptionA) {
        this.descriptionA = descriptionA;
    }

    public void setExpireA(String expireA) {
        this.expireA = expireA;
    }

    public void setTimeoutA(int timeoutA) {
        this.timeoutA = timeoutA;
    }

    public void setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
    }

    public void setDelayA(int delayA) {
        this.delayA = delayA;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setBidMode(int bidMode) {
        this.bidMode = bidMode;
    }

    public void setFormat(SdkConfig2 format) {
        this.format = format;
    }

    public void setCallbackType(Callback callbackType) {
        this.callbackType = callbackType;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
    }

    public void setTertiaryId(String tertiaryId) {
        this.tertiaryId = tertiaryId;
    }

    public void setSubtitleB(String subtitleB) {
        this.subtitleB = subtitleB;
    }

    public void setLabelB(String labelB) {
        this.labelB = labelB;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setBidFloorKey(String bidFloorKey) {
        this.bidFloorKey = bidFloorKey;
    }

    public void setCacheTtl(int cacheTtl) {
        this.cacheTtl = cacheTtl;
    }

    public void setSecondaryTag(String secondaryTag) {
        this.secondaryTag = secondaryTag;
    }

    public void setFooterB(String footerB) {
        this.footerB = footerB;
    }

    public void setHeaderB(String headerB) {
        this.headerB = headerB;
    }

    public void setValidatedTag(String validatedTag) {
        this.validatedTag = validatedTag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWeightB(int weightB) {
        this.weightB = weightB;
    }

    public void setFlagA(int flagA) {
        this.flagA = flagA;
    }

    public void setFlagB(int flagB) {
        this.flagB = flagB;
    }

    public void setFlagC(int flagC) {
        this.flagC = flagC;
    }

    public void setFlagD(int flagD) {
        this.flagD = flagD;
    }

    public void setDisplayA(String displayA) {
        this.displayA = displayA;
    }

    public void setDisplayB(String displayB) {
        this.displayB = displayB;
    }

    public void setDisplayC(String displayC) {
        this.displayC = displayC;
    }

    public void setDisplayD(String displayD) {
        this.displayD = displayD;
    }

    public void setDisplayE(String displayE) {
        this.displayE = displayE;
    }

    public void setDisplayF(String displayF) {
        this.displayF = displayF;
    }

    public void setDisplayG(String displayG) {
        this.displayG = displayG;
    }
}
