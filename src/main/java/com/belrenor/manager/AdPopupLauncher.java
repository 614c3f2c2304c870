/*
 * Builds a FeedbackDialog for one ad, gives it the tracker, the ad item and the request info, and
 * shows it. When the caller's context is not an Activity, the dialog is built on the Activity last
 * recorded by SdkManager. Any Throwable from building or showing is caught and logged with the
 * SdkCore session token instead of being thrown to the caller.
 */
package com.belrenor.manager;

import android.app.Activity;
import android.content.Context;

import com.StringDecoder;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.core.SdkCore;
import com.belrenor.feedback.FeedbackDialog;
import com.belrenor.cache.EventLogger;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.device2.ResourceUtils;

// Builds and shows the feedback dialog, preferring the current Activity as its context.
public final class AdPopupLauncher {

    // The currently-displayed dialog (nullable).
    public FeedbackDialog adDialog;

    // Failures are reported through EventLogger with the message and stack trace.
    public final void show(Context context, BaseAdData adItem, AdRequestInfo adMeta, Tracker tracker) {
        try {
            SdkManager singleton = SdkManager.getInstance();
            Activity currentActivity = singleton.getActivity();
            Context launchCtx = context;
            // The context is swapped only when it is not an Activity and a live Activity is
            // recorded. A collected weak reference yields null, so the caller's context is kept.
            // The resource id below is still resolved against the caller's context.
            if (!(context instanceof Activity) && currentActivity != null) {
                launchCtx = currentActivity;
            }

            adDialog = new FeedbackDialog(
                    launchCtx,
                    ResourceUtils.getResourceId(context, StringDecoder.decode(44512), StringDecoder.decode(12247)));

            adDialog.tracker = tracker;
            adDialog.adItem = adItem;
            adDialog.adMeta = adMeta;

            // With a null adItem the url field is left untouched, but the dialog is still shown.
            if (adItem != null) {
                adDialog.url = adItem.titleText;
            }

            adDialog.show();
        } catch (Throwable e) {
            String payload = e.getMessage()
                    + StringDecoder.decode(18)
                    + ResourceUtils.stackTraceToString(e.getStackTrace());
            String moduleId = SdkCore.getInstance().getSessionToken();
            EventLogger.logSimpleEvent(StringDecoder.decode(44513), payload, moduleId, "");
        }
    }
}
