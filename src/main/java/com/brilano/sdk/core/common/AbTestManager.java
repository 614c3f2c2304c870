package com.brilano.sdk.core.common;

import android.text.TextUtils;

import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.common.config2.AdLoadParams;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AnalyticsTracker;
import com.brilano.sdk.core.config.AdLoader3;
import com.brilano.sdk.core.config.PlacementConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A/B tests of placements: a placement whose settings name an A/B test and a group is served
 * together with the group's shared placement (the variant, the manager registered under the
 * group id). A/B handling is on once a load of such a placement has been recorded.
 */
public final class AbTestManager {
    private static final AbTestManager INSTANCE = new AbTestManager();
    private final Map<String, ATAdRequest> groupRequests = new ConcurrentHashMap<>();
    private final Map<String, Integer> loadFailures = new ConcurrentHashMap<>();
    private volatile boolean enabled;

    private AbTestManager() {
    }

    public static AbTestManager getInstance() {
        return INSTANCE;
    }

    /** The shared placement's manager of the group, for the given format; null when none was made. */
    public static PlacementAdManager findPlacement(String groupId, String format) {
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        return AdNetworkRegistry.getInstance().find(groupId, format);
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /** Whether the placement's stored settings name an A/B test. */
    public final boolean isEnabled(String placementId) {
        PlacementConfig config = AdLoader3.getInstance(SdkCore.getInstance().getContext()).getAd(placementId);
        return config != null && !TextUtils.isEmpty(config.getAbTestId());
    }

    public final boolean isAbEligible(PlacementConfig config) {
        return config != null && !TextUtils.isEmpty(config.getAbTestId()) && !TextUtils.isEmpty(config.getGroupId());
    }

    /** Nothing in the tree says when a test blocks a placement, so none is blocked. */
    public final boolean isBlocked(String placementId) {
        return false;
    }

    /** Keeps the ad request a group's shared placement was last asked with. */
    public final void recordRequest(String groupId, ATAdRequest request) {
        if (!TextUtils.isEmpty(groupId) && request != null) {
            this.groupRequests.put(groupId, request);
        }
    }

    /** A load of an A/B placement: the event goes to the event engine with the load's payload. */
    public final void recordEvent(PlacementConfig config, int code, AdLoadParams params, AdRequestPayload payload) {
        if (!isAbEligible(config)) {
            return;
        }
        this.enabled = true;
        if (payload != null) {
            AnalyticsTracker.track(code, payload);
        }
    }

    /** Counts the failed loads of a group's shared placement per format. */
    public final void recordLoadFailure(String placementId, String format) {
        String key = placementId + "_" + format;
        Integer count = this.loadFailures.get(key);
        this.loadFailures.put(key, count == null ? 1 : count + 1);
    }
}
