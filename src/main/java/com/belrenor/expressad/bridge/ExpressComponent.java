/*
 * Connects one loaded ad object to a host listener. The runtime type of the AdSlot2 given at
 * construction picks the banner, native-template, interstitial, rewarded or splash path. Each path
 * installs callbacks that report show, click, close and failure to mListener. Clicks from every
 * path end in startExpressOfferClick, which keeps one OfferClickController per campaign adId, each
 * derived from the default controller built in the constructor. Each shown path checks one
 * impression flag before sending tracking code 8. Once a close has called
 * releaseExpressOfferClick, later clicks return early.
 */
package com.belrenor.expressad.bridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;
import com.belrenor.app.AccountManager;
import com.belrenor.actions.AdEvents2;
import com.belrenor.actions.OfferClickCallback;
import com.belrenor.actions.OfferClickController;
import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adcallback.AdLoadListener2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adslot.AdSlot2;
import com.belrenor.advanced.NativeAdvancedController;
import com.belrenor.callback2.AbstractShowCallback;
import com.belrenor.click.ClickCallbackHolder;
import com.belrenor.config.ConfigManager;
import com.belrenor.config.UnitConfig;
import com.belrenor.expressad.advanced.js.NativeAdvancedJsUtils;
import com.belrenor.expressad.out.TemplateBannerView;
import com.belrenor.expressad.splash.view.ATSplashView;
import com.belrenor.express.InterstitialExpressObject;
import com.belrenor.interstitial.InterstitialTimer;
import com.belrenor.listener.AdCallback;
import com.belrenor.listener.LoadCallback;
import com.belrenor.listener.SplashAdListener;
import com.belrenor.model2.Campaign3;
import com.belrenor.nativeadvanced.AdvancedNativeController;
import com.belrenor.sdk.api.IOfferClickHandler;
import com.belrenor.sdk.api.business.express.IExpressComponent;
import com.belrenor.splash.SplashController;
import com.belrenor.splash2.ShowCallbackHolder;
import com.belrenor.splash2.SplashCampaignState;
import com.belrenor.splash2.SplashShowTask;
import com.belrenor.stats.ClickData;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.stats.PlaybackStats;
import com.belrenor.thread.TaskExecutor;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExpressComponent extends IExpressComponent {

	/**
	 * Only read into unused locals in the splash attach listener.
	 */
	final String TAG = StringDecoder.decode(77687);

	/**
	 * The runtime type chooses the path: TemplateBannerView, NativeAdvancedController,
	 * InterstitialExpressObject or SplashCampaignState. For any other type, the type-specific
	 * methods do nothing or return false, 0 or null.
	 */
	AdSlot2 mExpressObjectInterface;
	Context mContext;
	AdRequestInfo mBaseAdRequestInfo;
	/**
	 * Passed to tracking and to the default click controller. The interstitial and rewarded
	 * callbacks set it to null after a show or a show failure, and showSplash reads it to decide
	 * click-to-close.
	 */
	BaseAdData mBaseAdContent;
	/**
	 * Every callback reads this when it fires, so a listener set after show still gets later
	 * events; destroy nulls it.
	 */
	public AdInteractionListener2 mListener;
	/**
	 * Set by each shown path just before its first tracking call so code 8 goes out once; nothing
	 * here resets it.
	 */
	boolean mHasSendImpTracking;
	/**
	 * Default controller for this request; it becomes null after releaseExpressOfferClick, which
	 * makes startExpressOfferClick return at once.
	 */
	protected OfferClickController mOfferClickController;
	/**
	 * Per-campaign controllers keyed by adId, created lazily on the first click.
	 */
	protected ConcurrentHashMap<String, OfferClickController> mMoreOfferClickControllerMap;

	public ExpressComponent(Context context, AdRequestInfo baseAdRequestInfo, BaseAdData baseAdContent, AdSlot2 baseExpressObject){
		this.mExpressObjectInterface = baseExpressObject;
		this.mContext = context;
		this.mBaseAdRequestInfo = baseAdRequestInfo;
		this.mBaseAdContent = baseAdContent;
		this.mHasSendImpTracking = false;
		this.mOfferClickController = new OfferClickController(context, baseAdRequestInfo, baseAdContent, null);
		// Reports a click as actionType 1 with actionParam 13 and passes deeplink results on;
		// openInternalWebView returns false every time.
		OfferClickCallback offerClickCallback = new OfferClickCallback() {
			@Override
			public void clickCallback() {
				if (mListener != null) {
					final AdEventInfo adEventInfo = new AdEventInfo();
					adEventInfo.actionType = 1;
					adEventInfo.actionParam = 13;
					mListener.onAdClick(adEventInfo);
				}
			}

			@Override
			public void clickStartUI() {

			}

			@Override
			public void clickEndUI() {

			}

			@Override
			public void deeplinkCallback(boolean status2) {
				if (mListener != null) {
					mListener.onDeeplinkCallback(status2);
				}
			}

			@Override
			public boolean openInternalWebView(String url, IOfferClickHandler offerClickHandler) {
				return false;
			}
		};
		ClickCallbackHolder callbackHolder = this.mOfferClickController.clickCallbackHolder;
		// Without a holder the callback is not attached, so clicks on the default controller reach
		// no listener through it.
		if (callbackHolder != null) {
			callbackHolder.callback = offerClickCallback;
		}
	}

	final void sendOfferAdTracking(final int trackCode){
		// The scenario is empty for impression tracking; clicks pass their own scenario in
		// startExpressOfferClick.
		final ClickData requestInfo = new ClickData(mBaseAdRequestInfo, "");
		AdEvents2.trackClick(trackCode, mBaseAdContent, requestInfo);
	}

	@Override
	public void destroy() {
		// Nulling the banner object here makes every later instanceof check fail, so a banner
		// takes only this branch.
		if(mExpressObjectInterface!=null&&mExpressObjectInterface instanceof TemplateBannerView){
			((TemplateBannerView) mExpressObjectInterface).release();
			mExpressObjectInterface = null;
		}
		// Splash teardown drops the listener, info holder, show callback, the loader's session,
		// load callback and flow controller, and the context. Only the renderer gets an explicit
		// release, and the ad object itself stays set.
		if (mExpressObjectInterface != null && mExpressObjectInterface instanceof SplashCampaignState) {
			SplashCampaignState splashExpressController = (SplashCampaignState) mExpressObjectInterface;
			if (splashExpressController.listener != null) {
				splashExpressController.listener = null;
			}
			if (splashExpressController.infoHolder != null) {
				splashExpressController.infoHolder = null;
			}
			if (splashExpressController.showCallback != null) {
				splashExpressController.showCallback = null;
			}
			SplashController sc = splashExpressController.loader;
			if (sc != null) {
				if (sc.adSession != null) {
					sc.adSession = null;
				}
				if (sc.loadCallback != null) {
					sc.loadCallback = null;
				}
				if (sc.flowController != null) {
					sc.flowController = null;
				}
			}

			if (splashExpressController.renderer != null) {
				splashExpressController.renderer.release();
			}
			if (splashExpressController.context != null) {
				splashExpressController.context = null;
			}
		}

		if (mExpressObjectInterface != null && mExpressObjectInterface instanceof NativeAdvancedController) {
			((NativeAdvancedController) mExpressObjectInterface).clearResources();
		}

		// Cleared last so callbacks that arrive after destroy find no listener; click controllers
		// are not released here.
		mListener = null;

	}

	@Override
	public int getAdType() {
		// The result is 0 when the object is not native or has no campaign, 2 when the campaign's
		// vastType is empty, and 1 otherwise. For example, a vastType of null gives 2, because
		// TextUtils.isEmpty treats null as empty.
		int mOutNativeAdtype = 0;
		if (mExpressObjectInterface != null && mExpressObjectInterface instanceof NativeAdvancedController) {
			final NativeAdvancedController nativeAdvancedController = (NativeAdvancedController) mExpressObjectInterface;
			AdvancedNativeController advancedNativeController = nativeAdvancedController.campaign;
			Campaign3 campaignEx;
			if (advancedNativeController != null) {
				campaignEx = advancedNativeController.campaign;
			} else {
				campaignEx = null;
			}
			if(campaignEx != null){
				if(TextUtils.isEmpty(campaignEx.vastType))mOutNativeAdtype = 2;
				else mOutNativeAdtype = 1;
			}else {
				mOutNativeAdtype = 0;
			}
		}
		return mOutNativeAdtype;
	}

	@Override
	public View getBannerView() {
		// The ad object itself is returned as the view; any other type gives null.
		if (mExpressObjectInterface != null && mExpressObjectInterface instanceof TemplateBannerView) {
			final TemplateBannerView templateBannerView = (TemplateBannerView) mExpressObjectInterface;
			return templateBannerView;
		}
		return null;
	}

	@Override
	public View getMBOutNativeAdvancedViewGroup() {
		if (mExpressObjectInterface != null && mExpressObjectInterface instanceof NativeAdvancedController) {
			final NativeAdvancedController nativeAdvancedController = (NativeAdvancedController) mExpressObjectInterface;
			return nativeAdvancedController.outerView;
		}
		return null;
	}

	@Override
	public boolean isReady() {
		boolean isReady = false;
		// Without an ad object the component reports not ready; otherwise the object answers for
		// any type.
		if (mExpressObjectInterface != null) {
			isReady = mExpressObjectInterface.isReady();
		}
		return isReady;
	}

	@Override
	public void registerBannerListener() {
		if (mExpressObjectInterface != null && mExpressObjectInterface instanceof TemplateBannerView) {
			TemplateBannerView bannerView = (TemplateBannerView) mExpressObjectInterface;
			bannerView.setBannerAdListener(new AdCallback() {
				@Override
				public void onLoadSuccessed() {
				}

				@Override
				public void onLoadFailed(String msg) {
				}

				@Override
				public void onLogImpression() {
					// The listener's onAdShow runs on every impression log, while tracking is
					// guarded by the shared flag.
					if(mListener != null){
						mListener.onAdShow(new AdEventInfo());
					}
					if (!mHasSendImpTracking) {
						mHasSendImpTracking = true;
						sendOfferAdTracking(8);
					}
				}

				@Override
				public void showFullScreen() {
				}

				@Override
				public void closeFullScreen() {
				}

				@Override
				public void onClick(final Campaign3 campaignEx) {
					// Banner clicks are handed to TaskExecutor.execute rather than run on the
					// calling thread.
					TaskExecutor.getInstance().execute(new Runnable() {
						@Override
						public void run() {
							startExpressOfferClick(campaignEx, "");
						}
					});
				}

				@Override
				public void onLeaveApp() {
				}

				@Override
				public void onCloseBanner() {
					// The listener is told first; then every click controller is released, so
					// later clicks are ignored.
					if(mListener != null){
						mListener.onAdClosed();
					}
					releaseExpressOfferClick();
				}
			});
		}
	}

	@Override
	public void registerNativeTemplateListener() {
		if (mExpressObjectInterface instanceof NativeAdvancedController) {
			final NativeAdvancedController nativeAdvancedController = (NativeAdvancedController) mExpressObjectInterface;
			// Reports shows and clicks the same way as the banner listener, with two differences.
			// Clicks run on the calling thread, and close only notifies the listener without
			// releasing click controllers.
			nativeAdvancedController.statusTracker = new LoadCallback() {
				@Override
				public void onLoadSuccessed() {
				}

				@Override
				public void onLoadFailed(String msg) {
				}

				@Override
				public void onLogImpression() {
					if(mListener != null){
						mListener.onAdShow(new AdEventInfo());
					}
					if (!mHasSendImpTracking) {
						mHasSendImpTracking = true;
						sendOfferAdTracking(8);
					}
				}

				@Override
				public void showFullScreen() {
				}

				@Override
				public void closeFullScreen() {
				}

				@Override
				public void onClick(Campaign3 campaignEx) {
					startExpressOfferClick(campaignEx, "");
				}

				@Override
				public void onLeaveApp() {
				}

				@Override
				public void onClose() {
					if(mListener != null){
						mListener.onAdClosed();
					}
				}
			};
		}
	}

	/**
	 * Synchronized on the component like startExpressOfferClick, so a release cannot interleave
	 * with a click in progress.
	 */
	public synchronized void releaseExpressOfferClick() {
		if (mOfferClickController != null) {
			mOfferClickController.release();
			// Nulling the default controller is what makes later clicks return early.
			mOfferClickController = null;
		}
		// Each per-campaign controller is released and its entry is removed through the iterator;
		// the emptied map stays allocated.
		if (mMoreOfferClickControllerMap != null && mMoreOfferClickControllerMap.size() > 0) {
			Iterator<ConcurrentHashMap.Entry<String, OfferClickController>> iterator = mMoreOfferClickControllerMap.entrySet().iterator();
			while (iterator.hasNext()) {
				ConcurrentHashMap.Entry<String, OfferClickController> entry = iterator.next();
				OfferClickController sc = entry.getValue();
				if (sc != null) {
					sc.release();
					iterator.remove();
				}
			}
		}
	}

	@Override
	public void setCloseBtnSateFromOut(int state) {
		if (mExpressObjectInterface instanceof NativeAdvancedController) {
			NativeAdvancedController sc = (NativeAdvancedController) mExpressObjectInterface;
			sc.hasInit = true;
			sc.setSoundState(state);
		}
	}

	@Override
	public void setListener(AdInteractionListener2 il) {
		this.mListener = il;
	}

	@Override
	public void setLogoSizeHAndW(int h, int w) {
		if (mExpressObjectInterface instanceof NativeAdvancedController) {
			NativeAdvancedController sc = (NativeAdvancedController) mExpressObjectInterface;
			// Zero or negative sizes are ignored. Arguments come as height then width, but
			// LayoutParams takes width then height, so h 250 and w 300 give a 300 by 250 layout.
			if (h > 0 && w > 0) {
				sc.viewHeight = h;
				sc.viewWidth = w;
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
				sc.outerView.setLayoutParams(params);
			}
		}
	}

	@Override
	public void setMuteStateFromOut(int state) {
		if (mExpressObjectInterface instanceof NativeAdvancedController) {
			NativeAdvancedController sc = (NativeAdvancedController) mExpressObjectInterface;
			// The state is stored in currentPosition with reportPosition set. It is pushed to the
			// web view only while the web view exists and is not destroyed.
			sc.reportPosition = true;
			sc.currentPosition = state;
			if (sc.webView != null && !sc.webView.isDestroyed()) {
				NativeAdvancedJsUtils.sendThirdToH5(sc.webView, StringDecoder.decode(15363), StringDecoder.decode(15364),
						Integer.valueOf(state));
			}
		}
	}

	@Override
	public void setPauseState(int state) {
		if (mExpressObjectInterface instanceof NativeAdvancedController) {
			NativeAdvancedController sc = (NativeAdvancedController) mExpressObjectInterface;
			sc.clearReadyFlag(state);
		}
	}

	@Override
	public void setPlayModeFromOut(int state) {
		if (mExpressObjectInterface instanceof NativeAdvancedController) {
			NativeAdvancedController sc = (NativeAdvancedController) mExpressObjectInterface;
			// Same pattern as the mute setter: the state is stored in duration with reportDuration
			// set, and pushed to a live web view only.
			sc.reportDuration = true;
			sc.duration = state;
			if (sc.webView != null && !sc.webView.isDestroyed()) {
				NativeAdvancedJsUtils.sendThirdToH5(sc.webView, StringDecoder.decode(15367), StringDecoder.decode(7535),
						Integer.valueOf(state));
			}
		}
	}

	@Override
	public void setResumeState(int state) {
		if (mExpressObjectInterface instanceof NativeAdvancedController) {
			NativeAdvancedController sc = (NativeAdvancedController) mExpressObjectInterface;
			// States 1, 2 and 3 set focused, loadedFlag and renderedFlag. Any other value sets
			// nothing but still leads to loadAdResources.
			switch (state) {
				case 1: {
					sc.focused = true;
				}
				break;
				case 2: {
					sc.loadedFlag = true;
				}
				break;
				case 3: {
					sc.renderedFlag = true;
				}
				break;
				default:
			}
			// Failures while loading resources are swallowed, so the caller never sees them.
			try {
				sc.loadAdResources();
			} catch (Throwable e) {
			}
		}
	}

	@Override
	public boolean showInterstitial(Activity activity, Map<String, Object> mAdExtraInfoMap, final String unitId, final String scenario) {
		// Returns false without touching the listener when the ad object is not an interstitial.
		boolean isHanding = false;
		if (mExpressObjectInterface instanceof InterstitialExpressObject) {
			// A fresh flag for each show means onVideoAdPlayEnd is reported at most once per show;
			// the show callback holds the same array.
			final boolean[] hasSendOnVideoAdPlayEnd = new boolean[1];
			hasSendOnVideoAdPlayEnd[0] = false;
			InterstitialExpressObject interstitialExpressObject = (InterstitialExpressObject) mExpressObjectInterface;
			ExpressComponent$5 showCallback = new ExpressComponent$5(this, mAdExtraInfoMap, unitId, scenario, hasSendOnVideoAdPlayEnd);
			// The callback is set before the timer is built with it, and show is called last,
			// after both are in place.
			interstitialExpressObject.showCallback = showCallback;
			interstitialExpressObject.interstitialTimer = new InterstitialTimer(interstitialExpressObject, showCallback, interstitialExpressObject.timeout);
			((InterstitialExpressObject) mExpressObjectInterface).show(activity, mBaseAdRequestInfo);
			isHanding = true;
		}
		return isHanding;
	}

	@Override
	public boolean showRewardedVideo(Activity activity, Map<String, Object> mAdExtraInfoMap, final String unitId, final String scenario) {
		boolean isHanding = false;
		// These flags are allocated even when the object is not an interstitial; each show gets
		// its own pair, so play start and play end are each reported once.
		final boolean[] hasSendOnVideoAdPlayEnd = new boolean[1];
		hasSendOnVideoAdPlayEnd[0] = false;
		final boolean[] hasSendOnVideoAdPlayStart = new boolean[1];
		hasSendOnVideoAdPlayStart[0] = false;
		if (mExpressObjectInterface instanceof InterstitialExpressObject) {
			InterstitialExpressObject interstitialExpressObject = (InterstitialExpressObject) mExpressObjectInterface;
			AbstractShowCallback showCallback = new ExpressComponent$6(this, unitId, mAdExtraInfoMap, scenario) {

				// Set by onShowFail and cleared by onAdShow; onAdClose reads it to decide whether
				// a failed show still rewards.
				boolean hasRewardedAdShowFail;

				@Override
				public void onAdShow() {
					hasRewardedAdShowFail = false;
					if(mListener != null){
						final AdEventInfo adEventInfo = new AdEventInfo();
						adEventInfo.position = 9;
						mListener.onAdShow(adEventInfo);
					}
					if (!mHasSendImpTracking) {
						mHasSendImpTracking = true;
						sendOfferAdTracking(8);
					}

					if(mListener != null && mListener instanceof AdLoadListener2){
						if(!hasSendOnVideoAdPlayStart[0]) {
							hasSendOnVideoAdPlayStart[0] = true;
							((AdLoadListener2) mListener).onVideoAdPlayStart();
						}
					}
					// Dropped after the show is reported; the tracking call above runs first, so
					// it still sees the content.
					mBaseAdContent = null;
				}

				@Override
				public void onVideoComplete() {
					if(mListener != null && mListener instanceof AdLoadListener2){
						if(!hasSendOnVideoAdPlayEnd[0]) {
							hasSendOnVideoAdPlayEnd[0] = true;
							((AdLoadListener2) mListener).onVideoAdPlayEnd();
						}
					}
				}

				@Override
				public void onEndcardShow() {

				}

				@Override
				public void onLoadSuccess() {

				}


				@Override
				public void onVideoLoadFail(String reason) {

				}

				@Override
				public void onVideoLoadSuccess() {

				}

				@Override
				public void onAdClose(boolean isCompleteView, String endCardShowResult, float percent) {
					super.onAdClose(isCompleteView, endCardShowResult, percent);
					if(mListener != null && mListener instanceof AdLoadListener2){
						// A complete view rewards. An incomplete view rewards only if the show
						// failed and extraInfo.rewardOnShowFail is 1. For example, isCompleteView
						// false, an earlier onShowFail and rewardOnShowFail 1 give onRewarded and
						// then onAdClosed.
						if(isCompleteView){
							((AdLoadListener2) mListener).onRewarded();
						}else {
							if(hasRewardedAdShowFail){
								if(mBaseAdRequestInfo.extraInfo != null && mBaseAdRequestInfo.extraInfo.rewardOnShowFail == 1){
									((AdLoadListener2) mListener).onRewarded();
								}
							}
						}
					}

					if(mListener != null){
						mListener.onAdClosed();
					}
					// Released after the listener is told, so clicks after close are ignored.
					releaseExpressOfferClick();
				}

				@Override
				public void onAdCloseWithIVReward(boolean isCompleteView, int rewardAmout) {

				}

				@Override
				public void onShowFail(String msg) {
					hasRewardedAdShowFail = true;
					if(mListener != null){
						mListener.onShowFailed(new KeyValuePair2(StringDecoder.decode(6450), msg));
					}
					mBaseAdContent = null;
				}
			};
			interstitialExpressObject.showCallback = showCallback;
			interstitialExpressObject.interstitialTimer = new InterstitialTimer(interstitialExpressObject, showCallback, interstitialExpressObject.timeout);
			((InterstitialExpressObject) mExpressObjectInterface).show(activity, mBaseAdRequestInfo);
			isHanding = true;
		}
		return isHanding;
	}

	@Override
	public boolean showSplash(final ViewGroup container, final Map<String, Object> mAdExtraInfoMap) {
		boolean isHanding = false;
		if (mExpressObjectInterface instanceof SplashCampaignState) {
			// Shared with the splash listener and the detach listener. A dismiss followed by a
			// detach reports close once, because the detach path checks this flag.
			final boolean[] dismissCallbacked = new boolean[1];
			dismissCallbacked[0] = false;
		    final boolean[] enableClickClose = new boolean[1];
			enableClickClose[0] = false;
			if(mBaseAdContent != null && mBaseAdContent.adRequest != null){
				// Click-to-close is on only when the ad request has closeOnClick equal to 1. Without
				// ad content it stays off.
				enableClickClose[0] = mBaseAdContent.adRequest.closeOnClick == 1;
			}
			((SplashCampaignState) mExpressObjectInterface).listener = new ExpressComponent$7(this, enableClickClose,
					dismissCallbacked, mAdExtraInfoMap);
			container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					String tag = TAG;
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					String tag = TAG;
					if (!dismissCallbacked[0]) {
						try {
							// A detach with no earlier dismiss puts 3 under the same key that
							// onDismiss uses for its state. It then reports close and releases
							// click controllers, and any error is swallowed.
							mAdExtraInfoMap.put(StringDecoder.decode(6452), 3);
							if(mListener != null){
								mListener.onAdClosed();
							}
							releaseExpressOfferClick();
						} catch (Throwable e) {
						}
					}
				}
			});
			SplashCampaignState splashExpressController = (SplashCampaignState) mExpressObjectInterface;
			// The container is stored on the splash state and on the splash view before the show
			// task is posted to it.
			splashExpressController.container = container;
			ATSplashView splashView = splashExpressController.splashView;
			if (splashView != null) {
				splashView.setDevContainer(container);
			}
			SplashController loader = splashExpressController.loader;
			Campaign3 campaignEx;
			if (loader != null) {
				campaignEx = loader.currentCampaign;
			} else {
				campaignEx = null;
			}
			if (campaignEx != null) {
				// The unit config is looked up once, by app id and the splash tag. A missing
				// config falls back to a new UnitConfig, so adCache is never left null here.
				if (splashExpressController.adCache == null) {
					ConfigManager configManager = ConfigManager.getInstance();
					String appId = AccountManager.getInstance().getAppId();
					String unitId = splashExpressController.tag;
					UnitConfig unitConfig = configManager.findUnit(appId, unitId);
					splashExpressController.adCache = unitConfig == null ? new UnitConfig() : unitConfig;
				}
				SplashAdListener listener = splashExpressController.listener;
				// A new holder replaces any earlier show callback and wraps the splash listener
				// installed above.
				ShowCallbackHolder showCallback = splashExpressController.showCallback = new ShowCallbackHolder(
						splashExpressController, listener, campaignEx);
				// a countdown outside 2..10 falls back to 5
				int countdown = splashExpressController.countdownSeconds;
				if (countdown < 2 || countdown > 10) {
					// For example, 1 or 15 becomes 5, while 2 and 10 are kept.
					splashExpressController.countdownSeconds = 5;
				}
				// A show-failed task is scheduled 10000 ms ahead before the show task is queued.
				TaskExecutor.getInstance().schedule(10000L, showCallback.showFailedTask);
				// Posting through the container queues the show task on the UI thread.
				container.post(new SplashShowTask(splashExpressController, campaignEx));
			} else {
				SplashAdListener listener = splashExpressController.listener;
				if (listener != null) {
					// Without a campaign the listener gets a show failure, yet the method still
					// returns true because the object is a splash.
					listener.onShowFailed(StringDecoder.decode(77688));
				}
			}
			isHanding = true;
		}
		return isHanding;
	}

	/**
	 * A click with no after-click action.
	 */
	public synchronized void startExpressOfferClick(final Campaign3 campaignEx, final String scenario) {
		startExpressOfferClick(campaignEx, scenario, null);
	}

	public synchronized void startExpressOfferClick(final Campaign3 campaignEx, final String scenario, final Runnable runnable) {
		try {
			OfferClickController controller = null;
			// Returns before creating the map once the default controller has been released.
			if (mOfferClickController == null) return;
			if (mMoreOfferClickControllerMap == null) {
				mMoreOfferClickControllerMap = new ConcurrentHashMap<String, OfferClickController>(2);
			}
			// A null campaign, or a null adId, throws here because ConcurrentHashMap rejects null
			// keys; the catch below prints the error and drops it.
			controller = mMoreOfferClickControllerMap.get(campaignEx.adId);
			if (controller == null) {
				// The first click for an adId derives a controller from the default one; later
				// clicks for the same adId reuse the cached controller.
				controller = ExpressResourceHandle.syncOfferClickControll(mOfferClickController, campaignEx);
				mMoreOfferClickControllerMap.put(campaignEx.adId, controller);
			}

			if (null != controller) {
				final ClickData offerAdClickTrigger = new ClickData(mBaseAdRequestInfo, scenario);
				View eventBindViewForReplaceML = null;
				// Only the native path supplies view geometry; banner, interstitial and splash
				// clicks send ClickData without it.
				if (mExpressObjectInterface instanceof NativeAdvancedController) {
					eventBindViewForReplaceML = ((NativeAdvancedController) mExpressObjectInterface).outerView;
				}
				if (eventBindViewForReplaceML != null) {
					offerAdClickTrigger.viewHeight = eventBindViewForReplaceML.getHeight();
					offerAdClickTrigger.viewWidth = eventBindViewForReplaceML.getWidth();
					// If reading the screen location fails, the size is kept and viewX and viewY
					// stay unset.
					try {
						int[] bindEventXY = new int[2];
						eventBindViewForReplaceML.getLocationOnScreen(bindEventXY);
						offerAdClickTrigger.viewX = bindEventXY[0];
						offerAdClickTrigger.viewY = bindEventXY[1];
					}catch (Throwable e){

					}
					// Visibility is reported as 100 whenever a native view exists, whatever its
					// real visibility.
					offerAdClickTrigger.visiblePercent = 100;
				}
				offerAdClickTrigger.playback = new PlaybackStats();
				// Installed on every click and replaces the earlier callback on the cached
				// controller, so the runnable of the latest click is the one that runs. It runs
				// after the listener's onAdClick.
				OfferClickCallback offerClickCallback = new OfferClickCallback() {
					@Override
					public void clickCallback() {
						if (mListener != null) {
							final AdEventInfo adEventInfo = new AdEventInfo();
							adEventInfo.actionType = 1;
							adEventInfo.actionParam = 13;
							mListener.onAdClick(adEventInfo);
						}
						if(runnable != null){
							runnable.run();
						}
					}

					@Override
					public void clickStartUI() {

					}

					@Override
					public void clickEndUI() {

					}

					@Override
					public void deeplinkCallback(boolean status) {
						if (mListener != null) {
							mListener.onDeeplinkCallback(status);
						}
					}

					@Override
					public boolean openInternalWebView(String url, IOfferClickHandler offerClickHandler) {
						return false;
					}
				};
				ClickCallbackHolder callbackHolder = controller.clickCallbackHolder;
				if (callbackHolder != null) {
					callbackHolder.callback = offerClickCallback;
				}
				controller.performClick(offerAdClickTrigger);
			}
		} catch (Throwable e) {
			// Any failure, including one from performClick, is printed and not rethrown.
			e.printStackTrace();
		}
	}

}
