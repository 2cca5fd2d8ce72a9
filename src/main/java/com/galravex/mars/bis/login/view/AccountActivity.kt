/*
 * Hosts the account sign-in flow and reacts to the AccountViewModel's LiveData for errors, loading
 * state and the sign-in result. KtException errors are routed by error code to a toast, a
 * navigation action or a dialog. A successful sign-in gets the registration's third-party id set
 * on the user and is broadcast locally when account info exists. The user is then returned to the
 * caller as RESULT_OK and the activity finishes. Activity results other than camera requests are
 * handed to the view model.
 */
package com.galravex.mars.bis.login.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import com.galravex.mars.bis.frame.image.REQUEST_CODE_CAMERA
import com.galravex.mars.bis.frame.ui.BaseActivity
import com.galravex.mars.bis.frame.utils.StatusBarUtil
import com.galravex.mars.bis.frame.utils.ToastUtils
import com.galravex.mars.bis.login.R
import com.galravex.mars.bis.login.data.AccountInfo
import com.galravex.mars.bis.login.databinding.ActivityAccountBinding
import com.galravex.mars.bis.login.provider.LoginProvider
import com.galravex.mars.bis.login.vm.AccountViewModel
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.data.SignInUser
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.http.kt.exception.KtException

class AccountActivity : BaseActivity<ActivityAccountBinding>(ActivityAccountBinding::inflate) {

    /**
     * Created on first access and scoped to this activity, so observers and result forwarding
     * share one instance.
     */
    private val viewModel: AccountViewModel by lazy {
        ViewModelProvider(this)[AccountViewModel::class.java]
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil
            .setTranslucentStatus(this, false)
        super.onCreate(savedInstanceState)
        initViewModel()

    }

    /**
     * Observers are bound to this activity's lifecycle, so they stop delivering once it is
     * destroyed.
     */
    private fun initViewModel() {

        // Only KtException values are handled; any other error type reaching this LiveData is
        // ignored.
        viewModel.errorData.observe(this) {
            when (it) {
                is KtException -> {
                    commonError(it)
                }
            }
        }
        viewModel.showLoadingDialog.observe(this) { show ->
            if (show) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        }
        viewModel.signInResult.observe(this) {
            sendSignInResult(it)
        }

    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    /**
     * Codes 10101, 10027 and 10025 each map to a fixed string resource; the else branch asks
     * blackServer first, then checks 10042 and 10044, and otherwise falls back to the server
     * message.
     */
    private fun commonError(mageError: KtException) {
        LogUtils.d("login", "errorCode:${mageError.getErrorCode()}")
        when (mageError.getErrorCode()) {
            10101 -> {
                ToastUtils.showToast(R.string.work_gril_authed, 0)
            }
            10027 -> {
                ToastUtils.showToast(R.string.registe_too_much, 0);
            }
            10025 -> {
                ToastUtils.showToast(R.string.age_too_young, 0);
            }
            else -> {
                val blackServer = LoginProvider.blackServer

                if (blackServer?.isShowBlockTips(mageError.getErrorCode()) == true) {

                } else if (mageError.getErrorCode() == 10042) {
                    LogUtils.d(AccountGuideFragment.TAG, "third part sign in result code = ${mageError.getErrorCode()}")
                    // Switches the nav host to the login info destination instead of showing a
                    // message.
                    findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.action_login_to_nav_login_info)
                } else if (mageError.getErrorCode() == 10044) {
                    UserRegisterMultipleDevicesDialog(mageError.getErrorMsg())
                        .show(supportFragmentManager, "register_multiple_device")
                } else {
                    // A null error message shows no toast at all.
                    mageError.getErrorMsg()?.let {
                        ToastUtils.showToast(it, 0);
                    }
                }
            }

        }
    }

    private fun sendSignInResult(user: SignInUser) {
        // Copied before the broadcast and the result intent, so the user object in both carries
        // the id.
        user.thirdPartId = viewModel.regAccount.thirdPartyId
        // With no accountInfo the broadcast is skipped, but the result is still set and the
        // activity still finishes.
        viewModel.accountInfo?.let { sendSignCompletedBroadcast(user, it) }
        val bundle = Intent()
        bundle.putExtra(RESULT_KEY_USER, user)
        setResult(Activity.RESULT_OK,bundle)
        finish()
    }

    private fun sendSignCompletedBroadcast(user: SignInUser, info: AccountInfo) {
        val intent = Intent("com.mars.SIGN_IN_COMPLETED")
        intent.putExtra("thirdpartId", info.id)
        intent.putExtra("signInUser", user)
        // A local broadcast reaches only receivers registered in this app process.
        LocalBroadcastManager.getInstance(App.application).sendBroadcast(intent)
    }

    companion object {
        private const val TAG: String = "Account"
        const val RESULT_KEY_USER = "user"
        const val RESULT_KEU_REGISTER_COMPLIANCE = "register_compliance"
        const val RESULT_KEU_ACCOUNT_THIRDPART = "account_thridpart"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Camera request results are not forwarded; all other request codes go to the view model.
        if (requestCode != REQUEST_CODE_CAMERA) {
            viewModel.onActivityResult(requestCode, resultCode, data)
        }
    }

}
