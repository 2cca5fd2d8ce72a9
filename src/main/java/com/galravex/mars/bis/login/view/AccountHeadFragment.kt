/*
 * Shows the registering account's name, age and country, lets the user choose a head image from
 * the camera or the gallery once camera permission is granted, then uploads that image before
 * moving on to the gender step. A picked image arrives through onLoadImage and is kept in uri,
 * which the next button reads. The upload runs in an app-wide coroutine scope and stores its
 * result in the activity-scoped view model. UI steps after the upload are skipped if the fragment
 * is no longer added.
 */
package com.galravex.mars.bis.login.view

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.galravex.mars.bis.frame.image.BaseImagePickFragment
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.layout.HeadImageBottomMenuDialog
import com.galravex.mars.bis.frame.utils.ToastUtils
import com.galravex.mars.bis.login.R
import com.galravex.mars.bis.login.api.LoginUrls
import com.galravex.mars.bis.login.databinding.FragmentAccountHeadBinding
import com.galravex.mars.bis.login.utils.Utils
import com.galravex.mars.bis.login.vm.AccountViewModel
import com.galravex.mars.lib.common.http.FileHttpRequest
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import java.io.File
import kotlinx.coroutines.launch

class AccountHeadFragment : BaseImagePickFragment<FragmentAccountHeadBinding>(FragmentAccountHeadBinding::inflate) {
    /**
     * Scoped to the activity, so regAccount and the saved head info are shared with the other
     * screens that use the same view model.
     */
    private val viewModel by activityViewModels<AccountViewModel>()
    /**
     * Stays null until an image is picked, and while it is null the next button skips the upload.
     */
    var uri: Uri? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.let {
            it.name.text = viewModel.regAccount.userName
            it.info.text = "${viewModel.regAccount.age},${viewModel.regAccount.countryName}"
            it.head.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Ignore repeated taps until the delay below re-enables the view
                    it.head.isClickable = false
                    // The permission request only starts while the host activity is alive, and the
                    // click is re-enabled after the delay either way.
                    if (activity != null && activity!!.isFinishing.not() && activity!!.isDestroyed.not()) {
                        try {
                            XXPermissions.with(this@AccountHeadFragment)
                                .permission(Manifest.permission.CAMERA)
                                .request(object : OnPermissionCallback {
                                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                        // The menu opens only when every requested permission is
                                        // granted; a denial leaves the screen unchanged.
                                        if (activity != null && activity!!.isFinishing.not() && activity!!.isDestroyed.not() && allGranted) {
                                            // The first callback is the camera option and the
                                            // second is the gallery option.
                                            HeadImageBottomMenuDialog(
                                                {
                                                    openCamera()
                                                }, {
                                                    pickImage()
                                                }
                                            ).show(childFragmentManager, "show")
                                        }
                                    }

                                })
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    // Runs 300 ms after each tap, whether or not the permission flow started.
                    it.head.postDelayed({
                        it.head.isClickable = true
                    }, 300)
                }
            })
            it.btnNext.setOnClickListener {
                uri?.let {
                    showLoadingDialog()
                    val ctx = requireContext()
                    // The context is captured before launching because the fragment may be
                    // detached when the coroutine resumes.
                    CoroutineUtils.appScope.launch {
                        try {
                            // The picked uri may be content://, so its bytes are copied into a cache file first.
                            val file = File(ctx.cacheDir, "head_${System.currentTimeMillis()}.jpg").also { f -> Utils.copyFromUri(ctx, uri, f) }
                            val result = KtHttpClient.post().param(FileHttpRequest(LoginUrls.updateFile, file)).enqueueT(String::class.java)
                            viewModel.saveHeadInfo(result)
                            // The upload may finish after the user has left, so the dialog and
                            // navigation steps run only while the fragment is attached.
                            if (!isAdded) return@launch
                            hideLoadingDialog()
                            checkNav()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            if (!isAdded) return@launch
                            hideLoadingDialog()
                            checkNav()
                        }
                    }
                } ?: run {
                    // With no image picked, the next button goes straight to the gender step.
                    checkNav()
                }
            }
            it.back.setOnClickListener {
                findNavController().navigateUp()
            }
        }
    }

    override fun onLoadImage(resultUri: Uri?) {
        super.onLoadImage(resultUri)
        uri = resultUri
        // Switches the next button to its active background once an image exists.
        binding.btnNext.setBackgroundResource(R.mipmap.login_btn)
        MarsImageLoader.displayImage(binding.head, resultUri, R.drawable.default_avatar_male_s)
    }

    private fun checkNav() {
        // If the current destination has no such action, for example after an earlier navigate has
        // already left this screen, a toast is shown instead of navigating.
        if (findNavController().currentDestination?.getAction(R.id.action_nav_login_head_to_nav_login_gender) != null) {
            try {
                findNavController().navigate(R.id.action_nav_login_head_to_nav_login_gender)
            } catch (e: IllegalArgumentException) {
                ToastUtils.showToast(R.string.sigin_failed_nav, Toast.LENGTH_LONG)
            }
        } else {
            ToastUtils.showToast(R.string.sigin_failed_nav, Toast.LENGTH_LONG)
        }
    }
}
