/*
 * Mutable holder for an ad's tracking state, set and read field by field through plain accessors.
 * The first group holds identifiers, error and status codes and a message, and toString prints
 * only this group. The second group holds tracking strings, two floor prices and a track level.
 */
package com.brilano.sdk.core.common.config2;

import com.SigL360;

import text.concat.StringTail;

public final class TrackingInfo {

    private String adId;
    private String requestId;
    private String sessionKey;
    private int errorCode;
    private int statusCode;
    private String errorMessage;

    private static TrackingInfo create() {

        return new TrackingInfo();
    }

    public final String getAdId() {

        return this.adId;
    }

    public final void setErrorCode( int errorCode) {

        this.errorCode = errorCode;
    }

    public final void setAdId( String adId) {

        this.adId = adId;
    }

    public final String getRequestId() {

        return this.requestId;
    }

    public final void setStatusCode( int statusCode) {

        this.statusCode = statusCode;
    }

    public final void setRequestId( String requestId) {

        this.requestId = requestId;
    }

    public final String getSessionKey() {

        return this.sessionKey;
    }

    public final void setSessionKey( String sessionKey) {

        this.sessionKey = sessionKey;
    }

    public final int getErrorCode() {

        return this.errorCode;
    }

    public final void setErrorMessage( String errorMessage) {

        this.errorMessage = errorMessage;
    }

    public final int getStatusCode() {

        return this.statusCode;
    }

    public final String getErrorMessage() {

        return this.errorMessage;
    }

    /**
     * Prints id, codes and message but none of the tracking or floor values below; a null
     * errorMessage is handed to StringTail unchanged.
     */
    @Override
    public final String toString() {
        final var sb = new StringBuilder(SigL360.d(87090));
        sb.append(this.adId);
        sb.append(SigL360.d(87091));
        sb.append(this.requestId);
        sb.append(SigL360.d(87092));
        sb.append(this.sessionKey);
        sb.append(SigL360.d(87093));
        sb.append(this.errorCode);
        sb.append(SigL360.d(87094));
        sb.append(this.statusCode);
        sb.append(SigL360.d(87095));
        return StringTail.buildWithString(sb, this.errorMessage, SigL360.d(8891));
    }

    // The tracking values AdUnitParser copies from the placement to each offer and
    // AdUnitBuilder hands to the payload; the settings keys of the floor and track values are not in the tree.
    private String impressionKey;
    private String trackingData;
    private String trackingExtra;
    private String clickKey;
    private double floorPrice;
    /**
     * Kept separately from floorPrice; nothing in this class derives one from the other.
     */
    private double floorRmbPrice;
    private String biddingTrack;
    private String defaultTrack;
    private int trackLevel;

    public final String getImpressionKey() {
        return impressionKey;
    }

    public final String getTrackingData() {
        return trackingData;
    }

    public final String getTrackingExtra() {
        return trackingExtra;
    }

    public final String getClickKey() {
        return clickKey;
    }

    /**
     * Both floor prices read 0.0 until assigned, and trackLevel reads 0.
     */
    public final double getFloorPrice() {
        return floorPrice;
    }

    public final double getFloorRmbPrice() {
        return floorRmbPrice;
    }

    public final String getBiddingTrack() {
        return biddingTrack;
    }

    public final String getDefaultTrack() {
        return defaultTrack;
    }

    public final int getTrackLevel() {
        return trackLevel;
    }

    public final void setImpressionKey(String impressionKey) {
        this.impressionKey = impressionKey;
    }

    public final void setTrackingData(String trackingData) {
        this.trackingData = trackingData;
    }

    public final void setTrackingExtra(String trackingExtra) {
        this.trackingExtra = trackingExtra;
    }

    public final void setClickKey(String clickKey) {
        this.clickKey = clickKey;
    }
}
