package com.jalrilio.duanju.ui.home.bean;

import java.io.Serializable;

/**
 * One episode of a drama, as the vod and collection answers carry it. Java getters and setters, so that
 * Kotlin callers read the fields as properties and Java callers as methods.
 * The is_ fields have is_x()/set_x() accessors, Kotlin's own names for them.
 */
public class VodCollectionBean implements Serializable {

    private int id;
    private String title = "";
    private int vod_id;
    private int collection;
    private int collection_order;
    private String img_url = "";
    private String vod_name = "";
    private String vod_pic = "";
    private String play_time = "";
    private String create_time = "";
    private String srt_url = "";
    private String m3u8_url;
    private int is_locked;
    private boolean is_item_load;
    private int like_count;
    private int is_like;
    private String price = "";
    private boolean isSCheck;

    public VodCollectionBean() {
    }

    public VodCollectionBean(int id, String title, int vod_id, int collection, int collection_order, String img_url, String vod_name, String vod_pic, String play_time, String create_time, String srt_url, String m3u8_url, int is_locked, boolean is_item_load, int like_count, int is_like, String price, boolean isSCheck) {
        this.id = id;
        this.title = title;
        this.vod_id = vod_id;
        this.collection = collection;
        this.collection_order = collection_order;
        this.img_url = img_url;
        this.vod_name = vod_name;
        this.vod_pic = vod_pic;
        this.play_time = play_time;
        this.create_time = create_time;
        this.srt_url = srt_url;
        this.m3u8_url = m3u8_url;
        this.is_locked = is_locked;
        this.is_item_load = is_item_load;
        this.like_count = like_count;
        this.is_like = is_like;
        this.price = price;
        this.isSCheck = isSCheck;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getCollection_order() {
        return collection_order;
    }

    public void setCollection_order(int collection_order) {
        this.collection_order = collection_order;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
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

    public String getPlay_time() {
        return play_time;
    }

    public void setPlay_time(String play_time) {
        this.play_time = play_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSrt_url() {
        return srt_url;
    }

    public void setSrt_url(String srt_url) {
        this.srt_url = srt_url;
    }

    public String getM3u8_url() {
        return m3u8_url;
    }

    public void setM3u8_url(String m3u8_url) {
        this.m3u8_url = m3u8_url;
    }

    public int is_locked() {
        return is_locked;
    }

    public void set_locked(int is_locked) {
        this.is_locked = is_locked;
    }

    public boolean is_item_load() {
        return is_item_load;
    }

    public void set_item_load(boolean is_item_load) {
        this.is_item_load = is_item_load;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int is_like() {
        return is_like;
    }

    public void set_like(int is_like) {
        this.is_like = is_like;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSCheck() {
        return isSCheck;
    }

    public void setSCheck(boolean isSCheck) {
        this.isSCheck = isSCheck;
    }

}
