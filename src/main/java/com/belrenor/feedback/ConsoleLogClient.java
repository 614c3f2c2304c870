/*
 * Listens to console output from the feedback web page and turns specially prefixed LOG messages
 * into dialog actions. onConsoleMessage splits a matching message and maps its second segment to
 * one of three commands. These either switch the dialog back to its native tag panel, schedule a
 * dismissal, or open a decoded payload through DeepLinkHandler. The last command runs only when
 * isFeedbackPageShown confirms the WebView is still on the host of the dialog's url. All state it
 * reads lives in the shared FeedbackDialog.
 */
package com.belrenor.feedback;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.SigL360;
import com.belrenor.browser.DeepLinkHandler;
import com.belrenor.sdk.basead.express.web.BaseWebView;
import com.belrenor.thread.TaskExecutor;

import java.net.URLDecoder;
import java.util.Objects;

public final class ConsoleLogClient extends WebChromeClient {
   public final FeedbackDialog dialog;

   public ConsoleLogClient(FeedbackDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * True only when the dialog has a WebView and a non-empty url, the WebView reports a current
    * URL, and both URLs parse to hosts that match ignoring letter case; a missing host on either
    * side gives false.
    */
   private boolean isFeedbackPageShown() {
      BaseWebView webView = this.dialog.webView;
      if (webView == null || TextUtils.isEmpty(this.dialog.url)) {
         return false;
      }

      String pageUrl = webView.getUrl();
      if (TextUtils.isEmpty(pageUrl)) {
         return false;
      }

      String pageHost = Uri.parse(pageUrl).getHost();
      String expectedHost = Uri.parse(this.dialog.url).getHost();
      return pageHost != null && expectedHost != null && pageHost.equalsIgnoreCase(expectedHost);
   }

   @Override
   public final boolean onConsoleMessage(ConsoleMessage message) {
      if (message == null) {
         return false;
      }

      String logTag = this.dialog.logTag;
      Objects.toString(message.messageLevel());
      message.message();
      // Non-LOG levels go to the default handling; every LOG message is handled here and answers
      // false.
      if (message.messageLevel() != ConsoleMessage.MessageLevel.LOG) {
         return super.onConsoleMessage(message);
      }

      // Prefixed log messages from the page carry a command in their second segment
      String text = message.message();
      if (!TextUtils.isEmpty(text) && text.startsWith(SigL360.decode(16909))) {
         String[] parts = text.split(SigL360.decode(638));
         if (parts.length >= 2) {
            String command = parts[1];
            if (!TextUtils.isEmpty(command)) {
               byte action = -1;
               // The hash cases only pre-filter, and each equals check must also pass, so any
               // other command leaves action at -1 and nothing happens.
               switch(command.hashCode()) {
               case -1108117118:
                  if (command.equals(SigL360.decode(16910))) {
                     action = 0;
                  }
                  break;
               case 94756344:
                  if (command.equals(SigL360.decode(6399))) {
                     action = 1;
                  }
                  break;
               case 150940456:
                  if (command.equals(SigL360.decode(162))) {
                     action = 2;
                  }
               }

               switch(action) {
               case 0:
                  this.dialog.tagContainer.setVisibility(View.VISIBLE);
                  this.dialog.webContainer.setVisibility(View.GONE);
                  break;
               case 1:
                  TaskExecutor.getInstance().schedule(30L, new DismissRunnable(this.dialog));
                  break;
               case 2:
                  if (!this.isFeedbackPageShown()) {
                     break;
                  }

                  try {
                     // The payload is the whole message minus its first 27 characters, not the
                     // command segment; it is URL-decoded and opened, and any exception, including
                     // one from a message shorter than 27 characters, is swallowed.
                     String payload = text.substring(27);
                     if (!TextUtils.isEmpty(payload)) {
                        payload = URLDecoder.decode(payload);
                     }

                     if (!TextUtils.isEmpty(payload)) {
                        DeepLinkHandler.open(payload);
                     }
                  } catch (Throwable ignored) {
                  }
               }
            }
         }
      }

      return false;
   }
}
