package com.jalrilio.duanju.other

/**
 * EventBus event: asks the theater tab to open the search. [type] tells the posters apart (0 by default).
 */
class HomeSearchEvent(val type: Int = 0)
