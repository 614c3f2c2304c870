package com.bytedance.sdk.component.adexpress.animation;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingDotsViewTest {

    private static PorterDuffColorFilter gray(int level) {
        return new PorterDuffColorFilter(Color.rgb(level, level, level), PorterDuff.Mode.SRC_IN);
    }

    @Test
    public void theFactoryBuiltDotsAreShadedOneThirdApartAndTheLabelIsSet() {
        LoadingDotsView view = new LoadingDotsView(RuntimeEnvironment.getApplication());
        ImageView first = view.findViewById(2097610749);
        ImageView second = view.findViewById(2097610750);
        ImageView third = view.findViewById(2097610751);

        view.setAlphaColor(50);
        assertEquals(gray(245), first.getColorFilter());
        assertEquals(gray(205), second.getColorFilter());
        assertEquals(gray(225), third.getColorFilter());
        // Values outside 0 to 60 leave the shading alone.
        view.setAlphaColor(61);
        assertEquals(gray(245), first.getColorFilter());

        view.setButtonText("Loading");
        view.setButtonText("");
        assertEquals("Loading", ((TextView) view.findViewById(2097610748)).getText().toString());
    }
}
