/*
 * Records a network whose connector needs a newer version of this SDK, unless the owner's
 * network-versions map already holds an entry for the connector's name. It posts a
 * REQUIRES_NEWER_SDK error and stores the connector JSON, with one decoded key set to false, under
 * the name in the network-settings map. It stores the callback handler's string for that name in
 * the versions map, tells the init listener that init failed with a message naming the display
 * name, version and minimum SDK version, and sends the handler string to ErrorReporter2.
 * decryptString holds OffsetCipherState.lock because its loop index is a shared static field.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import com.ironsource.adqualitysdk.sdk.i.bb;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.StringDecoder;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import org.json.JSONException;
import org.json.JSONObject;

final class ConnectorAlreadyLoadedTask extends SafeRunnable2 {
    private static int shiftKey = 136;
    private ConnectorLoadTask outerRef;

    public ConnectorAlreadyLoadedTask(ConnectorLoadTask outerRef) {
        this.outerRef = outerRef;
    }

    // Decodes an obfuscated string by offsetting, rotating and optionally reversing it
    private static String decryptString(String string, int x, boolean bl, int n, int n2) {
        char[] c1 = string != null ? string.toCharArray() : null;
        synchronized (OffsetCipherState.lock) {
            char[] res = new char[x];
            OffsetCipherState.index = 0;
            while (true) {
                int index = OffsetCipherState.index;
                if (index >= x) {
                    break;
                }
                OffsetCipherState.current = c1[index];
                res[OffsetCipherState.index] = (char) (OffsetCipherState.current + n2);
                int position = OffsetCipherState.index;
                res[position] -= shiftKey;
                OffsetCipherState.index = position + 1;
            }

            // Rotation moves the first n chars to the end: with x = 5 and n = 2, [a,b,c,d,e]
            // becomes [c,d,e,a,b].
            if (n > 0) {
                OffsetCipherState.rotation = n;
                char[] t = new char[x];
                System.arraycopy(res, 0, t, 0, x);
                int count = OffsetCipherState.rotation;
                System.arraycopy(t, 0, res, x - count, count);
                int start = OffsetCipherState.rotation;
                System.arraycopy(t, start, res, 0, x - start);
            }

            if (bl) {
                char[] t = new char[x];
                OffsetCipherState.index = 0;
                while (true) {
                    int index = OffsetCipherState.index;
                    if (index >= x) {
                        break;
                    }
                    t[index] = res[x - index - 1];
                    index++;
                    OffsetCipherState.index = index;
                }
                res = t;
            }
            return new String(res);
        }
    }

    @Override
    public final void execute() {
        // An existing entry stops the task, so the error, listener call and report happen at most
        // once per name while that entry stays.
        if (NetworkInitManager.getNetworkVersionsOf(this.outerRef.owner).containsKey(this.outerRef.connector.getName())) {
            return;
        }
        bb handler = NetworkInitManager.getCallbackHandler(this.outerRef.owner);
        MainThread.runOnMainThread(new ReporterErrorTask(handler, this.outerRef.connector.getName(), ReportStatus.ErrorKind.REQUIRES_NEWER_SDK));
        JSONObject connectorJson = NetworkInitManager.buildConnectorJsonOf(this.outerRef.owner, this.outerRef.connector);
        // JSONObject.put with a boolean value throws only for a null key, so the exception is
        // dropped and the JSON is stored either way.
        try {
            connectorJson.put(decryptString(StringDecoder.decode(76219), 3 - Color.alpha(0), false,
                    1 - (android.os.Process.myTid() >> 22), android.os.Process.getGidForName("") + 247).intern(), false);
        } catch (JSONException ignored) {
        }
        NetworkInitManager.getNetworkSettingsOf(this.outerRef.owner).put(this.outerRef.connector.getName(), connectorJson);
        // The string the callback handler returns for this name becomes both the versions-map
        // entry and the message passed to ErrorReporter2 at the end.
        String callbackLog = NetworkInitManager.getCallbackHandler(this.outerRef.owner).ﻛ(this.outerRef.connector.getName());
        NetworkInitManager.getNetworkVersionsOf(this.outerRef.owner).put(this.outerRef.connector.getName(), callbackLog);
        ISAdQualityInitListener listener = this.outerRef.owner.getInitListener();
        ISAdQualityInitError error = ISAdQualityInitError.AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK;
        StringBuilder builder = new StringBuilder().append(this.outerRef.connector.getDisplayName());
        // getMirror('0') returns '0' (48) because it has no mirror, so versionLength is 61 - 48 =
        // 13.
        int versionLength = 61 - AndroidCharacter.getMirror('0');
        int versionRotation = 8 - (KeyEvent.getMaxKeyCode() >> 16);
        int versionAddend = 227 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        builder.append(decryptString(StringDecoder.decode(76220), versionLength, false, versionRotation, versionAddend).intern())
                .append(this.outerRef.connector.getVersion());
        int minLength = (ViewConfiguration.getScrollBarSize() >> 8) + 29;
        int minRotation = android.os.Process.getGidForName("") + 17;
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the sign term is 0 and minAddend is 231.
        int minAddend = 231 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        builder.append(decryptString(StringDecoder.decode(76221), minLength, false, minRotation, minAddend).intern())
                .append(this.outerRef.connector.getMinSdkVersion());
        int endLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 9;
        float minVolume = AudioTrack.getMinVolume();
        // AudioTrack.getMinVolume() returns 0.0, so the sign term is 0 and endRotation is 5.
        int endRotation = 5 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        int endAddend = TextUtils.getOffsetAfter("", 0) + 228;
        listener.adQualitySdkInitFailed(error,
                builder.append(decryptString(StringDecoder.decode(76222), endLength, false, endRotation, endAddend).intern()).toString());
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int tagLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 15;
        int tagRotation = 15 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        // indexOf on an empty string finds nothing and returns -1, so tagAddend is 237 + 1 = 238.
        int tagAddend = 237 - TextUtils.indexOf("", '0', 0, 0);
        ErrorReporter2.report(decryptString(StringDecoder.decode(76223), tagLength, false, tagRotation, tagAddend).intern(),
                callbackLog, null, true, true, true);
    }
}
