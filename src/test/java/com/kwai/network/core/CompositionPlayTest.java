package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A cached animation description, read back by the cache task, is played by its holder: the composition drawable
 * paints its layers at a frame (the first layer on top), and a slot's colour group recolours the fill it names once
 * the composition has loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CompositionPlayTest {

    private static String json() {
        // The animated values are read by the parse helpers under the hidden value key.
        String k = "\"" + StringDecoder.decode(1210) + "\"";
        return "{\"w\":100,\"h\":100,\"ip\":0,\"op\":60,\"fr\":30,\"layers\":["
                + "{\"nm\":\"badge\",\"ind\":3,\"ty\":4,\"shapes\":[{\"ty\":\"gr\",\"nm\":\"dot\",\"it\":["
                + "{\"ty\":\"el\",\"nm\":\"oval\",\"p\":{" + k + ":[75,20]},\"s\":{" + k + ":[20,20]}},"
                + "{\"ty\":\"fl\",\"nm\":\"paint\",\"c\":{" + k + ":[1,1,0,1]},\"o\":{" + k + ":100}}]}]},"
                + "{\"nm\":\"top\",\"ind\":1,\"ty\":1,\"sw\":50,\"sh\":100,\"sc\":\"#00ff00\"},"
                + "{\"nm\":\"bg\",\"ind\":2,\"ty\":1,\"sw\":100,\"sh\":100,\"sc\":\"#ff0000\"}]}";
    }

    @Test
    public void parsedDescriptionIsPlayedAndRecoloured() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:1/play";
        File file = new File(context.getCacheDir(), CacheFileWriter.buildCacheFileName(url, CacheKey.PLAIN, false));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json().getBytes(StandardCharsets.UTF_8));
        }
        AnimationComposition composition =
                (AnimationComposition) ((Result2<?>) new CacheLoadTask(new ResourceDownloader(context, url)).call()).value;

        AdManager manager = new AdManager();
        List<AnimationComposition> loaded = new ArrayList<>();
        manager.listeners.add(loaded::add);
        manager.setComposition(composition);
        CompositionDrawable drawable = manager.registry;
        drawable.setFrame(30);

        assertEquals(1, loaded.size());
        assertEquals(100, drawable.getIntrinsicWidth());
        assertEquals(0.5f, drawable.animator.getProgress(), 0.001f);
        ShadowCanvas drawn = draw(drawable);
        // Drawn from the last layer to the first: the background, the half-width layer, then the badge's dot on top.
        assertEquals(3, drawn.getPathPaintHistoryCount());
        assertEquals(0xffff0000, drawn.getDrawnPathPaint(0).getColor());
        assertEquals(0xff00ff00, drawn.getDrawnPathPaint(1).getColor());
        assertEquals(50f, bounds(drawn, 1).right, 0.5f);
        assertEquals(0xffffff00, drawn.getDrawnPathPaint(2).getColor());
        RectF dot = bounds(drawn, 2);
        assertEquals(65f, dot.left, 0.5f);
        assertEquals(30f, dot.bottom, 0.5f);

        TaskPayload.Group group = new TaskPayload.Group();
        group.tags = new String[]{"badge", "dot", "paint"};
        group.label = "#0000ff";
        AdManager slotManager = new AdManager();
        new AdSlotDispatcher(slotManager, Collections.singletonList(group), null).registerListener();
        slotManager.setComposition(composition);
        ShadowCanvas recoloured = draw(slotManager.registry);
        assertEquals(0xff0000ff, recoloured.getDrawnPathPaint(2).getColor());
        assertEquals(0xffff0000, recoloured.getDrawnPathPaint(0).getColor());
    }

    @Test
    public void aLayerIsDrawnAtItsTransformsPosition() throws Exception {
        // Only the position is given: the anchor and rotation stay at rest.
        String position = "\"" + StringDecoder.decode(5321) + "\":{\"" + StringDecoder.decode(1210) + "\":[30,40]}";
        String json = "{\"w\":100,\"h\":100,\"ip\":0,\"op\":60,\"fr\":30,\"layers\":["
                + "{\"nm\":\"moved\",\"ind\":1,\"ty\":1,\"sw\":20,\"sh\":20,\"sc\":\"#ff0000\",\"ks\":{" + position + "}}]}";
        AnimationComposition composition = ResponseParser.parse(
                new java.io.ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)), "moved", true).value;
        AdManager manager = new AdManager();
        manager.setComposition(composition);

        RectF moved = bounds(draw(manager.registry), 0);
        assertEquals(30f, moved.left, 0.5f);
        assertEquals(40f, moved.top, 0.5f);
        assertEquals(60f, moved.bottom, 0.5f);
    }

    private static ShadowCanvas draw(CompositionDrawable drawable) {
        Canvas canvas = new ClippingCanvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        drawable.draw(canvas);
        return shadowOf(canvas);
    }

    /** Robolectric's canvas reports every clip as empty; a device's reports a clip that leaves an area as not. */
    static final class ClippingCanvas extends Canvas {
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
