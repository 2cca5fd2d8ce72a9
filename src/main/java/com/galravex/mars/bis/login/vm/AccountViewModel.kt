/*
 * Runs third-party sign-in and creates the backend account for the login screens. signIn gets a
 * KitViewModel from ThirdLoginProvider, attaches a listener and starts its flow, and
 * onActivityResult passes activity results back to that same object. When account info arrives,
 * regAccount fills the shared LoginReq and thirdPartSignUp sends it through LoginApi.loginUser.
 * The returned user goes to signInResult and any failure goes to errorData, while
 * showLoadingDialog is switched on and off around the call. setNameOrBirthday,
 * setGenderOrMatchGender and saveHeadInfo edit the same request, so they only affect a request
 * sent after they run.
 */
package com.galravex.mars.bis.login.vm

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galravex.mars.bis.frame.business.user.UserOnlineStatusManager
import com.galravex.mars.bis.frame.utils.ToastUtils
import com.galravex.mars.bis.login.R
import com.galravex.mars.bis.login.api.LoginApi
import com.galravex.mars.bis.login.api.LoginReq
import com.galravex.mars.bis.login.data.AccountInfo
import com.galravex.mars.bis.login.data.ThirdKitType
import com.galravex.mars.bis.login.provider.ThirdLoginProvider
import com.galravex.mars.bis.login.utils.Utils
import com.galravex.mars.bis.login.view.AccountGuideFragment
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.constants.EventConstants
import com.galravex.mars.lib.common.data.SignInUser
import com.galravex.mars.lib.common.livedata.SingleLiveData2
import com.galravex.mars.lib.common.status.ResultCallback
import com.galravex.mars.lib.common.utils.AppsFlyerEventAnalyticsUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.mmkv
import com.galravex.mars.lib.common.utils.NetworkUtil
import com.galravex.mars.lib.common.utils.ThreadUtils
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class AccountViewModel(app: Application):AndroidViewModel(app) {

    companion object {
        const val TAG = "AccountViewModel"
        const val ACCOUNT_SIGNUP = 2
        const val ACCOUNT_SIGNIN = 1
    }

    /*
    * 注册或者登录过程中接口请求错误
    * */
    val errorData: SingleLiveData2<Throwable> = SingleLiveData2()


    /*
    * 注册或登录结果
    * */
    val signInResult:SingleLiveData2<SignInUser> = SingleLiveData2()

    /*
    * 显示加载框
    * */
    val showLoadingDialog:SingleLiveData2<Boolean> = SingleLiveData2()

    /*
*  取消登录操作
* */
    var signInCancelEvent: SingleLiveData2<Boolean> = SingleLiveData2()


    //用于记录注册用户信息
    var regAccount = LoginReq()


    //用于记录第三方账号信息
    var accountInfo: AccountInfo? = null


    //用于记录第三方类型
    var thirdPart: ThirdKitType? = null


    /**第三方登录成功之后，用第三方账号信息，去后端新建账号
     *
     */
    fun  thirdPartSignUp(callback: ResultCallback<SignInUser>? = null){
        // Runs in viewModelScope, so the request is cancelled with the ViewModel; a signUp still
        // running when a new one starts is not cancelled.
        viewModelScope.launch (){
            // coroutineScope waits for the inner launch and rethrows its failure, so an error from
            // loginUser or its collection reaches the catch below instead of escaping
            // viewModelScope.
            try { coroutineScope{
                launch {

                    // With collectLatest, a new emission cancels the handling of the previous one
                    // if it is still suspended; each emission is handled on the main thread.
                    LoginApi.loginUser(regAccount).collectLatest {
                        withContext(Dispatchers.Main){
                            // The response does not carry these two fields here, so they are
                            // copied from the request that produced it.
                            it.thirdPartId =  regAccount.thirdPartyId
                            it.deviceId =  regAccount.deviceId

                            // signInResult is set and the optional callback runs before the dialog
                            // is hidden and analytics are sent, so observers already have the user
                            // when the dialog closes.
                            onSignInComplete(it)
                            callback?.onSuccess(it)
                            showLoadingDialog.value = false
                            sendLoginEvent(regAccount = it)
                            AppsFlyerEventAnalyticsUtils.getInstance().setUserId(it.userId)
                            UserOnlineStatusManager.setOnline(1)

                        }

                    }
                }

            }

            }catch (e: Throwable){
                // Any failure, including a cancelled collection, hides the dialog and is published
                // on errorData from the main thread.
                withContext(Dispatchers.Main){
                    showLoadingDialog.value = false
                    errorData.value = e

                }
            }
        }
    }

    /**
     * Builds the login analytics map from the server's user and the app's device config, then
     * sends it as USER_LOGIN_ACTION.
     */
    private fun sendLoginEvent(regAccount: SignInUser) {
        var map:HashMap<String,Any> = HashMap()
        map.put("user_id",regAccount.userId)
        //统计 登录时间
        map.put("user_login_time", regAccount.create_time)
        //统计国家
        map.put("user_login_country",regAccount.countryName)
        //统计地域
        map.put("user_login_region",regAccount.countryCode)
        //语言
        map.put("user_app_language",regAccount.languageName)
        //统计登录手机系统类型
        map.put("user_login_phone_type",App.appAttrConfig.deviceType)
        //统计登录手机平台
        map.put("user_login_platform","android")
        //统计登录手机平台系统版本
        map.put("user_login_system_version",App.appAttrConfig.versionCode)
        //统计登录手机分辨率
        map.put("user_login_screen_resolution",App.appAttrConfig.screenResolution)
        //判断应用版本
        map.put("user_login_app_version", App.buildConfigProvider.versionName)
        //统计网络类型
        map.put("user_login_network_type", NetworkUtil.getNetworkState(App.application))
        AppsFlyerEventAnalyticsUtils.getInstance().sendSimpleEvent(EventConstants.USER_LOGIN_ACTION,map )

    }

    fun sendRegisterEvent(user: SignInUser) {
        // Defaults to "nature" when no source channel has been stored.
        val sourceCannel=mmkv().getString("source_channel","nature")
        var map:HashMap<String,Any> = HashMap()
        map.put("user_id",user.userId)
        //统计注册渠道类型
        map.put("register_channel", this.regAccount.type)
        //统计来源渠道 source_channel
        map.put("source_channel",sourceCannel.toString())
        //统计用户年龄
        map.put("user_age",user.age)
        //统计注册时间
        map.put("register_time",user.create_time)
        //统计用户国家
        map.put("user_country",user.countryName)
        //统计用户语言
        map.put("user_language",user.languageName)
        //统计用户手机系统类型
        map.put("phone_type",App.appAttrConfig.deviceType)
        //统计用户手机平台
        map.put("phone_platform","android"+App.appAttrConfig.versionCode)
        //统计用户手机分辨率
        map.put("phone_screen_resolution",App.appAttrConfig.screenResolution)
        AppsFlyerEventAnalyticsUtils.getInstance().sendSimpleEvent(EventConstants.USER_REGISTER_ACTION,map )

    }

    private fun  onSignInComplete(signInUser: SignInUser){
        signInResult.value  = signInUser
    }

    /**设置姓名或者生日
     * @param:mBirthday 生日
     * @param:mName 姓名
     */
    fun setNameOrBirthday(mBirthday: Long, mName: String?) {
        // These fields overwrite the values copied from the third-party account in regAccount.
        regAccount.birthday = mBirthday
        regAccount.userName = mName
        // The age is derived from the new birthday so the two fields stay consistent.
        regAccount.age =  Utils.getAge(mBirthday)
    }

    fun regAccount(info: AccountInfo, thirdPart: ThirdKitType) {
        val locale = Locale.getDefault()
        println("默认语言代码: " + locale.language)
        println("默认地区代码: " + locale.country)
        println("默认语言地区代码: " + locale)
        println("---------------------------------------")
        println("在美国默认语言叫: " + locale.getDisplayLanguage(Locale.US))
        println("在美国默认地区叫: " + locale.getDisplayCountry(Locale.US))
        // A missing third-party id becomes an empty string.
        regAccount.thirdPartyId = info.id ?: ""
        regAccount.thirdPartyEmail = info.email
        // This value is overwritten below by the locale's country name, so the provider's country
        // is kept only in thirdPartyCountry.
        regAccount.countryName = info.country
        regAccount.gender = info.gender
        regAccount.userName = info.nickName
        regAccount.type = thirdPart.code
        regAccount.birthday = info.birthday
        regAccount.age = Utils.getAge(info.birthday)
        regAccount.platformType = 2
        // Language and country come from the device locale, not the account; for en_US this gives
        // "en", "English", "US" and "United States".
        regAccount.languageCode = locale.language
        regAccount.languageName =locale.getDisplayLanguage(Locale.US)
        regAccount.countryCode = locale.country
        regAccount.countryName = locale.getDisplayCountry(Locale.US)
        regAccount.deviceLanguageCode = locale.language
        regAccount.thirdPartyCountry = info.country
        // The raw info and provider type are also kept for later screens to read.
        this.thirdPart = thirdPart
        this.accountInfo  = info



    }

    /**设置性别或者设置匹配的性别
     * @param:myMale 设置的性别
     * @param:matchMale 想匹配的性别
     */
    fun setGenderOrMatchGender(myMale: Int, matchMale: Int) {
        regAccount.gender = myMale
        regAccount.matchGender = matchMale
    }

   //第三方登录对象
    private var mThirdPart: KitViewModel? = null
    /**
     * Each call replaces mThirdPart, so onActivityResult only reaches the most recently started
     * provider.
     */
    fun signIn(context: AppCompatActivity, thirdPart: ThirdKitType, view: View){
       mThirdPart= ThirdLoginProvider.mThirdLoginProvider.crateSignInObject(
            context,thirdPart,view
        )

        mThirdPart?.setOnSignInListener(object : KitViewModel.OnSignInListener {

            override fun onAccountInfoCaptured(thirdPart: ThirdKitType, accountInfo: AccountInfo?) {
                // The listener uses postValue because these callbacks are not guaranteed to run on
                // the main thread.
                showLoadingDialog.postValue(true)
                if (accountInfo != null){
                    regAccount(accountInfo,thirdPart)
                    // No callback is passed, so the outcome is only visible through signInResult
                    // and errorData.
                    thirdPartSignUp()
                }else{
                    showLoadingDialog.postValue(false)
                    ToastUtils.showToast(
                        R.string.cannot_capture_account_info, 0
                    )
                }
            }


            override fun onSignInComplete(thirdPart: ThirdKitType) {

            }

            override fun onSignInFailed(thirdPart: ThirdKitType, failedReason: Int) {
                LogUtils.d(AccountGuideFragment.TAG,"thirdpart $thirdPart sign in failed $failedReason")
                showLoadingDialog.postValue(false)
                // The toast is shown only while the activity is still alive, and it is posted to
                // the main handler.
                if (context!=null&&!context.isDestroyed&&!context.isFinishing){
                    ThreadUtils.getMMainHolder().post{
                        ToastUtils.showToast(
                            context.getString(
                                R.string.sign_in_failed,thirdPart.desc
                            ), 0
                        )
                    }
                }
            }

            override fun onAccountInfoCaptureFailed(thirdPart: ThirdKitType) {
                showLoadingDialog.postValue(false)
                ToastUtils.showToast(
                    R.string.cannot_capture_account_info, 0
                )
            }

        })
        // The provider flow is started only after the listener is attached, so no early callback
        // is missed.
        mThirdPart?.signIn(thirdPart.code)

    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null intent is dropped and never reaches the provider.
        data ?: return
        // The dialog is shown only when the provider accepts the result and the user did not
        // cancel; the listener then hides it again on success or failure.
        if ( mThirdPart?.onSignResult(requestCode, resultCode, data) == true && Activity.RESULT_OK == resultCode ) {
            showLoadingDialog.value = true
        }
    }

    fun saveHeadInfo(head: String) {
        // Stored only on the request; it takes effect at the next signUp.
        regAccount.headImg  = head
    }


}
