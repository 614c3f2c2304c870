/*
 * Builds one JSON event describing a page load and passes it to the shared reporter held in
 * Placement2. The two booleans are always written, as 1 or 0. Each nullable argument is added only
 * when it is non-null, so an absent value leaves its key out instead of writing a JSON null.
 */
package com.kwai.network.core;

import com.StringDecoder;

import kotlin.jvm.JvmStatic;

import org.json.JSONObject;

public final class AnalyticsReporter {
    public static final AnalyticsReporter INSTANCE = new AnalyticsReporter();

    @JvmStatic
    public static final void reportEvent(
        boolean isRefresh,
        String adSource,
        Long duration,
        boolean isFromAssets,
        String pageId,
        String businessType,
        String errorMsg,
        String url) {
        // Any failure here, including a failed cast of the reporter, leaves through sneakyThrow
        // with its original type, though the method declares no checked exceptions.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(412), isRefresh ? 1 : 0);
            jSONObject.put(StringDecoder.decode(2512), isFromAssets ? 1 : 0);
            if (adSource != null) {
                jSONObject.put(StringDecoder.decode(2820), adSource);
            }
            if (duration != null) {
                jSONObject.put(StringDecoder.decode(730), duration.longValue());
            }
            if (url != null) {
                jSONObject.put(StringDecoder.decode(2546), url);
            }
            if (businessType != null) {
                jSONObject.put(StringDecoder.decode(97), businessType);
            }
            if (pageId != null) {
                jSONObject.put(StringDecoder.decode(2886), pageId);
            }
            if (errorMsg != null) {
                jSONObject.put(StringDecoder.decode(2887), errorMsg);
            }
            ((BaseEventReporter) Placement2.reporter).reportJson(StringDecoder.decode(2888), jSONObject);
        } catch (Throwable th) {
            // sneakyThrow never returns normally; the throw keyword only satisfies the compiler's
            // need for a terminating statement.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast checks nothing and a checked exception passes
        // through as is.
        throw (T) thrown;
    }
}
