package com.mbridge.msdk.video.dynview.wrapper;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.StringDecoder;
import com.mbridge.msdk.dycreator.baseview.MBStarLevelLayoutView;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.video.dynview.DynViewParams;
import com.mbridge.msdk.video.dynview.widget.MBridgeLevelLayoutView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DynViewStylerTest {
    @Test
    public void theStarLayoutFollowsTheTemplatesOrientation() {
        Application app = RuntimeEnvironment.getApplication();
        SdkController.getInstance().setContext(app);
        FrameLayout template = new FrameLayout(app);
        LinearLayout stars = new MBridgeLevelLayoutView(app, null);
        // Views a template builds carry the hash of their key name as their id.
        stars.setId(StringDecoder.decode(15798).hashCode());
        template.addView(stars);
        DynViewStyler styler = new DynViewStyler();

        styler.applyStarLayout(template, DynViewParams.builder().orientation(1).build(),
                Collections.<String, Object>singletonMap(StringDecoder.decode(15756), true));
        assertEquals(LinearLayout.VERTICAL, stars.getOrientation());

        // The star-level view stays a row whatever the orientation.
        template.removeAllViews();
        LinearLayout row = new MBStarLevelLayoutView(app, null);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setId(stars.getId());
        template.addView(row);
        styler.applyStarLayout(template, DynViewParams.builder().orientation(1).build(), null);
        assertEquals(LinearLayout.HORIZONTAL, row.getOrientation());
    }
}
