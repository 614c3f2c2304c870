/*
 * Packs the outcome of one material ad into an AdLoadResult for MaterialAdLoader. Success carries
 * revenue as score plus the ad, loader and view; failure carries the code and message. There is no
 * refresh flag, so results always go through sendSuccessMessage or sendFailMessage. Display events
 * are ignored.
 */
package ads.loader;

import android.view.View;

import com.yk.e.callBack.MainMaterialCallback;
import com.yk.e.object.AdInfo;

import lorveno.AdInfo2;
import lorveno.BaseAdLoader;

import admodel.AdLoadResult;

public final class MaterialCallback implements MainMaterialCallback {
   public final MaterialAdLoader loader;
   public BaseAdLoader adLoader = null;
   public AdInfo2 adData = null;
   public final AdLoadResult result;

   public MaterialCallback(MaterialAdLoader loader) {
      this.loader = loader;
      this.result = new AdLoadResult();
   }

   public final void onAdFail(int code, String message) {
      this.result.code = code;
      this.result.message = message;
      this.loader.sendFailMessage(this.result);
   }

   public final void onAdLoaded(View view) {
      // adData must be assigned before a load completes, because it is read without a null check.
      double revenue = this.adData.getRevenue();
      this.result.score = revenue;
      this.result.info = this.adData;
      this.result.loader = this.adLoader;
      this.result.view = view;
      this.loader.sendSuccessMessage(this.result);
   }

   public final void onAdShow(AdInfo info) {
   }

   public final void onAdClick() {
   }

   public final void onAdClose() {
   }

   public final void onAdVideoStart() {
   }

   public final void onAdVideoComplete() {
   }
}
