package com.brilano.sdk.core.basead.ui.web;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shown in place of a landing page whose load failed: a tap on its refresh word loads the page again. */
public class WebLoadFailRefrshView extends LinearLayout {
    private final TextView refresh;

    public WebLoadFailRefrshView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        refresh = new TextView(context);
        refresh.setText("Refresh");
        refresh.setTextColor(Color.DKGRAY);
        refresh.setGravity(Gravity.CENTER);
        addView(refresh);
    }

    public void setOnRefreshListener(OnClickListener listener) {
        refresh.setOnClickListener(listener);
    }
}
