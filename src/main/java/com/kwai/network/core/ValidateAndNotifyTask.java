/*
 * Runnable that delivers a finished image load to its target only if the target still exists and
 * is still registered to this task. It looks up the task name stored for the target's id in the
 * ExecutorHolder. On a mismatch it cancels through the listener; on a match it sets the bitmap,
 * clears the entry and reports completion.
 */
package com.kwai.network.core;

import com.StringDecoder;

public final class ValidateAndNotifyTask implements Runnable {
    public final LoadResult manager;
    public final String requestId;
    public final ImageAware request;
    public final String task;
    public final Transition resultHolder;
    public final ImageLoadingListener listener;
    public final ExecutorHolder store;
    public final TaskPriority reporter;

    /**
     * Copies what it needs from the session at construction, so later reassignment of the
     * session's fields is not seen.
     */
    public ValidateAndNotifyTask(LoadResult renderState, RequestSession requestSession, ExecutorHolder executorHolder, TaskPriority taskPriority) {
        this.manager = renderState;
        this.requestId = requestSession.requestId;
        this.request = requestSession.request;
        this.task = requestSession.task;
        this.resultHolder = requestSession.options.getTransition();
        this.listener = requestSession.listener;
        this.store = executorHolder;
        this.reporter = taskPriority;
    }

    @Override
    public void run() {
        // A released target is never drawn; the listener gets onLoadingCancelled.
        if (this.request.isCollected()) {
            Logger3.debug(StringDecoder.decrypt(70067), new Object[]{this.task});
            this.listener.onLoadingCancelled(this.requestId, this.request.getWrappedView());
            return;
        }
        String currentName = this.store.idNameMap.get(this.request.getId());
        // A missing entry, or one naming another task, cancels this delivery.
        if (!this.task.equals(currentName)) {
            Logger3.debug(StringDecoder.decrypt(70068), new Object[]{this.task});
            this.listener.onLoadingCancelled(this.requestId, this.request.getWrappedView());
        } else {
            Logger3.debug(StringDecoder.decrypt(70069), new Object[]{this.reporter, this.task});
            this.request.isValidBitmap(this.manager.bitmap);
            // The entry is cleared only on success; both cancel paths leave it in place.
            this.store.idNameMap.remove(Integer.valueOf(this.request.getId()));
            this.listener.onLoadingComplete(this.requestId, this.request.getWrappedView(), this.manager);
        }
    }
}
