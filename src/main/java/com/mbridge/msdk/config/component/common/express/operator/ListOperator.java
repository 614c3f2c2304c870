/*
 * Implements list functions selected by name. evaluate accepts only names equal to one of ten
 * values read through CommonUtils.getConfigValue. dispatch then normalises the bound value to a
 * List, takes the first parameter as the argument and routes to the matching helper. A List
 * binding is used in place, so add, append2, remove and clear change the caller's list, while an
 * array binding is copied and the array itself is left untouched. Exceptions thrown by a helper
 * are logged and turned into OperatorResult.of(null).
 */
package com.mbridge.msdk.config.component.common.express.operator;

import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext;
import com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.foundation.tools.SdkLogger;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListOperator {
    private final ExpressionContext context;

    public ListOperator(ExpressionContext context) {
        this.context = context;
    }

    /**
     * Ignores the binding and arguments and always returns a new empty list.
     */
    private OperatorResult empty() {
        return OperatorResult.of(new ArrayList<>());
    }

    /**
     * A null list, which comes from a binding that is neither a List nor an array, reports size 0.
     */
    private OperatorResult sizeOf(List<Object> list) {
        if (list == null) {
            return OperatorResult.of(0);
        }
        int size = list.size();
        return OperatorResult.of(size);
    }

    /**
     * Only a List argument is merged: [1] with [2, 3] gives [1, 2, 3]. A single non-list element
     * is not added; it is logged and the list is returned unchanged. With no list, a null element
     * gives null, and any other element starts a new list.
     */
    private OperatorResult append2(List<Object> list, Object elem) {
        if (list == null) {
            if (elem == null) {
                return OperatorResult.of(null);
            }
            list = new ArrayList<>();
        }
        if (elem instanceof List) {
            list.addAll((List<?>) elem);
            return OperatorResult.of(list);
        }
        SdkLogger.debug(SigL360.d(86231), SigL360.d(86232));
        return OperatorResult.of(list);
    }

    /**
     * Must name the same ten keys as dispatch, because a name accepted here but absent there comes
     * back notHandled. getConfigValue is called for every key on each evaluation, and equals
     * against a null config value is simply false.
     */
    private boolean isSupported(String name) {
        return name.equals(CommonUtils.getConfigValue(SigL360.d(86233)))
                || name.equals(CommonUtils.getConfigValue(SigL360.d(86234)))
                || name.equals(CommonUtils.getConfigValue(SigL360.d(86235)))
                || name.equals(CommonUtils.getConfigValue(SigL360.d(86236)))
                || name.equals(CommonUtils.getConfigValue(SigL360.d(86237)))
                || name.equals(CommonUtils.getConfigValue(SigL360.d(86238)))
                || name.equals(CommonUtils.getConfigValue(SigL360.d(86239)))
                || name.equals(CommonUtils.getConfigValue(SigL360.d(86240)))
                || name.equals(CommonUtils.getConfigValue(SigL360.d(86241)))
                || name.equals(CommonUtils.getConfigValue(SigL360.d(86242)))
                ;
    }

    private OperatorResult dispatch(String func, Object obj, List<Object> values) {
        List<Object> list = null;
        Object value = null;
        // A List binding stays the same object, so mutating helpers change it in place; an
        // immutable list makes them throw, and the catch turns that into a null result. An array
        // is copied element by element, with primitives boxed by reflection. Any other binding
        // leaves list null.
        if (obj instanceof List) {
            list = (List<Object>) obj;
        } else if (obj != null && obj.getClass().isArray()) {
            list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(obj); i++) {
                list.add(Array.get(obj, i));
            }
        }
        if (values != null && !values.isEmpty()) {
            value = values.get(0);
        }
        try {
            if (func.equals(CommonUtils.getConfigValue(SigL360.d(86233)))) {
                return empty();
            } else if (func.equals(CommonUtils.getConfigValue(SigL360.d(86234)))) {
                return add(list, value);
            } else if (func.equals(CommonUtils.getConfigValue(SigL360.d(86235)))) {
                return append2(list, value);
            } else if (func.equals(CommonUtils.getConfigValue(SigL360.d(86236)))) {
                return remove(list, value);
            } else if (func.equals(CommonUtils.getConfigValue(SigL360.d(86237)))) {
                return clear(list);
            } else if (func.equals(CommonUtils.getConfigValue(SigL360.d(86238)))) {
                return sizeOf(list);
            } else if (func.equals(CommonUtils.getConfigValue(SigL360.d(86239)))) {
                return contains(list, value);
            } else if (func.equals(CommonUtils.getConfigValue(SigL360.d(86240)))) {
                return join(list, value);
            } else if (func.equals(CommonUtils.getConfigValue(SigL360.d(86241)))) {
                return head(list, value);
            } else if (func.equals(CommonUtils.getConfigValue(SigL360.d(86242)))) {
                return tail(list, value);
            }
        } catch (Exception e) {
            String msg = SigL360.d(86243) + func + SigL360.d(18) + e.getMessage();
            SdkLogger.error(SigL360.d(86231), msg, e);
            return OperatorResult.of(null);
        }
        // Reached only when none of the keys below isSupported's check matches here, meaning the
        // two key lists disagree.
        return OperatorResult.notHandled();
    }


    /**
     * Clears in place and returns the same list, or null when there was no list.
     */
    private OperatorResult clear(List<Object> list) {
        if (list != null) {
            list.clear();
        }
        return OperatorResult.of(list);
    }

    /**
     * Adds the argument itself as one element, even when it is a list: [1] with [2, 3] gives [1,
     * [2, 3]], unlike append2. A null argument is added to an existing list, but with no list it
     * gives null.
     */
    private OperatorResult add(List<Object> list, Object value) {
        if (list == null) {
            if (value == null) {
                return OperatorResult.of(null);
            }
            list = new ArrayList<>();
        }
        list.add(value);
        return OperatorResult.of(list);
    }

    /**
     * Each argument is first removed by value, taking the first equal occurrence. Only when no
     * equal element exists is an Integer taken as an index, and out-of-range indexes are ignored.
     * List items apply in order and indexes shift after each removal: [a, b, c] with [0, 1]
     * removes a, then c, leaving [b].
     */
    private OperatorResult remove(List<Object> list, Object value) {
        if (list != null) {
            if (value instanceof List) {
                for (Object item : (List<?>) value) {
                    if (list.contains(item)) {
                        list.remove(item);
                    } else if (item instanceof Integer) {
                        // 作为索引处理
                        int index = (int) item;
                        int count = list.size();
                        if (index >= 0 && index <= (count - 1)) {
                            list.remove(index);
                        }
                    }
                }
            } else {
                if (list.contains(value)) {
                    list.remove(value);
                } else if (value instanceof Integer) {
                    // 作为索引处理
                    int index = (int) value;
                    int count = list.size();
                    if (index >= 0 && index <= (count - 1)) {
                        list.remove(index);
                    }
                }
            }
            return OperatorResult.of(list);
        }

        return OperatorResult.of(null);
    }

    private OperatorResult contains(List<Object> list, Object value) {
        if (list == null || value == null) {
            return OperatorResult.of(false);
        }
        // A list argument is true only when every item is present, so an empty list argument gives
        // true.
        if (value instanceof List) {
            boolean isAll = true;
            for (Object item : (List<?>) value) {
                if (!list.contains(item)) {
                    isAll = false;
                    break;
                }
            }
            return OperatorResult.of(isAll);
        }

        if (list.contains(value)) {
            return OperatorResult.of(true);
        }
        return OperatorResult.of(false);
    }

    private OperatorResult head(List<Object> list, Object value) {
        int size = 0;
        // The count may be an Integer or a numeric String; any other type counts as 0. A
        // non-numeric String throws, and so does a null list, and dispatch's catch turns either
        // into a null result.
        if (value instanceof Integer) {
            size = (int) value;
        }
        if (value instanceof String) {
            size = Integer.parseInt((String) value);
        }
        int count = list.size();
        // Valid counts run from 0 to size - 1, so the whole list can't be taken: for [a, b, c], 2
        // gives [a, b] but 3 gives null. The result is a subList view backed by the source list.
        if (size < 0 || size > (count - 1)) {
            return OperatorResult.of(null);
        }
        return OperatorResult.of(list.subList(0, size));
    }

    private OperatorResult tail(List<Object> list, Object value) {
        int size = 0;
        if (value instanceof Integer) {
            size = (int) value;
        }
        if (value instanceof String) {
            size = Integer.parseInt((String) value);
        }
        int count = list.size();
        // Uses the same bound as head. For [a, b, c], 2 gives [b, c] and 0 gives an empty view,
        // while an empty source returns null for every count.
        if (size < 0 || size > (count - 1)) {
            return OperatorResult.of(null);
        }
        return OperatorResult.of(list.subList(list.size() - size, list.size()));
    }

    private OperatorResult join(List<Object> list, Object spliter) {
        // No list joins to an empty string.
        if (list == null) {
            return OperatorResult.of(String.valueOf(""));
        }
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);

            // Null items add nothing but still get separators, so [a, null, b] with "-" gives
            // "a--b". A null separator puts the items directly next to each other.
            if (item instanceof String) {
                str.append(item);
            } else if (item != null) {
                str.append(item.toString());
            }
            if (i < (list.size() - 1)) {
                if (spliter != null) {
                    str.append(spliter);
                }
            }
        }
        return OperatorResult.of(str.toString());
    }

    public OperatorResult evaluate(String op, Object binding, List<Object> params) {
        if (TextUtils.isEmpty(op)) {
            return OperatorResult.notHandled();
        }
        if (this.isSupported(op)) {
            return this.dispatch(op, binding, params);
        } else {
            return OperatorResult.notHandled();
        }
    }
}
