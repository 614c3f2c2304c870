package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase Messaging's broadcast processor (not served here): only the step that turns
 * the finished delivery task into the broadcast's result code.
 */
public final class FcmBroadcastProcessor {
    /** The result code when the delivery did not succeed. */
    public static final int RESULT_FAILED = -1;

    private FcmBroadcastProcessor() {}

    public static Object toResultCode(Task task) {
        return task.isSuccessful() ? task.getResult() : Integer.valueOf(RESULT_FAILED);
    }
}
