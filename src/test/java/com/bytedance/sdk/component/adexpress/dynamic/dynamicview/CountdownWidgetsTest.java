package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.BrickModel;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.ElementModel;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.StyleAttrs;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateConfig;
import com.bytedance.sdk.openadsdk.core.AppContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The text widget (uym) and the two countdowns built on it (tq, qqv). 27222 is the key of a style's extra
// values and 8405 the countdown text's prefix (hidden ids, by the code's decoder calls).
@RunWith(RobolectricTestRunner.class)
public class CountdownWidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppContext.setContext(context);
    }

    private static LayoutNode node(String type) {
        LayoutNode node = new LayoutNode();
        node.setWidth(100);
        node.setHeight(20);
        ElementModel style = new ElementModel();
        style.setType(type);
        node.setStyle(style);
        return node;
    }

    private static StyleAttrs style(String value, JSONObject extra) throws Exception {
        JSONObject props = new JSONObject().put(StringDecoder.d(27222), extra);
        return new StyleAttrs(new BrickModel(0, "text", null, value, TemplateConfig.parse(props), null));
    }

    @Test
    public void aTextWidgetShowsItsNodesTextWithItsPaddings() throws Exception {
        uym widget = new uym(context, new DynamicRootView(context), node("text"));
        widget.node = style("Install", new JSONObject().put("paddingLeft", 3).put("paddingRight", 4));

        widget.refreshContent();

        TextView text = (TextView) widget.contentView;
        assertEquals("Install", text.getText().toString());
        assertEquals(3, text.getPaddingLeft());
        assertEquals(4, text.getPaddingRight());
        assertEquals(View.VISIBLE, text.getVisibility());
    }

    @Test
    public void aCountdownTextShowsEachTickAndLeavesItsParentAtZero() throws Exception {
        DynamicRootView root = new DynamicRootView(context);
        tq widget = new tq(context, root, node("text"));
        widget.node = style("", new JSONObject());
        FrameLayout parent = new FrameLayout(context);
        parent.addView(widget);

        widget.showTimeoutText("3", false, 3, false);
        assertEquals(StringDecoder.d(8405), ((TextView) widget.contentView).getText().toString());
        assertEquals(widget, parent.getChildAt(0));

        widget.showTimeoutText("0", false, 0, false);
        assertNull(widget.getParent());
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void aCountdownLabelHiddenByAForcedTickIsEmptyAndTakesNoWidth() throws Exception {
        qqv widget = new qqv(context, new DynamicRootView(context), node("text"));
        widget.node = style("5", new JSONObject());

        widget.showTimeoutText("4", true, 4, true);
        widget.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        assertEquals("", ((TextView) widget.contentView).getText().toString());
        assertEquals(View.GONE, widget.getVisibility());
        assertEquals(0, widget.getMeasuredWidth());
    }
}
