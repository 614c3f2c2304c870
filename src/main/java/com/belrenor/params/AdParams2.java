package com.belrenor.params;

import android.content.Context;
import android.webkit.GeolocationPermissions;

import com.belrenor.adconfig.AdConfig2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.sdk.api.IDlHandler;
import com.belrenor.sdk.api.IExHandler;
import com.belrenor.sdk.api.IOdHandler;

import org.json.JSONObject;

/** The plug-in handlers that SdkCore loaded (any of them may be absent), called through one object. */
public final class AdParams2 {
    public final IExHandler exHandler;
    public final IDlHandler dlHandler;
    public final IOdHandler odHandler;

    /**
     * The native template's render parameters, which the first commit's layout code reads from the
     * same class (layout.LayoutUtils, layout.RewardViewController): the template's orientation
     * (1 portrait, 2 landscape) and id, and its size in px.
     */
    public int orientation;
    public int templateId;
    public float width;
    public float height;
    /**
     * The rest of the render parameters, which animation.NativeAdRenderer reads: the context, the
     * template layout's name, the render type and the campaigns (from its AdParamsBuilder), the
     * call-to-action view and whether the whole template takes clicks (nothing sets those two).
     */
    public Context context;
    public String layoutName;
    public int renderType;
    public java.util.List campaigns;
    public android.view.View ctaView;
    public boolean fullClickable;

    public AdParams2(IExHandler exHandler, IDlHandler dlHandler, IOdHandler odHandler) {
        this.exHandler = exHandler;
        this.dlHandler = dlHandler;
        this.odHandler = odHandler;
    }

    /** The render parameters that NativeAdRenderer gathered; the template's size is the screen's. */
    public AdParams2(AdParamsBuilder builder) {
        this(null, null, null);
        this.context = builder.context;
        this.layoutName = builder.layoutName;
        this.renderType = builder.renderType;
        this.campaigns = builder.campaigns;
        this.orientation = builder.orientation;
        this.templateId = builder.templateId;
        this.width = builder.screenWidth;
        this.height = builder.screenHeight;
    }

    public String fillCDataParam(String param) {
        return exHandler != null ? exHandler.fillCDataParam(param) : "";
    }

    public void fillRequestDeviceData(JSONObject json, int mode) {
        if (exHandler != null) exHandler.fillRequestDeviceData(json, mode);
    }

    public void fillRequestData(JSONObject json, AdConfig2 config, int type) {
        if (exHandler != null) exHandler.fillRequestData(json, config, type);
    }

    public String getAid(Context context) {
        return exHandler != null ? exHandler.getAid(context) : "";
    }

    public String getUniqueId(Context context) {
        return exHandler != null ? exHandler.getUniqueId(context) : "";
    }

    public void initDeviceInfo(Context context) {
        if (exHandler != null) exHandler.initDeviceInfo(context);
    }

    public boolean checkDebuggerDevice(Context context, String deviceId) {
        return exHandler != null && exHandler.checkDebuggerDevice(context, deviceId);
    }

    public boolean initPlugin(Context context) {
        return exHandler != null && exHandler.initPlugin(context);
    }

    public void cleanExpiredInfo() {
        if (exHandler != null) exHandler.cleanExpiredInfo();
    }

    public boolean isAvailable() {
        return dlHandler != null && dlHandler.isAvailable();
    }

    public void fillDataFetchStatus(Context context, BaseAdData adData, AdRequestInfo request) {
        if (dlHandler != null) dlHandler.fillDataFetchStatus(context, adData, request);
    }

    public boolean isEnabled() {
        return dlHandler != null && dlHandler.isEnabled();
    }

    public int checkDataFetchType(BaseAdData adData, AdRequestInfo request) {
        return dlHandler != null ? dlHandler.checkDataFetchType(adData, request) : -1;
    }

    public boolean onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        return odHandler != null && odHandler.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
