package com.belrenor.expressad.video.module;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.handler.HandlerChain;
import com.belrenor.model2.Campaign3;

/**
 * The H5 end card shown after the video: the campaign's end card page in its own web view. Its page
 * client and tasks (endcard EndCardWebViewClient, EndCardInfoReporter, WebViewReadyChecker,
 * RenderResultReporter) keep the page's state in the one-letter fields below and send its events
 * (100-131) to the handler that whoever shows the view hands in.
 */
public class AnythinkH5EndCardView extends FrameLayout {
    /** The campaign whose end card this is. */
    public Campaign3 b_3;
    /** Where the page's events go. */
    public HandlerChain e_3;
    /** The end card page. */
    public WindVaneWebView o;
    /** Extra data that the page gets after its info (EndCardInfoReporter). */
    public String I;
    /** The page finished loading. */
    public boolean r;
    /** The page failed: later page events are ignored. */
    public boolean s_2;
    /** The page's ready state was taken (once). */
    public boolean w;
    /** The page's render result was taken (once). */
    public boolean x;
    /** When the page started loading (ms). */
    public long z;
    /** The close button, laid out by whoever shows the view. */
    public View closeView;
    /** The last render result: the tree has no report for it, so it stays on the view. */
    public String renderMessage;
    public int renderState;
    /** The page got its info and counts as shown; since when (ms). */
    public boolean shown;
    public long showStartTime;

    public AnythinkH5EndCardView(Context context) {
        super(context);
        o = new WindVaneWebView(context);
        addView(o, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Keeps the page's render result (state: 3 page error, 4 resources loaded, 5 timed out, 6 resources failed). */
    public void reportRenderResult(String message, int state) {
        renderMessage = message;
        renderState = state;
    }

    public void setCloseVisible(int visibility) {
        if (closeView != null) {
            closeView.setVisibility(visibility);
        }
    }

    /** The page got its info (EndCardInfoReporter): the end card counts as shown. */
    public static void a(AnythinkH5EndCardView view) {
        view.shown = true;
    }

    /** Starts counting how long the end card is shown. */
    public void startCounterEndCardShowTimer() {
        showStartTime = System.currentTimeMillis();
    }
}
