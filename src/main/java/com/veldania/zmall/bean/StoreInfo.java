/*
 * Read as a nested body like the other wrappers: getBody() gives the instance that holds the shop
 * and its goods list, each item read with the Goods fields.
 */
package com.veldania.zmall.bean;

import java.util.List;

/**
 * The shop API answers {"body":{"shop":{...},"goods":[...]}}.
 */
public class StoreInfo {
    private StoreInfo body;
    private Shop shop;
    private List<Goods> goods;

    public StoreInfo getBody() {
        return body;
    }

    public Shop getShop() {
        return shop;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    /**
     * The shop header: name, logo and background image URLs, and a favorite flag that is false
     * when the JSON omits it.
     */
    public static class Shop {
        private String shop_name;
        private String shop_logo;
        private String shop_bg_img_url;
        private boolean favorite;

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public String getShop_bg_img_url() {
            return shop_bg_img_url;
        }

        public boolean isFavorite() {
            return favorite;
        }
    }
}
