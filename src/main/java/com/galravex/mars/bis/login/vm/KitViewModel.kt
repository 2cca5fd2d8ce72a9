/*
 * Base class for third-party sign-in providers. A subclass starts sign-in with
 * `signIn(requestCode)` and then gets the returned result in `onSignResult`, which reports whether
 * it took the result.
 */
package com.galravex.mars.bis.login.vm

import android.content.Intent

import com.galravex.mars.bis.login.data.AccountInfo
import com.galravex.mars.bis.login.data.ThirdKitType

abstract class KitViewModel(val thirdPart: ThirdKitType) {
    private var mListener: OnSignInListener? = null

    /**
     * Only one listener is held, and each call replaces the one before.
     */
    open fun setOnSignInListener(listener: OnSignInListener) {
        mListener = listener
    }

    /**
     * 第三方登录入口
     */
    abstract fun signIn(requestCode: Int)

    /**
     * 处理第三方登录 授权返回的结果
     */
    abstract fun onSignResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    interface OnSignInListener {
        fun onAccountInfoCaptured(thirdPart: ThirdKitType, info: AccountInfo?)
        fun onAccountInfoCaptureFailed(thirdPart: ThirdKitType)
        fun onSignInComplete(thirdPart: ThirdKitType)
        /**
         * The `failedReason` value is one of the `FAILED_REASON_` codes below.
         */
        fun onSignInFailed(thirdPart: ThirdKitType, failedReason: Int)
    }

    companion object {
        const val FAILED_REASON_LOGIN_CANCEL         = 1
        const val FAILED_REASON_ERROR                = 2
        const val FAILED_REASON_CAPTURE_PROFILE_ERROR= 3
    }
}
