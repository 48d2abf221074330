/*
 * Gson target for an answer whose body is an array of refund records; getBody is null when body is
 * absent.
 */
package com.veldania.zmall.bean;

import java.util.List;

public class BackGoodsRecordsList {
    private List<BackGoodsRecords> body;

    public List<BackGoodsRecords> getBody() {
        return body;
    }
}
