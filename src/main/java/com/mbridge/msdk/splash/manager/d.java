package com.mbridge.msdk.splash.manager;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.splash.view.MBSplashView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The splash campaigns each unit has loaded, and the checks that a campaign is ready to show.
 */
public class d {
    private static final Map<String, List<CampaignEx>> loaded = new ConcurrentHashMap<>();

    /** Keeps a unit's loaded campaigns (they replace what it had). */
    public static void a(String unitId, List<CampaignEx> campaigns) {
        loaded.put(unitId, new ArrayList<>(campaigns));
    }

    /** True when the view shows this campaign. */
    public static boolean a(MBSplashView view, CampaignEx campaign) {
        return view != null && view.isReady(campaign);
    }

    /**
     * The unit's loaded campaign for the token (any, with no token), or null. bind puts it on the
     * view (with the skip rule and the count of seconds); keep leaves it loaded, else it is taken.
     */
    public static CampaignEx a(MBSplashView view, String placementId, String unitId, String token, boolean allowSkip,
                               int maxCount, boolean bind, boolean keep) {
        List<CampaignEx> campaigns = loaded.get(unitId);
        if (campaigns == null) {
            return null;
        }
        synchronized (campaigns) {
            for (CampaignEx campaign : campaigns) {
                if (TextUtils.isEmpty(token) || token.equals(campaign.getBidToken())) {
                    if (bind && view != null) {
                        view.bind(campaign, allowSkip, maxCount);
                    }
                    if (!keep) {
                        campaigns.remove(campaign);
                    }
                    return campaign;
                }
            }
        }
        return null;
    }
}
