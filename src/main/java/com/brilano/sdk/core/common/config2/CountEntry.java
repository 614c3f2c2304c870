package com.brilano.sdk.core.common.config2;

/**
 * One request counter of CounterManager: how many requests were counted since its window began.
 * CounterManager saves it in preferences as its toString() text and reads it back through parse.
 */
public class CountEntry {
    public long startTime;
    public int count;

    /** Reads the text toString() wrote ("count,startTime"); other text leaves the entry as it is. */
    public void parse(String text) {
        if (text == null) {
            return;
        }
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return;
        }
        try {
            int parsedCount = Integer.parseInt(parts[0].trim());
            long parsedStart = Long.parseLong(parts[1].trim());
            count = parsedCount;
            startTime = parsedStart;
        } catch (NumberFormatException ignored) {
        }
    }

    @Override
    public String toString() {
        return count + "," + startTime;
    }
}
