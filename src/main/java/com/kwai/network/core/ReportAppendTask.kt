package com.kwai.network.core

/**
 * Uploads one event-hub item. An item that fails is appended to the hub (EventDispatcher.EVENT_HUB)
 * for a later try; after a success the hub's waiting items are sent on through the dispatcher.
 */
class ReportAppendTask(
    private val dispatcher: EventDispatcher,
    tag: String,
    private val item: KeyValueItem
) : JsonUploader(tag) {
    override fun onSuccess() {
        val waiting = EventDispatcher.EVENT_HUB.remove(BATCH_SIZE)
        if (!waiting.isNullOrEmpty()) {
            EventDispatcher.dispatchEvents(dispatcher, waiting)
        }
    }

    override fun onFailure(errorCode: Int, errorMassage: String) {
        EventDispatcher.EVENT_HUB.add(item)
    }

    private companion object {
        // The project's own batch size: ReportManager uploads its queue 10 items at a time too.
        const val BATCH_SIZE = 10
    }
}
