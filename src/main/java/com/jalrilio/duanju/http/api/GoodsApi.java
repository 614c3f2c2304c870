package com.jalrilio.duanju.http.api;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

/**
 * 商品列表: the goods on sale; type 3 asks for the exchange store's coin-priced goods.
 */
public final class GoodsApi implements IRequestApi {

    @HttpRename("type")
    private int type;

    @Override
    public String getApi() {
        return "goods/list";
    }

    public GoodsApi setParams(int type) {
        this.type = type;
        return this;
    }

    /**
     * A goods item: coins (type 1), VIP (type 2) or, in the exchange store, a coin-priced item.
     * Java getters and setters, so that Kotlin callers read the fields as properties.
     * The is_ fields have is_x()/set_x() accessors, Kotlin's own names for them.
     */
    public static class Bean implements Serializable {

        private int id;
        private String title = "";
        private String icon_text = "";
        private String content = "";
        private int type;
        private int pay_type;
        private int num;
        private int give_num;
        private int is_selected;
        private String create_time = "";
        private double price;
        private double original_price;
        private int coin_price;
        private int show_goods_type;
        private int vip_seconds;

        public Bean() {
        }

        public Bean(int id, String title, String icon_text, String content, int type, int pay_type, int num, int give_num, int is_selected, String create_time, double price, double original_price) {
            this.id = id;
            this.title = title;
            this.icon_text = icon_text;
            this.content = content;
            this.type = type;
            this.pay_type = pay_type;
            this.num = num;
            this.give_num = give_num;
            this.is_selected = is_selected;
            this.create_time = create_time;
            this.price = price;
            this.original_price = original_price;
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

        public String getIcon_text() {
            return icon_text;
        }

        public void setIcon_text(String icon_text) {
            this.icon_text = icon_text;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getGive_num() {
            return give_num;
        }

        public void setGive_num(int give_num) {
            this.give_num = give_num;
        }

        public int is_selected() {
            return is_selected;
        }

        public void set_selected(int is_selected) {
            this.is_selected = is_selected;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(double original_price) {
            this.original_price = original_price;
        }

        public int getCoin_price() {
            return coin_price;
        }

        public void setCoin_price(int coin_price) {
            this.coin_price = coin_price;
        }

        public int getShow_goods_type() {
            return show_goods_type;
        }

        public void setShow_goods_type(int show_goods_type) {
            this.show_goods_type = show_goods_type;
        }

        public int getVip_seconds() {
            return vip_seconds;
        }

        public void setVip_seconds(int vip_seconds) {
            this.vip_seconds = vip_seconds;
        }

    }
}
