package com.veldania.zmall.bean;

/**
 * A refund record of the user: the return it belongs to, its goods, money and state.
 */
public class BackGoodsRecords {
    private String return_id;
    private String gd_name;
    private String refund_money;
    private String state;

    public String getReturn_id() {
        return return_id;
    }

    public String getGd_name() {
        return gd_name;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public String getState() {
        return state;
    }
}
