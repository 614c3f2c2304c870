/*
 * Holds the playback options for media video ads. The nested Builder's setters write straight into
 * one private instance. build() copies every option except the URL tag params into a map under
 * keys from SigL360.d, attaches that map to the same instance and returns it. The Builder keeps
 * that single instance, so setter calls made after build() still change the returned object's
 * fields but not its map. A second build() rewrites the same entries and returns the same object.
 */
package com.brilano.sdk.mediavideo.api;

import com.SigL360;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置信息
 */
public class ATMediaVideoConfig {

    private boolean autoPlay = false;//是否可自动播放

    private String settingLanguage;

    private boolean enablePreload = false;

    private boolean videoMute = true;//公开的配置选项，是否静音。

    private boolean hideUICountDown = true;

    /**
     * Default 8000. build() boxes it into the extra map as an Integer.
     */
    private int loadVideoTimeout = 8000;

    private boolean enableDebugMode = false;//是否启用debug模式

    /**
     * Never null. setUrlTagParams empties and refills this map rather than replacing it. build()
     * does not copy it into tempLocalExtraMap, so readers get it only through getUrlTagParams.
     */
    private Map<String, String> urlTagParams = new HashMap<>();

    /**
     * Assigned by Builder.build(). Holds the same option values as the fields, keyed for code that
     * reads a map.
     */
    private Map<String, Object> tempLocalExtraMap;

    /**
     * Private, so instances come only from Builder.
     */
    private ATMediaVideoConfig() {

    }

    public int getLoadVideoTimeout() {
        return loadVideoTimeout;
    }

    public String getSettingLanguage() {
        return settingLanguage;
    }

    /**
     * Returns the builder's map itself, not a copy, so a caller's changes are seen by every later
     * reader.
     */
    public Map<String, Object> getTempLocalExtraMap() {
        return tempLocalExtraMap;
    }

    public Map<String, String> getUrlTagParams() {
        // Returns the live map, so changes made through it are seen by anyone holding this config.
        return urlTagParams;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isEnableDebugMode() {
        return enableDebugMode;
    }

    public boolean isEnablePreload() {
        return enablePreload;
    }

    public boolean isHideUICountDown() {
        return hideUICountDown;
    }

    public boolean isVideoMute() {
        return videoMute;
    }

    public static class Builder {
        private Map<String, Object> tempLocalExtraMap;
        private ATMediaVideoConfig config;

        public Builder(){
            config = new ATMediaVideoConfig();
            tempLocalExtraMap = new HashMap<>();
        }

        /**
         * Every value is boxed. A second call overwrites the same keys in the same map and returns
         * the same config object.
         */
        public ATMediaVideoConfig build(){
            //已经通过公开接口setXXX，设置了的配置项，直接赋值到tempLocalExtraMap
            tempLocalExtraMap.put(SigL360.d(97300), config.autoPlay);
            // A null language is stored as an empty string, so no entry in the map is null.
            tempLocalExtraMap.put(SigL360.d(97301), config.settingLanguage != null ? config.settingLanguage : "");
            tempLocalExtraMap.put(SigL360.d(97302), config.enablePreload);
            tempLocalExtraMap.put(SigL360.d(12935), config.videoMute);
            tempLocalExtraMap.put(SigL360.d(97303), config.hideUICountDown);
            tempLocalExtraMap.put(SigL360.d(97304), config.loadVideoTimeout);
            tempLocalExtraMap.put(SigL360.d(61818), config.enableDebugMode);

            config.tempLocalExtraMap = tempLocalExtraMap;

            return config;
        }

        /**
         * 若不设置，默认false
         */
        public Builder setAutoPlay(boolean autoPlay) {
            config.autoPlay = autoPlay;
            return this;
        }

        /**
         * 是否启用debug模式，默认false
         */
        public Builder setEnableDebugMode(boolean enableDebugMode) {
            config.enableDebugMode = enableDebugMode;
            return this;
        }

        /**
         * 若不设置，默认false
         */
        public Builder setEnablePreload(boolean enablePreload) {
            config.enablePreload = enablePreload;
            return this;
        }

        /**
         * 若不设置，默认true
         */
        public Builder setHideUICountDown(boolean hideUICountDown) {
            config.hideUICountDown = hideUICountDown;
            return this;
        }

        /**
         * 若不设置，默认8000
         */
        public Builder setLoadVideoTimeout(int loadVideoTimeout) {
            config.loadVideoTimeout = loadVideoTimeout;
            return this;
        }

        /**
         * 用于指定UI默认文本的语言。
         */
        public Builder setSettingLanguage(String settingLanguage) {
            config.settingLanguage = settingLanguage;
            return this;
        }

        /**
         * 附加的URL参数或标签必须以键值对的形式添加为Map<String,String>，一对一映射。传入null时清空。
         * <p>
         * Additional url parameters or tags must be formatted as a  Map<String,String> key value pairs with one to one mapping.
         */
        public Builder setUrlTagParams(Map<String, String> urlTagParams) {
            // Clearing first makes each call replace the earlier tags instead of merging with
            // them. putAll copies entries, so later changes to the caller's map are not seen here.
            config.urlTagParams.clear();
            if (urlTagParams != null) {
                config.urlTagParams.putAll(urlTagParams);
            }
            return this;
        }

        /**
         * videoMute为true时，默认静音。反之，不静音。
         * 若不设置，默认true
         */
        public Builder setVideoMute(boolean videoMute) {
            config.videoMute = videoMute;
            return this;
        }
    }

}
