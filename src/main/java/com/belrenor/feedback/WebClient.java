package com.belrenor.feedback;

import com.belrenor.adextra.BaseAdData;
import com.belrenor.webclient.AdWebCallback;

/** The feedback page's owner for its web client (splash3.WebViewHelper.configureWebView): the dialog's ad. */
public final class WebClient implements AdWebCallback {
   public final FeedbackDialog dialog;

   public WebClient(FeedbackDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final BaseAdData getBaseAdContent() {
      return this.dialog.adItem;
   }
}
