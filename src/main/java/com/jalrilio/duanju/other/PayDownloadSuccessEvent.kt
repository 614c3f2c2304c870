package com.jalrilio.duanju.other

/**
 * EventBus event: tells the player that a download purchase was paid. [type] tells the posters apart (0 by default).
 */
class PayDownloadSuccessEvent(val type: Int = 0)
