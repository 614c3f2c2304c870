/*
 * STAND-IN for Meta Audience Network AdSettings: the network is not rebuilt. A load answers loaded, a show
 * answers shown and then closed, a rewarded show completes its video (the reward). Members the
 * mediation layer calls only.
 */
package com.facebook.ads;

import android.content.Context;

public class AdSettings {
    public static boolean debuggerOn;

    public static void turnOnSDKDebugger(Context context) {
        debuggerOn = true;
    }
}
