package com.ironsource.adqualitysdk.sdk.i;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.SigL360;
import com.ironsource.adqualitysdk.sdk.strings.ErrorReporter2;

import evbelor.vfito.ModMath;

public final class hd extends hb<View.OnClickListener> implements View.OnClickListener {
    private static int ﻐ;
    private static int ﾇ = 1;
    private d ﾒ;

    public interface d {
        void ﾒ(hd wrapper, View view);
    }

    public hd(View.OnClickListener onClickListener, d clickCallback) {
        super(onClickListener);
        this.ﾒ = clickCallback;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.ﾒ.ﾒ(this, view);
        } catch (Throwable th) {
            int length = ImageFormat.getBitsPerPixel(0) + 25;
            byte keyOffset = (byte) (1 - Color.argb(0, 0, 0, 0));
            String intern = ﻐ(SigL360.d(85947), length, keyOffset).intern();
            int packedPositionChild = 27 - ExpandableListView.getPackedPositionChild(0L);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            byte timeoutKey = (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 31);
            ErrorReporter2.report(intern, ﻐ(SigL360.d(85948), packedPositionChild, timeoutKey).intern(), th, false);
        }
        if (ﾒ() != null) {
            ﻐ = (ﾇ + 71) % 128;
            ﾒ().onClick(view);
            ﻐ = (ﾇ + 125) % 128;
        }
    }

    private static char ｋ = '\u0005';
    private static char[] ﻛ = {};

    // Decodes an obfuscated string using a square key table on character pairs.
    private static String ﻐ(String str, int length, byte keyOffset) {
        char[] input = str != null ? str.toCharArray() : null;
        synchronized (g.ﱟ) {
            char[] table = ﻛ;
            char keyCharLocal = ｋ;
            
            char[] result = new char[length];
            if (length % 2 != 0) {
                result[length - 1] = (char) (input[length - 1] - keyOffset);
                --length;
            }
            if (length > 1) {
                g.ﾇ = 0;
                while (g.ﾇ < length) {
                    g.ｋ = input[g.ﾇ];
                    g.ﻐ = input[g.ﾇ + 1];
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
