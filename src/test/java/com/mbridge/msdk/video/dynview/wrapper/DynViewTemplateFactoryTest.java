package com.mbridge.msdk.video.dynview.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.video.dynview.DynViewParams;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DynViewTemplateFactoryTest {
    private static List<CampaignEx> withTemplate(int templateId) throws Exception {
        return Collections.singletonList(CampaignEx.parseCampaignWithBackData(new JSONObject().put("id", "c" + templateId)
                .put("rewardTemplateMode", new JSONObject().put("templateId", templateId).put("url", ""))));
    }

    @Test
    public void theListTemplateTakesTheScreenAndTheCampaignsTemplateOrientation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkController.getInstance().setContext(app);
        DynViewTemplateFactory factory = new DynViewTemplateFactory();

        List<CampaignEx> landscape = withTemplate(2);
        DynViewParams params = factory.createTemplateFromList(app, landscape);
        assertEquals(landscape, params.getCampaigns());
        assertEquals(DeviceUtils2.getScreenWidth(app), params.getWidth(), 0f);
        assertEquals(DeviceUtils2.getScreenHeight(app), params.getHeight(), 0f);
        assertEquals(2, params.getOrientation());

        // Any other template on a portrait screen is the portrait one.
        assertEquals(1, factory.createTemplateFromList(app, withTemplate(5)).getOrientation());
        assertNull(factory.createTemplateFromList(app, null));
    }
}
