package com.kwai.network.core

/** Uploads a batch of the event hub's waiting items; a batch that fails goes back to the hub. */
class EventTask(
    private val dispatcher: EventDispatcher,
    eventName: String,
    private val events: List<KeyValueItem>
) : JsonUploader(eventName) {
    fun execute(items: List<KeyValueItem>) {
        addItems(items)
    }

    override fun onSuccess() {
    }

    override fun onFailure(errorCode: Int, errorMassage: String) {
        EventDispatcher.EVENT_HUB.addAll(events)
    }
}
