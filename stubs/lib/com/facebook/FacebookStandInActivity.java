// Part of the Facebook login stand-in (no com.facebook artifact is on the build's class path); see
// com.facebook.login.LoginManager for what it does and how a run names the account.
// The login page: it shows nothing and finishes at once, RESULT_OK when the run names an account,
// else RESULT_CANCELED. Needs a manifest entry (android:exported="false").
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.login.LoginManager;

public class FacebookStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(LoginManager.namedAccount() != null ? RESULT_OK : RESULT_CANCELED, new Intent());
        finish();
    }
}
