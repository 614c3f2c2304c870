package com.fyber.inneractive.sdk.external;

/** What the ad server told about one impression: its id, price and where the demand came from. */
public class ImpressionData {
    private String cpmValue;
    private String currency;
    private String impressionId;
    private String demandSource;
    private Long demandId;
    private String creativeId;
    private String advertiserDomain;
    private String campaignId;
    private String country;
    private Video video;

    public void setCpmValue(String cpmValue) { this.cpmValue = cpmValue; }
    public void setCurrency(String currency) { this.currency = currency; }
    public void setImpressionId(String impressionId) { this.impressionId = impressionId; }
    public void setDemandSource(String demandSource) { this.demandSource = demandSource; }
    public void setDemandId(Long demandId) { this.demandId = demandId; }
    public void setCreativeId(String creativeId) { this.creativeId = creativeId; }
    public void setAdvertiserDomain(String advertiserDomain) { this.advertiserDomain = advertiserDomain; }
    public void setCampaignId(String campaignId) { this.campaignId = campaignId; }
    public void setCountry(String country) { this.country = country; }
    public void setVideo(Video video) { this.video = video; }

    /** What an impression of a video ad adds: whether it could be skipped and its length in seconds. */
    public static class Video {
        private final boolean skippable;
        private final int duration;

        public Video(boolean skippable, int duration) {
            this.skippable = skippable;
            this.duration = duration;
        }
    }

}
