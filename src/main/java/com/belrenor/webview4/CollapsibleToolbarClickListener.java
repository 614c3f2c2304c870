/*
 * Click handler for the collapsible web view's toolbar. It hides one button and shows its
 * counterpart, then turns to the view's toolbar click listener list.
 * CollapsibleToolbarAltClickListener does the reverse.
 */
package com.belrenor.webview4;

import android.view.View;

import com.StringDecoder;
import com.belrenor.expressad.atsignalcommon.commonwebview.CollapsibleWebView;

import java.util.Iterator;

public final class CollapsibleToolbarClickListener implements View.OnClickListener {
    public final CollapsibleWebView webView;

    public CollapsibleToolbarClickListener(CollapsibleWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onClick(View view) {
        // Hiding one key and showing the other undoes what CollapsibleToolbarAltClickListener
        // does, so each handler restores the state the other changed.
        this.webView.hideToolBarButton(StringDecoder.decode(43320));
        this.webView.showToolBarButton(StringDecoder.decode(43321));
        Iterator iterator = this.webView.toolbarClickListeners.iterator();
        if (iterator.hasNext()) {
            ListenerCast.cast(iterator.next());
            throw null;
        }
    }
}
