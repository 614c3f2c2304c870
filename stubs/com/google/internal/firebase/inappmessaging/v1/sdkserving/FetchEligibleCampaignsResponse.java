package com.google.internal.firebase.inappmessaging.v1.sdkserving;

import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

import java.util.List;

/**
 * Stand-in for Firebase In-App Messaging's fetch response (not served): the campaigns that the
 * service found eligible.
 */
public final class FetchEligibleCampaignsResponse {
    private final List<CampaignProto.ThickContent> messages;

    public FetchEligibleCampaignsResponse(List<CampaignProto.ThickContent> messages) {
        this.messages = messages;
    }

    public List<CampaignProto.ThickContent> getMessagesList() {
        return messages;
    }
}
