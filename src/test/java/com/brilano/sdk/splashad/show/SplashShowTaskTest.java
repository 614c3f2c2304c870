package com.brilano.sdk.splashad.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATNetworkConfirmInfo;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.splashad.unitgroup.api.CustomSplashAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A splash show runs the adapter's show in the app's container and hands its show and dismissal on, once each. */
@RunWith(RobolectricTestRunner.class)
public class SplashShowTaskTest {

    /** A network's splash adapter that shows at once and ends itself. */
    public static final class ShowingAdapter extends CustomSplashAdapter {
        ViewGroup shownIn;

        @Override
        public void show(Activity activity, ViewGroup container) {
            shownIn = container;
            mDismissType = 3;
            mImpressionListener.onSplashAdShow();
            mImpressionListener.onSplashAdDismiss();
            mImpressionListener.onSplashAdDismiss();
        }

        @Override
        public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        }

        @Override
        public void destory() {
        }

        @Override
        public String getNetworkName() {
            return "test";
        }

        @Override
        public String getNetworkPlacementId() {
            return "unit-1";
        }

        @Override
        public String getNetworkSDKVersion() {
            return "1";
        }
    }

    @Test
    public void adapterShowIsHandedToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkCore.getInstance().initialize(activity.getApplication(), "app-1", "key-1", null);
        ShowingAdapter adapter = new ShowingAdapter();
        adapter.setTrackingInfo(new AdRequestPayload());
        AdInstance instance = new AdInstance();
        instance.setAdapter(adapter);
        FrameLayout container = new FrameLayout(activity);
        final List<String> events = new ArrayList<>();
        ShowListener listener = new ShowListener() {
            @Override
            public void onSplashAdShow(ATAdInfo adInfo) {
                events.add("show");
            }

            @Override
            public void onSplashAdClick(ATAdInfo adInfo) {
                events.add("click");
            }

            @Override
            public void onSplashAdDismiss(ATAdInfo adInfo, int dismissType) {
                events.add("dismiss " + dismissType);
            }

            @Override
            public void onSplashAdShowFail(AdError error) {
                events.add("fail");
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo confirmInfo) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean success) {
            }
        };
        SplashAdHolder holder = SplashAdHolder.getInstance(activity, "placement-1");
        assertNotNull(holder);

        new SplashShowTask(holder, instance, activity, null, null, null, null, container, listener, null, 0L).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(container, adapter.shownIn);
        assertEquals("[show, dismiss 3]", events.toString());
    }
}
