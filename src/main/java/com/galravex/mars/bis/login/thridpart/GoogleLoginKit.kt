/*
 * Runs Google sign-in and reports the account's email, display name and id to the listener. signIn
 * records the request code and launches the Google sign-in activity; the host must then route the
 * activity result into onSignResult. That method matches the stored request code, reports success
 * or failure, and on success reads the account into the single mAccountInfo instance before
 * handing it to the listener. Each path through handleSignInResult signs the client out
 * afterwards, so the next signIn starts with no signed-in account.
 */
package com.galravex.mars.bis.login.thridpart

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.http.HttpTransport
import com.google.api.client.json.jackson2.JacksonFactory
import com.galravex.mars.bis.login.data.AccountInfo
import com.galravex.mars.bis.login.data.ThirdKitType
import com.galravex.mars.bis.login.vm.KitViewModel

class GoogleLoginKit( context: Activity) : KitViewModel(ThirdKitType.GOOGLE) {

    companion object {
        private val JSON_FACTORY : JacksonFactory= JacksonFactory.getDefaultInstance()
        private val HTTP_TRANSPORT : HttpTransport = AndroidHttp.newCompatibleTransport()
        private val RECOVERABLE = 9002

    }

    var mContext :Activity
    /**
     * The same instance is filled and passed to the listener on every sign-in, so a listener
     * keeping it sees later sign-ins overwrite it.
     */
    private val mAccountInfo = AccountInfo()
    private var mListener :OnSignInListener?=null
    private var mAccount : Account ?= null
    /**
     * Stays 0 until signIn runs, so before then only results with request code 0 match.
     */
    private var mRequestCode = 0
    private var mGoogleSignInClient : GoogleSignInClient ?= null

    init {
        mContext = context
        // Requests email and an ID token for the given client ID on top of the default sign-in
        // scopes.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
            .build()
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso)
    }



    override fun setOnSignInListener(listener: OnSignInListener) {
        super.setOnSignInListener(listener)
        this.mListener = listener
    }

    override fun signIn(requestCode: Int) {
        this.mRequestCode  = requestCode
        val signInIntent = mGoogleSignInClient?.signInIntent
        // The result comes back through the activity's onActivityResult, which has to call
        // onSignResult with the same code.
        mContext.startActivityForResult(signInIntent, requestCode)
    }

    override fun onSignResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        var requestResult = false
        // Returns true only for request codes this kit handles, so the host can tell whether the
        // result was consumed.
        if(requestCode == this.mRequestCode){
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            if(task.isSuccessful){
                mListener?.onSignInComplete(thirdPart)
                handleSignInResult(data, task)
            }
            else{
                // Uses the same codes as FacebookLoginKit: 1 for a cancelled task, 2 for any other
                // failure.
                val payload = if(task.isCanceled) 1
                else 2
                mListener?.onSignInFailed(thirdPart, payload)
            }
            requestResult = true
        }
        // Results for this request code are consumed as well and always end with a sign-out.
        if(requestCode == RECOVERABLE ){
            if(resultCode != Activity.RESULT_OK){
                mListener?.onAccountInfoCaptured(thirdPart, mAccountInfo)
            }
            logout()
            requestResult = true
        }
        return requestResult
    }

    private fun handleSignInResult(data: Intent?, completedTask: Task<GoogleSignInAccount>) {
        try {
            // Reading result rethrows the task's ApiException, if any, which the catch below
            // reports as failure code 2.
            val account = completedTask.result
            val signInInfo = " handleSignInResult    account received = " + (account != null)
            println(signInInfo)
            mAccount = account?.getAccount()
            mAccountInfo.email = account?.getEmail()
            mAccountInfo.nickName = account?.getDisplayName()
            mAccountInfo.id = account?.getId()
            // Fields are filled only from a non-null account; a null account leaves email, nick
            // name and id null.
            mListener?.onAccountInfoCaptured(thirdPart, mAccountInfo)
        } catch (e : ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            val failedInfo = "signInResult:failed code=" + e.statusCode
            println(failedInfo)

            e.printStackTrace()
            mListener?.onSignInFailed(thirdPart, 2)
        }
        finally {
            // Runs after both success and failure, so the client never stays signed in between
            // sign-in attempts.
            logout()
        }
    }

    private fun logout() {
        mGoogleSignInClient?.signOut()
    }

}
