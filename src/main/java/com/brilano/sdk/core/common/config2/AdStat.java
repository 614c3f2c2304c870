package com.brilano.sdk.core.common.config2;

/**
 * The times one placement load collects on its way (AdLoadParams.stat), reported by
 * AdReporter.reportAdEvent when the waterfall run is registered: the settings strategy flag, when
 * the placement settings were ready and how long they had been cached, when the network load
 * started (start, endTime), when the run was registered (time) and when the load passed its checks
 * (end). A time that was never set stays 0.
 */
public class AdStat {
    private int strategyFlag;
    private long recordTime;
    private long cacheDuration;
    private long start;
    private long endTime;
    private long time;
    private long end;

    public void setStrategyFlag(int strategyFlag) {
        this.strategyFlag = strategyFlag;
    }

    public int getStrategyFlag() {
        return strategyFlag;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setCacheDuration(long cacheDuration) {
        this.cacheDuration = cacheDuration;
    }

    public long getCacheDuration() {
        return cacheDuration;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getStart() {
        return start;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getEnd() {
        return end;
    }
}
