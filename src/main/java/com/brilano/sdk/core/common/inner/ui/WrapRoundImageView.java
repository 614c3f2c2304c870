package com.brilano.sdk.core.common.inner.ui;

import android.content.Context;

import com.brilano.sdk.core.common.ui.component.RoundImageView;

/** The image view a native splash adds for its main picture: a RoundImageView built in code. */
public class WrapRoundImageView extends RoundImageView {
    public WrapRoundImageView(Context context) {
        super(context);
    }
}
