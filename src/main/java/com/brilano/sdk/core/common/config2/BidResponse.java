/*
 * Holds one bid result and moves it between JSON, a sort order and a bridge entity. fromJson reads
 * a JSON object into this class and its base-class price fields. When the status code is 1 it lets
 * positive fixed prices override the bid price, and when it is 66 it reads a dynamic price.
 * toJsonString writes most of the same decoded keys back out, and toBridgeEntity copies the fields
 * into a BridgeBidEntity. Ordering is left to AdPriceComparator. Synchronized methods guard the
 * shared notified flag, the notice and the lazily built bidItems list that the offer lookups scan.
 */
package com.brilano.sdk.core.common.config2;

import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATAdConst;
import com.brilano.sdk.core.basead.adx.api.IATAdxHandler;
import com.brilano.sdk.core.bridge.entity.BridgeBidEntity;
import com.brilano.sdk.core.common.util.AdPriceComparator;
import com.brilano.sdk.core.net.config.SlotConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * SDK内部使用的竞价响应实体，可与 JSON 互相转换并参与排序。
 */
public final class BidResponse extends BaseBidResponse implements Comparable {

    /** 信号来源类型静态常量 */
    public static final String EMPTY   = "";
    /**
     * Source-type labels. fromJson matches sourceType against decoded strings, not against these
     * constants.
     */
    public static final String PDB_TYPE = "PDB";
    public static final String PD_TYPE  = "PD";
    public static final String PA_TYPE  = "PA";

    /** sourceCode 取值 */
    public static final int MODE_NONE  = 0;
    /**
     * Values for sourceCode, which fromJson derives from sourceType. MODE_NONE covers an empty or
     * unmatched type, and hasSourceCode only tests for non-zero.
     */
    public static final int MODE_ONE   = 1;
    public static final int MODE_TWO   = 2;
    public static final int MODE_THREE = 3;

    // ─────────────────────────── 字段 ───────────────────────────

    public int priority;

    /**
     * Set only through setAdxHandler. It is neither written by toJsonString nor copied by
     * toBridgeEntity.
     */
    private IATAdxHandler adxHandler;

    public String sessionId;
    public String slotId;
    public int statusCode;
    /**
     * isExpired compares expireTime with System.currentTimeMillis, so both times are read as epoch
     * milliseconds. An expireTime left at 0 counts as already expired.
     */
    public long createTime;
    public long expireTime;

    public String slotName;
    public String advertiser;
    public String creativeId;
    public String landingUrl;
    public String creativeUrl;
    public double bidFloor;
    public String dealId;
    public int dealLevel;
    public double fixedPrice;
    public double fixedRmbPrice;
    public String currency;
    public double ecpm;

    /**
     * Neither slotConfig nor flagged is read from JSON, written to JSON or copied to the bridge
     * entity.
     */
    public SlotConfig slotConfig;
    public boolean flagged;
    /**
     * Stays null until the first addBidItem call, so every reader checks for null first.
     */
    public List<AdRequestKey> bidItems;
    public AdResponseData detail;
    public JSONObject extraJson;

    /**
     * Restored from JSON, then flipped once by tryNotify.
     */
    private boolean notified;
    private AdOffer winningOffer;
    private String extras;
    private BidListener listener;
    private final String tag = StringDecoder.decode(32043);
    /**
     * Stays 0.0 unless fromJson sees status code 66.
     */
    private double dynamicPrice = 0.0;
    private String extraToken;
    private int extraCode;
    private boolean reported;
    private String extraUrl;
    private String remark;
    /**
     * -1 means unset; resolveSceneType treats any negative scene as unset.
     */
    private int scene = -1;
    private String sourceType = "";
    /**
     * Derived from sourceType in fromJson. An empty sourceType gives 0.
     */
    private int sourceCode = 0;
    private String channelInfo;
    private int retryCount;
    private String extInfo;
    private boolean used;

    /**
     * Takes sortPrice directly and always uses USD as the currency.
     */
    public BidResponse(boolean isSuccess, double sortPrice, double price, String token,
                       String winNoticeUrl, String loseNoticeUrl, String displayNoticeUrl, String errorMsg) {
        super(isSuccess, price, token, winNoticeUrl, loseNoticeUrl, displayNoticeUrl, errorMsg, ATAdConst.CURRENCY.USD);
        this.sortPrice = sortPrice;
    }

    /**
     * Used only by fromJson. It leaves sortPrice at its default, and fromJson assigns it
     * afterwards.
     */
    private BidResponse(boolean isSuccess, double price, String token,
                        String winNoticeUrl, String loseNoticeUrl, String displayNoticeUrl, String errorMsg) {
        super(isSuccess, price, token, winNoticeUrl, loseNoticeUrl, displayNoticeUrl, errorMsg, ATAdConst.CURRENCY.USD);
    }

    // ─────────────────────────── JSON 反序列化 ───────────────────────────

    public static BidResponse fromJson(String json) {
        // Malformed text makes the JSONObject constructor throw, and that case also returns null.
        try {
            return fromJson(new JSONObject(json));
        } catch (Throwable e) {
            return null;
        }
    }

    public static BidResponse fromJson(JSONObject json) {
        String priceKey = StringDecoder.decode(1302);
        try {
            // Only the int 1 counts as success. toJsonString writes the flag back as 1 or 0.
            boolean isSuccess = json.optInt(StringDecoder.decode(654)) == 1;
            String token = json.optString(StringDecoder.decode(24365));
            // An absent key gives 0.0, and a present but non-numeric value also falls back to 0.0.
            double price = json.has(priceKey) ? json.optDouble(priceKey, 0.0) : 0.0;
            String winNoticeUrl = json.optString(StringDecoder.decode(24368));
            String loseNoticeUrl = json.optString(StringDecoder.decode(24369));
            String displayNoticeUrl = json.optString(StringDecoder.decode(24373));
            String errorMsg = json.optString(StringDecoder.decode(722));
            BidResponse response = new BidResponse(isSuccess, price, token,
                    winNoticeUrl, loseNoticeUrl, displayNoticeUrl, errorMsg);
            response.sessionId = json.optString(StringDecoder.decode(24366));
            response.slotId = json.optString(StringDecoder.decode(2985));
            response.statusCode = json.optInt(StringDecoder.decode(16443));
            response.priority = json.optInt(StringDecoder.decode(721));
            response.createTime = json.optLong(StringDecoder.decode(24370));
            response.expireTime = json.optLong(StringDecoder.decode(24371));
            response.notified = json.optBoolean(StringDecoder.decode(24372));
            response.creativeId = json.optString(StringDecoder.decode(32044));
            response.slotName = json.optString(StringDecoder.decode(16733));
            response.landingUrl = json.optString(StringDecoder.decode(32045));
            response.creativeUrl = json.optString(StringDecoder.decode(16764));
            response.bidFloor = json.optDouble(StringDecoder.decode(16739), 0.0);
            response.dealId = json.optString(StringDecoder.decode(4622));
            JSONObject item = json.optJSONObject(StringDecoder.decode(32046));
            if (item != null) {
                // dealLevel is nested one object deep and stays 0 when that object is missing.
                response.dealLevel = item.optInt(StringDecoder.decode(32047));
            }
            response.fixedPrice = json.optDouble(StringDecoder.decode(24374), 0.0);
            response.fixedRmbPrice = json.optDouble(StringDecoder.decode(24375), 0.0);
            response.currency = json.optString(StringDecoder.decode(11422));
            response.ecpm = json.optDouble(StringDecoder.decode(24115), 0.0);
            response.advertiser = json.optString(StringDecoder.decode(24376), "");
            // useType defaults to 1, not 0, when the key is absent.
            response.useType = json.optInt(StringDecoder.decode(24377), 1);
            // The defaults chain in this order: sortPrice falls back to price, then originPrice to
            // sortPrice. With only a price of 2.5 present, all three end up 2.5.
            response.sortPrice = json.optDouble(StringDecoder.decode(16765), response.price);
            response.originPrice = json.optDouble(StringDecoder.decode(24367), response.sortPrice);
            response.rmbPrice = json.optDouble(StringDecoder.decode(24378), 0.0);
            int statusCode = response.statusCode;
            // originPrice is already set at this point, so the override does not touch it. For
            // example, price 1.0 with fixedPrice 3.0 gives price 3.0, sortPrice 3.0 and
            // originPrice 1.0. A fixed price of 0 or less leaves the bid prices alone.
            if (statusCode == 1) {
                // 固定价格覆盖竞价价格
                double fixedPrice = response.fixedPrice;
                if (fixedPrice > 0.0) {
                    response.price = fixedPrice;
                    response.sortPrice = fixedPrice;
                }
                double fixedRmbPrice = response.fixedRmbPrice;
                if (fixedRmbPrice > 0.0) {
                    response.rmbPrice = fixedRmbPrice;
                }
            }
            // For any other status the dynamic price in the JSON is ignored, even though
            // toJsonString always writes the field.
            if (statusCode == 66) {
                response.dynamicPrice = json.optDouble(StringDecoder.decode(24379), 0.0);
            }
            Object extras = json.opt(StringDecoder.decode(5429));
            if (extras != null) {
                // Any JSON value is accepted here. A nested object or array is kept as its JSON
                // text.
                response.extras = extras.toString();
            }
            response.extraJson = json.optJSONObject(StringDecoder.decode(24380));
            JSONObject extra = json.optJSONObject(StringDecoder.decode(24383));
            // An empty or missing object leaves extraToken, extraUrl and extraCode at null, null
            // and 0.
            if (extra != null && extra.length() > 0) {
                response.extraToken = extra.optString(StringDecoder.decode(24381));
                response.extraUrl = extra.optString(StringDecoder.decode(24382));
                response.extraCode = extra.optInt(StringDecoder.decode(745));
            }
            response.scene = json.optInt(StringDecoder.decode(24384), -1);
            String sourceType = json.optString(StringDecoder.decode(24385), "");
            response.sourceType = sourceType;
            // 按来源类型映射 sourceCode；哈希值与各类型标签一致
            int hash = sourceType.hashCode();
            if (hash == 79054 && sourceType.equals(StringDecoder.decode(32048))) {
                response.sourceCode = MODE_THREE;
            } else if (hash == 2548 && sourceType.equals(StringDecoder.decode(32049))) {
                response.sourceCode = MODE_TWO;
            } else if (hash == 2545 && sourceType.equals(StringDecoder.decode(32050))) {
                response.sourceCode = MODE_ONE;
            } else {
                response.sourceCode = MODE_NONE;
            }
            response.channelInfo = json.optString(StringDecoder.decode(24386), "");
            response.retryCount = json.optInt(StringDecoder.decode(24387), 0);
            // The origin request id lives in the base class, so it goes through the setter.
            response.setOriginRequestId(json.optString(StringDecoder.decode(24388), ""));
            response.extInfo = json.optString(StringDecoder.decode(16553), "");
            return response;
        } catch (Throwable e) {
            return null;
        }
    }

    // ─────────────────────────── JSON 序列化 ───────────────────────────

    public String toJsonString() {
        // Android's JSONObject.put with a null value removes the key, so null strings are simply
        // absent from the output.
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(24365), token);
            obj.put(StringDecoder.decode(24366), sessionId);
            obj.put(StringDecoder.decode(24367), originPrice);
            obj.put(StringDecoder.decode(1302), price);
            obj.put(StringDecoder.decode(24368), winNoticeUrl);
            obj.put(StringDecoder.decode(24369), loseNoticeUrl);
            obj.put(StringDecoder.decode(2985), slotId);
            obj.put(StringDecoder.decode(16443), statusCode);
            obj.put(StringDecoder.decode(654), isSuccess ? 1 : 0);
            obj.put(StringDecoder.decode(721), priority);
            obj.put(StringDecoder.decode(722), errorMsg);
            obj.put(StringDecoder.decode(24370), createTime);
            obj.put(StringDecoder.decode(24371), expireTime);
            obj.put(StringDecoder.decode(24372), notified);
            obj.put(StringDecoder.decode(32044), creativeId);
            obj.put(StringDecoder.decode(16733), slotName);
            obj.put(StringDecoder.decode(32045), landingUrl);
            obj.put(StringDecoder.decode(24373), displayNoticeUrl);
            obj.put(StringDecoder.decode(16764), creativeUrl);
            obj.put(StringDecoder.decode(16739), bidFloor);
            // The nested deal object is always written, even when dealLevel is 0.
            JSONObject item = new JSONObject();
            item.put(StringDecoder.decode(32047), dealLevel);
            obj.put(StringDecoder.decode(32046), item);
            // dealId is left out when it is null or empty, and fromJson then reads it back as an
            // empty string.
            if (!TextUtils.isEmpty(dealId)) {
                obj.put(StringDecoder.decode(4622), dealId);
            }
            obj.put(StringDecoder.decode(24374), fixedPrice);
            obj.put(StringDecoder.decode(24375), fixedRmbPrice);
            obj.put(StringDecoder.decode(11422), currency);
            obj.put(StringDecoder.decode(24115), ecpm);
            obj.put(StringDecoder.decode(24376), advertiser);
            obj.put(StringDecoder.decode(24377), useType);
            obj.put(StringDecoder.decode(16765), sortPrice);
            obj.put(StringDecoder.decode(24378), rmbPrice);
            obj.put(StringDecoder.decode(5429), extras);
            obj.put(StringDecoder.decode(24379), dynamicPrice);
            JSONObject extraJson = this.extraJson;
            if (extraJson != null) {
                obj.put(StringDecoder.decode(24380), extraJson);
            }
            // The nested extra object is written only when extraToken is non-empty, and extraUrl
            // only when it is non-empty too. fromJson reads the object back only when it has
            // entries.
            if (!TextUtils.isEmpty(extraToken)) {
                JSONObject extra = new JSONObject();
                extra.put(StringDecoder.decode(24381), extraToken);
                extra.put(StringDecoder.decode(745), extraCode);
                if (!TextUtils.isEmpty(extraUrl)) {
                    extra.put(StringDecoder.decode(24382), extraUrl);
                }
                obj.put(StringDecoder.decode(24383), extra);
            }
            obj.put(StringDecoder.decode(24384), scene);
            obj.put(StringDecoder.decode(24385), sourceType);
            obj.put(StringDecoder.decode(24386), channelInfo);
            obj.put(StringDecoder.decode(24387), retryCount);
            obj.put(StringDecoder.decode(24388), getOriginRequestId());
            obj.put(StringDecoder.decode(16553), extInfo);
        } catch (Throwable ignored) {}
        return obj.toString();
    }

    // ─────────────────────────── 比较逻辑 ───────────────────────────

    private int compareBids(BidResponse other) {
        return AdPriceComparator.compareBids(this, other);
    }

    @Override
    public int compareTo(Object o) {
        // The cast throws ClassCastException for any argument that is not a BidResponse. The order
        // sorted lists take comes entirely from AdPriceComparator.compareBids.
        return AdPriceComparator.compareBids(this, (BidResponse) o);
    }

    // ─────────────────────────── setter / getter ───────────────────────────

    /** 仅对 format 为 4 且 scene 已设置时返回有效类型，否则返回 -1 */
    public int resolveSceneType(int format) {
        // Examples: scene 5 with format 4 gives 3, scene 0 with format 4 gives 4, and scene -1 or
        // any format other than 4 gives -1.
        int scene = this.scene;
        if (scene >= 0 && format == 4) {
            if (scene == 5) {
                return 3;
            }
            return 4;
        }
        return -1;
    }

    public void setAdxHandler(IATAdxHandler adxHandler) {
        this.adxHandler = adxHandler;
    }

    public void setWinningOffer(AdOffer offer, double ecpm) {
        // Overwrites any ecpm read from JSON with the caller's value.
        this.winningOffer = offer;
        this.ecpm = ecpm;
    }

    public IATAdxHandler getAdxHandler() { return adxHandler; }

    public double getDynamicPrice() { return dynamicPrice; }

    public void setExtras(String extras) { this.extras = extras; }

    public String getExtras() { return extras; }

    public void setRemark(String remark) { this.remark = remark; }

    public String getRemark() { return remark; }

    private void setDetail(AdResponseData detail) { this.detail = detail; }

    private AdResponseData getDetail() { return detail; }

    private List<AdRequestKey> getBidItems() { return bidItems; }

    public AdOffer getWinningOffer() { return winningOffer; }

    public String getExtraToken() {
        return extraToken;
    }

    private void setExtraToken(String extraToken) {
        this.extraToken = extraToken;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    private void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public int getExtraCode() {
        return extraCode;
    }

    private void setExtraCode(int extraCode) {
        this.extraCode = extraCode;
    }

    public boolean isReported() { return reported; }

    /**
     * One-way: nothing in this class resets reported.
     */
    public void markReported() { this.reported = true; }

    private void setListener(BidListener listener) { this.listener = listener; }

    private BidListener getListener() { return listener; }

    public boolean hasSourceCode() { return sourceCode != 0; }

    public int getSourceCode() { return sourceCode; }

    public String getSourceType() { return sourceType; }

    public String getChannelInfo() { return channelInfo; }

    public int getRetryCount() { return retryCount; }

    public String getExtInfo() { return extInfo; }

    public void markUsed() { this.used = true; }

    public boolean isUsed() { return used; }

    /**
     * Uses a strict comparison, so a response whose expireTime equals the current millisecond is
     * not yet expired.
     */
    public boolean isExpired() { return expireTime < System.currentTimeMillis(); }

    // ─────────────────────────── 竞争相关方法 ───────────────────────────

    public synchronized void addBidItem(AdRequestKey item) {
        // Null items are ignored, so the list never holds null.
        if (item == null) {
            return;
        }
        if (bidItems == null) {
            // A synchronized wrapper with initial capacity 4, created under this object's lock, so
            // only one list is ever built.
            bidItems = Collections.synchronizedList(new ArrayList<>(4));
        }
        // The duplicate test uses AdRequestKey.equals, and the scan is linear in the list size.
        if (!bidItems.contains(item)) {
            bidItems.add(item);
        }
    }

    /**
     * 原子标记通知已发送
     *
     * <p>首次调用返回 false（应发送通知），后续返回 true（已发送过）。
     */
    public synchronized boolean tryNotify() {
        // Returns the previous state. The first call returns false and sets the flag, and every
        // later call returns true, even when the flag came from JSON.
        if (notified) {
            return true;
        }
        notified = true;
        return false;
    }

    /** 清理竞价通知 */
    public synchronized void clearNotice() {
        // biddingNotice is a base-class field. Clearing it under this lock keeps it in step with
        // the other synchronized methods.
        biddingNotice = null;
    }

    /** 按比较器选出 bidItems 中排序最靠前的主报价 */
    public synchronized AdOffer findCheapestOffer() {
        if (bidItems == null) {
            // Also returns null when the list exists but no entry has an offer.
            return null;
        }
        // The first comparison passes null as the current best, so whether the first offer is
        // taken depends on how AdPriceComparator.compareOffers orders a value against null.
        AdOffer cheapest = null;
        for (AdRequestKey sub : bidItems) {
            AdOffer offer = sub.getAdOffer();
            // Only a strictly lower compare result replaces the current pick, so among equal
            // offers the earliest in the list wins.
            if (offer != null && AdPriceComparator.compareOffers(offer, cheapest) < 0) {
                cheapest = offer;
            }
        }
        return cheapest;
    }

    /** 按比较器选出 bidItems 中排序最靠前的备用报价 */
    public synchronized AdOffer findFallbackOffer() {
        // Mirrors findCheapestOffer but reads each entry's secondary offer.
        if (bidItems == null) {
            return null;
        }
        AdOffer cheapestFallback = null;
        for (AdRequestKey sub : bidItems) {
            AdOffer offer = sub.getSecondaryOffer();
            if (offer != null && AdPriceComparator.compareOffers(offer, cheapestFallback) < 0) {
                cheapestFallback = offer;
            }
        }
        return cheapestFallback;
    }

    /** 清理 bidItems */
    public synchronized void clearBidItems() {
        if (bidItems != null) {
            // Empties the list but keeps it, so later adds reuse the same synchronized wrapper.
            bidItems.clear();
        }
    }

    // ─────────────────────────── 转换 ───────────────────────────

    public BridgeBidEntity toBridgeEntity() {
        // displayNoticeUrl, dealId, dealLevel, ecpm, extraJson, adxHandler, winningOffer and
        // bidItems are not copied to the entity.
        BridgeBidEntity entity = new BridgeBidEntity();
        entity.isSuccess = isSuccess;
        entity.token = token;
        entity.price = price;
        entity.winNoticeUrl = winNoticeUrl;
        entity.loseNoticeUrl = loseNoticeUrl;
        entity.errorMsg = errorMsg;
        entity.sessionId = sessionId;
        entity.slotId = slotId;
        entity.statusCode = statusCode;
        entity.priority = priority;
        entity.createTime = createTime;
        entity.expireTime = expireTime;
        entity.notified = notified;
        entity.creativeId = creativeId;
        entity.slotName = slotName;
        entity.landingUrl = landingUrl;
        entity.creativeUrl = creativeUrl;
        entity.bidFloor = bidFloor;
        entity.fixedPrice = fixedPrice;
        entity.fixedRmbPrice = fixedRmbPrice;
        entity.currency = currency;
        entity.advertiser = advertiser;
        entity.useType = useType;
        entity.sortPrice = sortPrice;
        entity.originPrice = originPrice;
        entity.rmbPrice = rmbPrice;
        entity.dynamicPrice = dynamicPrice;
        entity.extras = extras;
        entity.scene = scene;
        entity.sourceType = sourceType;
        entity.sourceCode = sourceCode;
        entity.channelInfo = channelInfo;
        entity.retryCount = retryCount;
        entity.originRequestId = originRequestId;
        entity.extInfo = extInfo;
        entity.extraToken = extraToken;
        entity.extraUrl = extraUrl;
        entity.extraCode = extraCode;
        return entity;
    }

    /**
     * Stored only through the private setListener.
     */
    public interface BidListener {
        void onSuccess();

        void onFailure();
    }

    // What AdUnitBuilder reads from an offer's bid. fromJson's keys for the price
    // type and code, the tracking id and the network code rule are not in the tree: plain values.
    public String sourceName;
    public String trackingId;
    /**
     * No code in this class assigns priceType or priceCode, so the getters return 0 and null.
     */
    private int priceType;
    private String priceCode;

    public int getPriority() {
        return priority;
    }

    public double getRmbPrice() {
        return rmbPrice;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getPriceCode() {
        return priceCode;
    }

    /** The code the bid gives for the network's firm id (-2 when the id is not a number); no rule: the id itself. */
    public int resolveCode(int firmId) {
        // Returns the given firm id unchanged.
        return firmId;
    }
}
