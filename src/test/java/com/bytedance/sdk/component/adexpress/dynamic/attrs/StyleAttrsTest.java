package com.bytedance.sdk.component.adexpress.dynamic.attrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.view.Gravity;

import com.SigL360;
import com.StringDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Keys are hidden ids, named by the code's own decoder calls: 27222 the per-language texts, 7293 the border colour,
// 8699 the alignment, 35326 the suffix; 562 is the centre alignment, 8469 a name that marks a brick type 6.
@RunWith(RobolectricTestRunner.class)
public class StyleAttrsTest {

    @Test
    public void aBricksStyleIsReadFromItsParsedProps() throws Exception {
        TemplateConfig props = TemplateConfig.parse(new JSONObject()
                .put(StringDecoder.decode(27222), new JSONObject().put("en", "Download now"))
                .put(StringDecoder.decode(7293), "#FF0000")
                .put(StringDecoder.decode(8699), SigL360.d(562)));

        StyleAttrs attrs = new StyleAttrs(new BrickModel(0, "brick", "source", "", props, null));

        assertEquals("Download now", attrs.getDisplayText());
        assertEquals(Color.RED, attrs.getBorderColor());
        assertEquals(Gravity.CENTER, attrs.getGravity());
        assertEquals("source", attrs.getSource());
        // No alternate props: switching to them fails.
        assertFalse(attrs.switchProps(1));
    }

    @Test
    public void interactionTypeRulesRunInPriorityOrder() throws Exception {
        JSONObject empty = new JSONObject();
        // A parsed brick has the default button text and suffix: as a button (type 10) it is 5, else the suffix gives 2.
        assertEquals(5, new StyleAttrs(new BrickModel(10, "b", null, "", TemplateConfig.parse(empty), null)).getInteractionType());
        assertEquals(2, new StyleAttrs(new BrickModel(0, "b", null, "", TemplateConfig.parse(empty), null)).getInteractionType());
        // The name rule wins over the button rule.
        assertEquals(6, new StyleAttrs(new BrickModel(10, SigL360.d(8469), null, "", TemplateConfig.parse(empty), null)).getInteractionType());
        TemplateConfig suffixed = TemplateConfig.parse(new JSONObject().put(StringDecoder.decode(35326), SigL360.d(3787)));
        assertEquals(1, new StyleAttrs(new BrickModel(0, "b", null, "", suffixed, null)).getInteractionType());
        assertEquals(4, new StyleAttrs(new BrickModel(7, "b", null, "", suffixed, null)).getInteractionType());
    }

    @Test
    public void colorsParseFromHexAndFallBackToBlack() {
        assertEquals(0x80FF0000, StyleAttrs.parseColor("#80FF0000"));
        assertEquals(0xFF000000, StyleAttrs.parseColor(""));
        assertEquals(0xFF000000, StyleAttrs.parseColor("red"));
        assertEquals(0, StyleAttrs.parseColor(SigL360.d(9751)));
    }
}
