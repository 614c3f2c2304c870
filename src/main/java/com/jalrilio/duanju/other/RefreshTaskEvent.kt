package com.jalrilio.duanju.other

/**
 * EventBus event: asks the task list to load again. [type] tells the posters apart (0 by default).
 */
class RefreshTaskEvent(val type: Int = 0)
