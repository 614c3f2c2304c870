package evbelor.vfito;

import android.os.Bundle;

import com.yandex.mobile.ads.impl.g22;
import com.yandex.mobile.ads.impl.vl;

public final class VideoBundleCreator implements vl.a_2 {
    public VideoBundleCreator() {}

    /**
     * The bundle goes straight to g22.fromBundle; this class adds no validation.
     */
    @Override // com.yandex.mobile.ads.impl.vl.a_2
    public final vl fromBundle(Bundle bundle) {
        return g22.fromBundle(bundle);
    }

    public VideoBundleCreator(int i) {}
}
