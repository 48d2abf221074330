/*
 * One comment as Gson reads it: id, author name, text, SKU text, creation time and score as
 * strings, plus a reply count that is 0 when absent. Being Serializable, it can travel in an
 * Intent or Bundle.
 */
package com.veldania.zmall.bean;

import java.io.Serializable;

public class Comments implements Serializable {
    private String comment_id;
    private String username;
    private String content;
    private String sku_info;
    private String create_time;
    private String score;
    private int reply_num;

    public String getComment_id() {
        return comment_id;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public String getSku_info() {
        return sku_info;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getScore() {
        return score;
    }

    public int getReply_num() {
        return reply_num;
    }
}
