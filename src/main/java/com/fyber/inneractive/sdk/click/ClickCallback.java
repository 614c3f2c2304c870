package com.fyber.inneractive.sdk.click;

import com.fyber.inneractive.sdk.util.AdTracking;
import com.fyber.inneractive.sdk.util.RedirectHelper;

/** Told how an internal-store click ended, with the ad's tracking and failure handler. */
public interface ClickCallback {
    void onClickResult(ClickResult result, AdTracking tracking, RedirectHelper failureHandler);
}
