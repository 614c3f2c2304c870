package com.jalrilio.duanju.http.api;

import java.io.Serializable;

/**
 * The account as the init, login, register and user answers carry it. Java getters and setters, so
 * that Kotlin callers read the fields as properties and Java callers as methods.
 * The is_ fields have is_x()/set_x() accessors, Kotlin's own names for them.
 */
public class UserInfoBean implements Serializable {

    private int user_id;
    private String token = "";
    private String nickname = "";
    private int login_type;
    private int is_vip;
    private long vip_validity;
    private int ad_free_seconds;
    private int ad_free_validity;
    private int first_look_validity;
    private int download_nums;
    private int show_long_drama;
    private int gold_coin;
    private int give_coin;
    private int vip_status;
    private int has_feedback;

    public UserInfoBean() {
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public int is_vip() {
        return is_vip;
    }

    public void set_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public long getVip_validity() {
        return vip_validity;
    }

    public void setVip_validity(long vip_validity) {
        this.vip_validity = vip_validity;
    }

    public int getAd_free_seconds() {
        return ad_free_seconds;
    }

    public void setAd_free_seconds(int ad_free_seconds) {
        this.ad_free_seconds = ad_free_seconds;
    }

    public int getAd_free_validity() {
        return ad_free_validity;
    }

    public void setAd_free_validity(int ad_free_validity) {
        this.ad_free_validity = ad_free_validity;
    }

    public int getFirst_look_validity() {
        return first_look_validity;
    }

    public void setFirst_look_validity(int first_look_validity) {
        this.first_look_validity = first_look_validity;
    }

    public int getDownload_nums() {
        return download_nums;
    }

    public void setDownload_nums(int download_nums) {
        this.download_nums = download_nums;
    }

    public int getShow_long_drama() {
        return show_long_drama;
    }

    public void setShow_long_drama(int show_long_drama) {
        this.show_long_drama = show_long_drama;
    }

    public int getGold_coin() {
        return gold_coin;
    }

    public void setGold_coin(int gold_coin) {
        this.gold_coin = gold_coin;
    }

    public int getGive_coin() {
        return give_coin;
    }

    public void setGive_coin(int give_coin) {
        this.give_coin = give_coin;
    }


    public int getVip_status() {
        return vip_status;
    }

    public void setVip_status(int vip_status) {
        this.vip_status = vip_status;
    }

    public int getHas_feedback() {
        return has_feedback;
    }

    public void setHas_feedback(int has_feedback) {
        this.has_feedback = has_feedback;
    }
}
