// Part of the Facebook login stand-in (no com.facebook artifact is on the build's class path); see
// com.facebook.login.LoginManager for what it does and how a run names the account.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
