/*
 * Compares three integer inputs with three configured codes and notifies the listener only on an
 * exact match. When no params are configured, it instead writes the three values into every config
 * and notifies unconditionally. Inputs that fail to parse fall back to -1, and execute always
 * returns false.
 */
package com.bytedance.adsdk.ugeno.bjc.action;

import android.content.Context;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.event.ActionInfo;
import com.bytedance.adsdk.ugeno.util.ParseUtils;

import java.util.HashMap;

import evbelor.vfito.MapPutHelper;

public class CompareAction extends BaseAction {

    private int codeA = -1;
    private int codeB = -1;
    private int codeC = -1;

    public CompareAction(Context context) {
        super(context);
    }

    @Override
    public boolean execute(Object... args) {
        if (args == null || args.length < 3) {
            return false;
        }

        int valueA = ParseUtils.parseInt(String.valueOf(args[0]), -1);
        int valueB = ParseUtils.parseInt(String.valueOf(args[1]), -1);
        int valueC = ParseUtils.parseInt(String.valueOf(args[2]), -1);
        // The no-params path puts the parsed values into a map, partly through MapPutHelper and
        // with valueC added directly. It applies the map to each config before onAction, so the
        // configs see the values when they are delivered.
        if (params == null || params.isEmpty()) {
            HashMap<String, Object> map = new HashMap<>();
            MapPutHelper.putEntries(valueA, map, StringDecoder.decode(8374), valueB, StringDecoder.decode(8373));
            map.put(StringDecoder.decode(185),valueC);
            for (ActionInfo.Config config : actionInfo.getConfigs()) {
                config.applyValues(map);
            }
            listener.onAction(rootNode, name, actionInfo.getConfigs());
        } else {
            codeA = ParseUtils.parseInt(params.get(StringDecoder.decode(8374)), -1);
            codeB = ParseUtils.parseInt(params.get(StringDecoder.decode(8373)), -1);
            codeC = ParseUtils.parseInt(params.get(StringDecoder.decode(185)), -1);
            // Both sides use -1 as the parse fallback, so an input that falls back and a missing
            // code compare equal. Example: inputs "x", "y" and 5 match params that lack the first
            // two keys and have 5 as the third.
            if (valueA == codeA && valueB == codeB && valueC == codeC) {
                listener.onAction(rootNode, name, actionInfo.getConfigs());
            }
        }
        return false;
    }
}
