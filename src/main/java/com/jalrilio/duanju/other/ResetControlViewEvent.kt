package com.jalrilio.duanju.other

/**
 * EventBus event: asks the collection screens to leave the selection mode. [type] tells the posters apart (0 by default).
 */
class ResetControlViewEvent(val type: Int = 0)
