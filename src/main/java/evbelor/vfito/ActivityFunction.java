/*
 * Casts its input to Activity and returns what fn.b gives for that activity.
 */
package evbelor.vfito;

import android.app.Activity;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

public final class ActivityFunction implements FunctionWithThrowable {
    public ActivityFunction() {}

    @Override
    public final Object apply(Object obj) {
        Activity activity = (Activity) obj;
        return io.appmetrica.analytics.impl.fn.b(activity);
    }

    /**
     * The int argument is ignored; both constructors build the same stateless object.
     */
    public ActivityFunction(int i) {}
}
