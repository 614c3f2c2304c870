/*
 * Shows a full-screen, borderless dialog that holds an ad web view and a close control that can be
 * hidden. The constructor reads the page URL and a custom-close flag from a Bundle. onCreate
 * builds the view tree, makes the window transparent and immersive, attaches a page-ready client
 * and a JS bridge object, and then loads the URL. Dismissal goes to DismissListener, which
 * releases the web view and clears webView and listener.
 */
package com.belrenor.webbridge3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.belrenor.sdk.basead.mraid.MraidBaseWebView;

public final class ExpandDialog extends Dialog {

  public final String url;
  public final boolean useCustomClose;
  public final JsInterface  jsBridge;

  public FrameLayout container;
  public MraidBaseWebView webView;
  public TextView closeButton;
  public MraidBridge listener;
  
  /**
   * data must be non-null; a missing key gives a null url and false, the Bundle defaults.
   */
  public ExpandDialog(Context context, Bundle data, MraidBridge listener) {
    super(context);
    jsBridge = new JsInterface(this);
    url = data.getString(StringDecoder.decode(97));
    useCustomClose = data.getBoolean(StringDecoder.decode(6403));
    this.listener = listener;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature has to run before setContentView below, or the platform throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setCanceledOnTouchOutside(false);
    setCancelable(true);
    
    container = new FrameLayout(getContext());
    container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    webView = new MraidBaseWebView(getContext().getApplicationContext());
    webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    container.addView(webView);

    closeButton = new TextView(getContext());
    closeButton.setBackgroundColor(Color.TRANSPARENT);
    // The close area is 96 by 96 with 30 margins, pinned top right; these are raw pixels, not dp.
    FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(96, 96);
    l.gravity = Gravity.END | Gravity.TOP;
    l.setMargins(30, 30, 30, 30);
    closeButton.setLayoutParams(l);
    // With custom close the view is INVISIBLE, so it keeps its layout slot but is hidden and gets
    // no touches.
    closeButton.setVisibility(useCustomClose ? View.INVISIBLE : View.VISIBLE);
    closeButton.setOnClickListener(new BatteryInfoSignalProvider(this));
    container.addView(closeButton);
    setContentView(container);
    
    Window vv = getWindow();
    // getWindow can return null, in which case the window styling is skipped.
    if (vv != null) {
      vv.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      vv.getDecorView().setPadding(0, 0, 0, 0);
      
      WindowManager.LayoutParams p = vv.getAttributes();
      p.width = WindowManager.LayoutParams.MATCH_PARENT;
      p.height = WindowManager.LayoutParams.MATCH_PARENT;
  
      vv.setAttributes(p);
      vv.getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LOW_PROFILE |
              View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
              View.SYSTEM_UI_FLAG_FULLSCREEN |
              View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
          View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  
    }
    // The listener and bridge are attached before loadUrl so the first page load is observed.
    webView.setWebViewListener(new PageReadyClient(this));
    webView.setObject(jsBridge);
    webView.loadUrl(url);
    setOnDismissListener(new DismissListener(this));
  }
}
