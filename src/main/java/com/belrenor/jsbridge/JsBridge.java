package com.belrenor.jsbridge;

import android.text.TextUtils;

import com.belrenor.sdk.basead.webtemplet.WTWebView;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.webbridge4.AdWebHolder;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The template page's JS bridge (webbridge4's clients hand it the page's bridge messages). As in
 * jsbridge2.UrlDispatcher, a message matching urlPattern names in group 2 the call's id, in group 3
 * a command and in group 5 its arguments; the command is this bridge's public method of that name
 * taking (Object, String), called on the main thread with the call (webbridge4.AdWebHolder: the
 * page's view and the call's id) and the arguments. A message that matches nothing, or names no
 * command of this bridge, is dropped.
 */
public class JsBridge {
    public Pattern urlPattern;
    public WTWebView webView;

    public void handleMessage(String message) {
        if (TextUtils.isEmpty(message) || urlPattern == null) {
            return;
        }
        Matcher matcher = urlPattern.matcher(message);
        if (!matcher.matches() || matcher.groupCount() < 3) {
            return;
        }
        final AdWebHolder call = new AdWebHolder();
        call.webView = webView;
        call.id = matcher.group(2);
        final String command = matcher.group(3);
        final String args = matcher.groupCount() >= 5 ? matcher.group(5) : null;
        final Method method;
        try {
            method = getClass().getMethod(command, Object.class, String.class);
        } catch (Exception e) {
            return;
        }
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    method.invoke(JsBridge.this, call, args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
