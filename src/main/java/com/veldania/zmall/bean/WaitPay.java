/*
 * An unpaid order as Gson reads it. WaitPayAdapter turns order_id into a Long and shows
 * order_amount where other rows show a price.
 */
package com.veldania.zmall.bean;

/**
 * An unpaid order. order_id is a numeric string.
 */
public class WaitPay {
    private String order_id;
    private String gd_name;
    private String gd_img;
    private String order_amount;

    public String getOrder_id() {
        return order_id;
    }

    public String getGd_name() {
        return gd_name;
    }

    public String getGd_img() {
        return gd_img;
    }

    public String getOrder_amount() {
        return order_amount;
    }
}
