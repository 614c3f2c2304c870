package io.appmetrica.analytics.networktasks.internal

import javax.net.ssl.SSLSocketFactory

/**
 * One network job: the work it stands for (the underlying task), when it may run (connection and back-off
 * policies), and the host it is on; the runner drives it host after host until it succeeds or the hosts run out.
 */
class NetworkTask(
    val underlyingTask: UnderlyingNetworkTask,
    val connectionExecutionPolicy: ConnectionExecutionPolicy,
    val exponentialBackoffPolicy: ExponentialBackoffPolicy,
    val userAgent: String,
    val sslSocketFactory: SSLSocketFactory? = null,
) {
    enum class Method { GET, POST }

    val retryPolicyConfig: RetryPolicyConfig get() = underlyingTask.retryPolicyConfig
    val requestDataHolder: RequestDataHolder get() = underlyingTask.requestDataHolder
    val responseDataHolder: ResponseDataHolder get() = underlyingTask.responseDataHolder
    val url: String? get() = underlyingTask.fullUrlFormer.url

    fun description(): String = underlyingTask.description()

    fun onCreateNetworkTask(): Boolean = underlyingTask.onCreateTask()

    /** Prepares the request for the current host. */
    fun onPerformRequest(): Boolean {
        underlyingTask.fullUrlFormer.buildAndSetFullHostUrl()
        return underlyingTask.onPerformRequest()
    }

    fun onRequestComplete(): Boolean = underlyingTask.onRequestComplete()

    fun onRequestError(error: Throwable?) = underlyingTask.onRequestError(error)

    fun onShouldNotExecute() = underlyingTask.onShouldNotExecute()

    /** Moves on to the next host, if there is one. */
    fun shouldTryNextHost(): Boolean = underlyingTask.fullUrlFormer.moveToNextHost()
}

/** The work behind a network task, which a module hands in. */
interface UnderlyingNetworkTask {
    val fullUrlFormer: FullUrlFormer
    val requestDataHolder: RequestDataHolder
    val responseDataHolder: ResponseDataHolder
    val retryPolicyConfig: RetryPolicyConfig
    fun description(): String
    fun onCreateTask(): Boolean
    fun onPerformRequest(): Boolean
    fun onRequestComplete(): Boolean
    fun onRequestError(error: Throwable?)
    fun onShouldNotExecute()
}

/** The hosts a task may use in turn, and the full address on the current one. */
class FullUrlFormer(val allHosts: List<String>, private val path: String) {
    private var index = 0
    var url: String? = null
        private set

    fun buildAndSetFullHostUrl() {
        url = allHosts.getOrNull(index)?.let { it.trimEnd('/') + "/" + path.trimStart('/') }
    }

    fun moveToNextHost(): Boolean {
        if (index + 1 >= allHosts.size) return false
        index++
        return true
    }
}

/** What a task sends. */
class RequestDataHolder(
    var method: NetworkTask.Method = NetworkTask.Method.GET,
    var postData: ByteArray? = null,
    var sendTimestamp: Long? = null,
    var sendTimezoneSec: Int? = null,
    val headers: MutableMap<String, List<String>> = LinkedHashMap(),
)

/** What a task got back; a 200 is a valid answer. */
class ResponseDataHolder {
    var responseCode: Int = 0
    var responseHeaders: Map<String, List<String>> = emptyMap()
    var responseData: ByteArray? = null
    val isValidResponse: Boolean get() = responseCode == 200
}

/** How many attempts a task gets and the first back-off. */
class RetryPolicyConfig(val maxIntervalSeconds: Int, val exponentialMultiplier: Int)

/** Whether the device may make the request now (a network is there). */
fun interface ConnectionExecutionPolicy {
    fun canBeExecuted(): Boolean
}

/** Spaces out failed attempts: after n failures a task waits multiplier * 2^n seconds (at most the max). */
class ExponentialBackoffPolicy {
    private var failures = 0
    private var lastAttempt = 0L

    fun canBeExecuted(config: RetryPolicyConfig): Boolean {
        if (failures == 0) return true
        val wait = minOf(config.maxIntervalSeconds.toLong(), config.exponentialMultiplier.toLong() shl minOf(failures, 20)) * 1000L
        return System.currentTimeMillis() - lastAttempt >= wait
    }

    fun onHostAttemptFinished(success: Boolean) {
        lastAttempt = System.currentTimeMillis()
    }

    fun onAllHostsAttemptsFinished(success: Boolean) {
        failures = if (success) 0 else failures + 1
    }
}
