/*
 * Gson target for an answer whose body is an array of Shelf; getBody is null when body is absent.
 */
package com.veldania.zmall.bean;

import java.util.List;

public class ShelfList {
    private List<Shelf> body;

    public List<Shelf> getBody() {
        return body;
    }
}
