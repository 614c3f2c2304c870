/*
 * Loads a resource description from a map: a source URL, a file name, an ad id, a content string
 * and a list of resource maps. When the URL contains a decoded marker substring, CacheFileUtils
 * builds cache info for it. If that info reports ready, a local path resolved from the URL and the
 * cached file path is stored next to the URL. Keys that are missing leave their fields as they
 * were.
 */
package com.mbridge.msdk.config.component.wei.model;

import com.StringDecoder;
import com.iab.omid.library.mmadbridge.adsession.AdSession;
import com.mbridge.msdk.config.component.common.file.CacheFileInfo;
import com.mbridge.msdk.config.component.common.file.CacheFileUtils;
import com.mbridge.msdk.config.component.common.util.CommonUtils;

import java.util.List;
import java.util.Map;

public class WeiConfig {
    private String sourceUrl;
    private String fileName;
    private String localPath;
    private String content;
    private String adId;
    private String md5;
    private List<Map<String, Object>> resources;
    private boolean ready;
    private AdSession session;

    public WeiConfig(Map<String, Object> sourceMap) {
        this.loadFromMap(sourceMap);
    }

    public AdSession getSession() {
        return this.session;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setResources(List<Map<String, Object>> resources) {
        this.resources = resources;
    }

    public void loadFromMap(Map<String, Object> source) {
        if (source != null) {
            Object cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(15000)));
            if (cur != null) {
                String fullUrl = String.valueOf(cur);
                // Use the locally cached copy when one is available
                if (fullUrl.contains(StringDecoder.decode(2857))) {
                    // buildFileInfo may return null, and that case is checked before isReady is
                    // called.
                    CacheFileInfo fileInfo = CacheFileUtils.buildFileInfo(fullUrl, 1, null);
                    // localPath is set only when the cache reports ready, so on a new instance a
                    // non-null localPath means a ready local copy was found during loading.
                    if (fileInfo != null && fileInfo.isReady()) {
                        this.setLocalPath(CacheFileUtils.resolvePath(fullUrl, fileInfo.getFilePath()));
                    }
                }

                // sourceUrl is stored whether or not a local copy was found.
                this.setSourceUrl(fullUrl);
            }

            cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(15004)));
            if (cur != null) {
                this.setFileName(String.valueOf(cur));
            }

            // The same decoded key serves as title in StyleConfig and as name in VcConfig.
            cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(2956)));
            if (cur != null) {
                this.setAdId(String.valueOf(cur));
            }

            cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(15462)));
            if (cur != null) {
                this.setContent(String.valueOf(cur));
            }

            cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(15006)));
            // Only a List is accepted, and it is stored through a raw cast without checking that
            // its elements are maps.
            if (cur instanceof List) {
                this.setResources((List)cur);
            }

        }
    }

    public String getAdId() {
        return this.adId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMd5() {
        return this.md5;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public List<Map<String, Object>> getResources() {
        return this.resources;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public String getContent() {
        return this.content;
    }

    public boolean isReady() {
        return this.ready;
    }
}
