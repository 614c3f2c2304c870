package com.inmobi.media

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The background jobs of the ad units, filed under each unit's scope key so that a unit can cancel its own. */
class JobRegistry {
    @JvmField
    val jobs: ConcurrentHashMap<String, CopyOnWriteArrayList<Job>> = ConcurrentHashMap()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun launch(key: String, block: suspend CoroutineScope.() -> Unit): Job {
        val job = scope.launch(block = block)
        val list = jobs.getOrPut(key) { CopyOnWriteArrayList() }
        list.add(job)
        job.invokeOnCompletion { list.remove(job) }
        return job
    }
}

object JobRegistryHolder {
    @JvmField
    val instance: Lazy<JobRegistry> = lazy { JobRegistry() }
}

/** The scope the tracker pings run in. */
object PingDispatcher {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}

object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
