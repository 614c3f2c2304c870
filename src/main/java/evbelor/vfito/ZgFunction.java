/*
 * Converts a Zg into a result through Yg.a, as a Kotlin Function1.
 */
package evbelor.vfito;

import com.inmobi.media.Yg;
import com.inmobi.media.Zg;

import kotlin.jvm.functions.Function1;

public final class ZgFunction implements Function1 {
    public ZgFunction() {}

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Zg before the call; whatever a returns is handed back.
        return Yg.a((Zg) obj);
    }

    public ZgFunction(int i) {}
}
