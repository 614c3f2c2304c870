package com.mbridge.msdk.foundation.entity;

import java.util.List;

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

    public RewardTemplateMode getRewardTemplateMode() {
        return rewardTemplateMode;
    }
}
