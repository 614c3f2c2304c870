package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * A parsed description with a text layer draws its text: each character of the layer's document is drawn as the
 * description's glyph of that character in the document's font, scaled by the text size, in the document's colour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextLayerDrawTest {

    private static String json() {
        // The animated values are read by the parse helpers under the hidden value key.
        String k = "\"" + StringDecoder.decode(1210) + "\"";
        return "{\"w\":100,\"h\":100,\"ip\":0,\"op\":60,\"fr\":30,"
                + "\"fonts\":{\"list\":[{\"fName\":\"Sans-Regular\",\"fFamily\":\"Sans\",\"fStyle\":\"Regular\"}]},"
                + "\"chars\":[{\"ch\":\"A\",\"fFamily\":\"Sans\",\"style\":\"Regular\",\"w\":40,\"data\":{\"shapes\":["
                + "{\"ty\":\"gr\",\"nm\":\"A\",\"it\":[{\"ty\":\"el\",\"nm\":\"dot\",\"p\":{" + k + ":[10,10]},\"s\":{" + k + ":[20,20]}}]}]}}],"
                + "\"layers\":[{\"nm\":\"title\",\"ind\":1,\"ty\":5,\"t\":{\"d\":{" + k + ":[{\"t\":0,\"s\":"
                + "{\"t\":\"AA\",\"f\":\"Sans-Regular\",\"s\":50,\"fc\":[0,0,1]}}]}}}]}";
    }

    @Test
    public void textLayerDrawsItsGlyphs() {
        Result2<?> parsed = ResponseParser.parse(
                new ByteArrayInputStream(json().getBytes(StandardCharsets.UTF_8)), "text", true);
        CompositionDrawable drawable = new CompositionDrawable();
        drawable.setComposition((AnimationComposition) parsed.value);

        Canvas canvas = new CompositionPlayTest.ClippingCanvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        drawable.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);

        // Two characters, one glyph path each (the document has no stroke width, so no stroke pass).
        assertEquals(2, drawn.getPathPaintHistoryCount());
        assertEquals(0xff0000ff, drawn.getDrawnPathPaint(0).getColor());
        assertEquals(0xff0000ff, drawn.getDrawnPathPaint(1).getColor());
        RectF glyph = new RectF();
        drawn.getDrawnPath(0).computeBounds(glyph, true);
        // The glyph's 20-unit dot at text size 50 is half as large.
        assertEquals(10f, glyph.width(), 0.5f);
        assertEquals(10f, glyph.bottom, 0.5f);
    }
}
