package com.kwai.network.core;

import android.view.View;

/**
 * Hears how far an image's download has come (a caller's listener; TaskExecutor is the one
 * ValueHelper.copyStream reports to).
 */
public interface ProgressListener {
    void onProgressUpdate(String uri, View view, int current, int total);
}
