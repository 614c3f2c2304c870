package com.jalrilio.duanju.other

/**
 * EventBus event: collected titles were removed; [vodIds] are the removed ids as sent to the backend.
 */
class CollectionRemoveEvent(val vodIds: String)
