package com.belrenor.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.advanced.NativeAdvancedController;
import com.belrenor.core.SdkCore;
import com.belrenor.expressad.bridge.ExpressComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An express native view hands its close button, sound and size to its native advanced ad through the express component. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpressNativeViewTest {

    @Test
    public void theViewsStatesReachTheNativeAdvancedAd() {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = app;
        NativeAdvancedController ad = new NativeAdvancedController(app, "unit-1");
        ExpressComponent component = new ExpressComponent(app, new AdRequestInfo(), null, ad);
        ExpressNativeView view = new ExpressNativeView(app, new AdData(), new AdRequestInfo(), component, true);

        assertSame(ad.outerView, view.createView(app, null));
        // a closable view turns the ad's close button on (1)
        assertTrue(ad.hasInit);
        assertEquals(1, ad.soundState);

        view.setMuted(false);
        assertTrue(ad.reportPosition);
        assertEquals(2, ad.currentPosition);

        // a height of -2 follows the width at 3:4
        view.setLogoSize(400, -2);
        assertEquals(300, view.height);
    }

    @Test
    public void aHeightOfMinusTwoReachesTheAdAsThreeQuartersOfTheWidth() {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = app;
        NativeAdvancedController ad = new NativeAdvancedController(app, "unit-1");
        ExpressComponent component = new ExpressComponent(app, new AdRequestInfo(), null, ad);
        ExpressNativeView view = new ExpressNativeView(app, new AdData(), new AdRequestInfo(), component, true);

        view.setLogoSize(400, -2);
        assertEquals(400, ad.viewWidth);
        assertEquals(300, ad.viewHeight);
    }
}
