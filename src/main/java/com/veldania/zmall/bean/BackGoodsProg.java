/*
 * Gson reads a return's progress answer into two instances of this class: the outer one fills only
 * body, and body holds state, reason, desc and the steps list. Readers call getBody() first; the
 * outer object's other getters stay null.
 */
package com.veldania.zmall.bean;

import java.util.List;

/**
 * One return's progress: {"body":{"state":..,"reason":..,"desc":..,"steps":[{"content":..,"create_time":ms}]}}.
 */
public class BackGoodsProg {
    private BackGoodsProg body;
    private String state;
    private String reason;
    private String desc;
    private List<Step> steps;

    public BackGoodsProg getBody() {
        return body;
    }

    public String getState() {
        return state;
    }

    public String getReason() {
        return reason;
    }

    public String getDesc() {
        return desc;
    }

    public List<Step> getSteps() {
        return steps;
    }

    /**
     * One progress entry; create_time stays the JSON string and is not parsed into a number here.
     */
    public static class Step {
        private String content;
        private String create_time;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
