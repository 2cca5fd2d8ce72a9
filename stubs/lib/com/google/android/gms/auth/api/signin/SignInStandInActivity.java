// Part of the Google sign-in stand-in (play-services-auth is not on the build's class path); see
// GoogleSignIn for what it does and how a run names the account.
// The sign-in page: it shows nothing and finishes at once, RESULT_OK when the run names an account,
// else RESULT_CANCELED. Needs a manifest entry (android:exported="false").
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(GoogleSignIn.namedAccount() != null ? RESULT_OK : RESULT_CANCELED, new Intent());
        finish();
    }
}
