package com.kwai.network.core;

import com.kwai.network.library.crash.model.message.ThreadInfo;

import java.util.Comparator;

/** Orders thread dumps by their text, so the same threads list the same way in every report. */
public class ThreadInfoComparator implements Comparator<ThreadInfo> {
    @Override
    public int compare(ThreadInfo a, ThreadInfo b) {
        String x = a.text == null ? "" : a.text;
        String y = b.text == null ? "" : b.text;
        return x.compareTo(y);
    }
}
