/*
 * Keeps a component's layered config map and its binding data, and turns named requests into
 * events enriched with that config. bind() merges a new config over the current one, adds the
 * component to a shared list inside the binding data, hands the config to the onSettingsUpdate and
 * onContentUpdate hooks, then calls onPrepare. dispatchRequest stamps each event with the unit and
 * session ids and combines its params with the config section of the same name. Two flags in that
 * section decide whether metrics are reported and whether the listener receives the event.
 * loadOnce sends at most one request per instance, named by tag and guarded by the requested
 * field.
 */
package com.mbridge.msdk.config.component.base;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.metrics.MetricsParamsBuilder;
import com.mbridge.msdk.config.component.common.metrics.MetricsReporter;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.config.component.vc.inter.InterComponent;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentBase {

    /**
     * Section name used by loadOnce; if it is null or empty, dispatchRequest logs and drops that
     * request.
     */
    protected String tag;
    /**
     * Called only when the matching config section sets its track flag.
     */
    public ComponentCallback listener;

    /**
     * Set to true after the first loadOnce call, even when that dispatch was dropped, so the
     * request is never retried.
     */
    protected boolean requested = false;
    /**
     * Filled by applyConfig through String.valueOf, so a missing key yields the text "null" rather
     * than null.
     */
    private String unitId;
    private String sessionId;
    public BindDataWrapper bindData;
    /**
     * Root map whose pages entry holds a sections map keyed by section name; mergeConfig replaces
     * it with a new map instead of editing it.
     */
    public Map<?, ?> config;

    /**
     * Any throwable is logged here, so a reporting failure never stops dispatchRequest from
     * reaching the listener; an empty parameter map is not sent.
     */
    private void reportMetrics(ComponentInfo info,
                               Map<String, Object> metricsSettings) {
        try {
            Map<String, Object> trackingInfo =
                    MetricsParamsBuilder.buildReportParams(
                            info, metricsSettings, bindData);
            if (trackingInfo.isEmpty()) {
                return;
            }
            MetricsReporter.getInstance()
                    .trackEvent(trackingInfo);
        } catch (Throwable t) {
            LogUtil2.error(
                    StringDecoder.decode(40181),
                    t.getMessage());
        }
    }

    /**
     * Returns true only when the key maps to a non-null value whose String.valueOf text equals one
     * constant, so a String or a boxed value with the same text both match; a null map, empty key
     * or missing key gives false.
     */
    private boolean isFlagSet(
            Map<String, Object> dataSource, String key) {
        if (dataSource == null
                || TextUtils.isEmpty(key)
                || !dataSource.containsKey(key)) {
            return false;
        }
        Object value = dataSource.get(key);
        if (value == null) {
            return false;
        }
        return String.valueOf(value)
                .equals(StringDecoder.decode(21));
    }

    /**
     * Walks config, then pages, then sections, then sectionName; it returns null if any level is
     * missing or not a map, or if the section is empty.
     */
    private Map<String, Object> findSection(String sectionName) {
        Map<?, ?> currentConfig = this.config;
        if (currentConfig == null || currentConfig.isEmpty()) {
            return null;
        }
        Object pages = currentConfig
                .get(CommonUtils.getConfigValue(
                        StringDecoder.decode(14875)));
        if (!(pages instanceof Map)) {
            return null;
        }
        Object sections = ((Map<?, ?>) pages)
                .get(CommonUtils.getConfigValue(StringDecoder.decode(1782)));
        if (!(sections instanceof Map)) {
            return null;
        }
        Object sectionObj = ((Map<?, ?>) sections).get(sectionName);
        if (sectionObj instanceof Map) {
            Map<?, ?> sectionRaw = (Map<?, ?>) sectionObj;
            if (!sectionRaw.isEmpty()) {
                // The binding-resolved map is preferred, but when resolution comes back empty the
                // raw section is returned instead.
                Map<String, Object> sectionFinal =
                        CommonUtils
                                .resolveBindings((Map<String, Object>) sectionRaw, bindData);
                if (!sectionFinal.isEmpty()) {
                    return sectionFinal;
                }
                return (Map<String, Object>) sectionRaw;
            }
        }
        return null;
    }

    /**
     * Needs config to be set; onSettingsUpdate gets the whole pages map, while onContentUpdate
     * gets only its sections map and only when that entry exists.
     */
    private void applyConfig() {
        if (this.config == null) {
            LogUtil2.error(
                    StringDecoder.decode(40181),
                    StringDecoder.decode(40182));
            return;
        }
        // Read again on every bind, so the value always comes from the most recently merged
        // config.
        this.unitId = String.valueOf(
                this.config.get(
                        CommonUtils.getConfigValue(
                                StringDecoder.decode(14876))));
        Object pages = this.config.get(
                CommonUtils.getConfigValue(
                        StringDecoder.decode(14875)));
        if (pages instanceof Map) {
            Map<?, ?> pagesMap = (Map<?, ?>) pages;
            onSettingsUpdate((Map<String, Object>) pagesMap);
            if (pagesMap.containsKey(
                    CommonUtils.getConfigValue(
                            StringDecoder.decode(1782)))) {
                Object sections = pagesMap.get(
                        CommonUtils.getConfigValue(
                                StringDecoder.decode(1782)));
                if (sections instanceof Map) {
                    onContentUpdate(
                            (Map<String, Object>) sections);
                } else {
                    LogUtil2.error(
                            StringDecoder.decode(40181),
                            StringDecoder.decode(40183));
                }
            }
        } else {
            LogUtil2.error(
                    StringDecoder.decode(40181),
                    StringDecoder.decode(40184));
        }
    }

    // Merges the sections of the new config over those of the current one.
    private void mergeConfig(Map<?, ?> newConfig) {
        // A null or empty new config leaves the current one untouched.
        if (newConfig == null || newConfig.isEmpty()) {
            return;
        }
        // The first config is adopted as it is, with no merging.
        if (this.config == null) {
            this.config = newConfig;
            return;
        }
        try {
            // The new root starts as a shallow copy of the new config's top level, so top-level
            // keys found only in the old config are dropped.
            Map<String, Object> mergedRoot =
                    new HashMap<>();
            mergedRoot.putAll((Map<String, Object>) newConfig);
            // Collects the new sections from pages.sections first, then from a top-level sections
            // entry, which wins on duplicate keys.
            Map<String, Object> finalSections =
                    new HashMap<>();
            // If pages is present but not a map, this cast throws; the catch logs it and config
            // keeps its old value.
            Map<?, ?> newPages = (Map<?, ?>) newConfig.get(
                    CommonUtils.getConfigValue(
                            StringDecoder.decode(14875)));
            if (newPages != null) {
                Object newSections =
                        newPages.get(
                                CommonUtils.getConfigValue(
                                        StringDecoder.decode(1782)));
                if (newSections != null) {
                    finalSections.putAll(
                            (Map<String, Object>) newSections);
                }
            }
            Object newSectionsRoot = newConfig
                    .get(CommonUtils.getConfigValue(StringDecoder.decode(1782)));
            if (newSectionsRoot instanceof Map) {
                Map<String, Object> rootSectionsMap =
                        (Map<String, Object>) newSectionsRoot;
                if (rootSectionsMap != null) {
                    finalSections.putAll(rootSectionsMap);
                }
            }
            // Seeded from the current config's sections, so sections absent from the new config
            // survive the merge.
            Map<String, Object> styleSections =
                    new HashMap<>();
            Map<?, ?> styleContainer = (Map<?, ?>) this.config
                    .get(CommonUtils.getConfigValue(StringDecoder.decode(14875)));
            if (styleContainer != null) {
                Object styleSectionsObj =
                        styleContainer.get(
                                CommonUtils.getConfigValue(
                                        StringDecoder.decode(1782)));
                if (styleSectionsObj != null) {
                    styleSections.putAll(
                            (Map<String, Object>) styleSectionsObj);
                }
            }
            // styleSections is the map that gets stored, after mergeMaps has been applied with the
            // new sections.
            CommonUtils.mergeMaps(styleSections, finalSections);
            Object existingPagesObj = mergedRoot.get(
                    CommonUtils.getConfigValue(
                            StringDecoder.decode(14875)));
            // This pages map is the same object held by the new config (putAll copies references),
            // so the put below also changes the caller's map.
            if (existingPagesObj instanceof Map) {
                Map<String, Object> existingPagesMap =
                        (Map<String, Object>) existingPagesObj;
                // When the new pages map is empty, the merged sections go into a fresh pages map.
                if (!existingPagesMap.isEmpty()) {
                    existingPagesMap.put(
                            CommonUtils.getConfigValue(StringDecoder.decode(1782)),
                            styleSections);
                } else {
                    Map<String, Object> freshPagesMap =
                            new HashMap<>();
                    freshPagesMap.put(
                            CommonUtils.getConfigValue(StringDecoder.decode(1782)),
                            styleSections);
                    mergedRoot.put(
                            CommonUtils.getConfigValue(StringDecoder.decode(14875)),
                            freshPagesMap);
                }
            } else {
                // Reached only when the new config has no pages entry, since a non-map value
                // already failed the cast above.
                Map<String, Object> newPagesMap =
                        new HashMap<>();
                newPagesMap.put(
                        CommonUtils.getConfigValue(StringDecoder.decode(1782)),
                        styleSections);
                mergedRoot.put(
                        CommonUtils.getConfigValue(StringDecoder.decode(14875)),
                        newPagesMap);
            }
            // Assigned only after every step has succeeded, so a failure mid-merge never leaves a
            // half-built config.
            this.config = mergedRoot;
        } catch (Throwable e) {
            LogUtil2.error(
                    StringDecoder.decode(40181),
                    e.getMessage(),
                    e);
        }
    }

    /**
     * Null params become a fresh mutable HashMap, because dispatchRequest clears that map and
     * writes into it.
     */
    public ComponentInfo createRequest(String componentName, Map<String, Object> params) {
        ComponentInfo info = new ComponentInfo();
        info.setName(componentName);
        info.setParams(params != null ? params : new HashMap<String, Object>());
        return info;
    }

    /**
     * Order matters: bindData must be set before registerComponent reads it, and applyConfig and
     * onPrepare must see the merged config. A null config returns at once and keeps the old
     * session and bind data.
     */
    public void bind(Map<?, ?> newConfig, BindDataWrapper bindData, String sessionId) {
        if (newConfig == null) return;
        this.sessionId = sessionId;
        this.bindData = bindData;
        mergeConfig(newConfig);
        registerComponent();
        applyConfig();
        onPrepare();
    }

    public void onPrepare() {

    }

    /**
     * Only InterComponent instances are added, to a list stored in a map inside bindData;
     * components bound with that same map share one list. The list is created when the key is
     * absent and skipped when its value is null, and contains() prevents adding the same component
     * twice.
     */
    public void registerComponent() {
        if (!(this instanceof InterComponent)) {
            return;
        }
        if (this.bindData == null) {
            return;
        }
        String componentListKey = StringDecoder.decode(30957);
        try {
            Object wrapper = bindData
                    .get(CommonUtils.getConfigValue(StringDecoder.decode(23177)));
            if (!(wrapper instanceof Map)) {
                return;
            }
            Map<?, ?> wrapperMap = (Map<?, ?>) wrapper;
            if (wrapperMap.containsKey(componentListKey)) {
                List<InterComponent> components =
                        (List<InterComponent>) wrapperMap.get(componentListKey);
                if (components != null && !components.contains(this)) {
                    components.add((InterComponent) this);
                }
            } else {
                List<InterComponent> components =
                        new ArrayList<>();
                components.add((InterComponent) this);
                ((Map<String, Object>) wrapperMap)
                        .put(componentListKey, components);
            }
        } catch (Throwable t) {
            LogUtil2.error(
                    StringDecoder.decode(40181),
                    StringDecoder.decode(40189),
                    t);
        }
    }

    /**
     * Sends type and state as params under eventName, which also selects the config section for
     * dispatchRequest.
     */
    public void trackEvent(String eventName, String type, String state) {
        Map<String, Object> params = new HashMap<>();
        params.put(
                CommonUtils.getConfigValue(StringDecoder.decode(395)),
                type);
        params.put(
                CommonUtils.getConfigValue(StringDecoder.decode(1256)),
                state);
        ComponentInfo event = createRequest(eventName, params);
        dispatchRequest(event);
    }

    public void dispatchRequest(ComponentInfo event) {
        if (event == null) {
            LogUtil2.error(
                    StringDecoder.decode(40181),
                    StringDecoder.decode(40185));
            return;
        }
        // The ids are written before the name check, so even a dropped event is modified.
        event.setUnitId(unitId);
        event.setSessionId(this.sessionId);
        String sectionName = event.getName();
        if (sectionName == null || sectionName.isEmpty()) {
            LogUtil2.error(
                    StringDecoder.decode(40181),
                    StringDecoder.decode(40188));
            return;
        }
        // Event params are added first and section values second, so the section wins on shared
        // keys.
        Map<String, Object> finalDataToSend =
                new HashMap<>();
        Map<String, Object> allMetricsSettings =
                new HashMap<>();
        if (event.getParams() != null) {
            finalDataToSend.putAll(event.getParams());
            // Copied before params are cleared below, so the metrics keep the caller's original
            // params.
            Map<String, Object> eventMetrics =
                    new HashMap<>(event.getParams());
            allMetricsSettings.put(
                    StringDecoder.decode(40186),
                    eventMetrics
            );
        }
        Map<String, Object> section = findSection(sectionName);
        if (section != null && !section.isEmpty()) {
            finalDataToSend.putAll(section);
            allMetricsSettings.put(
                    StringDecoder.decode(40187),
                    section
            );
        }
        // From here on, params hold only the nested data map and the config and bind entries; the
        // original values live on only inside finalDataToSend.
        event.getParams().clear();
        // Added after the merge, so the section name overrides any param or section entry with the
        // same key.
        finalDataToSend.put(
                CommonUtils.getConfigValue(StringDecoder.decode(35577)),
                sectionName);
        event.getParams().put(
                CommonUtils.getConfigValue(StringDecoder.decode(14942)),
                finalDataToSend);
        // With no matching section, both flags are false and the event is neither reported nor
        // passed to the listener.
        boolean shouldTrack = isFlagSet(section,
                CommonUtils.getConfigValue(StringDecoder.decode(10067)));
        boolean shouldReport = isFlagSet(section,
                CommonUtils.getConfigValue(StringDecoder.decode(14873)));
        // Attaches the whole pages map, not just this event's section.
        if (this.config != null && !this.config.isEmpty()) {
            event.getParams().put(
                    CommonUtils.getConfigValue(StringDecoder.decode(14913)),
                    this.config.get(
                            CommonUtils.getConfigValue(StringDecoder.decode(14875))));
        }
        if (this.bindData != null) {
            event.getParams().put(
                    CommonUtils.getConfigValue(StringDecoder.decode(14912)),
                    this.bindData.get(
                            CommonUtils.getConfigValue(StringDecoder.decode(14912))));
            event.getParams().put(
                    CommonUtils.getConfigValue(StringDecoder.decode(23177)),
                    this.bindData.get(
                            CommonUtils.getConfigValue(StringDecoder.decode(23177))));
        }
        // Metrics are reported before the listener is called, and a reporting failure is caught
        // inside reportMetrics.
        if (shouldReport) {
            reportMetrics(event, allMetricsSettings);
        }
        if (shouldTrack) {
            if (this.listener != null) {
                this.listener.onEvent(event);
            }
        }
    }

    public void setListener(ComponentCallback listener) {
        this.listener = listener;
    }

    /**
     * No-op hook called by applyConfig with the pages map.
     */
    public void onSettingsUpdate(Map<String, Object> settings) {

    }

    /**
     * No-op hook called by applyConfig with the sections map.
     */
    public void onContentUpdate(Map<String, Object> settings) {

    }

    public void load() {
        loadOnce();
    }

    /**
     * Looks up a ViewGroup in the map stored in bindData; any missing level, or a value of another
     * type, gives null.
     */
    public ViewGroup getContainer() {
        if (this.bindData == null)
            return null;
        Object wrapper = bindData
                .get(CommonUtils.getConfigValue(StringDecoder.decode(23177)));
        if (!(wrapper instanceof Map))
            return null;
        Object container =
                ((Map<?, ?>) wrapper)
                        .get(CommonUtils.getConfigValue(StringDecoder.decode(6808)));
        if (container instanceof ViewGroup)
            return (ViewGroup) container;
        return null;
    }

    public void loadOnce() {
        if (!requested) {
            dispatchRequest(createRequest(tag, new HashMap<String, Object>()));
            requested = true;
        }
    }
}
