package com.ironsource.adqualitysdk.sdk.strings;

/** A touch on the screen: where, and when by the wall clock and since boot. */
public final class TouchPoint {
    private final int x;
    private final int y;
    private final long time;
    private final long elapsedTime;

    public TouchPoint(int x, int y, long time, long elapsedTime) {
        this.x = x;
        this.y = y;
        this.time = time;
        this.elapsedTime = elapsedTime;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public long getTime() {
        return time;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }
}
