/*
 * Builds the parameter map for a component metrics report and sends such a map to the metrics
 * manager. buildReportParams first puts the component name, then adds bind-data, primary,
 * component, secondary and section entries, each group gated by a flag read from the component's
 * own params. Last, it flattens a nested map pulled out of the secondary data. toMap lets each
 * source be either a plain Map or a BindDataWrapper, and isFlagEnabled treats absent flags as on.
 * Failures in either public method are logged and swallowed, so buildReportParams always returns a
 * map, possibly only partly filled.
 */
package com.mbridge.msdk.config.component.common.metrics;

import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.config.component.base.ComponentInfo;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsData;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.HashMap;
import java.util.Map;

public class MetricsParamsBuilder {
    public static Map<String, Object> buildReportParams(ComponentInfo componentInfo, Map<String, Object> inMap, BindDataWrapper bindData) {
        String nestedKey = SigL360.d(14882);
        Map<String, Object> outMap = new HashMap<>();
        try {
            // Flag keys are resolved through CommonUtils.getConfigValue and then looked up in this
            // map; see isFlagEnabled for the default-on rule.
            Map<String, Object> compInfoMap = componentInfo.getParams();

            boolean isSectionDataEnabled = isFlagEnabled(compInfoMap, CommonUtils.getConfigValue(SigL360.d(14881)));
            boolean isBindDataEnabled = isFlagEnabled(compInfoMap, CommonUtils.getConfigValue(SigL360.d(14872)));
            boolean isComponentDataEnabled = isFlagEnabled(compInfoMap, CommonUtils.getConfigValue(SigL360.d(14880)));
            boolean isPrimaryDataEnabled = isFlagEnabled(compInfoMap, CommonUtils.getConfigValue(SigL360.d(14879)));
            outMap.put(CommonUtils.getConfigValue(SigL360.d(1212)), componentInfo.getName());
            // Example: with this flag enabled but bindData null, the get throws, the catch logs
            // it, and the caller receives a map holding only the component name.
            if (isBindDataEnabled) {
                Map<String, Object> bindDataMap = toMap(bindData.get(CommonUtils.getConfigValue(SigL360.d(14942))));
                if (bindDataMap != null) {
                    Object bindDataValue = bindDataMap.get(CommonUtils.getConfigValue(SigL360.d(35577)));
                    if (bindDataValue != null) {
                        outMap.put(CommonUtils.getConfigValue(SigL360.d(40223)), String.valueOf(bindDataValue));
                    }
                }
            }
            // Both groups come from inMap. A null inMap, or a value that is neither a Map nor a
            // BindDataWrapper, leaves them null and skips their groups.
            Map<String, Object> primaryData = inMap != null ? toMap(inMap.get(SigL360.d(40186))) : null;
            Map<String, Object> secondaryData = inMap != null ? toMap(inMap.get(SigL360.d(40187))) : null;
            Map<String, Object> nestedData = null;
            // Removing the nested key keeps that map out of the secondary entry attached below, so
            // it appears only in flattened form at the end. When the secondary value was a plain
            // Map, toMap returned that same instance, so this removal, and the one further down,
            // also changes the map inside the caller's inMap.
            if (secondaryData != null && secondaryData.containsKey(CommonUtils.getConfigValue(nestedKey))) {
                Map<String, Object> candidate = toMap(secondaryData.get(CommonUtils.getConfigValue(nestedKey)));
                if (candidate != null && !candidate.isEmpty()) {
                    nestedData = new HashMap<>(candidate);
                    secondaryData.remove(CommonUtils.getConfigValue(nestedKey));
                }
            }

            if (isPrimaryDataEnabled && primaryData != null) {
                outMap.put(CommonUtils.getConfigValue(SigL360.d(40224)), primaryData);
            }
            if (isComponentDataEnabled) {
                Map<String, Object> componentData = toMap(componentInfo.getParams().get(CommonUtils.getConfigValue(SigL360.d(14913))));
                // removeInternalKeys returns null for a missing component map, and that null is
                // still stored, since HashMap accepts null values.
                outMap.put(CommonUtils.getConfigValue(SigL360.d(40225)), removeInternalKeys(componentData));
                if (secondaryData != null && !secondaryData.isEmpty()) {
                    secondaryData.remove(CommonUtils.getConfigValue(SigL360.d(40226)));
                    outMap.put(CommonUtils.getConfigValue(SigL360.d(40227)), secondaryData);
                }
            }
            if (isSectionDataEnabled) {
                Map<String, Object> sectionMap = toMap(componentInfo.getParams().get(CommonUtils.getConfigValue(SigL360.d(14912))));
                if (sectionMap != null) {
                    Map<String, Object> sectionData = toMap(sectionMap.get(CommonUtils.getConfigValue(SigL360.d(7203))));
                    if (sectionData != null && !sectionData.isEmpty()) {
                        // Section entries are merged at top level, so they can overwrite the name
                        // or any group key put earlier.
                        outMap.putAll(sectionData);
                    }
                }
            }
            if (nestedData != null && !nestedData.isEmpty()) {
                // Merged last, so its keys overwrite any same-named section or fixed entries.
                outMap.putAll(CommonUtils.toPlainMap(nestedData));
            }
        } catch (Throwable e) {
            String message = e.getMessage();
            LogUtil2.log(SigL360.d(40228), message);
        }
        return outMap;
    }

    /**
     * Plain maps are returned as the same instance through an unchecked cast, and wrappers are
     * converted with BindDataWrapper.toMap. Anything else, including null, yields null.
     */
    private static Map<String, Object> toMap(Object obj) {
        if (obj instanceof Map) {
            return (Map<String, Object>) obj;
        } else if (obj instanceof BindDataWrapper) {
            BindDataWrapper bindDataWrapper = (BindDataWrapper) obj;
            return bindDataWrapper.toMap();
        }
        return null;
    }

    /**
     * Copies the map minus two fixed keys; the input map itself is not modified.
     */
    private static Map<String, Object> removeInternalKeys(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getKey().equals(CommonUtils.getConfigValue(SigL360.d(14883))) || entry.getKey().equals(CommonUtils.getConfigValue(SigL360.d(1782)))) {
                continue;
            }
            out.put(entry.getKey(), entry.getValue());
        }
        return out;
    }

    /**
     * Wraps the map in a MetricsData cached under the event name and hands it to
     * MetricsManager.reportSession for that same event; any failure is only logged.
     */
    public static void reportMetrics(String event, Map<String, Object> metricsMap) {
        try {
            MetricsData metricsData = new MetricsData();
            metricsData.setData(metricsMap);

            ReportMetrics reportMetrics = new ReportMetrics();
            reportMetrics.putCachedData(event, metricsData);
            MetricsManager manager = MetricsManager.getInstance();
            manager.reportSession(event, reportMetrics);
        } catch (Throwable e) {
            String message = e.getMessage();
            LogUtil2.log(SigL360.d(40228), message);
        }
    }

    /**
     * Returns false only when the flag key is present with a non-null value whose text differs
     * from one fixed constant. Example: a null param map, an empty flag key, an absent key or a
     * null value all give true, so every group is on by default.
     */
    private static boolean isFlagEnabled(Map<String, Object> compInfoMap, String flagKey) {
        if (compInfoMap != null && !TextUtils.isEmpty(flagKey) && compInfoMap.containsKey(flagKey)) {
            Object valueObj = compInfoMap.get(flagKey);
            if (valueObj == null) {
                return true;
            }
            String value = String.valueOf(valueObj);
            if (value.equals(SigL360.d(21))) {
                return true;
            }
            return false;
        }
        return true;
    }
}
