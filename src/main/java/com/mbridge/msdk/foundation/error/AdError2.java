package com.mbridge.msdk.foundation.error;

/** A load or show failure: its code, message, and the detail code and message a later step adds. */
public class AdError2 {
    private final int code;
    private String message;
    private int detailCode;
    private String detailMessage;

    private final java.util.Map<String, Object> extras = new java.util.HashMap<>();
    // Which unit and load failed, on which campaign and why; the banner loader sets them for its listener.
    private com.mbridge.msdk.out.MBridgeIds ids;
    private String requestId;
    private com.mbridge.msdk.foundation.entity.CampaignEx campaign;
    private Exception exception;

    public AdError2(int code) {
        this.code = code;
    }

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Keeps what caused the failure (an exception, a response) under a name. */
    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setIds(com.mbridge.msdk.out.MBridgeIds ids) {
        this.ids = ids;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setCampaign(com.mbridge.msdk.foundation.entity.CampaignEx campaign) {
        this.campaign = campaign;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    /** The detail message the failed step adds (the raw answer). */
    public void setDetail(String detail) {
        this.detailMessage = detail;
    }

    /** The message, or the detail message while there is none. */
    public String getErrorMessage() {
        return message != null ? message : detailMessage;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getDetailCode() {
        return detailCode;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
