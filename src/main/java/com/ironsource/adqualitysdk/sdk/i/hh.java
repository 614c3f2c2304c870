package com.ironsource.adqualitysdk.sdk.i;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.SigL360;
import com.ironsource.adqualitysdk.sdk.strings.ErrorReporter2;

import evbelor.vfito.ModMath;

public final class hh extends hb<View.OnTouchListener> implements View.OnTouchListener {
    private static int ｋ;
    private static int ﾒ = 1;
    private c ﾇ;

    public interface c {
        boolean ｋ(hh wrapper, View view, MotionEvent motionEvent);
    }

    public hh(View.OnTouchListener onTouchListener, c touchCallback) {
        super(onTouchListener);
        this.ﾇ = touchCallback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        try {
            this.ﾇ.ｋ(this, view, event);
        } catch (Throwable th) {
            int scrollFriction = 23 + ((ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1)));
            byte rgb = (byte) (16777314 + Color.rgb(0, 0, 0));
            String intern = ﻐ(SigL360.d(91654), scrollFriction, rgb).intern();
            int combineMeasuredStates = 28 + View.combineMeasuredStates(0, 0);
            byte doubleTapTimeout = (byte) (83 + (ViewConfiguration.getDoubleTapTimeout() >> 16));
            ErrorReporter2.report(intern, ﻐ(SigL360.d(91655), combineMeasuredStates, doubleTapTimeout).intern(), th, false);
        }
        if (ﾒ() != null) {
            ｋ = (ﾒ + 103) % 128;
            return ﾒ().onTouch(view, event);
        }
        ｋ = (ﾒ + 35) % 128;
        return false;
    }

    private static char[] ﻛ = {};
    private static char ﻐ = '\u0005';

    // Decodes an obfuscated string using a square key table on character pairs.
    private static String ﻐ(String str, int length, byte keyOffset) {
        char[] chars = str != null ? str.toCharArray() : null;
        synchronized (g.ﱟ) {
            char[] table = ﻛ;
            char keyCharLocal = ﻐ;
            char[] result = new char[length];
            if (length % 2 != 0) {
                result[length - 1] = (char) (chars[length - 1] - keyOffset);
                --length;
            }
            if (length > 1) {
                g.ﾇ = 0;
                while (g.ﾇ < length) {
                    g.ｋ = chars[g.ﾇ];
                    g.ﻐ = chars[g.ﾇ + 1];
                    if (g.ｋ == g.ﻐ) {
                        result[g.ﾇ] = (char) (g.ｋ - keyOffset);
                        result[(g.ﾇ + 1)] = (char) (g.ﻐ - keyOffset);
                    } else {
                        g.ﻛ = g.ｋ / keyCharLocal;
                        g.ﱡ = g.ｋ % keyCharLocal;
                        g.ﾒ = g.ﻐ / keyCharLocal;
                        g.ﮐ = g.ﻐ % keyCharLocal;
                        if (g.ﱡ == g.ﮐ) {
                            g.ﻛ = ModMath.shiftMod(g.ﻛ, keyCharLocal, 1, keyCharLocal);
                            g.ﾒ = ModMath.shiftMod(g.ﾒ, keyCharLocal, 1, keyCharLocal);
                            result[g.ﾇ] = table[g.ﻛ * keyCharLocal + g.ﱡ];
                            result[g.ﾇ + 1] = table[g.ﾒ * keyCharLocal + g.ﮐ];
                        } else if (g.ﻛ == g.ﾒ) {
                            g.ﱡ = ModMath.shiftMod(g.ﱡ, keyCharLocal, 1, keyCharLocal);
                            g.ﮐ = ModMath.shiftMod(g.ﮐ, keyCharLocal, 1, keyCharLocal);
                            result[g.ﾇ] = table[g.ﻛ * keyCharLocal + g.ﱡ];
                            result[g.ﾇ + 1] = table[g.ﾒ * keyCharLocal + g.ﮐ];
                        } else {
                            result[g.ﾇ] = table[g.ﻛ * keyCharLocal + g.ﮐ];
                            result[g.ﾇ + 1] = table[g.ﾒ * keyCharLocal + g.ﱡ];
                        }
                    }
                    g.ﾇ += 2;
                }
            }
            return new String(result);
        }
    }
}
