/*
 * Feature that maps one string setting to an OpenMode constant.
 */
package com.fyber.inneractive.sdk.config.global.features;

import com.StringDecoder;

public final class OpenModeFeature extends BaseFeature {
    public static final OpenMode defaultMode = OpenMode.OPEN;

    public OpenModeFeature() {
        super(StringDecoder.decode(26375));
    }

    @Override
    public final BaseFeature copy() {
        OpenModeFeature openModeFeature = new OpenModeFeature();
        super.copyTo(openModeFeature);
        return openModeFeature;
    }

    public final OpenMode getMode() {
        // An unset setting falls back to OPEN's own key, so it resolves to OPEN unless an earlier
        // constant shares that key.
        String defaultKey = defaultMode.mKey;
        String value = getString(StringDecoder.decode(28331), defaultKey);
        for (OpenMode openMode : OpenMode.values()) {
            if (value.equalsIgnoreCase(openMode.mKey)) {
                return openMode;
            }
        }
        // Reached only when the value, compared ignoring case, matches no constant's mKey.
        return OpenMode.NONE;
    }
}
