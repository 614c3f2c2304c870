/*
 * Sends download-task state changes to listeners that are registered per task key. A single
 * instance, built in the static initializer, maps each key to a copy-on-write list. dispatchById
 * looks the task up in TaskRegistry and calls the listener method that matches the task's current
 * state. COMPLETED and FAILED end a listener's subscription: each listener is removed right after
 * it is notified, so it hears the outcome once.
 */
package sg.bigo.ads.az;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class CallbackDispatcher {

    private static CallbackDispatcher instance;
    /**
     * A plain HashMap that DownloadManager.addListener reads and writes directly, outside this
     * class.
     */
    HashMap<String, CopyOnWriteArrayList<DownloadListener2>> listeners;

    static {
        instance = new CallbackDispatcher();
    }

    public CallbackDispatcher() {
        this.listeners = new HashMap<String, CopyOnWriteArrayList<DownloadListener2>>();
    }

    public static CallbackDispatcher getInstance() {
        return instance;
    }

    public final void dispatchById(String key) {

        // Nothing happens when no list is mapped to the key or when TaskRegistry has no task for
        // it.
        if (this.listeners.containsKey(key)) {

            final CopyOnWriteArrayList<DownloadListener2> callbacks = this.listeners.get(key);
            if (callbacks != null) {
                DownloadTask task = TaskRegistry.get(key);
                if (task != null) {
                    dispatch(task, callbacks);
                }
            }
        }
    }

    /**
     * Empties the list but leaves the key mapped, so a later addListener for the same key reuses
     * this list object.
     */
    public final void clearListeners(String key) {
        if (this.listeners.containsKey(key)) {
            CopyOnWriteArrayList<DownloadListener2> callbackList = this.listeners.get(key);
            if (callbackList != null) {
                this.listeners.get(key).clear();
            }
        }
    }

    private void removeListener(String key, DownloadListener2 listener) {
        if (this.listeners.containsKey(key)) {
            CopyOnWriteArrayList<DownloadListener2> callbackList = this.listeners.get(key);
            if (callbackList != null && callbackList.contains(listener)) {
                callbackList.remove(listener);
            }
        }
    }

    private void dispatch(DownloadTask task, CopyOnWriteArrayList<DownloadListener2> callbackList) {
        if (task.state == TaskState.CREATED) {
            // no callback for this state
            for (DownloadListener2 listener : callbackList) {
            }
        } else if (task.state == TaskState.QUEUED) {
            // no callback for this state
            for (DownloadListener2 listener : callbackList) {
            }
        } else if (task.state == TaskState.PREPARED) {
            for (DownloadListener2 listener : callbackList) {
                listener.onStart(task.key);
            }
        } else if (task.state == TaskState.DOWNLOADING) {
            for (DownloadListener2 listener : callbackList) {
                String key = task.key;
                SizeFormatter.formatSize(task.progress);
                // onProgress receives only the key; the formatted size is not passed to it.
                listener.onProgress(key);
            }
        } else if (task.state == TaskState.PAUSED) {
            for (DownloadListener2 listener : callbackList) {
                listener.onPaused(task.key);
            }
        } else if (task.state == TaskState.COMPLETED) {
            for (DownloadListener2 listener : callbackList) {
                listener.onSuccess(task.key);
                // Removing while iterating works because a CopyOnWriteArrayList iterator walks a
                // snapshot, so every listener present when dispatch began still receives onSuccess
                // once before it is detached.
                removeListener(task.key, listener);
            }
        } else if (task.state == TaskState.FAILED) {
            for (DownloadListener2 listener : callbackList) {
                // Passes the task's stored message and the bytes cached so far, so a listener can
                // tell how far the download got before failing.
                listener.onFailed(task.key, task.message, task.item.cachedSize);
                removeListener(task.key, listener);
            }
        }
    }

}
