/*
 * Runs the SDK initialization task for an s instance, using the config, uid string, Application
 * and optional Activity captured at construction. ﾒ works through a fixed sequence: it logs,
 * pushes config values into the object from s.ﻛ and builds the helper objects stored on s. It then
 * registers config-load, event, init and ad callbacks, and last starts the remaining work through
 * s.ｋ, s.ﭸ and s.ﭖ. Reported failures go to the three-argument s.ﻛ with an ISAdQualityInitError: a
 * config timeout, no network, an init failure from at, or any Throwable caught around the whole
 * sequence. Logged and probed text comes from ﻛ, which rebuilds chars from the static table ﻏ.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import com.StringDecoder;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import com.ironsource.adqualitysdk.sdk.i.*;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

final class s$5 extends ir {
    /**
     * Char table read by ﻛ; each call copies the slice selected by the offset and length in
     * encodingKeys.
     */
    private static char[] ﻏ = {};
    final s this$0;
    /**
     * Captured constructor arguments: the config, the uid string, the Application and an Activity
     * that may be null.
     */
    private ISAdQualityConfig val$ﻛ;
    private String val$ﻐ;
    private Application val$ﾒ;
    private Activity val$ﾇ;

    public s$5(s sdk, ISAdQualityConfig sdkConfig, String uid, Application app, Activity act) {
        this.this$0 = sdk;
        this.val$ﻛ = sdkConfig;
        this.val$ﻐ = uid;
        this.val$ﾒ = app;
        this.val$ﾇ = act;
    }

    @Override
    public final void ﾒ() throws UnsupportedEncodingException {
        String encryptedTag = StringDecoder.d(76723);
        try {
            // Read first but replaced further down when the config reports that no user id is set.
            String userId = this.val$ﻛ.getUserId();
            // Applies the configured log level to the sdk before anything is logged.
            s.ﻛ(this.this$0, this.val$ﻛ.getLogLevel());
            String tag = ﻛ(encryptedTag, false, new int[]{}).intern();
            StringBuilder sb = new StringBuilder();
            String prefix = ﻛ(StringDecoder.d(76724), false, new int[]{}).intern();
            sb.append(prefix);
            sb.append(this.val$ﻐ);
            AdQualityLogger.logInfoTagged(tag, sb.toString());
            ij.ﾒ(this.val$ﾒ.getApplicationContext()).ﻐ();
            // Test mode is stored on the sdk first and then announced with a warning.
            s.ﻐ(this.this$0, this.val$ﻛ.isTestMode());
            if (this.val$ﻛ.isTestMode()) {
                String tag2 = ﻛ(encryptedTag, false, new int[]{}).intern();
                String testModeMessage = ﻛ(StringDecoder.d(76725), true, new int[]{}).intern();
                AdQualityLogger.logWarning(tag2, testModeMessage);
            }
            // Probes for a class by decoded name; a missing class or any other Throwable is
            // swallowed, so initialization continues either way.
            try {
                Class.forName(ﻛ(StringDecoder.d(76726), false, new int[]{}).intern());
            } catch (Throwable th) {
            }
            Activity activity = this.val$ﾇ;
            // Hands jw the Activity when one was given, otherwise the Application.
            if (activity != null) {
                jw.ﻛ(activity);
            } else {
                jw.ﻐ(this.val$ﾒ);
            }
            // Copies the uid and the config values into the object from s.ﻛ before the helper
            // objects are built.
            s.ﻛ(this.this$0).ﻛ(this.val$ﻐ);
            s.ﻛ(this.this$0).ﾇ(this.val$ﻛ.getInitializationSource());
            s.ﻛ(this.this$0).ﻛ(this.val$ﻛ.getCoppa());
            s.ﻛ(this.this$0).ｋ(this.val$ﻛ.getDeviceIdType());
            s.ﻛ(this.this$0).ｋ(this.val$ﻛ.getMetaData());
            // From here on, the helpers receive the application context rather than the Activity;
            // only the call to s.ｋ near the end may use the Activity.
            Context app = this.val$ﾒ.getApplicationContext();
            s.ﻐ(this.this$0, app);
            s.ｋ(this.this$0, new iw(app));
            s sdk = this.this$0;
            s.ﾇ(this.this$0);
            s.ﻛ(sdk, new je(app, al.ﻐ(), new String(new char[]{})));
            // Starts the config load through ar; its callback turns a timeout (ｋ) or a missing
            // network (ﾒ) into an init failure with a decoded message.
            ar.ﾇ().ｋ(app, s.ﻐ(this.this$0), s.ﾇ(this.this$0), new ar.c() {
                private static int ｋ = 1;
                private static int ﾒ;
                private static int[] ﻐ = {};
                private s$5 ﾇ;

                {
                    this.ﾇ = s$5.this;
                }

                @Override
                public final void ｋ() {
                    ｋ = (ﾒ + 19) % 128;
                    // The message length is 35 plus the key repeat timeout shifted right by 16,
                    // which stays 35 for timeouts below 65536 ms.
                    s.ﻛ(this.ﾇ.this$0, ISAdQualityInitError.CONFIG_LOAD_TIMEOUT, ﻐ(new int[]{}, 35 + (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern());
                    int counter = ﾒ + 117;
                    ｋ = counter % 128;
                    if (!(counter % 2 == 0)) {
                        return;
                    }
                    throw null;
                }

                @Override
                public final void ﾒ() {
                    s owner;
                    ISAdQualityInitError noNetworkConnection;
                    String message;
                    int i = ｋ + 45;
                    ﾒ = i % 128;
                    if (!(i % 2 != 0)) {
                        owner = this.ﾇ.this$0;
                        noNetworkConnection = ISAdQualityInitError.NO_NETWORK_CONNECTION;
                        float minVolume = AudioTrack.getMinVolume();
                        // If getMinVolume() returns 0.0f, this comparison gives 0 and the length
                        // is 21; in the other branch, the comparison against 1.0f gives -1 and the
                        // length is 9.
                        int length = 21 - (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1));
                        message = ﻐ(new int[0], length);
                    } else {
                        owner = this.ﾇ.this$0;
                        noNetworkConnection = ISAdQualityInitError.NO_NETWORK_CONNECTION;
                        float minVolume2 = AudioTrack.getMinVolume();
                        int length2 = (minVolume2 > 1.0f ? 1 : (minVolume2 == 1.0f ? 0 : -1)) + 10;
                        message = ﻐ(new int[0], length2);
                    }
                    s.ﻛ(owner, noNetworkConnection, message.intern());
                    int counter = ﾒ + 27;
                    ｋ = counter % 128;
                    if (!(counter % 2 == 0)) {
                        return;
                    }
                    throw null;
                }

                // Decodes an obfuscated string constant with a 16-round Feistel cipher.
                private static String ﻐ(int[] encrytpedArray, int length) {
                    synchronized (e.ﻐ) {
                        char[] block = new char[4];
                        char[] decryptedArray = new char[(encrytpedArray.length << 1)];
                        // A clone goes to e.ﾇ, so whatever e.ﾇ does to the keys leaves the static
                        // ﻐ unchanged.
                        int[] preComputedKeys = ﻐ.clone();
                        e.ﻛ = 0;
                        while (e.ﻛ < encrytpedArray.length) {
                            // Each pair of ints supplies four chars, the high and low halves of
                            // each int, which are recombined into the 32-bit halves e.ﾒ and e.ﾇ.
                            block[0] = (char) (encrytpedArray[e.ﻛ] >> 16);
                            block[1] = (char) encrytpedArray[e.ﻛ];
                            block[2] = (char) (encrytpedArray[e.ﻛ + 1] >> 16);
                            block[3] = (char) encrytpedArray[e.ﻛ + 1];
                            e.ﾒ = (block[0] << 16) + block[1];
                            e.ﾇ = (block[2] << 16) + block[3];
                            e.ﾇ(preComputedKeys);
                            for (int round = 0; round < 16; round++) {
                                e.ﾒ ^= preComputedKeys[round];
                                e.ﾇ = e.ﻐ(e.ﾒ) ^ e.ﾇ;
                                int swap = e.ﾒ;
                                e.ﾒ = e.ﾇ;
                                e.ﾇ = swap;
                            }
                            // Undoes the swap of the last round before the keys at index 16 and 17
                            // are applied.
                            int swap = e.ﾒ;
                            e.ﾒ = e.ﾇ;
                            e.ﾇ = swap;
                            e.ﾇ ^= preComputedKeys[16];
                            e.ﾒ ^= preComputedKeys[17];
                            block[0] = (char) (e.ﾒ >>> 16);
                            block[1] = (char) e.ﾒ;
                            block[2] = (char) (e.ﾇ >>> 16);
                            block[3] = (char) e.ﾇ;
                            e.ﾇ(preComputedKeys);
                            decryptedArray[e.ﻛ << 1] = block[0];
                            decryptedArray[(e.ﻛ << 1) + 1] = block[1];
                            decryptedArray[(e.ﻛ << 1) + 2] = block[2];
                            decryptedArray[(e.ﻛ << 1) + 3] = block[3];
                            // Two input ints yield four output chars, so the output array is twice
                            // the input length and the index advances by two.
                            e.ﻛ += 2;
                        }
                        // Only the first length chars are returned.
                        return new String(decryptedArray, 0, length);
                    }
                }
            }, s.ﾒ(this.this$0));
            s.ﻐ(this.this$0, new iz(app, s.ﻐ(this.this$0), s.ﾇ(this.this$0).ﾇ()));
            // The json from jy.ﻛ is read once and shared by the av check, af and at below.
            String json = jy.ﻛ(app);
            ar.ﾇ().ﾒ(new av() {
                private static char ﱟ = '\uf487';
                private static int ﱡ = 1;
                private static int ﻏ = 0;
                private static char ﻐ = '\u7caa';
                private static char ﻛ = '\u8037';
                private static char ｋ = '\u3be9';
                private s$5 ﾇ;

                {
                    this.ﾇ = s$5.this;
                }

                @Override
                public final void ﾒ() {
                    int stateA = ﱡ + 101;
                    ﻏ = stateA % 128;
                    ar tracker = ar.ﾇ();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // For a positive elapsedRealtime the sign is 1, so the decoded length is 6.
                    int passcode = (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) + 5;
                    // When ar.ﾇ() returns false for the decoded name and json, s.ｋ runs; the je.d
                    // callback registered below calls the same method.
                    if (!tracker.ﾇ(ﻐ(StringDecoder.d(76722), passcode).intern(), json)) {
                        s.ｋ(this.ﾇ.this$0);
                        ﱡ = (ﻏ + 121) % 128;
                    }
                    int stateA2 = ﱡ + 13;
                    ﻏ = stateA2 % 128;
                    if (!(stateA2 % 2 != 0)) {
                        return;
                    }
                    throw null;
                }

                // Decodes an obfuscated string constant with a TEA-style cipher on char pairs.
                private static String ﻐ(String text, int length) {
                    char[] encryptedArray;
                    if (text != null) {
                        encryptedArray = text.toCharArray();
                    } else {
                        encryptedArray = null;
                    }
                    synchronized (n.ﻛ) {
                        char[] tempPacket = new char[encryptedArray.length];
                        n.ﻐ = 0;
                        char[] decryptedPacket = new char[2];
                        // Chars are consumed in pairs, so the input needs an even length.
                        while (n.ﻐ < encryptedArray.length) {
                            decryptedPacket[0] = encryptedArray[n.ﻐ];
                            decryptedPacket[1] = encryptedArray[n.ﻐ + 1];
                            int sum = 58224;
                            for (int i = 0; i < 16; i++) {
                                // Each round subtracts a mix of the other char, the running sum
                                // and two of the four static char keys; sum drops by 40503 per
                                // round, and every char result is truncated to 16 bits.
                                decryptedPacket[1] = (char) (decryptedPacket[1] - ((decryptedPacket[0] + sum) ^ (((decryptedPacket[0] << 4) + ｋ) ^ ((decryptedPacket[0] >>> 5) + ﱟ))));
                                decryptedPacket[0] = (char) (decryptedPacket[0] - ((decryptedPacket[1] + sum) ^ (((decryptedPacket[1] >>> 5) + ﻐ) ^ ((decryptedPacket[1] << 4) + ﻛ))));
                                sum -= 40503;
                            }
                            tempPacket[n.ﻐ] = decryptedPacket[0];
                            tempPacket[n.ﻐ + 1] = decryptedPacket[1];
                            n.ﻐ += 2;
                        }
                        return new String(tempPacket, 0, length);
                    }
                }
            });
            ar.ﾇ().ﾇ(new av() {
                private s$5 ﻐ;

                {
                    this.ﻐ = s$5.this;
                }

                @Override
                public final void ﾒ() {
                    ar.ﾇ().ﻛ(s.ﱟ(this.ﻐ.this$0));
                }
            });
            s.ﻛ(this.this$0, app);
            // Tells af whether an Activity was supplied.
            boolean hasActivity = this.val$ﾇ != null;
            s.ｋ(this.this$0, new af(app, s.ﻛ(this.this$0), s.ﾇ(this.this$0), hasActivity, json, new s$5$3(this)));
            // Without a configured user id, s.ﻛ(this$0).ﮐ() runs first, and the id is then taken
            // from s.ﱡ(this$0).ﺙ(), replacing the value read from the config.
            if (!this.val$ﻛ.isUserIdSet()) {
                s.ﻛ(this.this$0).ﮐ();
                userId = s.ﱡ(this.this$0).ﺙ();
            }
            // The event listener is registered only when this$0.ｋ() is true; each event is
            // forwarded to in.ｋ tagged with ih.Ὑ.
            if (this.this$0.ｋ()) {
                s.ﱡ(this.this$0).ﾇ(new ag() {
                    private s$5 ｋ;

                    {
                        this.ｋ = s$5.this;
                    }

                    @Override
                    public void onEventReceived(JSONObject eventData) {
                        in.ｋ(s.ﺙ(this.ｋ.this$0), ih.Ὑ, eventData);
                    }
                });
            }
            s.ﱡ(this.this$0).ﻛ(new je.d() {
                private s$5 ﾇ;

                {
                    this.ﾇ = s$5.this;
                }

                @Override
                public final void ﾒ() {
                    s.ｋ(this.ﾇ.this$0);
                }
            });
            // at receives a new bb, the shared json and a listener that routes success to s.ﮐ and
            // failure to the same reporting method as the config callbacks.
            bb sessionRegistry = new bb();
            s.ﻐ(this.this$0, new at(s.ﱟ(this.this$0), s.ﱡ(this.this$0), json, sessionRegistry, new ISAdQualityInitListener() {
                private s$5 ｋ;

                {
                    this.ｋ = s$5.this;
                }

                @Override
                public final void adQualitySdkInitSuccess() {
                    s.ﮐ(this.ｋ.this$0);
                }

                @Override
                public final void adQualitySdkInitFailed(ISAdQualityInitError adQualityInitError, String description) {
                    s.ﻛ(this.ｋ.this$0, adQualityInitError, description);
                }
            }));
            s.ﻏ(this.this$0).ｋ(new ISAdQualityAdListener() {
                private s$5 ﾇ;

                {
                    this.ﾇ = s$5.this;
                }

                @Override
                public final void adDisplayed(String zoneId, ISAdQualityAdType adType) {
                    // The listener from s.ﮌ is checked for null on every event, so ad events are
                    // dropped while none is set.
                    if (s.ﮌ(this.ﾇ.this$0) != null) {
                        s.ﮌ(this.ﾇ.this$0).adDisplayed(zoneId, adType);
                    }
                }

                @Override
                public final void adClosed(String zoneId, ISAdQualityAdType adType) {
                    if (s.ﮌ(this.ﾇ.this$0) != null) {
                        s.ﮌ(this.ﾇ.this$0).adClosed(zoneId, adType);
                    }
                }
            });
            s sdk2 = this.this$0;
            // am and an are built from the current values of s.ﻏ and s.ﱡ and stored on the sdk
            // through s.ﾒ.
            s.ﾒ(sdk2, new am(s.ﻏ(sdk2)));
            s sdk3 = this.this$0;
            s.ﾒ(sdk3, new an(s.ﱡ(sdk3)));
            String tag3 = ﻛ(encryptedTag, false, new int[]{}).intern();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(ﻛ(StringDecoder.d(76727), false, new int[]{}).intern());
            sb2.append(s.ﾇ(this.this$0).ﻛ());
            AdQualityLogger.logInfoTagged(tag3, sb2.toString());
            s sdk4 = this.this$0;
            // The Activity is preferred as the context passed with userId, falling back to the
            // application context.
            Context context = this.val$ﾇ;
            if (context == null) {
                context = app;
            }
            s.ｋ(sdk4, context, userId);
            // These closing calls run only after every listener above has been registered.
            s.ｋ(this.this$0, app);
            s.ﭸ(this.this$0);
            s.ﭖ(this.this$0);
        } catch (Throwable th2) {
            String description = ﻛ(StringDecoder.d(76728), false, new int[]{}).intern();
            String tag4 = ﻛ(encryptedTag, false, new int[]{}).intern();
            ErrorReporter2.report(tag4, description, th2, true, false, true);
            s.ﻛ(this.this$0, ISAdQualityInitError.EXCEPTION_ON_INIT, description);
        }
    }

    // Decodes an obfuscated string constant from the shared char table.
    private static String ﻛ(String encryptedText, boolean reversed, int[] encodingKeys) throws UnsupportedEncodingException {
        byte[] encryptedBytes;
        if (encryptedText != null) {
            // Bytes are taken with the charset whose name StringDecoder.d returns; a null text
            // skips the bit step below.
            encryptedBytes = encryptedText.getBytes(StringDecoder.d(20243));
        } else {
            encryptedBytes = null;
        }
        synchronized (i.ﾇ) {
            // encodingKeys holds the offset, length, delta and shift, in that order.
            int offset = encodingKeys[0];
            int length = encodingKeys[1];
            int delta = encodingKeys[2];
            int shift = encodingKeys[3];
            char[] tempArray = new char[length];
            System.arraycopy(ﻏ, offset, tempArray, 0, length);
            if (encryptedBytes != null) {
                char[] decryptedArray = new char[length];
                char previous = 0;
                i.ｋ = 0;
                while (i.ｋ < length) {
                    char current = tempArray[i.ｋ];
                    // Each char becomes twice the table char plus the byte flag minus the previous
                    // result; table char 10 after a previous 3 with flag 1 gives 20+1-3=18.
                    if (encryptedBytes[i.ｋ] == 1) {
                        decryptedArray[i.ｋ] = (char) ((current << 1) + 1 - previous);
                    } else {
                        decryptedArray[i.ｋ] = (char) ((current << 1) - previous);
                    }
                    previous = decryptedArray[i.ｋ];
                    i.ｋ = i.ｋ + 1;
                }
                tempArray = decryptedArray;
            }
            // Rotates left by shift: with length 5 and shift 2, abcde becomes cdeab.
            if (shift > 0) {
                char[] shiftedArray = new char[length];
                System.arraycopy(tempArray, 0, shiftedArray, 0, length);
                System.arraycopy(shiftedArray, 0, tempArray, length - shift, shift);
                System.arraycopy(shiftedArray, shift, tempArray, 0, length - shift);
            }
            if (reversed) {
                char[] invertedArray = new char[length];
                i.ｋ = 0;
                while (i.ｋ < length) {
                    invertedArray[i.ｋ] = tempArray[(length - i.ｋ) - 1];
                    i.ｋ = i.ｋ + 1;
                }
                tempArray = invertedArray;
            }
            // delta is subtracted from every char as the last step.
            if (delta > 0) {
                i.ｋ = 0;
                while (i.ｋ < length) {
                    tempArray[i.ｋ] = (char) (tempArray[i.ｋ] - encodingKeys[2]);
                    i.ｋ = i.ｋ + 1;
                }
            }
            return new String(tempArray);
        }
    }
}
