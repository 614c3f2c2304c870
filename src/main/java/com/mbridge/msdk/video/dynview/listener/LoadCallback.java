package com.mbridge.msdk.video.dynview.listener;

import android.view.View;

import com.mbridge.msdk.video.dynview.error.DynViewError;

import java.util.List;

/** Hears DynViewEnergizer: the energized view with its clickable views, or why it failed. */
public interface LoadCallback {
    void onLoaded(View view, List<View> clickableViews);

    void onLoadFailed(DynViewError error);
}
