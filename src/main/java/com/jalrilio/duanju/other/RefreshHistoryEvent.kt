package com.jalrilio.duanju.other

/**
 * EventBus event: tells the watch history that an entry changed. [type] tells the posters apart (0 by default).
 */
class RefreshHistoryEvent(val type: Int = 0)
