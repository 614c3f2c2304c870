package com.bytedance.sdk.openadsdk.core.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;

import com.bytedance.sdk.openadsdk.filter.AutoSizeTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextStyleApplierTest {

    @Test
    public void aTemplateTextsStyleIsAppliedToItsViewInSpAndDp() {
        Context context = RuntimeEnvironment.getApplication();
        AutoSizeTextView view = new AutoSizeTextView(context);
        view.setText("Install");
        view.setTextColor(Color.RED);
        view.setGravity(Gravity.CENTER);

        new TextStyleApplier(context, true).applyTo(view);

        float density = context.getResources().getDisplayMetrics().scaledDensity;
        assertEquals("Install", view.getText().toString());
        assertEquals(12 * density, view.getTextSize(), 0.01f);
        assertEquals(Color.BLACK, view.getCurrentTextColor());
        assertEquals(Gravity.START, view.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        assertEquals(Typeface.DEFAULT, view.getTypeface());
        assertEquals(Integer.MAX_VALUE, view.getMaxLines());
        assertFalse(view.getIncludeFontPadding());
    }
}
