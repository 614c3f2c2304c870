package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.PointF;
import android.os.Process;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.StringTable;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;

import java.util.Collections;

import org.json.JSONObject;

import evbelor.vfito.ModMath;

public final class RevenueReporter {
    // Control-flow counters, updated on every call.
    private static int flowState;
    private static int flowSeed = 1;
    // Width and alphabet of the pair-substitution table used by decodeString.
    private static char tableWidth = '\u0006';
    private static char[] table = {};
    // Settings of the reversed-lookup decoder used by decryptString.
    private static boolean useChars = true;
    private static boolean useBytes = true;
    private static int charShift = 34;
    private static char[] charTable = {};

    private boolean reported;
    private final AdTrackerBase networkInitManager;

    public RevenueReporter(AdTrackerBase adTrackerBase) {
        networkInitManager = adTrackerBase;
        EventListener<ISAdQualityCustomMediationRevenue> listener = new EventListener<ISAdQualityCustomMediationRevenue>() {
            @Override
            public void update(ISAdQualityCustomMediationRevenue revenue) {
                RevenueReporter.this.report(revenue);
            }
        };
        EventBus2.getInstance().subscribe(listener);
    }

    private static boolean isSupportedAdType(ISAdQualityAdType adType) {
        flowState = (flowSeed + 99) % 128;
        if (adType != ISAdQualityAdType.INTERSTITIAL && adType != ISAdQualityAdType.VIDEO) {
            int step = flowSeed + 113;
            flowState = step % 128;
            if (step % 2 != 0) {
                ISAdQualityAdType rewardedVideo = ISAdQualityAdType.REWARDED_VIDEO;
                throw null;
            }
            if (adType != ISAdQualityAdType.REWARDED_VIDEO) {
                int nextStep = flowSeed + 67;
                flowState = nextStep % 128;
                if (nextStep % 2 != 0) {
                    ISAdQualityAdType rewarded = ISAdQualityAdType.REWARDED;
                    throw null;
                }
                if (adType != ISAdQualityAdType.REWARDED) {
                    return false;
                }
            }
        }
        int step = flowSeed + 51;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return true;
    }

    private static boolean hasNetwork(ISAdQualityMediationNetwork network) {
        flowSeed = (flowState + 11) % 128;
        Boolean bool;
        if (network != null && !TextUtils.isEmpty(networkName(network))) {
            flowState = (flowSeed + 107) % 128;
            bool = true;
            return bool;
        }
        bool = false;
        return bool;
    }

    public static AdTrackerBase getNetworkInit(RevenueReporter revenueReporter) {
        int step = flowSeed + 113;
        flowState = step % 128;
        int parity = step % 2;
        AdTrackerBase adTrackerBase = revenueReporter.networkInitManager;
        if (parity != 0) {
            throw null;
        }
        return adTrackerBase;
    }

    private boolean validate(ISAdQualityCustomMediationRevenue revenue) {
        flowState = (flowSeed + 33) % 128;
        if (revenue != null) {
            double amount = revenue.getRevenue();
            String tag = StringTable.get(76138);
            if (amount < 0.0d) {
                flowSeed = (flowState + 23) % 128;
                AdQualityLogger.logError(decodeString(tag, 32 - KeyEvent.normalizeMetaState(0), (byte) ((Process.myPid() >> 22) + 100)).intern(), decryptString(null, TextUtils.getCapsMode("", 0, 0) + 127, null, StringTable.get(76139)).intern());
                return false;
            }
            boolean hasNetwork = hasNetwork(revenue.getMediationNetwork());
            if (!hasNetwork) {
                long elapsedCpuTime = Process.getElapsedCpuTime();
                float length = PointF.length(0.0f, 0.0f);
                String logTag = decodeString(tag, 33 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (byte) (100 - (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)))).intern();
                int messageLength = 62 - (ViewConfiguration.getTouchSlop() >> 8);
                byte messageKey = (byte) (85 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                AdQualityLogger.logError(logTag, decodeString(StringTable.get(76141), messageLength, messageKey).intern());
                return false;
            }
            if (!isSupportedAdType(revenue.getAdType())) {
                int tagLength = 31 - TextUtils.lastIndexOf("", '0', 0);
                float complexToFloat = TypedValue.complexToFloat(0);
                String logTag = decodeString(tag, tagLength, (byte) ((complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1)) + 100)).intern();
                int messageLength = TextUtils.indexOf("", "", 0, 0) + 108;
                byte messageKey = (byte) (18 - View.MeasureSpec.getMode(0));
                AdQualityLogger.logError(logTag, decodeString(StringTable.get(76140), messageLength, messageKey).intern());
                return false;
            }
            return true;
        }
        return false;
    }

    public static boolean setReported(RevenueReporter revenueReporter, boolean z) {
        int step = flowState + 43;
        flowSeed = step % 128;
        int parity = step % 2;
        revenueReporter.reported = z;
        if (parity == 0) {
            throw null;
        }
        return z;
    }

    public static boolean isReported(RevenueReporter revenueReporter) {
        int step = flowState;
        int nextStep = step + 47;
        flowSeed = nextStep % 128;
        int parity = nextStep % 2;
        boolean z = revenueReporter.reported;
        if (parity == 0) {
            int guard = 21 / 0;
        }
        step += 61;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return z;
    }

    public final void report(final ISAdQualityCustomMediationRevenue revenue) {
        int step = flowState + 45;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            boolean valid = validate(revenue);
            int guard = 49 / 0;
            if (!valid) {
                return;
            }
        } else if (!validate(revenue)) {
            return;
        }
        MainThread.postToWorkerThread(new SafeRunnable2() {
            private static int runCounter = 1;
            private static int runSeed;
            private static int cipherInt = -1881073527;
            private static char cipherChar;
            private static long cipherLong;

            // Decodes text with a key stream derived from the two keys.
            private static String decodeCipher(String charsB64, char spin, String key, int salt, String keyB64) {
                char[] key2 = keyB64 != null ? keyB64.toCharArray() : null;
                char[] key3 = key != null ? key.toCharArray() : null;
                char[] arr = charsB64 != null ? charsB64.toCharArray() : null;
                synchronized (CryptoState.lock) {
                    char[] k3 = key2.clone();
                    char[] k2 = key3.clone();
                    k3[0] ^= spin;
                    k2[2] += (char) salt;
                    int length = arr.length;
                    char[] out = new char[length];

                    int next;

                    for (CryptoState.index = 0; CryptoState.index < length; CryptoState.index = next) {
                        int keyIndex = (CryptoState.index + 2) % 4;
                        int slot = (CryptoState.index + 3) % 4;
                        int result = (k3[CryptoState.index % 4] * 32718) + k2[keyIndex];
                        CryptoState.lastChar = (char) (result % 65535);
                        k2[slot] = (char) (((k3[slot] * 32718) + k2[keyIndex]) / 65535);
                        k3[slot] = CryptoState.lastChar;
                        out[CryptoState.index] = (char) (CryptoState.lastChar ^ arr[CryptoState.index] ^ cipherLong ^ cipherInt ^ cipherChar);
                        next = CryptoState.index + 1;
                    }
                    return new String(out);
                }
            }

            @Override
            public final void execute() {
                runCounter = (runSeed + 49) % 128;
                AdTrackerBase networkInit = getNetworkInit(RevenueReporter.this);
                char spin = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                int salt = View.MeasureSpec.makeMeasureSpec(0, 0) - 1418129141;
                String value = StringTable.get(76136);
                networkInit.notifyConnectors(decodeCipher(StringTable.get(76137), spin, StringTable.get(21947), salt, value).intern(), Collections.singletonList(toJson(RevenueReporter.this, revenue)));
                setReported(RevenueReporter.this, true);
                runCounter = (runSeed + 63) % 128;
            }
        }, SdkController.getInstance().getContext());
        flowState = (flowSeed + 7) % 128;
    }

    private static String networkName(ISAdQualityMediationNetwork network) {
        if (network == ISAdQualityMediationNetwork.ADMOB) {
            return decryptString(null, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 127, null, StringTable.get(76142)).intern();
        } else if (network == ISAdQualityMediationNetwork.DT_FAIR_BID) {
            int length = 7 - (20 + Process.getThreadPriority(0) >> 6);
            float pointLength = PointF.length(0.0f, 0.0f);
            byte key = (byte) ((pointLength > 0.0f ? 1 : (pointLength == 0.0f ? 0 : -1)) + 54);
            return decodeString(StringTable.get(76143), length, key).intern();
        } else if (network == ISAdQualityMediationNetwork.HELIUM) {
            return decryptString(null, 126 - TextUtils.lastIndexOf("", '0', 0, 0), null, StringTable.get(76144)).intern();
        } else if (network == ISAdQualityMediationNetwork.LEVEL_PLAY) {
            String intern = decryptString(null, View.MeasureSpec.makeMeasureSpec(0, 0) + 127, null, StringTable.get(76145)).intern();
            flowState = (flowSeed + 13) % 128;
            return intern;
        } else if (network == ISAdQualityMediationNetwork.MAX) {
            return decodeString(StringTable.get(76146), ExpandableListView.getPackedPositionGroup(0L) + 8, (byte) (20 - View.combineMeasuredStates(0, 0))).intern();
        } else if (network == ISAdQualityMediationNetwork.UNITY) {
            int length = TextUtils.getCapsMode("", 0, 0) + 8;
            long elapsedCpuTime = Process.getElapsedCpuTime();
            byte key = (byte) (35 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
            return decodeString(StringTable.get(76147), length, key).intern();
        } else if (network == ISAdQualityMediationNetwork.SELF_MEDIATED) {
            flowState = (flowSeed + 9) % 128;
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            String intern2 = decryptString(null, 127 - (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)), null, StringTable.get(76148)).intern();
            flowSeed = (flowState + 7) % 128;
            return intern2;
        } else if (network == ISAdQualityMediationNetwork.OTHER) {
            int length = 4 - Process.getGidForName("");
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            byte key = (byte) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 100);
            return decodeString(StringTable.get(76149), length, key).intern();
        }

        return "";
    }

    // Decodes a string encoded pairwise against the substitution table.
    private static String decodeString(String text, int length, byte keyPart) {
        char[] charArray = text != null ? text.toCharArray() : null;
        String str;
        synchronized (AudSignalProvider.lock) {
            char[] alphabet = table;
            char width = tableWidth;
            char[] result = new char[length];
            if (length % 2 != 0) {
                length--;
                result[length] = (char) (charArray[length] - keyPart);
            }
            if (length > 1) {
                AudSignalProvider.index = 0;
                while (AudSignalProvider.index < length) {
                    AudSignalProvider.charOne = charArray[AudSignalProvider.index];
                    AudSignalProvider.charTwo = charArray[AudSignalProvider.index + 1];
                    if (AudSignalProvider.charOne == AudSignalProvider.charTwo) {
                        result[AudSignalProvider.index] = (char) (AudSignalProvider.charOne - keyPart);
                        result[AudSignalProvider.index + 1] = (char) (AudSignalProvider.charTwo - keyPart);
                    } else {
                        AudSignalProvider.moduleOne = AudSignalProvider.charOne / width;
                        AudSignalProvider.keyOne = AudSignalProvider.charOne % width;
                        AudSignalProvider.moduleTwo = AudSignalProvider.charTwo / width;
                        AudSignalProvider.keyTwo = AudSignalProvider.charTwo % width;
                        if (AudSignalProvider.keyOne == AudSignalProvider.keyTwo) {
                            AudSignalProvider.moduleOne = ModMath.getRandomValueBetweenXandY(AudSignalProvider.moduleOne, width, 1, width);
                            AudSignalProvider.moduleTwo = ModMath.getRandomValueBetweenXandY(AudSignalProvider.moduleTwo, width, 1, width);
                            result[AudSignalProvider.index] = alphabet[(AudSignalProvider.moduleOne * width) + AudSignalProvider.keyOne];
                            result[AudSignalProvider.index + 1] = alphabet[(AudSignalProvider.moduleTwo * width) + AudSignalProvider.keyTwo];
                        } else if (AudSignalProvider.moduleOne == AudSignalProvider.moduleTwo) {
                            AudSignalProvider.keyOne = ModMath.getRandomValueBetweenXandY(AudSignalProvider.keyOne, width, 1, width);
                            AudSignalProvider.keyTwo = ModMath.getRandomValueBetweenXandY(AudSignalProvider.keyTwo, width, 1, width);
                            result[AudSignalProvider.index] = alphabet[(AudSignalProvider.moduleOne * width) + AudSignalProvider.keyOne];
                            result[AudSignalProvider.index + 1] = alphabet[(AudSignalProvider.moduleTwo * width) + AudSignalProvider.keyTwo];
                        } else {
                            result[AudSignalProvider.index] = alphabet[(AudSignalProvider.moduleOne * width) + AudSignalProvider.keyTwo];
                            result[AudSignalProvider.index + 1] = alphabet[(AudSignalProvider.moduleTwo * width) + AudSignalProvider.keyOne];
                        }
                    }
                    AudSignalProvider.index += 2;
                }
            }
            str = new String(result);
        }
        return str;
    }

    // Decodes by reversed lookup of bytes, chars or codes in the char table.
    private static String decryptString(String text, int offset, int[] codes, String encoded) {
        try {
            byte[] bytes = encoded != null ? encoded.getBytes(StringTable.get(20243)) : null;
            char[] cArr = text != null ? text.toCharArray() : null;
            String str;
            synchronized (ArrayDecodeState.lock) {
                char[] chars = charTable;
                int shift = charShift;
                if (useBytes) {
                    char[] decoded = new char[ArrayDecodeState.length = bytes.length];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < ArrayDecodeState.length) {
                        int i = ArrayDecodeState.index;
                        int last = ArrayDecodeState.length - 1;
                        decoded[i] = (char) (chars[bytes[last - i] + offset] - shift);
                        ArrayDecodeState.index = i + 1;
                    }
                    return new String(decoded);
                }
                if (useChars) {
                    char[] decoded = new char[ArrayDecodeState.length = cArr.length];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < ArrayDecodeState.length) {
                        int i = ArrayDecodeState.index;
                        int last = ArrayDecodeState.length - 1;
                        decoded[i] = (char) (chars[cArr[last - i] - offset] - shift);
                        ArrayDecodeState.index = i + 1;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[ArrayDecodeState.length = codes.length];
                ArrayDecodeState.index = 0;
                while (ArrayDecodeState.index < ArrayDecodeState.length) {
                    int i = ArrayDecodeState.index;
                    int last = ArrayDecodeState.length - 1;
                    decoded[i] = (char) (chars[codes[last - i] - offset] - shift);
                    ArrayDecodeState.index = i + 1;
                }
                str = new String(decoded);
            }
            return str;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static JSONObject toJson(RevenueReporter revenueReporter, ISAdQualityCustomMediationRevenue revenue) {
        flowSeed = (flowState + 125) % 128;
        JSONObject buildRevenueJson = buildRevenueJson(revenue);
        flowState = (flowSeed + 95) % 128;
        return buildRevenueJson;
    }

    private static JSONObject buildRevenueJson(ISAdQualityCustomMediationRevenue revenue) {
        JsBridge revenueReport = new JsBridge();
        revenueReport.setDebug(true);
        revenueReport.setRatio(Double.valueOf(revenue.getRevenue()));
        revenueReport.setUrl(networkName(revenue.getMediationNetwork()));
        revenueReport.setTitle(revenue.getPlacement());
        JSONObject toJson = revenueReport.toJson();
        int step = flowSeed + 115;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return toJson;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
