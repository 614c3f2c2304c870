package com.mbridge.msdk.foundation.entity;

/**
 * One campaign event report (an MRAID show, its load time or result): the event key, the
 * campaign's ids, the unit, the network type and the outcome. report.g sends it.
 */
public class n {
    /** The campaign is MRAID (N) or not (O). The values are not in the first commit: chosen. */
    public static final int N = 1;
    public static final int O = 0;

    private String key;
    private String campaignId;
    private String requestId;
    private String requestIdNotice;
    private String unitId;
    private int networkType;
    private int mraidType;
    private int result;
    private String duration;
    private String extra;
    private String message;
    private String event;
    private String imageUrl;

    public n() {
    }

    public n(String key, String campaignId, String requestId, String requestIdNotice, String unitId, int networkType) {
        this.key = key;
        this.campaignId = campaignId;
        this.requestId = requestId;
        this.requestIdNotice = requestIdNotice;
        this.unitId = unitId;
        this.networkType = networkType;
    }

    /** An event with its result code and message (CampaignVideoListener.report). */
    public n(String key, String campaignId, String requestId, String requestIdNotice, String unitId, int networkType, int result,
            String message) {
        this(key, campaignId, requestId, requestIdNotice, unitId, networkType);
        this.result = result;
        this.message = message;
    }

    /**
     * A page's event report (VideoSignal): its three values in the order the page sends them go to the event, extra and
     * message fields, with the unit, campaign and network type (the network's name has no column in the row: not kept).
     */
    public n(String key, String event, String extra, String message, String unitId, String campaignId, int networkType,
            String networkTypeName) {
        this(key, campaignId, null, null, unitId, networkType);
        this.event = event;
        this.extra = extra;
        this.message = message;
    }

    /** The event key. */
    public void a(String key) {
        this.key = key;
    }

    public void b(String campaignId) {
        this.campaignId = campaignId;
    }

    /** N for an MRAID campaign, O otherwise. */
    public void b(int mraidType) {
        this.mraidType = mraidType;
    }

    /** The outcome its callers pass (1 done, 3 failed). */
    public void d(int result) {
        this.result = result;
    }

    /** The time taken, in milliseconds as text. */
    public void e(String duration) {
        this.duration = duration;
    }

    /** A further value; its callers set it empty. */
    public void g(String extra) {
        this.extra = extra;
    }

    /** The message (an error's description, or empty). */
    public void m(String message) {
        this.message = message;
    }

    /** The event the row is kept under (the video module's image failure names it). */
    public void j(String event) {
        this.event = event;
    }

    public void c(int networkType) {
        this.networkType = networkType;
    }

    /** The image the event is about. */
    public void i(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void u(String unitId) {
        this.unitId = unitId;
    }

    public void n(String requestId) {
        this.requestId = requestId;
    }

    public void o(String requestIdNotice) {
        this.requestIdNotice = requestIdNotice;
    }

    public String getKey() {
        return key;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestIdNotice() {
        return requestIdNotice;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getNetworkType() {
        return networkType;
    }

    public int getMraidType() {
        return mraidType;
    }

    public int getResult() {
        return result;
    }

    public String getDuration() {
        return duration;
    }

    public String getExtra() {
        return extra;
    }

    public String getEvent() {
        return event;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMessage() {
        return message;
    }

    // A page's JS load record (JsReporter): the loaded URL, its request and response times, status, unit and ad type, poid,
    // template id, offer id and error type; its error message is the row's message. JsReporter stores it.
    private String url;
    private int requestTime;
    private int responseTime;
    private int status;
    private int unitType;
    private String adType;
    private String poid;
    private int templateId;
    private String offerId;
    private int errorType;

    public n(String url, int requestTime, int responseTime, int status, int unitType, String adType, String poid,
             int templateId, String offerId, int errorType, String errorMessage) {
        this.url = url;
        this.requestTime = requestTime;
        this.responseTime = responseTime;
        this.status = status;
        this.unitType = unitType;
        this.adType = adType;
        this.poid = poid;
        this.templateId = templateId;
        this.offerId = offerId;
        this.errorType = errorType;
        this.message = errorMessage;
    }

    public String getUrl() {
        return url;
    }

    public int getRequestTime() {
        return requestTime;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public int getStatus() {
        return status;
    }

    public int getUnitType() {
        return unitType;
    }

    public String getAdType() {
        return adType;
    }

    public String getPoid() {
        return poid;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getOfferId() {
        return offerId;
    }

    public int getErrorType() {
        return errorType;
    }
}
