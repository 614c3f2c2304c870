/*
 * Implements oo by passing all six arguments of a(...) straight to oo.a_2.create and returning the
 * View.OnClickListener it builds; the class holds no state.
 */
package evbelor.vfito;

import android.view.View;

import com.yandex.mobile.ads.impl.a71;
import com.yandex.mobile.ads.impl.hr0;
import com.yandex.mobile.ads.impl.oo;
import com.yandex.mobile.ads.impl.q2;
import com.yandex.mobile.ads.impl.uf;
import com.yandex.mobile.ads.impl.uo1;
import com.yandex.mobile.ads.impl.zb0;

public final class ClickListenerProvider implements oo {
    public ClickListenerProvider() {
    }

    /**
     * The int argument is ignored, so both constructors give equal instances.
     */
    public ClickListenerProvider(int i) {
    }

    @Override // com.yandex.mobile.ads.impl.oo
    public final View.OnClickListener a(uf target, hr0 data, q2 config, a71 handler, uo1 tracker, zb0 reporter) {
        return oo.a_2.create(target, data, config, handler, tracker, reporter);
    }
}
