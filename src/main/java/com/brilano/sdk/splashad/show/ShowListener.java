package com.brilano.sdk.splashad.show;

import android.content.Context;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATNetworkConfirmInfo;
import com.brilano.sdk.core.api.AdError;

/**
 * What a splash show tells the app (SplashAdHolder.show's callback): the splash shown, clicked,
 * dismissed (with why) or failed, and the network's download confirmation and deep-link results,
 * each with the shown ad's info. Written from SplashAdCallback, which hands each on.
 */
public interface ShowListener {
    void onSplashAdShow(ATAdInfo adInfo);

    void onSplashAdClick(ATAdInfo adInfo);

    void onSplashAdDismiss(ATAdInfo adInfo, int dismissType);

    void onSplashAdShowFail(AdError error);

    void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo confirmInfo);

    void onDeeplinkCallback(ATAdInfo adInfo, boolean success);
}
