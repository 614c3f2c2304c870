/*
 * Shows a three-dot loading indicator, with an optional text label, inside a BaseAnimationLayout.
 * startLoading builds an infinite ObjectAnimator that sweeps an int from 0 to 60 every 2000 ms.
 * setAlphaColor accepts that same range and turns it into three phase-shifted light-gray filters,
 * one per dot. stopLoading cancels the shared animatorSet. initViews runs in the constructor and
 * must fill the dot fields before setAlphaColor is called, because that method dereferences them
 * without a null check.
 */
package com.bytedance.sdk.component.adexpress.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.SigL360;
import com.bytedance.sdk.component.adexpress.widget.AdViewFactory;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class LoadingDotsView extends BaseAnimationLayout {
    private ImageView firstDot;
    private ImageView secondDot;
    private ImageView thirdDot;

    private int alphaColor;
    private TextView buttonText;
    private AnimatorSet animatorSet = new AnimatorSet();

    public LoadingDotsView(Context context) {
        super(context);
        initViews(context);
    }

    private void startDotAnimation() {
        ObjectAnimator oa = ObjectAnimator.ofInt(this, SigL360.d(99242), 0, 60);
        oa.setInterpolator(new LinearInterpolator());
        oa.setDuration(2000);
        oa.setRepeatCount(ValueAnimator.INFINITE);
        // Run through animatorSet so that stopLoading() can cancel it
        animatorSet.cancel();
        // Cancelling the previous set before replacing it means that calling startLoading twice
        // leaves no earlier infinite animator running untracked.
        animatorSet = new AnimatorSet();
        animatorSet.play(oa);
        animatorSet.start();
    }

    private void initViews(Context context) {
        addView(AdViewFactory.buildDotsIndicatorView(context));
        // These fixed ids must match views built by AdViewFactory.buildDotsIndicatorView. If an id
        // is absent, findViewById leaves the field null.
        this.thirdDot = this.findViewById(2097610751);
        this.secondDot = this.findViewById(2097610750);
        this.firstDot = this.findViewById(2097610749);

        this.buttonText = this.findViewById(2097610748);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Each touch is reported to DetectTouchUtils before normal dispatch, and the super result
        // is returned unchanged.
        DetectTouchUtils.viewOnTouch(SigL360.d(583), this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void stopLoading() {
        animatorSet.cancel();
    }

    public float getAlphaColor() {
        return alphaColor;
    }

    @Override
    public void onAttach(Context context) {
    }

    @Override
    public void startLoading() {
        startDotAnimation();
    }

    @Override
    protected void onMeasure(int i, int i2) {
        SigL360.d(583);
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(i, i2);
        }
    }

    public void setAlphaColor(int color) {
        // Values outside 0..60 are ignored. Each dot adds a 20-step phase and wraps modulo 60 onto
        // gray 195..254. For example, color 50 gives a first gray of 245, a second of (70%60)+195
        // = 205 and a third of (90%60)+195 = 225.
        if (color >= 0 && color <= 60) {
            int firstGray = color + 195;
            firstDot.setColorFilter(Color.rgb(firstGray, firstGray, firstGray), PorterDuff.Mode.SRC_IN);
            int secondGray = ((color + 20) % 60) + 195;
            secondDot.setColorFilter(Color.rgb(secondGray, secondGray, secondGray), PorterDuff.Mode.SRC_IN);
            int thirdGray = ((color + 40) % 60) + 195;
            thirdDot.setColorFilter(Color.rgb(thirdGray, thirdGray, thirdGray), PorterDuff.Mode.SRC_IN);
        }
    }

    public void setButtonText(String text) {
        // A null or empty label is ignored, so the previous text stays.
        if (buttonText != null && !TextUtils.isEmpty(text)) {
            buttonText.setText(text);
        }
    }
}
