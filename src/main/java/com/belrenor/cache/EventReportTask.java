/*
 * Builds one ReportRecord from an ad request and captured values, enriches it with device state,
 * and dispatches it through EventLogger. The constructor only stores values and run does all the
 * work, so the task can be posted to another thread. Records that EventLogger.matchesFilter
 * matches under the current config are dropped before any device query; without a config they are
 * always sent.
 */
package com.belrenor.cache;

import android.app.KeyguardManager;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.events.ReportRecord;

import java.io.File;

/**
 * EventReportTask - 事件上报任务
 *
 */
public final class EventReportTask implements Runnable {
    public final String adId;
    public final String adUrl;
    public final com.belrenor.adinfo.AdRequestInfo adRecord;
    public final String sourceId;
    public final int adWidth;
    public final int adHeight;
    public final String sourceName;
    public final String sourceUrl;
    public final boolean isLandscape;
    public final String extraInfo;
    public final long time;

    /**
     * Parameters land in fields with other names. country goes to sourceId, carrier to adWidth,
     * cost to adHeight, channel to sourceName, exchange to sourceUrl, contentUrl to extraInfo and
     * charge to time. run reads only the fields.
     */
    public EventReportTask(String adId, String adUrl, com.belrenor.adinfo.AdRequestInfo adRecord, String country, int carrier, int cost, String channel, String exchange, boolean isLandscape, String contentUrl, long charge) {
        this.adId = adId;
        this.adUrl = adUrl;
        this.adRecord = adRecord;
        this.sourceId = country;
        this.adWidth = carrier;
        this.adHeight = cost;
        this.sourceName = channel;
        this.sourceUrl = exchange;
        this.isLandscape = isLandscape;
        this.extraInfo = contentUrl;
        this.time = charge;
    }
    @Override
    public final void run() {
        ReportRecord dispatchLog = new ReportRecord(
                adId, adUrl);
        dispatchLog.appKey = StringDecoder.decode(87007);
        AdConfig2 currencyLogs = ConfigManager.getInstance().getConfig();
        if (currencyLogs == null || !EventLogger.matchesFilter(currencyLogs, dispatchLog)) {
            dispatchLog.fillFromData(adRecord);
            dispatchLog.carrier = sourceId;
            // adWidth and adHeight are written as decimal strings, so 0 becomes "0".
            dispatchLog.countryCode = String.valueOf(adWidth);
            dispatchLog.languageCode = String.valueOf(adHeight);
            boolean onTrigger = true;
            try {
                PowerManager powerManager = (PowerManager) SdkCore.getInstance().appContext.getSystemService(StringDecoder.decode(6832));
                // If the power service lookup throws, the screen is treated as on.
                onTrigger = powerManager.isScreenOn();
            } catch (Throwable ignored) {}
            boolean inOverride = false;
            try {
                KeyguardManager keyguardManager = (KeyguardManager) SdkCore.getInstance().appContext.getSystemService(StringDecoder.decode(11294));
                if (keyguardManager != null) {
                    inOverride = keyguardManager.inKeyguardRestrictedInputMode();
                }
            } catch (Throwable ignored) {}
            String tertiaryValue = StringDecoder.decode(1843);
            String primaryValue = StringDecoder.decode(1183);
            String secondaryValue = StringDecoder.decode(21);
            String trigger;
            // Screen and lock state pick one of four decoded values. Unlocked with screen on gives
            // primaryValue, and unlocked with screen off gives secondaryValue. Locked with screen
            // on gives tertiaryValue, and locked with screen off gives a fourth value.
            if (!inOverride && onTrigger) {
                trigger = primaryValue;
            } else if (!inOverride) {
                trigger = secondaryValue;
            } else if (onTrigger) {
                trigger = tertiaryValue;
            } else {
                trigger = StringDecoder.decode(5286);
            }
            dispatchLog.timeZone = trigger;
            String sessionChannel = primaryValue;
            try {
                // localeName defaults to primaryValue and becomes secondaryValue when
                // checkDeviceState returns true or throws.
                boolean dataTransferActivated = ResourceUtils.checkDeviceState(SdkCore.getInstance().appContext);
                if (dataTransferActivated) {
                    sessionChannel = secondaryValue;
                }
            } catch (Throwable ignored) {
                sessionChannel = secondaryValue;
            }
            dispatchLog.localeName = sessionChannel;
            dispatchLog.connectionQuality = sourceName;
            dispatchLog.memoryLevel = sourceUrl;
            // The same three decoded strings fill timeZone, localeName and storageLevel.
            if (isLandscape) {
                dispatchLog.storageLevel = secondaryValue;
            } else {
                dispatchLog.storageLevel = tertiaryValue;
            }
            // EventLogger.EMPTY caches the free-space text in a static field, so only the first
            // successful task queries StatFs and later tasks copy the cached text.
            if (!TextUtils.isEmpty(EventLogger.EMPTY)) {
                dispatchLog.batteryLevel = EventLogger.EMPTY;
            } else {
                try {
                    File dataFile = Environment.getDataDirectory();
                    StatFs statFs = new StatFs(dataFile.getPath());
                    // The values are widened to long before multiplying, so large volumes do not
                    // overflow int. For example, 2,000,000 blocks of 4096 bytes give 8,192,000,000
                    // bytes, which integer division turns into 7812.
                    long blockSize = statFs.getBlockSize();
                    long blockNums = statFs.getAvailableBlocks();
                    // 可用空间 (MB)
                    EventLogger.EMPTY = (blockNums * blockSize / 1024 / 1024)
                            + StringDecoder.decode(18477);
                    dispatchLog.batteryLevel = EventLogger.EMPTY;
                } catch (Throwable ignored) {}
            }
            dispatchLog.orientation = extraInfo;
            // time is sent as its decimal string.
            dispatchLog.density = String.valueOf(time);
            EventLogger.dispatchEvent(dispatchLog);
        }
    }
}
