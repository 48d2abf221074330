package com.veldania.zmall.bean;

/**
 * A goods item. The goods API answers {"body":{...}}, which this same class reads.
 */
public class Goods {
    private Goods body;
    private String gd_id;
    private String gd_name;
    private String gd_img;
    private String gd_price;

    public Goods getBody() {
        return body;
    }

    public String getGd_id() {
        return gd_id;
    }

    public String getGd_name() {
        return gd_name;
    }

    public String getGd_img() {
        return gd_img;
    }

    public String getGd_price() {
        return gd_price;
    }
}
