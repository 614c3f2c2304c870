/*
 * Expands placeholder tokens in lists of tracking URLs and returns a new list in input order. Both
 * public methods substitute a shared timestamp and the current session string. The ad-aware
 * variant also fills in the request id, a mapped interaction code, the advertising id, a fixed
 * value and encoded header info. When asked, each URL then passes through randomizeMacros for a
 * random number and a second timestamp.
 */
package com.bytedance.sdk.openadsdk.viewability;

import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.AdSessionInfo;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.emh.adid.AdIdTracker;
import com.bytedance.sdk.openadsdk.utils.AdUtils;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class UrlMacros {

    /**
     * A null list yields an empty list. A token with no value available, such as when the session
     * is empty, stays in the URL unchanged.
     */
    public static List<String> replaceMacros(List<String> urls, boolean randomize) {
        String session = AdSessionInfo.from(AppContext.get());
        if (urls == null) {
            return new ArrayList<>();
        }
        List<String> result = new ArrayList<>();
        for (String url : urls) {
            if (url.contains(SigL360.d(27718)) || url.contains(SigL360.d(27719))) {
                // One clock read serves both timestamp tokens, so they hold identical values
                // within a URL.
                long timestamp = System.currentTimeMillis();
                url = url.replace(SigL360.d(27718), String.valueOf(timestamp)).replace(SigL360.d(27719), String.valueOf(timestamp));
            }
            if (url.contains(SigL360.d(27720))
                    || url.contains(SigL360.d(27721))) {
                if (!TextUtils.isEmpty(session)) {
                    url = url.replace(SigL360.d(27720), session)
                            .replace(SigL360.d(27721), session);
                }
            }
            if (randomize) {
                url = randomizeMacros(url);
            }
            result.add(url);
        }
        return result;
    }

    /**
     * Replaces one token with a SecureRandom long, which may be negative, and another with the
     * current time. On any exception the URL is returned as far as it had been rewritten.
     */
    private static String randomizeMacros(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            Random random = new SecureRandom();

            url = url.replace(SigL360.d(27715), String.valueOf(random.nextLong()));

            url = url.replace(SigL360.d(27716), String.valueOf(System.currentTimeMillis()));
        } catch (Exception e) {
            LogUtils2.log(SigL360.d(27717), e.getMessage());
        }
        return url;
    }

    public static List<String> replaceMacrosWithAd(List<String> urls, boolean randomize, AdModel ad) {
        String session = AdSessionInfo.from(AppContext.get());
        if (urls == null) {
            return new ArrayList<>();
        }
        List<String> result = new ArrayList<>();
        for (String url : urls) {
            if (url.contains(SigL360.d(27718)) || url.contains(SigL360.d(27719))) {
                long timestamp = System.currentTimeMillis();
                url = url.replace(SigL360.d(27718), String.valueOf(timestamp)).replace(SigL360.d(27719), String.valueOf(timestamp));
            }
            if (url.contains(SigL360.d(27720))
                    || url.contains(SigL360.d(27721))) {
                if (!TextUtils.isEmpty(session)) {
                    url = url.replace(SigL360.d(27720), session)
                            .replace(SigL360.d(27721), session);
                }
            }
            // The request id is substituted only when ad is non-null and its request id is
            // non-empty; otherwise the token remains.
            if (url.contains(SigL360.d(27722)) && ad != null && !TextUtils.isEmpty(ad.getRequestId())) {
                url = url.replace(SigL360.d(27722), ad.getRequestId());
            }

            if (url.contains(SigL360.d(27723)) && ad != null) {
                url = url.replace(SigL360.d(27723), String.valueOf(mapCode(ad.getInteractionType())));
            }
            if (url.contains(SigL360.d(27724))) {
                // This replacement runs even when ad is null, since it does not read the ad.
                url = url.replace(SigL360.d(27724), AdIdTracker.getInstance().awaitAdvertisingId());
            }
            if (url.contains(SigL360.d(27725))) {
                url = url.replace(SigL360.d(27725), SigL360.d(1183));
            }
            if (url.contains(SigL360.d(27726))) {
                // The header info is URL-encoded so it can sit inside a query value.
                url = url.replace(SigL360.d(27726), URLEncoder.encode(AdUtils.getHeaderInfo()));
            }
            if (randomize) {
                url = randomizeMacros(url);
            }
            result.add(url);
        }
        return result;
    }

    /**
     * Codes 2, 3 and 4 pass through, 5 and 15 both become 5, and any other code becomes -1. For
     * example, an interaction type of 15 puts 5 into the URL.
     */
    private static int mapCode(int originCode) {
        switch (originCode) {
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
            case 15:
                return 5;
            default:
                return -1;
        }
    }
}
