package com.google.internal.firebase.inappmessaging.v1;

import java.util.List;

/**
 * Stand-in for Firebase In-App Messaging's campaign protos (not served): a campaign's content and
 * the analytics events that trigger it.
 */
public final class CampaignProto {
    private CampaignProto() {}

    public static final class ThickContent {
        private final String campaignId;
        private final List<String> triggerEvents;

        public ThickContent(String campaignId, List<String> triggerEvents) {
            this.campaignId = campaignId;
            this.triggerEvents = triggerEvents;
        }

        public boolean isTriggeredBy(String event) {
            return triggerEvents.contains(event);
        }
    }
}
