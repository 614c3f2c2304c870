package com.bytedance.sdk.openadsdk.core.template.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The layout keys are hidden ids, by the code's decoder calls: 35419 the layout's root, 35421 and 35420 its two sizes,
// 53743 and 53742 the banner's fixed sizes. The embedded templates are hidden text too, so no config is parsed.
@RunWith(RobolectricTestRunner.class)
public class TemplateSizeConfigsTest {

    private static JSONObject layout() throws Exception {
        return new JSONObject().put(StringDecoder.decode(35419), new JSONObject());
    }

    private static JSONObject root(JSONObject layout) {
        return layout.optJSONObject(StringDecoder.decode(35419));
    }

    @Test
    public void aBannerLayoutIsSizedByItsMaterialType() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        BannerSizeConfig image = new BannerSizeConfig(new AdModel(new JSONObject().put("material_type", 1)), null);
        assertNull(image.getConfig());
        JSONObject imageLayout = layout();
        image.applyConfig(imageLayout);
        assertEquals(128, root(imageLayout).getInt(StringDecoder.decode(35421)));
        assertEquals(90.0, root(imageLayout).getDouble(StringDecoder.decode(53743)), 0.001);

        JSONObject otherLayout = layout();
        new BannerSizeConfig(new AdModel(new JSONObject().put("material_type", 2)), null).applyConfig(otherLayout);
        assertEquals(0, root(otherLayout).getInt(StringDecoder.decode(35421)));
        assertEquals(DisplayUtils.getScreenWidth(RuntimeEnvironment.getApplication()) * 0.74f,
                root(otherLayout).getDouble(StringDecoder.decode(35420)), 0.01);
    }

    @Test
    public void anInteractionLayoutIsWidestForImagesUnlessTheSlotIsPlayable() throws Exception {
        int[] widths = new int[3];
        JSONObject[] ads = {
                new JSONObject().put("material_type", 1),
                new JSONObject().put("material_type", 2),
                // Playable only with both the playable model and interaction style 43 or 44.
                new JSONObject().put("material_type", 1).put("playable", true).put("interaction_style", 43)};
        for (int i = 0; i < ads.length; i++) {
            JSONObject layout = layout();
            new InteractionConfig(new AdModel(ads[i]), null).applyConfig(layout);
            widths[i] = root(layout).getInt(StringDecoder.decode(35421));
            assertEquals(0, root(layout).getInt(StringDecoder.decode(35420)));
        }
        assertEquals(142, widths[0]);
        assertEquals(94, widths[1]);
        assertEquals(122, widths[2]);
    }

    @Test
    public void aTallSlotGetsItsTypesMarginsAndAWideOneNone() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        com.bytedance.sdk.openadsdk.core.express.video.AdContainerView tall =
                new com.bytedance.sdk.openadsdk.core.express.video.AdContainerView(context, 300f, 500f);
        JSONObject image = layout();
        new TemplateSizeConfig(new AdModel(new JSONObject().put("template_type", 3)), tall).applyConfig(image);
        assertEquals(68, root(image).getInt(StringDecoder.decode(35421)));
        assertEquals(0, root(image).getInt(StringDecoder.decode(35420)));

        JSONObject video = layout();
        new TemplateSizeConfig(new AdModel(new JSONObject().put("template_type", 15)), tall).applyConfig(video);
        assertEquals(156, root(video).getInt(StringDecoder.decode(35420)));
        assertEquals(0, root(video).getInt(StringDecoder.decode(35421)));

        JSONObject wide = layout();
        new TemplateSizeConfig(new AdModel(new JSONObject().put("template_type", 3)),
                new com.bytedance.sdk.openadsdk.core.express.video.AdContainerView(context, 500f, 300f)).applyConfig(wide);
        assertEquals(0, root(wide).length());
    }
}
