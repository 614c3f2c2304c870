package com.jalrilio.duanju.ui.home.bean;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

/**
 * A drama with its episodes (vod_collection), as the vod answer carries it. Java getters and setters,
 * so that Kotlin callers read the fields as properties and Java callers as methods.
 * The is_ fields have is_x()/set_x() accessors, Kotlin's own names for them.
 */
public class VodItemBean implements Serializable {

    private int id;
    private String vod_name = "";
    private String vod_pic = "";
    private String vod_blurb = "";
    private String theme = "";
    private String vod_tag = "";
    private int vod_type;
    private int vod_total;
    private int vod_serial;
    private int vod_isend;
    private int view_count;
    private int icon_type;
    private int is_local;
    private int is_collect;
    private int collect_count;
    private int audio_type;
    private int collection_ad_num;
    private int today_ad_count;
    private int ad_unlock_num;
    private ArrayList<VodCollectionBean> vod_collection = new ArrayList<>();
    private List<VodSeriesItemBean> extra_list = new ArrayList<>();
    private List<AudioTypeEntry> audio_type_option = new ArrayList<>();
    private List<SeriesInfoEntry> series_info = new ArrayList<>();

    public VodItemBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVod_name() {
        return vod_name;
    }

    public void setVod_name(String vod_name) {
        this.vod_name = vod_name;
    }

    public String getVod_pic() {
        return vod_pic;
    }

    public void setVod_pic(String vod_pic) {
        this.vod_pic = vod_pic;
    }

    public String getVod_blurb() {
        return vod_blurb;
    }

    public void setVod_blurb(String vod_blurb) {
        this.vod_blurb = vod_blurb;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getVod_tag() {
        return vod_tag;
    }

    public void setVod_tag(String vod_tag) {
        this.vod_tag = vod_tag;
    }

    public int getVod_type() {
        return vod_type;
    }

    public void setVod_type(int vod_type) {
        this.vod_type = vod_type;
    }

    public int getVod_total() {
        return vod_total;
    }

    public void setVod_total(int vod_total) {
        this.vod_total = vod_total;
    }

    public int getVod_serial() {
        return vod_serial;
    }

    public void setVod_serial(int vod_serial) {
        this.vod_serial = vod_serial;
    }

    public int getVod_isend() {
        return vod_isend;
    }

    public void setVod_isend(int vod_isend) {
        this.vod_isend = vod_isend;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public int getIcon_type() {
        return icon_type;
    }

    public void setIcon_type(int icon_type) {
        this.icon_type = icon_type;
    }

    public int is_local() {
        return is_local;
    }

    public void set_local(int is_local) {
        this.is_local = is_local;
    }

    public int is_collect() {
        return is_collect;
    }

    public void set_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public int getAudio_type() {
        return audio_type;
    }

    public void setAudio_type(int audio_type) {
        this.audio_type = audio_type;
    }

    public int getCollection_ad_num() {
        return collection_ad_num;
    }

    public void setCollection_ad_num(int collection_ad_num) {
        this.collection_ad_num = collection_ad_num;
    }

    public int getToday_ad_count() {
        return today_ad_count;
    }

    public void setToday_ad_count(int today_ad_count) {
        this.today_ad_count = today_ad_count;
    }

    public int getAd_unlock_num() {
        return ad_unlock_num;
    }

    public void setAd_unlock_num(int ad_unlock_num) {
        this.ad_unlock_num = ad_unlock_num;
    }

    public ArrayList<VodCollectionBean> getVod_collection() {
        return vod_collection;
    }

    public void setVod_collection(ArrayList<VodCollectionBean> vod_collection) {
        this.vod_collection = vod_collection;
    }

    public List<VodSeriesItemBean> getExtra_list() {
        return extra_list;
    }

    public void setExtra_list(List<VodSeriesItemBean> extra_list) {
        this.extra_list = extra_list;
    }

    public List<AudioTypeEntry> getAudio_type_option() {
        return audio_type_option;
    }

    public void setAudio_type_option(List<AudioTypeEntry> audio_type_option) {
        this.audio_type_option = audio_type_option;
    }

    public List<SeriesInfoEntry> getSeries_info() {
        return series_info;
    }

    public void setSeries_info(List<SeriesInfoEntry> series_info) {
        this.series_info = series_info;
    }

}
