/*
 * Hands activity resume and pause callbacks to background tasks and builds the JSON payload that
 * describes an activity. onActivityResumed and onActivityPaused wrap the activity in
 * ActivityResumeTask or ActivityPauseTask and pass it to MainThread.runOffMainThread.
 * ActivityResumeTask calls getActivityInfo, which puts the activity's runtime class name under a
 * key decoded at run time. Keys and log texts come from SigL360 and are turned into text by
 * decodeString.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.SigL360;
import com.safedk.android.internal.partials.IronSourceVideoBridge;

import org.json.JSONException;
import org.json.JSONObject;

final class ActivityEventListener implements ActivityCallbacks {
    /**
     * Shared with the tasks: ActivityResumeTask reaches analytics and sends events through
     * owner.sink.
     */
    final EventSink sink;

    private static char key0 = 32422;

    private static char key2 = 57520;

    private static char key3 = 53499;

    private static char key1 = 1063;
    private static int counter = 0;
    private static int savedCounter = 1;

    public ActivityEventListener(EventSink sink2) {
        sink = sink2;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        MainThread.runOffMainThread(new ActivityResumeTask(this, activity));
        int counter2 = savedCounter + 91;
        counter = counter2 % 128;
        if (counter2 % 2 != 0) {
            int counter3 = 90 / 0;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        MainThread.runOffMainThread(new ActivityPauseTask(this, activity));
        counter = (savedCounter + 95) % 128;
    }

    public static JSONObject getActivityInfo(Activity activity) {
        savedCounter = (counter + 7) % 128;
        JSONObject info = buildActivityInfo(activity);
        int counter2 = counter + 99;
        savedCounter = counter2 % 128;
        if (counter2 % 2 == 0) {
            int counter3 = 84 / 0;
        }
        return info;
    }

    /**
     * If put fails with JSONException, it logs a warning through AdQualityLogger and returns the
     * same object without the entry instead of throwing.
     */
    private static JSONObject buildActivityInfo(Activity activity) {
        JSONObject info = IronSourceVideoBridge.jsonObjectInit();
        try {
            String encoded = SigL360.d(76091);
            // The key length is 8 minus the sign of the timeout: 7 for a positive timeout, 8 for
            // zero.
            long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
            info.put(decodeString(encoded, 8 - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1)).intern(),
                    activity.getClass().getName());
        } catch (JSONException e) {
            // combineMeasuredStates(0, 0) is 0, so the tag length is 9.
            int tagLength = View.combineMeasuredStates(0, 0) + 9;
            String tag = decodeString(SigL360.d(76092), tagLength).intern();
            // indexOf on an empty string finds nothing and returns -1, so the message length is
            // 26.
            int messageLength = 25 - TextUtils.indexOf("", '0');
            AdQualityLogger.logWarning(tag, decodeString(SigL360.d(76093), messageLength).intern());
            savedCounter = (counter + 51) % 128;
            return info;
        }
        savedCounter = (counter + 47) % 128;
        savedCounter = (counter + 51) % 128;
        return info;
    }

    // Decrypts char pairs with 16 TEA rounds and keeps the first chars of the result.
    private static String decodeString(String str, int length) {
        char[] ch = (char[]) (str != null ? str.toCharArray() : str);
        // The lock guards DecryptState.index, a shared static cursor that another thread decoding
        // at the same time would move.
        synchronized (DecryptState.lock) {
            char[] result = new char[ch.length];
            DecryptState.index = 0;
            char[] s = new char[2];
            // Input is read two chars per pass, so it must have even length.
            while (DecryptState.index < ch.length) {
                s[0] = ch[DecryptState.index];
                s[1] = ch[DecryptState.index + 1];
                int temp = 58224;
                for (int j = 0; j < 16; j++) {
                    s[1] = (char) (s[1] - ((s[0] + temp) ^ ((s[0] << 4) + key2) ^ ((s[0] >>> 5) + key3)));
                    s[0] = (char) (s[0] - (((s[1] >>> 5) + key1) ^ ((s[1] + temp) ^ ((s[1] << 4) + key0))));
                    // The round constant steps down by 40503 after each of the 16 rounds.
                    temp -= 40503;
                }
                result[DecryptState.index] = s[0];
                result[DecryptState.index + 1] = s[1];
                DecryptState.index += 2;
            }
            // Only the first length chars are kept, which drops any extra char that filled out the
            // last pair.
            return new String(result, 0, length);
        }
    }
}
