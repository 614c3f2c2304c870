package com.mbridge.msdk.foundation.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One campaign (ad) the server answers with: its ids, creative and template fields, and the states the SDK records on it while it shows. */
public class CampaignEx {

    /** The reward template a campaign names: its id and page url. */
    public static class RewardTemplateMode {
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

    /** A campaign from its JSON form (the form campaignToJsonObject writes and the ad server answers with); null for null. */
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
        c.tpOffer = json.optInt("tpOffer");
        c.fac = json.optInt("fac");
        return c;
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
        json.put("tpOffer", c.tpOffer);
        json.put("fac", c.fac);
        return json;
    }
}
