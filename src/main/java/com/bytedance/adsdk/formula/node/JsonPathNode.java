/*
 * Variable node that reads a value out of one JSONObject in the data-context map by following a
 * delimited path. evaluate fetches that object under a fixed SigL360 key. lookupPath splits the
 * path into segments, and lookupSegments walks them recursively, going one object level deeper per
 * segment. At the end, JSONObject.NULL becomes Java null.
 */
package com.bytedance.adsdk.formula.node;

import android.text.TextUtils;

import com.SigL360;
import com.bytedance.adsdk.formula.engine.ast.Node;
import com.bytedance.adsdk.formula.engine.syntax.ExpressionNodeType;
import com.bytedance.adsdk.formula.engine.syntax.NodeType;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonPathNode implements Node {
    private final String path;

    public JsonPathNode(String path) {
        this.path = path;
    }

    @Override
    public NodeType type() {
        return ExpressionNodeType.VARIABLE;
    }

    // Resolves one path segment (optionally indexing into an array) and descends into the result.
    private Object lookupSegments(String[] segments, int pos, JSONObject parent) {
        // A missing segment array or parent object, or a position past the last segment, ends the
        // lookup with null.
        if (segments == null || segments.length <= 0 || pos >= segments.length || parent == null) {
            return null;
        }

        String segment = segments[pos];
        Object value = null;
        // A segment that holds the SigL360 opening marker, followed later by the closing marker,
        // is split into a key before the opener and an integer index between the two markers; the
        // index is applied to the JSONArray stored under that key.
        int i = segment.indexOf(SigL360.d(822));
        if (i >= 0) {
            int j = segment.indexOf(SigL360.d(824));
            // If no closing marker follows the opener, the whole segment, markers included, is
            // used as a plain key.
            if (j < 0 || i > j) {
                value = parent.opt(segment);
            } else {
                String key = segment.substring(0, i);
                String indexStr = segment.substring(i + 1, j);
                int index;
                try {
                    index = Integer.parseInt(indexStr);
                } catch (NumberFormatException e) {
                    // A non-integer index ends the lookup with null instead of throwing.
                    return null;
                }
                Object obj = parent.opt(key);
                if (obj instanceof JSONArray) {
                    JSONArray array = (JSONArray) obj;
                    // opt returns null for an out-of-range index, and a key whose value is not a
                    // JSONArray also gives null.
                    value = array.opt(index);
                } else {
                    value = null;
                }
            }
        } else {
            value = parent.opt(segment);
        }

        if (pos == (segments.length - 1)) {
            return value;
        } else {
            // A string value in the middle of the path is parsed as a JSON object so the lookup
            // can descend into it. If parsing fails, the lookup ends with null.
            if (value instanceof String) {
                try {
                    JSONObject objValue = new JSONObject((String) value);
                    return lookupSegments(segments, pos + 1, objValue);
                } catch (JSONException ignored) {
                    return null;
                }
            } else if (value instanceof JSONObject) {
                return lookupSegments(segments, pos + 1, (JSONObject) value);
            }
            return null;
        }
    }

    public Object lookupPath(String path, JSONObject dataContext) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // String.split reads the SigL360 separator as a regular expression.
        String[] segments = path.split(SigL360.d(1730));
        return lookupSegments(segments, 0, dataContext);
    }

    @Override
    public Object evaluate(final Map<String, JSONObject> data) {
        if (data == null || data.size() <= 0) {
            return null;
        }
        JSONObject dataContext = data.get(SigL360.d(8371));
        Object value = lookupPath(path, dataContext);
        // An explicit JSON null is turned into Java null so that the null checks in other nodes
        // apply to it.
        if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }

    @Override
    public String toExpression() {
        return path;
    }

    @Override
    public String toString() {
        return new StringBuilder(SigL360.d(8372)).append(path).append(SigL360.d(824)).toString();
    }
}
