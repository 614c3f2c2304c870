package com.belrenor.endcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrenor.callback.ShowCallbackBase;
import com.belrenor.core.SdkCore;
import com.belrenor.expressad.video.bt.module.ATTempContainer;
import com.belrenor.expressad.video.module.AnythinkVideoView;
import com.belrenor.model2.Campaign3;
import com.belrenor.reward.ReportData;
import com.belrenor.settings.AdUnitConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The reward container's video view hears its player through its status listener: the start is
 * the show the container's listener hears, and each progress tick is kept and handed on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoProgressTest {
    @Test
    public void theVideosStartIsTheShowAndItsProgressIsKept() {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        ATTempContainer container = new ATTempContainer(RuntimeEnvironment.getApplication());
        container.setCampaign(new Campaign3());
        container.setRewardUnitSetting(new AdUnitConfig());
        container.setReward(new ReportData("coins", 5));
        container.setShowRewardListener(new ShowCallbackBase() {
            @Override public void onVideoAdClicked(Campaign3 campaign) { heard.add("click"); }
            @Override public void onAdShow() { heard.add("show"); }
            @Override public void onEndcardShow() { heard.add("endcard"); }
            @Override public void onVideoComplete() { heard.add("complete"); }
            @Override public void onShowFail(String message) { heard.add("fail " + message); }
            @Override public void onAdClose(boolean completed, ReportData reward) { heard.add("close " + completed); }
        });
        container.init(RuntimeEnvironment.getApplication());
        AnythinkVideoView video = container.mbridgeVideoView;

        video.statusListener.onPlayStarted(30);
        video.statusListener.onPlayProgress(12, 30);

        assertEquals(List.of("show"), heard);
        assertTrue(container.adShown);
        assertEquals(12, video.mCurrentPlayProgressTime);
        assertEquals(12, video.statusListener.progressInfo.clickX);
        assertEquals(30, video.statusListener.progressInfo.clickY);
    }
}
