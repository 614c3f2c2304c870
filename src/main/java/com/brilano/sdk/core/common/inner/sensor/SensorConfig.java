/*
 * Copies an AdMeta's sensor settings (type, count, threshold list, window length and cooldown)
 * into one object that sensor handlers read when they are configured. thresholds and windowMs are
 * package-visible, and ShakeDetector reads them directly. toString lists all five values.
 */
package com.brilano.sdk.core.common.inner.sensor;

import com.SigL360;
import com.brilano.sdk.core.common.config2.AdMeta;

import java.util.List;

import util.text.StringAppender;

public final class SensorConfig {
    private int type;
    private int count = 0;
    List<Double> thresholds;
    long windowMs;
    private long cooldownMs = 0;

    public SensorConfig(AdMeta settings) {
        type = settings.getSensorType();
        count = settings.getSensorCount();
        // The reference is stored as given, so it may be null and is shared with the settings.
        thresholds = settings.getSensorThresholds();
        windowMs = settings.getSensorWindowMs();
        cooldownMs = settings.getSensorCooldownMs();
    }

    private long getWindowMs() {
        return windowMs;
    }

    public final int getType() {
        return type;
    }

    public final int getCount() {
        return count;
    }

    public final List<Double> getThresholds() {
        return thresholds;
    }

    public final long getCooldownMs() {
        return cooldownMs;
    }

    @Override
    public final String toString() {
        return StringAppender.appendAndBuild(new StringBuilder(SigL360.d(58469))
                .append(type).append(SigL360.d(58470))
                .append(count).append(SigL360.d(58471))
                .append(thresholds).append(SigL360.d(58472))
                .append(windowMs).append(SigL360.d(58473))
                , cooldownMs, '}');
    }
}
