package com.brilano.sdk.mediation.adapters.ironsource;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The init manager's load job: the network's answer for an instance reaches the listener of that format's load, once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IronsourceLoadTest {

    private static final class Counting implements IronsourceEventListener {
        int loaded;

        @Override
        public void notifyLoaded() {
            loaded++;
        }

        @Override
        public void notifyLoadFail(String errorCode, String errorMsg) {
        }

        @Override
        public void notifyPlayStart() {
        }

        @Override
        public void notifyPlayEnd() {
        }

        @Override
        public void notifyPlayFail(String errorCode, String errorMsg) {
        }

        @Override
        public void notifyReward() {
        }

        @Override
        public void notifyClose() {
        }
    }

    @Test
    public void interstitialAndRewardedLoadsOfOneInstanceReachTheirOwnListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        IronsourceInitManager manager = IronsourceInitManager.getInstance();
        Counting interstitial = new Counting();
        Counting rewarded = new Counting();
        manager.loadInterstitial(activity, "inst-1", interstitial);
        manager.loadRewardedVideo(activity, "inst-1", rewarded);
        assertEquals(1, interstitial.loaded);
        assertEquals(1, rewarded.loaded);
        // the load entry is gone once answered: a late second answer reaches no one
        manager.interstitialListener.onInterstitialAdReady("inst-1");
        assertEquals(1, interstitial.loaded);
    }
}
