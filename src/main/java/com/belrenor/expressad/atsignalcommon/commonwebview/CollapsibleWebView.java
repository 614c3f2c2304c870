package com.belrenor.expressad.atsignalcommon.commonwebview;

import android.content.Context;
import android.view.View;

import com.belrenor.webview4.CollapsibleWebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-app page whose tool bar can be collapsed and expanded: the collapse and expand buttons
 * swap places (hideToolBarButton/showToolBarButton by the button's tag), and the page's load
 * results and the two buttons' clicks go to the listeners registered here.
 */
public class CollapsibleWebView extends CommonWebView {
    public final List<Object> webClientListeners = new ArrayList<>();
    public final List<Object> toolbarClickListeners = new ArrayList<>();
    public final List<Object> toolbarAltClickListeners = new ArrayList<>();

    public CollapsibleWebView(Context context) {
        super(context);
        innerWebView.setWebViewClient(new CollapsibleWebViewClient(this));
    }

    public void hideToolBarButton(String tag) {
        View item = toolBar.getItem(tag);
        if (item != null) {
            item.setVisibility(View.GONE);
        }
    }

    public void showToolBarButton(String tag) {
        View item = toolBar.getItem(tag);
        if (item != null) {
            item.setVisibility(View.VISIBLE);
        }
    }
}
