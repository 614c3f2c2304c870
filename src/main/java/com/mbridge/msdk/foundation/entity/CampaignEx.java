package com.mbridge.msdk.foundation.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One campaign (ad) the server answers with: its ids, creative and template fields, and the states the SDK records on it while it shows. */
public class CampaignEx extends com.mbridge.msdk.out.Campaign implements java.io.Serializable {

    /** The reward template a campaign names: its id and page url. */
    public static class RewardTemplateMode implements java.io.Serializable {
        private int templateId;
        private String url;

        public RewardTemplateMode(int templateId, String url) {
            this.templateId = templateId;
            this.url = url;
        }

        public int getTemplateId() {
            return templateId;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * The video tracking urls a campaign names, read from its "nativeVideoTracking" object: i() gives the click urls (the
     * banner's same report reads getClickUrls). The lists' keys are the project's own names (none is in the tree).
     */
    public static class NativeVideoTracking implements java.io.Serializable {
        private transient JSONObject raw;
        private final List<Map<Integer, String>> percentTrackers = new ArrayList<>();

        public NativeVideoTracking(JSONObject raw) {
            this.raw = raw != null ? raw : new JSONObject();
            JSONArray percent = this.raw.optJSONArray("percent");
            for (int i = 0; percent != null && i < percent.length(); i++) {
                JSONObject entry = percent.optJSONObject(i);
                if (entry != null) {
                    Map<Integer, String> tracker = new HashMap<>();
                    tracker.put(entry.optInt("percent"), entry.optString("url"));
                    percentTrackers.add(tracker);
                }
            }
        }

        private String[] list(String key) {
            return urls(raw.optJSONArray(key));
        }

        JSONObject toJson() {
            return raw;
        }

        private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
            out.defaultWriteObject();
            out.writeObject(raw.toString());
        }

        private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
            in.defaultReadObject();
            try {
                raw = new JSONObject((String) in.readObject());
            } catch (JSONException e) {
                throw new java.io.InvalidObjectException(e.getMessage());
            }
        }

        public String[] i() {
            return list("click");
        }

        /** The urls fired when the native video starts (NativeReporter.reportVideoTrackingUrls). */
        public String[] getStartUrls() {
            return list("start");
        }

        /** The urls fired once the native video played to its end (with the impression, ImpressionReporter). */
        public String[] getEndUrl() {
            return list("end");
        }

        public String[] getImpressionUrls() {
            return list("impression");
        }

        /** The urls fired as the video plays (TrackingReporter adds the played share and duration). */
        public String[] getPlayTrackingUrls() {
            return list("play");
        }

        /** One tracker per played share: percent -> url; TrackingReporter removes each once fired. */
        public List<Map<Integer, String>> getPercentTrackers() {
            return percentTrackers;
        }

        public String[] getCloseUrls() {
            return list("close");
        }

        public String[] getSkipUrls() {
            return list("skip");
        }

        public String[] getEndcardClickUrls() {
            return list("endcard_click");
        }

        public String[] getEndcardShowUrls() {
            return list("endcard_show");
        }

        public String[] getVideoCompleteUrls() {
            return list("complete");
        }
    }

    private NativeVideoTracking nativeVideoTracking;
    private String id;
    private String requestId;
    private String requestIdNotice;
    private String localRequestId;
    private String currentLocalRid;
    private String nLRid;
    private String nRid;
    private String campaignUnitId;
    private String bidToken;
    private String expIds;
    private String ext_data;
    private String endcard_url;
    private String mof_template_url;
    private int mof_tplid;
    private int adType;
    private int adSpaceT;
    private int typed;
    private String reasond;
    private int rtinsType;
    private int showIndex;
    private int showType;
    private int video_end_type;
    private int clickTempSource;
    private int clickType;
    private int triggerClickSource;
    private int filterCallBackState;
    private int filterAdsVideoCallState;
    private int filterAdsShowCallState;
    private int secondRequestIndex;
    private int secondShowIndex;
    private List<Integer> rsIgnoreCheckRule;
    private int localCheckShow;
    private long creativeId;
    private long vidCrtvId;
    private long ecCrtvId;
    private long ecTemplateId;
    private int playable_ads_without_video;
    private boolean bidCampaign;
    private boolean templateRenderSucc;
    private boolean eCTemplateRenderSucc;
    private RewardTemplateMode rewardTemplateMode;
    private int tpOffer;
    private int fac;
    private String imageUrl;
    private String onlyImpressionURL;
    private String videoUrlEncode;
    private String CMPTEntryUrl;
    private String mraid;
    private String impressionURL;
    private String noticeUrl;
    private String packageName;
    private String gifUrl;
    private String clickURL;
    private String bannerUrl;
    private String omid;
    private String htmlUrl;
    private String bannerHtml;
    private String host;
    private String appName;
    private String ad_url_list;
    private String adHtml;
    private String adZip;
    private String cbt;
    private int dynamicTempCode;
    private int spareOfferFlag;
    private int offerType;
    private int nscpt;
    private int vcn;
    private int fcb;
    private int fca;
    private int cacheLevel;
    private int tab;
    private int type;
    private int videoLength;
    private int videoCompleteTime;
    private int tokenRule;
    private int cbd;
    private int ecppv;
    private long timestamp;
    private AabEntity aabEntity;
    private long plct;
    private boolean isMraid;
    private boolean report;
    private boolean ready;
    private boolean callBackImpression;
    private boolean activeOm;
    private boolean dynamicView;
    private boolean campaignIsFiltered;
    private boolean hasMBTplMark;
    private List<String> pv_urls;
    private List<String> adUrlList;

    public String getId() {
        return id;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestIdNotice() {
        return requestIdNotice;
    }

    public String getLocalRequestId() {
        return localRequestId;
    }

    public void setLocalRequestId(String localRequestId) {
        this.localRequestId = localRequestId;
    }

    public String getCurrentLocalRid() {
        return currentLocalRid;
    }

    public String getNLRid() {
        return nLRid;
    }

    public String getNRid() {
        return nRid;
    }

    public String getCampaignUnitId() {
        return campaignUnitId;
    }

    public String getBidToken() {
        return bidToken;
    }

    public String getExpIds() {
        return expIds;
    }

    public String getExt_data() {
        return ext_data;
    }

    public String getendcard_url() {
        return endcard_url;
    }

    public String getMof_template_url() {
        return mof_template_url;
    }

    public int getMof_tplid() {
        return mof_tplid;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdSpaceT() {
        return adSpaceT;
    }

    public int getTyped() {
        return typed;
    }

    public String getReasond() {
        return reasond;
    }

    public int getRtinsType() {
        return rtinsType;
    }

    public int getShowIndex() {
        return showIndex;
    }

    public int getShowType() {
        return showType;
    }

    public int getVideo_end_type() {
        return video_end_type;
    }

    public int getClickTempSource() {
        return clickTempSource;
    }

    public int getClickType() {
        return clickType;
    }

    public int getTriggerClickSource() {
        return triggerClickSource;
    }

    public int getFilterCallBackState() {
        return filterCallBackState;
    }

    public int getFilterAdsVideoCallState() {
        return filterAdsVideoCallState;
    }

    public int getFilterAdsShowCallState() {
        return filterAdsShowCallState;
    }

    public int getSecondRequestIndex() {
        return secondRequestIndex;
    }

    public int getSecondShowIndex() {
        return secondShowIndex;
    }

    public List<Integer> getRsIgnoreCheckRule() {
        return rsIgnoreCheckRule;
    }

    public int getLocalCheckShow() {
        return localCheckShow;
    }

    public long getCreativeId() {
        return creativeId;
    }

    public long getVidCrtvId() {
        return vidCrtvId;
    }

    public long getEcCrtvId() {
        return ecCrtvId;
    }

    public long getEcTemplateId() {
        return ecTemplateId;
    }

    public int getPlayable_ads_without_video() {
        return playable_ads_without_video;
    }

    public boolean isBidCampaign() {
        return bidCampaign;
    }

    public boolean isTemplateRenderSucc() {
        return templateRenderSucc;
    }

    public boolean isECTemplateRenderSucc() {
        return eCTemplateRenderSucc;
    }

    public int getTpOffer() {
        return tpOffer;
    }

    public int getFac() {
        return fac;
    }

    public RewardTemplateMode getRewardTemplateMode() {
        return rewardTemplateMode;
    }

    public NativeVideoTracking getNativeVideoTracking() {
        return nativeVideoTracking;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOnlyImpressionURL() {
        return onlyImpressionURL;
    }

    public String getVideoUrlEncode() {
        return videoUrlEncode;
    }

    public String getCMPTEntryUrl() {
        return CMPTEntryUrl;
    }

    public String getMraid() {
        return mraid;
    }

    public String getImpressionURL() {
        return impressionURL;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public String getClickURL() {
        return clickURL;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getOmid() {
        return omid;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getBannerHtml() {
        return bannerHtml;
    }

    public String getHost() {
        return host;
    }

    public String getAppName() {
        return appName;
    }

    public String getAd_url_list() {
        return ad_url_list;
    }

    public String getAdHtml() {
        return adHtml;
    }

    public String getAdZip() {
        return adZip;
    }

    public String getCbt() {
        return cbt;
    }

    public int getDynamicTempCode() {
        return dynamicTempCode;
    }

    /** The campaign's A/B test values, null when the answer gave none. */
    public AabEntity getAabEntity() {
        return aabEntity;
    }

    /**
     * Whether an expired campaign may still serve as a spare: its spare flag is on and it is not older than the cache
     * time plus the start-remain window (both in ms). The tree does not spell the rule out; this is the plain reading.
     */
    public boolean isSpareOffer(long cacheTime, long startRemainTime) {
        return spareOfferFlag == 1 && System.currentTimeMillis() - timestamp <= cacheTime + startRemainTime;
    }

    public int getSpareOfferFlag() {
        return spareOfferFlag;
    }

    public int getOfferType() {
        return offerType;
    }

    public int getNscpt() {
        return nscpt;
    }

    public int getVcn() {
        return vcn;
    }

    public int getFcb() {
        return fcb;
    }

    public int getFca() {
        return fca;
    }

    public int getCacheLevel() {
        return cacheLevel;
    }

    public int getTab() {
        return tab;
    }

    public int getType() {
        return type;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public int getVideoCompleteTime() {
        return videoCompleteTime;
    }

    /** The advertiser's impression urls by play percent (VideoEventListener2 fires each once the play reaches it). */
    private Map<Integer, String> advImpList;

    public Map<Integer, String> getAdvImpList() {
        return advImpList;
    }

    public int getTokenRule() {
        return tokenRule;
    }

    public int getCbd() {
        return cbd;
    }

    public int getEcppv() {
        return ecppv;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getPlct() {
        return plct;
    }

    public boolean isMraid() {
        return isMraid;
    }

    public void setIsMraid(boolean isMraid) {
        this.isMraid = isMraid;
    }

    public boolean isReport() {
        return report;
    }

    public void setReport(boolean report) {
        this.report = report;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isCallBackImpression() {
        return callBackImpression;
    }

    public void setCallBackImpression(boolean callBackImpression) {
        this.callBackImpression = callBackImpression;
    }

    public boolean isActiveOm() {
        return activeOm;
    }

    public boolean isDynamicView() {
        return dynamicView;
    }

    public boolean isCampaignIsFiltered() {
        return campaignIsFiltered;
    }

    public boolean isHasMBTplMark() {
        return hasMBTplMark;
    }

    public void setHasMBTplMark(boolean hasMBTplMark) {
        this.hasMBTplMark = hasMBTplMark;
    }

    public List<String> getPv_urls() {
        return pv_urls;
    }

    public List<String> getAdUrlList() {
        return adUrlList;
    }

    public void setCampaignUnitId(String campaignUnitId) {
        this.campaignUnitId = campaignUnitId;
    }

    public void setRtinsType(int rtinsType) {
        this.rtinsType = rtinsType;
    }

    public void setMraid(String mraid) {
        this.mraid = mraid;
    }

    public void setCacheLevel(int cacheLevel) {
        this.cacheLevel = cacheLevel;
    }

    public void setImpressionURL(String impressionURL) {
        this.impressionURL = impressionURL;
    }

    public void setOnlyImpressionURL(String onlyImpressionURL) {
        this.onlyImpressionURL = onlyImpressionURL;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public void setClickTempSource(int clickTempSource) {
        this.clickTempSource = clickTempSource;
    }

    public void setTriggerClickSource(int triggerClickSource) {
        this.triggerClickSource = triggerClickSource;
    }

    public void setClickURL(String clickURL) {
        this.clickURL = clickURL;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setBannerHtml(String bannerHtml) {
        this.bannerHtml = bannerHtml;
    }

    public void setAdHtml(String adHtml) {
        this.adHtml = adHtml;
    }

    /** A campaign from its JSON form (the form campaignToJsonObject writes and the ad server answers with); null for null. */
    private static String[] urls(JSONArray list) {
        String[] urls = new String[list == null ? 0 : list.length()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = list.optString(i);
        }
        return urls;
    }

    public static CampaignEx parseCampaignWithBackData(JSONObject json) {
        if (json == null) {
            return null;
        }
        CampaignEx c = new CampaignEx();
        c.id = json.optString("id");
        c.requestId = json.optString("requestId");
        c.requestIdNotice = json.optString("requestIdNotice");
        c.localRequestId = json.optString("localRequestId");
        c.currentLocalRid = json.optString("currentLocalRid");
        c.nLRid = json.optString("nLRid");
        c.nRid = json.optString("nRid");
        c.campaignUnitId = json.optString("campaignUnitId");
        c.bidToken = json.optString("bidToken");
        c.expIds = json.optString("expIds");
        c.ext_data = json.optString("ext_data");
        c.endcard_url = json.optString("endcard_url");
        c.mof_template_url = json.optString("mof_template_url");
        c.mof_tplid = json.optInt("mof_tplid");
        c.adType = json.optInt("adType");
        c.adSpaceT = json.optInt("adSpaceT");
        c.typed = json.optInt("typed");
        c.reasond = json.optString("reasond");
        c.rtinsType = json.optInt("rtinsType");
        c.showIndex = json.optInt("showIndex");
        c.showType = json.optInt("showType");
        c.video_end_type = json.optInt("video_end_type");
        c.clickTempSource = json.optInt("clickTempSource");
        c.clickType = json.optInt("clickType");
        c.triggerClickSource = json.optInt("triggerClickSource");
        c.filterCallBackState = json.optInt("filterCallBackState");
        c.filterAdsVideoCallState = json.optInt("filterAdsVideoCallState");
        c.filterAdsShowCallState = json.optInt("filterAdsShowCallState");
        c.secondRequestIndex = json.optInt("secondRequestIndex");
        c.secondShowIndex = json.optInt("secondShowIndex");
        JSONArray rules = json.optJSONArray("rsIgnoreCheckRule");
        if (rules != null) {
            c.rsIgnoreCheckRule = new ArrayList<>();
            for (int i = 0; i < rules.length(); i++) {
                c.rsIgnoreCheckRule.add(rules.optInt(i));
            }
        }
        c.localCheckShow = json.optInt("localCheckShow");
        c.creativeId = json.optLong("creativeId");
        c.vidCrtvId = json.optLong("vidCrtvId");
        c.ecCrtvId = json.optLong("ecCrtvId");
        c.ecTemplateId = json.optLong("ecTemplateId");
        c.playable_ads_without_video = json.optInt("playable_ads_without_video");
        c.bidCampaign = json.optBoolean("bidCampaign");
        c.templateRenderSucc = json.optBoolean("templateRenderSucc");
        c.eCTemplateRenderSucc = json.optBoolean("eCTemplateRenderSucc");
        JSONObject template = json.optJSONObject("rewardTemplateMode");
        if (template != null) {
            c.rewardTemplateMode = new RewardTemplateMode(template.optInt("templateId"), template.optString("url"));
        }
        JSONObject tracking = json.optJSONObject("nativeVideoTracking");
        if (tracking != null) {
            c.nativeVideoTracking = new NativeVideoTracking(tracking);
        }
        c.tpOffer = json.optInt("tpOffer");
        c.fac = json.optInt("fac");
        c.imageUrl = json.optString("imageUrl");
        c.onlyImpressionURL = json.optString("onlyImpressionURL");
        c.videoUrlEncode = json.optString("videoUrlEncode");
        c.CMPTEntryUrl = json.optString("CMPTEntryUrl");
        c.mraid = json.optString("mraid");
        c.impressionURL = json.optString("impressionURL");
        c.noticeUrl = json.optString("noticeUrl");
        c.packageName = json.optString("packageName");
        c.gifUrl = json.optString("gifUrl");
        c.clickURL = json.optString("clickURL");
        c.bannerUrl = json.optString("bannerUrl");
        c.omid = json.optString("omid");
        c.htmlUrl = json.optString("htmlUrl");
        c.bannerHtml = json.optString("bannerHtml");
        c.host = json.optString("host");
        c.appName = json.optString("appName");
        c.ad_url_list = json.optString("ad_url_list");
        c.adHtml = json.optString("adHtml");
        c.adZip = json.optString("adZip");
        c.cbt = json.optString("cbt");
        c.dynamicTempCode = json.optInt("dynamicTempCode");
        c.spareOfferFlag = json.optInt("spareOfferFlag");
        c.offerType = json.optInt("offerType");
        c.nscpt = json.optInt("nscpt");
        c.vcn = json.optInt("vcn");
        c.fcb = json.optInt("fcb");
        c.fca = json.optInt("fca");
        c.cacheLevel = json.optInt("cacheLevel");
        c.tab = json.optInt("tab");
        c.type = json.optInt("type");
        c.videoLength = json.optInt("videoLength");
        c.videoCompleteTime = json.optInt("videoCompleteTime");
        JSONObject advImp = json.optJSONObject("advImpList");
        if (advImp != null) {
            c.advImpList = new HashMap<>();
            for (java.util.Iterator<String> keys = advImp.keys(); keys.hasNext(); ) {
                String percent = keys.next();
                c.advImpList.put(Integer.valueOf(percent), advImp.optString(percent));
            }
        }
        c.tokenRule = json.optInt("tokenRule");
        c.cbd = json.optInt("cbd");
        c.ecppv = json.optInt("ecppv");
        c.timestamp = json.optLong("timestamp");
        org.json.JSONObject aab = json.optJSONObject("aab");
        if (aab != null) {
            c.aabEntity = new AabEntity();
            c.aabEntity.h3c = aab.optInt("h3c");
        }
        c.plct = json.optLong("plct");
        c.isMraid = json.optBoolean("isMraid");
        c.report = json.optBoolean("report");
        c.ready = json.optBoolean("ready");
        c.callBackImpression = json.optBoolean("callBackImpression");
        c.activeOm = json.optBoolean("activeOm");
        c.dynamicView = json.optBoolean("dynamicView");
        c.campaignIsFiltered = json.optBoolean("campaignIsFiltered");
        c.hasMBTplMark = json.optBoolean("hasMBTplMark");
        JSONArray pv_urlsArray = json.optJSONArray("pv_urls");
        if (pv_urlsArray != null) {
            c.pv_urls = new ArrayList<>();
            for (int i = 0; i < pv_urlsArray.length(); i++) {
                c.pv_urls.add(pv_urlsArray.optString(i));
            }
        }
        JSONArray adUrlListArray = json.optJSONArray("adUrlList");
        if (adUrlListArray != null) {
            c.adUrlList = new ArrayList<>();
            for (int i = 0; i < adUrlListArray.length(); i++) {
                c.adUrlList.add(adUrlListArray.optString(i));
            }
        }
        return c;
    }

    /** The campaign's JSON form with its ready and spare-offer state, as a list's entries go to a page (plain key names of the project's own). */
    public static JSONObject campaignToJsonObject(CampaignEx c, boolean ready, boolean spareOffer) throws JSONException {
        return campaignToJsonObject(c).put("ready", ready).put("isSpareOffer", spareOffer);
    }

    /** The campaign's JSON form. */
    public static JSONObject campaignToJsonObject(CampaignEx c) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", c.id);
        json.put("requestId", c.requestId);
        json.put("requestIdNotice", c.requestIdNotice);
        json.put("localRequestId", c.localRequestId);
        json.put("currentLocalRid", c.currentLocalRid);
        json.put("nLRid", c.nLRid);
        json.put("nRid", c.nRid);
        json.put("campaignUnitId", c.campaignUnitId);
        json.put("bidToken", c.bidToken);
        json.put("expIds", c.expIds);
        json.put("ext_data", c.ext_data);
        json.put("endcard_url", c.endcard_url);
        json.put("mof_template_url", c.mof_template_url);
        json.put("mof_tplid", c.mof_tplid);
        json.put("adType", c.adType);
        json.put("adSpaceT", c.adSpaceT);
        json.put("typed", c.typed);
        json.put("reasond", c.reasond);
        json.put("rtinsType", c.rtinsType);
        json.put("showIndex", c.showIndex);
        json.put("showType", c.showType);
        json.put("video_end_type", c.video_end_type);
        json.put("clickTempSource", c.clickTempSource);
        json.put("clickType", c.clickType);
        json.put("triggerClickSource", c.triggerClickSource);
        json.put("filterCallBackState", c.filterCallBackState);
        json.put("filterAdsVideoCallState", c.filterAdsVideoCallState);
        json.put("filterAdsShowCallState", c.filterAdsShowCallState);
        json.put("secondRequestIndex", c.secondRequestIndex);
        json.put("secondShowIndex", c.secondShowIndex);
        if (c.rsIgnoreCheckRule != null) {
            json.put("rsIgnoreCheckRule", new JSONArray(c.rsIgnoreCheckRule));
        }
        json.put("localCheckShow", c.localCheckShow);
        json.put("creativeId", c.creativeId);
        json.put("vidCrtvId", c.vidCrtvId);
        json.put("ecCrtvId", c.ecCrtvId);
        json.put("ecTemplateId", c.ecTemplateId);
        json.put("playable_ads_without_video", c.playable_ads_without_video);
        json.put("bidCampaign", c.bidCampaign);
        json.put("templateRenderSucc", c.templateRenderSucc);
        json.put("eCTemplateRenderSucc", c.eCTemplateRenderSucc);
        if (c.rewardTemplateMode != null) {
            json.put("rewardTemplateMode", new JSONObject().put("templateId", c.rewardTemplateMode.getTemplateId()).put("url", c.rewardTemplateMode.getUrl()));
        }
        if (c.nativeVideoTracking != null) {
            json.put("nativeVideoTracking", c.nativeVideoTracking.toJson());
        }
        json.put("tpOffer", c.tpOffer);
        json.put("fac", c.fac);
        json.put("imageUrl", c.imageUrl);
        json.put("onlyImpressionURL", c.onlyImpressionURL);
        json.put("videoUrlEncode", c.videoUrlEncode);
        json.put("CMPTEntryUrl", c.CMPTEntryUrl);
        json.put("mraid", c.mraid);
        json.put("impressionURL", c.impressionURL);
        json.put("noticeUrl", c.noticeUrl);
        json.put("packageName", c.packageName);
        json.put("gifUrl", c.gifUrl);
        json.put("clickURL", c.clickURL);
        json.put("bannerUrl", c.bannerUrl);
        json.put("omid", c.omid);
        json.put("htmlUrl", c.htmlUrl);
        json.put("bannerHtml", c.bannerHtml);
        json.put("host", c.host);
        json.put("appName", c.appName);
        json.put("ad_url_list", c.ad_url_list);
        json.put("adHtml", c.adHtml);
        json.put("adZip", c.adZip);
        json.put("cbt", c.cbt);
        json.put("dynamicTempCode", c.dynamicTempCode);
        json.put("spareOfferFlag", c.spareOfferFlag);
        json.put("offerType", c.offerType);
        json.put("nscpt", c.nscpt);
        json.put("vcn", c.vcn);
        json.put("fcb", c.fcb);
        json.put("fca", c.fca);
        json.put("cacheLevel", c.cacheLevel);
        json.put("tab", c.tab);
        json.put("type", c.type);
        json.put("videoLength", c.videoLength);
        json.put("videoCompleteTime", c.videoCompleteTime);
        if (c.advImpList != null) {
            json.put("advImpList", new JSONObject(c.advImpList));
        }
        json.put("tokenRule", c.tokenRule);
        json.put("cbd", c.cbd);
        json.put("ecppv", c.ecppv);
        json.put("timestamp", c.timestamp);
        if (c.aabEntity != null) {
            json.put("aab", new org.json.JSONObject().put("h3c", c.aabEntity.h3c));
        }
        json.put("plct", c.plct);
        json.put("isMraid", c.isMraid);
        json.put("report", c.report);
        json.put("ready", c.ready);
        json.put("callBackImpression", c.callBackImpression);
        json.put("activeOm", c.activeOm);
        json.put("dynamicView", c.dynamicView);
        json.put("campaignIsFiltered", c.campaignIsFiltered);
        json.put("hasMBTplMark", c.hasMBTplMark);
        if (c.pv_urls != null) {
            json.put("pv_urls", new JSONArray(c.pv_urls));
        }
        if (c.adUrlList != null) {
            json.put("adUrlList", new JSONArray(c.adUrlList));
        }
        return json;
    }

    /** The campaigns' JSON forms, in order. */
    public static JSONArray parseCamplistToJson(List<CampaignEx> campaigns) throws JSONException {
        JSONArray array = new JSONArray();
        if (campaigns != null) {
            for (CampaignEx campaign : campaigns) {
                array.put(campaignToJsonObject(campaign));
            }
        }
        return array;
    }
}
