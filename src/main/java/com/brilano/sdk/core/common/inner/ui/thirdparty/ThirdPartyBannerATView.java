package com.brilano.sdk.core.common.inner.ui.thirdparty;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The container a third-party network's banner is shown in. Written from its one caller,
 * evbelor.vfito.ThirdPartyViewFinder, which looks its child views up by resource name; nothing in
 * the tree creates one yet.
 */
public class ThirdPartyBannerATView extends RelativeLayout {

    public ThirdPartyBannerATView(Context context) {
        super(context);
    }
}
