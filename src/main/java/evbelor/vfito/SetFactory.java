package evbelor.vfito;

import java.util.Set;

public final class SetFactory {
    public static Set singletonSet(Object value) {
        // A null value is still placed in the array; nothing is filtered here.
        return SetUtils.setOf(new Object[]{value});
    }
}
