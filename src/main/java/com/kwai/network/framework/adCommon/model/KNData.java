package com.kwai.network.framework.adCommon.model;

import com.kwai.network.core.JsonModel;

import java.util.List;

/** The ad server's answer to one ad request: its request id (llsid) and the ads it filled. */
public class KNData extends JsonModel {
    public String a;
    public String llsid;
    public List<KNAdInfo> adInfoList;
}
