// Stand-in for Google sign-in (com.google.android.gms:play-services-auth is not on the build's class
// path; Google's sign-in service is not here). It signs in only an account that the run names:
//   - a test's call GoogleSignIn.setAccountForTest(id, displayName, email) (null id clears it), or
//   - the system property "stub.google.account" = "id,displayName,email" given to the start command.
// The client's sign-in intent opens SignInStandInActivity, which finishes at once (RESULT_OK when an
// account is named, else RESULT_CANCELED). getSignedInAccountFromIntent then answers a successful Task
// with the named account, or, with none named, a failed Task whose ApiException has status code
// 12501 (sign-in cancelled). Tasks, ApiException, SignInButton, GoogleSignInAccount and
// GoogleSignInOptions are the real play-services ones.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    static final String ACCOUNT_PROPERTY = "stub.google.account";
    private static final int SIGN_IN_CANCELLED = 12501;

    private static String[] testAccount;

    private GoogleSignIn() {
    }

    /** Test hook: names the account the next sign-ins give (null id: none). */
    public static synchronized void setAccountForTest(String id, String displayName, String email) {
        testAccount = id == null ? null : new String[]{id, displayName, email};
    }

    /** The account this run names: the test's, else the system property's, else null. */
    static synchronized GoogleSignInAccount namedAccount() {
        String[] fields = testAccount;
        if (fields == null) {
            String property = System.getProperty(ACCOUNT_PROPERTY);
            if (property == null || property.trim().isEmpty()) {
                return null;
            }
            fields = property.split(",", -1);
        }
        // Arguments: id, id token, email, display name, given and family name, photo, expiry (s),
        // obfuscated id, granted scopes.
        return GoogleSignInAccount.zaa(field(fields, 0), null, field(fields, 2), field(fields, 1), null, null,
                null, Long.MAX_VALUE / 1000, field(fields, 0), new java.util.HashSet<>());
    }

    private static String field(String[] fields, int index) {
        return index < fields.length && !fields[index].trim().isEmpty() ? fields[index].trim() : null;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = namedAccount();
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(account);
    }
}
