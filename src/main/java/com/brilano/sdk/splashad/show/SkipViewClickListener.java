package com.brilano.sdk.splashad.show;

import android.view.View;

/**
 * A tap on the app's own skip view while a splash shows: the splash ends as skipped (dismiss type
 * 1, the project's own code for a skip; 99 stays the failed show's) and the adapter lets its ad go.
 */
final class SkipViewClickListener implements View.OnClickListener {
    private final ShowRunnable show;
    private final SplashAdCallback callback;

    SkipViewClickListener(ShowRunnable show, SplashAdCallback callback) {
        this.show = show;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.setDismissType(1);
        callback.onSplashAdDismiss();
        show.adapter.destory();
    }
}
