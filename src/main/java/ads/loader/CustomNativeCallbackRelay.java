/*
 * Each event method logs a fixed message through owner.logWithPlatform, reads owner.callback7, and
 * forwards the event only when that callback is non-null. onAdLoaded is empty, so load results
 * never pass through this relay.
 */
package ads.loader;

import android.view.View;

import com.StringDecoder;
import com.yk.e.callBack.MainCustomNativeAdCallBack;
import com.yk.e.object.AdInfo;

/**
 * Relays custom native events to owner.callback7, logging each one first. The log line is
 * written even when no app callback is set.
 */
public final class CustomNativeCallbackRelay implements MainCustomNativeAdCallBack {
   public final CustomNativeAdLoader owner;

   public CustomNativeCallbackRelay(CustomNativeAdLoader owner) {
      this.owner = owner;
   }

   public final void onAdShow(AdInfo info) {
      this.owner.logWithPlatform(StringDecoder.d(19570));
      // callback7 is read again at each event instead of being stored here. A callback that is set
      // or cleared on the owner after construction therefore takes effect at the next event.
      MainCustomNativeAdCallBack callBack = this.owner.callback7;
      if (callBack != null) {
         callBack.onAdShow(info);
      }

   }

   public final void onAdFail(int code, String message) {
      // Failures skip the log step and go to owner.reportError instead of to callback7.
      this.owner.reportError(code, message);
   }

   public final void onAdClose() {
      this.owner.logWithPlatform(StringDecoder.d(19568));
      MainCustomNativeAdCallBack callBack = this.owner.callback7;
      if (callBack != null) {
         callBack.onAdClose();
      }

   }

   public final void onAdClick() {
      this.owner.logWithPlatform(StringDecoder.d(19567));
      MainCustomNativeAdCallBack callBack = this.owner.callback7;
      if (callBack != null) {
         callBack.onAdClick();
      }

   }

   public final void onAdVideoStart() {
      this.owner.logWithPlatform(StringDecoder.d(26196));
      MainCustomNativeAdCallBack callBack = this.owner.callback7;
      if (callBack != null) {
         callBack.onAdVideoStart();
      }

   }

   public final void onAdVideoComplete() {
      this.owner.logWithPlatform(StringDecoder.d(26195));
      MainCustomNativeAdCallBack callBack = this.owner.callback7;
      if (callBack != null) {
         callBack.onAdVideoComplete();
      }

   }

   /**
    * Left empty, so nothing is logged or forwarded when an ad loads.
    */
   public final void onAdLoaded(View view) {
   }
}
