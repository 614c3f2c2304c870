/*
 * Loads third-party banner ads for slot type 30 along the same path as BannerLoader.
 * ResultForwarder receives the config, and ThirdBannerAdListener receives each ad's outcome.
 * onAdWin also drives the ad's BaseAdController: it turns off show callbacks and reloads the
 * controller before the view is handed out, and calls onAdReady only after the app callback has
 * the view. The target size comes from the ad's third-party params and falls back to 1000 by 570.
 */
package ads.loader;

import android.app.Activity;
import android.view.View;

import com.StringDecoder;
import com.yk.ads.MainSDK;
import com.yk.e.callBack.MainAdCallBack;
import com.yk.e.callBack.MainThirdBannerCallBack;
import com.yk.ads.util.AdLog;

import lorveno.AdInfo2;
import lorveno.BaseAdLoader;
import lorveno.ThirdBannerAd;

import ads.cache.AdCacheBase;
import adcache.ThirdBannerSlotCache;

import app.banner.BaseAdController;

import adconfig.AdConfigData;
import admodel.AdResult;
import admodel.RequestResult;

import org.json.JSONArray;

public final class ThirdBannerLoader extends BaseAdLoader {
   public final Activity hostActivity;
   public final MainThirdBannerCallBack thirdBannerCallBack;
   public int layoutMode;
   public int layoutGravity;

   public ThirdBannerLoader(Activity activity, String posId, MainThirdBannerCallBack callBack) {
      super(activity, StringDecoder.d(19564), posId, callBack);
      this.hostActivity = activity;
      this.thirdBannerCallBack = callBack;
   }

   public final int getSlotType() {
      return 30;
   }

   public final AdCacheBase getCacheManager() {
      return ThirdBannerSlotCache.getInstance();
   }

   public final void resetState() {
      super.resetState();
      MainSDK.getInstance().reqThirdBanner(this.activity, 30, this.logTag, this.posId, new ResultForwarder(this));
   }

   public final void onAdWin(AdInfo2 ad, AdResult adResult) {
      super.onAdWin(ad, adResult);
      try {
         ThirdBannerAd thirdBannerAd = (ThirdBannerAd)ad;
         thirdBannerAd.listener = new ThirdBannerEventListener(this);
         BaseAdController controller = thirdBannerAd.controller;
         if (controller != null) {
            // The flag is cleared before reload is called. Each of the two steps checks for a
            // missing controller on its own.
            controller.showCallbackEnabled = false;
         }

         if (controller != null) {
            controller.reload();
         }

         View view = adResult.view;
         AdConfigData thirdParams = thirdBannerAd.getThirdParams();
         // Fall back to the default size when no size is configured
         int width;
         if (thirdParams == null || (width = thirdParams.width) == 0) {
            width = 1000;
         }

         // Height is checked separately from width. Params with width 720 and height 0 give a 720
         // by 570 target, and null params give 1000 by 570.
         int height;
         if (thirdParams == null || (height = thirdParams.height) == 0) {
            height = 570;
         }

         View adView = adjustViewSize(this.hostActivity, view, width, height, this.layoutMode, this.layoutGravity, false);
         MainThirdBannerCallBack callBack = this.thirdBannerCallBack;
         if (callBack != null) {
            callBack.onAdLoaded(adView);
         }

         // The controller field is read again after the app callback has run, and onAdReady is
         // sent only if it is still set.
         BaseAdController readyController = thirdBannerAd.controller;
         if (readyController != null) {
            readyController.onAdReady();
         }
      } catch (Exception e) {
         AdLog.e(e.getMessage(), e);
         this.reportException(e);
      }

   }

   public final RequestResult createAdInstance(int requestIndex, Object... args) {
      ThirdBannerAdListener adListener = new ThirdBannerAdListener(this);
      ThirdBannerAd thirdBannerAd = new ThirdBannerAd(this.activity, this.posId, adListener);
      RequestResult requestResult = new RequestResult();
      thirdBannerAd.setLoadTimeOut(this.timeoutMs);
      thirdBannerAd.loadAd();
      int layoutMode = this.layoutMode;
      int layoutGravity = this.layoutGravity;
      thirdBannerAd.layoutMode = layoutMode;
      thirdBannerAd.layoutGravity = layoutGravity;
      // args[0] and args[1] must be an Integer and a JSONArray in that order.
      thirdBannerAd.startLoadData((Integer)args[0], (JSONArray)args[1]);
      thirdBannerAd.setRefreshAdCache(this.isDestroyed);
      adListener.nativeAd = thirdBannerAd;
      adListener.loader = this;
      boolean refreshing;
      // A third Boolean argument marks the listener as refreshing. Two arguments mean a normal
      // load.
      if (args.length < 3) {
         refreshing = false;
      } else {
         refreshing = (Boolean)args[2];
      }

      adListener.refreshing = refreshing;
      return requestResult;
   }

   public final void reportFailure(int code, String message) {
      super.reportFailure(code, message);
      MainAdCallBack callBack = this.thirdBannerCallBack;
      if (callBack != null) {
         callBack.onAdFail(code, message);
      }

   }
}
