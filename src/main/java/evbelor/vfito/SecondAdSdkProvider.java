package evbelor.vfito;

import com.yandex.mobile.ads.impl.s11;
import com.yandex.mobile.ads.impl.s70;
import com.yandex.mobile.ads.impl.w70;

public final class SecondAdSdkProvider implements w70 {

    /**
     * Returns the array from s11.createExtractors as is; no copy is made here.
     */
    @Override
    public final s70[] a() {
        return s11.createExtractors();
    }
}
