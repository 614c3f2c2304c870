package com.kwai.network.library.customLogger.intenal;

import com.kwai.network.core.JsonModel;
import java.util.Map;

/** Custom event sample ratios by event name. */
public class CustomEventRation extends JsonModel {
    public Map<String, Double> ratios;
}
