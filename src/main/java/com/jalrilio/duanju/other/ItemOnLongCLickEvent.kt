package com.jalrilio.duanju.other

/**
 * EventBus event: tells the collection screens that an item was long-pressed (selection mode starts). [type] tells the posters apart (0 by default).
 */
class ItemOnLongCLickEvent(val type: Int = 0)
