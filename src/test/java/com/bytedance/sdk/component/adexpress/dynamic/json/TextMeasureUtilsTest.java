package com.bytedance.sdk.component.adexpress.dynamic.json;

import static org.junit.Assert.assertEquals;

import com.SigL360;
import com.bytedance.sdk.component.adexpress.core.ActionCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The style keys are hidden ids, by the code's decoder calls: 12284 the font size, 8685 the letter spacing, 8691 the
// line scale, 57508 the maximum width; 8439 is a type that is not text.
@RunWith(RobolectricTestRunner.class)
public class TextMeasureUtilsTest {

    private static MeasureContext.MeasuredSize measure(String text, String type, boolean multiLine) throws Exception {
        String json = new JSONObject().put(SigL360.decode(12284), 14).put(SigL360.decode(8685), 2)
                .put(SigL360.decode(8691), 1).put(SigL360.decode(57508), 50).toString();
        return TextMeasureUtils.computeTypeSize(text, type, json, multiLine, false, 0, null, 14, 0, 0, null,
                new ActionCallback());
    }

    @Test
    public void textSizeIsEstimatedFromCharactersAndCappedOrWrappedAtTheMaxWidth() throws Exception {
        // Five characters of size 14 plus spacing 2, less one spacing: 78 wide, capped at 50 on one line.
        MeasureContext.MeasuredSize single = measure("Hello", "plain", false);
        assertEquals(50f, single.width, 0.01f);
        assertEquals(14 * 1.2f, single.height, 0.01f);
        // On several lines: 78 / 50 gives two lines of 14 * 1.2, at the full width.
        MeasureContext.MeasuredSize wrapped = measure("Hello", "plain", true);
        assertEquals(50f, wrapped.width, 0.01f);
        assertEquals(2 * 14 * 1.2f, wrapped.height, 0.01f);
        // A type that is not text takes a fixed 10 by 10 box.
        MeasureContext.MeasuredSize box = measure("Hello", SigL360.decode(8439), false);
        assertEquals(10f, box.width, 0.01f);
        assertEquals(10f, box.height, 0.01f);
    }
}
