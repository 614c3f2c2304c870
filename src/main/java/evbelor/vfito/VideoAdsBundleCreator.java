/*
 * Implements vl.a_2 by passing the Bundle to vv0.b.fromBundle and returning its vl result
 * unchanged. The int constructor ignores its argument.
 */
package evbelor.vfito;

import android.os.Bundle;

import com.yandex.mobile.ads.impl.vv0;

public final class VideoAdsBundleCreator implements com.yandex.mobile.ads.impl.vl.a_2 {

    public VideoAdsBundleCreator() {}

    @Override
    public final com.yandex.mobile.ads.impl.vl fromBundle(Bundle bundle) {
        return vv0.b.fromBundle(bundle);
    }

    public VideoAdsBundleCreator(int i) {}
}
