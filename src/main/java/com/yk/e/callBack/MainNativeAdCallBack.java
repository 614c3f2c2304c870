package com.yk.e.callBack;

import android.view.View;

/** Events of an ad that hands the app a view to place: loaded with that view, then the common events. */
public interface MainNativeAdCallBack extends MainAdCallBack {
    void onAdLoaded(View view);
}
