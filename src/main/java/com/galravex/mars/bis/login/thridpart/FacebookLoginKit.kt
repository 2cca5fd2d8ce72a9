/*
 * Runs Facebook login and turns the result into an AccountInfo for the listener. Login is started
 * by the wrapped LoginButton; the host must pass activity results to onSignResult, which feeds the
 * CallbackManager that calls mLoginCallback. On success, a 60-second timeout task is posted, then
 * the current Profile is read or awaited through a ProfileTracker, and a Graph "me" request
 * fetches email, birthday, gender, locale and business IDs. Whichever finishes first, the Graph
 * response or the timeout, reports to the listener. Each of these paths ends by logging out of
 * LoginManager.
 */
package com.galravex.mars.bis.login.thridpart

import android.content.Intent
import android.os.Bundle
import androidx.arch.core.executor.ArchTaskExecutor
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.ProfileTracker
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.galravex.mars.bis.login.data.AccountInfo
import com.galravex.mars.bis.login.data.Gender
import com.galravex.mars.bis.login.data.ThirdKitType
import com.galravex.mars.bis.login.data.parse
import com.galravex.mars.bis.login.utils.Utils
import com.galravex.mars.bis.login.vm.KitViewModel
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.ThreadUtils
import java.util.Calendar
import org.json.JSONException

class FacebookLoginKit(loginButton: LoginButton) : KitViewModel(ThirdKitType.FACEBOOK) {
    companion object {

        private val TAG="Facbeook"
        /**
         * request group
         */
        private val REQUEST_BUSINESS_GROUP_DATA = "data"
        private val REQUEST_BUSINESS_GROUP_ID = "id"
        private val REQUEST_BUSINESS_GROUP_APP = "app"


        /**
         * request filed property
         */
        private val REQUEST_FIELD_EMAIL = "email"
        private val REQUEST_FIELD_BIRTHDAY = "birthday"
        private val REQUEST_FIELD_GENDER = "gender"
        private val REQUEST_IDS_FOR_BUSINESS = "ids_for_business"
        private val REQUEST_FIELD_LOCALE = "locale"

        /**
         * Milliseconds: 60 * 1000 = 60000, one minute before the timeout task reports instead of
         * the Graph request.
         */
        private val PROFILE_REQUEST_TIMEOUT = 60 * 1000L
    }

    /**
     * Set only through setOnSignInListener; while null, a successful login does not go on to fetch
     * the profile.
     */
    private var mListener: OnSignInListener? = null
    /**
     * One manager per kit, shared by the button and LoginManager registrations, so both deliver to
     * the same callback.
     */
    private var mCallbackManager: CallbackManager = CallbackManager.Factory.create()
    private var mProfileTimeout = false

    private val mLoginCallback : FacebookCallback<LoginResult> = object : FacebookCallback<LoginResult>{
        override fun onSuccess(loginResult: LoginResult) {
            // Without a listener the profile request and its timeout are never started, so no
            // account info is captured.
            if (mListener != null) {
                LogUtils.d(TAG,"login onsuccess invoked")
                mListener?.onSignInComplete(thirdPart)
                requestAllProfile(loginResult)
            }
        }

        // Failure code 1 means the user cancelled and 2 means an error, the same codes
        // GoogleLoginKit uses; both are posted to the main thread.
        override fun onCancel() {
            LogUtils.d(TAG,"login cancel")
            ArchTaskExecutor.getInstance().executeOnMainThread {
                mListener?.onSignInFailed(thirdPart, 1)
            }
        }

        override fun onError(error: FacebookException) {
            LogUtils.d(TAG,error.toString())
            ArchTaskExecutor.getInstance().executeOnMainThread {
                mListener?.onSignInFailed(thirdPart, 2)
            }
        }
    }

    init {
        //register fb callback manager, keep your application launch activity has callback with onActivityResult
        loginButton.setReadPermissions(listOf(
                "email",
                "public_profile",
                "user_birthday",
                "user_gender"))
        // Registering on both the button and LoginManager means a login started from either
        // reaches mLoginCallback through this manager.
        loginButton.registerCallback(mCallbackManager, mLoginCallback)
        LoginManager.getInstance().registerCallback(mCallbackManager, mLoginCallback)
    }

    /**
     * The LoginButton starts the Facebook flow itself when tapped, so the request code is not used
     * here.
     */
    override fun signIn(requestCode: Int) {
        //not do anything
    }

    /**
     * Returns whether the Facebook SDK consumed this result; the host's onActivityResult must call
     * this for any callback to run.
     */
    override fun onSignResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return mCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Posts the timeout task before any profile work, so a profile that never arrives still
     * produces a listener call after one minute.
     */
    private fun requestAllProfile(result: LoginResult) {
        //设置超时任务,防止登录的时候在某些状态死锁
        ThreadUtils.mMainHolder.postDelayed(mProfileRequestTimeoutTask, PROFILE_REQUEST_TIMEOUT)
        val accessToken = result.accessToken
        val current = Profile.getCurrentProfile()
        if (current != null) {
            LogUtils.d(TAG,"already has current profile , start request other profile")
            // A cached profile goes straight to the Graph request; otherwise the tracker below
            // waits for one.
            requestOtherProfile(current, accessToken!!)
        } else {
            val profileTracker = object : ProfileTracker() {
                override fun onCurrentProfileChanged(oldProfile: Profile?, currentProfile: Profile?) {
                    LogUtils.d(TAG,"profile tracked profile changed")
                    // Prefers the new profile and falls back to the old one; only when both are
                    // null is the timeout cancelled and capture reported as failed.
                    val profile = if (currentProfile != null) currentProfile else oldProfile
                    if (profile == null) {
                        ThreadUtils.mMainHolder.removeCallbacks(mProfileRequestTimeoutTask)
                        logout()
                        mListener?.onAccountInfoCaptureFailed(ThirdKitType.FACEBOOK)
                        return
                    }
                    LogUtils.d(TAG,profile.toString())
                    requestOtherProfile(profile, accessToken!!)
                    // Tracking stops after the first usable profile so a later profile change does
                    // not start a second Graph request.
                    stopTracking()
                }
            }
            profileTracker.startTracking()
        }
    }

    private fun requestOtherProfile(currentProfile: Profile, accessToken: AccessToken) {
        val name = currentProfile.name
        val id = currentProfile.id
        // The picture URI is requested at 400 by 400 pixels and is only logged here; it is not
        // stored in AccountInfo.
        val iconUrl = currentProfile.getProfilePictureUri(400, 400).toString()
        LogUtils.d(TAG,"name = $name...id = $id...icon url = $iconUrl")
        val bussinessGroupUserList = ArrayList<AccountInfo.BussinessGroupUser>()
        // The Graph callback cancels the timeout first, so when it arrives within the minute only
        // this path reports to the listener.
        val request = GraphRequest.newMeRequest(accessToken) { `object`, response ->
            ThreadUtils.mMainHolder.removeCallbacks(mProfileRequestTimeoutTask)
            var email: String? = null
            // When the response carries no JSON object, gender stays MALE's code and email,
            // birthday and country stay null.
            var gender = Gender.MALE.code
            var birthday: String? = null
            var country: String? = null
            var birthdayTime = 0L
            if (`object` != null) {
                LogUtils.d(TAG,`object`.toString())
                // optString gives an empty string for missing fields, so with an object present,
                // email, birthday and country are non-null.
                email = `object`.optString(REQUEST_FIELD_EMAIL, "")
                birthday = `object`.optString(REQUEST_FIELD_BIRTHDAY, "")
                val genderTmp = `object`.optString(REQUEST_FIELD_GENDER, "")
                gender = parse(genderTmp)
                country = `object`.optString(REQUEST_FIELD_LOCALE, "")
                // Each item must have an "id" and an "app" object with its own "id"; any missing
                // key throws and ends the loop, keeping the items already added.
                try {
                    val bussinessGroupUserArray = `object`.getJSONObject(REQUEST_IDS_FOR_BUSINESS)
                    val jsonArray = bussinessGroupUserArray.getJSONArray(REQUEST_BUSINESS_GROUP_DATA)
                    val arrayCount = jsonArray.length()
                    for (i in 0 until arrayCount) {
                        val bussinessGroupUser = AccountInfo.BussinessGroupUser()
                        val itemObj = jsonArray.getJSONObject(i)
                        val groupUserId = itemObj.getString(REQUEST_BUSINESS_GROUP_ID)
                        val groupUserAppId = itemObj.getJSONObject(REQUEST_BUSINESS_GROUP_APP).getString(REQUEST_BUSINESS_GROUP_ID)
                        bussinessGroupUser.groupUserId = groupUserId
                        bussinessGroupUser.groupUserAppId = groupUserAppId
                        bussinessGroupUserList.add(bussinessGroupUser)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
            // A birthday equal to this literal is skipped as if absent; any other non-null value,
            // including an empty one, is parsed as month/day/year.
            if (birthday != null && "01/01/1970" != birthday) {
                birthdayTime = Utils.parseDate(birthday, "MM/dd/yyyy")
            }
            // no usable birthday, default to 18 years ago
            if (birthdayTime == 0L) {
                // Subtracts 18 from the current year and keeps month, day and time: a current YEAR
                // of N becomes N - 18.
                val calendar = Calendar.getInstance()
                calendar[Calendar.YEAR] = calendar[Calendar.YEAR] - 18
                birthdayTime = calendar.getTimeInMillis()
            }
            val accountInfo = AccountInfo()
            accountInfo.id = id
            accountInfo.nickName = name
            accountInfo.gender = gender
            accountInfo.email = email
            accountInfo.country = country
            accountInfo.birthday = birthdayTime
            accountInfo.groupUsers = bussinessGroupUserList
            // Logging out after delivery clears the Facebook session, so the next login starts
            // fresh.
            mListener?.onAccountInfoCaptured(thirdPart, accountInfo)
            logout()
        }
        val parameters = Bundle()
        // Builds the comma-joined list "birthday,email,gender,locale,ids_for_business" for the
        // Graph "fields" parameter.
        parameters.putString("fields", StringBuilder()
                .append(REQUEST_FIELD_BIRTHDAY).append(",")
                .append(REQUEST_FIELD_EMAIL).append(",")
                .append(REQUEST_FIELD_GENDER).append(",")
                .append(REQUEST_FIELD_LOCALE).append(",")
                .append(REQUEST_IDS_FOR_BUSINESS).toString())
        request.parameters = parameters
        // Runs off the calling thread; the callback above receives the parsed JSON object, or
        // null.
        request.executeAsync()
    }

    /**
     * Runs on the main handler one minute after a successful login; with a current profile it
     * reports an AccountInfo holding only nick name and id, otherwise a capture failure.
     */
    private val mProfileRequestTimeoutTask = Runnable {
        val current = Profile.getCurrentProfile()
        var accountInfo : AccountInfo?= null
        if (current != null) {
            accountInfo = AccountInfo()
            accountInfo!!.nickName = current.name
            accountInfo.id = current.id
            current.getProfilePictureUri(400, 400).toString()
        }
        mProfileTimeout = true
        // Logs out before notifying, so the listener sees a signed-out Facebook session in both
        // outcomes.
        logout()
        mListener?.let {
            if(accountInfo != null){
                it.onAccountInfoCaptured(ThirdKitType.FACEBOOK, accountInfo)
            }
            else{
                it.onAccountInfoCaptureFailed(ThirdKitType.FACEBOOK)
            }
        }

    }

    private fun logout() {
        LoginManager.getInstance().logOut()
    }

    /**
     * Keeps a local copy of the listener so the Facebook callbacks above can reach it.
     */
    override fun setOnSignInListener(listener: OnSignInListener) {
        super.setOnSignInListener(listener)
        mListener = listener
    }


}
