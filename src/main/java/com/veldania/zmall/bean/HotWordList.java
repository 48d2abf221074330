/*
 * Read into two instances like the other body wrappers: the outer one holds only body, and the hot
 * words and default words sit in that inner instance.
 */
package com.veldania.zmall.bean;

import java.util.List;

/**
 * The hot words API answers {"body":{"hotWords":[...],"defaultWords":"..."}}.
 */
public class HotWordList {
    private HotWordList body;
    private List<String> hotWords;
    private String defaultWords;

    public HotWordList getBody() {
        return body;
    }

    public List<String> getHotWords() {
        return hotWords;
    }

    public String getDefaultWords() {
        return defaultWords;
    }
}
