package com.mbridge.msdk.config.dynamic.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.widget.FrameLayout;

import com.SigL360;
import com.StringDecoder;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.mbridge.msdk.foundation.controller.SdkController;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ViewPropertyApplierTest {
    private static AttributeSet attributes(String tag) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(tag));
        parser.next();
        return Xml.asAttributeSet(parser);
    }

    @Test
    public void bindingAttributeNamesTheViewInTheDataAndTheViewJoinsItsParent() throws Exception {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        BindDataWrapper data = new BindDataWrapper();

        ViewPropertyApplier.applyAttributes(view, attributes("<View " + SigL360.d(50349) + "name=\"title\" />"), parent, data);

        assertSame(view, data.get("title"));
        assertSame(parent, view.getParent());
    }

    @Test
    public void expressionValueIsReadFromTheData() {
        SdkController.getInstance().setContext(RuntimeEnvironment.getApplication());
        BindDataWrapper data = new BindDataWrapper();
        data.put("count", 3);

        Object value = DynamicViewUtils.resolveBindValue("text", StringDecoder.decode(20964) + "count",
                new View(RuntimeEnvironment.getApplication()), data);

        assertEquals(3, value);
    }
}
