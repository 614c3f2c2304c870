package com.bytedance.sdk.openadsdk.image2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.StringDecoder;
import com.bytedance.sdk.component.image.ImageResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoader2Test {

    @Test
    public void aBitmapResultReachesTheCallbackWithItsKeyAndAnyOtherResultIsAnError() {
        final List<Object> heard = new ArrayList<>();
        ImageLoader2.ImageCallback callback = new ImageLoader2.ImageCallback() {
            @Override
            public void onSuccess(String key, ImageResult imageResult) {
                heard.add(key);
                heard.add(imageResult.getBitmap());
            }

            @Override
            public void onError(int code, String msg, Throwable throwable) {
                heard.add(code + " " + msg);
            }
        };
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ImageLoader2 loader = new ImageLoader2();

        loader.notifyResult(new ImageResponse<>("key-1", bitmap, 64, false), callback);
        assertEquals("key-1", heard.get(0));
        assertSame(bitmap, heard.get(1));

        heard.clear();
        loader.notifyResult(new ImageResponse<>("key-2", "not an image", 12, false), callback);
        assertEquals("[0 " + StringDecoder.d(35463) + "]", heard.toString());
    }
}
