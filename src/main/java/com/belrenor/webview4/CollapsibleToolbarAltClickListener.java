/*
 * Click handler for the collapsible web view's toolbar. It hides one toolbar button and shows the
 * other, then turns to the view's alt-click listener list. CollapsibleToolbarClickListener is its
 * mirror.
 */
package com.belrenor.webview4;

import android.view.View;

import com.StringDecoder;
import com.belrenor.expressad.atsignalcommon.commonwebview.CollapsibleWebView;

import java.util.Iterator;

public final class CollapsibleToolbarAltClickListener implements View.OnClickListener {
    public final CollapsibleWebView webView;

    public CollapsibleToolbarAltClickListener(CollapsibleWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onClick(View view) {
        // These use the same two keys as CollapsibleToolbarClickListener with the roles swapped,
        // so clicks on the two handlers toggle the buttons back and forth.
        this.webView.hideToolBarButton(StringDecoder.decode(43321));
        this.webView.showToolBarButton(StringDecoder.decode(43320));
        Iterator iterator = this.webView.toolbarAltClickListeners.iterator();
        if (iterator.hasNext()) {
            ListenerCast.cast(iterator.next());
            throw null;
        }
    }
}
