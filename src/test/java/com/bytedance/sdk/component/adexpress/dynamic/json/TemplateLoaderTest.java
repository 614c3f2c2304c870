package com.bytedance.sdk.component.adexpress.dynamic.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.core.ActionCallback;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.DynamicConfig;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.bytedance.sdk.openadsdk.core.AppContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TemplateLoaderTest {

    private static JSONObject node(String name, JSONObject style, JSONArray rows) throws Exception {
        JSONObject node = new JSONObject().put(StringDecoder.d(745), name).put(StringDecoder.d(2333), style);
        return rows == null ? node : node.put(StringDecoder.d(52199), rows);
    }

    private static JSONObject sized(float width, float height) throws Exception {
        return new JSONObject().put(StringDecoder.d(43), width).put(StringDecoder.d(44), height);
    }

    @Test
    public void aTemplateIsLaidOutRowByRowCentredAsItsStyleSaysAndAContainerFillsItsRow() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        // The root centres its first row (format) and centres each item in the row's height (subtitle).
        JSONObject rootStyle = new JSONObject().put(StringDecoder.d(53143), StringDecoder.d(562))
                .put(StringDecoder.d(27304), StringDecoder.d(562));
        JSONArray firstRow = new JSONArray().put(node("a", sized(100, 40), null)).put(node("b", sized(50, 20), null));
        JSONObject container = node("c", new JSONObject(),
                new JSONArray().put(new JSONArray().put(node("d", sized(60, 30), null))));
        JSONObject root = node("root", rootStyle, new JSONArray().put(firstRow).put(new JSONArray().put(container)));
        JSONObject data = new JSONObject()
                .put(StringDecoder.d(13684), root.toString())
                .put(StringDecoder.d(8678), new JSONObject())
                .put(StringDecoder.d(63804), new JSONObject().put(StringDecoder.d(593), 300).put(StringDecoder.d(594), 0)
                        .put(StringDecoder.d(75559), true))
                .put(StringDecoder.d(63805), "{}");
        ActionCallback request = new ActionCallback();
        request.setData(data);
        request.setLoadType(1);
        final List<LayoutNode> rendered = new ArrayList<>();
        TemplateLoader loader = new TemplateLoader();
        loader.setListener(rendered::add);

        loader.load(request);

        // A placed node holds its left/top in width/height and its size in x/y (DynamicLayout).
        LayoutNode laidOut = rendered.get(0);
        assertEquals(300f, laidOut.getX(), 0.01f);
        assertEquals(70f, laidOut.getY(), 0.01f);
        LayoutNode a = laidOut.getChildNodes().get(0);
        LayoutNode b = laidOut.getChildNodes().get(1);
        LayoutNode c = laidOut.getChildNodes().get(2);
        assertEquals(75f, a.getWidth(), 0.01f);
        assertEquals(0f, a.getHeight(), 0.01f);
        assertEquals(175f, b.getWidth(), 0.01f);
        assertEquals(10f, b.getHeight(), 0.01f);
        assertEquals(300f, c.getX(), 0.01f);
        assertEquals(30f, c.getY(), 0.01f);
        LayoutNode d = c.getChildNodes().get(0);
        assertEquals(0f, d.getWidth(), 0.01f);
        assertEquals(40f, d.getHeight(), 0.01f);
        assertEquals(60f, d.getX(), 0.01f);
    }

    @Test
    public void templateParamsWithoutTheirTwoNodesMergeToNothingSoTheElementIsKept() throws Exception {
        DynamicConfig.ItemEntry item = new DynamicConfig.ItemEntry();
        item.priority = 1;
        item.params = new JSONObject().put(StringDecoder.d(2333), new JSONObject().put("a", 1));
        assertNull(new TemplateDataMerger().mergeTemplateDataByType(Collections.singletonList(item), 1, new JSONObject()));
    }

    @Test
    public void aSecondMergeOfTheSameItemKeepsNoFieldOfTheFirstResponse() throws Exception {
        DynamicConfig.ItemEntry item = new DynamicConfig.ItemEntry();
        item.priority = 1;
        item.params = new JSONObject().put(StringDecoder.d(35325), new JSONObject()).put(StringDecoder.d(2333), new JSONObject());
        List<DynamicConfig.ItemEntry> items = Collections.singletonList(item);
        TemplateDataMerger merger = new TemplateDataMerger();
        merger.mergeTemplateDataByType(items, 1, new JSONObject().put(StringDecoder.d(2333), new JSONObject().put("a", 1)));
        JSONObject second = merger.mergeTemplateDataByType(items, 1, new JSONObject().put(StringDecoder.d(2333), new JSONObject()));
        assertFalse(second.getJSONObject(StringDecoder.d(2333)).has("a"));
    }
}
