// Stand-in for InMobi's SDK (com.inmobi.media.ads.nativeAd, not served): the view a native ad plays
// its media in; the stand-in ad has none to play.
package com.inmobi.media.ads.nativeAd;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
