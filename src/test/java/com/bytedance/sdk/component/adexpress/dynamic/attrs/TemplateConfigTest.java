package com.bytedance.sdk.component.adexpress.dynamic.attrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.dynamic.animation.effect.AnimationFactory;
import com.bytedance.sdk.component.adexpress.dynamic.animation.effect.BaseAnimation;
import com.bytedance.sdk.component.adexpress.dynamic.animation.effect.TranslateAnimation;
import com.bytedance.sdk.openadsdk.core.AppContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Keys are hidden ids, named in the test by the same decoder calls as in the code: 53088 is the item list, 53185 an item's
// animation type (35293 translate), 53186 its duration, 53190 its delay, 53144 the template offset.
@RunWith(RobolectricTestRunner.class)
public class TemplateConfigTest {

    @Test
    public void parsedItemsDriveTheTemplateAnimations() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        JSONObject item = new JSONObject().put(StringDecoder.decode(53185), StringDecoder.d(35293)).put(StringDecoder.decode(53186), 0.4).put(StringDecoder.decode(53190), 0.5);
        JSONObject json = new JSONObject().put(StringDecoder.decode(53144), 0.25).put(StringDecoder.decode(53088), new JSONArray().put(item));

        TemplateConfig config = TemplateConfig.parse(json);

        TemplateItem parsed = config.getItems().get(0);
        assertEquals(0.75, parsed.getDelay(), 1e-9);
        assertEquals(120, config.getRepeatCount());
        View view = new View(context);
        new FrameLayout(context).addView(view);
        BaseAnimation animation = AnimationFactory.getInstance().create(view, parsed);
        assertTrue(animation instanceof TranslateAnimation);
        assertEquals(400, animation.animators.get(0).getDuration());
        assertEquals(750, animation.animators.get(0).getStartDelay());
        // A list element that is not an object drops the whole list.
        json.put(StringDecoder.decode(53088), new JSONArray().put(item).put(3));
        assertNull(TemplateConfig.parse(json).getItems());
    }
}
