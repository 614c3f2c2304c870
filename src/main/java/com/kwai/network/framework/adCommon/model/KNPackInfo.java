package com.kwai.network.framework.adCommon.model;

import com.kwai.network.core.JsonModel;

/** An ad's creative package: the packed template (RIAID, Base64) and its video. */
public class KNPackInfo extends JsonModel {
    public String riaidBase64Str;
    public VideoInfo videoInfo;

    public static class VideoInfo extends JsonModel {
        public int width;
        public int height;
        public CDN cdn;

        public static class CDN extends JsonModel {
            public String url;
        }
    }
}
