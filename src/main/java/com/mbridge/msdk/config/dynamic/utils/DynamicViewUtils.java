/*
 * Static helpers for views built from XML. They search a view tree downward for a view of a given
 * class or for a direct child XMLView with a given tag. They also walk upward to the nearest
 * enclosing XMLView, registering the view in its render map on the way, turn attribute strings
 * into runtime values such as pixel sizes, colours and resource ids, and merge the output maps of
 * every OutDataProvider in a subtree. No state is kept between calls; all work happens on the
 * views and maps passed in. Most failures are caught and logged, and the method then returns null,
 * 0, an empty result or the input string.
 */
package com.mbridge.msdk.config.dynamic.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.express.ExpressEvaluator;
import com.mbridge.msdk.config.dynamic.DynamicResourceManager;
import com.mbridge.msdk.config.dynamic.baseview.cusview.XMLView;
import com.mbridge.msdk.config.dynamic.baseview.inter.OutDataProvider;
import com.mbridge.msdk.config.dynamic.binddata.DataBinder;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.mbridge.msdk.dycreator.utils.DisplayUtils;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.HashMap;
import java.util.Map;

import evbelor.vfito.ErrorLogger;
import support.helpers.MessageBuilder;

/**
 * 动态视图工具类 统一管理动态视图相关的工具方法
 * 
 */
public class DynamicViewUtils {


    /**
     * 递归查找指定类型的子view
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildByType(ViewGroup parent, Class<T> type) {
        // Only descendants are searched; the parent itself is never tested, so a parent that
        // matches the type is not returned. A null or childless parent gives null.
        try {
            if (parent == null || parent.getChildCount() <= 0) {
                return null;
            }
            
            // 先在直接子级中查找
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
            
            // 递归查找子级
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child instanceof ViewGroup) {
                    T result = findChildByType((ViewGroup) child, type);
                    if (result != null) {
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the walk is logged, and the method then falls through to return
            // null.
            LogUtil2.error(StringDecoder.decode(86396), e.getMessage(), e);
        }
        return null;
    }
    
    /**
     * 向上查找父级的 XMLView
     */
    public static XMLView findParentXMLView(View view) {
        // Stays null when no ancestor is an XMLView or the view has no parent. It also stays null
        // when view is null, because the resulting exception is caught.
        XMLView parentRoot = null;
        try {
            ViewParent viewParent = view.getParent();
            // Climbs the parent chain until getParent yields null; parents that are not Views,
            // such as the view root, are not tested but are still climbed through.
            while (viewParent != null) {
                if (viewParent instanceof View) {
                    View parentView = (View) viewParent;
                    if (parentView instanceof XMLView) {
                        parentRoot = (XMLView) parentView;
                        
                        // A side effect of the lookup: a view whose tag is a String is stored in
                        // the nearest XMLView's render map under that tag, so a later view with
                        // the same tag replaces it. Views with other tags or no tag are not
                        // registered.
                        if (view.getTag() instanceof String) {
                            parentRoot.getRenderMap().put(view.getTag().toString(), view);
                        }
                        
                        // Stops at the nearest XMLView, so outer XMLViews never receive this view
                        // in their render maps.
                        return parentRoot;
                    }
                }
                viewParent = viewParent.getParent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return parentRoot;
    }
    
    /**
     * 查找具有指定 tag 的子 XMLView（有多个时返回最后一个）
     */
    public static XMLView findChildXMLViewByTag(ViewGroup parent, String tag) {
        XMLView result = null;
        try {
            // A null parent or a null or empty tag gives null without scanning.
            if (parent == null || TextUtils.isEmpty(tag)) {
                return null;
            }
            
            // Only direct children are scanned, not deeper levels. Because the loop keeps
            // overwriting result, the last match wins: with matches at indexes 1 and 3, index 3 is
            // returned.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                
                // 检查当前子view是否是 XMLView 且 tag 匹配
                if (child instanceof XMLView && tag.equals(((XMLView) child).getSelfTag())) {
                    result = (XMLView) child;
                }
            }
        } catch (Exception e) {
            LogUtil2.error(StringDecoder.decode(86396), e.getMessage());
        }
        
        return result;
    }

    /**
     * Turns one attribute string into the value a view property needs, with the first matching
     * test winning. The order is: prefix tests for an expression, a name hash, a colour literal, a
     * colour resource, an identifier lookup and a dimension resource; then suffix tests for six
     * numeric forms; then a string-resource prefix. A null or empty value, or one that matches
     * nothing, is returned unchanged. Failures are logged and give 0, except for string resources,
     * which give back the input.
     */
    public static Object resolveBindValue(String key, String value, View pluginView, BindDataWrapper dataSource) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        // The context comes from the SDK controller rather than pluginView, and every resource and
        // unit branch uses it.
        Context context = SdkController.getInstance().getContext();
        
        if (value.startsWith(StringDecoder.decode(20964))) {
            // The binding is registered before evaluation, so the view stays tied to dataSource
            // under key while the current evaluated result is also returned.
            DataBinder.bind(key, value, pluginView, dataSource);
            return ExpressEvaluator.evaluate(value, dataSource);
        } else if (value.startsWith(StringDecoder.decode(15483))) {
            // Returns the hash of the text after the first five characters as an Integer, so the
            // same name always yields the same number without any resource lookup.
            return value.substring(5).hashCode();
        } else if (value.startsWith(StringDecoder.decode(892))) {
            return DynamicResourceManager.getInstance().parseColorValue(value);
        } else if (value.startsWith(StringDecoder.decode(15490))) {
            return DynamicResourceManager.getInstance().getColorRes(value);
        } else if (value.startsWith(StringDecoder.decode(15485))) {
            try {
                // The first ten characters are dropped and the rest is looked up by name in the
                // app package. getIdentifier returns 0 when no such resource exists, and that 0 is
                // returned as is.
                String resourceName = value.substring(10);
                return context.getResources().getIdentifier(resourceName, StringDecoder.decode(2964), context.getPackageName());
            } catch (Exception e) {
                LogUtil2.error(StringDecoder.decode(86396), e.getMessage());
                return 0;
            }
        } else if (value.startsWith(StringDecoder.decode(92135))) {
            // 处理尺寸资源
            try {
                String dimenName = value.substring(7);
                int resId = context.getResources().getIdentifier(dimenName, StringDecoder.decode(14290), context.getPackageName());
                // A missing dimension gives resId 0. This is logged and 0 is returned instead of
                // calling getDimensionPixelSize, which would throw for an unknown id.
                if (resId != 0) {
                    return context.getResources().getDimensionPixelSize(resId);
                }
                LogUtil2.error(StringDecoder.decode(86396), StringDecoder.decode(92134) + value);
                return 0;
            } catch (Exception e) {
                LogUtil2.error(StringDecoder.decode(86396), MessageBuilder.of(StringDecoder.decode(92136), value, StringDecoder.decode(18)).append(e.getMessage()).toString());
                return 0;
            }
        } else if (value.endsWith(StringDecoder.decode(92137))) {
            try {
                // The text before the two-character suffix must be an integer. For example, 16
                // followed by the suffix parses to 16 and goes to dipToPx, while 1.5 makes
                // parseInt throw, so 0 is returned.
                int parsedValue = Integer.parseInt(value.substring(0, value.length() - 2));
                return DisplayUtils.dipToPx(context, parsedValue);
            } catch (Exception e) {
                LogUtil2.error(StringDecoder.decode(86396), MessageBuilder.of(StringDecoder.decode(92138), value, StringDecoder.decode(18)).append(e.getMessage()).toString());
                return 0;
            }
        } else if (value.endsWith(StringDecoder.decode(45779))) {
            try {
                // Same integer rule, but a three-character suffix is removed and the number is
                // passed to dpToPx as a float.
                int parsedValue = Integer.parseInt(value.substring(0, value.length() - 3));
                return DisplayUtils.dpToPx(context, (float) parsedValue);
            } catch (Exception e) {
                LogUtil2.error(StringDecoder.decode(86396), MessageBuilder.of(StringDecoder.decode(92138), value, StringDecoder.decode(18)).append(e.getMessage()).toString());
                return 0;
            }
        } else if (value.endsWith(StringDecoder.decode(64114))) {
            try {
                // Same integer rule as above, with the number passed to spToPx.
                int parsedValue = Integer.parseInt(value.substring(0, value.length() - 2));
                return DisplayUtils.spToPx(context, parsedValue);
            } catch (Exception e) {
                LogUtil2.error(StringDecoder.decode(86396), MessageBuilder.of(StringDecoder.decode(92139), value, StringDecoder.decode(18)).append(e.getMessage()).toString());
                return 0;
            }
        } else if (value.endsWith(StringDecoder.decode(880))) {
            try {
                // No unit conversion happens here: the number is parsed as a float and rounded, so
                // 12.6 followed by the suffix yields 13 and 12.4 yields 12.
                return Math.round(Float.parseFloat(value.substring(0, value.length() - 2)));
            } catch (Exception e) {
                LogUtil2.error(StringDecoder.decode(86396), MessageBuilder.of(StringDecoder.decode(92140), value, StringDecoder.decode(18)).append(e.getMessage()).toString());
                return 0;
            }
        } else if (value.endsWith(StringDecoder.decode(886))) {
            try {
                // This branch and the next two accept decimals. Each passes the float before its
                // two-character suffix to its own DisplayUtils conversion.
                float parsedValue = Float.parseFloat(value.substring(0, value.length() - 2));
                return DisplayUtils.mmToPx(context, parsedValue);
            } catch (Exception e) {
                LogUtil2.error(StringDecoder.decode(86396), MessageBuilder.of(StringDecoder.decode(92141), value, StringDecoder.decode(18)).append(e.getMessage()).toString());
                return 0;
            }
        } else if (value.endsWith(StringDecoder.decode(885))) {
            try {
                float parsedValue = Float.parseFloat(value.substring(0, value.length() - 2));
                return DisplayUtils.inToPx(context, parsedValue);
            } catch (Exception e) {
                LogUtil2.error(StringDecoder.decode(86396), MessageBuilder.of(StringDecoder.decode(92142), value, StringDecoder.decode(18)).append(e.getMessage()).toString());
                return 0;
            }
        } else if (value.endsWith(StringDecoder.decode(883))) {
            try {
                float parsedValue = Float.parseFloat(value.substring(0, value.length() - 2));
                return DisplayUtils.ptToPx(context, parsedValue);
            } catch (Exception e) {
                LogUtil2.error(StringDecoder.decode(86396), MessageBuilder.of(StringDecoder.decode(92143), value, StringDecoder.decode(18)).append(e.getMessage()).toString());
                return 0;
            }
        } else if (value.startsWith(StringDecoder.decode(15488))) {
            // 处理字符串资源
            try {
                String stringName = value.substring(8);
                int resId = context.getResources().getIdentifier(stringName, StringDecoder.decode(6189), context.getPackageName());
                // When the name is unknown, resId is 0 and getString throws, so the catch returns
                // the original value instead of text.
                return context.getString(resId);
            } catch (Exception e) {
                LogUtil2.error(StringDecoder.decode(86396), StringDecoder.decode(92144) + value);
                return value;
            }
        }
        // Plain literals that match no test are passed through as strings.
        return value;
    }
    
    /**
     * 收集所有动态子view的 OutData
     */
    public static Map<String, Object> collectOutData(ViewGroup view) {
        // Keys are merged in traversal order, so where two providers supply the same key, the one
        // visited later wins.
        Map<String, Object> outDataMap = new HashMap<>();
        collectOutDataInto(view, outDataMap);
        return outDataMap;
    }
    
    /**
     * 递归收集子view中的 OutDataProvider 输出数据
     */
    private static void collectOutDataInto(ViewGroup parent, Map<String, Object> outMap) {
        try {
            if (parent == null || outMap == null) {
                return;
            }
            
            // This is a pre-order walk: a provider's own data is merged before its descendants are
            // visited, so a descendant provider can overwrite its ancestor's keys.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                
                // 检查子view是否实现了 OutDataProvider 接口
                if (child instanceof OutDataProvider) {
                    OutDataProvider pluginOut = (OutDataProvider) child;
                    try {
                        Map<String, Object> childOutData = pluginOut.getOutData();
                        // Null or empty maps are skipped.
                        if (childOutData != null && !childOutData.isEmpty()) {
                            // 合并子view的输出数据
                            outMap.putAll(childOutData);
                        }
                    } catch (Exception e) {
                        // A failing provider is logged and skipped, and the rest of the tree is
                        // still visited.
                        LogUtil2.error(StringDecoder.decode(86396), StringDecoder.decode(92145) + e.getMessage());
                    }
                }
                
                // 递归处理子view
                if (child instanceof ViewGroup) {
                    collectOutDataInto((ViewGroup) child, outMap);
                }
            }
        } catch (Exception e) {
            // An exception here ends the walk at this level only; data already gathered stays in
            // outMap.
            ErrorLogger.log(e, new StringBuilder(StringDecoder.decode(92146)), StringDecoder.decode(86396));
        }
    }
}
