/*
 * A commodity as Gson reads it from a SearchList commodity list. Primitive fields take defaults
 * when the JSON lacks them (gd_id and comment_num 0, in_act false), while mk_price is a boxed
 * Float that stays null. gd_price is kept as text, mk_price as a number.
 */
package com.veldania.zmall.bean;

public class Commodity {
    private int gd_id;
    private String gd_name;
    private String gd_price;
    private Float mk_price;
    private int comment_num;
    private boolean in_act;
    private String gd_img;
    private String gd_img_small;
    private String gd_img_big;

    public int getGd_id() {
        return gd_id;
    }

    public String getGd_name() {
        return gd_name;
    }

    public String getGd_price() {
        return gd_price;
    }

    public Float getMk_price() {
        return mk_price;
    }

    public int getComment_num() {
        return comment_num;
    }

    public boolean isIn_act() {
        return in_act;
    }

    public String getGd_img() {
        return gd_img;
    }

    public String getGd_img_small() {
        return gd_img_small;
    }

    public String getGd_img_big() {
        return gd_img_big;
    }
}
