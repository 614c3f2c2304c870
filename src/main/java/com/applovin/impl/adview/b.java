package com.applovin.impl.adview;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

/** The view that shows an ad; told of the events of the dialog that hosts it. */
public class b extends RelativeLayout {

    public b(Context context) {
        super(context);
    }

    public void a(String event) {
        Log.d("AppLovinAdView", event);
    }
}
