/*
 * Evaluates three collection operators (map, filter and sort), picked by comparing the operator
 * string against names from CommonUtils.getConfigValue. Each operator takes an ArrayList or
 * map-like input and one shared ExpressCallTask in args[0]. For each element or comparison, the
 * code publishes the input to that task, runs it on a new thread through a FutureTask and blocks
 * on get(). The calls therefore run one after another in iteration order, and each publish is
 * paired with the run that follows it. apply is the entry point: isSupported gates the name, then
 * dispatch routes to the chosen operator.
 */
package com.mbridge.msdk.config.component.common.express.operator;

import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.config.component.common.express.operator.parts.ExpressCallTask;
import com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

public class CollectionOperator {

    /**
     * An empty operator gives unsupported. An exception escaping map, filter or sort, such as a
     * NumberFormatException from sort's direction or mode arguments, is logged and becomes
     * OperatorResult.of(null), the same result as an unmatched name.
     */
    private OperatorResult dispatch(String operator, Object value, List<Object> args) {
        if (TextUtils.isEmpty(operator)) {
            return OperatorResult.unsupported();
        }
        try {
            if (operator.equals(CommonUtils.getConfigValue(SigL360.d(86268)))) {
                return map(value, args);
            } else if (operator.equals(CommonUtils.getConfigValue(SigL360.d(81349)))) {
                return filter(value, args);
            } else if (operator.equals(CommonUtils.getConfigValue(SigL360.d(86269)))) {
                return sort(value, args);
            }
        } catch (Exception e) {
            LogUtil2.error(SigL360.d(86267), e.getMessage(), e);
        }
        return OperatorResult.of(null);
    }

    /**
     * Requires a non-null operator, because equals is called on it directly. The configured names
     * are looked up again on every call rather than cached.
     */
    private boolean isSupported(String operator) {
        return operator.equals(CommonUtils.getConfigValue(SigL360.d(86268))) || operator.equals(CommonUtils.getConfigValue(SigL360.d(81349))) || operator
                .equals(CommonUtils.getConfigValue(SigL360.d(86269)));
    }

    /**
     * Input other than ArrayList, HashMap or BindDataWrapper gives of(null), as does a missing or
     * non-task args[0]. The result is a new list of the non-null task results in iteration order,
     * so it can be shorter than the input. For example, results x, null and z for elements a, b
     * and c give [x, z].
     */
    private OperatorResult map(Object value, List<Object> args) {
        if (!(value instanceof ArrayList) && !(value instanceof HashMap) && !(value instanceof BindDataWrapper)) {
            return OperatorResult.of(null);
        }

        if (args != null && !args.isEmpty()) {
            Object arg = args.get(0);
            if (arg instanceof ExpressCallTask) {
                ArrayList arrayList = new ArrayList();

                if (value instanceof ArrayList) {
                    ArrayList<Object> data = (ArrayList) value;
                    ExpressCallTask expressCallTask = (ExpressCallTask) arg;
                    for (int i = 0; i < data.size(); i++) {
                        // publish must come before the FutureTask is built and run, so that this
                        // run sees the current element; the same task object is reused for every
                        // element.
                        expressCallTask.publish(data.get(i));
                        FutureTask futureTask = new FutureTask(expressCallTask);
                        new Thread(futureTask).start();
                        try {
                            // get() blocks until this element's run finishes. A FutureTask keeps
                            // its outcome, so the second get() returns the same value without
                            // running the task again.
                            if (futureTask.get() != null) {
                                arrayList.add(futureTask.get());
                            }
                        } catch (Exception e) {
                            LogUtil2.error(SigL360.d(86267), e.getMessage(), e);
                        }
                    }
                } else if (value instanceof BindDataWrapper) {
                    String entryValueName = SigL360.d(1148);
                    String entryKeyName = SigL360.d(1212);
                    BindDataWrapper mapData = (BindDataWrapper) value;
                    ExpressCallTask expressCallTask = (ExpressCallTask) arg;
                    for (Map.Entry<String, Object> entry : mapData.entrySet()) {
                        BindDataWrapper bindDataWrapper = new BindDataWrapper();
                        bindDataWrapper.put(entryKeyName, entry.getKey());
                        bindDataWrapper.put(entryValueName, entry.getValue());
                        expressCallTask.publish(bindDataWrapper);
                        FutureTask futureTask = new FutureTask(expressCallTask);
                        new Thread(futureTask).start();
                        try {
                            if (futureTask.get() != null) {
                                arrayList.add(futureTask.get());
                            }
                        } catch (Exception e) {
                            LogUtil2.error(SigL360.d(86267), e.getMessage(), e);
                        }
                    }
                } else if (value instanceof HashMap) {
                    String entryValueName = SigL360.d(1148);
                    String entryKeyName = SigL360.d(1212);
                    HashMap<Object, Object> mapData = (HashMap<Object, Object>) value;
                    ExpressCallTask expressCallTask = (ExpressCallTask) arg;
                    for (Map.Entry<Object, Object> entry : mapData.entrySet()) {
                        HashMap<String, Object> hashMapValue = new HashMap<>();
                        hashMapValue.put(entryKeyName, entry.getKey());
                        hashMapValue.put(entryValueName, entry.getValue());
                        expressCallTask.publish(hashMapValue);
                        FutureTask futureTask = new FutureTask(expressCallTask);
                        new Thread(futureTask).start();
                        try {
                            if (futureTask.get() != null) {
                                arrayList.add(futureTask.get());
                            }
                        } catch (Exception e) {
                            LogUtil2.error(SigL360.d(86267), e.getMessage(), e);
                        }
                    }
                }

                // Returns a list even for empty input, which gives an empty list.
                return OperatorResult.of(arrayList);

            } else {
                return OperatorResult.of(null);
            }
        } else {
            return OperatorResult.of(null);
        }
    }

    /**
     * Unlike map, a wrong input type gives unsupported rather than of(null). An element is kept
     * only when its task result's toString parses as the integer 1. For example, results 1, 0 and
     * "1" keep the first and third elements, while 1.0 or "true" throw NumberFormatException,
     * which is caught, and the element is dropped.
     */
    private OperatorResult filter(Object value, List<Object> args) {
        if (!(value instanceof ArrayList) && !(value instanceof HashMap) && !(value instanceof BindDataWrapper)) {
            return OperatorResult.unsupported();
        }

        if (args != null && !args.isEmpty()) {
            Object arg = args.get(0);
            if (arg instanceof ExpressCallTask) {
                ArrayList arrayList = new ArrayList();

                if (value instanceof ArrayList) {
                    ArrayList<Object> data = (ArrayList) value;
                    ExpressCallTask expressCallTask = (ExpressCallTask) arg;
                    for (int i = 0; i < data.size(); i++) {
                        Object item = data.get(i);
                        expressCallTask.publish(item);
                        FutureTask futureTask = new FutureTask(expressCallTask);
                        new Thread(futureTask).start();
                        try {
                            if (futureTask.get() != null) {
                                if (Integer.parseInt(futureTask.get().toString()) == 1) {
                                    arrayList.add(item);
                                }
                            }
                        } catch (Exception e) {
                            LogUtil2.error(SigL360.d(86267), e.getMessage(), e);
                        }
                    }
                } else if (value instanceof HashMap) {
                    // Map input returns a new HashMap of the kept original entries, not the list.
                    // The task sees each entry as a key/value HashMap.
                    HashMap<Object, Object> data = (HashMap<Object, Object>) value;
                    HashMap<Object, Object> retValue = new HashMap<>();
                    String entryValueName = SigL360.d(1148);
                    String entryKeyName = SigL360.d(1212);
                    ExpressCallTask expressCallTask = (ExpressCallTask) arg;
                    for (Map.Entry<Object, Object> entry : data.entrySet()) {
                        HashMap<String, Object> hashMapValue = new HashMap<>();
                        hashMapValue.put(entryKeyName, entry.getKey());
                        hashMapValue.put(entryValueName, entry.getValue());
                        expressCallTask.publish(hashMapValue);
                        FutureTask futureTask = new FutureTask(expressCallTask);
                        new Thread(futureTask).start();
                        try {
                            // There is no null check here: a null result throws on toString inside
                            // the try, so the entry is dropped just as in the list branch.
                            if (Integer.parseInt(futureTask.get().toString()) == 1) {
                                arrayList.add(hashMapValue);
                                retValue.put(entry.getKey(), entry.getValue());
                            }
                        } catch (Exception e) {
                            LogUtil2.error(SigL360.d(86267), e.getMessage(), e);
                        }
                    }
                    return OperatorResult.of(retValue);
                } else if (value instanceof BindDataWrapper) {
                    BindDataWrapper bindDataWrapper = (BindDataWrapper) value;
                    BindDataWrapper retDataWrapper = new BindDataWrapper();
                    String entryValueName = SigL360.d(1148);
                    String entryKeyName = SigL360.d(1212);
                    ExpressCallTask expressCallTask = (ExpressCallTask) arg;
                    for (Map.Entry<String, Object> entry : bindDataWrapper.entrySet()) {
                        HashMap<String, Object> hashMapValue = new HashMap<>();
                        hashMapValue.put(entryKeyName, entry.getKey());
                        hashMapValue.put(entryValueName, entry.getValue());
                        expressCallTask.publish(hashMapValue);
                        FutureTask futureTask = new FutureTask(expressCallTask);
                        new Thread(futureTask).start();
                        try {
                            if (Integer.parseInt(futureTask.get().toString()) == 1) {
                                arrayList.add(hashMapValue);
                                retDataWrapper.put(entry.getKey(), entry.getValue());
                            }
                        } catch (Exception e) {
                            LogUtil2.error(SigL360.d(86267), e.getMessage(), e);
                        }
                    }
                    return OperatorResult.of(retDataWrapper);
                }

                return OperatorResult.of(arrayList);

            } else {
                return OperatorResult.of(null);
            }
        } else {
            return OperatorResult.of(null);
        }
    }

    /**
     * Only ArrayList input is sorted, and the sort works on a copy, so the caller's list keeps its
     * order. A missing args[0] task gives of(null).
     */
    private OperatorResult sort(Object value, List<Object> args) {
        if (!(value instanceof java.util.ArrayList)) {
            return OperatorResult.unsupported();
        }
        if (args != null && !args.isEmpty()) {
            Object arg = args.get(0);
            if (arg instanceof ExpressCallTask) {
                // Sorting is ascending when args[1] is absent or parses to 1, and mode defaults to
                // 0 without args[2]. For example, [task] gives ascending mode 0, [task, 0] gives
                // descending mode 0, and [task, 1, 2] gives ascending mode 2.
                boolean isAsc = args.size() <= 1 || (Integer.parseInt(args.get(1).toString()) == 1);
                int mode = args.size() <= 2 ? 0 : Integer.parseInt(args.get(2).toString());
                ExpressCallTask callTask = (ExpressCallTask) arg;
                ArrayList<Object> data = (ArrayList) value;
                ArrayList<Object> mlist = new ArrayList<>(data);
                // The task runs once for each side of every comparison, so an element's key is
                // recomputed many times during the sort.
                Collections.sort(mlist, new Comparator<Object>() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        // Null elements go after all others in either direction and keep their
                        // relative order (Collections.sort is stable).
                        if (o1 == null || o2 == null) {
                            return Boolean.compare(o1 == null, o2 == null);
                        }
                        int mret = 0;
                        // mixed Number/String pairs keep their order regardless of direction
                        boolean isOtherType = false;
                        try {
                            callTask.publish(o1);
                            FutureTask futureTask = new FutureTask(callTask);
                            new Thread(futureTask).start();
                            Object result1 = futureTask.get();

                            callTask.publish(o2);
                            futureTask = new FutureTask(callTask);
                            new Thread(futureTask).start();
                            Object result2 = futureTask.get();
                            // In mode 0, numbers compare by their Double value from toString; for
                            // example, 2 against 10.5 gives -1, and descending order flips it.
                            if (mode == 0) {
                                if (result1 instanceof Number && result2 instanceof Number) {
                                    Double d1 = Double.valueOf(result1.toString());
                                    Double d2 = Double.valueOf(result2.toString());
                                    mret = d1.compareTo(d2);
                                } else {
                                    // Mode 0 puts numbers before other results in either
                                    // direction; other results keep their relative order.
                                    mret = Boolean.compare(!(result1 instanceof Number), !(result2 instanceof Number));
                                    isOtherType = true;
                                }
                            } else if (mode == 1) {
                                if (result1 instanceof String && result2 instanceof String) {
                                    mret = ((String) result1).compareTo((String) result2);
                                } else {
                                    mret = Boolean.compare(!(result1 instanceof String), !(result2 instanceof String));
                                    isOtherType = true;
                                }
                            } else if (mode == 2) {
                                if (result1 instanceof Number && result2 instanceof String) {
                                    mret = -1;
                                    isOtherType = true;
                                } else if (result1 instanceof String && result2 instanceof Number) {
                                    mret = 1;
                                    isOtherType = true;
                                } else {
                                    if (result1 instanceof Number && result2 instanceof Number) {
                                        Double d1 = Double.valueOf(result1.toString());
                                        Double d2 = Double.valueOf(result2.toString());
                                        mret = d1.compareTo(d2);
                                    } else if (result1 instanceof String && result2 instanceof String) {
                                        mret = ((String) result1).compareTo((String) result2);
                                    } else {
                                        // Results that are neither go after numbers and strings.
                                        mret = Boolean.compare(!(result1 instanceof Number || result1 instanceof String),
                                                !(result2 instanceof Number || result2 instanceof String));
                                        isOtherType = true;
                                    }
                                }
                            } else if (mode == 3) {
                                if (result1 instanceof Number && result2 instanceof String) {
                                    mret = 1;
                                    isOtherType = true;
                                } else if (result1 instanceof String && result2 instanceof Number) {
                                    mret = -1;
                                    isOtherType = true;
                                } else {
                                    if (result1 instanceof Number && result2 instanceof Number) {
                                        Double d1 = Double.valueOf(result1.toString());
                                        Double d2 = Double.valueOf(result2.toString());
                                        mret = d1.compareTo(d2);
                                    } else if (result1 instanceof String && result2 instanceof String) {
                                        mret = ((String) result1).compareTo((String) result2);
                                    } else {
                                        // Results that are neither go after numbers and strings.
                                        mret = Boolean.compare(!(result1 instanceof Number || result1 instanceof String),
                                                !(result2 instanceof Number || result2 instanceof String));
                                        isOtherType = true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            LogUtil2.error(SigL360.d(86267), e.getMessage(), e);
                            mret = 0;
                        }
                        // Only same-type comparisons are negated for descending order, so the
                        // grouping by type stays fixed. For example, descending mode 2 on [3, "a",
                        // 1] gives [3, 1, "a"].
                        return isAsc || isOtherType ? mret : -mret;
                    }
                });
                return OperatorResult.of(mlist);
            } else {
                return OperatorResult.of(null);
            }
        } else {
            return OperatorResult.of(null);
        }
    }

    /**
     * Unsupported names never reach dispatch.
     */
    public OperatorResult apply(String operator, Object value, List<Object> args) {
        if (isSupported(operator)) {
            return dispatch(operator, value, args);
        }
        return OperatorResult.unsupported();
    }
}
