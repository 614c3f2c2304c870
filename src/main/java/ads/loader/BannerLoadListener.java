/*
 * Passes a banner config response on to BannerLoader. onDataReady unpacks positional arguments
 * into handleLoadResponse, and onLoadFail goes straight to notifyAdFail.
 */
package ads.loader;

import alsavio.ConfigCallback;

import org.json.JSONArray;

public final class BannerLoadListener implements ConfigCallback {
   public final BannerLoader loader;

   public BannerLoadListener(BannerLoader loader) {
      this.loader = loader;
   }

   public final void onDataReady(Object... args) {
      // The arguments must come in the order Integer, JSONArray, Integer, Integer, JSONArray.
      // Fewer than five, or other types, make these casts throw before anything reaches the
      // loader.
      int firstValue = (Integer)args[0];
      JSONArray firstArray = (JSONArray)args[1];
      int secondValue = (Integer)args[2];
      int thirdValue = (Integer)args[3];
      JSONArray secondArray = (JSONArray)args[4];
      this.loader.handleLoadResponse(firstValue, firstArray, secondValue, thirdValue, secondArray);
   }

   public final void onLoadFail(int code, String message) {
      this.loader.notifyAdFail(code, message);
   }
}
