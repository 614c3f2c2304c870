package com.mbridge.msdk.dycreator.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;

import java.util.Map;

import org.junit.Test;

public class BindingUtilsTest {
    @Test
    public void aTemplatesActionTagNamesItsFlags() {
        String first = StringDecoder.decode(15479);
        String second = StringDecoder.decode(15480);

        Map<String, Boolean> both = BindingUtils.parseActionFlags(first + StringDecoder.decode(3618) + second);
        assertTrue(both.get(first) && both.get(second));
        // A tag that is neither flag sets none; a lone flag is read as the whole tag.
        assertEquals(0, BindingUtils.parseActionFlags("other").size());
        assertEquals(1, BindingUtils.parseActionFlags(second).size());
    }
}
