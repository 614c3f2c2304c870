/*
 * Extends the base ad with reward data and an end-card setting for full-screen formats that the
 * factory builds for type 3. The base constructor parses every shared field before this one reads
 * the reward object and end-card flag, and two one-way flags record reward events.
 */
package sg.bigo.ads.response2;

import com.SigL360;

import org.json.JSONObject;

import sg.bigo.ads.adinfo.AdConfig2;
import sg.bigo.ads.api.core.AdRequest2;
import sg.bigo.ads.api.core.FullScreenAdSpec;

public final class FullScreenAdItem extends AdItem implements FullScreenAdSpec {
    protected final EndCardConfig endCardConfig;
    protected AdMeta rewardInfo;
    private boolean hasRewarded;
    private boolean hasRewardClaimed;

    public FullScreenAdItem(long createTime, AdRequest2 adHost, AdConfig2 adEnv, JSONObject rawJson) {
        super(createTime, adHost, adEnv, rawJson);
        JSONObject rewardJson = rawJson.optJSONObject(SigL360.d(18184));
        if (rewardJson != null) {
            // rewardInfo stays null when the response has no reward object.
            rewardInfo = new AdMeta(rewardJson);
        }
        endCardConfig = new PlayConfig(rawJson);
    }

    @Override
    public final boolean isRewarded() {
        return hasRewarded;
    }

    @Override
    public final void markRewarded() {
        // The reward and claim flags can only be set, never cleared, so each records whether its
        // event has happened at least once.
        hasRewarded = true;
    }

    @Override
    public final void markRewardClaimed() {
        hasRewardClaimed = true;
    }

    @Override
    public final boolean isRewardClaimed() {
        return hasRewardClaimed;
    }

    @Override
    public final boolean isSkippable() {
        // Skippability is bit 32 of the shared flags field rather than a separate key.
        return hasFlag(32);
    }

    @Override
    public final AdMeta getRewardInfo() {
        return rewardInfo;
    }

    @Override
    public final EndCardConfig getEndCardConfig() {
        return endCardConfig;
    }
}
