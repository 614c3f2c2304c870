package com.kwai.network.core;

import android.content.Context;

import com.kwai.network.library.crash.config.BlockConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** What the crash monitor captures and reports, made by its Builder. */
public class CrashConfig {
    public final Context context;
    public final String processName;
    public final boolean javaEnabled;
    public final boolean nativeEnabled;
    public final boolean anrEnabled;
    public final double sampleRate;
    public final int type;
    public final String sdkType;
    public final String sdkVersion;
    public final int sdkVersionCode;
    public final String packageName;
    public final String appId;
    public final String appName;
    public final String appSignature;
    public final String deviceId;
    public final String configAppId;
    public final String channel;
    public final String reportDir;
    /** Stack frames of these packages mark a crash as the SDK's own; frames of the excluded ones never do. */
    public final String[] packages;
    public final String[] excludes;
    /** Finds the stored record of a crash key; none by default. */
    public final RecordLookup recordLookup;
    /** The upload sampling rules by package, process and message keyword; none by default. */
    public final List<BlockConfig> rateConfigs;
    /** Hears each recorded crash (type and message); none by default. */
    public final CrashCallback callback;
    /** The remote switch of the crash upload: mode 2 sends every crash unsampled. */
    public final SwitchConfig switchConfig = new SwitchConfig();
    /** Whether saved crash folders are also copied to the shared cache folder. */
    public final boolean cacheEnabled;
    /** The cache limits handed to CrashContext.handler at start. */
    public final int cacheSize;
    public final long cacheTimeout;

    public static class SwitchConfig {
        public int mode;
    }

    public CrashConfig(Builder builder) {
        context = builder.context;
        processName = builder.processName;
        javaEnabled = builder.javaEnabled;
        nativeEnabled = builder.nativeEnabled;
        anrEnabled = builder.anrEnabled;
        sampleRate = builder.sampleRate;
        type = builder.type;
        sdkType = builder.sdkType;
        sdkVersion = builder.sdkVersion;
        sdkVersionCode = builder.sdkVersionCode;
        packageName = builder.packageName;
        appId = builder.appId;
        appName = builder.appName;
        appSignature = builder.appSignature;
        deviceId = builder.deviceId;
        configAppId = builder.configAppId;
        channel = builder.channel;
        reportDir = builder.reportDir;
        packages = builder.packages;
        excludes = builder.excludes;
        recordLookup = builder.recordLookup;
        rateConfigs = builder.rateConfigs;
        callback = builder.listener;
        cacheEnabled = builder.cacheEnabled;
        cacheSize = builder.cacheSize;
        cacheTimeout = builder.cacheTimeout;
    }

    public List<String> getIncludedPackages() {
        return packages == null ? Collections.<String>emptyList() : Arrays.asList(packages);
    }

    public List<String> getExcludedPackages() {
        return excludes == null ? Collections.<String>emptyList() : Arrays.asList(excludes);
    }

    public static class Builder {
        public Context context;
        public String processName;
        public boolean javaEnabled = true;
        public boolean nativeEnabled;
        public boolean anrEnabled;
        public double sampleRate = 1.0d;
        public int type;
        public String sdkType;
        public String sdkVersion;
        public int sdkVersionCode;
        public String packageName;
        public String appId;
        public String appName;
        public String appSignature;
        public String deviceId;
        public String configAppId;
        public String channel;
        public String reportDir;
        public String[] packages;
        public String[] excludes;
        public RecordLookup recordLookup;
        public List<BlockConfig> rateConfigs = Collections.emptyList();
        public CrashCallback listener;
        /** Makes each crash's extra parameters (CrashManager's provider); nothing in the tree reads it yet. */
        public ParamsProvider paramsProvider;
        // The project's own value (none in the tree): the shared crash cache copy is off.
        public boolean cacheEnabled;
        // The project's own value (none in the tree): at most 10 crashes are kept in the cache.
        public int cacheSize = 10;
        // The project's own value (none in the tree): a cached crash is kept for 7 days.
        public long cacheTimeout = TimeUnit.DAYS.toMillis(7);
    }
}
