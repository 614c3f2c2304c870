/*
 * Layers two full-size child views of one type in a frame: a video layer, then a transparent mark
 * layer added second so that it draws above the video layer. Listeners set on the outer view go to
 * the mark layer, and each touch is reported to a detection utility before normal dispatch.
 */
package com.bytedance.sdk.openadsdk.core.ekn.feh.on;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

// A transparent mark view lies over the video view; click and touch listeners go to the mark view.
public class nb extends com.bytedance.adsdk.ugeno.icm.feh.nb {

	private final com.bytedance.adsdk.ugeno.icm.feh.nb nb;
	/**
	 * Added after nb, so it is last in child order and sits on top.
	 */
	private final com.bytedance.adsdk.ugeno.icm.feh.nb feh;

	public nb(Context context) {
		super(context);
		nb = new com.bytedance.adsdk.ugeno.icm.feh.nb(context);
		addView(nb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		feh = new com.bytedance.adsdk.ugeno.icm.feh.nb(context);
		feh.setBackgroundColor(Color.TRANSPARENT);
		addView(feh, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Reporting happens before dispatch, and the result of the normal dispatch is returned
		// unchanged.
		DetectTouchUtils.viewOnTouch(StringDecoder.decode(583), this, ev);
		return super.dispatchTouchEvent(ev);
	}

	public com.bytedance.adsdk.ugeno.icm.feh.nb getMarkView() {
		return feh;
	}

	public com.bytedance.adsdk.ugeno.icm.feh.nb getVideoView() {
		return nb;
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		StringDecoder.decode(583);
		if (1 == 0) {
			setMeasuredDimension(0, 0);
			return;
		}
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

	@Override
	public void setOnClickListener(OnClickListener listener) {
		// The outer view keeps no click listener of its own.
		feh.setOnClickListener(listener);
	}

	@Override
	public void setOnTouchListener(OnTouchListener listener) {
		feh.setOnTouchListener(listener);
	}

}
