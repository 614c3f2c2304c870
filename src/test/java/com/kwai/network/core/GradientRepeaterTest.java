package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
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
 * A parsed description's gradient fill paints its shape with a linear gradient, its gradient stroke strokes one with a
 * radial gradient, and a repeater draws the contents before it once per copy, each moved one more step of its
 * transform and faded from the start to the end opacity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GradientRepeaterTest {

    private static String value(String json) {
        // The animated values are read by the parse helpers under the hidden value key.
        return "{\"" + StringDecoder.decode(1210) + "\":" + json + "}";
    }

    private static String hidden(int id, String json) {
        return "\"" + StringDecoder.decode(id) + "\":" + value(json);
    }

    private static String json() {
        String stops = "{\"p\":2,\"k\":" + value("[0,1,0,0,1,0,0,1]") + "}";
        return "{\"w\":100,\"h\":100,\"ip\":0,\"op\":60,\"fr\":30,\"layers\":[{\"nm\":\"art\",\"ind\":1,\"ty\":4,\"shapes\":["
                + "{\"ty\":\"gr\",\"nm\":\"bar\",\"it\":["
                + "{\"ty\":\"el\",\"p\":" + value("[20,20]") + ",\"s\":" + value("[20,20]") + "},"
                + "{\"ty\":\"gf\",\"nm\":\"grad\",\"t\":1,\"s\":" + value("[10,20]") + ",\"e\":" + value("[30,20]")
                + ",\"g\":" + stops + "}]},"
                + "{\"ty\":\"gr\",\"nm\":\"ring\",\"it\":["
                + "{\"ty\":\"el\",\"p\":" + value("[50,80]") + ",\"s\":" + value("[20,20]") + "},"
                + "{\"ty\":\"gs\",\"nm\":\"line\",\"t\":2,\"w\":" + value("4") + ",\"lc\":2,\"s\":" + value("[0,0]")
                + ",\"e\":" + value("[10,0]") + ",\"g\":" + stops + "}]},"
                + "{\"ty\":\"gr\",\"nm\":\"dots\",\"it\":["
                + "{\"ty\":\"el\",\"p\":" + value("[10,50]") + ",\"s\":" + value("[10,10]") + "},"
                + "{\"ty\":\"fl\",\"c\":" + value("[0,1,0,1]") + "},"
                + "{\"ty\":\"rp\",\"nm\":\"copies\",\"c\":" + value("3") + ",\"o\":" + value("0") + ",\"tr\":{"
                + hidden(663, "[0,0]") + "," + hidden(5321, "[20,0]") + "," + hidden(5240, "0") + ","
                + hidden(3832, "100") + "," + hidden(27201, "40") + "}}]}]}]}";
    }

    @Test
    public void gradientsAndRepeatedCopiesArePainted() {
        AnimationComposition composition = ResponseParser.parse(
                new ByteArrayInputStream(json().getBytes(StandardCharsets.UTF_8)), "gradient", true).value;
        AdManager manager = new AdManager();
        manager.setComposition(composition);
        CompositionDrawable drawable = manager.registry;
        drawable.setFrame(0);
        ShadowCanvas drawn = draw(drawable);

        // The last group is drawn first: the repeater's three copies, last copy first, 20 apart and fading from
        // 100% to 40% over the copies (copy i at 100 - 60 * i / 3 percent).
        assertEquals(5, drawn.getPathPaintHistoryCount());
        for (int copy = 2, index = 0; copy >= 0; copy--, index++) {
            Paint paint = drawn.getDrawnPathPaint(index);
            assertEquals(0x00ff00, paint.getColor() & 0xffffff);
            assertEquals(255 * (100 - 20 * copy) / 100f, paint.getAlpha(), 1.5f);
            assertEquals(5f + 20 * copy, bounds(drawn, index).left, 0.5f);
        }

        Paint stroke = drawn.getDrawnPathPaint(3);
        assertEquals(Paint.Style.STROKE, stroke.getStyle());
        assertEquals(4f, stroke.getStrokeWidth(), 0.001f);
        assertEquals(Paint.Cap.ROUND, stroke.getStrokeCap());
        assertTrue(stroke.getShader() instanceof RadialGradient);
        assertEquals(40f, bounds(drawn, 3).left, 0.5f);

        Paint fill = drawn.getDrawnPathPaint(4);
        assertEquals(Paint.Style.FILL, fill.getStyle());
        assertTrue(fill.getShader() instanceof LinearGradient);
        assertEquals(10f, bounds(drawn, 4).left, 0.5f);
        // The same progress step draws again with the shader it cached.
        assertSame(fill.getShader(), draw(drawable).getDrawnPathPaint(4).getShader());
    }

    @Test
    public void aRadialGradientEndingAtItsStartIsPainted() {
        String stops = ",\"g\":{\"p\":2,\"k\":" + value("[0,1,0,0,1,0,0,1]") + "}}";
        String json = "{\"w\":100,\"h\":100,\"ip\":0,\"op\":60,\"fr\":30,\"layers\":[{\"nm\":\"art\",\"ind\":1,\"ty\":4,"
                + "\"shapes\":[{\"ty\":\"gr\",\"nm\":\"spot\",\"it\":["
                + "{\"ty\":\"el\",\"p\":" + value("[20,20]") + ",\"s\":" + value("[20,20]") + "},"
                + "{\"ty\":\"gf\",\"t\":2,\"s\":" + value("[20,20]") + ",\"e\":" + value("[20,20]") + stops + ","
                + "{\"ty\":\"gs\",\"t\":2,\"w\":" + value("2") + ",\"s\":" + value("[0,0]") + ",\"e\":" + value("[0,0]") + stops
                + "]}]}]}";
        AdManager manager = new AdManager();
        manager.setComposition(ResponseParser.parse(
                new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)), "spot", true).value);

        assertEquals(2, draw(manager.registry).getPathPaintHistoryCount());
    }

    private static ShadowCanvas draw(CompositionDrawable drawable) {
        Canvas canvas = new ClippingCanvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        drawable.draw(canvas);
        return shadowOf(canvas);
    }

    /** Robolectric's canvas reports every clip as empty; a device's reports a clip that leaves an area as not. */
    private static final class ClippingCanvas extends Canvas {
        ClippingCanvas(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public boolean clipRect(RectF rect) {
            super.clipRect(rect);
            return !rect.isEmpty();
        }
    }

    private static RectF bounds(ShadowCanvas drawn, int index) {
        RectF bounds = new RectF();
        drawn.getDrawnPath(index).computeBounds(bounds, true);
        return bounds;
    }
}
