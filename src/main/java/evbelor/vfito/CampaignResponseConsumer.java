/*
 * RxJava Consumer that passes each fetched campaigns response on to
 * InAppMessageStreamManager.logFetchedCampaigns.
 */
package evbelor.vfito;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import io.reactivex.functions.Consumer;

public final class CampaignResponseConsumer implements Consumer {
    public CampaignResponseConsumer() {}

    @Override
    public final void accept(Object p0) throws Exception {
        // A non-response argument fails the cast with ClassCastException, and anything
        // logFetchedCampaigns throws propagates, since accept declares Exception.
        InAppMessageStreamManager.logFetchedCampaigns((FetchEligibleCampaignsResponse) p0);
    }

    public CampaignResponseConsumer(int i) {}
}
