package evbelor.vfito;

import com.yandex.mobile.ads.impl.q;
import com.yandex.mobile.ads.impl.s70;
import com.yandex.mobile.ads.impl.w70;

public final class AdSdkProvider implements w70 {
    /**
     * Returns the array from q.createExtractors as is; no copy is made here.
     */
    @Override // com.yandex.mobile.ads.impl.w70
    public final s70[] a() {
        return q.createExtractors();
    }
}
