/*
 * Hides the player controller's controls after a three-second suspended delay.
 */
package com.jalrilio.duanju.longvideo.controller

import kotlinx.coroutines.delay

// 推迟函数调用
suspend fun LongDramaPlayerController.delayedCall() {
    delay(3000L)
    // 推迟执行的函数
    this.hideControls()
}
