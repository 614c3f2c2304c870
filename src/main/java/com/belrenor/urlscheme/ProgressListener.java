package com.belrenor.urlscheme;

import android.webkit.WebView;

// Told of a page's load progress.
public interface ProgressListener {
    void onProgressChanged(WebView view, int progress);
}
