/*
 * Builds strings from an incoming value and a parameter list for twelve operators whose names are
 * looked up through CommonUtils.getConfigValue. evaluate checks the name with isSupportedOperator
 * and hands recognised names to dispatchOperator, which maps each name to one builder and wraps
 * the builder's plain return in OperatorResult.of. Most builders start from the text of the
 * incoming value, append their own fixed StringDecoder marker, then append each non-null parameter
 * with a shared prefix and separator. buildKeyedMap and buildMapQuery expand a key and a Map
 * instead. Builders return null for null input or a wrong parameter shape.
 */
package com.mbridge.msdk.config.component.common.express.operator;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext;
import com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import outlined.text.StringBuilderAppender;

public class StringOperator {

    private final ExpressionContext operatorContext;

    public StringOperator(ExpressionContext operatorContext) {
        this.operatorContext = operatorContext;
    }

    /**
     * Returns a StringBuilder seeded with a fixed StringDecoder string rather than a String, so
     * this operator's result holds a mutable builder; the incoming value and parameters are
     * ignored.
     */
    private Object createBuilder() {
        return new StringBuilder(StringDecoder.decode(86299));
    }

    /**
     * Sets the layout shared by the list builders: the incoming value's text, this builder's own
     * marker, then each non-null parameter as prefix plus its text, with the separator after every
     * item whose index is not the last. For value v and parameters [a, b] the output is v, marker,
     * prefix a, separator, prefix b, and here a closing suffix.
     */
    private Object joinValues(String operator, Object operatorResult, List<Object> parameters) {
        // A null incoming value or null list returns null, which dispatchOperator wraps as
        // OperatorResult.of(null).
        if (operatorResult != null && parameters != null) {
            StringBuilder resultBuilder = new StringBuilder(String.valueOf(operatorResult));
            resultBuilder.append(StringDecoder.decode(86300));
            for (int i = 0; i < parameters.size(); i++) {
                if (parameters.get(i) != null) {
                    resultBuilder.append(StringDecoder.decode(823));
                    resultBuilder.append(String.valueOf(parameters.get(i)));
                    if (i < parameters.size() - 1) {
                        resultBuilder.append(StringDecoder.decode(587));
                    }
                }
            }
            resultBuilder.append(StringDecoder.decode(27171));
            return resultBuilder.toString();
        }
        return null;
    }

    /**
     * replaceAll treats the first StringDecoder string as a regular expression and the second as a
     * replacement in which backslash and dollar are special. buildKeyedMap wraps values in that
     * same first string, so matches inside a value are rewritten before wrapping.
     */
    private String escapeValue(String raw) {
        if (raw == null) {
            return null;
        }
        String after = raw.replaceAll(StringDecoder.decode(435), StringDecoder.decode(86301));
        return after;
    }

    /**
     * 返回空字符串
     */
    private Object emptyString() {
        // new String() gives a distinct empty instance; equals matches "" but == does not.
        return new String();
    }

    /**
     * Same layout as joinValues with its own marker, but no closing suffix is appended.
     */
    private Object concatValues(String operator, Object operatorResult, List<Object> parameters) {
        if (operatorResult != null && parameters != null) {
            StringBuilder resultBuilder = new StringBuilder(String.valueOf(operatorResult));
            resultBuilder.append(StringDecoder.decode(86302));
            for (int i = 0; i < parameters.size(); i++) {
                if (parameters.get(i) != null) {
                    resultBuilder.append(StringDecoder.decode(823));
                    resultBuilder.append(String.valueOf(parameters.get(i)));
                    if (i < parameters.size() - 1) {
                        resultBuilder.append(StringDecoder.decode(587));
                    }
                }
            }
            return resultBuilder.toString();
        }
        return null;
    }

    /**
     * Must list the same names that dispatchOperator branches on. A name added here but not there
     * gives OperatorResult.of(null), and a name added only there gives unsupported. Each name is
     * looked up again on every call.
     */
    private boolean isSupportedOperator(String operator) {
        return operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86303)))
                || operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86304)))
                || operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86305)))
                || operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86306)))
                || operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86307)))
                || operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86308)))
                || operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86309)))
                || operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86310)))
                || operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86311)))
                || operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86312)))
                || operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86313)))
                || operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86314)));
    }

    /**
     * Same layout as concatValues with a different marker and no closing suffix.
     */
    private Object joinWithDelimiter(String operator, Object operatorResult, List<Object> parameters) {
        if (operatorResult != null && parameters != null) {
            StringBuilder resultBuilder = new StringBuilder(String.valueOf(operatorResult));
            resultBuilder.append(StringDecoder.decode(86315));
            for (int i = 0; i < parameters.size(); i++) {
                if (parameters.get(i) != null) {
                    resultBuilder.append(StringDecoder.decode(823));
                    resultBuilder.append(String.valueOf(parameters.get(i)));
                    if (i < parameters.size() - 1) {
                        resultBuilder.append(StringDecoder.decode(587));
                    }
                }
            }
            return resultBuilder.toString();
        }
        return null;
    }

    /**
     * Needs exactly two parameters: a non-empty key as item 0 and a Map as item 1. One, three or
     * any other count, an empty key or a non-Map item 1 gives null. After the incoming text it
     * appends a marker with the key, then a key list and a value list built in the same loop.
     */
    private Object buildKeyedMap(String operator, Object operatorResult, List<Object> parameters) {
        if (operatorResult == null || parameters == null) {
            return null;
        }

        StringBuilder instance = new StringBuilder(String.valueOf(operatorResult));
        // 判断入参个数是否正确，是否能匹配上： 三个参数返回空，两个参数正常返回，一个参数返回空
        String mapKey = null;
        Map<String, Object> mapValue = null;
        if (parameters.size() == 2) {
            mapKey = parameters.get(0) != null ? String.valueOf(parameters.get(0)) : "";
            if (parameters.get(1) instanceof Map) {
                mapValue = (Map<String, Object>) (parameters.get(1));
            }
        }
        if (TextUtils.isEmpty(mapKey) || mapValue == null) {
            return null;
        }
        // 先拼key
        instance.append(StringDecoder.decode(86316).concat(mapKey));
        // Both lists are filled in the same pass over the map, so the i-th key lines up with the
        // i-th value.
        StringBuilder mapKeyBuilder = new StringBuilder(StringDecoder.decode(1838));
        // 拼map 值
        StringBuilder mapValueBuilder = new StringBuilder(StringDecoder.decode(86317));
        Iterator<String> iterator = mapValue.keySet().iterator();
        while (iterator.hasNext()) {
            String eachKey = iterator.next();
            Object eachValue = mapValue.get(eachKey);
            mapKeyBuilder.append(eachKey);
            // 处理value对应不同的类型数值
            if (eachValue == null) {
                mapValueBuilder.append(StringDecoder.decode(1479));
            } else if (eachValue instanceof Number) {
                mapValueBuilder.append(eachValue);
            } else {
                mapValueBuilder.append(StringDecoder.decode(435));
                mapValueBuilder.append(escapeValue(eachValue.toString()));
                mapValueBuilder.append(StringDecoder.decode(435));
            }

            // Entries are separated by the separator, and only the last entry closes each list
            // with the suffix; an empty map leaves both lists with just their opening strings.
            if (iterator.hasNext()) {
                mapKeyBuilder.append(StringDecoder.decode(587));
                mapValueBuilder.append(StringDecoder.decode(587));
            } else {
                mapKeyBuilder.append(StringDecoder.decode(27171));
                mapValueBuilder.append(StringDecoder.decode(27171));
            }
        }
        instance.append(mapKeyBuilder.toString()).append(mapValueBuilder.toString());
        return instance.toString();
    }

    /**
     * Same layout as concatValues with its own marker and no closing suffix.
     */
    private Object joinWithMarker(String operator, Object operatorResult, List<Object> parameters) {
        if (operatorResult != null && parameters != null) {
            StringBuilder resultBuilder = new StringBuilder(String.valueOf(operatorResult));
            resultBuilder.append(StringDecoder.decode(2183));
            for (int i = 0; i < parameters.size(); i++) {
                if (parameters.get(i) != null) {
                    resultBuilder.append(StringDecoder.decode(823));
                    resultBuilder.append(String.valueOf(parameters.get(i)));
                    if (i < parameters.size() - 1) {
                        resultBuilder.append(StringDecoder.decode(587));
                    }
                }
            }
            return resultBuilder.toString();
        }
        return null;
    }

    /**
     * Same layout as joinValues, including the closing suffix, with a different opening marker.
     */
    private Object joinEnclosed(String operator, Object operatorResult, List<Object> parameters) {
        if (operatorResult != null && parameters != null) {
            StringBuilder resultBuilder = new StringBuilder(String.valueOf(operatorResult));
            resultBuilder.append(StringDecoder.decode(86318));
            for (int i = 0; i < parameters.size(); i++) {
                if (parameters.get(i) != null) {
                    resultBuilder.append(StringDecoder.decode(823));
                    resultBuilder.append(String.valueOf(parameters.get(i)));
                    if (i < parameters.size() - 1) {
                        resultBuilder.append(StringDecoder.decode(587));
                    }
                }
            }
            resultBuilder.append(StringDecoder.decode(27171));
            return resultBuilder.toString();
        }
        return null;
    }

    /**
     * Same layout as concatValues with its own marker and no closing suffix.
     */
    private Object joinAppended(String operator, Object operatorResult, List<Object> parameters) {
        if (operatorResult != null && parameters != null) {
            StringBuilder resultBuilder = new StringBuilder(String.valueOf(operatorResult));
            resultBuilder.append(StringDecoder.decode(86319));
            for (int i = 0; i < parameters.size(); i++) {
                if (parameters.get(i) != null) {
                    resultBuilder.append(StringDecoder.decode(823));
                    resultBuilder.append(String.valueOf(parameters.get(i)));
                    if (i < parameters.size() - 1) {
                        resultBuilder.append(StringDecoder.decode(587));
                    }
                }
            }
            return resultBuilder.toString();
        }
        return null;
    }

    /**
     * Each builder returns a plain value that is wrapped here. Any exception is logged and gives a
     * null result rather than unsupported.
     */
    private OperatorResult dispatchOperator(String operator, Object operatorResult, List<Object> parameters) {
        // An empty name returns unsupported before any config lookup, the same result evaluate
        // gives for unknown names.
        if (TextUtils.isEmpty(operator)) {
            return OperatorResult.unsupported();
        }

        try {
            // The branches are tried in the same order as isSupportedOperator's list, and the
            // first match wins, so if two config keys resolve to the same name the earlier builder
            // is used.
            if (operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86303)))) {
                return OperatorResult.of(emptyString());
            } else if (operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86304)))) {
                return OperatorResult.of(joinListItems(operator, operatorResult, parameters));
            } else if (operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86305)))) {
                return OperatorResult.of(concatValues(operator, operatorResult, parameters));
            } else if (operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86306)))) {
                return OperatorResult.of(joinWithSeparator(operator, operatorResult, parameters));
            } else if (operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86307)))) {
                return OperatorResult.of(joinValues(operator, operatorResult, parameters));
            } else if (operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86308)))) {
                return OperatorResult.of(joinEnclosed(operator, operatorResult, parameters));
            } else if (operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86309)))) {
                return OperatorResult.of(joinAppended(operator, operatorResult, parameters));
            } else if (operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86310)))) {
                return OperatorResult.of(joinWithDelimiter(operator, operatorResult, parameters));
            } else if (operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86311)))) {
                return OperatorResult.of(createBuilder());
            } else if (operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86312)))) {
                return OperatorResult.of(buildMapQuery(operator, operatorResult, parameters));
            } else if (operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86313)))) {
                return OperatorResult.of(buildKeyedMap(operator, operatorResult, parameters));
            } else if (operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86314)))) {
                return OperatorResult.of(joinWithMarker(operator, operatorResult, parameters));
            } else {
                return OperatorResult.of(null);
            }
        } catch (Exception e) {
            String exception = e.getMessage();
            LogUtil2.logException(StringDecoder.decode(86267), exception, e);
            return OperatorResult.of(null);
        }
    }

    /**
     * Unlike the other list builders this one starts from a fixed StringDecoder string instead of
     * the incoming value, so a null incoming value is accepted and only a null list gives null; no
     * closing suffix is added.
     */
    private Object joinListItems(String operator, Object operatorResult, List<Object> parameters) {
        if (parameters == null) {
            return null;
        }
        StringBuilder resultBuilder = new StringBuilder(StringDecoder.decode(12526));
        for (int i = 0; i < parameters.size(); i++) {
            if (parameters.get(i) != null) {
                resultBuilder.append(StringDecoder.decode(823));
                resultBuilder.append(String.valueOf(parameters.get(i)));
                if (i < parameters.size() - 1) {
                    resultBuilder.append(StringDecoder.decode(587));
                }
            }
        }
        return resultBuilder.toString();
    }

    /**
     * Has the same two-parameter contract as buildKeyedMap. It writes a marker, the key and a
     * second marker, then each entry as prefix, key, a joiner and its value, with separators
     * between entries only; for an ordered map {a=1, b=2} the output has a then 1, a separator,
     * then b then 2.
     */
    private Object buildMapQuery(String operator, Object operatorResult, List<Object> parameters) {
        if (operatorResult != null && parameters != null) {
            StringBuilder resultBuilder = new StringBuilder(String.valueOf(operatorResult));
            String keyName = null;
            Map<String, Object> mapQueryInfoMap = null;
            if (parameters.size() == 2) {
                keyName = parameters.get(0) != null ? String.valueOf(parameters.get(0)) : "";
                if (parameters.get(1) instanceof Map) {
                    mapQueryInfoMap = (Map<String, Object>) (parameters.get(1));
                }
            }
            if (TextUtils.isEmpty(keyName) || mapQueryInfoMap == null) {
                return null;
            }

            resultBuilder.append(StringDecoder.decode(86320));
            resultBuilder.append(keyName);
            resultBuilder.append(StringDecoder.decode(86321));

            String eachKey = "";
            Iterator<String> iterator = mapQueryInfoMap.keySet().iterator();
            while (iterator.hasNext()) {
                eachKey = iterator.next();
                StringBuilderAppender.appendAll(resultBuilder, StringDecoder.decode(823), eachKey,
                        StringDecoder.decode(1124));
                // append(Object) writes the value through String.valueOf, unquoted and unescaped,
                // so a null value appears as the text null.
                resultBuilder.append(mapQueryInfoMap.get(eachKey));

                if (iterator.hasNext()) {
                    resultBuilder.append(StringDecoder.decode(587));
                }
            }
            return resultBuilder.toString();
        }
        return null;
    }

    /**
     * Same layout as concatValues with its own marker and no closing suffix.
     */
    private Object joinWithSeparator(String operator, Object operatorResult, List<Object> parameters) {
        if (operatorResult != null && parameters != null) {
            StringBuilder resultBuilder = new StringBuilder(String.valueOf(operatorResult));
            resultBuilder.append(StringDecoder.decode(86322));
            for (int i = 0; i < parameters.size(); i++) {
                if (parameters.get(i) != null) {
                    resultBuilder.append(StringDecoder.decode(823));
                    resultBuilder.append(String.valueOf(parameters.get(i)));
                    if (i < parameters.size() - 1) {
                        resultBuilder.append(StringDecoder.decode(587));
                    }
                }
            }
            return resultBuilder.toString();
        }
        return null;
    }


    /**
     * A name outside the supported list returns unsupported without touching the parameters; a
     * recognised name can still return OperatorResult.of(null) when its builder rejects the input
     * or throws.
     */
    public OperatorResult evaluate(String operator, Object operatorResult, List<Object> parameters) {
        if (isSupportedOperator(operator)) {
            return dispatchOperator(operator, operatorResult, parameters);
        } else {
            return OperatorResult.unsupported();
        }
    }

}
