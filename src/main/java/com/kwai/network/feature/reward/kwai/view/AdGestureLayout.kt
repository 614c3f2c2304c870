/*
 * A FrameLayout that feeds every touch event to an optional GestureDetector before normal
 * dispatch, and takes over the rest of a gesture once a long press is seen. setGestureCallback
 * builds the detector, whose listener logs each gesture and forwards it to the callback.
 * onLongPress sets isLongPressed, which onInterceptTouchEvent returns, so the remaining events of
 * that gesture come to this layout instead of its children. The flag is cleared at every
 * ACTION_DOWN, and onTouchEvent consumes whatever reaches it.
 */
package com.kwai.network.feature.reward.kwai.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import com.StringDecoder.decode
import com.kwai.network.core.GestureCallback
import com.kwai.network.core.Logger4

/**
 * 用于拦截手势
 */
class AdGestureLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    var gestureDetector: GestureDetector? = null

    @JvmField
    var isLongPressed: Boolean = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        Log.d(decode(22828), decode(22837) + ev?.action)
        // The detector sees every event before the children do, so gestures are recognised even
        // when a child consumes the touches.
        if (ev != null) gestureDetector?.onTouchEvent(ev)
        // Exceptions thrown during child dispatch are logged and reported as unhandled (false)
        // instead of propagating.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            Logger4.logWarnWithStack(decode(22828),decode(22838), e)
            false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        Logger4.logInfo(decode(22828),decode(22839) + ev?.action)
        // With no detector, interception falls back to FrameLayout's default.
        if (gestureDetector == null) {
            return super.onInterceptTouchEvent(ev)
        }
        // Reset per gesture so that a long press intercepts only the gesture it happened in.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            Logger4.logInfo(decode(22828),decode(22840))
            isLongPressed = false
        }
        return isLongPressed || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        Logger4.logInfo(decode(22828),decode(22841) + event?.action)
        // Claiming ACTION_DOWN keeps the later events of the gesture flowing here when no child
        // takes them.
        return true
    }

    fun setGestureCallback(gestureCallback: GestureCallback?) {
        // A null callback leaves any existing detector in place; a non-null one replaces it.
        gestureCallback?.let {
            gestureDetector = GestureDetector(context, object :
                    GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    Logger4.logInfo(decode(22828),decode(22829))
                    return gestureCallback.onDoubleTap(e)
                }

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    Logger4.logInfo(decode(22828),decode(22832))
                    return gestureCallback.onFling(e1, e2, velocityX, velocityY)
                }

                override fun onLongPress(e: MotionEvent) {
                    super.onLongPress(e)
                    Logger4.logInfo(decode(22828),decode(22833))
                    // Set before the callback runs; the next intercept check returns true, which
                    // makes the framework send ACTION_CANCEL to the child that held the gesture.
                    isLongPressed = true
                    gestureCallback.onLongPress(e)
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    Logger4.logInfo(decode(22828),decode(22834))
                    return gestureCallback.onScroll(e1, e2, distanceX, distanceY)
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    Logger4.logInfo(decode(22828),decode(22835))
                    gestureCallback.onSingleTapConfirmed(e)
                    // The callback's return value is discarded, and the result comes from
                    // SimpleOnGestureListener instead.
                    return super.onSingleTapConfirmed(e)
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    Logger4.logInfo(decode(22828),decode(22836))
                    return gestureCallback.onSingleTapUp(e)
                }
            })
        }
    }

}
