/*
 * Global-layout listener that reports a view's measured width and height to UserAdDataCenter once,
 * then unregisters itself.
 */
package com.kwai.network.core;

import android.view.View;
import android.view.ViewTreeObserver;

import com.kwai.network.feature.reward.model.UserAdDataCenter;

public final class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
	@Override
	public void onGlobalLayout() {
		// 获取到控件的宽高
		int width = view.getMeasuredWidth();
		int height = view.getMeasuredHeight();
		// The measured size is what gets passed, and it is taken at the first layout pass after
		// registration.
		UserAdDataCenter.setTouchPosition(width, height);
		// 移除监听器，避免重复调用
		view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}

	public LayoutSizeListener(View view) {
		this.view = view;
	}

	public final View view;
}
