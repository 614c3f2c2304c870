/*
 * Registers JSON converters in the shared JsonCodecRegistry.codecs map, keyed by model class, when
 * the module is initialized in the MAX or SAFE init mode. The classes cover crash reporting, log
 * upload, ad payloads, switch configuration and data-monitor rules. Each put pairs one model class
 * with the object that converts it to and from JSON, so initialize has to run before any of these
 * models is converted through the registry. The module also reports a fixed version code and a
 * name, and builds error text from a fixed prefix plus the throwable.
 */
package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;
import com.kwai.network.framework.adCommon.model.AdTrackInfo;
import com.kwai.network.framework.adCommon.model.KNAdInfo;
import com.kwai.network.framework.adCommon.model.KNData;
import com.kwai.network.framework.adCommon.model.KNPackInfo;
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig;
import com.kwai.network.framework.adCommon.model.config.NeoDslConfig;
import com.kwai.network.library.crash.CrashUploadRateConfig;
import com.kwai.network.library.crash.config.BlockConfig;
import com.kwai.network.library.crash.config.FeatureConfig;
import com.kwai.network.library.crash.config.MonitorConfig;
import com.kwai.network.library.crash.model.CrashRation;
import com.kwai.network.library.crash.model.ExceptionRemoteConfig;
import com.kwai.network.library.crash.model.message.AnrReason;
import com.kwai.network.library.customLogger.intenal.CustomEventRation;
import com.kwai.network.library.datamonitor.bean.CheckPointRuleMap;
import com.kwai.network.library.datamonitor.bean.DataCheckRuleMap;
import com.kwai.network.library.datamonitor.bean.ReportCheckDataRule;
import com.kwai.network.library.datamonitor.bean.VersionRule;
import com.kwai.network.library.log.obiwan.obiwan.upload.model.LogEndResponse;
import com.kwai.network.library.log.obiwan.obiwan.upload.model.LogPrepareResponse;
import com.kwai.network.library.log.obiwan.obiwan.upload.model.LogStartResponse;
import com.kwai.network.library.log.obiwan.obiwan.upload.model.LogUploadTokenResponse;
import com.kwai.network.library.log.obiwan.obiwan.upload.model.StartExtra;
import com.kwai.network.library.log.obiwan.obiwan.upload.retrieve.azeroth.ObiwanConfig;
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel;
import com.kwai.network.sdk.api.KwaiInitMode;

/**
 * Declares this module for the two listed init modes only.
 */
@InitModes(
        {
                KwaiInitMode.MAX,
                KwaiInitMode.SAFE
        }
)
public class KwaiModuleInit extends BaseSdkModule {


    @Override
    public int getVersionCode() {
        // Fixed integer version code; this class has no other source for it.
        return 1002007;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(77040);
    }

    @Override
    public String buildErrorMessage(Throwable e) {
        // A null throwable yields the prefix alone rather than the text "null", because the
        // ternary substitutes an empty string.
        return new StringBuilder(StringDecoder.decode(77039)).append(e != null ? e.toString() : "").toString();
    }

    @Override
    public void initialize(Context context) {
        // Crash-reporting models: remote exception config, feature, ANR reason, block, monitor,
        // crash ratio and upload rate.
        JsonCodecRegistry.codecs.put(ExceptionRemoteConfig.class, new ExceptionRemoteConfigParser());

        JsonCodecRegistry.codecs.put(FeatureConfig.class, new FeatureConfigParser());

        JsonCodecRegistry.codecs.put(AnrReason.class, new AnrReasonJsonAdapter());

        JsonCodecRegistry.codecs.put(BlockConfig.class, new BlockConfigParser());

        // MonitorConfig is paired with BlockConfigCodec, a different converter class from the
        // BlockConfigParser registered just above for BlockConfig.
        JsonCodecRegistry.codecs.put(MonitorConfig.class, new BlockConfigCodec());

        JsonCodecRegistry.codecs.put(CrashRation.class, new CrashRationJsonAdapter());

        JsonCodecRegistry.codecs.put(CrashUploadRateConfig.class, new CrashUploadRateConfigParser());

        // Log-upload models: the end, token, start and prepare responses, the start extra, and the
        // upload configuration with its log config and task entries.
        JsonCodecRegistry.codecs.put(LogEndResponse.class, new LogEndResponseJsonConverter());

        JsonCodecRegistry.codecs.put(LogUploadTokenResponse.class, new LogUploadTokenParser());

        JsonCodecRegistry.codecs.put(LogStartResponse.class, new LogStartResponseConverter());

        JsonCodecRegistry.codecs.put(StartExtra.class, new StartExtraParser());

        JsonCodecRegistry.codecs.put(LogPrepareResponse.class, new LogPrepareResponseSerializer());

        JsonCodecRegistry.codecs.put(ObiwanConfig.LogConfig.class, new LogConfigJsonConverter());

        JsonCodecRegistry.codecs.put(ObiwanConfig.class, new ObiwanConfigParser());

        JsonCodecRegistry.codecs.put(ObiwanConfig.Task.class, new ObiwanTaskParser());

        // Ad payload models: pack info, tracking URLs, video info and its CDN entries, CDN config
        // items and domains, data, track info, cold config, DSL config and ad info.
        JsonCodecRegistry.codecs.put(KNPackInfo.class, new PackInfoSerializer());

        JsonCodecRegistry.codecs.put(AdTrackInfo.AdTrackUrl.class, new TrackUrlCodec());

        JsonCodecRegistry.codecs.put(KNPackInfo.VideoInfo.class, new VideoInfoJsonAdapter());

        JsonCodecRegistry.codecs.put(AllianceColdConfig.CdnConfigItem.class, new CdnConfigJsonAdapter());

        JsonCodecRegistry.codecs.put(KNData.class, new KNDataJsonCodec());

        JsonCodecRegistry.codecs.put(AdTrackInfo.class, new AdTrackInfoParser());

        JsonCodecRegistry.codecs.put(AllianceColdConfig.class, new AllianceColdConfigParser());

        JsonCodecRegistry.codecs.put(NeoDslConfig.class, new NeoDslConfigSerializer());

        JsonCodecRegistry.codecs.put(AllianceColdConfig.CdnDomainsConfig.class, new CdnDomainsJsonParser());

        JsonCodecRegistry.codecs.put(KNAdInfo.class, new AdInfoJsonParser());

        JsonCodecRegistry.codecs.put(KNPackInfo.VideoInfo.CDN.class, new CdnJsonAdapter());

        // Switch configuration model together with its wrapper and item types.
        JsonCodecRegistry.codecs.put(AllianceSwitchModel.class, new AllianceSwitchSerializer());

        JsonCodecRegistry.codecs.put(AllianceSwitchModel.SwitchItemWrap.class, new SwitchConfigJsonAdapter());

        JsonCodecRegistry.codecs.put(AllianceSwitchModel.SwitchItemModel.class, new SwitchItemSerializer());

        // Data-monitor rules: version, check point, data check and report check.
        JsonCodecRegistry.codecs.put(VersionRule.class, new VersionRuleJsonAdapter());

        JsonCodecRegistry.codecs.put(CheckPointRuleMap.class, new CheckPointRuleSerializer());

        JsonCodecRegistry.codecs.put(DataCheckRuleMap.class, new DataCheckRuleParser());

        JsonCodecRegistry.codecs.put(ReportCheckDataRule.class, new ReportCheckDataRuleCodec());

        // CustomEventRation is the last class registered.
        JsonCodecRegistry.codecs.put(CustomEventRation.class, new CustomEventPriceSerializer());
    }
}
