package com.belrenor.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.belrenor.callback.ShowListener;
import com.belrenor.core.SdkCore;
import com.belrenor.expressad.video.bt.module.AnythinkBTContainer;
import com.belrenor.reward.ReportData;
import com.belrenor.webbridge2.AdLoadListener2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The native template render: a render with no campaigns to build its parameters from fails, and
 * the template container's show listener hears it (through its render result, AdLoadListener2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NativeAdRendererTest {
    @Test
    public void aRenderWithoutCampaignsFailsTheContainersShow() {
        Context context = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = context;
        AnythinkBTContainer container = new AnythinkBTContainer(context);
        final List<String> failures = new ArrayList<>();
        container.setShowRewardVideoListener(new ShowListener() {
            @Override public void onAdShow() {}
            @Override public void onEndcardShow() {}
            @Override public void onVideoComplete() {}
            @Override public void onShowFail(String message) { failures.add(message); }
            @Override public void onAdClose(boolean completed, ReportData reward) {}
            @Override public void onAdCloseWithIVReward(boolean completed, int rewardAmount) {}
        });

        new NativeAdRenderer(context, null, new AdLoadListener2(container), new HashMap());

        assertEquals(1, failures.size());
        assertFalse(failures.get(0).isEmpty());
    }
}
