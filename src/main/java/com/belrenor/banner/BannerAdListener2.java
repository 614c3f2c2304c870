/*
 * Adapts display-layer ad events to the app-facing callback of one BannerController, and each
 * method does nothing while the controller has no callback. A failed show is reported as a load
 * failure, and impressions served from cache are not logged. Entering or leaving full screen also
 * updates the controller's fullScreen flag and posts code 2 or 3 for the placement on the shared
 * event bus.
 */
package com.belrenor.banner;

import com.belrenor.display.AdEventBus;
import com.belrenor.listener.AdEventListener;
import com.belrenor.model2.Campaign3;

import java.util.ArrayList;

public final class BannerAdListener2 implements AdEventListener {
	
	public final BannerController controller;

	public BannerAdListener2(final BannerController bm) {
		this.controller = bm;
	}

	@Override
	public final void onLoadSuccess(ArrayList arrayList) {
		
		if(controller.callback != null) {
			controller.callback.onLoadSuccessed();
        } 
	}

	@Override
	public final void onClick(Campaign3 adinfo) {
		if(controller.callback != null) {
            controller.callback.onClick(adinfo);
        } 
	}

	@Override
	public final void onLeaveApp() {
		if(controller.callback != null) {
            controller.callback.onLeaveApp();
        } 
	}

	@Override
	public final void onShowFailed(String msg) {
		if(controller.callback != null) {
            controller.callback.onLoadFailed(msg);
        } 
	}

	@Override
	public final void onCloseBanner() {
		if(controller.callback != null) {
            controller.callback.onCloseBanner();
        } 
	}

	@Override
	public final void onImpression(Campaign3 adinfo, boolean fromCache) {
		// Only fresh impressions reach onLogImpression; a replay from cache is dropped.
		if(controller.callback != null && !fromCache) {
            controller.callback.onLogImpression();
        } 
	}

	@Override
	public final void showFullScreen() {
		if(controller.callback != null) {
            controller.callback.showFullScreen();
            // The flag changes only when a callback is set; refreshExposure reads it to choose
            // which code to post.
            controller.fullScreen = true;
            AdEventBus.getInstance().post(2, controller.placementId);
        } 
	}

	@Override
	public final void closeFullScreen() {
		if(controller.callback != null) {
            controller.callback.closeFullScreen();
            controller.fullScreen = false;
            AdEventBus.getInstance().post(3, controller.placementId);
        } 
	}

}
