package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;
import java.util.List;

/**
 * 广告配置: the ad slots of every ad position.
 */
public final class AdConfigApi implements IRequestApi {

    @Override
    public String getApi() {
        return "ad/config";
    }

    /**
     * The ad slots of each position (ad_position_N). Java getters, so that Kotlin callers read them as
     * properties.
     */
    public static class Bean implements Serializable {

        private List<AdPositionBean> ad_position_1;
        private List<AdPositionBean> ad_position_2;
        private List<AdPositionBean> ad_position_4;
        private List<AdPositionBean> ad_position_5;
        private List<AdPositionBean> ad_position_6;
        private List<AdPositionBean> ad_position_10;
        private List<AdPositionBean> ad_position_12;
        private List<AdPositionBean> ad_position_13;

        public Bean() {
        }

        public List<AdPositionBean> getAd_position_1() {
            return ad_position_1;
        }

        public void setAd_position_1(List<AdPositionBean> ad_position_1) {
            this.ad_position_1 = ad_position_1;
        }

        public List<AdPositionBean> getAd_position_2() {
            return ad_position_2;
        }

        public void setAd_position_2(List<AdPositionBean> ad_position_2) {
            this.ad_position_2 = ad_position_2;
        }

        public List<AdPositionBean> getAd_position_4() {
            return ad_position_4;
        }

        public void setAd_position_4(List<AdPositionBean> ad_position_4) {
            this.ad_position_4 = ad_position_4;
        }

        public List<AdPositionBean> getAd_position_5() {
            return ad_position_5;
        }

        public void setAd_position_5(List<AdPositionBean> ad_position_5) {
            this.ad_position_5 = ad_position_5;
        }

        public List<AdPositionBean> getAd_position_6() {
            return ad_position_6;
        }

        public void setAd_position_6(List<AdPositionBean> ad_position_6) {
            this.ad_position_6 = ad_position_6;
        }

        public List<AdPositionBean> getAd_position_10() {
            return ad_position_10;
        }

        public void setAd_position_10(List<AdPositionBean> ad_position_10) {
            this.ad_position_10 = ad_position_10;
        }

        public List<AdPositionBean> getAd_position_12() {
            return ad_position_12;
        }

        public void setAd_position_12(List<AdPositionBean> ad_position_12) {
            this.ad_position_12 = ad_position_12;
        }

        public List<AdPositionBean> getAd_position_13() {
            return ad_position_13;
        }

        public void setAd_position_13(List<AdPositionBean> ad_position_13) {
            this.ad_position_13 = ad_position_13;
        }

    }

    /**
     * One ad slot of a position: its SDK ad id, and the fields an ad report (AdStatsApi) carries.
     * Java getters and setters, so that Kotlin callers read the fields as properties.
     * The is_ fields have is_x()/set_x() accessors, Kotlin's own names for them.
     */
    public static class AdPositionBean implements Serializable {

        private int ad_id;
        private int ad_type;
        private int ad_source_id;
        private int ad_position;
        private String sdk_ad_id = "";
        private int log_type;
        private int is_success;
        private int vod_id;
        private int collection;
        private int vod_type;
        private String ad_err_msg = "";
        private String title = "";
        private String content = "";
        private String btn_content = "";
        private String jump_url = "";
        private int is_allow_close;

        public AdPositionBean() {
        }

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public int getAd_type() {
            return ad_type;
        }

        public void setAd_type(int ad_type) {
            this.ad_type = ad_type;
        }

        public int getAd_source_id() {
            return ad_source_id;
        }

        public void setAd_source_id(int ad_source_id) {
            this.ad_source_id = ad_source_id;
        }

        public int getAd_position() {
            return ad_position;
        }

        public void setAd_position(int ad_position) {
            this.ad_position = ad_position;
        }

        public String getSdk_ad_id() {
            return sdk_ad_id;
        }

        public void setSdk_ad_id(String sdk_ad_id) {
            this.sdk_ad_id = sdk_ad_id;
        }

        public int getLog_type() {
            return log_type;
        }

        public void setLog_type(int log_type) {
            this.log_type = log_type;
        }

        public int is_success() {
            return is_success;
        }

        public void set_success(int is_success) {
            this.is_success = is_success;
        }

        public int getVod_id() {
            return vod_id;
        }

        public void setVod_id(int vod_id) {
            this.vod_id = vod_id;
        }

        public int getCollection() {
            return collection;
        }

        public void setCollection(int collection) {
            this.collection = collection;
        }

        public int getVod_type() {
            return vod_type;
        }

        public void setVod_type(int vod_type) {
            this.vod_type = vod_type;
        }

        public String getAd_err_msg() {
            return ad_err_msg;
        }

        public void setAd_err_msg(String ad_err_msg) {
            this.ad_err_msg = ad_err_msg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBtn_content() {
            return btn_content;
        }

        public void setBtn_content(String btn_content) {
            this.btn_content = btn_content;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public int is_allow_close() {
            return is_allow_close;
        }

        public void set_allow_close(int is_allow_close) {
            this.is_allow_close = is_allow_close;
        }

    }
}
