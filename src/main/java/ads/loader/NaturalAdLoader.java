/*
 * Loads native ads for one placement in the same sequence as BannerLoader. resetState requests
 * slot type 11 config from MainSDK through a NativeResultForwarder. createAdInstance builds and
 * starts a NativeAd wired to a NativeAdForwarder. onAdWin attaches a NativeAdEventListener, fits
 * the view to a 1056 by 465 target and passes it to the app's native callback. reportFailure
 * forwards failures to that callback after the superclass has run, and getCacheManager supplies
 * the SlotCacheEight singleton.
 */
package ads.loader;

import android.app.Activity;
import android.view.View;

import com.StringDecoder;
import com.yk.ads.MainSDK;
import com.yk.e.callBack.MainAdCallBack;
import com.yk.e.callBack.MainNativeAdCallBack;
import com.yk.ads.util.AdLog;

import lorveno.AdInfo2;
import lorveno.BaseAdLoader;
import lorveno.NativeAd;

import ads.cache.AdCacheBase;
import ads.cache.SlotCacheEight;

import admodel.AdResult;
import admodel.RequestResult;

import org.json.JSONArray;

public final class NaturalAdLoader extends BaseAdLoader {
   public final Activity hostActivity;
   public final MainNativeAdCallBack nativeCallBack;
   public int layoutMode;
   public int layoutGravity;

   public NaturalAdLoader(Activity activity, String posId, MainNativeAdCallBack callBack) {
      super(activity, StringDecoder.d(34450), posId, callBack);
      this.hostActivity = activity;
      this.nativeCallBack = callBack;
   }

   public final int getSlotType() {
      return 11;
   }

   public final void onAdWin(AdInfo2 ad, AdResult adResult) {
      super.onAdWin(ad, adResult);
      try {
         ((NativeAd)ad).listener = new NativeAdEventListener(this);
         View view = adResult.view;
         // Native ads use 1056 by 465 as the target size, with this loader's layout mode and
         // gravity.
         View adView = adjustViewSize(this.hostActivity, view, 1056, 465, this.layoutMode, this.layoutGravity, false);
         MainNativeAdCallBack callBack = this.nativeCallBack;
         if (callBack != null) {
            callBack.onAdLoaded(adView);
         }
      } catch (Exception e) {
         // Only the message is written to the log, but reportException still receives the full
         // exception.
         AdLog.e(e.getMessage());
         this.reportException(e);
      }

   }

   public final void resetState() {
      super.resetState();
      MainSDK.getInstance().reqNaturalAd(this.activity, 11, this.logTag, this.posId, new NativeResultForwarder(this));
   }

   public final AdCacheBase getCacheManager() {
      return SlotCacheEight.getInstance();
   }

   public final void reportFailure(int code, String message) {
      super.reportFailure(code, message);
      MainAdCallBack callBack = this.nativeCallBack;
      if (callBack != null) {
         callBack.onAdFail(code, message);
      }

   }

   public final RequestResult createAdInstance(int requestIndex, Object... args) {
      NativeAdForwarder forwarder = new NativeAdForwarder(this);
      NativeAd nativeAd = new NativeAd(this.activity, this.posId, forwarder);
      RequestResult requestResult = new RequestResult();
      nativeAd.setLoadTimeOut(this.timeoutMs);
      nativeAd.loadAd();
      int layoutMode = this.layoutMode;
      int layoutGravity = this.layoutGravity;
      nativeAd.layoutMode = layoutMode;
      nativeAd.layoutGravity = layoutGravity;
      // args[0] and args[1] are cast to Integer and JSONArray, so callers must supply them in that
      // order.
      nativeAd.startLoadData((Integer)args[0], (JSONArray)args[1]);
      nativeAd.setRefreshAdCache(this.isDestroyed);
      forwarder.ad = nativeAd;
      forwarder.adLoader = this;
      boolean isExpress;
      // A third Boolean argument sets the forwarder's isExpress flag. With only two arguments, it
      // stays false.
      if (args.length < 3) {
         isExpress = false;
      } else {
         isExpress = (Boolean)args[2];
      }

      forwarder.isExpress = isExpress;
      return requestResult;
   }
}
