/*
 * Dialog that collects feedback on an ad, either through a native panel of nine tag options and a
 * comment box or through a web page loaded from url. onCreate builds whichever mode url selects
 * and wires the listeners, which read and write this dialog's public fields. TagClickListener
 * tracks the selection and submit state, SubmitClickListener builds the report, and
 * ConsoleLogClient lets the web page switch to the native panel or close the dialog. Callers must
 * set url, adItem and adMeta before the dialog is first shown, since onCreate reads them once.
 */
package com.belrenor.feedback;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SigL360;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.cache.EventLogger;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.sdk.basead.express.web.BaseWebView;
import com.belrenor.splash3.ChromeClientWrapper;
import com.belrenor.splash3.WebViewHelper;
import com.belrenor.text.StringHelper;
import com.belrenor.manager.Tracker;
import com.belrenor.web2.UrlUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedbackDialog extends Dialog {
   public TextView submitButton;
   public TextView tagOption1;
   public TextView tagOption2;
   public TextView tagOption3;
   public TextView tagOption4;
   public TextView tagOption5;
   public TextView tagOption6;
   public TextView tagOption7;
   public TextView tagOption8;
   public TextView tagOption9;
   public RelativeLayout tagContainer;
   public FrameLayout webContainer;
   public EditText commentInput;
   public BaseWebView webView;
   /**
    * Empty by default, which makes onCreate show the native tag panel; a non-empty value switches
    * to web mode and also supplies the host that ConsoleLogClient checks against.
    */
   public String url = "";
   public ImageView closeButton;
   public BaseAdData adItem;
   public AdRequestInfo adMeta;
   public Tracker tracker;
   public boolean submitted = false;
   /**
    * The chosen tag text and its view are set and cleared together by TagClickListener;
    * SubmitClickListener falls back to a fixed reason when selectedTag is empty.
    */
   public String selectedTag;
   public TextView selectedView;
   /**
    * One instance serves all nine tag views; the selection itself lives in selectedTag and
    * selectedView rather than in the listener.
    */
   public final TagClickListener tagClickListener = new TagClickListener(this);
   public final String logTag = SigL360.decode(41);

   public FeedbackDialog(Context context, int themeResId) {
      super(context, themeResId);
   }

   /**
    * Pushes the ad's feedback data into the web page as a script. The data comes from
    * adItem.feedbackData or, when that is empty, from the first string of a JSON array inside
    * adItem.extraJson, which is then cached into feedbackData so later calls skip the parse.
    * Nothing happens when no data is found, when no WebView exists (native mode) or when it is
    * already destroyed; malformed extraJson is ignored.
    */
   public static void loadWebContent(FeedbackDialog dialog) {
      String content = "";
      if (dialog.adItem != null) {
         content = dialog.adItem.feedbackData;
         if (TextUtils.isEmpty(content)) {
            String extraJson = dialog.adItem.extraJson;
            if (!TextUtils.isEmpty(extraJson)) {
               try {
                  JSONArray array = (new JSONObject(extraJson)).getJSONArray(SigL360.decode(5112));
                  if (array != null && array.length() > 0) {
                     String first = array.optString(0);
                     if (!TextUtils.isEmpty(first)) {
                        dialog.adItem.feedbackData = first;
                        content = first;
                     }
                  }
               } catch (Throwable ignored) {
               }
            }
         }
      }

      if (!TextUtils.isEmpty(content)) {
         if (dialog.webView != null) {
            // Base64 with NO_WRAP keeps the data on a single line, and the escaped result is
            // placed between two fixed strings by StringHelper.convert to form the script.
            byte[] bytes = content.getBytes();
            String encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);
            BaseWebView webView = dialog.webView;
            String script;
            if (webView != null) {
               if (webView.isDestroyed()) {
                  return;
               }

               if (TextUtils.isEmpty(encoded)) {
                  script = SigL360.decode(16912);
               } else {
                  String escaped = UrlUtils.escapeJs(encoded);
                  script = StringHelper.convert(SigL360.decode(16913), escaped, SigL360.decode(6401));
               }

               try {
                  // Any exception from loadUrl is discarded and the method simply returns.
                  webView.loadUrl(script);
               } catch (Throwable ignored) {
               }
            }
         }

      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Context context = this.getContext();
      // The layout resolved through ResourceUtils.getResId must be set before the findViewById
      // calls below, which would otherwise return null and fail at the first setOnClickListener.
      this.setContentView(ResourceUtils.getResId(context, SigL360.decode(16914), SigL360.decode(1345)));
      this.setCancelable(true);
      Window window = this.getWindow();
      if (window != null) {
         // Side panel in landscape, bottom sheet in portrait
         if (context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels) {
            // 376 dp is converted to pixels with rounding; at density 2.0 that is 752 px.
            window.setGravity(Gravity.RIGHT);
            int width = (int)(376.0F * context.getResources().getDisplayMetrics().density + 0.5F);
            window.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
         } else {
            // Full width, height wrapped to content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
         }
      }

      Context viewContext = this.getContext();
      this.closeButton = (ImageView)this.findViewById(ResourceUtils.getResId(viewContext, SigL360.decode(16915), SigL360.decode(745)));
      this.tagContainer = (RelativeLayout)this.findViewById(ResourceUtils.getResId(viewContext, SigL360.decode(16916), SigL360.decode(745)));
      this.webContainer = (FrameLayout)this.findViewById(ResourceUtils.getResId(viewContext, SigL360.decode(16917), SigL360.decode(745)));
      this.commentInput = (EditText)this.findViewById(ResourceUtils.getResId(viewContext, SigL360.decode(16918), SigL360.decode(745)));
      this.submitButton = (TextView)this.findViewById(ResourceUtils.getResId(viewContext, SigL360.decode(16919), SigL360.decode(745)));
      this.tagOption1 = (TextView)this.findViewById(ResourceUtils.getResId(viewContext, SigL360.decode(16920), SigL360.decode(745)));
      this.tagOption2 = (TextView)this.findViewById(ResourceUtils.getResId(viewContext, SigL360.decode(16921), SigL360.decode(745)));
      this.tagOption3 = (TextView)this.findViewById(ResourceUtils.getResId(viewContext, SigL360.decode(16922), SigL360.decode(745)));
      this.tagOption4 = (TextView)this.findViewById(ResourceUtils.getResId(viewContext, SigL360.decode(16923), SigL360.decode(745)));
      this.tagOption5 = (TextView)this.findViewById(ResourceUtils.getResId(viewContext, SigL360.decode(16924), SigL360.decode(745)));
      this.tagOption6 = (TextView)this.findViewById(ResourceUtils.getResId(viewContext, SigL360.decode(16925), SigL360.decode(745)));
      this.tagOption7 = (TextView)this.findViewById(ResourceUtils.getResId(viewContext, SigL360.decode(16926), SigL360.decode(745)));
      this.tagOption8 = (TextView)this.findViewById(ResourceUtils.getResId(viewContext, SigL360.decode(16927), SigL360.decode(745)));
      this.tagOption9 = (TextView)this.findViewById(ResourceUtils.getResId(viewContext, SigL360.decode(16928), SigL360.decode(745)));
      this.closeButton.setOnClickListener(new CloseClickListener(this));
      this.tagOption1.setOnClickListener(this.tagClickListener);
      this.tagOption2.setOnClickListener(this.tagClickListener);
      this.tagOption3.setOnClickListener(this.tagClickListener);
      this.tagOption4.setOnClickListener(this.tagClickListener);
      this.tagOption5.setOnClickListener(this.tagClickListener);
      this.tagOption6.setOnClickListener(this.tagClickListener);
      this.tagOption7.setOnClickListener(this.tagClickListener);
      this.tagOption8.setOnClickListener(this.tagClickListener);
      this.tagOption9.setOnClickListener(this.tagClickListener);
      this.commentInput.addTextChangedListener(new CommentWatcher(this));
      this.submitButton.setOnClickListener(new SubmitClickListener(this));
      // Native mode: the tag panel shows and an event with an empty name is logged with the ad and
      // request data.
      if (TextUtils.isEmpty(this.url)) {
         this.tagContainer.setVisibility(View.VISIBLE);
         this.webContainer.setVisibility(View.GONE);
         AdRequestInfo requestInfo = this.adMeta;
         EventLogger.logNamedEvent("", this.adItem, requestInfo);
      } else {
         this.tagContainer.setVisibility(View.GONE);
         this.webContainer.setVisibility(View.VISIBLE);
         // Web mode: a new BaseWebView is created on each onCreate, its console output is routed
         // through ConsoleLogClient wrapped in ChromeClientWrapper, and it is attached to
         // webContainer after loading starts.
         this.webView = new BaseWebView(viewContext);
         this.webView.setBackgroundColor(Color.WHITE);
         WebViewHelper.configureWebView(this.webView, new WebClient(this), false);
         BaseWebView chromeTarget = this.webView;
         ConsoleLogClient consoleClient = new ConsoleLogClient(this);
         chromeTarget.setWebChromeClient(new ChromeClientWrapper(consoleClient));
         this.webView.loadUrl(this.url);
         this.webContainer.addView(this.webView);
      }

      // The dismiss listener is attached in both modes, after all views exist.
      this.setOnDismissListener(new DismissListener(this));
   }
}
