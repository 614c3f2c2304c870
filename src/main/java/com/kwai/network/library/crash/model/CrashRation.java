package com.kwai.network.library.crash.model;

import com.kwai.network.core.JsonModel;
import java.util.Map;

/** Crash report sample ratios by key (app id, all, ...). */
public class CrashRation extends JsonModel {
    public Map<String, Double> ratios;
}
