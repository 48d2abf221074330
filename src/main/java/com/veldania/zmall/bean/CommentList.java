/*
 * Gson target for an answer whose body is an array of Comments; getBody is null when body is
 * absent.
 */
package com.veldania.zmall.bean;

import java.util.List;

public class CommentList {
    private List<Comments> body;

    public List<Comments> getBody() {
        return body;
    }
}
