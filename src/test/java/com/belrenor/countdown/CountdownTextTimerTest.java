package com.belrenor.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.expressad.reward.player.ATRewardVideoActivity;
import com.belrenor.layout.CountdownTickListener;
import com.belrenor.layout.RewardViewController;
import com.belrenor.rewardplayer.ChoiceOneCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/**
 * The reward view's countdown: each tick shows the whole seconds left and keeps them on the
 * controller; its end closes the view through the reward activity's choice callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountdownTextTimerTest {
    @Test
    public void ticksShowTheSecondsLeftAndTheEndClosesTheShow() {
        Context context = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = context;
        ATRewardVideoActivity activity = Robolectric.buildActivity(ATRewardVideoActivity.class).get();
        HashMap params = new HashMap();
        params.put(StringDecoder.decode(15760), new ChoiceOneCallback(activity));
        RewardViewController controller = new RewardViewController();
        TextView label = new TextView(context);
        CountdownTextTimer timer = new CountdownTextTimer(5000L, 1000L);
        timer.target = new CountdownTickListener(controller, label, params);

        timer.onTick(4999L);
        assertEquals(4, controller.clickCount);
        assertTrue(label.getText().toString().contains("4"));

        timer.onFinish();
        assertTrue(activity.isFinishing());
    }
}
