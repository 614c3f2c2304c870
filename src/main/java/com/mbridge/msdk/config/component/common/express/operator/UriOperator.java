/*
 * Applies a named URI operation to a string value and wraps the outcome in an OperatorResult.
 * operate turns away empty names and any name outside a set of nine names read from configuration.
 * evaluate then parses the value once into a Uri and dispatches to a query, authority, host,
 * scheme or query-stripping routine. Non-string values and unmatched names come back unhandled so
 * another operator can take them. An exception inside a routine is logged and yields a handled
 * null result instead.
 */
package com.mbridge.msdk.config.component.common.express.operator;

import android.net.Uri;
import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext;
import com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UriOperator {

    private final ExpressionContext helper;

    public UriOperator(ExpressionContext helper) {
        this.helper = helper;
    }

    /**
     * Returns the URI string with its authority replaced by the first parameter's string form.
     * With no parameters, or when that string is empty, the URI is rebuilt unchanged. A null first
     * parameter becomes the text "null" through String.valueOf, which is not empty, so that text
     * is used as the authority.
     */
    private Object replaceAuthority(Uri uri, List<Object> params) {
        if (uri == null) {
            return null;
        }
        Uri.Builder uriBuilder = uri.buildUpon();
        if (params != null && !params.isEmpty()) {
            String newAuthority = String.valueOf(params.get(0));
            if (!TextUtils.isEmpty(newAuthority)) {
                return uriBuilder.authority(newAuthority).build().toString();
            }
        }
        return uriBuilder.build().toString();
    }

    /**
     * Splits the still-encoded query and decodes each key and value separately, so encoded
     * delimiters inside a value do not cause an extra split. Each piece is split at most once
     * (limit 2), so a value may contain the second delimiter. A piece with no delimiter maps to an
     * empty value, and empty pieces are skipped. A later duplicate key overwrites an earlier one,
     * and the HashMap does not keep the original order.
     */
    private Map<String, String> parseQuery(Uri uri) {
        if (uri == null) {
            return null;
        }
        HashMap<String, String> query = new HashMap<>();
        String rowQuery = uri.getEncodedQuery();
        if (!TextUtils.isEmpty(rowQuery)) {
            String[] queryArray = rowQuery.split(SigL360.d(4383));
            for (String s : queryArray) {
                String[] items = s.split(SigL360.d(1124), 2);
                if (items.length == 2) {
                    query.put(Uri.decode(items[0]), Uri.decode(items[1]));
                } else if (items.length == 1 && !TextUtils.isEmpty(items[0])) {
                    query.put(Uri.decode(items[0]), "");
                }
            }
        }
        return query;
    }

    /**
     * The nine names are read from configuration on every call and must match the keys evaluate
     * dispatches on. A name accepted here but absent from evaluate's chain would still come back
     * unhandled.
     */
    private boolean isKnownOperator(String name) {
        return name.equals(CommonUtils.getConfigValue(SigL360.d(86356))) ||
                name.equals(CommonUtils.getConfigValue(SigL360.d(86357))) ||
                name.equals(CommonUtils.getConfigValue(SigL360.d(86358))) ||
                name.equals(CommonUtils.getConfigValue(SigL360.d(86359))) ||
                name.equals(CommonUtils.getConfigValue(SigL360.d(86360))) ||
                name.equals(CommonUtils.getConfigValue(SigL360.d(86361))) ||
                name.equals(CommonUtils.getConfigValue(SigL360.d(86362))) ||
                name.equals(CommonUtils.getConfigValue(SigL360.d(86363))) ||
                name.equals(CommonUtils.getConfigValue(SigL360.d(86364)));
    }

    /**
     * A null value is treated as an empty string, which leaves uri null, and each branch then
     * returns null for it instead of failing. A parse exception is logged and also leaves uri
     * null.
     */
    private OperatorResult evaluate(String name, Object stringExp, List<Object> params) {
        // 不是文本不处理
        if (stringExp != null && !(stringExp instanceof String)) {
            return OperatorResult.unhandled();
        }
        stringExp = (stringExp == null) ? "" : stringExp;
        Uri uri = null;
        try {
            if (!TextUtils.isEmpty(stringExp.toString())) {
                uri = Uri.parse(stringExp.toString());
            }
        } catch (Exception e) {
            LogUtil2.error(SigL360.d(86365), e.getMessage());
        }
        try {
            // Each comparison re-reads the configured name; the first match wins, in the same
            // order as isKnownOperator.
            if (name.equals(CommonUtils.getConfigValue(SigL360.d(86356)))) {
                return OperatorResult.of(addQueryParam(uri, params));
            } else if (name.equals(CommonUtils.getConfigValue(SigL360.d(86357)))) {
                return OperatorResult.of(removeQueryParam(uri, params));
            } else if (name.equals(CommonUtils.getConfigValue(SigL360.d(86358)))) {
                return OperatorResult.of(replaceAuthority(uri, params));
            } else if (name.equals(CommonUtils.getConfigValue(SigL360.d(86359)))) {
                // The host, scheme and raw query getters return null when the URI has no such
                // part.
                return OperatorResult.of(uri == null ? null : uri.getHost());
            } else if (name.equals(CommonUtils.getConfigValue(SigL360.d(86360)))) {
                return OperatorResult.of(uri == null ? null : uri.getScheme());
            } else if (name.equals(CommonUtils.getConfigValue(SigL360.d(86361)))) {
                return OperatorResult.of(uri == null ? null : uri.getQuery());
            } else if (name.equals(CommonUtils.getConfigValue(SigL360.d(86362)))) {
                return OperatorResult.of(getQuerySegments(uri));
            } else if (name.equals(CommonUtils.getConfigValue(SigL360.d(86363)))) {
                return OperatorResult.of(parseQuery(uri));
            } else if (name.equals(CommonUtils.getConfigValue(SigL360.d(86364)))) {
                // uri without its query string
                return OperatorResult.of(uri == null ? null : uri.buildUpon().clearQuery().encodedFragment(null).build().toString());
            } else {
                return OperatorResult.unhandled();
            }
        } catch (Exception e) {
            LogUtil2.error(SigL360.d(86365), e.getMessage(), e);
        }
        // Reached only when a branch threw, so a failure is reported as a handled null result, not
        // as unhandled.
        return OperatorResult.of(null);
    }

    /**
     * Splits the decoded query, unlike parseQuery, so an encoded delimiter inside a value also
     * splits it. Returns null when the URI or its query is missing or empty.
     */
    private Object getQuerySegments(Uri uri) {
        if (uri == null) {
            return null;
        }
        String query = uri.getQuery();
        if (!TextUtils.isEmpty(query)) {
            return query.split(SigL360.d(4383));
        }
        return null;
    }

    /**
     * Drops the parameter named by the first argument, trimmed, by rebuilding the whole query from
     * parseQuery's map. The remaining pairs are re-encoded by appendQueryParameter and come out in
     * HashMap order. An absent key therefore leaves the same pairs, possibly reordered.
     */
    private Object removeQueryParam(Uri uri, List<Object> params) {
        if (uri == null) {
            return null;
        }
        Uri.Builder uriBuilder = uri.buildUpon();
        if (params == null || params.isEmpty()) {
            return uriBuilder.build().toString();
        }
        String key = String.valueOf(params.get(0));
        if (TextUtils.isEmpty(key)) {
            return uriBuilder.build().toString();
        } else {
            Map<String, String> query = parseQuery(uri);
            // The key is matched against decoded keys, because parseQuery decodes them.
            query.remove(key.trim());
            uriBuilder.clearQuery();
            for (Map.Entry<String, String> entry : query.entrySet()) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            return uriBuilder.build().toString();
        }
    }

    /**
     * Needs exactly two arguments, key then value, both non-empty in string form; otherwise the
     * URI is returned unchanged. Putting the pair into the parsed map replaces an existing key
     * rather than repeating it. Example: arguments "a" and "2" on a URI whose query already holds
     * a with another value give one a, with value 2. Unlike removeQueryParam, the key is not
     * trimmed.
     */
    private Object addQueryParam(Uri uri, List<Object> params) {
        if (uri == null) {
            return null;
        }
        Uri.Builder uriBuilder = uri.buildUpon();
        if (params == null || params.size() != 2) {
            return uriBuilder.build().toString();
        }
        String key = String.valueOf(params.get(0));
        String value = String.valueOf(params.get(1));
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return uriBuilder.build().toString();
        } else {
            Map<String, String> query = parseQuery(uri);
            query.put(key, value);
            uriBuilder.clearQuery();
            for (Map.Entry<String, String> entry : query.entrySet()) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            return uriBuilder.build().toString();
        }
    }

    /**
     * Entry point where t is the value to operate on and params holds the operator's arguments.
     * Empty or unknown names are rejected before any parsing happens.
     */
    public OperatorResult operate(String name, Object t, List<Object> params) {
        if (TextUtils.isEmpty(name)) {
            return OperatorResult.unhandled();
        }
        if (isKnownOperator(name)) {
            return evaluate(name, t, params);
        }
        return OperatorResult.unhandled();
    }
}
