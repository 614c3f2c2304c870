package com.google.firebase.inappmessaging.internal;

import android.util.Log;

import com.google.internal.firebase.inappmessaging.v1.CampaignProto;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import io.reactivex.Maybe;

/**
 * Stand-in for Firebase In-App Messaging's stream manager (not served): only the steps of its
 * streams that the tree's function objects call: the data-collection gate, the logs, and the
 * match of a campaign to the event that triggers it.
 */
public final class InAppMessageStreamManager {
    private static final String TAG = "FIAM.Headless";

    /** A campaign when the event triggers it, else nothing. */
    public Maybe<CampaignProto.ThickContent> triggeredCampaign(CampaignProto.ThickContent content,
            String event) {
        return content.isTriggeredBy(event) ? Maybe.just(content) : Maybe.empty();
    }

    public static void logFetchedCampaigns(FetchEligibleCampaignsResponse response) {
        Log.d(TAG, "Fetched from service: " + response.getMessagesList().size() + " campaigns");
    }

    /** Messages flow only while automatic data collection is on. */
    public static boolean isDataCollectionEnabled(Boolean enabled) {
        return enabled;
    }

    public static void logDataCollectionState(Boolean enabled) {
        Log.d(TAG, "Automatic data collection is " + (enabled ? "enabled" : "disabled"));
    }

    public static void logServiceFetchError(Throwable error) {
        Log.w(TAG, "Service fetch error: " + error.getMessage());
    }

    public static void logCacheReadError(Throwable error) {
        Log.w(TAG, "Cache read error: " + error.getMessage());
    }
}
