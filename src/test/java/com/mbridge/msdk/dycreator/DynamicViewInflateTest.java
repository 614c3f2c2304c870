package com.mbridge.msdk.dycreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import com.mbridge.msdk.dycreator.engine.ViewInflater;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/**
 * The dynamic view engine builds a view tree from its XML description: each tag names a view
 * class, nested tags become children. (The host's resources read attributes only from compiled
 * XML, so the described views here take no attributes.)
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicViewInflateTest {
    private static final String LAYOUT =
            "<com.mbridge.msdk.dycreator.DescribedBox>"
                    + "<com.mbridge.msdk.dycreator.DescribedLabel/>"
                    + "<com.mbridge.msdk.dycreator.DescribedBox><com.mbridge.msdk.dycreator.DescribedLabel/></com.mbridge.msdk.dycreator.DescribedBox>"
                    + "</com.mbridge.msdk.dycreator.DescribedBox>";

    private static XmlPullParser parser() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(LAYOUT));
        return parser;
    }

    @Test
    public void aDescriptionBecomesAViewTreeAttachedOrNot() throws Exception {
        ViewInflater inflater = new ViewInflater(RuntimeEnvironment.getApplication());

        View root = inflater.inflateFromParser(parser(), null, false);
        assertTrue(root instanceof DescribedBox);
        DescribedBox box = (DescribedBox) root;
        assertEquals(2, box.getChildCount());
        assertTrue(box.getChildAt(0) instanceof DescribedLabel);
        assertEquals(1, ((ViewGroup) box.getChildAt(1)).getChildCount());

        DescribedBox host = new DescribedBox(RuntimeEnvironment.getApplication(), null);
        assertSame(host, inflater.inflateFromParser(parser(), host, true));
        assertEquals(1, host.getChildCount());
        assertTrue(host.getChildAt(0) instanceof DescribedBox);
    }
}
