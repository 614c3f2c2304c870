/*
 * Androidx arch Function that casts its argument to a List and returns WorkSpec.ydqcr77cL applied
 * to it.
 */
package evbelor.vfito;

import androidx.arch.core.util.Function;
import androidx.work.impl.model.WorkSpec;

import java.util.List;

public final class WorkSpecListFunction implements Function {
    public WorkSpecListFunction() {}

    @Override
    public final Object apply(Object p0) {
        return WorkSpec.ydqcr77cL((List) p0);
    }

    public WorkSpecListFunction(int i) {}
}
