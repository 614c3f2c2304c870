/*
 * Turns a bridge-call string from the page into a reflective call on an object the WindVaneWebView
 * returns by name. dispatchUrl parses the string into a BridgeContext, first with MraidUriUtil and
 * otherwise with urlPattern. It then looks up the object, resolves a method taking (Object,
 * String) and posts the context to a main-looper Handler. handleMessage then invokes that method
 * on the main thread with the context and the argument string. urlPattern must be set before any
 * string that MraidUriUtil does not parse is dispatched.
 */
package com.belrenor.jsbridge2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.constants.ConfigKeys;
import com.belrenor.expressad.atsignalcommon.mraid.MraidUriUtil;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.jsbridge.ErrorLogger;
import com.belrenor.reflect.MethodHolder;
import com.belrenor.reflect.ReflectException;
import com.belrenor.common.StoragePaths;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlDispatcher implements SignalCommunication, Handler.Callback {
    public final Context context;
    /**
     * The handler is bound to the main looper with this as its callback, so every dispatched call
     * runs on the UI thread, whatever thread called dispatchUrl.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * The web view is used both for the MRAID parse and for the object lookup. While it is null,
     * the lookup is skipped and no call is made.
     */
    public WindVaneWebView webView;
    /**
     * BridgeChromeClient sets urlPattern just before each dispatch. A null pattern throws
     * NullPointerException for any string that is not parsed as MRAID.
     */
    public Pattern urlPattern;

    public UrlDispatcher(Context context) {
        this.context = context;
    }

    public final void dispatchUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Object obj = null;
        BridgeContext bridgeContext;
        if (str != null) {
            // A non-null MRAID parse wins, and the pattern is not consulted.
            bridgeContext = MraidUriUtil.getMraidMethodContext(this.webView, str);
            if (bridgeContext != null) {
                bridgeContext.webView = this.webView;
            } else {
                Matcher matcher = this.urlPattern.matcher(str);
                if (matcher.matches()) {
                    bridgeContext = new BridgeContext();
                    int groupCount = matcher.groupCount();
                    // Group 5 holds the argument string. With fewer groups, args stays unset and
                    // handleMessage substitutes decode(9001).
                    if (groupCount >= 5) {
                        bridgeContext.args = matcher.group(5);
                    }
                    // At least three groups are needed: 1 is the object name, 2 the template
                    // argument, 3 the method name. A five-group match uses groups 1, 2, 3 and 5
                    // and ignores 4. A pattern with fewer than three groups drops the call.
                    if (groupCount >= 3) {
                        bridgeContext.objectName = matcher.group(1);
                        bridgeContext.templateArg = matcher.group(2);
                        String methodName = bridgeContext.methodName = matcher.group(3);
                        HashMap hashMap = ConfigKeys.keyMap;
                        // Replace the method name with its mapped alias, if any
                        if (hashMap != null && hashMap.containsKey(methodName)) {
                            bridgeContext.methodName = (String) hashMap.get(bridgeContext.methodName);
                        }
                        bridgeContext.webView = this.webView;
                    } else {
                        bridgeContext = null;
                    }
                } else {
                    bridgeContext = null;
                }
            }
        } else {
            bridgeContext = null;
        }
        if (bridgeContext == null) {
            return;
        }
        WindVaneWebView windVaneWebView = bridgeContext.webView;
        if (windVaneWebView != null) {
            obj = windVaneWebView.getJsObject(bridgeContext.objectName);
        }
        if (obj != null) {
            try {
                // The class is loaded again by name through the context's class loader before the
                // method lookup. A failure becomes a ReflectException, and the call is dropped.
                ClassLoader classLoader = this.context.getClassLoader();
                String name = obj.getClass().getName();
                Class cls;
                try {
                    cls = classLoader.loadClass(name);
                } catch (Exception e) {
                    throw new ReflectException(e);
                }
                // The bridge method must take (Object, String), matching the BridgeContext and
                // argument string that handleMessage passes.
                MethodHolder methodHolder = new MethodHolder(cls, bridgeContext.methodName, new Class[]{Object.class, String.class});
                // Only objects implementing BridgeTarget are posted; for any other object the
                // resolved method is never called.
                if (obj instanceof BridgeTarget) {
                    bridgeContext.holder = methodHolder;
                    bridgeContext.target = obj;
                    Message message = Message.obtain();
                    // what = 1 is the only code handleMessage acts on.
                    message.what = 1;
                    message.obj = bridgeContext;
                    this.handler.sendMessage(message);
                }
            } catch (ReflectException e2) {
                String rootDir = StoragePaths.rootDir;
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        BridgeContext bridgeContext = (BridgeContext) message.obj;
        if (bridgeContext == null) {
            return false;
        }
        try {
            if (message.what == 1) {
                Object obj = bridgeContext.target;
                MethodHolder methodHolder = bridgeContext.holder;
                if (!(methodHolder == null || obj == null)) {
                    // Missing or empty args are replaced by the fixed decode(9001).
                    Object[] objArr = new Object[]{bridgeContext, TextUtils.isEmpty(bridgeContext.args) ? StringDecoder.decode(9001) : bridgeContext.args};
                    Method method = methodHolder.method;
                    if (method != null) {
                        try {
                            // Exceptions from the bridge method are logged and answered to the
                            // page as a failure, and the message still counts as handled.
                            method.invoke(obj, objArr);
                        } catch (Throwable th) {
                            // Method.invoke wraps the bridge method's own exception in
                            // InvocationTargetException, so its cause is reported. A throwable
                            // without a cause is reported as it is.
                            ErrorLogger.report(th.getCause() != null ? th.getCause() : th, bridgeContext);
                        }
                    }
                }
                // Returns true for what == 1 even when the holder, target or method was null and
                // nothing ran.
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
