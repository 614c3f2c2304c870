/*
 * Loads banner ads for one placement. resetState asks MainSDK for slot type 18 config, and the
 * answer comes back through BannerLoadListener. createAdInstance builds and starts a BannerAd
 * whose BannerCallbackAdapter reports back through sendSuccessMessage or sendFailMessage. When an
 * ad wins, onAdWin attaches a BannerEventListener, fits the view to a 1000 by 570 target and hands
 * it to the app's banner callback. reportFailure sends failures to that same callback after the
 * superclass has handled them.
 */
package ads.loader;

import android.app.Activity;
import android.view.View;

import com.StringDecoder;
import com.yk.ads.MainSDK;
import com.yk.e.callBack.MainAdCallBack;
import com.yk.e.callBack.MainBannerCallBack;
import com.yk.ads.util.AdLog;

import lorveno.BannerAd;
import lorveno.AdInfo2;
import lorveno.BaseAdLoader;

import ads.cache.AdCacheBase;
import ads.cache.SlotCacheSeven;

import admodel.AdResult;
import admodel.RequestResult;

import org.json.JSONArray;

public final class BannerLoader extends BaseAdLoader {
   public final Activity hostActivity;
   public final MainBannerCallBack bannerCallBack;
   public int layoutMode;
   public int layoutGravity;

   public BannerLoader(Activity activity, String posId, MainBannerCallBack callBack) {
      super(activity, StringDecoder.d(4996), posId, callBack);
      this.hostActivity = activity;
      this.bannerCallBack = callBack;
   }

   public final int getSlotType() {
      return 18;
   }

   public final void resetState() {
      super.resetState();
      // The superclass reset runs first, and only then is a fresh config request sent, carrying
      // this loader's log tag and placement id.
      MainSDK.getInstance().reqBannerAd(this.activity, 18, this.logTag, this.posId, new BannerLoadListener(this));
   }

   public final void onAdWin(AdInfo2 ad, AdResult adResult) {
      super.onAdWin(ad, adResult);
      try {
         ((BannerAd)ad).listener = new BannerEventListener(this);
         View view = adResult.view;
         // Passes 1000 by 570 as the banner target size to adjustViewSize, together with this
         // loader's layout mode and gravity.
         View adView = adjustViewSize(this.hostActivity, view, 1000, 570, this.layoutMode, this.layoutGravity, false);
         MainBannerCallBack callBack = this.bannerCallBack;
         if (callBack != null) {
            callBack.onAdLoaded(adView);
         }
      } catch (Exception e) {
         AdLog.e(e.getMessage(), e);
         this.reportException(e);
      }

   }

   public final void reportFailure(int code, String message) {
      super.reportFailure(code, message);
      MainAdCallBack callBack = this.bannerCallBack;
      if (callBack != null) {
         callBack.onAdFail(code, message);
      }

   }

   public final AdCacheBase getCacheManager() {
      return SlotCacheSeven.getInstance();
   }

   public final RequestResult createAdInstance(int requestIndex, Object... args) {
      BannerCallbackAdapter adapter = new BannerCallbackAdapter(this);
      BannerAd bannerAd = new BannerAd(this.activity, this.posId, adapter);
      RequestResult requestResult = new RequestResult();
      bannerAd.setLoadTimeOut(this.timeoutMs);
      bannerAd.loadAd();
      int layoutMode = this.layoutMode;
      int layoutGravity = this.layoutGravity;
      bannerAd.layoutMode = layoutMode;
      bannerAd.layoutGravity = layoutGravity;
      // args[0] and args[1] must be an Integer and a JSONArray in that order, or the casts throw.
      bannerAd.startLoadData((Integer)args[0], (JSONArray)args[1]);
      bannerAd.setRefreshAdCache(this.isDestroyed);
      adapter.adData = bannerAd;
      adapter.adLoader = this;
      boolean isRefresh;
      // A third argument, when present, must be a Boolean. It sends the adapter's results down the
      // refresh path. With only two arguments, the request is a normal one.
      if (args.length < 3) {
         isRefresh = false;
      } else {
         isRefresh = (Boolean)args[2];
      }

      adapter.isRefresh = isRefresh;
      return requestResult;
   }
}
