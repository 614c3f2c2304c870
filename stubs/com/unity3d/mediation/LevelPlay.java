/*
 * STAND-IN for IronSource (LevelPlay) LevelPlay: the network is not rebuilt. Initialising answers
 * started, a load answers loaded, a banner answers shown. Members the mediation adapters call only.
 */
package com.unity3d.mediation;

import android.content.Context;
import android.util.Log;

/** LevelPlay's integration check and the app's user id. */
public class LevelPlay {
    /** Logs what the stand-in integrates: itself, with no network adapters of its own. */
    public static void validateIntegration(Context context) {
        Log.i("LevelPlay", "integration: stand-in SDK, no network adapters");
    }

    /** The stand-in grants rewards on the device, so the id is accepted and not sent anywhere. */
    public static boolean setDynamicUserId(String userId) {
        return userId != null;
    }
}
