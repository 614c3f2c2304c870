/*
 * Holds the app, device and event values of one report, set one by one through setters with no
 * checks or defaults except separator, which starts empty. toString renders every field except
 * sign in a fixed order, each value preceded by a decoded label. It then hands the builder and
 * sign to BracketAppender, which finishes the text with a closing '}'.
 */
package com.brilano.sdk.core.common.config2;

import com.StringDecoder;

import evbelor.vfito.BracketAppender;

public final class EventReport {
    private String appKey;
    private String appVersion;
    private String sdkVersion;
    private String deviceId;
    private String osVersion;
    private String networkType;
    private String carrier;
    private String country;
    /**
     * isPrimary treats only the value 1 as primary; any other value, including the default 0, is
     * not.
     */
    private int platform;
    private int screenWidth;
    private int screenHeight;
    private int density;
    private int orientation;
    private int batteryLevel;
    private int memoryUsage;
    private int timeout;
    private String userAgent;
    private String locale;
    private int retryLimit;
    private String source;
    private String bundleId;
    private int sequence;
    private boolean debug;
    private long startTime;
    private long endTime;
    private int successCount;
    private int failCount;
    private int eventType;
    private int level;
    /**
     * Starts empty, so toString prints nothing for it when unset. The other string fields print as
     * "null" until they are set.
     */
    private String separator = "";
    private String eventName;
    private String extraData;
    private String channel;
    private String callbackUrl;
    private long timestamp;
    private long duration;
    private long expireAt;
    /**
     * Settable from outside, but its getter is private.
     */
    private String referrer;
    /**
     * Left out of the label-and-value sequence in toString and passed to BracketAppender at the
     * end instead.
     */
    private String sign;

    /**
     * True only for platform 1.
     */
    private boolean isPrimary() {
        return platform == 1;
    }

    private String getReferrer() {
        return referrer;
    }

    public int getEventType() {
        return eventType;
    }

    /**
     * Stores any int as given; no range is checked.
     */
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getEventName() {
        return eventName;
    }

    public String getSign() {
        return sign;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getSeparator() {
        return separator;
    }

    /**
     * Stores the caller's value as is; nothing here increments it.
     */
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getChannel() {
        return channel;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getSequence() {
        return sequence;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    @Override
    public String toString() {
        // The builder starts with a decoded prefix. Each following pair appends a decoded label
        // and then a field value, in a fixed order.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(32051));
        sb.append(appKey);
        sb.append(StringDecoder.decode(32052));
        sb.append(appVersion);
        sb.append(StringDecoder.decode(31753));
        sb.append(sdkVersion);
        sb.append(StringDecoder.decode(32053));
        sb.append(deviceId);
        sb.append(StringDecoder.decode(12832));
        sb.append(osVersion);
        sb.append(StringDecoder.decode(31720));
        sb.append(networkType);
        sb.append(StringDecoder.decode(9291));
        sb.append(carrier);
        sb.append(StringDecoder.decode(32054));
        sb.append(country);
        sb.append(StringDecoder.decode(32055));
        // Ints and longs are appended as plain decimal text, so unset counters show as 0.
        sb.append(platform);
        sb.append(StringDecoder.decode(24328));
        sb.append(screenWidth);
        sb.append(StringDecoder.decode(32056));
        sb.append(screenHeight);
        sb.append(StringDecoder.decode(32057));
        sb.append(density);
        sb.append(StringDecoder.decode(32058));
        sb.append(orientation);
        sb.append(StringDecoder.decode(32059));
        sb.append(batteryLevel);
        sb.append(StringDecoder.decode(32060));
        sb.append(memoryUsage);
        sb.append(StringDecoder.decode(32061));
        sb.append(timeout);
        sb.append(StringDecoder.decode(32062));
        sb.append(userAgent);
        sb.append(StringDecoder.decode(31718));
        sb.append(locale);
        sb.append(StringDecoder.decode(32063));
        sb.append(retryLimit);
        sb.append(StringDecoder.decode(32064));
        sb.append(source);
        sb.append(StringDecoder.decode(32065));
        sb.append(bundleId);
        sb.append(StringDecoder.decode(32066));
        sb.append(sequence);
        sb.append(StringDecoder.decode(32067));
        // Appended as the text true or false.
        sb.append(debug);
        sb.append(StringDecoder.decode(32068));
        sb.append(startTime);
        sb.append(StringDecoder.decode(32069));
        sb.append(endTime);
        sb.append(StringDecoder.decode(17413));
        sb.append(successCount);
        sb.append(StringDecoder.decode(32070));
        sb.append(failCount);
        sb.append(StringDecoder.decode(32071));
        sb.append(eventType);
        sb.append(StringDecoder.decode(32072));
        sb.append(level);
        sb.append(StringDecoder.decode(32073));
        // An empty separator adds nothing between the labels around it.
        sb.append(separator);
        sb.append(StringDecoder.decode(32074));
        // Unset string fields from here on, such as eventName, extraData, channel, callbackUrl and
        // referrer, print as "null".
        sb.append(eventName);
        sb.append(StringDecoder.decode(24135));
        sb.append(extraData);
        sb.append(StringDecoder.decode(32075));
        sb.append(channel);
        sb.append(StringDecoder.decode(32076));
        sb.append(callbackUrl);
        sb.append(StringDecoder.decode(9298));
        sb.append(timestamp);
        sb.append(StringDecoder.decode(17414));
        sb.append(duration);
        sb.append(StringDecoder.decode(32077));
        sb.append(expireAt);
        sb.append(StringDecoder.decode(32078));
        sb.append(referrer);
        sb.append(StringDecoder.decode(32079));

        // The builder, sign and the closing '}' go to BracketAppender.appendAndClose, and its
        // return value is the whole result.
        return BracketAppender.appendAndClose(sb, sign, '}');
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setMemoryUsage(int memoryUsage) {
        this.memoryUsage = memoryUsage;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCountry() {
        return country;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getDensity() {
        return density;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getLocale() {
        return locale;
    }

    public int getPlatform() {
        return platform;
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getDuration() {
        return duration;
    }

    public int getMemoryUsage() {
        return memoryUsage;
    }

    public int getTimeout() {
        return timeout;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public String getSource() {
        return source;
    }
}
