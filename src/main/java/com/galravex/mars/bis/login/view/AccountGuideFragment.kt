/*
 * Shows the account guide screen, where the user starts a Facebook or Google sign-in and sees a
 * terms line whose two document names open web pages. Each button click goes through signIn, which
 * shows a loading dialog and passes the host activity, the provider and the clicked view to the
 * AccountViewModel owned by the host activity. The terms text is formatted from a template, and a
 * clickable span is then placed wherever each document name is first found in it. Four animations
 * are loaded on attach and kept in fields.
 */
package com.galravex.mars.bis.login.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.galravex.mars.bis.frame.ui.BaseActivity
import com.galravex.mars.bis.frame.ui.BaseFragment
import com.galravex.mars.bis.frame.utils.WebData
import com.galravex.mars.bis.frame.utils.WebH5Utils
import com.galravex.mars.bis.login.R
import com.galravex.mars.bis.login.data.AccountInfo
import com.galravex.mars.bis.login.data.ThirdKitType
import com.galravex.mars.bis.login.databinding.FragmentAccountGuideBinding
import com.galravex.mars.bis.login.vm.AccountViewModel
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.resource.StringResourceUtils

class AccountGuideFragment : BaseFragment<FragmentAccountGuideBinding>(FragmentAccountGuideBinding::inflate) {
    /**
     * activityViewModels returns the instance scoped to the host activity, so its state outlives
     * this fragment's view.
     */
    private val viewModel: AccountViewModel by activityViewModels()

    private var animationHide: Animation? = null
    private var animationHideEmail: Animation? = null
    private var animationShow: Animation? = null
    private var animationShowEmail: Animation? = null

    companion object {
        val TAG: String = AccountGuideFragment::class.java.canonicalName!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Loaded from the attach context, before any view exists.
        animationHide = AnimationUtils.loadAnimation(context, R.anim.anim_container_view_hide)
        animationHideEmail = AnimationUtils.loadAnimation(context, R.anim.anim_container_view_hide_email)
        animationShow = AnimationUtils.loadAnimation(context, R.anim.anim_container_view_show)
        animationShowEmail = AnimationUtils.loadAnimation(context, R.anim.anim_container_view_show_email)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        val binding = binding
        binding.lbFacebook.setOnClickListener {
            signIn(it, ThirdKitType.FACEBOOK)
        }
        binding.loginBtnGoogle.setOnClickListener {
            signIn(it, ThirdKitType.GOOGLE)
        }
        initTermsService(binding.tvTermsService)

    }

    private fun signIn(view: View, thirdPart: ThirdKitType) {
        showLoadingDialog(true)
        // requireActivity throws if the fragment is detached, and the cast fails unless the host
        // is a BaseActivity.
        viewModel.signIn(requireActivity() as BaseActivity<*>, thirdPart, view)
    }

    private fun thirdPartSignIn(thirdPart: ThirdKitType, info: AccountInfo) {
        showLoadingDialog()
        viewModel.regAccount(info, thirdPart)
        viewModel.thirdPartSignUp()
    }

    /**
     * Inner, so that onClick can resolve the URL and title through the fragment's getString when
     * tapped; that call needs the fragment to still be attached.
     */
    private inner class UrlClickSpan(
        private val urlResId: Int,
        private val titleResId: Int
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            val context = widget.context
            // When the widget's context is not an Activity, the tap does nothing.
            if (context != null && context is Activity) {
                WebH5Utils.startWebH5Activity(context, WebData().apply {
                    url = getString(urlResId)
                    title = getString(titleResId)
                    isCheckToken = false
                })
            }
        }
    }

    private fun initTermsService(tvTermsService: TextView) {
        val termOfUse = getString(R.string.prof_menu_terms_doc)
        val termOfPrivacy = getString(R.string.prof_menu_privacy_doc)
        val termsSource = StringResourceUtils.stringFormat(getString(R.string.app_term_policy), termOfUse, termOfPrivacy)
        val termsSpan = SpannableString(termsSource)
        // indexOf finds the first match, so a name that also appears earlier in the template gets
        // its span there. If the formatted text were "Agree to Terms and Privacy" with "Terms" as
        // the name, useStart is 9 and useEnd is 14. A name missing from the text gives -1, and
        // setSpan then throws.
        val useStart = termsSource.indexOf(termOfUse)
        val useEnd = useStart + termOfUse.length
        val privacyStart = termsSource.indexOf(termOfPrivacy)
        val privacyEnd = privacyStart + termOfPrivacy.length
        LogUtils.e(
            "AccountGuide",
            "termOfUse= $termOfUse, termOfPrivacy= $termOfPrivacy, termsSource= $termsSource, " +
                    "useStart= $useStart, useEnd= $useEnd, privacyStart= $privacyStart, privacyEnd= $privacyEnd"
        )
        // With INCLUSIVE_EXCLUSIVE, text typed at the span's start joins the span, and text typed
        // at its end does not.
        termsSpan.setSpan(
            UrlClickSpan(R.string.url_terms_of_service, R.string.prof_menu_terms_doc),
            useStart,
            useEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        termsSpan.setSpan(
            UrlClickSpan(R.string.url_privacy_policy, R.string.prof_menu_privacy_doc),
            privacyStart,
            privacyEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvTermsService.text = termsSpan
        tvTermsService.isClickable = true
        // Without LinkMovementMethod, taps are not routed to the ClickableSpans.
        tvTermsService.movementMethod = LinkMovementMethod.getInstance()
    }
}
