/*
 * Builds the store promo overlay: a full-screen container with a faded background, holding the
 * given content view pinned to its bottom, starting as GONE. The constructor also reads a scale
 * factor from config, floored at 0.7, and registers a broadcast receiver on the application
 * context. updateLayoutHeight resizes the content only when the orientation differs from the last
 * one seen. It uses a landscape height, or otherwise that fraction of the screen height.
 */
package com.fyber.inneractive.sdk.flow.storepromo.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.fyber.inneractive.sdk.R;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.flow.storepromo.PromoConfig;
import com.fyber.inneractive.sdk.util.AppContextHolder;

import runtime.support.RelativeParamsFactory;

public final class StorePromoView
{
	public ViewGroup container;
	public final PromoViewListener listener = new PromoViewListener(this);
	public PromoConfig promo;
	/**
	 * Starts at -1, so the first updateLayoutHeight call resizes unless the reported orientation
	 * is also -1.
	 */
	public int lastOrientation = -1;
	public View contentView;
	public PromoBroadcastReceiver receiver;
	public final Animation appearAnimation;
	public final Animation disappearAnimation;
	public final float maxScale;

	public StorePromoView(Context context, View contentView, PromoConfig promoConfig)
	{
		this.contentView = contentView;
		appearAnimation = AnimationUtils.loadAnimation(context, R.anim.store_promo_appear_anim);
		disappearAnimation = AnimationUtils.loadAnimation(context, R.anim.store_promo_disappear_anim);
		// A missing config key yields the string "0.7".
		String maxScaleFormat = IAConfigManager.instance.config.values.getString(StringDecoder.decode(99888), Float.toString(0.7f));
		float maxScaleTmp = 0.7f;

		try
		{
			// A malformed value is swallowed and leaves 0.7 in place.
			maxScaleTmp = Float.parseFloat(maxScaleFormat);
		} catch (Throwable e)
		{
			//ignored
		}

		// Values below 0.7 are raised to it; for example, 0.5 becomes 0.7 and 0.9 stays 0.9.
		maxScale = Math.max(maxScaleTmp,0.7f);

		promo = promoConfig;

		container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dt_store_promo_layout, null);
		// setOnClickListener makes the view clickable even with a null listener, so taps on the
		// backdrop are consumed instead of reaching views beneath.
		container.setOnClickListener(null);
		container.setBackgroundColor(context.getResources().getColor(R.color.dtx_store_promo_bg_fade));

		ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


		RelativeLayout.LayoutParams promoParams = RelativeParamsFactory.create(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Full width, wrapped height, bottom-aligned; updateLayoutHeight later casts these params
		// back to RelativeLayout.LayoutParams, so they must stay that type.
		this.contentView.setLayoutParams(promoParams);

		container.setVisibility(View.GONE);
		if (container != null)
		{
			container.setLayoutParams(rootLayoutParams);
			container.addView(this.contentView);
		}

		if (receiver == null)
		{
			receiver = new PromoBroadcastReceiver(this);
			// Registered on the application context, not the context passed in.
			AppContextHolder.context.registerReceiver(receiver, new IntentFilter(StringDecoder.decode(9732)));
		}
	}

	public final void updateLayoutHeight()
	{
		int orientation = AppContextHolder.getOrientation();
		if (orientation != lastOrientation && contentView != null && contentView.getLayoutParams() != null)
		{
			lastOrientation = orientation;
			RelativeLayout.LayoutParams promoParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
			// For example, with a screen height of 2000 pixels and maxScale 0.7, a non-landscape
			// content height is 1400.
			promoParams.height = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? AppContextHolder.getLandscapeHeight() : (int) (AppContextHolder.getScreenHeight() * maxScale);
			contentView.setLayoutParams(promoParams);
		}
	}
}
