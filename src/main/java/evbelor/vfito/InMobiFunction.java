/*
 * Function1 that casts its argument to oi and returns the result of gi.c on it.
 */
package evbelor.vfito;

import com.inmobi.media.gi;
import com.inmobi.media.oi;

import kotlin.jvm.functions.Function1;

public final class InMobiFunction implements Function1 {
    public InMobiFunction() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        return gi.c((oi) p0);
    }

    public InMobiFunction(int i) {}
}
