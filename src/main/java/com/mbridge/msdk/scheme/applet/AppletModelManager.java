package com.mbridge.msdk.scheme.applet;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The applet models of the campaigns, by campaign id (written from VideoSignal, its caller: it reads a campaign's model
 * and puts it back after a click). Nothing in the tree makes a model, so a campaign has none until one is put.
 */
public class AppletModelManager {
    private static final AppletModelManager INSTANCE = new AppletModelManager();
    private final ConcurrentHashMap<String, AppletsModel> models = new ConcurrentHashMap<>();

    public static AppletModelManager getInstance() {
        return INSTANCE;
    }

    public AppletsModel get(CampaignEx campaign) {
        return campaign == null || campaign.getId() == null ? null : models.get(campaign.getId());
    }

    public void replace(AppletsModel model, CampaignEx campaign) {
        if (model != null && campaign != null && campaign.getId() != null) {
            models.put(campaign.getId(), model);
        }
    }
}
