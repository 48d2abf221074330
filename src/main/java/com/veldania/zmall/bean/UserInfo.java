package com.veldania.zmall.bean;

/**
 * The logged-in user, as the login API answers it and as it is stored.
 */
public class UserInfo {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
