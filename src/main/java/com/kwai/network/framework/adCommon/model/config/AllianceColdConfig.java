package com.kwai.network.framework.adCommon.model.config;

import com.kwai.network.core.JsonModel;

import java.util.List;

/** The cold-start config: the latest SDK version, the CDN domains and the template configs. */
public class AllianceColdConfig extends JsonModel {
    public String latest_sdk_version;
    public CdnDomainsConfig cdn_domains_config;
    public List<NeoDslConfig> neo_dsl_configs;

    /** How hosts are swapped, and the CDN configs per network type. */
    public static class CdnDomainsConfig extends JsonModel {
        public int strategyType;
        public List<CdnConfigItem> cdnConfigs;
    }

    /** One CDN config: its IPs, domains and URLs. */
    public static class CdnConfigItem extends JsonModel {
        public List<String> ips;
        public List<String> domains;
        public List<String> urls;
        /** The regions this config serves, its hosts and its backup hosts (CdnConfigLoader). */
        public List<String> regions;
        public List<String> hosts;
        public List<String> backupHosts;
        /** The domains, request hosts and preload domains that the CDN domain walk reads (CdnDomainPreloader, AdResultHandler); no parser in the tree fills them. */
        public List<String> domainList;
        public List<String> requestHostList;
        public List<String> preloadDomains;
    }
}
