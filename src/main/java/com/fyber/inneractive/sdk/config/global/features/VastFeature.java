/*
 * Feature that builds a VastCreative from three string settings whose names share a suffix
 * supplied by the caller.
 */
package com.fyber.inneractive.sdk.config.global.features;

import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.model.vast.VastCreative;

public final class VastFeature extends BaseFeature {
    public VastCreative vastInfo;

    public VastFeature() {
        super(StringDecoder.decode(28333));
    }

    @Override
    public final BaseFeature copy() {
        VastFeature vastFeature = new VastFeature();
        super.copyTo(vastFeature);
        return vastFeature;
    }

    public final void loadVast(String suffix) {
        // loadVast runs at most once per instance: a null or empty suffix, or a vastInfo that is
        // already set, leaves everything unchanged. Settings that are not set reach the
        // VastCreative constructor as null. copy does not carry vastInfo, so a copy starts with
        // none.
        if (!TextUtils.isEmpty(suffix) && this.vastInfo == null) {
            String firstValue = getString(StringDecoder.decode(28334) + suffix, null);
            String secondValue = getString(StringDecoder.decode(28335) + suffix, null);
            String thirdValue = getString(StringDecoder.decode(28336) + suffix, null);
            this.vastInfo = new VastCreative(firstValue, secondValue, thirdValue);
        }
    }
}
