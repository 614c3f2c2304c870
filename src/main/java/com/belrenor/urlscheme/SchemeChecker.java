/*
 * UrlFilter that accepts a URL only when Android's Uri parser finds a non-empty scheme that equals
 * SigL360.d(1238) exactly, case included; null, empty or scheme-less input is rejected.
 */
package com.belrenor.urlscheme;

import android.net.Uri;
import android.text.TextUtils;

import com.SigL360;

public final class SchemeChecker implements UrlFilter {
    @Override
    public final boolean accept(String url) {
        if (!TextUtils.isEmpty(url)) {
            String scheme = Uri.parse(url).getScheme();
            if (!TextUtils.isEmpty(scheme)) {
                return scheme.equals(SigL360.d(1238));
            }
        }

        return false;
    }
}
