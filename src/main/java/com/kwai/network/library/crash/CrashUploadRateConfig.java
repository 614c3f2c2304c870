package com.kwai.network.library.crash;

import com.kwai.network.core.JsonModel;
import java.util.List;

/** An upload rate for crashes of the listed apps, hosts and SDKs. */
public class CrashUploadRateConfig extends JsonModel {
    public List<String> appIdList;
    public List<String> hostList;
    public List<String> sdkList;
    public double defaultRate;
}
