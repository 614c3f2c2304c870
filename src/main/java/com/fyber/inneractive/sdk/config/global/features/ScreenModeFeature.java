/*
 * Feature that maps one string setting to a ScreenMode constant, using FullScreen when the setting
 * is unset or unrecognised.
 */
package com.fyber.inneractive.sdk.config.global.features;

import com.StringDecoder;

import java.util.Locale;

public final class ScreenModeFeature extends BaseFeature {
    public ScreenModeFeature() {
        super(StringDecoder.decode(28350));
    }

    @Override
    public final BaseFeature copy() {
        ScreenModeFeature screenModeFeature = new ScreenModeFeature();
        super.copyTo(screenModeFeature);
        return screenModeFeature;
    }

    public final ScreenMode getScreenMode() {
        ScreenMode screenMode;
        // The null default lets an unset setting skip the matching loop and fall through to
        // FullScreen.
        String value = getString(StringDecoder.decode(28351), null);
        if (value != null) {
            ScreenMode[] values = ScreenMode.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                screenMode = values[i];
                // Both sides are lower-cased with Locale.US so the match does not depend on the
                // device locale's case rules.
                if (value.toLowerCase(Locale.US).equals(screenMode.value.toLowerCase(Locale.US))) {
                    return screenMode;
                }
                i++;
            }
        }
        return ScreenMode.FullScreen;
    }
}
