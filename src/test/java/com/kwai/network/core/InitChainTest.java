package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.library.base.constants.CleanablePaths;
import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.sdk.api.KwaiInitCallback;
import com.kwai.network.sdk.api.SdkConfig;
import com.kwai.network.sdk.loader.business.interstitial.service.IKwaiInterstitialAdService;
import com.kwai.network.sdk.loader.business.reward.service.IKwaiRewardAdService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Init runs the init chain: once launches have been counted twice without a reset, the chain
 * switches to safe mode and its safe-mode step cleans the SDK's cleanable folder; init runs the
 * SDK's modules between the two, the reward and interstitial services among them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InitChainTest {
    @Test
    public void thirdLaunchRunsSafeModeCleanup() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServiceManager.init(context);
        List<String> answers = new ArrayList<>();
        SdkConfig config = new SdkConfig.Builder().appId("app").token("token")
                .setInitCallback(new KwaiInitCallback() {
                    @Override
                    public void onSuccess() {
                        answers.add("ok");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        answers.add("fail " + code);
                    }
                }).build();
        File folder = new File(CleanablePaths.CACHE_PATH_INIT_CRASH_TAG);
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, "record").createNewFile());

        for (int launch = 0; launch < 2; launch++) {
            LaunchCounter.initialized = false;
            KwaiAdSDK.init(context, config);
        }
        assertTrue(folder.exists());

        LaunchCounter.initialized = false;
        KwaiAdSDK.init(context, config);
        assertFalse(folder.exists());
        // The first two launches run every module; SdkInitializer (1002002) stops at hidden text in
        // tests. The safe-mode launch skips it and succeeds.
        assertEquals("[fail 1002002, fail 1002002, ok]", answers.toString());
    }

    @Test
    public void startRunsTheModules() {
        Context context = RuntimeEnvironment.getApplication();
        ServiceManager.init(context);
        LaunchCounter.initialized = false;
        KwaiAdSDK.init(context, new SdkConfig.Builder().appId("app").token("token").build());
        assertTrue(ServiceManager.get(NetworkService.class) instanceof AsyncRequestDispatcher);
        assertTrue(ServiceManager.get(CampaignListener.class) instanceof CheckPointSampler);
        assertTrue(ServiceManager.get(IKwaiRewardAdService.class) instanceof RewardAdServiceImpl);
        assertTrue(ServiceManager.get(IKwaiInterstitialAdService.class) instanceof InterstitialAdServiceImpl);
    }
}
