package com.jalrilio.duanju.other

/**
 * EventBus event: asks the visible list to scroll back to its top. [type] tells the posters apart (0 by default).
 */
class ScroolTopEvent(val type: Int = 0)
