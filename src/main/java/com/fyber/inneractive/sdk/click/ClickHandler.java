/*
 * Base for click handlers. Subclasses report through canHandle whether a URI and ClickProcessor
 * suit them, turn the URI into a ClickResult in handle, and can be switched off with disable.
 * resolveType lets handlers upgrade an outcome to OPEN_GOOGLE_STORE based on the URI's scheme and
 * host.
 */
package com.fyber.inneractive.sdk.click;

import android.content.Context;
import android.net.Uri;

import com.SigL360;

import java.util.List;

public abstract class ClickHandler {

    public abstract ClickResult handle(Context context, Uri uri, List<ClickEvent> responseEvents);

    public abstract boolean canHandle(Uri uri, ClickProcessor processor);

    public abstract void disable();

    public static ClickOutcome resolveType(Uri uri, ClickOutcome defaultOutcome) {
        ClickOutcome outcome = defaultOutcome;
        if (uri != null) {
            String host = uri.getHost();
            String scheme = uri.getScheme();
            // One scheme matches by itself, while two others also need one of two hosts.
            // Otherwise, or for a null URI, the given default is returned unchanged.
            if (SigL360.d(155).equalsIgnoreCase(scheme) ||
                    ((SigL360.d(4476).equalsIgnoreCase(scheme)) || SigL360.d(157).equalsIgnoreCase(scheme)) &&
                            (SigL360.d(156).equalsIgnoreCase(host) || SigL360.d(15566).equalsIgnoreCase(host))) {
                outcome = ClickOutcome.OPEN_GOOGLE_STORE;
            }
        }
        return outcome;
    }

}
