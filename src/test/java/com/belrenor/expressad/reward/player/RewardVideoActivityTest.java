package com.belrenor.expressad.reward.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.SigL360;
import com.belrenor.callback.ShowListener;
import com.belrenor.core.SdkCore;
import com.belrenor.express.InterstitialExpressObject;
import com.belrenor.reward.ReportData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The reward video activity starts for its unit and reads its intent; its layout's name is a hidden
 * string (SigL360 16855), so the show stops there: the unit's show listener hears one failure, with
 * the reason after the activity's hidden failure text, and the activity ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardVideoActivityTest {

    @Test
    public void theActivityStartsAndTellsItsListenerTheShowFailed() {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = app;
        final List<String> heard = new ArrayList<>();
        InterstitialExpressObject.showListeners.put("unit1", new ShowListener() {
            public void onAdShow() { heard.add("show"); }
            public void onEndcardShow() { heard.add("endcard"); }
            public void onVideoComplete() { heard.add("complete"); }
            public void onShowFail(String message) { heard.add(message); }
            public void onAdClose(boolean completed, ReportData reward) { heard.add("close"); }
            public void onAdCloseWithIVReward(boolean completed, int rewardAmount) { heard.add("iv close"); }
        });
        Intent intent = new Intent(app, ATRewardVideoActivity.class).putExtra(SigL360.decode(6429), "unit1");

        ATRewardVideoActivity activity = Robolectric.buildActivity(ATRewardVideoActivity.class, intent).create().get();

        assertEquals("unit1", activity.unitId);
        assertTrue(activity.isFinishing());
        assertEquals(1, heard.size());
        assertTrue(heard.get(0), heard.get(0).startsWith(SigL360.decode(16861)));
    }
}
