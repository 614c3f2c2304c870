package com.belrenor.endcard2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adview.AdViewHolder;
import com.belrenor.sdk.basead.ui.BaseScreenATView;
import com.belrenor.sdk.basead.ui.CloseImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An end card's countdown takes the close button's place in the screen view, with the close
 * button's layout; a countdown of no time is shown at once as finished, with no thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EndCardCountDownTest {
    @Test
    public void theCountdownTakesTheCloseButtonsPlace() {
        Context app = RuntimeEnvironment.getApplication();
        AdRequestInfo request = new AdRequestInfo();
        request.extraInfo = new AdSettings2();
        BaseScreenATView screen = new BaseScreenATView(app, request, new AdData(), null) {
        };
        FrameLayout closeArea = new FrameLayout(app);
        screen.closeView = new CloseImageView(app);
        ViewGroup.LayoutParams closeParams = new FrameLayout.LayoutParams(40, 40);
        closeArea.addView(screen.closeView, closeParams);
        BaseEndCardController endCard = new BaseEndCardController(app, new AdData(), request, null, 1, new FrameLayout(app)) {
            @Override
            public void render(RelativeLayout contentView) {
            }
        };
        endCard.viewHolder = new AdViewHolder(screen);

        endCard.startCountDown(0);
        assertEquals(1, closeArea.getChildCount());
        assertSame(endCard.countDownView, closeArea.getChildAt(0));
        assertSame(closeParams, endCard.countDownView.getLayoutParams());
        assertNull(screen.closeView.getParent());
        assertEquals(View.VISIBLE, endCard.countDownView.getVisibility());
        assertNull(endCard.countDownThread);
    }
}
