package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

import evbelor.vfito.ModMath;

public class StringDecryptor {
    // Counters that drive the branch checks spread through this class
    private static int branchSeed = 1;
    private static int branchState;
    private static char gridSize = '\u0007';
    private static char[] alphabet = {'A', 'd', 'Q', 'u', 'a', 'l', 'i', 't', 'y', 'U', 's', 'E', 'r', 'o', ' ', 'e', 'x', 'c', 'n', 'g', 'k', 'S', '/', 'C', 'B', 'P', 'K', '5', 'W', 'I', 'T', 'H', 'M', 'D', 'N', '2', '6', '-', 'O', 'L', 'F', '8', 'p', 'G', 'J', 'R', 'V', 'X', 'Y'};

    private static byte[] hexToBytes(String str) {
        int seed = branchSeed + 111;
        branchState = seed % 128;
        int index = 0;
        int length = str.length();
        byte[] bytes = new byte[seed % 2 != 0 ? length % 2 : length / 2];
        while (index < length) {
            int step = branchSeed + 115;
            branchState = step % 128;
            if (step % 2 != 0) {
                bytes[(index >> 3)] = (byte) ((Character.digit(str.charAt(index), 37) % 2) / Character.digit(str.charAt(index >> 1), 126));
                index += 75;
            } else {
                bytes[(index / 2)] = (byte) (((Character.digit(str.charAt(index), 16) << 4) + Character.digit(str.charAt(index + 1), 16)) & 255);
                index += 2;
            }
        }
        return bytes;
    }


    public static long elapsedRealtimeMillis() {
        int seed = branchSeed + 91;
        branchState = seed % 128;
        if (seed % 2 != 0) {
            SystemClock.elapsedRealtime();
            throw null;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int check = branchSeed + 79;
        branchState = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return elapsedRealtime;
    }

    public static String decryptString(String data, String password, String ivHex, String saltHex) {
        String scrambledTag = StringDecoder.decode(91892);
        String scrambledCharset = StringDecoder.decode(91893);
        StringBuilder sb = new StringBuilder();
        try {
            byte[] decoded = Base64.decode(data.getBytes(), 0);
            // The first 16 bytes are skipped; the rest is the ciphertext
            byte[] cipherText = Arrays.copyOfRange(decoded, 16, decoded.length);
            InputStream cipherInputStream = null;
            try {
                byte[] iv = hexToBytes(ivHex);
                byte[] salt = hexToBytes(saltHex);
                Cipher cipher = Cipher.getInstance(unscrambleString(StringDecoder.decode(91894), 20 - (android.os.Process.myPid() >> 22), (byte) (44 - Color.red(0))).intern());
                PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, 1, 256);
                String scrambledAlgorithm = StringDecoder.decode(91895);
                long threadTime = SystemClock.currentThreadTimeMillis();
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(unscrambleString(scrambledAlgorithm, (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1)) + 33, (byte) (113 - Color.alpha(0))).intern(), unscrambleString(StringDecoder.decode(91896), 2 + (ViewConfiguration.getTapTimeout() >> 16), (byte) (116 + TextUtils.indexOf("", "", 0))).intern());
                cipher.init(2, keyFactory.generateSecret(keySpec), new IvParameterSpec(iv, 0, cipher.getBlockSize()));
                cipherInputStream = new CipherInputStream(new ByteArrayInputStream(cipherText), cipher);
                unscrambleString(scrambledCharset, (byte) KeyEvent.getModifierMetaStateMask() + 6, (byte) (103 + ImageFormat.getBitsPerPixel(0))).intern();
                byte[] buffer = new byte[8192];
                for (int read = cipherInputStream.read(buffer); read >= 0; read = cipherInputStream.read(buffer)) {
                    sb.append(new String(buffer, 0, read, unscrambleString(scrambledCharset, 5 - TextUtils.indexOf("", "", 0, 0), (byte) (102 - TextUtils.getTrimmedLength(""))).intern()));
                }
            } catch (Throwable th) {
                try {
                    int tagLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 14;
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    String reportTag = unscrambleString(scrambledTag, tagLength, (byte) (111 - (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1)))).intern();
                    String scrambledMessage = StringDecoder.decode(91897);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    float minVolume = AudioTrack.getMinVolume();
                    ErrorReporter2.reportError(reportTag, unscrambleString(scrambledMessage, 24 - (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)), (byte) (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1))).intern(), th, false);
                } catch (Throwable reportFailure) {
                    if (cipherInputStream != null) {
                        try {
                            cipherInputStream.close();
                        } catch (Throwable ignored) {
                        }
                    }
                    throw reportFailure;
                }
                if (cipherInputStream != null) {
                    try {
                        cipherInputStream.close();
                    } catch (Throwable ignored) {
                        return sb.toString();
                    }
                    branchSeed = (branchState + 93) % 128;
                    return sb.toString();
                }
                branchState = (branchSeed + 43) % 128;
                return sb.toString();
            }
            try {
                cipherInputStream.close();
            } catch (Throwable ignored) {
            }
            return sb.toString();
        } catch (Throwable th) {
            ErrorReporter2.reportError(unscrambleString(scrambledTag, 14 - Gravity.getAbsoluteGravity(0, 0), (byte) (109 - TextUtils.lastIndexOf("", '0', 0, 0))).intern(), unscrambleString(StringDecoder.decode(91898), 27 - TextUtils.getTrimmedLength(""), (byte) (1 + TextUtils.indexOf("", "", 0, 0))).intern(), th, false);
            return sb.toString();
        }
    }

    public static long currentTimeMillis() {
        int seed = branchSeed + 111;
        branchState = seed % 128;
        if (seed % 2 != 0) {
            Calendar.getInstance().getTimeInMillis();
            throw null;
        }
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        branchState = (branchSeed + 101) % 128;
        return timeInMillis;
    }

    // Reverses a digraph substitution over the 7x7 alphabet grid
    private static String unscrambleString(String scrambled, int length, byte shift) {
        char[] charArray;
        int position;
        if (scrambled != null) {
            charArray = scrambled.toCharArray();
        } else {
            charArray = null;
        }
        synchronized (AudSignalProvider.lock) {
            char[] inner = alphabet;
            char call = gridSize;
            char[] result = new char[length];
            if (length % 2 != 0) {
                length--;
                result[length] = (char) (charArray[length] - shift);
            }
            if (length > 1) {
                AudSignalProvider.index = 0;
                while (true) {
                    position = AudSignalProvider.index;
                    if (position >= length) {
                        break;
                    }
                    AudSignalProvider.firstChar = charArray[position];
                    int next = AudSignalProvider.index + 1;
                    AudSignalProvider.secondChar = charArray[next];
                    int first = AudSignalProvider.firstChar;
                    int second = AudSignalProvider.secondChar;
                    if (first == second) {
                        result[
                                AudSignalProvider.index
                                ] = (char) (first - shift);
                        result[next] = (char) (second - shift);
                    } else {
                        int firstRow = first / call;
                        AudSignalProvider.firstRow = firstRow;
                        AudSignalProvider.firstColumn = first % call;
                        int secondRow = second / call;
                        AudSignalProvider.secondRow = secondRow;
                        AudSignalProvider.secondColumn = second % call;
                        int firstColumn = AudSignalProvider.firstColumn;
                        int secondColumn = AudSignalProvider.secondColumn;
                        if (firstColumn == secondColumn) {
                            AudSignalProvider.firstRow = ModMath.addMod(firstRow, call, 1, call);
                            AudSignalProvider.secondRow = ModMath.addMod(AudSignalProvider.secondRow, call, 1, call);
                            int firstIndex = (AudSignalProvider.firstRow * call) + AudSignalProvider.firstColumn;
                            int secondIndex = (call * AudSignalProvider.secondRow) + AudSignalProvider.secondColumn;
                            int pairStart = AudSignalProvider.index;
                            result[pairStart] = inner[firstIndex];
                            result[pairStart + 1] = inner[secondIndex];
                        } else if (firstRow == secondRow) {
                            AudSignalProvider.firstColumn = ModMath.addMod(firstColumn, call, 1, call);
                            AudSignalProvider.secondColumn = ModMath.addMod(AudSignalProvider.secondColumn, call, 1, call);
                            int firstIndex = (AudSignalProvider.firstRow * call) + AudSignalProvider.firstColumn;
                            int secondIndex = (call * AudSignalProvider.secondRow) + AudSignalProvider.secondColumn;
                            int pairStart = AudSignalProvider.index;
                            result[pairStart] = inner[firstIndex];
                            result[pairStart + 1] = inner[secondIndex];
                        } else {
                            int firstIndex = (firstRow * call) + secondColumn;
                            int secondIndex = (call * secondRow) + firstColumn;
                            int pairStart = AudSignalProvider.index;
                            result[pairStart] = inner[firstIndex];
                            result[pairStart + 1] = inner[secondIndex];
                        }
                    }
                    AudSignalProvider.index += 2;
                }
            }
            return new String(result);
        }
    }

    public static void executeAsync(SafeRunnable2 safeRunnable) {

        branchState = (branchSeed + 101) % 128;
        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(safeRunnable);
            executor.shutdown();
        } catch (Throwable th) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            String reportTag = unscrambleString(StringDecoder.decode(91892), 13 + (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)), (byte) (110 - View.resolveSizeAndState(0, 0, 0))).intern();
            float minVolume = AudioTrack.getMinVolume();
            ErrorReporter2.reportError(reportTag, unscrambleString(StringDecoder.decode(91899), 26 + (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)), (byte) (23 - Color.blue(0))).intern(), th, false);
            return;
        }

        branchSeed = (branchState + 97) % 128;
    }

    public static List union(List list, List other) {
        Set merged = new HashSet(list);
        if (other != null) {
            int seed = branchSeed + 51;
            branchState = seed % 128;
            if (seed % 2 != 0) {
                merged.addAll(other);
                throw null;
            }
            merged.addAll(other);
            branchState = (branchSeed + 67) % 128;
        }
        return new ArrayList(merged);
    }
}
