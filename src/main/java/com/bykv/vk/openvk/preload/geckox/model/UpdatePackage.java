package com.bykv.vk.openvk.preload.geckox.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One channel's update as the server describes it: its version, package type, and the full
 * package and optional patch to fetch.
 */
public class UpdatePackage {
    public static class Package {
        private long id;
        private List<String> urlList;
        private String md5;
        private long length;

        static Package fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            Package p = new Package();
            p.id = json.optLong("id");
            p.md5 = json.optString("md5");
            p.length = json.optLong("length");
            p.urlList = new ArrayList<>();
            JSONArray urls = json.optJSONArray("url_list");
            for (int i = 0; urls != null && i < urls.length(); i++) {
                p.urlList.add(urls.optString(i));
            }
            return p;
        }

        public long getId() {
            return id;
        }

        public List<String> getUrlList() {
            return urlList;
        }

        public String getMd5() {
            return md5;
        }

        public long getLength() {
            return length;
        }
    }

    private String accessKey;
    private String channel;
    private long version;
    private long localVersion;
    private int packageType;
    private Package fullPackage;
    private Package patch;

    public static UpdatePackage fromJson(JSONObject json) {
        UpdatePackage u = new UpdatePackage();
        u.channel = json.optString("channel");
        u.version = json.optLong("version");
        u.packageType = json.optInt("package_type");
        u.fullPackage = Package.fromJson(json.optJSONObject("full_package"));
        u.patch = Package.fromJson(json.optJSONObject("patch"));
        return u;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getChannel() {
        return channel;
    }

    public long getVersion() {
        return version;
    }

    public long getLocalVersion() {
        return localVersion;
    }

    public void setLocalVersion(long localVersion) {
        this.localVersion = localVersion;
    }

    public int getPackageType() {
        return packageType;
    }

    public Package getFullPackage() {
        return fullPackage;
    }

    public Package getPatch() {
        return patch;
    }
}
