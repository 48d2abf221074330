/*
 * Gson target for an answer whose body is an array of Goods; getBody is null when body is absent.
 */
package com.veldania.zmall.bean;

import java.util.List;

public class GoodList {
    private List<Goods> body;

    public List<Goods> getBody() {
        return body;
    }
}
