package com.belrenor.expressad.atsignalcommon.mraid;

import android.net.Uri;

import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.jsbridge2.BridgeContext;

import org.json.JSONObject;

// Reads an MRAID call url (mraid://command?name=value...) as a bridge call: the command is the
// method, the query parameters its arguments as a JSON object.
public final class MraidUriUtil {
    public static BridgeContext getMraidMethodContext(WindVaneWebView webView, String url) {
        Uri uri = Uri.parse(url);
        if (!"mraid".equals(uri.getScheme()) || uri.getHost() == null) return null;
        BridgeContext context = new BridgeContext();
        context.objectName = uri.getScheme();
        context.methodName = uri.getHost();
        JSONObject args = new JSONObject();
        try {
            for (String name : uri.getQueryParameterNames()) args.put(name, uri.getQueryParameter(name));
        } catch (Exception e) {
            return null;
        }
        context.args = args.toString();
        return context;
    }
}
