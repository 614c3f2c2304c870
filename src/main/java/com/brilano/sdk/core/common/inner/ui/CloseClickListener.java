package com.brilano.sdk.core.common.inner.ui;

import android.view.View;

/** A click on a media view's close button: the view's callback hears it (onEvent). */
final class CloseClickListener implements View.OnClickListener {
    private final BaseMediaATView view;

    CloseClickListener(BaseMediaATView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.callback != null) {
            view.callback.onEvent();
        }
    }
}
