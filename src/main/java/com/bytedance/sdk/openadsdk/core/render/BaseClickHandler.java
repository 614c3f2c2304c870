package com.bytedance.sdk.openadsdk.core.render;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.render.motion.TouchSample;

/**
 * The base of an ad's click handler (NativeAdRender): the times and layout values its click report carries,
 * and the click itself with the touch's points and samples.
 */
public abstract class BaseClickHandler implements View.OnClickListener, View.OnTouchListener {
    protected long viewDisplayTime;
    protected long adClickTime;
    protected int extraFlag;
    protected int layoutMode;
    protected int layoutType;

    public abstract void handleClick(View view, float downX, float downY, float upX, float upY,
                                     SparseArray<TouchSample> listeners, boolean fallbackClick);

    /*
     * The handler as a view's listener (component.reward.countdown.RewardWebController sets one on the screen's action
     * button for both): the touch's down and up points on the screen, then the click with them.
     */
    private float touchDownX;
    private float touchDownY;
    private float touchUpX;
    private float touchUpY;

    @Override
    public boolean onTouch(View view, android.view.MotionEvent event) {
        if (event.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) {
            touchDownX = event.getRawX();
            touchDownY = event.getRawY();
        } else if (event.getActionMasked() == android.view.MotionEvent.ACTION_UP) {
            touchUpX = event.getRawX();
            touchUpY = event.getRawY();
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        handleClick(view, touchDownX, touchDownY, touchUpX, touchUpY, new SparseArray<TouchSample>(), false);
    }
}
