/*
 * Holds the setup for showing one splash campaign inside a caller's container and drives the show.
 * loadAndShow resolves the unit config, creates a fresh ShowCallbackHolder for the listener and
 * hands off to showWithDelay. That method either copies countdown, close and button settings into
 * the SplashAdRenderer and mounts the shared ATSplashView, or reports failure. isReady answers
 * whether the loader's current campaign could be shown now. Callers set container, listener and
 * the display fields before loading.
 */
package com.belrenor.splash2;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.SigL360;
import com.belrenor.app.AccountManager;
import com.belrenor.listener.SplashAdListener;
import com.belrenor.adslot.AdSlot2;
import com.belrenor.config.ConfigManager;
import com.belrenor.config.UnitConfig;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo2.DeviceUtils2;
import com.belrenor.expressad.splash.view.ATSplashView;
import com.belrenor.model2.Campaign3;
import com.belrenor.splash.SplashAdRenderer;
import com.belrenor.splash.SplashController;
import com.belrenor.splash.ViewChecker;
import com.belrenor.timer.ViewCleaner;

public final class SplashCampaignState implements AdSlot2 {
   public ATSplashView splashView;
   public ViewGroup container;
   public UnitConfig adCache;
   public Context context;
   public SplashController loader;
   /**
    * The constructor sets this to the empty string, and it is passed to every SplashAdRenderer
    * created here.
    */
   public final String placementId;
   /**
    * Copied into the renderer, along with closeDelay, on each successful show.
    */
   public int countdownSeconds = 5;
   public SplashAdSession infoHolder;
   public int displayMode = 1;
   public boolean skipEnabled;
   public int closeDelay;
   public SplashAdListener listener;
   public boolean showCloseButton;
   public final Object lock;
   public final String tag;
   public SplashAdRenderer renderer;
   public ShowCallbackHolder showCallback;

   /**
    * The renderer and splash view are created here, so showWithDelay can use them even before
    * loadAndShow runs.
    */
   public SplashCampaignState(Context context, String tag) {
      DeviceUtils2.getScreenWidth(SdkCore.getInstance().appContext);
      DeviceUtils2.getScreenHeight(SdkCore.getInstance().appContext);
      this.lock = new Object();
      int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
      int heightPixels = context.getResources().getDisplayMetrics().heightPixels;

      String emptyPrefix = "";
      TextUtils.isEmpty(emptyPrefix);

      this.placementId = emptyPrefix;
      this.tag = tag;
      this.context = context;
      if (this.renderer == null) {
         this.renderer = new SplashAdRenderer(context, this.placementId, tag);
      }

      if (this.splashView == null) {
         this.splashView = new ATSplashView(context);
         this.splashView.setSplashWebview();
      }
   }

   /**
    * When ViewChecker rejects the view for this campaign, a positive retryCount posts a
    * DelayedShowTask to the renderer's handler after a delay of 1. A retryCount of zero reports
    * onShowFailed through the current showCallback, if any.
    */
   public final void showWithDelay(Campaign3 campaign, int retryCount, boolean createCallback) {
      if (!ViewChecker.canShow(this.splashView, campaign)) {
         if (retryCount > 0) {
            this.renderer.renderHandler.postDelayed(new DelayedShowTask(this, campaign, retryCount, createCallback), 1L);
         } else if (this.showCallback != null) {
            SplashAdListener callbackListener = this.showCallback.listener;
            if (callbackListener != null) {
               callbackListener.onShowFailed(SigL360.decode(97377));
            }
         }

      } else {
         if (this.splashView != null) {
            this.splashView.setAllowClickSplash(true);
         }

         this.renderer.countdownSeconds = this.countdownSeconds;
         this.renderer.closeDelay = this.closeDelay;
         // The session is cleared and the current callback holder is handed over before the
         // renderer starts.
         this.renderer.session = null;
         this.renderer.showCallbackHolder = this.showCallback;
         // Clearing the container and detaching the splash view from any previous parent prevents
         // addView from rejecting a view that already has a parent.
         if (this.container != null) {
            this.container.removeAllViews();
            ViewCleaner.removeFromParent(this.splashView);
            this.container.addView(this.splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
         }

         this.renderer.showCloseButton = this.showCloseButton;
         this.renderer.show(this.splashView, campaign);
      }
   }

   /**
    * A new callback holder is created only for a non-null campaign with createCallback set;
    * otherwise any previous holder, possibly null, receives the failure. Passing a retry count of
    * 0 means a single check, so a campaign that cannot be shown fails at once.
    */
   public final void loadAndShow(Campaign3 campaign, boolean createCallback) {
      if (campaign != null && createCallback) {
         if (this.adCache == null) {
            ConfigManager configManager = ConfigManager.getInstance();
            String appId = AccountManager.getInstance().getAppId();
            UnitConfig unitConfig = configManager.findUnit(appId, this.tag);
            // A missing unit config falls back to a default UnitConfig, so adCache is not null
            // after this step.
            this.adCache = unitConfig == null ? new UnitConfig() : unitConfig;
         }

         this.showCallback = new ShowCallbackHolder(this, this.listener, campaign);
      }

      if (this.container == null) {
         if (this.showCallback != null) {
            SplashAdListener callbackListener = this.showCallback.listener;
            if (callbackListener != null) {
               callbackListener.onShowFailed(SigL360.decode(97378));
            }
         }

      } else {
         if (this.renderer == null) {
            this.renderer = new SplashAdRenderer(this.container.getContext(), this.placementId, this.tag);
         }

         this.showWithDelay(campaign, 0, createCallback);
      }
   }

   @Override
   public final boolean isReady() {
      return this.loader != null && this.loader.currentCampaign != null && ViewChecker.canShow(this.splashView, this.loader.currentCampaign);
   }
}
