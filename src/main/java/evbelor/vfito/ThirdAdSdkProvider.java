package evbelor.vfito;

import com.yandex.mobile.ads.impl.hc0;
import com.yandex.mobile.ads.impl.s70;
import com.yandex.mobile.ads.impl.w70;

public final class ThirdAdSdkProvider implements w70 {

    /**
     * Returns the array from hc0.createExtractors as is; no copy is made here.
     */
    @Override
    public final s70[] a() {
        return hc0.createExtractors();
    }
}
