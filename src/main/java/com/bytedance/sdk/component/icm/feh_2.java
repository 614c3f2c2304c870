package com.bytedance.sdk.component.icm;

import android.text.TextUtils;

import java.util.List;

/**
 * Matches a requested address against the addresses a page's navigation is watched for.
 */
public class feh_2 {

    /** Whether the address is one of the listed ones; an empty address or list matches nothing. */
    public static boolean nb(List<String> urls, String url) {
        return urls != null && !TextUtils.isEmpty(url) && urls.contains(url);
    }
}
