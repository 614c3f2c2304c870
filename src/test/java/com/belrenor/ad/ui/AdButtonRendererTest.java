package com.belrenor.ad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.sdk.basead.ui.ScanningAnimButton;
import com.belrenor.splash3.AdCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The ad's button area: the default renderer widens a narrow root, shows the action text on a
 * button that waits to be enabled, and hands clicks to the ad's callback; the conditional one
 * shows its action button by displayMode and layout kind (the layouts' names are hidden, so the
 * buttons are handed in as inflate would find them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdButtonRendererTest {
    static final class Clicks implements AdCallback {
        final List<View> views = new ArrayList<>();
        final List<Boolean> splash = new ArrayList<>();

        @Override
        public void onClick(View view, boolean splashLayout) {
            views.add(view);
            splash.add(splashLayout);
        }
    }

    private static FrameLayout root(Context context) {
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
        return root;
    }

    private static AdData ad(int displayMode) {
        AdData ad = new AdData();
        ad.posterUrl = "Poster";
        ad.adRequest = new AdSettings2();
        ad.adRequest.displayMode = displayMode;
        return ad;
    }

    private static AdRequestInfo request() {
        AdRequestInfo request = new AdRequestInfo();
        request.extraInfo = new AdSettings2();
        request.extraInfo.actionText = "Install";
        request.extraInfo.toggleText = "Open";
        return request;
    }

    private static <T extends BaseAdButtonRenderer> T withButtons(T renderer, Context context) {
        renderer.titleButton = new ScanningAnimButton(context);
        renderer.actionButton = new ScanningAnimButton(context);
        return renderer;
    }

    @Test
    public void defaultButtonsShowTheAdAndHandClicksOn() {
        Context context = RuntimeEnvironment.getApplication();
        DefaultAdButtonRenderer renderer = withButtons(new DefaultAdButtonRenderer(), context);
        FrameLayout root = root(context);
        Clicks clicks = new Clicks();

        renderer.bind(root, ad(0), request(), true, clicks);
        renderer.titleButton.performClick();
        renderer.actionButton.performClick();

        assertEquals(ResourceUtils.dpToPx(context, 296), root.getLayoutParams().width);
        assertEquals("Poster", renderer.titleButton.getText().toString());
        assertEquals("Install", renderer.actionButton.getText().toString());
        assertEquals(View.VISIBLE, renderer.actionButton.getVisibility());
        assertFalse(renderer.actionButton.isEnabled());
        assertEquals(2, clicks.views.size());
        assertSame(renderer.titleButton, clicks.views.get(0));
        assertEquals(Boolean.FALSE, clicks.splash.get(1));
    }

    @Test
    public void conditionalActionButtonFollowsDisplayModeAndLayout() {
        Context context = RuntimeEnvironment.getApplication();
        Clicks clicks = new Clicks();

        // displayMode 2: only in the splash layout, with the toggle text, both buttons clickable.
        ConditionalAdButtonRenderer inSplash = withButtons(new ConditionalAdButtonRenderer(), context);
        inSplash.bind(root(context), ad(2), request(), true, clicks);
        inSplash.titleButton.performClick();
        assertEquals(View.VISIBLE, inSplash.actionButton.getVisibility());
        assertEquals("Open", inSplash.actionButton.getText().toString());
        assertEquals(Boolean.TRUE, clicks.splash.get(0));

        ConditionalAdButtonRenderer outside = withButtons(new ConditionalAdButtonRenderer(), context);
        outside.bind(root(context), ad(2), request(), false, clicks);
        assertEquals(View.GONE, outside.actionButton.getVisibility());
        assertFalse(outside.titleButton.hasOnClickListeners());

        // displayMode 3 is the other way round; 4 shows it everywhere.
        ConditionalAdButtonRenderer mode3 = withButtons(new ConditionalAdButtonRenderer(), context);
        mode3.bind(root(context), ad(3), request(), true, clicks);
        assertEquals(View.GONE, mode3.actionButton.getVisibility());
        ConditionalAdButtonRenderer mode4 = withButtons(new ConditionalAdButtonRenderer(), context);
        mode4.bind(root(context), ad(4), request(), false, clicks);
        assertEquals(View.VISIBLE, mode4.actionButton.getVisibility());
        assertTrue(mode4.actionButton.hasOnClickListeners());

        // The single-button layout has no action button at all.
        SingleAdButtonRenderer single = new SingleAdButtonRenderer();
        single.titleButton = new ScanningAnimButton(context);
        single.bind(root(context), ad(4), request(), true, clicks);
        assertNull(single.actionButton);
        assertEquals("Poster", single.titleButton.getText().toString());
    }

    @Test
    public void conditionalButtonsBindWithoutAnAd() {
        Context context = RuntimeEnvironment.getApplication();
        ConditionalAdButtonRenderer renderer = withButtons(new ConditionalAdButtonRenderer(), context);

        renderer.bind(root(context), null, request(), true, new Clicks());

        assertEquals(View.GONE, renderer.actionButton.getVisibility());
    }
}
