package com.mbridge.msdk.foundation.same;

import com.mbridge.msdk.foundation.entity.CampaignEx;

/** The reward template a campaign shows. */
public class TemplateHelper {

    /**
     * The template id when it is the campaign's reward template and that template rendered (the campaign's render
     * result), else -1 (no active template).
     */
    public static int findActiveTemplate(CampaignEx campaign, int templateId) {
        if (campaign == null || campaign.getRewardTemplateMode() == null
                || campaign.getRewardTemplateMode().getTemplateId() != templateId || !campaign.isTemplateRenderSucc()) {
            return -1;
        }
        return templateId;
    }
}
