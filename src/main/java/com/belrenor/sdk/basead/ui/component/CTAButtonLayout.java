package com.belrenor.sdk.basead.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.belrenor.ad.ui.AdButtonBinder;
import com.belrenor.ad.ui.BaseAdButtonRenderer;
import com.belrenor.ad.ui.DefaultAdButtonRenderer;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.splash3.AdCallback;

/**
 * An ad's call-to-action area (sdk.basead.ui.BaseScreenATView.ctaView, the banner's CTA button): it
 * hosts the ad's buttons (ad/ui), which initSetting inflates and binds. A second end card puts its
 * close handling on the area's own close view when the area has one; nothing in the part gives it
 * one, so the end card falls back to the screen's close button.
 */
public class CTAButtonLayout extends RelativeLayout {
    public View subCloseView;
    public AdButtonBinder renderer;

    public CTAButtonLayout(Context context) {
        super(context);
    }

    public CTAButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the ad's buttons into this area and binds them to the ad, its request and the callback
     * that hears their clicks. The default renderer: nothing in the part says when the others are picked.
     */
    public void initSetting(BaseAdData adData, AdRequestInfo requestInfo, boolean splashLayout, AdCallback callback) {
        renderer = new DefaultAdButtonRenderer();
        renderer.inflate(this);
        renderer.bind(this, adData, requestInfo, splashLayout, callback);
    }

    /** The main button (the renderer's title button, the one that shows the ad's CTA text) shows the text. */
    public void setMajorCTAText(String text) {
        if (renderer instanceof BaseAdButtonRenderer && ((BaseAdButtonRenderer) renderer).titleButton != null) {
            ((BaseAdButtonRenderer) renderer).titleButton.setText(text);
        }
    }

    public View getSubCloseView() {
        return subCloseView;
    }
}
