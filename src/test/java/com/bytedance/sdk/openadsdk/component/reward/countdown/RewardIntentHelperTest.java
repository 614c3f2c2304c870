package com.bytedance.sdk.openadsdk.component.reward.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.model.AdList;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardIntentHelperTest {

    private static AdList adList(String adId) throws Exception {
        return AdList.fromJson(new JSONObject().put("ads",
                new org.json.JSONArray().put(new JSONObject().put("ad_id", adId))));
    }

    @Test
    public void theScreenGetsTheAdItWasStartedWithAndKeepsItsStateAcrossARecreation() throws Exception {
        AdList list = adList("a1");
        Intent intent = new Intent();
        RewardIntentHelper.putLaunchExtras(intent, null, true, list, "info");
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Bundle[] restored = new Bundle[1];
        AdModel ad = RewardIntentHelper.getMaterialFromIntent(intent, null, saved -> restored[0] = saved);
        assertSame(list.getAdModel(), ad);
        assertNull(restored[0]);

        RewardContext first = new RewardContext();
        RewardIntentHelper.restoreState(first, intent, null);
        assertTrue(first.videoState.isLandPage());
        first.callbackInfo = "cb";
        first.videoState.setPlayPosition(4200L);
        first.rewardSent = true;
        first.setSkipped(true);
        Bundle saved = new Bundle();
        RewardIntentHelper.saveState(first, saved, intent.getIntExtra(StringDecoder.decode(8793), -1));

        // Made again: the bundle's values win over the intent's, and the ad is found by the saved id.
        RewardContext second = new RewardContext();
        RewardIntentHelper.restoreState(second, new Intent(), saved);
        assertEquals("cb", second.callbackInfo);
        assertTrue(second.videoState.isLandPage());
        assertEquals(4200L, second.videoState.getPlayPosition());
        assertTrue(second.rewardSent);
        assertTrue(second.skipped);
        assertSame(list.getAdModel(), RewardIntentHelper.getMaterialFromIntent(new Intent(), saved, null));
    }

    @Test
    public void aSavedZeroPositionKeepsTheCurrentOneAndA270RotationIsReversed() {
        Intent intent = new Intent().putExtra(StringDecoder.decode(72901), 3);
        Bundle saved = new Bundle();
        saved.putLong(StringDecoder.decode(99276), 0L);
        RewardContext context = new RewardContext();
        context.videoState.setPlayPosition(900L);
        context.rewardSent = true;
        RewardIntentHelper.restoreState(context, intent, saved);
        assertTrue(context.reverseRotation);
        assertEquals(900L, context.videoState.getPlayPosition());
        // Absent from the bundle: reset.
        assertFalse(context.rewardSent);
    }
}
