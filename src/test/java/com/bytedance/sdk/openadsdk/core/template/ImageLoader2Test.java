package com.bytedance.sdk.openadsdk.core.template;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.openadsdk.core.AppContext;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoader2Test {

    @Test
    public void aLoadedImageReachesTheTemplatesViewAsABitmapOrDecodedFromItsBytes() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        ImageLoader2 loader = new ImageLoader2();
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());

        new ImageLoader2.ImageTargetListener(view, loader, 16, 16)
                .onSuccess(new ImageResponse<Object>("k", picture, 0, false));
        assertSame(picture, ((BitmapDrawable) view.getDrawable()).getBitmap());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        ImageView other = new ImageView(RuntimeEnvironment.getApplication());
        new ImageLoader2.ImageTargetListener(other, loader, 16, 16)
                .onSuccess(new ImageResponse<Object>("k", png.toByteArray(), png.size(), false));
        assertNotNull(((BitmapDrawable) other.getDrawable()).getBitmap());
    }
}
