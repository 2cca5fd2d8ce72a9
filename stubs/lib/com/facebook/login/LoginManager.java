// Stand-in for Facebook login (com.facebook.android:facebook-login is not on the build's class path;
// Facebook's service is not here). It signs in only an account that the run names:
//   - a test's call LoginManager.setAccountForTest(id, name, email, gender[, birthday]) (null id
//     clears it), or
//   - the system property "stub.facebook.account" = "id,name,email,gender[,birthday]" given to the
//     start command (gender and birthday as Facebook's Graph API gives them: "male" / "female",
//     "MM/dd/yyyy").
// A LoginButton tap (after the button's own OnClickListener) starts FacebookStandInActivity for
// result with request code LOGIN_REQUEST_CODE; it finishes at once, RESULT_OK when an account is
// named, else RESULT_CANCELED. The host hands the result to CallbackManager.onActivityResult, which
// with RESULT_OK and a named account makes the current AccessToken and Profile and calls onSuccess;
// otherwise it calls onCancel. GraphRequest.newMeRequest answers from the signed-in account.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookStandInActivity;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class LoginManager {

    public static final int LOGIN_REQUEST_CODE = 64206;
    static final String ACCOUNT_PROPERTY = "stub.facebook.account";

    private static final LoginManager INSTANCE = new LoginManager();
    private static String[] testAccount;

    private List<String> permissions = new ArrayList<>();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Test hook: names the account the next logins give (null id: none). */
    public static void setAccountForTest(String id, String name, String email, String gender) {
        setAccountForTest(id, name, email, gender, null);
    }

    public static synchronized void setAccountForTest(String id, String name, String email, String gender, String birthday) {
        testAccount = id == null ? null : new String[]{id, name, email, gender, birthday};
    }

    /** The account this run names, as {id, name, email, gender, birthday}: the test's, else the property's. */
    public static synchronized String[] namedAccount() {
        if (testAccount != null) {
            return testAccount.clone();
        }
        String property = System.getProperty(ACCOUNT_PROPERTY);
        if (property == null || property.trim().isEmpty()) {
            return null;
        }
        String[] parts = property.split(",", -1);
        String[] account = new String[5];
        for (int i = 0; i < account.length; i++) {
            account[i] = i < parts.length && !parts[i].trim().isEmpty() ? parts[i].trim() : null;
        }
        return account;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE,
                (resultCode, data) -> onActivityResult(resultCode, callback));
    }

    /** Opens the login page for the given read permissions; the result comes to onActivityResult. */
    public void logIn(Activity activity, Collection<String> permissions) {
        this.permissions = new ArrayList<>(permissions);
        activity.startActivityForResult(new Intent(activity, FacebookStandInActivity.class), LOGIN_REQUEST_CODE);
    }

    private boolean onActivityResult(int resultCode, FacebookCallback<LoginResult> callback) {
        String[] account = namedAccount();
        if (resultCode != Activity.RESULT_OK || account == null) {
            callback.onCancel();
            return true;
        }
        Set<String> granted = new HashSet<>(permissions);
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), account, granted);
        AccessToken.setCurrentAccessToken(token);
        Profile.setCurrentProfile(new Profile(account[0], account[1]));
        callback.onSuccess(new LoginResult(token, granted));
        return true;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
