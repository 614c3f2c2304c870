package com.ralnevan.insight.runtime.launch;

/** The app's launch as an event records it: its time and mode. */
public class PreloadRecord {
    public long getLaunchTime() {
        return MemoryStats.getLaunchTime();
    }

    public int getLaunchMode() {
        return MemoryStats.getLaunchMode();
    }
}
