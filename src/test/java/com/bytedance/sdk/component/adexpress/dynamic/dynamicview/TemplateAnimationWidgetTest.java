package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.attrs.ElementModel;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateConfig;
import com.bytedance.sdk.component.adexpress.on.fn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The template's animation widget (uf): it hosts the lottie view of the animation its node names.
@RunWith(RobolectricTestRunner.class)
public class TemplateAnimationWidgetTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static LayoutNode node(String hint) {
        LayoutNode node = new LayoutNode();
        node.setWidth(60);
        node.setHeight(60);
        ElementModel style = new ElementModel();
        TemplateConfig config = TemplateConfig.parse(new JSONObject());
        config.setHintText(hint);
        style.setConfig(config);
        node.setStyle(style);
        return node;
    }

    @Test
    public void anAnimationWidgetHostsTheAnimationOnlyWhenItsNodeNamesOne() {
        uf named = new uf(context, new DynamicRootView(context), node("hand"), "slide");
        uf unnamed = new uf(context, new DynamicRootView(context), node(""), "slide");

        assertEquals(1, named.getChildCount());
        assertTrue(named.getChildAt(0) instanceof fn);
        assertEquals(0, unnamed.getChildCount());
    }
}
