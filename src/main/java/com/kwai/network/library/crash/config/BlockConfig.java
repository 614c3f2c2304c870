package com.kwai.network.library.crash.config;

import com.kwai.network.core.JsonModel;
import java.util.List;

/** Which crashes a block of the crash config covers (packages, processes, message keywords), its sample rate and upload batching. */
public class BlockConfig extends JsonModel {
    public List<String> packageNames;
    public List<String> processNames;
    public List<String> messageKeywords;
    public List<String> excludedKeywords;
    public List<FeatureConfig> features;
    public double sampleRate;
    public int priority;
    public int batchSize;
    public int retryCount;
}
