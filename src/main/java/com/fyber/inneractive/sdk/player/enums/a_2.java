package com.fyber.inneractive.sdk.player.enums;

/**
 * The playback stage a video flow has reached, as its tracking events follow it. The flow checks
 * the quartiles in this order from Started on; a restarted video is past them and reports none
 * again.
 */
public enum a_2 {
    Uninitialized, Started, Restarted, FirstQuarter, MidPoint, ThirdPQuarter, Completed, Progress
}
