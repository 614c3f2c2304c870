package com.jalrilio.duanju.other

/**
 * EventBus event: the watch count has just reached the mark at which the notification-permission
 * popup is offered; the screens check whether to show it.
 */
class CheckNotificationPopupEvent
