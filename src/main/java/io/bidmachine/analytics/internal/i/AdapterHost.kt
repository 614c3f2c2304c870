package io.bidmachine.analytics.internal.i

import android.content.Context
import io.bidmachine.analytics.internal.D.EventRepository
import io.bidmachine.analytics.internal.g.AnalyticsError
import io.bidmachine.analytics.internal.g.AnalyticsEvent
import io.bidmachine.analytics.internal.j.BaseAdapter2
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs the revenue adapters: each one it starts records the revenue events it reads in the event
 * store and hands them to the revenue listeners.
 */
internal class AdapterHost(
    private val context: Context,
    private val repository: EventRepository
) {

    fun interface RevenueListener {
        fun onRevenue(event: AnalyticsEvent)
    }

    /** What an adapter is given when it is initialized: the host its results go to. */
    class AdapterConfig(val host: AdapterHost)

    private val listeners = CopyOnWriteArrayList<RevenueListener>()
    private val errors = CopyOnWriteArrayList<AnalyticsError>()

    fun addRevenueListener(listener: RevenueListener) {
        listeners += listener
    }

    /** Prepared first: an adapter's listener exists only once it is prepared, and initialize joins it. */
    fun start(adapter: BaseAdapter2) {
        adapter.prepare(context)
        adapter.initialize(AdapterConfig(this))
        adapter.start(context)
    }

    fun stop(adapter: BaseAdapter2) {
        adapter.stop(context)
    }

    fun getErrors(): List<AnalyticsError> = errors.toList()

    fun onEvent(event: AnalyticsEvent) {
        repository.insert(event)
        listeners.forEach { it.onRevenue(event) }
    }

    fun onError(error: AnalyticsError) {
        errors += error
    }
}
