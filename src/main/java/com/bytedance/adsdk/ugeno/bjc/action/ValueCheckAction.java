/*
 * Notifies the listener when the first argument matches the configured code, or for any argument
 * when no params exist. Both sides parse with 0 as the fallback, so an unparseable argument
 * matches a missing code. execute always returns false, and a call with no arguments does nothing.
 */
package com.bytedance.adsdk.ugeno.bjc.action;

import android.content.Context;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.util.ParseUtils;

public class ValueCheckAction extends BaseAction{


    public ValueCheckAction(Context context) {
        super(context);
    }

    @Override
    public boolean execute(Object... args) {
        if (args == null || args.length <= 0) {
            return false;
        }
        int code = ParseUtils.parseInt(String.valueOf(args[0]), 0);
        if (params == null || params.isEmpty()) {
            listener.onAction(rootNode, name, actionInfo.getConfigs());
        }else{
            int codeParam = ParseUtils.parseInt(params.get(StringDecoder.decode(185)), 0);
            if (code == codeParam) {
                listener.onAction(rootNode, name, actionInfo.getConfigs());
            }
        }
        return false;
    }
}
