/*
 * Prepares an ad landing page off-screen and later moves it into a visible container. The
 * constructor lays the web view out at screen size for the requested orientation, and prepare()
 * calls the base attach with a listener. An onReady that arrives before attachToContainer is
 * recorded in rendered, so the caller is still told once it attaches. show() makes the attached
 * container visible, so attachToContainer has to run first.
 */
package com.bytedance.sdk.openadsdk.precache;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.audio.LandingListener;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;

public class PreloadAdView extends LandingPageState {

    private FrameLayout container;

    private final FrameLayout adLayout;
    private String cacheKey;
    private volatile boolean rendered;

    private LandingListener showCallback;

    public PreloadAdView(Context context, AdModel adModel, int orientation, boolean previewMode, FrameLayout container, String cacheKey) {
        super(context, adModel, orientation, previewMode, container);

        this.adLayout = container;
        this.cacheKey = cacheKey;

        setFlag(false);

        int width = DisplayUtils.getScreenWidth(context);
        int height = DisplayUtils.getScreenHeight(context);

        // Orientation 1 makes the shorter screen side the width, so a 2400x1080 reading is laid
        // out as 1080x2400. Orientation 2 makes the longer side the width, and any other value
        // skips the layout call.
        if (orientation == 1) {
            if (width <= height) {
                webView.layout(0, 0, width, height);
            } else {
                webView.layout(0, 0, height, width);
            }
        } else if (orientation == 2) {
            if (width > height) {
                webView.layout(0, 0, width, height);
            } else {
                webView.layout(0, 0, height, width);
            }
        }
    }

    public void prepare() {
        super.attach(true, new LandingListener() {
            @Override
            public void onReady() {
                if (showCallback != null) {
                    showCallback.onReady();
                } else {
                    rendered = true;
                }
            }
        });
    }

    public String getCacheKey() {
        return cacheKey;
    }

    @Override
    public void show() {
        container.setVisibility(View.VISIBLE);
        super.show();
    }

    public void attachToContainer(FrameLayout frameLayout, LandingListener landingListener) {
        container = frameLayout;
        container.addView(adLayout);
        showCallback = landingListener;
        if (rendered) {
            showCallback.onReady();
        }
    }
}
