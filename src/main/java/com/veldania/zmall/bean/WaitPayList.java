/*
 * Gson target for an answer whose body is an array of WaitPay; getBody is null when body is
 * absent.
 */
package com.veldania.zmall.bean;

import java.util.List;

public class WaitPayList {
    private List<WaitPay> body;

    public List<WaitPay> getBody() {
        return body;
    }
}
