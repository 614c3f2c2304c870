package com.bytedance.sdk.component.adexpress.dynamic.attrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

// Hidden keys come from the stand-in decoder ("s" + id): "s53088" is the item list, "s53185" an item's
// animation type ("s35293" translate), "s53186" its duration, "s53190" its delay, "s53144" the template offset.
@RunWith(RobolectricTestRunner.class)
public class TemplateConfigTest {

    @Test
    public void parsedItemsDriveTheTemplateAnimations() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        JSONObject item = new JSONObject().put("s53185", "s35293").put("s53186", 0.4).put("s53190", 0.5);
        JSONObject json = new JSONObject().put("s53144", 0.25).put("s53088", new JSONArray().put(item));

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
        json.put("s53088", new JSONArray().put(item).put(3));
        assertNull(TemplateConfig.parse(json).getItems());
    }
}
