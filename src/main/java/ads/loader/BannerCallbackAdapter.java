/*
 * Turns the load outcome of one BannerAd into an AdLoadResult for the BannerLoader that made it.
 * BannerLoader.createAdInstance sets adData, adLoader and isRefresh, and isRefresh then picks
 * which host method gets the result. Show, click and close events do nothing here.
 */
package ads.loader;

import android.view.View;

import com.yk.e.callBack.MainBannerCallBack;
import com.yk.e.object.AdInfo;

import lorveno.AdInfo2;
import lorveno.BaseAdLoader;

import admodel.AdLoadResult;

public final class BannerCallbackAdapter implements MainBannerCallBack {
   public final BannerLoader host;
   public AdInfo2 adData = null;
   public BaseAdLoader adLoader = null;
   public boolean isRefresh = false;
   /**
    * There is one result object per adapter, and failure and success both write into it, so fields
    * set by an earlier call stay set.
    */
   public final AdLoadResult result;

   public BannerCallbackAdapter(BannerLoader host) {
      this.host = host;
      this.result = new AdLoadResult();
   }

   public final void onAdFail(int code, String message) {
      this.result.code = code;
      this.result.message = message;
      // Refresh requests report through a separate path
      if (this.isRefresh) {
         this.host.onAdFailResult(this.result);
      } else {
         this.host.sendFailMessage(this.result);
      }

   }

   public final void onAdLoaded(View view) {
      // adData is used without a null check, so it must already hold the ad that createAdInstance
      // assigned. Its revenue becomes the result's score.
      double revenue = this.adData.getRevenue();
      this.result.score = revenue;
      this.result.info = this.adData;
      this.result.loader = this.adLoader;
      this.result.view = view;
      if (this.isRefresh) {
         this.host.onFallbackReceived(this.result);
      } else {
         this.host.sendSuccessMessage(this.result);
      }

   }

   public final void onAdClick() {
   }

   public final void onAdClose() {
   }

   public final void onAdShow(AdInfo info) {
   }
}
