/* Stand-in for the channel SDK (com.quicksdk), which no registry serves: only what this project calls. */
package com.quicksdk.entity;

/**
 * A signed-in guest: only the uid and the token are known, the other fields stay empty.
 */
public class UserInfo {
    private final String uid;
    private final String token;

    public UserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUID() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return "";
    }

    public String getAge() {
        return "";
    }

    public String getChannelToken() {
        return "";
    }

    public String getExtra() {
        return "";
    }

    public String getPlatformPassword() {
        return "";
    }

    public String getPlatformStatus() {
        return "";
    }

    public String getPlatformUid() {
        return "";
    }

    public String getPlatformUsername() {
        return "";
    }

    public String getRealName() {
        return "";
    }

    public String getStopCreateTime() {
        return "";
    }

    public boolean getIsQGPay() {
        return false;
    }
}
