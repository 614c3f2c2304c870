/*
 * Static entry points for the download module. submit accepts one CacheItem or a list of them and
 * turns each into a DownloadTask with its own DownloadWorker, registered in TaskRegistry. cancel
 * takes a key string and hands it to TaskRegistry.remove, while remove takes a key and hands it to
 * TaskRegistry.start, which queues the worker. Listeners are attached per key on the shared
 * CallbackDispatcher, and cancelAll cancels every registered task, then empties the registry.
 */
package sg.bigo.ads.az;

import android.content.Context;

import com.SigL360;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sg.bigo.ads.cache.CacheItem;
import sg.bigo.ads.bm.Logger2;

public final class DownloadManager {

    public static <T> void submit(Context context, T target) {

        if (target == null) {
            return;
        }

        Class<?> clz = target.getClass();
        // An exact class comparison, so a subclass of CacheItem falls through to the error log.
        if (clz == CacheItem.class) {
            submitItem(context, ((CacheItem) target));
        } else if (target instanceof List) {
            List<?> targetList = ((List<?>) target);
            // Only the first element's class is checked; an empty list goes to the error log.
            if (targetList.size() > 0 && targetList.get(0).getClass() == CacheItem.class) {
                for (CacheItem item : ((List<CacheItem>) target)) {
                    submitItem(context, item);
                }
            } else {
                Logger2.log(0, SigL360.d(48764), SigL360.d(103902));
            }

        } else {
            Logger2.log(0, SigL360.d(48764), SigL360.d(103903));
        }
    }

    private static void submitItem(Context context, CacheItem item) {
        DownloadTask task = TaskRegistry.get(item.key);

        if (task != null) {
            // Resubmitting an equal item refreshes its sizes, resets it to CREATED and notifies
            // listeners, keeping the existing worker. A different item under the same key cancels
            // the old task, which fails it and clears its listeners, and is then replaced below.
            if (task.item.equals(item)) {
                task.updateCachedSize(item.cachedSize);
                task.setTotalSize(item.totalSize);
                task.state = TaskState.CREATED;
                CallbackDispatcher.getInstance().dispatchById(item.key);

                return;
            } else {
                cancel(item.key);
            }
        }
        task = new DownloadTask(item);
        task.worker = new DownloadWorker(context, task);
        task.state = TaskState.CREATED;
        // This only registers the task; its worker runs once the key is passed to remove, which
        // calls TaskRegistry.start.
        TaskRegistry.register(task);
    }

    public static <T> void cancel(T target) {

        if (target == null) {
            return;
        }

        Class<?> clz = target.getClass();
        if (clz == String.class) {
            TaskRegistry.remove(((String) target));
        } else {
            Logger2.log(0, SigL360.d(48764), SigL360.d(103904));
        }
    }

    public static <T> void remove(T target) {

        if (target == null) {
            return;
        }

        Class<?> clz = target.getClass();
        if (clz == String.class) {
            // Passes the key to TaskRegistry.start, which queues the task's worker on the
            // executor.
            TaskRegistry.start(((String) target));
        } else {
            Logger2.log(0, SigL360.d(48764), SigL360.d(103904));
        }
    }

    public static void addListener(String id, DownloadListener2 listener) {
        CallbackDispatcher dispatcher = CallbackDispatcher.getInstance();
        CopyOnWriteArrayList<DownloadListener2> list;
        if (dispatcher.listeners.containsKey(id)) {
            list = dispatcher.listeners.get(id);
            // A key mapped to null gets a new list, and the put below stores it.
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
            }
        } else {
            list = new CopyOnWriteArrayList<>();
        }
        // Duplicate listeners are ignored, and the map is written only when a listener is actually
        // added.
        if (!list.contains(listener)) {
            list.add(listener);
            dispatcher.listeners.put(id, list);
        }
    }

    public static CacheItem getDownloadItem(String id) {
        DownloadTask task = TaskRegistry.get(id);
        if (task != null) {
            return task.item;
        } else {
            return null;
        }
    }

    public static void setEnabled(boolean enabled) {
        ExecutorHolder.setEnabled(enabled);
    }

    public static void cancelAll() {
        Collection<DownloadTask> tasks = TaskRegistry.getAllTasks();
        // Each task is cancelled first, which fails unfinished ones and notifies their listeners;
        // only then is the map cleared.
        for (DownloadTask task : tasks) {
            TaskRegistry.cancelTask(task);
        }
        TaskRegistry.clear();
    }

}
