/*
 * Detects a shake from readings measured against the first reading. When an idle axis first moves
 * by at least the first threshold, its sequence is filled with thresholds of alternating sign that
 * start with that movement's sign, and the window clock starts. Later events advance an axis when
 * a reading has the sign of its next target and a larger magnitude. An axis that passes the end of
 * its sequence before windowMs runs out resets the window and may fire through checkTrigger.
 * configure and setCallback must run first, since events are ignored while callback is null.
 */
package com.brilano.sdk.core.common.inner.sensor;

import android.hardware.SensorEvent;

import com.SigL360;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * Detects a shake by following, per axis, a sequence of alternating
 * thresholds that must be exceeded within a time window.
 */
public final class ShakeDetector extends BaseSensorHandler {
    SensorCallback callback;

    /**
     * Epoch time of the last fire; starting at 0 lets the first completed shake pass the cooldown
     * check.
     */
    public long lastTriggerTime = 0;
    private long cooldownMs = 0;
    List<Double> thresholds;
    long windowMs;

    String debugInfo = "";
    /**
     * Negated baseline reading. A baseX of exactly 0 counts as unset, so a first reading with x
     * equal to 0 is taken again on the next event.
     */
    float baseX;
    float baseY;
    float baseZ;
    List<Double> xSequence = new ArrayList<>();
    List<Double> ySequence = new ArrayList<>();
    List<Double> zSequence = new ArrayList<>();
    /**
     * 0 means no window is open; otherwise it holds the time when the first axis crossed the first
     * threshold.
     */
    long windowStart = 0;
    /**
     * Position of the next target in each axis sequence; 0 means that axis has not started.
     */
    int xIndex = 0;
    int yIndex = 0;
    int zIndex = 0;
    /**
     * Makes a failure be reported once per detector.
     */
    boolean errorReported = false;

    private double thresholdAt(int i) {
        if (thresholds != null && thresholds.size() > i) {
            return thresholds.get(i);
        }
        // Missing entries give Double.MAX_VALUE, so no reading reaches them; with a null list, no
        // axis ever starts.
        return Double.MAX_VALUE;
    }

    /**
     * Starts each idle axis whose movement reaches the first threshold, and returns the current
     * time if one started while no window was open, else 0. For example, thresholds [3, 5] and
     * deltas (4, 1, -2) start only x.
     */
    private long updateWindow(float xDelta, float yDelta, float zDelta) {
        long start = 0;
        double threshold = thresholdAt(0);
        if (xIndex == 0 && Math.abs(xDelta) >= threshold) {
            buildSequence(0, xDelta);
            // Entry 0 of the sequence is the movement just seen, so tracking goes on from entry 1.
            xIndex = 1;
            if (windowStart == 0) {
                start = System.currentTimeMillis();
            }
        }
        if (yIndex == 0 && Math.abs(yDelta) >= threshold) {
            buildSequence(1, yDelta);
            yIndex = 1;
            if (windowStart == 0) {
                start = System.currentTimeMillis();
            }
        }
        if (zIndex == 0 && Math.abs(zDelta) >= threshold) {
            buildSequence(2, zDelta);
            zIndex = 1;
            if (windowStart == 0) {
                start = System.currentTimeMillis();
            }
        }
        return start;
    }

    // Fills the axis sequence with thresholds of alternating sign, starting with the sign of the first movement.
    private void buildSequence(int index, float gap) {
        List<Double> buffer;
        switch (index) {
            case 1:
                buffer = ySequence;
                break;
            case 2:
                buffer = zSequence;
                break;
            default:
                buffer = xSequence;
                break;
        }
        buffer.clear();
        // For thresholds [3, 5] and gap -4, this produces [-3, 3, -5]: each threshold but the last
        // adds a pair, then the last threshold is added once with the starting sign.
        for (int i = 0; i < thresholds.size() - 1; i++) {
            double value = thresholdAt(i);
            if (gap < 0) {
                buffer.add(-1 * value);
                buffer.add(value * 1.0);
            } else {
                buffer.add(1 * value);
                buffer.add(value * -1.0);
            }
        }
        double value = thresholdAt(thresholds.size() - 1);
        if (gap < 0) {
            buffer.add(value * -1.0);
        } else {
            buffer.add(value * 1.0);
        }
    }

    /**
     * Closes the window and clears all three axes; the baseline is kept, so later deltas still use
     * the first reading.
     */
    private void resetWindow() {
        windowStart = 0;
        xIndex = 0;
        xSequence.clear();
        yIndex = 0;
        ySequence.clear();
        zIndex = 0;
        zSequence.clear();
    }

    private boolean checkTrigger() {
        if (callback == null) return false;
        long now = System.currentTimeMillis();
        // With cooldownMs 2000 and a fire at 10000, nothing fires until the time passes 12000.
        if (now - lastTriggerTime > cooldownMs) {
            refreshState();
            if (callback.isEnabled()) {
                lastTriggerTime = now;
                // Clears the base handler state and the window, so the next shake starts from
                // scratch.
                reset();
                return true;
            }
        }
        return false;
    }

    @Override
    public final void reset() {
        super.reset();
        resetWindow();
    }

    @Override
    public final void setCallback(SensorCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void configure(SensorConfig config) {
        cooldownMs = config.getCooldownMs();
        // This list is shared with the config, not copied.
        thresholds = config.thresholds;
        windowMs = config.windowMs;
        // Kept only to be added to the failure report.
        debugInfo = config.toString();
    }

    @Override
    public final boolean onSensorEvent(SensorEvent sensorEvent) {
        if (callback == null) {
            return false;
        }
        float[] values = sensorEvent.values;
        if (values == null || values.length < 3) {
            return false;
        }
        try {
            // The event that sets the baseline is not measured.
            if (baseX == 0) {
                baseX = -values[0];
                baseY = -values[1];
                baseZ = -values[2];
                return false;
            }
            // Both sides are negated, so each delta is the first reading minus the current one; a
            // first x of 2 and a current x of 6 give xDelta -4.
            float xDelta = (-values[0]) - baseX;
            float yDelta = (-values[1]) - baseY;
            float zDelta = (-values[2]) - baseZ;

            recordEvent(sensorEvent);
            // If no window is open, try to open one. If the window has run out, clear everything.
            // Otherwise advance the started axes.
            if (windowStart == 0) {
                windowStart = updateWindow(xDelta, yDelta, zDelta);
            } else if (System.currentTimeMillis() - windowStart > windowMs) {
                resetWindow();
            } else {
                if (xIndex > 0 && xSequence.size() > 0) {
                    // An axis whose index has passed its last entry has completed the shake. The
                    // window is reset before the trigger check, so a refused trigger still needs a
                    // fresh shake.
                    if (xIndex >= xSequence.size()) {
                        resetWindow();
                        return checkTrigger();
                    }
                    double xValue = xSequence.get(xIndex);
                    // A positive product means the reading has the same sign as the target. The
                    // magnitude must be strictly larger, so a reading equal to the threshold does
                    // not advance.
                    if (xDelta * xValue > 0) {
                        if (Math.abs(xDelta) > Math.abs(xValue)) {
                            xIndex++;
                        }
                    }
                }
                if (yIndex > 0 && ySequence.size() > 0) {
                    if (yIndex >= ySequence.size()) {
                        resetWindow();
                        return checkTrigger();
                    }
                    double yValue = ySequence.get(yIndex);
                    if (yDelta * yValue > 0) {
                        if (Math.abs(yDelta) > Math.abs(yValue)) {
                            yIndex++;
                        }
                    }
                }
                if (zIndex > 0 && zSequence.size() > 0) {
                    if (zIndex >= zSequence.size()) {
                        resetWindow();
                        return checkTrigger();
                    }
                    double zValue = zSequence.get(zIndex);
                    if (zDelta * zValue > 0) {
                        if (Math.abs(zDelta) > Math.abs(zValue)) {
                            zIndex++;
                        }
                    }
                }
                // Lets idle axes start inside the open window. The returned time is dropped, so
                // windowStart keeps its earlier value.
                updateWindow(xDelta, yDelta, zDelta);
            }
        } catch (Throwable e) {
            // Failures are caught so sensor handling goes on. Only the first one is reported,
            // together with the config text.
            if (!errorReported) {
                String report = SigL360.d(58466) + e.getMessage() +
                        SigL360.d(58467) + debugInfo;
                String sessionToken = SdkCore.getInstance().getSessionToken();
                AdReporter.reportAdNamed(SigL360.d(58468), report, sessionToken);
                errorReported = true;
            }
        }
        // Only the checkTrigger paths above can return true.
        return false;
    }
}
