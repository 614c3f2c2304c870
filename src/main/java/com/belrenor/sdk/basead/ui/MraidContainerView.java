package com.belrenor.sdk.basead.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.visibility.ViewVisibilityChecker;

/**
 * The view that holds an MRAID ad's page. It keeps the time of the user's last touch on it, which
 * the page's bridge (adview.MraidContainerBridge) checks before it lets the page open a link; an
 * allowed open goes to openListener.
 */
public class MraidContainerView extends FrameLayout {
    /** Opens the link an MRAID page asks to open. */
    public interface OpenListener {
        void open(String url);
    }

    public final AdRequestInfo requestInfo;
    public final BaseAdData adData;
    public OpenListener openListener;
    public long lastTouchTime;
    /** Measures how much of the view shows; made on the first check and kept. */
    public ViewVisibilityChecker visibleRect;

    public MraidContainerView(Context context, AdRequestInfo requestInfo, BaseAdData adData) {
        super(context);
        this.requestInfo = requestInfo;
        this.adData = adData;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            synchronized (this) {
                lastTouchTime = System.currentTimeMillis();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
