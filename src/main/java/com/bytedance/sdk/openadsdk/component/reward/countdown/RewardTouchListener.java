/*
 * Sends each touch on the landing web view to the tracker and the page callback, then keeps a
 * per-action touch sample. On a tap that qualifies, it builds a JSON object with coordinates,
 * times, view bounds and device details. All gesture state lives in the RewardWebController: down
 * position and time, summed move distance, the tracking flag, the sample map and the click-tracked
 * flag, so the controller and this listener share one gesture at a time. A down event resets that
 * state, and a move past the touch slop clears tracking. An up event may run a throttled reward
 * check and, if tracking is still on, give the JSON to the web client and report the click once
 * unless repeat taps are allowed. The listener always returns false, so the web view still handles
 * every event itself.
 */
package com.bytedance.sdk.openadsdk.component.reward.countdown;

import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdModelUtils;
import com.bytedance.sdk.openadsdk.core.model.ClickInfo;
import com.bytedance.sdk.openadsdk.core.render.motion.TouchSample;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import org.json.JSONObject;

/**
 * Attached by RewardWebController.setupWebView only for touch-tracked ads; it reads and writes the
 * controller's package-private gesture fields directly.
 */
class RewardTouchListener implements View.OnTouchListener {

    final RewardWebController controller;
    final AdModel adModel;
    /**
     * Read once at construction; move events compare raw pixel deltas from the down point against
     * it.
     */
    private final int touchSlop;

    public RewardTouchListener(RewardWebController controller, AdModel ad) {
        this.controller = controller;
        this.adModel = ad;
        this.touchSlop = AppContext.getTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.d(StringDecoder.d(73028));
        StringDecoder.d(583);
        // The creative-info hook sees every event before the real handling below, and its result
        // is not used.
        CreativeInfoManager.onViewTouched(StringDecoder.d(583), v, event);
        return safedkOnTouch(v, event);
    }

    public boolean safedkOnTouch(View v, MotionEvent event) {
        // The tracker and the landing callback get every event, including actions the switch
        // ignores, and they get it before this gesture's state changes.
        if (controller.jsBridge != null) {
            controller.jsBridge.onTouchEvent(event);
        }
        if (controller.getLandingHolder() != null) {
            controller.getLandingHolder().onTouch(event);
        }

        try {
            // Stays -1 for action codes the switch does not handle, such as a second pointer going
            // down; that sample is still stored under its own action code.
            int state = -1;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    controller.setTrackingEnabled(true);
                    // A new map per gesture keeps samples from the previous tap out of this tap's
                    // report.
                    controller.touchRecords = new SparseArray<>();
                    controller.setTouchDownX(event.getRawX());
                    controller.setTouchDownY(event.getRawY());
                    controller.setTouchDownTime(System.currentTimeMillis());
                    // If the page recorded an earlier click-begin time (positive and before now),
                    // the down time moves back to it and the stored value is reset to -1 so it is
                    // used only once. A failure here, for example no web view, leaves the system
                    // time.
                    try {
                        long clickBegin = controller.getWebView().getLandingPageClickBegin();
                        if (clickBegin > 0 && clickBegin < controller.getTouchDownTime()) {
                            controller.setTouchDownTime(clickBegin);
                            controller.getWebView().setLandingPageClickBegin(-1);
                        }
                    } catch (Exception ignored) {
                    }
                    // Reset to -1 rather than 0, so the first move adds to -1: a first move 5 px
                    // from the down point leaves 4.
                    controller.setMoveDistanceX(-1);
                    controller.setMoveDistanceY(-1);
                    state = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float nowX = event.getRawX();
                    float nowY = event.getRawY();

                    // Either axis reaching the slop turns tracking off for the rest of the
                    // gesture; only the next down turns it on again, so the up event will not
                    // report a click. With a slop of 8, a 10 px move in X clears it.
                    if (Math.abs(nowX - controller.getTouchDownX()) >= touchSlop ||
                            Math.abs(nowY - controller.getTouchDownY()) >= touchSlop) {
                        controller.setTrackingEnabled(false);
                    }

                    // Adds the distance from the down point, not from the previous move, so the
                    // sum keeps growing even while the finger holds still away from it: three
                    // moves at 3 px give -1 + 3 + 3 + 3 = 8.
                    controller.setMoveDistanceX(
                            controller.getMoveDistanceX() + Math.abs(nowX - controller.getTouchDownX())
                    );
                    controller.setMoveDistanceY(
                            controller.getMoveDistanceY() + Math.abs(nowY - controller.getTouchDownY())
                    );

                    long pressDuration = System.currentTimeMillis() - controller.getTouchDownTime();
                    // A move is state 2 unless more than 200 ms have passed since the down and
                    // either summed distance is above 8.0. At 250 ms with an X sum of 9 it becomes
                    // 1; at 150 ms it stays 2 whatever the distance.
                    state = 2;
                    if (pressDuration > 200) {
                        if (controller.getMoveDistanceX() > 8.0F ||
                                controller.getMoveDistanceY() > 8.0F) {
                            state = 1;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    state = 4;
                    break;
                case MotionEvent.ACTION_UP:
                    state = 3;
                    break;
            }

            // Keyed by action code, so each action keeps only its latest sample: many move events
            // leave a single move entry.
            controller.touchRecords.put(
                    event.getActionMasked(),
                    new TouchSample(
                            state,
                            event.getSize(),
                            event.getPressure(),
                            System.currentTimeMillis()
                    )
            );

            // On an up, runThrottled lets a burst of taps within 100 ms start at most one reward
            // check, and notifyRewardVerify itself fires the callback only once.
            if (event.getAction() == MotionEvent.ACTION_UP &&
                    AdModelUtils.verifiesOnTouch(controller.getRewardContext().adModel) &&
                    controller.getRewardContext().rewardListener != null) {
                controller.runThrottled(new Runnable() {
                    @Override
                    public void run() {
                        controller.notifyRewardVerify(100, controller.getRewardContext().rewardListener);
                    }
                });
            }

            // Needs a visible view whose alpha truncates to 1 (so 0.99 fails), tracking still on,
            // and either no click reported yet or an ad that reports each tap.
            if (event.getAction() == MotionEvent.ACTION_UP &&
                    v.getVisibility() == View.VISIBLE &&
                    Float.valueOf(v.getAlpha()).intValue() == 1 &&
                    (!controller.isClickTracked() || AdModelUtils.reportsEachTap(adModel)) &&
                    controller.isTrackingEnabled()) {

                JSONObject extJson = new JSONObject();
                extJson.put(StringDecoder.d(8657), controller.getTouchDownX());
                extJson.put(StringDecoder.d(8658), controller.getTouchDownY());
                extJson.put(StringDecoder.d(8659), controller.getTouchDownTime());
                extJson.put(StringDecoder.d(8660), event.getRawX());
                extJson.put(StringDecoder.d(8661), event.getRawY());

                // The release time works like the down time: an earlier page-recorded click end
                // replaces now and is reset to -1 after use.
                long now = System.currentTimeMillis();
                try {
                    long clickEnd = controller.getWebView().getLandingPageClickEnd();
                    if (clickEnd > 0 && clickEnd < now) {
                        now = clickEnd;
                        controller.getWebView().setLandingPageClickEnd(-1);
                    }
                } catch (Exception ignored) {
                }
                extJson.put(StringDecoder.d(8662), now);

                int[] loc = new int[2];
                // The action view is looked up again on every qualifying tap and stored on the
                // controller; one int array is reused for both screen positions.
                controller.setActionView(controller.getRewardContext().rootView.findViewById(520093713));

                // Bounds are added only for views that exist, so either group of keys can be
                // absent from the JSON.
                if (controller.getActionView() != null) {
                    controller.getActionView().getLocationOnScreen(loc);
                    extJson.put(StringDecoder.d(8664), loc[0]);
                    extJson.put(StringDecoder.d(8665), loc[1]);
                    extJson.put(StringDecoder.d(8666), controller.getActionView().getWidth());
                    extJson.put(StringDecoder.d(8667), controller.getActionView().getHeight());
                }

                if (controller.getContentView() != null) {
                    controller.getContentView().getLocationOnScreen(loc);
                    extJson.put(StringDecoder.d(8668), loc[0]);
                    extJson.put(StringDecoder.d(8669), loc[1]);
                    extJson.put(StringDecoder.d(593), controller.getContentView().getWidth());
                    extJson.put(StringDecoder.d(594), controller.getContentView().getHeight());
                }

                extJson.put(StringDecoder.d(27544), event.getToolType(0));
                extJson.put(StringDecoder.d(27545), event.getDeviceId());
                extJson.put(StringDecoder.d(223), event.getSource());
                extJson.put(StringDecoder.d(13877), ClickInfo.samplesToJson(
                        controller.touchRecords,
                        // The switch's name is our own: the tree names none.
                        AppContext.getSettings().isEnabled("touch_sample_detail") ? 1 : 2
                ));
                extJson.put(StringDecoder.d(8673), controller.isTrackingEnabled() ? 1 : 2);
                extJson.put(StringDecoder.d(683), 2);

                // The web client gets the data even for repeat taps allowed by AdModelUtils.reportsEachTap; the event
                // itself is reported at most once unless AdModelUtils.isTapReportOff blocks it first.
                if (controller.getWebClient() != null) {
                    controller.getWebClient().setPendingJson(extJson);
                }

                // The pending JSON is already with the web client, so a repeat tap still refreshes
                // that data even when no event is sent from here.
                if (controller.isClickTracked() || AdModelUtils.isTapReportOff(adModel)) {
                    return false;
                }

                // The event label depends on the video-source flag, the same choice that
                // setupWebView uses for the web client's tag.
                if (controller.isVideoSource()) {
                    EventReporter.reportJson(
                            adModel,
                            StringDecoder.d(8706),
                            StringDecoder.d(736),
                            extJson
                    );
                } else {
                    EventReporter.reportJson(
                            adModel,
                            StringDecoder.d(8705),
                            StringDecoder.d(736),
                            extJson
                    );
                }
                // Set only after a report, so later taps return at the check above without sending
                // another event.
                controller.setClickTracked(true);
            }
        } catch (Throwable t) {
            // Any failure, such as a JSON error or a missing view, is logged, and the touch still
            // goes on to the web view as unhandled.
            Log.e(StringDecoder.d(73023), StringDecoder.d(616), t);
        }

        return false;
    }
}
