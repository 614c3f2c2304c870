package sg.bigo.ads.splash.view;

import static org.junit.Assert.assertEquals;

import com.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import sg.bigo.ads.ad.splash.SplashAd2;
import sg.bigo.ads.api.core.CoreAdRequest;
import sg.bigo.ads.api.core.AdRequest2;
import sg.bigo.ads.config2.JsonParams;
import sg.bigo.ads.response2.AdItem;

@RunWith(RobolectricTestRunner.class)
public class SplashCountdownTest {
    @Test
    public void endModeCountdownEndsTheSplash() throws Exception {
        CoreAdRequest request = new CoreAdRequest();
        request.info = new AdItem(1L, new AdRequest2(), null, new JSONObject());
        // End mode 3 (the style key is a hidden string; its token stands for it) counts down 3 s.
        JsonParams style = new JsonParams(new JSONObject().put(StringDecoder.decode(12773), 3));
        SplashAdController controller = new SplashAdController(request, new JsonParams(new JSONObject()), style, new SplashAd2());

        controller.start();
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(SplashState.Values.INITIAL, controller.getState());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(SplashState.Values.RELEASED, controller.getState());
    }
}
