package com.mbridge.msdk.video.dynview.listener;

import com.mbridge.msdk.video.dynview.DynViewResult;
import com.mbridge.msdk.video.dynview.error.DynViewError;

/** Hears how a DynViewLoader load ended. */
public interface DynViewCallback {
    void onSuccess(DynViewResult result);

    void onError(DynViewError error);
}
