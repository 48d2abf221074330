/*
 * Gson fills type, content and callback; the two flags are transient, so Gson neither reads nor
 * writes them and only init() sets them.
 */
package com.veldania.zmall.bean;

/**
 * A call of the page's onJSClick: {"type":"encrypt"|"getuser","content":..,"callback":..}.
 */
public class JSClick {
    private String type;
    private String content;
    private String callback;
    private transient boolean encrypt;
    private transient boolean getUser;

    /** Derives the two flags from type. */
    public void init() {
        // Before init() runs both flags are false; a null or unknown type leaves both false.
        encrypt = "encrypt".equals(type);
        getUser = "getuser".equals(type);
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public boolean isGetUser() {
        return getUser;
    }

    public String getContent() {
        return content;
    }

    public String getCallback() {
        return callback;
    }
}
