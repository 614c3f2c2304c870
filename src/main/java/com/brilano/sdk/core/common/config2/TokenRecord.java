/*
 * Records one token request for a network. create copies identity fields from the AdRequestPayload
 * and stamps the creation time, and the setters later record how long it took, whether it failed
 * and a message. getKey joins the unit id and request id into a lookup key. getCreatedTime reports
 * the end time as the creation time plus elapsed.
 */
package com.brilano.sdk.core.common.config2;

import com.SigL360;

import text.concat.StringTail;

public final class TokenRecord {

    private String networkId;
    private String appKey;
    private String platform;
    private int osVersion;
    private long createdTime;
    private int format;
    private String unitId;
    private String requestId;
    private AdRequestPayload unitSource;

    private boolean hasError;
    private long elapsed;
    private String message;

    private TokenRecord() {
    }

    /**
     * unitSource must be non-null, since its getters are called directly; the payload itself is
     * also kept for getUnitSource.
     */
    public static TokenRecord create(AdRequestPayload unitSource, String unitId, String requestId, int format) {
        final var tokenRecord = new TokenRecord();
        tokenRecord.networkId = unitSource.getFirmIdText();
        tokenRecord.appKey = unitSource.getAppKey();
        tokenRecord.platform = unitSource.getPlatform();
        tokenRecord.osVersion = unitSource.getOsVersion();
        tokenRecord.createdTime = System.currentTimeMillis();
        tokenRecord.format = format;
        tokenRecord.unitId = unitId;
        tokenRecord.requestId = requestId;
        tokenRecord.unitSource = unitSource;
        return tokenRecord;
    }

    public final String getNetworkId() {

        return networkId;
    }

    public final void setElapsed( long elapsed) {

        this.elapsed = elapsed;
    }

    public final void setMessage( String message) {

        this.message = message;
    }

    public final void setHasError(boolean hasError) {

        this.hasError = hasError;
    }

    /**
     * A null platform comes back as an empty string here, while toString prints it as null.
     */
    public final String getPlatform() {

        if (this.platform == null) {
            return "";
        }
        return this.platform;
    }

    public final int getFormat() {

        return this.format;
    }

    /**
     * Narrows to int, so elapsed values beyond Integer.MAX_VALUE ms wrap around.
     */
    public final int getElapsedTime() {

        return (int) this.elapsed;
    }

    public final String getKey() {

        return this.unitId + SigL360.d(587) + this.requestId;
    }

    /**
     * Adds elapsed to the creation stamp: created at 1000 with 250 elapsed returns 1250, and
     * before setElapsed it equals the creation time.
     */
    public final long getCreatedTime() {

        return this.createdTime + this.elapsed;
    }


    public final String getAppKey() {

        return this.appKey;
    }

    public final String getMessage() {

        return this.message;
    }

    public final AdRequestPayload getUnitSource() {

        return this.unitSource;
    }

    public final boolean hasError() {

        return this.hasError;
    }

    @Override
    public final String toString() {

            final var sb = new StringBuilder(SigL360.d(102398));
            sb.append(this.platform);
            sb.append(SigL360.d(32075));
            sb.append(this.networkId);
            sb.append(SigL360.d(31753));
            sb.append(this.appKey);
            sb.append(SigL360.d(31754));
            sb.append(this.osVersion);
            sb.append(SigL360.d(102399));
            sb.append(this.createdTime);
            sb.append(SigL360.d(102400));
            sb.append(this.elapsed);
            sb.append(SigL360.d(102401));
            sb.append(this.format);
            sb.append(SigL360.d(102402));
            sb.append(this.unitId);
            sb.append(SigL360.d(102403));
            sb.append(this.requestId);
            sb.append(SigL360.d(102404));
            return StringTail.buildWithString(sb, this.message, SigL360.d(8891));
    }


}
