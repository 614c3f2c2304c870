package com.belrenor.feedback;

import android.view.View;

/** The feedback dialog's close button: closes the dialog without a report. */
public final class CloseClickListener implements View.OnClickListener {
   public final FeedbackDialog dialog;

   public CloseClickListener(FeedbackDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
