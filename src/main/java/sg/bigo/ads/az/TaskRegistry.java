/*
 * A static map from task key to DownloadTask, shared by the manager, worker and dispatcher.
 * register keeps the first task stored under a key, and remove cancels a task and drops it from
 * the map. start queues a task's worker on ExecutorHolder.executor. cancelTask fails an unfinished
 * task, notifies and clears its listeners, and removes its worker from the executor.
 */
package sg.bigo.ads.az;

import com.SigL360;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import sg.bigo.ads.bm.Logger2;

public final class TaskRegistry {

    private static Map<String, DownloadTask> tasks = new HashMap<>();

    public static void register(DownloadTask task) {
        // A second task under an existing key is ignored; DownloadManager.submitItem cancels the
        // old task first when the items differ.
        if (tasks.containsKey(task.key)) {
            return;
        }
        tasks.keySet().size();
        tasks.put(task.key, task);
    }

    public static DownloadTask get(String key) {
        if (tasks.containsKey(key)) {
            return tasks.get(key);
        } else {
            return null;
        }
    }

    public static void remove(String key) {
        DownloadTask task = get(key);
        if (task != null) {
            cancelTask(task);
        } else {
            // An unknown key is logged, and the removal below is then a no-op.
            Logger2.log(0, SigL360.d(83996), SigL360.d(103920) + key + SigL360.d(103921));
        }
        if (tasks.containsKey(key)) {
            tasks.remove(key);
        }
    }

    public static void cancelTask(DownloadTask task) {
        task.message = SigL360.d(103922);
        // A completed task keeps its state, so its listeners never get a failure after a success.
        if (task.state != TaskState.COMPLETED) {
            task.state = TaskState.FAILED;
            //do dispatch
            CallbackDispatcher.getInstance().dispatchById(task.key);
        }
        CallbackDispatcher.getInstance().clearListeners(task.key);
        ExecutorHolder.remove(task.worker);
    }

    public static void clear() {
        tasks.clear();
    }

    public static void start(String key) {
        DownloadTask task = get(key);
        if (task != null) {

            // A task that is downloading or already complete is not started again; a task in any
            // other state is queued, including one already queued.
            if (task.state == TaskState.DOWNLOADING || task.state == TaskState.COMPLETED) {
                task.toString();
                return;
            }

            // QUEUED is dispatched before the worker is submitted, though the dispatcher sends no
            // callback for this state.
            task.state = TaskState.QUEUED;

            CallbackDispatcher.getInstance().dispatchById(task.key);

            DownloadWorker worker = task.worker;

            ExecutorHolder.executor.execute(worker);

        } else {
            String logMsg = SigL360.d(103920) + key + SigL360.d(103921);
            Logger2.log(0, SigL360.d(83996), logMsg);
        }
    }

    public static Collection<DownloadTask> getAllTasks() {
        return tasks.values();
    }
}
