// Stand-in for InMobi's SDK (com.inmobi.media.ads.nativeAd, not served): the view a native ad shows its
// media in: InMobiNative puts its ad unit's render view in it.
package com.inmobi.media.ads.nativeAd;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
