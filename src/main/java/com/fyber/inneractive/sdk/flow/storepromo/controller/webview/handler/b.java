/*
 * Routes an action name sent from the promo web page to the PromoBridgeCallback held in a. One
 * action reads a numeric parameter and forwards it with the click tracking, a second forwards the
 * whole parameter map, and a third reports that loading finished. Unknown names are only logged,
 * and the callback's notifyWebView runs after every branch.
 */
package com.fyber.inneractive.sdk.flow.storepromo.controller.webview.handler;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.flow.storepromo.controller.webview.bridge.PromoBridgeCallback;
import com.fyber.inneractive.sdk.util.AdTracking;

import java.util.HashMap;

public final class b {
    public final PromoBridgeCallback a;

    public b(PromoBridgeCallback callback) {
        this.a = callback;
    }

    /**
     * Matching happens in two steps. The hash code picks a candidate case and equals confirms it,
     * so another string with the same hash still gets 65535, the marker that leads to the default
     * branch. action.getClass() makes a null action throw NullPointerException before any callback
     * runs.
     */
    public final void a(String action, HashMap params, AdTracking tracking) {
        char c;
        action.getClass();
        switch (action.hashCode()) {
            case -1351902487:
                if (action.equals(StringDecoder.d(3514))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case -1349867671:
                if (action.equals(StringDecoder.d(43189))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -505134137:
                if (action.equals(StringDecoder.d(54573))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        switch (c) {
            case 0:
                // The parameter must be a non-empty decimal integer. For example, "3" reaches
                // onAction(3, tracking), while "abc" or "99999999999" (beyond int range) throws
                // NumberFormatException, which is logged, and onAction is not called.
                String value = (String) params.get(StringDecoder.d(94531));
                if (value != null && !value.isEmpty()) {
                    try {
                        this.a.onAction(Integer.parseInt(value), tracking);
                        break;
                    } catch (NumberFormatException e) {
                        StringBuilder sb = new StringBuilder(StringDecoder.d(94532));
                        sb.append(e);
                        IAlog.b(sb.toString());
                        break;
                    }
                } else {
                    Object[] noArgs = new Object[0];
                    String message = StringDecoder.d(94533);
                    IAlog.a(message, noArgs);
                    break;
                }
            case 1:
                this.a.onDataReceived(params);
                break;
            case 2:
                this.a.onLoadFinished();
                break;
            default:
                Object[] formatArgs = {action};
                String format = StringDecoder.d(94530);
                IAlog.f(format, formatArgs);
                break;
        }
        // Every case ends with break rather than return, so this runs for matched, unmatched and
        // failed-parse actions alike.
        this.a.notifyWebView();
    }
}
