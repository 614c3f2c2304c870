package com.ironsource.adqualitysdk.sdk.strings;

import com.ironsource.adqualitysdk.sdk.i.bb;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.StringDecoder;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import org.json.JSONObject;

import evbelor.vfito.ModMath;
import runtime.support.StringAppender;

final class ConnectorInitTask extends SafeRunnable2 {
    private static char columns = '\u0006';
    private static char[] table = {};
    private static long streamKey = -4808731631170578171L;
    private static int streamSeed = 0;
    private static char streamMask = '\0';
    final NetworkInitManager owner;
    final NetworkConnector connector;
    final String name;
    private String errorText;

    public ConnectorInitTask(NetworkInitManager owner, NetworkConnector connector, String string, String string2) {
        this.owner = owner;
        this.connector = connector;
        this.name = string;
        this.errorText = string2;
    }

    // Decodes an obfuscated string with a keyed character stream
    private static String decryptKeyOf(String data, char first, String seed, int increment, String key) {
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        synchronized (StreamCipherState.lock) {
            char[] state = keyChars.clone();
            char[] carry = seedChars.clone();
            state[0] = (char) (first ^ state[0]);
            carry[2] += (char) increment;
            int length = dataChars.length;
            char[] result = new char[length];
            StreamCipherState.index = 0;
            while (true) {
                int index = StreamCipherState.index;
                if (index >= length) {
                    return new String(result);
                }
                int carryIndex = (index + 2) % 4;
                int stateIndex = (index + 3) % 4;
                int product = state[index % 4] * 32718;
                char carryValue = carry[carryIndex];
                char value = (char) ((product + carryValue) % 65535);
                StreamCipherState.current = value;
                carry[stateIndex] = (char) ((state[stateIndex] * 32718 + carryValue) / 65535);
                state[stateIndex] = value;
                int outIndex = StreamCipherState.index;
                result[outIndex] = (char) (int) (value ^ dataChars[outIndex] ^ streamKey ^ streamSeed ^ streamMask);
                StreamCipherState.index = outIndex + 1;
            }
        }
    }

    // Decodes an obfuscated string pair by pair over a square lookup table
    private static String decryptString(String string, int x, byte n) {
        char[] chars = string != null ? string.toCharArray() : null;
        String result;
        synchronized (PairCipherState.lock) {
            char[] lookup = table;
            char size = columns;
            char[] decoded = new char[x];
            if (x % 2 != 0) {
                x--;
                decoded[x] = (char) (chars[x] - n);
            }
            if (x > 1) {
                PairCipherState.index = 0;
                while (true) {
                    int index = PairCipherState.index;
                    if (index >= x) {
                        break;
                    }
                    PairCipherState.first = chars[index];
                    PairCipherState.second = chars[PairCipherState.index + 1];
                    if (PairCipherState.first == PairCipherState.second) {
                        decoded[PairCipherState.index] = (char) (PairCipherState.first - n);
                        decoded[PairCipherState.index + 1] = (char) (PairCipherState.second - n);
                    } else {
                        PairCipherState.firstRow = PairCipherState.first / size;
                        PairCipherState.firstColumn = PairCipherState.first % size;
                        PairCipherState.secondRow = PairCipherState.second / size;
                        PairCipherState.secondColumn = PairCipherState.second % size;
                        if (PairCipherState.firstColumn == PairCipherState.secondColumn) {
                            PairCipherState.firstRow = ModMath.wrap(PairCipherState.firstRow, size, 1, size);
                            PairCipherState.secondRow = ModMath.wrap(PairCipherState.secondRow, size, 1, size);
                            decoded[PairCipherState.index] = lookup[PairCipherState.firstRow * size + PairCipherState.firstColumn];
                            decoded[PairCipherState.index + 1] = lookup[PairCipherState.secondRow * size + PairCipherState.secondColumn];
                        } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                            PairCipherState.firstColumn = ModMath.wrap(PairCipherState.firstColumn, size, 1, size);
                            PairCipherState.secondColumn = ModMath.wrap(PairCipherState.secondColumn, size, 1, size);
                            decoded[PairCipherState.index] = lookup[PairCipherState.firstRow * size + PairCipherState.firstColumn];
                            decoded[PairCipherState.index + 1] = lookup[PairCipherState.secondRow * size + PairCipherState.secondColumn];
                        } else {
                            decoded[PairCipherState.index] = lookup[PairCipherState.firstRow * size + PairCipherState.secondColumn];
                            decoded[PairCipherState.index + 1] = lookup[PairCipherState.secondRow * size + PairCipherState.firstColumn];
                        }
                    }
                    PairCipherState.index += 2;
                }
            }
            result = new String(decoded);
        }
        return result;
    }

    @Override
    public final void logError(Throwable throwable) {
        bb handler = NetworkInitManager.getCallbackHandler(this.owner);
        MainThread.runOnMainThread(new ReporterErrorTask(handler, this.name, ReportStatus.ErrorKind.LOAD_ERROR));
        int length = TextUtils.lastIndexOf("", '0') + 17;
        byte shift = (byte) (93 - (android.os.Process.myTid() >> 22));
        String tag = decryptString(StringDecoder.decode(76203), length, shift).intern();
        char first = (char) (KeyEvent.normalizeMetaState(0) + 25084);
        int increment = -540511747 - android.os.Process.getGidForName("");
        String key = StringDecoder.decode(76204);
        ErrorReporter2.report(tag,
                decryptKeyOf(StringDecoder.decode(76205), first, StringDecoder.decode(76206), increment, key).intern() + this.name,
                throwable, true, true, true);
    }

    @Override
    public final void execute() throws Exception {
        JSONObject connectorJson = NetworkInitManager.buildConnectorJsonOf(this.owner, this.connector);
        int flagLength = (ViewConfiguration.getEdgeSlop() >> 16) + 2;
        byte flagShift = (byte) (19 - TextUtils.lastIndexOf("", '0', 0));
        String flagKey = StringDecoder.decode(76207);
        connectorJson.put(decryptString(flagKey, flagLength, flagShift).intern(), true);
        NetworkInitManager.getNetworkSettingsOf(this.owner).put(this.connector.getName(), connectorJson);
        String connectorVersion = this.connector.getVersion();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int versionLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 7;
        byte versionShift = (byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 90);
        boolean matchesVersion = decryptString(StringDecoder.decode(76208), versionLength, versionShift).intern().equals(connectorVersion);
        String tagData = StringDecoder.decode(76203);
        if (matchesVersion) {
            String tag = decryptString(tagData, 16 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                    (byte) (Color.argb(0, 0, 0, 0) + 93)).intern();
            AdQualityLogger.logWarning(tag, this.connector.getDisplayName()
                    + decryptString(StringDecoder.decode(76209), 22 - (android.os.Process.myTid() >> 22),
                    (byte) (79 - Gravity.getAbsoluteGravity(0, 0))).intern());
            bb handler = NetworkInitManager.getCallbackHandler(this.owner);
            MainThread.runOnMainThread(new ReporterEventTask(handler, this.name, ReportStatus.EventKind.SKIPPED));
        } else {
            boolean disabled = NetworkInitManager.isNetworkDisabledOf(this.owner, this.name);
            String seed = StringDecoder.decode(76206);
            if (disabled) {
                long uptimeMillis = SystemClock.uptimeMillis();
                String tag = decryptString(tagData, 17 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        (byte) (92 - (byte) KeyEvent.getModifierMetaStateMask())).intern();
                AdQualityLogger.logWarning(tag, this.connector.getDisplayName()
                        + decryptString(StringDecoder.decode(76210), (ViewConfiguration.getPressedStateDuration() >> 16) + 39,
                        (byte) (91 - TextUtils.lastIndexOf("", '0'))).intern());
                bb handler = NetworkInitManager.getCallbackHandler(this.owner);
                MainThread.runOnMainThread(new ReporterEventTask(handler, this.name, ReportStatus.EventKind.SKIPPED));
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char first = (char) (42294 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                int increment = -1437013406 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                String key = StringDecoder.decode(76211);
                connectorJson.put(decryptKeyOf(StringDecoder.decode(76212), first, seed, increment, key).intern(), true);
            } else if (NetworkInitManager.isVersionSupported(this.connector, connectorVersion)) {
                MainThread.runOnWorkerThread(new ConnectorAddTask(this));
                NetworkInitManager.getConnectorsOf(this.owner).add(this.connector);
            } else {
                char first = (char) (19417 - android.os.Process.getGidForName(""));
                int increment = 152449899 - TextUtils.getOffsetBefore("", 0);
                String key = StringDecoder.decode(76213);
                connectorJson.put(decryptKeyOf(StringDecoder.decode(76214), first, seed, increment, key).intern(), false);
                bb handler = NetworkInitManager.getCallbackHandler(this.owner);
                MainThread.runOnMainThread(new ReporterErrorTask(handler, this.name, ReportStatus.ErrorKind.VERSION_NOT_SUPPORTED));
                String tag = decryptString(tagData, (ViewConfiguration.getWindowTouchSlop() >> 8) + 16,
                        (byte) (93 - TextUtils.getOffsetAfter("", 0))).intern();
                StringBuilder builder = new StringBuilder().append(this.errorText);
                char errorFirst = (char) (61250 - MotionEvent.axisFromString(""));
                int errorIncrement = 23545356 - Color.rgb(0, 0, 0);
                String errorKey = StringDecoder.decode(76215);
                ErrorReporter2.report(tag,
                        StringAppender.append(decryptKeyOf(StringDecoder.decode(76216), errorFirst, seed, errorIncrement, errorKey), builder),
                        null, true, true, true);
                ISAdQualityInitListener listener = this.owner.getInitListener();
                ISAdQualityInitError error = ISAdQualityInitError.AD_NETWORK_VERSION_NOT_SUPPORTED_YET;
                StringBuilder message = new StringBuilder().append(this.connector.getDisplayName());
                long threadTime = SystemClock.currentThreadTimeMillis();
                int versionPartLength = 14 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                float length = PointF.length(0.0F, 0.0F);
                byte versionPartShift = (byte) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 26);
                message.append(decryptString(StringDecoder.decode(76217), versionPartLength, versionPartShift).intern())
                        .append(this.connector.getVersion());
                int endPartLength = 37 - TextUtils.indexOf("", '0', 0, 0);
                float length1 = PointF.length(0.0F, 0.0F);
                byte endPartShift = (byte) ((length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1) + 97);
                listener.adQualitySdkInitFailed(error,
                        message.append(decryptString(StringDecoder.decode(76218), endPartLength, endPartShift).intern()).toString());
            }
        }
        connectorJson.remove(decryptString(flagKey, 2 - (ViewConfiguration.getPressedStateDuration() >> 16),
                (byte) (TextUtils.getOffsetBefore("", 0) + 20)).intern());
    }
}
