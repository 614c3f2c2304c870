/*
 * Function2 that returns Boolean.FALSE for every Character and Integer pair; a null or wrongly
 * typed argument throws while being unboxed first.
 */
package evbelor.vfito;

import kotlin.jvm.functions.Function2;

public final class CharIntFalsePredicate implements Function2 {
    public CharIntFalsePredicate() {}

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        ((Character) p0).charValue();
        ((Integer) p1).intValue();
        return Boolean.FALSE;
    }

    public CharIntFalsePredicate(int i) {}
}
