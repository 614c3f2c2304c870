package evbelor.vfito;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

public final class FcmTaskContinuation implements Continuation {

    public FcmTaskContinuation() {}

    @Override
    public final Object then(Task task) {
        // Called once the task completes, whether it succeeded or not; the result comes from
        // FcmBroadcastProcessor.toResultCode.
        return FcmBroadcastProcessor.toResultCode(task);
    }

    public FcmTaskContinuation(int i) {}
}
