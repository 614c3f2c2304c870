package com.bykv.vk.openvk.preload.geckox;

import android.content.Context;
import android.provider.Settings;

import com.bykv.vk.openvk.preload.geckox.net.INetWork;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * What the offline-package updater needs from its host: app and device identity, the update
 * host, the network, where packages live and which access keys it updates.
 */
public class GeckoConfig {
    private final Context context;
    private final INetWork network;
    private final File resRootDir;
    private final List<String> accessKeys;
    private final String host;
    private final long appId;
    private final String appVersion;
    private final String deviceId;
    private final String region;
    private final String uid;
    private final boolean statisticEnabled;

    public GeckoConfig(Context context, INetWork network, File resRootDir, List<String> accessKeys, String host,
            boolean statisticEnabled) {
        this.context = context.getApplicationContext();
        this.network = network;
        this.resRootDir = resRootDir;
        this.accessKeys = accessKeys;
        this.host = host;
        this.appId = 0;
        String version = null;
        try {
            version = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        this.appVersion = version;
        this.deviceId = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.region = Locale.getDefault().getCountry();
        this.uid = null;
        this.statisticEnabled = statisticEnabled;
    }

    public Context getContext() {
        return context;
    }

    public INetWork getNetwork() {
        return network;
    }

    public INetWork getNetWork() {
        return network;
    }

    public File getResRootDir() {
        return resRootDir;
    }

    public List<String> getAccessKeys() {
        return accessKeys;
    }

    public String getHost() {
        return host;
    }

    public long getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRegion() {
        return region;
    }

    public String getUid() {
        return uid;
    }

    public boolean isStatisticEnabled() {
        return statisticEnabled;
    }

    /** Makes sure the package root exists before a download writes under it. */
    public void prepare() {
        resRootDir.mkdirs();
    }
}
