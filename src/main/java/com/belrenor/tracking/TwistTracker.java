package com.belrenor.tracking;

/**
 * Keeps the last twist the device made (splash3.TwistSensorListener reports it once its
 * thresholds are met): the summed rotation per axis in degrees, how long the twist took from the
 * first gyroscope event, and how long since the motion became noticeable, in milliseconds.
 */
public final class TwistTracker {
    private static final TwistTracker instance = new TwistTracker();
    public float x;
    public float y;
    public float z;
    public long duration;
    public long motionTime;
    public int count;

    public static TwistTracker getInstance() {
        return instance;
    }

    public synchronized void reportTwist(float x, float y, float z, long duration, long motionTime) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.duration = duration;
        this.motionTime = motionTime;
        count++;
    }
}
