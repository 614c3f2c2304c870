/*
 * Lets a Callable continue a Play Services Task chain. The finished Task passed to then is
 * ignored, and the next Task comes from the stored Callable.
 */
package evbelor.vfito;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

public final class CallableContinuation implements Continuation {
    public final Callable callback;

    public CallableContinuation(Callable callable) {
        this.callback = callable;
    }

    @Override
    public final Object then(Task task) throws Exception {
        Callable callable = this.callback;

        // Any exception from call propagates out of then; a result that is not a Task throws
        // ClassCastException.
        return (Task) callable.call();
    }
}
