package evbelor.vfito;

import android.os.Bundle;

import com.yandex.mobile.ads.impl.u4;
import com.yandex.mobile.ads.impl.vl;

public final class AdBundleCreator implements vl.a_2 {
    public AdBundleCreator() {}

    /**
     * The bundle goes straight to u4.a_2.fromBundle; this class adds no validation.
     */
    @Override // com.yandex.mobile.ads.impl.vl.a_2
    public final vl fromBundle(Bundle bundle) {
        return u4.a_2.fromBundle(bundle);
    }

    public AdBundleCreator(int i) {}
}
