package com.brilano.sdk.core.common.config2;

import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.common.control.SdkCore;

import java.util.Map;

import org.json.JSONObject;

/**
 * One placement strategy request as AdLoader3 starts it: where it comes from (source and scene),
 * the placement and its unit key, the SDK's params and the caller's extras for the placement, the
 * placement's config JSON and the app's ad request; the loader then sets its load type, preload
 * flag, status tag and the extras merged from a stored strategy. The strategy request
 * (AdInfoRequest), its report and the load listener read it back. Written from those callers;
 * what no caller sets (request mode, string params, path, request data and key, bidding) keeps its
 * starting value.
 */
public class AdRequestSource {
    private final String source;
    private final String scene;
    private final String placementId;
    private final String unitId;
    private final Map<String, Object> customMap;
    private final Map<String, Object> localExtra;
    private final JSONObject customJson;
    private final ATAdRequest adRequest;
    private boolean preload;
    private int loadType;
    private String status;
    private Map<String, Object> extras;
    private boolean appendSuffix;
    private int requestMode;
    private Map<String, String> stringParams;
    private String extraInfo;
    private String path;
    private String requestData;
    private String requestKey;
    private boolean bidding;

    public AdRequestSource(String source, String scene, String placementId, String unitId, Map<String, Object> customMap,
                           Map<String, Object> localExtra, JSONObject customJson, ATAdRequest adRequest) {
        this.source = source;
        this.scene = scene;
        this.placementId = placementId;
        this.unitId = unitId;
        this.customMap = customMap;
        this.localExtra = localExtra;
        this.customJson = customJson;
        this.adRequest = adRequest;
    }

    public String getAppId() {
        return SdkCore.getInstance().getAppId();
    }

    public String getAppKey() {
        return SdkCore.getInstance().getAppKey();
    }

    public String getPlacementId() {
        return placementId;
    }

    /** Where the request comes from (the loader's source). */
    public String getSourceId() {
        return source;
    }

    /** The scene the request is made in. */
    public String getOrigin() {
        return scene;
    }

    public String getUnitId() {
        return unitId;
    }

    /** The status tag the loader gives the request (why it loads). */
    public String getUnitTag() {
        return status;
    }

    public Map<String, Object> getCustomMap() {
        return customMap;
    }

    public Map<String, Object> getLocalExtra() {
        return localExtra;
    }

    public JSONObject getCustomJson() {
        return customJson;
    }

    public ATAdRequest getAdRequest() {
        return adRequest;
    }

    /** The extras merged from the stored strategy, as JSON; null when none are set. */
    public JSONObject getOriginParams() {
        return extras != null ? new JSONObject(extras) : null;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public void setAppendSuffix(boolean appendSuffix) {
        this.appendSuffix = appendSuffix;
    }

    public int getRequestMode() {
        return requestMode;
    }

    public Map<String, String> getStringParams() {
        return stringParams;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getPath() {
        return path;
    }

    public String getRequestData() {
        return requestData;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public boolean isBidding() {
        return bidding;
    }
}
