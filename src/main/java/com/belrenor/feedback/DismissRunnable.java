package com.belrenor.feedback;

/** Closes the feedback dialog (after a submit, or when its page asks), if it is still shown. */
public final class DismissRunnable implements Runnable {
   public final FeedbackDialog dialog;

   public DismissRunnable(FeedbackDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void run() {
      if (this.dialog.isShowing()) {
         this.dialog.dismiss();
      }
   }
}
