/*
 * A Kotlin Function1 that casts its argument to oi and returns gi.a of it; other types throw
 * ClassCastException.
 */
package evbelor.vfito;

import com.inmobi.media.gi;
import com.inmobi.media.oi;

import kotlin.jvm.functions.Function1;

public final class InMobiAdMapper implements Function1 {
    public InMobiAdMapper() {
    }

    public InMobiAdMapper(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return gi.a((oi) obj);
    }
}
