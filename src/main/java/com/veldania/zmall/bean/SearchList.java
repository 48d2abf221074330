/*
 * Read into two instances: the outer one fills only body, whose commodityList and remainderTime
 * carry the data. remainderTime is 0 when the answer leaves it out.
 */
package com.veldania.zmall.bean;

import java.util.List;

/**
 * The search and flash-sale APIs answer {"body":{"commodityList":[...],"remainderTime":ms}}.
 */
public class SearchList {
    private SearchList body;
    private List<Commodity> commodityList;
    private long remainderTime;

    public SearchList getBody() {
        return body;
    }

    public List<Commodity> getCommodityList() {
        return commodityList;
    }

    public long getRemainderTime() {
        return remainderTime;
    }
}
