package com.bytedance.sdk.component.adexpress.dynamic.typing;

import static org.junit.Assert.assertEquals;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.BrickModel;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.StyleAttrs;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// 53132 is the label key and 53128 the button text key of the props (hidden ids, by the code's decoder calls).
@RunWith(RobolectricTestRunner.class)
public class ViewTypeResolverTest {

    private static StyleAttrs brick(String label, String buttonText) throws Exception {
        TemplateConfig props = TemplateConfig.parse(new JSONObject()
                .put(StringDecoder.decode(53132), label).put(StringDecoder.decode(53128), buttonText));
        return new StyleAttrs(new BrickModel(0, "b", null, "", props, null));
    }

    @Test
    public void theViewTypeComesFromTheButtonTextOnlyUnderTheKeyedLabel() throws Exception {
        assertEquals(2, ViewTypeResolver.resolve(brick(StringDecoder.d(8678), StringDecoder.d(35246))));
        assertEquals(1, ViewTypeResolver.resolve(brick(StringDecoder.d(8678), StringDecoder.d(24993))));
        assertEquals(0, ViewTypeResolver.resolve(brick("other", StringDecoder.d(35246))));
        assertEquals(0, ViewTypeResolver.resolve(null));
    }
}
