package com.kwai.network.core

import android.view.MotionEvent

/**
 * What AdGestureLayout hands each detected gesture to. Every callback answers "not handled"
 * unless a subclass (such as RewardTouchListener) overrides it.
 */
open class GestureCallback {
    open fun onDoubleTap(e: MotionEvent?): Boolean = false

    open fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean = false

    open fun onLongPress(e: MotionEvent?) {}

    open fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean = false

    open fun onSingleTapConfirmed(e: MotionEvent?): Boolean = false

    open fun onSingleTapUp(e: MotionEvent?): Boolean = false
}
