package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateItem;
import com.bytedance.sdk.openadsdk.core.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

// Strings are hidden ids, named in the test by the same decoder calls as in the code: 35293 is the translate type.
@RunWith(RobolectricTestRunner.class)
public class AnimationFactoryTest {

    private View viewInFrame(Context context) {
        View view = new View(context);
        new FrameLayout(context).addView(view);
        return view;
    }

    @Test
    public void translateItemStartsTheViewAtItsOffsetInPixels() {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        View view = viewInFrame(context);
        TemplateItem item = new TemplateItem();
        item.setAnimationType(StringDecoder.d(35293));
        item.setTranslateX(10);
        item.setDuration(0.3);

        BaseAnimation animation = AnimationFactory.getInstance().create(view, item);

        assertTrue(animation instanceof TranslateAnimation);
        float density = context.getResources().getDisplayMetrics().density;
        assertEquals(10 * density, view.getTranslationX(), 0.001f);
        assertEquals(300, animation.animators.get(0).getDuration());
        item.setAnimationType("unknown");
        assertNull(AnimationFactory.getInstance().create(view, item));
    }

    @Test
    public void timingComesFromTheItemInSeconds() {
        Context context = RuntimeEnvironment.getApplication();
        TemplateItem item = new TemplateItem();
        item.setAnimationType(StringDecoder.d(13674));
        item.setDelay(0.5);
        item.setRepeatCount(3);
        item.setRepeatDirection(StringDecoder.decode(53114));
        item.setInterpolator(StringDecoder.d(91265));

        ObjectAnimator animator = AnimationFactory.getInstance().create(viewInFrame(context), item).animators.get(0);

        assertEquals(500, animator.getStartDelay());
        assertEquals(2, animator.getRepeatCount());
        assertEquals(ValueAnimator.REVERSE, animator.getRepeatMode());
        assertTrue(animator.getInterpolator() instanceof AccelerateInterpolator);
        item.setRepeatCount(0);
        // Robolectric keeps an infinite count aside (and plays it once), so ask its shadow.
        assertEquals(ValueAnimator.INFINITE, Shadows.shadowOf(
                AnimationFactory.getInstance().create(viewInFrame(context), item).animators.get(0)).getActualRepeatCount());
    }
}
