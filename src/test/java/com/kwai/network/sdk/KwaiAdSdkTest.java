package com.kwai.network.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.kwai.network.core.InterstitialAdLoader2;
import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.api.KwaiInitCallback;
import com.kwai.network.sdk.api.SdkConfig;
import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAd;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig;
import com.kwai.network.sdk.loader.common.interf.AdLoadListener;
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Init answers its callback and gives the loader manager, which hands out the interstitial service's loader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KwaiAdSdkTest {
    @Test
    public void initGivesLoaderManager() {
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
        KwaiAdSDK.init(RuntimeEnvironment.getApplication(), config);
        // Init runs the SDK's modules; in tests the image module (1002002) stops at hidden text.
        assertEquals("[fail 1002002]", answers.toString());

        KwaiAdLoaderManager manager = KwaiAdSDK.getKwaiAdLoaderManager();
        assertNotNull(manager);
        IKwaiAdLoader<?> loader = manager.buildInterstitialAdLoader(
                new KwaiInterstitialAdConfig.Builder(new AdLoadListener<KwaiInterstitialAd>() {
                    @Override
                    public void onAdLoadStart(String trackId) {
                    }

                    @Override
                    public void onAdLoadSuccess(String trackId, KwaiInterstitialAd ad) {
                    }

                    @Override
                    public void onAdLoadFailed(String trackId, KwaiError error) {
                    }
                }).build());
        // Init registered the interstitial service (ModuleRegistration), so the manager hands out its loader.
        assertTrue(loader instanceof InterstitialAdLoader2);
    }
}
