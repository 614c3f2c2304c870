package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.BrickModel;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.StyleAttrs;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateConfig;
import com.bytedance.sdk.openadsdk.core.AppContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// 13678 is the marker that splits a brick's value and 42173 the timeout text (hidden ids, by the code's decoder
// calls).
@RunWith(RobolectricTestRunner.class)
public class DynamicWidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static LayoutNode node(float width, float height) {
        LayoutNode node = new LayoutNode();
        node.setWidth(width);
        node.setHeight(height);
        return node;
    }

    private static StyleAttrs style(String value, JSONObject props) {
        return new StyleAttrs(new BrickModel(0, "text", null, value, TemplateConfig.parse(props), null));
    }

    @Test
    public void aTextWidgetShowsThePartOfItsValueAfterTheMarker() throws Exception {
        TextWidget widget = new TextWidget(context, new DynamicRootView(context), node(100, 20));
        widget.node = style("price" + StringDecoder.d(13678) + "9.99", new JSONObject());

        widget.refreshContent();

        TextView text = (TextView) widget.contentView;
        assertEquals("9.99", text.getText().toString());
    }

    @Test
    public void aTimedTextWidgetStaysEmptyAndNarrowUntilTheTimeoutTextArrives() throws Exception {
        AppContext.setContext(context);
        TimedTextWidget widget = new TimedTextWidget(context, new DynamicRootView(context), node(100, 20));
        widget.node = style("", new JSONObject());
        widget.refreshContent();
        widget.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(0, widget.getMeasuredWidth());

        widget.showTimeoutText("", false, 0, false);
        widget.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        assertEquals(StringDecoder.d(42173), ((TextView) widget.contentView).getText().toString());
        assertEquals(widget.widgetWidth, widget.getMeasuredWidth());
    }
}
