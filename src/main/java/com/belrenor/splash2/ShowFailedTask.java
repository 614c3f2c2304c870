/*
 * Runnable that reports a failed splash show to the listener held by a ShowCallbackHolder, doing
 * nothing when that holder has no listener.
 */
package com.belrenor.splash2;

import com.SigL360;
import com.belrenor.listener.SplashAdListener;

public final class ShowFailedTask implements Runnable {
   public final ShowCallbackHolder showCallback;

   public ShowFailedTask(ShowCallbackHolder showCallback) {
      this.showCallback = showCallback;
   }

   @Override
   public final void run() {
      SplashAdListener callbackListener = this.showCallback.listener;
      if (callbackListener != null) {
         callbackListener.onShowFailed(SigL360.decode(97379));
      }
   }
}
