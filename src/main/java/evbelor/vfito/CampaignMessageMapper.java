/*
 * Binds one campaign id to an InAppMessageStreamManager and, as an RxJava Function, turns each
 * incoming ThickContent into the manager's triggeredCampaign result for that id. Both fields are
 * set once in the constructor and read on every apply.
 */
package evbelor.vfito;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

import io.reactivex.functions.Function;

public final class CampaignMessageMapper implements Function {
    public final String campaignId;
    public final InAppMessageStreamManager streamManager;

    public CampaignMessageMapper(InAppMessageStreamManager streamManager, String campaignId) {
        this.streamManager = streamManager;
        this.campaignId = campaignId;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        InAppMessageStreamManager inAppMessageStreamManager = this.streamManager;
        String campaignId = this.campaignId;
        // Input must be a CampaignProto.ThickContent; any other type throws ClassCastException
        // here.
        return inAppMessageStreamManager.triggeredCampaign((CampaignProto.ThickContent) obj, campaignId);
    }
}
