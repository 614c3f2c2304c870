/*
 * STAND-IN for the public API of TopOn ATNativeImageView: the network is not rebuilt. A load answers loaded, a show
 * answers shown and then closed, a rewarded show grants its reward. Members the mediation layer
 * calls only.
 */
package com.brilano.sdk.nativead.api;

import android.content.Context;
import android.widget.ImageView;

/** An image of a native ad, set by url (the stand-in keeps the url and shows no image). */
public class ATNativeImageView extends ImageView {
    public String imageUrl;

    public ATNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
        this.imageUrl = url;
    }
}
