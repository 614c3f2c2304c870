package com.mbridge.msdk.dycreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mbridge.msdk.dycreator.utils.ViewHelper;
import com.mbridge.msdk.dycreator.viewdata.base.BaseViewData;

import org.junit.Test;

public class ViewHelperTest {
    public static class Bound {
        public String getTitle() {
            return "Title";
        }
    }

    @Test
    public void aNamedValueIsReadFromTheViewDataOrElseFromItsBindData() {
        BaseViewData data = new BaseViewData(new Bound(), new BaseViewData.EffectData(false));
        assertEquals("Title", ViewHelper.invokeMethodByName(data, "getTitle"));
        assertEquals(data.getEffectData(), ViewHelper.invokeMethodByName(data, "getEffectData"));
        assertNull(ViewHelper.invokeMethodByName(data, "getMissing"));
    }
}
