package com.jalrilio.duanju.other

/**
 * EventBus event: asks the screens that show the user (coins, VIP) to load it again. [type] tells the posters apart (0 by default).
 */
class RefreshUserEvent(val type: Int = 0)
