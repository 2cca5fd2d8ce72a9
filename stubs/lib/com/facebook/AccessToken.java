// Part of the Facebook login stand-in (no com.facebook artifact is on the build's class path); see
// com.facebook.login.LoginManager for what it does and how a run names the account.
// A token stands for the signed-in account it was made for.
package com.facebook;

import java.util.Set;

public final class AccessToken {

    /**
     * Kept only in memory here, while the SDK saves the current token on the device.
     */
    private static AccessToken current;

    private final String token;
    private final String[] account;
    private final Set<String> permissions;

    public AccessToken(String token, String[] account, Set<String> permissions) {
        this.token = token;
        this.account = account.clone();
        this.permissions = permissions;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return account[0];
    }

    String[] getAccount() {
        return account.clone();
    }
}
