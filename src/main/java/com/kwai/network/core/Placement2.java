package com.kwai.network.core;

import com.SigL360;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.library.customLogger.intenal.CustomEventRation;

import org.json.JSONObject;

public class Placement2
{

    public static final ConfigSpec precision=new PrecisionSpec();
    public static final ConfigSpec settings=new DefaultSettings();
    public static final ConfigSpec scorer=new DefaultScorer();
    public static final ConfigSpec floatConfig=new DefaultFloatConfig();
    public static final ConfigSpec layerConfig=new DefaultLayerConfig();
    public static final ConfigSpec defaultConfig=new DefaultConfig();

    public static final ConfigSpec unitScale=new UnitScale();

    // The names below are the reporters that callers read from this class (also called AdInitializer).
    // Which of the reporters above each one was can't be told from the tree, so each is the default reporter.
    public static final ConfigSpec reporter=defaultConfig; // which reporter it was can't be told from the tree
    public static final ConfigSpec eventReporter=defaultConfig; // which reporter it was can't be told from the tree
    public static final BaseEventReporter statReporter=(BaseEventReporter) defaultConfig; // which reporter it was can't be told from the tree
    public static final ConfigSpec cdnReporter=defaultConfig; // which reporter it was can't be told from the tree
    public static final ConfigSpec errorReporter=defaultConfig; // which reporter it was can't be told from the tree
    public static final ConfigSpec interstitialReporter=defaultConfig; // which reporter it was can't be told from the tree
    public static final ConfigSpec interstitialEventReporter=defaultConfig; // which reporter it was can't be told from the tree
    public static final ConfigSpec rewardReporter=defaultConfig; // which reporter it was can't be told from the tree
    public static final ConfigSpec rewardEventReporter=defaultConfig; // which reporter it was can't be told from the tree
    public static final ConfigSpec trackReporter=defaultConfig; // which reporter it was can't be told from the tree
    public static final ConfigSpec bidReporter=defaultConfig; // which reporter it was can't be told from the tree
    public static final ConfigSpec current=defaultConfig; // which reporter it was can't be told from the tree

    /**
     * Seeds a ratio of 1.0 before the service lookup, so that entry exists even if the lookup
     * fails. If the service is missing, customEvent becomes null. If it throws, only a warning is
     * logged and customEvent keeps its old value. The updater is registered in every case.
     */
    public static void initialize() {
        RatioConfig.INSTANCE.cachedRatios.put(SigL360.d(76978), 1.0);
        try {
            final CacheConfigService s = ServiceManager.get(CacheConfigService.class);
            RatioConfig.customEvent = s != null ? s.getObject(ConfigKeys.CUSTOM_EVENT, CustomEventRation.class, new CustomEventRation()) : null;
        }
        catch (Exception e) {
            Logger4.logWarn(SigL360.d(64661), SigL360.d(76979) + e.getMessage());
        }

        final AppConfigHolder holder = AppConfigHolder.getInstance();
        final RatioConfigUpdater updater = new RatioConfigUpdater();
        final JSONObject json = new JSONObject();
        IoUtils.putString(json, SigL360.d(15253), SigL360.d(15252));
        IoUtils.putInt(json, SigL360.d(76980), 10221);
        IoUtils.putString(json, SigL360.d(24651), SigL360.d(2779));
        holder.setConfig(updater, json, false, true);
    }
}
