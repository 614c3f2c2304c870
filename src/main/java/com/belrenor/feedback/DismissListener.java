package com.belrenor.feedback;

import android.content.DialogInterface;

/** When the feedback dialog closes, its page (web mode) is released. */
public final class DismissListener implements DialogInterface.OnDismissListener {
   public final FeedbackDialog dialog;

   public DismissListener(FeedbackDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      if (this.dialog.webView != null && !this.dialog.webView.isDestroyed()) {
         this.dialog.webView.destroy();
      }
   }
}
