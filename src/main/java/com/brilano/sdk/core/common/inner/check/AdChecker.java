package com.brilano.sdk.core.common.inner.check;

import android.text.TextUtils;

import com.brilano.sdk.core.common.config2.BaseItem;

/**
 * Checks on an own ad before its view is laid out: whether it has the main image (its footer
 * address, the picture MediaATView and HalfScreenATView show) that the media layouts are sized for.
 */
public final class AdChecker {
    private AdChecker() {
    }

    /** MediaATView: an ad without a main image gets its feedback container lifted. */
    public static boolean check(BaseItem<?> item) {
        return isSupported(item);
    }

    /** HalfScreenATView: an ad without a main image takes the basic layout. */
    public static boolean isSupported(BaseItem<?> item) {
        return item != null && !TextUtils.isEmpty(item.getFooter());
    }
}
