/*
 * Reads one stored value by key for a single config-named operator, from either the default
 * SharedPreferences of the SdkController context or PreferenceCache. readStoredValue takes a key,
 * a source flag and a type name from the parameter list. The type name chooses the typed getter,
 * and a missing key yields that getter's default of 0, false or the empty string. An empty
 * operator, a null or empty list or an unknown name returns OperatorResult.unsupported(), while an
 * empty key returns OperatorResult.of(null).
 */
package com.mbridge.msdk.config.component.common.express.operator;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext;
import com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.config.component.common.util.PreferenceCache;
import com.mbridge.msdk.foundation.controller.SdkController;

import java.util.List;

public class PreferenceOperator {

    private final ExpressionContext operatorContext;

    public PreferenceOperator(ExpressionContext operatorContext) {
        this.operatorContext = operatorContext;
    }

    /**
     * Item 0 is the key, item 1 the source flag and item 2 the type name. The type is read only
     * when the list has exactly three items, so a list of two, or of four or more, keeps the
     * default type.
     */
    public OperatorResult readStoredValue(String operator, Object operatorResult, List<Object> parameters) {
        if (TextUtils.isEmpty(operator) || parameters == null || parameters.isEmpty()) {
            return OperatorResult.unsupported();
        }

        // Any other name skips this block and returns unsupported at the end.
        if (operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86323)))) {
            String keyName = "";
            // Default type, kept when there is no third item or it is not a String; it goes
            // through the same comparisons below, so if it matches none of the four typed names
            // the string getter is used.
            String valueType = StringDecoder.decode(930);

            int thinkDelay = 1;
            // toString keeps the key text for non-String items; a null item gives the empty key,
            // which returns a null result below.
            keyName = parameters.get(0) != null ? parameters.get(0).toString() : "";
            if (parameters.size() >= 2) {
                Object object = parameters.get(1);
                // An Integer is used as is; any other non-null object is parsed from its text, so
                // "2" selects the cache while "abc" or "1.0" fails parsing and keeps 1.
                if (object instanceof Integer) {
                    thinkDelay = (int) object;
                } else if (object != null) {
                    try {
                        thinkDelay = Integer.parseInt(object.toString());
                    } catch (NumberFormatException e) {
                        // 使用默认值1
                    }
                }

                if (parameters.size() == 3) {
                    Object objectType = parameters.get(2);
                    // A null or non-String third item leaves the default type in place.
                    if (objectType instanceof String) {
                        valueType = String.valueOf(objectType);
                    }
                }
            }
            Object finalResult = "";
            // This check runs after parsing, so an empty key gives OperatorResult.of(null) rather
            // than unsupported.
            if (TextUtils.isEmpty(keyName)) {
                return OperatorResult.of(null);
            }

            // 1 为直接读取 SharedPreferences，其他值读取缓存内容
            if (thinkDelay == 1) {
                try {
                    // Any exception here, such as ClassCastException when the stored value has
                    // another type than the one requested, is swallowed below and the result stays
                    // the empty string.
                    SharedPreferences perferences = PreferenceManager
                            .getDefaultSharedPreferences(SdkController.getInstance()
                                    .getContext());

                    if (valueType.equals(StringDecoder.decode(1043))) {
                        // 整数
                        finalResult = perferences.getInt(keyName, 0);
                    } else if (valueType.equals(StringDecoder.decode(1044))) {
                        // 长整数
                        finalResult = perferences.getLong(keyName, 0);
                    } else if (valueType.equals(StringDecoder.decode(1045))) {
                        // 浮点型
                        finalResult = perferences.getFloat(keyName, 0);
                    } else if (valueType.equals(StringDecoder.decode(1047))) {
                        // 为布尔类型
                        finalResult = perferences.getBoolean(keyName, false);
                    } else {
                        // 字符类型及其他类型
                        finalResult = perferences.getString(keyName, "");
                    }

                } catch (Exception e) {
                    // 读取失败时返回空字符串
                }
            } else {
                // This branch has no try block, so an exception from PreferenceCache or the
                // context lookup reaches the caller instead of becoming the empty string.
                if (valueType.equals(StringDecoder.decode(1043))) {
                    // 整数
                    finalResult = PreferenceCache.getInstance(SdkController.getInstance().getContext())
                            .getInt(keyName, 0);
                } else if (valueType.equals(StringDecoder.decode(1044))) {
                    // 长整数
                    finalResult = PreferenceCache.getInstance(SdkController.getInstance().getContext())
                            .getLong(keyName, 0);
                } else if (valueType.equals(StringDecoder.decode(1045))) {
                    // 浮点型
                    finalResult = PreferenceCache.getInstance(SdkController.getInstance().getContext())
                            .getFloat(keyName, 0);
                } else if (valueType.equals(StringDecoder.decode(1047))) {
                    // 为布尔类型
                    finalResult = PreferenceCache.getInstance(SdkController.getInstance().getContext())
                            .getBoolean(keyName, false);
                } else {
                    // 字符类型及其他类型
                    finalResult = PreferenceCache.getInstance(SdkController.getInstance().getContext())
                            .getString(keyName, "");
                }
            }
            // The boxed type depends on the type name: Integer, Long, Float, Boolean or String, so
            // the same key can yield different runtime types.
            return OperatorResult.of(finalResult);
        }

        return OperatorResult.unsupported();
    }

}
