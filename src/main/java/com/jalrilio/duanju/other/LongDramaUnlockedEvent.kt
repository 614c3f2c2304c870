package com.jalrilio.duanju.other

/**
 * EventBus event: the user's account now shows long dramas (show_long_drama turned to 1).
 */
class LongDramaUnlockedEvent
