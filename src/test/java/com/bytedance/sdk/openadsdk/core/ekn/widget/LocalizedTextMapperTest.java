package com.bytedance.sdk.openadsdk.core.ekn.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ImageView;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.ImageLoader;
import com.bytedance.adsdk.ugeno.UgenoManager;
import com.bytedance.adsdk.ugeno.core.RenderContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// 568 is the widgets' source attribute and 59884 a source that names one of the SDK's own pictures (hidden ids, by the
// code's decoder calls).
@RunWith(RobolectricTestRunner.class)
public class LocalizedTextMapperTest {

    private final List<String> loaded = new ArrayList<>();

    @After
    public void dropTheLoader() {
        UgenoManager.getInstance().registerWidgets(RuntimeEnvironment.getApplication(), null, null);
    }

    private void render(String source) {
        LocalizedTextMapper widget = new LocalizedTextMapper(RuntimeEnvironment.getApplication());
        widget.setAttribute(StringDecoder.d(568), source);
        widget.render();
    }

    @Test
    public void aMappedSourceShowsTheAppsPictureAndAnyOtherIsLoaded() {
        UgenoManager.getInstance().registerWidgets(RuntimeEnvironment.getApplication(), null, new ImageLoader() {
            @Override
            public void loadImage(RenderContext context, String url, ImageView imageView, int width, int height, BitmapCallback callback) {
                loaded.add(url);
            }

            @Override
            public void displayImage(RenderContext context, String url, BitmapCallback callback) {
            }
        });

        render(StringDecoder.decode(59884));
        render("https://ad.test/cover.png");

        assertEquals(1, loaded.size());
        assertEquals("https://ad.test/cover.png", loaded.get(0));
        assertNull(new LocalizedTextMapper(RuntimeEnvironment.getApplication()).resolveLocalImage(""));
    }
}
