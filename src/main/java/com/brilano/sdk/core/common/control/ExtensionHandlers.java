package com.brilano.sdk.core.common.control;

import android.content.Context;

import com.brilano.sdk.core.api.ATEventInterface;
import com.brilano.sdk.core.api.ATOsDmEntity;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.api.IDlHandler;
import com.brilano.sdk.core.api.IExHandler;
import com.brilano.sdk.core.api.IOdHandler;
import com.brilano.sdk.core.api.IOsExHandler;
import com.brilano.sdk.core.common.listener.LoadStateListener;
import com.brilano.sdk.core.config.ConfigResult;

import org.json.JSONObject;

/**
 * The optional extensions SdkCore loads by class name, any of which may be absent. Each call goes
 * to the extension that serves it and, without one, answers that nothing is there.
 */
public final class ExtensionHandlers implements IExHandler, IDlHandler, IOdHandler, IOsExHandler {
    private final IExHandler tracking;
    private final IDlHandler download;
    private final IOdHandler devTools;
    private final IOsExHandler externalManager;

    public ExtensionHandlers(IExHandler tracking, IDlHandler download, IOdHandler devTools, IOsExHandler externalManager) {
        this.tracking = tracking;
        this.download = download;
        this.devTools = devTools;
        this.externalManager = externalManager;
    }

    @Override
    public String getAid(Context context) {
        return tracking != null ? tracking.getAid(context) : "";
    }

    @Override
    public String getUniqueId(Context context) {
        return tracking != null ? tracking.getUniqueId(context) : "";
    }

    @Override
    public boolean isContainsPlStr(String className) {
        return tracking != null && tracking.isContainsPlStr(className);
    }

    @Override
    public void addPlLoadStateListener(LoadStateListener listener) {
        if (tracking != null) {
            tracking.addPlLoadStateListener(listener);
        }
    }

    @Override
    public void initDeviceInfo(Context context) {
        if (tracking != null) {
            tracking.initDeviceInfo(context);
        }
    }

    @Override
    public void cleanExpiredInfo() {
        if (tracking != null) {
            tracking.cleanExpiredInfo();
        }
    }

    @Override
    public ATEventInterface createDataFetchListener(ATBaseAdAdapter adapter, Object extra, ATEventInterface eventInterface) {
        return tracking != null ? tracking.createDataFetchListener(adapter, extra, eventInterface) : null;
    }

    @Override
    public void fillRequestDataForDl(JSONObject requestData) {
        if (download != null) {
            download.fillRequestDataForDl(requestData);
        }
    }

    @Override
    public boolean checkDebuggerDevice(Context context, String debuggerId) {
        return devTools != null && devTools.checkDebuggerDevice(context, debuggerId);
    }

    @Override
    public void fillTestDeviceData(JSONObject info, ConfigResult config) {
        if (devTools != null) {
            devTools.fillTestDeviceData(info, config);
        }
    }

    @Override
    public ATOsDmEntity getOsDmEntity() {
        return externalManager != null ? externalManager.getOsDmEntity() : null;
    }

    @Override
    public String getGdprUrl() {
        return externalManager != null ? externalManager.getGdprUrl() : "";
    }

    @Override
    public String getCdnUrl() {
        return externalManager != null ? externalManager.getCdnUrl() : "";
    }
}
