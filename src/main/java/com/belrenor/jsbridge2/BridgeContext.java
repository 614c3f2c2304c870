package com.belrenor.jsbridge2;

import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.reflect.MethodHolder;

// One call from a page to a bridge object: the page's web view, the object and method named in
// the call URL, its template argument and arguments, and the method resolved for it.
public final class BridgeContext {
    public WindVaneWebView webView;
    public String objectName;
    public String templateArg;
    public String methodName;
    public String args;
    public Object target;
    public MethodHolder holder;
}
