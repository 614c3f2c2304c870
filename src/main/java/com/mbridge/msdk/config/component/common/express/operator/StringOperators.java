/*
 * Evaluates named string operators on a value and a parameter list. evaluate rejects empty or
 * unrecognized names, then applyOperator picks one branch by comparing the name with
 * CommonUtils.getConfigValue results for fixed SigL360.d keys, so the accepted names are looked up
 * from configuration on every call. The value is turned into text, and for most operators a null
 * value becomes an empty string. The first parameter is the main argument, and private helpers
 * handle substring ranges, JSON unwrapping into Maps and Lists, and query-string building. Results
 * are wrapped in OperatorResult, and failures are logged and usually give a null result instead of
 * throwing.
 */
package com.mbridge.msdk.config.component.common.express.operator;

import android.text.TextUtils;
import android.util.Base64;

import com.SigL360;
import com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext;
import com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.CodecUtils;
import com.mbridge.msdk.foundation.tools.DensityUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringOperators {

    private final ExpressionContext context;

    public StringOperators(ExpressionContext context) {
        this.context = context;
    }

    /**
     * 字符串相加拼接
     */
    private OperatorResult concatValues(Object obj, String str2) {
        // Null parts are skipped instead of being appended as "null". When called from
        // applyOperator neither part is null, so a null input value gives just the parameter text.
        StringBuilder sb = new StringBuilder();
        if (obj != null) {
            sb.append(obj);
        }
        if (str2 != null) {
            sb.append(str2);
        }
        return OperatorResult.of(sb.toString());
    }

    // ---------------------- 文本处理工具方法 ----------------------
    private OperatorResult applyFunction(Object value, Function<String, String> operator) {
        // Runs the conversion on the value's string form. If the conversion throws, the error is
        // logged and the original value is returned unchanged, and a null value is passed through
        // as is.
        if (null != value) {
            try {
                String res = operator.apply(String.valueOf(value));
                return OperatorResult.of(res);
            } catch (Exception e) {
                com.mbridge.msdk.foundation.tools.LogUtil2.error(SigL360.d(86324), e.getMessage(), e);
            }
        }
        return OperatorResult.of(value);
    }

    /**
     * Accepts only a top-level JSON object: array or scalar text makes new JSONObject throw, and
     * the result is null, as it is for empty text. A parsed object is turned into nested Maps and
     * Lists by unwrapJson.
     */
    private  OperatorResult parseJson(String jsonStr) {
        String TAG = SigL360.d(86324);
        if (TextUtils.isEmpty(jsonStr)) {
            com.mbridge.msdk.foundation.tools.LogUtil2.error(TAG, SigL360.d(86325));
            return OperatorResult.of(null);
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            return OperatorResult.of(unwrapJson(jsonObject));
        } catch (JSONException jsonException) {
            com.mbridge.msdk.foundation.tools.LogUtil2.error(TAG, SigL360.d(86327)
                    + jsonException.getMessage() + SigL360.d(86328) + jsonStr);
        } catch (Exception exception) {
            com.mbridge.msdk.foundation.tools.LogUtil2.error(TAG, SigL360.d(86326) + exception.getMessage());
        }
        return OperatorResult.of(null);
    }

    /**
     * An empty search text gives -1 here, while String.indexOf would return 0. For example,
     * ("banana", "an") gives 1.
     */
    private  OperatorResult indexOf(String str, String search) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(search)) {
            return OperatorResult.of(str.indexOf(search));
        }
        return OperatorResult.of(-1);
    }

    /**
     * Follows the same empty-input rule as indexOf. For example, ("banana", "an") gives 3.
     */
    private  OperatorResult lastIndexOf(String str, String search) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(search)) {
            return OperatorResult.of(str.lastIndexOf(search));
        }
        return OperatorResult.of(-1);
    }

    private OperatorResult substring(String str, List<Object> params) {
        String TAG = SigL360.d(86324);
        // Needs at least two parameters, and any extra ones are ignored.
        if (TextUtils.isEmpty(str) || params == null || params.size() < 2) {
            return OperatorResult.of(null);
        }
        try {
            // Both bounds are parsed from their string form, so a value such as 2.0 throws
            // NumberFormatException, which is logged and gives null.
            int start = Integer.parseInt(String.valueOf(params.get(0)));
            int end = Integer.parseInt(String.valueOf(params.get(1)));
            // The end index is inclusive, hence end + 1: "hello" with [1, 3] gives "ell". A
            // negative start, an end of 5 or more for "hello", or a start above the end gives null
            // instead of throwing.
            if (start < 0 || end >= str.length() || start > end) {
                return OperatorResult.of(null);
            }
            return OperatorResult.of(str.substring(start, end + 1));
        }catch (NumberFormatException nfe) {
            com.mbridge.msdk.foundation.tools.LogUtil2.error(TAG, SigL360.d(86354) + nfe.getMessage());
        } catch (StringIndexOutOfBoundsException siobe) {
            com.mbridge.msdk.foundation.tools.LogUtil2.error(TAG, SigL360.d(86353) + siobe.getMessage());
        }
        return OperatorResult.of(null);
    }

    /**
     * The delimiter is a regular expression passed to String.split, so characters such as . or |
     * need escaping, and trailing empty pieces are dropped: "a,b,," with "," gives [a, b]. Empty
     * input gives an empty list, and an empty delimiter gives a one-item list holding the input.
     */
    private  OperatorResult split(String str, String delimiter) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return OperatorResult.of(list);
        }

        if (TextUtils.isEmpty(delimiter)) {
            list.add(str);
        } else {
            list.addAll(Arrays.asList(str.split(delimiter)));
        }
        return OperatorResult.of(list);
    }

    /**
     * Replaces every literal occurrence, not a regex match, of the first parameter with the
     * second: "a-b-c" with ["-", "+"] gives "a+b+c". A null parameter becomes the text "null"
     * through String.valueOf. An empty search text, fewer than two parameters or empty input
     * returns the input unchanged.
     */
    private  OperatorResult replace(String str, List<Object> replaceParams) {
        if (!TextUtils.isEmpty(str)
                && replaceParams != null
                && replaceParams.size() >= 2) {
            String searchTarget = String.valueOf(replaceParams.get(0));
            String replacer = String.valueOf(replaceParams.get(1));
            if (TextUtils.isEmpty(searchTarget)) {
                return OperatorResult.of(str);
            } else {
                return OperatorResult.of(str.replace(searchTarget, replacer));
            }
        }
        return OperatorResult.of(str);
    }

    /**
     * Form-encodes the whole text with the charset named by SigL360.d(251), so spaces become + and
     * reserved characters become percent escapes. If encoding throws, the input is returned
     * unchanged.
     */
    private OperatorResult urlEncode(String str, List<Object> replaceParams) {
        if (TextUtils.isEmpty(str)) {
            return OperatorResult.of(str);
        }
        try {
            // 对URL进行编码
            String encondeUrl = URLEncoder.encode(str, SigL360.d(251));
            if (!TextUtils.isEmpty(encondeUrl)) {
                return OperatorResult.of(encondeUrl);
            }

        } catch (Throwable e) {
            com.mbridge.msdk.foundation.tools.LogUtil2.error(SigL360.d(86324), e.getMessage(), e);
        }
        return OperatorResult.of(str);
    }

    /**
     * 对Json格式数据做深度解析
     */
    private Object unwrapJson(Object obj) throws JSONException {
        // Recursively converts JSONObject to Map and JSONArray to List. Any other value, including
        // numbers, booleans and JSONObject.NULL, is returned as it is.
        if (obj == null) {
            return null;
        }

        if (obj instanceof JSONObject) {
            return unwrapObject((JSONObject) obj);
        }

        if (obj instanceof JSONArray) {
            return unwrapArray((JSONArray) obj);
        }
        return obj;
    }

    private List<Object> unwrapArray(JSONArray array) throws JSONException {
        ArrayList<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // 复用 unwrap 处理递归
            list.add(unwrapJson(array.get(i)));
        }
        return list;
    }

    private Map<String, Object> unwrapObject(JSONObject object) throws JSONException {
        // A HashMap is used, so the key order of the JSON text is not kept. Empty keys are logged
        // and left out.
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (TextUtils.isEmpty(key)) {
                com.mbridge.msdk.foundation.tools.LogUtil2.debug(SigL360.d(86324), SigL360.d(86329) + key);
                continue;
            }
            // 复用 unwrap 处理递归
            map.put(key, unwrapJson(object.get(key)));
        }
        return map;
    }

    /**
     * Needs exactly one parameter. A BindDataWrapper is copied into a new map and a Map is used
     * directly. Any other parameter type or count returns the input unchanged, and a null input is
     * treated as empty. Each entry is written as the key, the SigL360.d(1124) separator and the
     * value encoded as in urlEncode. Keys are not encoded, and entries follow the map's iteration
     * order.
     */
    private  OperatorResult appendQuery(String str, List<Object> queryParams) {
        if (queryParams != null && queryParams.size() == 1) {
            if (str == null) {
                str = "";
            }
            Object bObj = queryParams.get(0);
            Map<String, Object> queryMap = null;
            if (bObj instanceof BindDataWrapper) {
                BindDataWrapper queryWrapper = (BindDataWrapper) bObj;
                queryMap = new HashMap<>();
                for (Map.Entry<String, Object> entry : queryWrapper.entrySet()) {
                   queryMap.put(entry.getKey(), entry.getValue());
                }                
            } else if (bObj instanceof Map) {
                queryMap = (Map<String, Object>) bObj;
            } else {
                return OperatorResult.of(str);
            }

            try {
                StringBuilder sb = new StringBuilder(str);
                // If the input lacks the SigL360.d(532) marker, the marker is appended once before
                // any entries.
                if(!str.contains(SigL360.d(532))) {
                    sb.append(SigL360.d(532));
                }

                // isFirst is computed from the original input, not from the builder. No separator
                // goes before the first entry when the marker was just added, or when the input
                // already ends with SigL360.d(532) or SigL360.d(4383). Otherwise every entry,
                // including the first, is preceded by SigL360.d(4383).
                boolean isFirst = !str.contains(SigL360.d(532)) || str.endsWith(SigL360.d(532))
                        || str.endsWith(SigL360.d(4383));
                for (Map.Entry<String, Object> entry : queryMap.entrySet()) {
                    if (!isFirst) {
                        sb.append(SigL360.d(4383));
                    }
                    sb.append(entry.getKey());
                    sb.append(SigL360.d(1124));
                    sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), SigL360.d(251)));
                    isFirst = false;
                }

                return OperatorResult.of(sb.toString());
            } catch (Throwable throwable) {
                com.mbridge.msdk.foundation.tools.LogUtil2.error(SigL360.d(86324), SigL360.d(86285) + throwable.getMessage(), throwable);
            }
            // Reached only after a throw while building, so an encoding failure gives null instead
            // of the input.
            return OperatorResult.of(null);
        } 
        
        return OperatorResult.of(str);
    }

    // 按操作符转换大小写
    private String changeCase(String str, String operator) {
        if (operator.equals(CommonUtils.getConfigValue(SigL360.d(67978)))) {
            return str.toLowerCase();
        }
        if (operator.equals(CommonUtils.getConfigValue(SigL360.d(86345)))) {
            return str.toUpperCase();
        }
        return null;
    }

    /**
     * Each branch compares the operator with CommonUtils.getConfigValue of a fixed key, and the
     * first match wins. If two keys map to the same configured name, the earlier branch handles
     * it.
     */
    private OperatorResult applyOperator(String operator, Object value, List<Object> params) {
        String TAG = SigL360.d(86324);
        String decodeErrorLog = SigL360.d(86330);
        String appendQueryOper = SigL360.d(86331);
        String screenInfoOper = SigL360.d(86332);
        String urlEncodeOper = SigL360.d(86333);
        String replaceOper = SigL360.d(86334);
        String splitOper = SigL360.d(86335);
        String lastIndexOfOper = SigL360.d(86336);
        String indexOfOper = SigL360.d(86337);
        String md5Oper = SigL360.d(86338);
        String parseJsonOper = SigL360.d(86339);
        String lengthOper = SigL360.d(86340);
        String endWithOper = SigL360.d(86341);
        String startWithOper = SigL360.d(86342);
        String containOper = SigL360.d(86343);
        String concatOper = SigL360.d(86344);
        Object objValue = value;
        // A null value is read as "" only for the operators listed here. For the rest (the case
        // changes, Base64, CodecUtils, the DensityUtils transform and convert, and substring), the
        // result is "" at once without running the operator.
        if (value == null) {
            if (operator.equals(CommonUtils.getConfigValue(concatOper))
                    || operator.equals(CommonUtils.getConfigValue(containOper))
                    || operator.equals(CommonUtils.getConfigValue(startWithOper))
                    || operator.equals(CommonUtils.getConfigValue(endWithOper))
                    || operator.equals(CommonUtils.getConfigValue(lengthOper))
                    || operator.equals(CommonUtils.getConfigValue(parseJsonOper))
                    || operator.equals(CommonUtils.getConfigValue(md5Oper))
                    || operator.equals(CommonUtils.getConfigValue(indexOfOper))
                    || operator.equals(CommonUtils.getConfigValue(lastIndexOfOper))
                    || operator.equals(CommonUtils.getConfigValue(splitOper))
                    || operator.equals(CommonUtils.getConfigValue(replaceOper))
                    || operator.equals(CommonUtils.getConfigValue(urlEncodeOper))
                    || operator.equals(CommonUtils.getConfigValue(screenInfoOper))
                    || operator.equals(CommonUtils.getConfigValue(appendQueryOper))) {
                objValue = "";
            } else {
                return OperatorResult.of("");
            }
        }

        String textValue = objValue.toString();
        // Only the first parameter becomes paramValue, and a null first parameter becomes the text
        // "null". With no parameters it is "", which makes the containOper, startWithOper and
        // endWithOper checks return true.
        String paramValue = "";
        if (params != null && !params.isEmpty()) {
            paramValue = String.valueOf(params.get(0));
        }
        try {
            String toLowerCaseOper = SigL360.d(67978);
            if (operator.equals(CommonUtils.getConfigValue(toLowerCaseOper))) {
                // 文本转为小写
                return applyFunction(objValue, str -> str.toLowerCase());
            }

            String toUpperCaseOper = SigL360.d(86345);
            if (operator.equals(CommonUtils.getConfigValue(toUpperCaseOper))) {
                // 文本转为大写
                return applyFunction(objValue, str -> str.toUpperCase());
            }

            if (operator.equals(CommonUtils.getConfigValue(concatOper))) {
                // 字符串相加拼接
                return concatValues(objValue, paramValue);
            }

            if (operator.equals(CommonUtils.getConfigValue(containOper))) {
                // 是否包含子字符串
                return OperatorResult.of(textValue.contains(paramValue));
            }
            
            if (operator.equals(CommonUtils.getConfigValue(startWithOper))) {
                // 是否以指定字符串开头
                return OperatorResult.of(textValue.startsWith(paramValue));
            }

            if (operator.equals(CommonUtils.getConfigValue(endWithOper))) {
                // 是否以指定字符串结尾
                return OperatorResult.of(textValue.endsWith(paramValue));
            }

            if (operator.equals(CommonUtils.getConfigValue(SigL360.d(86346)))) {
                // Base64 编码
                return OperatorResult.of(Base64.encodeToString(textValue.getBytes(), Base64.DEFAULT));
            }

            if (operator.equals(CommonUtils.getConfigValue(SigL360.d(86347)))) {
                // Base64 解码
                try {
                    // Invalid Base64 makes decode throw, which is logged here and gives null. The
                    // decoded bytes are read with the SigL360.d(251) charset.
                    byte[] data = Base64.decode(textValue, Base64.DEFAULT);
                    return OperatorResult.of(new String(data, SigL360.d(251)));
                } catch (Exception e) {
                    com.mbridge.msdk.foundation.tools.LogUtil2.error(TAG, decodeErrorLog + e.getMessage());
                }
                return OperatorResult.of(null);
            }

            if (operator.equals(CommonUtils.getConfigValue(SigL360.d(86348)))) {
                return OperatorResult.of(CodecUtils.encode(textValue));
            }

            if (operator.equals(CommonUtils.getConfigValue(SigL360.d(86349)))) {
                return OperatorResult.of(CodecUtils.decode(textValue));
            }

            if (operator.equals(CommonUtils.getConfigValue(SigL360.d(86350)))) {
                return OperatorResult.of(DensityUtils.transform(textValue, paramValue));
            }

            if (operator.equals(CommonUtils.getConfigValue(lengthOper))) {
                // 字符串长度
                return OperatorResult.of(textValue.length());
            }

            if (operator.equals(CommonUtils.getConfigValue(parseJsonOper))) {
                // 对Json格式数据做深度解析
                return parseJson(textValue);
            }

            if (operator.equals(CommonUtils.getConfigValue(md5Oper))) {
                // MD5加密
                return OperatorResult.of(SameMD5.getMD5(textValue));
            }

            if (operator.equals(CommonUtils.getConfigValue(indexOfOper))) {
                // 子字符串的第一个出现位置
                return indexOf(textValue, paramValue);
            }

            if (operator.equals(CommonUtils.getConfigValue(lastIndexOfOper))) {
                // 子字符串的最后一个出现位置
                return lastIndexOf(textValue, paramValue);
            }

            if (operator.equals(CommonUtils.getConfigValue(SigL360.d(86351)))) {
                // 截取字符串
                return substring(textValue, params);
            }

            if (operator.equals(CommonUtils.getConfigValue(splitOper))) {
                // 分割字符串
                return split(textValue, paramValue);
            }

            if (operator.equals(CommonUtils.getConfigValue(replaceOper))){
                // 替换字符串
                return replace(textValue, params);
            }

            if (operator.equals(CommonUtils.getConfigValue(urlEncodeOper))) {
                // URL编码
                return urlEncode(textValue, params);
            }

            if (operator.equals(CommonUtils.getConfigValue(screenInfoOper))) {
                // The value and parameters are ignored here.
                return OperatorResult.of(DensityUtils.getScreenInfo());
            }

            if (operator.equals(CommonUtils.getConfigValue(appendQueryOper))) {
                // 拼接URL后追追加参数
                return appendQuery(textValue, params);
            }

            if (operator.equals(CommonUtils.getConfigValue(SigL360.d(86352)))) {
                return OperatorResult.of(DensityUtils.convert(textValue, paramValue));
            }

        } catch (Exception e) {
            // Any exception from a branch is logged and gives a null result, which differs from
            // the unsupported result below.
            com.mbridge.msdk.foundation.tools.LogUtil2.error(TAG, e.getMessage());
            return OperatorResult.of(null);
        }

        // Returned when no branch matched the operator name.
        return OperatorResult.unsupported();
    }

    /**
     * Empty or null operator names, and names not found by isKnownOperator, give unsupported
     * without reading the value. Known names go to applyOperator, which may still give null or ""
     * on failure or null input.
     */
    public  OperatorResult evaluate(String operator, Object value, List<Object> params) {
        if (TextUtils.isEmpty(operator)) return OperatorResult.unsupported();
            
        // 检测是否为已知操作符
        if (isKnownOperator(operator)) {
            return applyOperator(operator, value, params);
        }

        return OperatorResult.unsupported();
    }

    /**
     * Must list the same keys as the branches of applyOperator. A key missing here makes its
     * branch unreachable through evaluate.
     */
    private boolean isKnownOperator(String operator) {
        return operator.equals(CommonUtils.getConfigValue(SigL360.d(67978)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86345)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86344)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86343)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86342)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86341)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86346)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86347)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86348)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86349)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86350)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86340)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86339)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86338)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86337)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86336)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86351)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86335)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86334)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86333)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86332)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86331)))
                || operator.equals(CommonUtils.getConfigValue(SigL360.d(86352)));
    }

}
