package com.bytedance.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.bytedance.adsdk.ugeno.util.ValueResolver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormulaTest {
    @Test
    public void templateFormulaIsEvaluatedAgainstItsData() throws Exception {
        JSONObject data = new JSONObject().put("price", 6).put("count", 4);
        assertEquals("big", ValueResolver.resolve("${price * 2 > 10 ? 'big' : 'small'}", data));
        assertEquals("14", ValueResolver.resolve("${(price + 1) * 2}", data));
        assertEquals("2", ValueResolver.resolve("${price - count}", data));
        assertEquals("plain", ValueResolver.resolve("plain", data));
    }

    @Test
    public void unbalancedParenthesesAreRejected() throws Exception {
        JSONObject data = new JSONObject().put("price", 6);
        assertThrows(IllegalArgumentException.class, () -> ValueResolver.resolve("${(price + 1}", data));
        assertThrows(IllegalArgumentException.class, () -> ValueResolver.resolve("${price + 1)}", data));
    }
}
