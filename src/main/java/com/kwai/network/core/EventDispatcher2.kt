/*
 * Runs script items that define lifecycle listeners: items are decoded, parsed and evaluated into
 * a Snapshot, and each lifecycle callback notifies the listeners that the current snapshot
 * registers for that stage. Loading and notification both run on one shared single-thread
 * executor. A version counter is bumped whenever the snapshot is rebuilt from scratch, and queued
 * notifications from an older version are dropped. Each load also calls ensureInit, which submits
 * the sampled DSL configs as items while the config map is still empty. Errors are counted,
 * logged, kept in a bounded debug log and reported, and onDestroy sends a summary of CPU time and
 * error counters.
 */
package com.kwai.network.core

import android.os.Debug
import android.text.TextUtils
import android.util.Log
import com.StringDecoder
import java.io.BufferedReader
import java.io.IOException
import java.io.PrintWriter
import java.io.StringReader
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class EventDispatcher2 : Lifecycle2 {
    /**
     * setSnapshot swaps this reference as a whole; loads build a new Snapshot, or one made from
     * the current one, and then swap it in.
     */
    @JvmField
    var snapshot: Snapshot = Snapshot()
    /**
     * The last full item set given to loadAll; a changed cached item forces a rebuild that replays
     * this set first.
     */
    @JvmField
    var pendingItems: Collection<GzipStringHolder>? = emptyList()
    /**
     * loadItems skips keys mapped to false; keys that are absent or mapped to true are loaded.
     */
    var enabledMap: HashMap<String, Boolean> = HashMap()

    /**
     * Items that applyItem adds one at a time, keyed by item key; loadAll clears them, and
     * rebuilds replay them after pendingItems.
     */
    var cachedItems: HashMap<String, GzipStringHolder> = HashMap()
    @JvmField
    var pendingByKey: HashMap<String, GzipStringHolder> = HashMap()
    /**
     * Filled from DslConfigLoader; while it is non-empty, loadConfigs does nothing.
     */
    var configMap: HashMap<String, String> = HashMap()
    /**
     * loadAll and the rebuild path in applyItem bump this value; runTimed compares it with the
     * value captured when a dispatch was posted.
     */
    @Volatile
    var version: Int = 0

    interface Callback {
        fun execute()
    }

    interface ErrorRecorder

    val prefStore: PreferenceStore
    var errorSink: ErrorRecorder? = null
    @JvmField
    var skipErrorInfo: Boolean = false
    /**
     * These count the executor tasks that runTimed measures, plus parse time, evaluation time and
     * script length from loadItems; onDestroy reports them.
     */
    var callCount: Long = 0
    var totalCpuNanos: Long = 0
    var lastCpuNanos: Long = 0
    var parseCpuNanos: Long = 0
    var evalCpuNanos: Long = 0
    var evalCount: Long = 0
    var totalLength: Long = 0
    var errorCount: Long = 0
    var lastErrorMessage: String? = null
    var lastError: Throwable? = null
    @JvmField
    val context: RpnRegistry

    companion object {
        @JvmField
        var sInitialized: Boolean = false
        @JvmField
        var executor: Executor? = null
        @Volatile
        @JvmField
        var instance: EventDispatcher2? = null

        /**
         * Lazily creates one single-thread executor with a 64-task queue, and DiscardPolicy
         * silently drops new tasks while the queue is full. If construction throws, a fresh
         * one-thread pool is returned without being stored, so the next call tries again.
         */
        @JvmStatic
        fun getExecutor(): Executor {
            if (executor == null) {
                synchronized(ExecutorLock::class.java) {
                    try {
                        if (executor == null) {
                            executor = ThreadPoolExecutor(
                                1,
                                1,
                                0L,
                                TimeUnit.MILLISECONDS,
                                LinkedBlockingQueue(64),
                                ThreadPoolExecutor.DiscardPolicy()
                            )
                        }
                    } catch (t: Throwable) {
                        return Executors.newFixedThreadPool(1)
                    }
                }
            }
            return executor!!
        }

        /**
         * Double-checked singleton; the volatile field lets the unsynchronized first check see an
         * instance published by another thread.
         */
        @JvmStatic
        fun getInstance(): EventDispatcher2 {
            if (instance == null) {
                synchronized(EventDispatcher2::class.java) {
                    if (instance == null) {
                        instance = EventDispatcher2()
                    }
                }
            }
            return instance!!
        }
    }

    private fun runTimed(myVersion: Int, work: Runnable) {
        // Work posted for an older version is skipped; version 0 always runs.
        if (myVersion != version && myVersion != 0) {
            return
        }
        // Only CPU time of the executor thread is measured, so time spent blocked does not count.
        // Errors from the work are reported, not rethrown, so later tasks still run.
        val startCpu = Debug.threadCpuTimeNanos()
        try {
            work.run()
        } catch (e: Throwable) {
            reportError(StringDecoder.d(76857), e)
        }
        lastCpuNanos = Debug.threadCpuTimeNanos()
        val delta = lastCpuNanos - startCpu
        // Only plausible durations (under 10 s) are counted.
        if (delta > 0L && delta < 10000000000L) {
            callCount++
            totalCpuNanos += delta
        }
    }

    /**
     * Calls each handler with its event name; a failure in one handler is reported, and the
     * remaining handlers still run.
     */
    private fun notifyListeners(
        lifecycleOwner: WeakReference<Any>?,
        handlers: Map<String, ArrayList<EventType2>>
    ) {
        // A null reference means there is no owner, and handlers receive null. A reference whose
        // target has been collected ends the call without notifying anyone.
        val owner = lifecycleOwner?.get() ?: if (lifecycleOwner == null) null else return
        for ((eventName, handlerList) in handlers) {
            for (handler in handlerList) {
                try {
                    handler.dispatch(owner, eventName)
                } catch (e: Exception) {
                    reportError(
                        StringBuilder(StringDecoder.d(822))
                            .append(eventName).append(StringDecoder.d(824)).append(handler.name)
                            .append(StringDecoder.d(76858)).toString(), e
                    )
                }
            }
        }
    }

    private fun applyItem(item: GzipStringHolder, callback: Callback?) {
        var error: Exception? = null
        try {
            // For a key seen before, only an item not equal to the cached one triggers a full
            // rebuild from pendingItems and then all cached items. The version bump makes
            // dispatches queued for the old snapshot stale.
            if (cachedItems.containsKey(item.key)) {
                val cachedItem = cachedItems[item.key]
                if (cachedItem != item) {
                    cachedItems[item.key] = item
                    reset()
                    val newSnapshot = Snapshot()
                    val pending = pendingItems
                    if (pending != null) {
                        loadItems(pending, newSnapshot)
                    }
                    loadItems(cachedItems.values, newSnapshot)
                    setSnapshot(newSnapshot)
                    version++
                }
            } else {
                // For a new key, the item is evaluated on top of a copy of the current snapshot.
                // It is cached only after loading succeeds, so a failing item is not replayed on
                // later rebuilds.
                val snapshotCopy = Snapshot(snapshot)
                loadItems(listOf(item), snapshotCopy)
                setSnapshot(snapshotCopy)
                cachedItems[item.key] = item
            }
            if (callback == null) {
                return
            }
        } catch (e: Exception) {
            error = e
        }
        // The callback runs only when loading succeeded, and the cast means the callback must be a
        // SwitchItemReportTask.
        if (error == null) {
            val task = callback as SwitchItemReportTask
            try {
                task.execute()
                return
            } catch (e: Exception) {
                error = e
            }
        }
        // A load failure or a callback failure ends up here; when a callback is present, its
        // payload is marked failed with 0 and the message, then reported.
        val e = error!!
        reportError(StringDecoder.d(76859), e)
        (callback as SwitchItemReportTask?)?.let {
            Logger4.logWarnWithStack(
                StringDecoder.d(70347),
                StringBuilder(StringDecoder.d(76860)).append(it.entry.key).toString(),
                e
            )
            IoUtils.putInt(it.payload, StringDecoder.d(412), 0)
            IoUtils.putString(
                it.payload,
                StringDecoder.d(256),
                StringBuilder(StringDecoder.d(76861)).append(e.message).toString()
            )
            (Placement2.reporter as BaseEventReporter).reportJson(
                StringDecoder.d(70348),
                it.payload
            )
        }
    }

    /**
     * Replaces all loaded items with the given set and forgets cached items. If any item fails,
     * loadItems throws after its loop, and the snapshot swap, pendingItems, cache clearing and
     * version bump do not happen.
     */
    fun loadAll(items: Collection<GzipStringHolder>): Any? {
        reset()
        val newSnapshot = Snapshot()
        val result = loadItems(items, newSnapshot)
        pendingItems = items
        cachedItems.clear()
        setSnapshot(newSnapshot)
        version++
        return result
    }

    /**
     * Evaluates each enabled item in order, each with a fresh CommandContext. A failure does not
     * stop the loop: the last exception is thrown once all items have run. Otherwise the value of
     * the last evaluated item is returned, or null for an empty or fully disabled list.
     */
    fun loadItems(items: Collection<GzipStringHolder>, snapshot: Snapshot?): Any? {
        ensureInit()
        var result: Any? = null
        var error: Exception? = null
        for (item in items) {
            if (enabledMap.containsKey(item.key) && enabledMap[item.key] == false) {
                continue
            }
            val context = CommandContext()
            if (snapshot != null) {
                if (context.variables == null) {
                    context.variables = HashMap()
                }
                // The target snapshot reaches the script through this context variable.
                context.variables!![StringDecoder.d(76866)] = snapshot
                // scope marks the item being evaluated and is cleared once it finishes,
                // whether it succeeded or failed.
                snapshot.scope = item.key
            }
            val json = item.decode()
            val source = Source2(json, 0, json.length, this.context)
            try {
                val parseStart = Debug.threadCpuTimeNanos()
                val root = ExpressionParser.parse(source, item.key)
                val parseEnd = Debug.threadCpuTimeNanos()
                result = root.evaluate(context, item.key)
                val evalEnd = Debug.threadCpuTimeNanos()
                val jsonLength = json.length.toLong()
                // evalCpuNanos is measured from parseStart, so it includes parse time: a 2 ms
                // parse and a 3 ms evaluation add 2 ms to parseCpuNanos and 5 ms to evalCpuNanos.
                evalCpuNanos += evalEnd - parseStart
                parseCpuNanos += parseEnd - parseStart
                evalCount++
                totalLength += jsonLength
            } catch (e: Exception) {
                error = e
            }
            snapshot?.scope = null
        }
        if (error != null) {
            throw error
        }
        return result
    }

    /**
     * Synchronized on this object, like reset, sync and ensureInit, so the swap does not
     * interleave with them.
     */
    @Synchronized
    fun setSnapshot(snap: Snapshot) {
        snap.states.values().isEmpty()
        sync()
        snapshot = snap
    }

    /**
     * Queues applyItem with version 0, so it is never skipped as stale, though it is dropped if
     * the executor queue is full.
     */
    fun submit(item: GzipStringHolder, callback: Callback?) {
        post(Runnable { applyItem(item, callback) }, false)
    }

    /**
     * Takes the stage's handler map from the current snapshot at call time, and a stage with no
     * listeners posts nothing. The WeakReference keeps the queued task from holding the context
     * alive.
     */
    fun dispatch(stage: EventType2.Stage, context: Any?) {
        Log.i(StringDecoder.d(70347), StringBuilder(StringDecoder.d(76868)).append(stage).toString())
        val handlers = snapshot.registry.listeners[stage] ?: return
        val ownerRef = context?.let { WeakReference(it) }
        post(Runnable { notifyListeners(ownerRef, handlers) }, true)
    }

    fun post(work: Runnable, isDispatch: Boolean) {
        // Only dispatches capture the current version. For example, a task posted at version 3 is
        // skipped if loadAll moves version to 4 before the task runs.
        val captured = if (isDispatch) version else 0
        getExecutor().execute(Runnable { runTimed(captured, work) })
    }

    /**
     * Stores the failure in the counters and last-error fields that onDestroy reads, and mirrors
     * it into the DebugRequestHandler log when one is set. It then sends a realtime report and
     * passes a non-null error to CrashManager, whose own failures are only logged.
     */
    fun reportError(message: String, error: Throwable?) {
        Logger4.logDebugWithStack(
            StringDecoder.d(70347),
            StringBuilder(StringDecoder.d(76869)).append(message).toString(),
            error
        )
        errorCount++
        lastErrorMessage = message
        lastError = error
        Logger4.logDebugWithStack(StringDecoder.d(70347), message, error)
        errorSink?.let { sink ->
            val debugHandler = sink as DebugRequestHandler
            debugHandler.lastMessage = message
            debugHandler.lastError = error
            debugHandler.recentLogs.add(
                StringBuilder(StringDecoder.d(76870)).append(message).toString()
            )
            // Each stack-trace line becomes its own log entry with a prefix.
            if (error != null) {
                try {
                    val stringWriter = StringWriter()
                    val printWriter = PrintWriter(stringWriter)
                    error.printStackTrace(printWriter)
                    val bufferedReader = BufferedReader(StringReader(stringWriter.toString()))
                    printWriter.close()
                    while (true) {
                        val line = bufferedReader.readLine() ?: break
                        debugHandler.recentLogs.add(StringDecoder.d(1949) + line)
                    }
                } catch (ignored: IOException) {
                }
            }
            // Removes entries from the head until at most 100 remain.
            while (debugHandler.recentLogs.size > 100) {
                debugHandler.recentLogs.poll()
            }
        }
        val payload = JSONObject()
        IoUtils.putString(payload, StringDecoder.d(2546), message)
        val details = Logger4.stackTraceOf(error)
        if (!TextUtils.isEmpty(details)) {
            IoUtils.putString(payload, StringDecoder.d(9502), details)
        }
        (Placement2.reporter as BaseEventReporter).reportRealtimeJson(
            StringDecoder.d(76871),
            payload
        )
        if (error != null) {
            try {
                CrashManager.recordError(error)
            } catch (e: Throwable) {
                Logger4.logDebugWithStack(
                    StringDecoder.d(70347),
                    StringDecoder.d(76872),
                    e
                )
            }
        }
    }

    /**
     * Each lifecycle callback logs and dispatches its stage with no owner, so handlers receive
     * null.
     */
    override fun onStart() {
        Logger4.logInfo(StringDecoder.d(70347), StringDecoder.d(76867))
        dispatch(EventType2.Stage.ON_START, null)
    }

    override fun onResume() {
        Logger4.logInfo(StringDecoder.d(70347), StringDecoder.d(76873))
        dispatch(EventType2.Stage.ON_RESUME, null)
    }

    override fun onPause() {
        Logger4.logInfo(StringDecoder.d(70347), StringDecoder.d(76874))
        dispatch(EventType2.Stage.ON_PAUSE, null)
    }

    override fun onStop() {
        Logger4.logInfo(StringDecoder.d(70347), StringDecoder.d(76875))
        dispatch(EventType2.Stage.ON_STOP, null)
    }

    /**
     * After dispatching ON_DESTROY, sends a summary only when at least one timed task has run.
     */
    override fun onDestroy() {
        val tag = StringDecoder.d(70347)
        Logger4.logVerbose(tag, StringDecoder.d(76876))
        dispatch(EventType2.Stage.ON_DESTROY, null)
        if (callCount >= 1L) {
            val summary = JSONObject()
            IoUtils.putLong(summary, StringDecoder.d(76877), callCount)
            IoUtils.putLong(summary, StringDecoder.d(76878), totalCpuNanos)
            IoUtils.putLong(summary, StringDecoder.d(76879), lastCpuNanos)
            IoUtils.putLong(summary, StringDecoder.d(76880), parseCpuNanos)
            IoUtils.putLong(summary, StringDecoder.d(76881), evalCpuNanos)
            IoUtils.putLong(summary, StringDecoder.d(76882), evalCount)
            IoUtils.putLong(summary, StringDecoder.d(76883), totalLength)
            // This is the CPU time of the thread calling onDestroy, not of the executor thread.
            IoUtils.putLong(summary, StringDecoder.d(76884), Debug.threadCpuTimeNanos())
            if (!skipErrorInfo) {
                IoUtils.putLong(summary, StringDecoder.d(76885), errorCount)
                // reportError sets lastErrorMessage and lastError together, so a non-null
                // lastError comes with a message.
                if (lastError != null) {
                    val error = lastError!!
                    val description = StringBuilder(lastErrorMessage!!)
                    description.append(StringDecoder.d(76886))
                    description.append(error.javaClass.simpleName)
                    description.append(StringDecoder.d(461))
                    description.append(error.message)
                    if (error.cause != null) {
                        description.append(StringDecoder.d(76887))
                        description.append(error.cause!!.javaClass.simpleName)
                        description.append(StringDecoder.d(461))
                        description.append(error.cause!!.message)
                    }
                    IoUtils.putString(summary, StringDecoder.d(13794), description.toString())
                } else {
                    IoUtils.putString(summary, StringDecoder.d(13794), lastErrorMessage)
                }
            }
            (Placement2.reporter as BaseEventReporter).reportJson(
                StringDecoder.d(76888),
                summary
            )
        }
    }

    override fun onBackground() {
        Logger4.logInfo(StringDecoder.d(70347), StringDecoder.d(76889))
        dispatch(EventType2.Stage.ON_BACKGROUND, null)
    }

    /**
     * Runs at the start of every loadItems call. Accessor registration and preference seeding each
     * happen once, but loadConfigs is posted every time and does nothing while configMap is
     * non-empty.
     */
    fun ensureInit() {
        synchronized(this) {
            Logger4.logInfo(StringDecoder.d(70347), StringDecoder.d(659))
            if (!sInitialized) {
                ValueHelper.registerClassAccessors()
                sInitialized = true
            }
            if (!prefStore.initialized) {
                val editor = prefStore.prefs.edit()
                editor.putInt(StringDecoder.d(2700), prefStore.nextSeq).apply()
                prefStore.initialized = true
            }
            IoUtils.runOnExecutor { loadConfigs() }
        }
    }

    @Synchronized
    fun reset() {
        Cache.clear()
        JsFunctionRegistry.releaseMainHandler()
    }

    @Synchronized
    fun sync() {
    }

    /**
     * Each config pair gets a report with a fresh UUID before it is submitted.
     * SwitchItemReportTask later reports the outcome for that same payload, and a failure to
     * submit is reported here the same way, with status 0.
     */
    private fun loadConfigs() {
        Logger4.logInfo(StringDecoder.d(70347), StringDecoder.d(76862))
        if (configMap.isEmpty()) {
            configMap = DslConfigLoader.buildConfigMap()
            for (entry in configMap.entries) {
                val modelName = entry.key
                val modelJson = entry.value
                val reportPayload = JSONObject()
                IoUtils.putString(reportPayload, StringDecoder.d(2820), UUID.randomUUID().toString())
                IoUtils.putString(reportPayload, StringDecoder.d(97), modelName)
                IoUtils.putString(reportPayload, StringDecoder.d(2546), modelJson)
                (Placement2.reporter as BaseEventReporter).reportJson(
                    StringDecoder.d(76863),
                    reportPayload
                )
                try {
                    submit(
                        GzipStringHolder(modelName, modelJson),
                        SwitchItemReportTask(this, entry, reportPayload)
                    )
                } catch (e: Exception) {
                    reportError(StringBuilder(StringDecoder.d(76864)).append(modelName).toString(), e)
                    IoUtils.putInt(reportPayload, StringDecoder.d(412), 0)
                    IoUtils.putString(
                        reportPayload,
                        StringDecoder.d(256),
                        StringBuilder(StringDecoder.d(76865)).append(e.message).toString()
                    )
                    (Placement2.reporter as BaseEventReporter).reportJson(
                        StringDecoder.d(70348),
                        reportPayload
                    )
                }
            }
        }
    }

    /**
     * Builds the script registry from RpnRegistry.DEFAULT and registers value types, functions and
     * preference commands before any item is parsed. One key is disabled from the start, so
     * loadItems always skips it.
     */
    init {
        val registry = RpnRegistry(RpnRegistry.DEFAULT)
        context = registry
        ValueHelper.registerTypes(registry)
        JsFunctionRegistry.registerFunctions(registry)
        ScriptFunctions.registerAll(registry)
        ScriptFunctions.registerAll(registry)
        val sharedPreferences =
            CachePreferences.getPreferences(StringDecoder.d(76855))
        prefStore = PreferenceStore(sharedPreferences)
        prefStore.registerCommands(registry)
        enabledMap[StringDecoder.d(76856)] = false
    }
}
