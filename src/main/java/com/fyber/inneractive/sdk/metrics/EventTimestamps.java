/*
 * Records wall-clock milliseconds for each stage of an ad's life and turns them into durations
 * between stages. Each mark method stamps the current time into one field and returns it, and
 * marking a stage again overwrites the earlier value. toMetricsMap and toString compute a duration
 * only when both ends of its pair are set, so stages that never happened leave their entries out.
 */
package com.fyber.inneractive.sdk.metrics;

import com.StringDecoder;

import java.util.HashMap;

public final class EventTimestamps implements AudSignalProvider {
    public Long startTime = null;
    public Long loadTime = null;
    public Long displayTime = null;
    public Long readyTime = null;
    public Long endTime = null;
    public Long closeTime = null;
    public Long firstFrameTime = null;
    public Long finishTime = null;

    @Override
    public final boolean isValid() {
        // Always true, so AdMetricsRequest.finish never drops these timestamps as invalid.
        return true;
    }

    @Override
    public final Long markClose() {
        // Uses System.currentTimeMillis, so a device clock change between two marks skews or even
        // negates the duration between them.
        Long valueOf = Long.valueOf(System.currentTimeMillis());
        this.closeTime = valueOf;
        return valueOf;
    }

    @Override
    public final Long markDisplay() {
        Long valueOf = Long.valueOf(System.currentTimeMillis());
        this.displayTime = valueOf;
        return valueOf;
    }

    @Override
    public final Long markEnd() {
        Long valueOf = Long.valueOf(System.currentTimeMillis());
        this.endTime = valueOf;
        return valueOf;
    }

    @Override
    public final Long markFinish() {
        Long valueOf = Long.valueOf(System.currentTimeMillis());
        this.finishTime = valueOf;
        return valueOf;
    }

    @Override
    public final Long markFirstFrame() {
        Long valueOf = Long.valueOf(System.currentTimeMillis());
        this.firstFrameTime = valueOf;
        return valueOf;
    }

    @Override
    public final Long markLoad() {
        Long valueOf = Long.valueOf(System.currentTimeMillis());
        this.loadTime = valueOf;
        return valueOf;
    }

    @Override
    public final Long markReady() {
        Long valueOf = Long.valueOf(System.currentTimeMillis());
        this.readyTime = valueOf;
        return valueOf;
    }

    @Override
    public final Long markStart() {
        Long valueOf = Long.valueOf(System.currentTimeMillis());
        this.startTime = valueOf;
        return valueOf;
    }

    @Override
    public final HashMap toMetricsMap() {
        HashMap hashMap = new HashMap();
        Long load = this.loadTime;
        // Load minus start: start 1000 and load 1250 give 250.
        if (!(load == null || this.startTime == null)) {
            hashMap.put(StringDecoder.decode(60039), Long.valueOf(load.longValue() - this.startTime.longValue()));
        }
        Long finish = this.finishTime;
        if (!(finish == null || this.loadTime == null)) {
            hashMap.put(StringDecoder.decode(60040), Long.valueOf(finish.longValue() - this.loadTime.longValue()));
        }
        Long ready = this.readyTime;
        String readyKey = StringDecoder.decode(60041);
        // Ready minus finish, stored under a key that is reused just below.
        if (ready != null && this.finishTime != null) {
            hashMap.put(readyKey, Long.valueOf(ready.longValue() - this.finishTime.longValue()));
        }
        Long display = this.displayTime;
        if (!(display == null || this.loadTime == null)) {
            hashMap.put(StringDecoder.decode(60042), Long.valueOf(display.longValue() - this.loadTime.longValue()));
        }
        // Same key as ready minus finish, so when finishTime and displayTime are both set this
        // value replaces the earlier one: ready 5000, display 4200 and finish 3000 give 800, not
        // 2000.
        if (ready != null && this.displayTime != null) {
            hashMap.put(readyKey, Long.valueOf(ready.longValue() - this.displayTime.longValue()));
        }
        Long end = this.endTime;
        // End is measured from ready, and close below is measured from end, forming a chain of
        // consecutive stages.
        if (!(end == null || ready == null)) {
            hashMap.put(StringDecoder.decode(60043), Long.valueOf(end.longValue() - ready.longValue()));
        }
        Long close = this.closeTime;
        if (!(close == null || end == null)) {
            hashMap.put(StringDecoder.decode(60044), Long.valueOf(close.longValue() - end.longValue()));
        }
        Long firstFrame = this.firstFrameTime;
        // First frame is measured from start, not from load.
        if (!(firstFrame == null || this.startTime == null)) {
            hashMap.put(StringDecoder.decode(60045), Long.valueOf(firstFrame.longValue() - this.startTime.longValue()));
        }
        return hashMap;
    }

    @Override
    public final String toString() {
        // Uses the same pairs as the map, except that ready is measured only from display; there
        // is no ready-minus-finish entry. A fixed suffix closes the string.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(60046));
        if (!(this.startTime == null || this.loadTime == null)) {
            sb.append(StringDecoder.decode(60047));
            sb.append(this.loadTime.longValue() - this.startTime.longValue());
        }
        if (!(this.finishTime == null || this.loadTime == null)) {
            sb.append(StringDecoder.decode(60048));
            sb.append(this.finishTime.longValue() - this.loadTime.longValue());
        }
        if (!(this.displayTime == null || this.loadTime == null)) {
            sb.append(StringDecoder.decode(60049));
            sb.append(this.displayTime.longValue() - this.loadTime.longValue());
        }
        if (!(this.readyTime == null || this.displayTime == null)) {
            sb.append(StringDecoder.decode(60050));
            sb.append(this.readyTime.longValue() - this.displayTime.longValue());
        }
        if (!(this.endTime == null || this.readyTime == null)) {
            sb.append(StringDecoder.decode(60051));
            sb.append(this.endTime.longValue() - this.readyTime.longValue());
        }
        if (!(this.closeTime == null || this.endTime == null)) {
            sb.append(StringDecoder.decode(60052));
            sb.append(this.closeTime.longValue() - this.endTime.longValue());
        }
        if (!(this.firstFrameTime == null || this.startTime == null)) {
            sb.append(StringDecoder.decode(60053));
            sb.append(this.firstFrameTime.longValue() - this.startTime.longValue());
        }
        sb.append(StringDecoder.decode(35495));
        return sb.toString();
    }
}
