/*
 * Shows the screen for picking a match gender and starting a random match. The user data in the
 * activity-scoped view model fills the avatar images. A shared live gender value sets the gender
 * icon, the label and the both-match tip. Tapping the root reads that gender: 0 runs a both-match
 * check first, and any other value goes straight to startToMatch. startToMatch requests
 * permissions, compares the coin balance with the price for that gender, and then opens matching
 * or the store dialog. A looping fade on the tap hint and a Lottie wave restart in onResume and
 * are stopped in onDestroy.
 */
package com.galravex.mars.bis.match

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.hjq.permissions.XXPermissions
import com.galravex.mars.bis.frame.bus.DataBus
import com.galravex.mars.bis.frame.bus.EnumStoreHint
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.config.ServerConfig
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.permission.PermissionConstants
import com.galravex.mars.bis.frame.ui.BaseFragment
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.match.databinding.MatchSelectGenderFragmentBinding
import com.galravex.mars.bis.match.dialog.MatchDialog
import com.galravex.mars.bis.videocall.dialog.BothLimitPromptDialog
import com.galravex.mars.bis.videocall.utils.BothMatchManager
import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.resource.StringResourceUtils

class SelectMatchGenderFragment :
    BaseFragment<MatchSelectGenderFragmentBinding>(MatchSelectGenderFragmentBinding::inflate) {
    /**
     * Scoped to the host activity through activityViewModels, so other fragments of the same
     * activity share this instance.
     */
    private val viewModel: MatchViewModel by activityViewModels()
    /**
     * Holds the running hint animator so endTipsAnimation can stop it; it is null after every call
     * to endTipsAnimation.
     */
    private var mObjAnimTips: ObjectAnimator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission reloads both images, passing a placeholder resource for each, and
        // recolours the head stroke by gender.
        viewModel.userData.observe(lifecycleOwner) { user ->
            MarsImageLoader.displayImage(
                binding.img,
                user.avatarImg,
                com.galravex.mars.bis.frame.R.mipmap.default_screen_bg
            )

            MarsImageLoader.displayImage(
                binding.head,
                user.iconUrl,
                UserUtils.getGenderDefaultIcon(user?.gender ?: 0)
            )
            binding.head.setStrokeColor(UserUtils.getGenderColor(user.gender))
        }

        binding.store.setOnClickListener {
            router().build("/store/max").navigation(context)
        }

        binding.head.setOnClickListener {
            router().build("/user/meActivity").navigation(context)
        }

        val user = viewModel.user
        // Seeds the shared gender from the stored preference, using 2 when the user or its
        // matchGender is null; postValue delivers it later, on the main thread, to the observer
        // below.
        CommonDataLiveData.mMatchGender.postValue(user?.matchGender ?: 2)

        CommonDataLiveData.mMatchGender.observe(lifecycleOwner) { matchGender ->
            setGenderDatta(binding, matchGender)
        }

        // Refreshes the tip text on every config change, with "0" when no free count is set;
        // setGenderDatta alone controls whether the tip is visible.
        CommonDataLiveData.matchBothConfig.observe(lifecycleOwner) {
            binding.tvBothLimitTip.text = StringResourceUtils.stringFormat(
                getString(R.string.bothmat_limit_tip), it.bothFreeCount?.toString() ?: "0"
            )
        }
        // Fills the display at once from the user's own gender: 1 is shown as 2 and any other
        // value as itself. The value posted above then arrives through the observer and replaces
        // it.
        viewModel.user?.let {
            if (it.gender == 1) {
                setGenderDatta(binding, 2)
            } else {
                setGenderDatta(binding, it.gender)
            }
        }

        binding.matchGender.setOnClickListener {
            val matchDialog = MatchDialog()
            matchDialog.show(childFragmentManager, "SelectMatchGender")
        }

        binding.root.setOnClickListener {
            // Read at tap time; a null value (nothing posted yet) is not 0, so it takes the
            // startToMatch path.
            val genderValue = CommonDataLiveData.mMatchGender.value
            if (genderValue == 0) {
                checkBothMatch()
            } else {
                startToMatch()
            }
        }

        binding.history.setOnClickListener {
            router().build("/main/history").navigation(context)
        }

        startTipsAnimation()
        // While the top hint notification is showing, the root ignores taps, so a match cannot
        // start from it.
        CommonDataLiveData.showTopHintNotification.observe(this) {
            binding.root.isClickable = !it
        }
    }

    /**
     * The default is evaluated on each call, so callers that pass no gender use the current shared
     * value; the both-limit dialog passes its own.
     */
    fun startToMatch(
        genderValue: Int? = CommonDataLiveData.mMatchGender.value
    ) {
        XXPermissions.with(this)
            .permission(PermissionConstants.AGORA_NEED_PERMISSIONS)
            .request { permissions, b ->
                if (b) {
                    val user = UserModel.instance.mCurrentUser
                    // Price is looked up with the gender as key and falls back to 0 when missing.
                    // Example: prices {1:10, 2:20}, gender 2, balance 15 gives 15 < 20, so the
                    // store opens.
                    val price = ServerConfig.instance.getMatchConfigPriceMap()[genderValue] ?: 0
                    if (user?.coinBalance!! >= price) {
                        findNavController().navigate(R.id.action_match_select_gender_to_matching)
                    } else {
                        // Posts the MATCH hint with the required price on DataBus before the store
                        // dialog is shown.
                        DataBus.storeHintType.postValue(Pair(EnumStoreHint.MATCH, price))
                        val storeFragment =
                            router().build("/store/min")
                                .navigation(context) as DialogFragment
                        storeFragment.show(childFragmentManager, "match store")
                    }
                } else {
                    // When the request does not succeed, the app's permission settings page is
                    // opened instead.
                    activity?.let {
                        XXPermissions.startPermissionActivity(it)
                    }
                }
            }
    }

    private fun checkBothMatch() {
        // If isLimited is true, matching starts with the current gender. Otherwise a prompt with
        // the free count is shown, and its callback starts matching with the gender it returns.
        BothMatchManager.checkBothMatch { isLimited, bothFreeCount ->
            if (isLimited) {
                startToMatch()
            } else {
                val bothDialog =
                    BothLimitPromptDialog(bothFreeCount, { genderValue -> startToMatch(genderValue) })
                bothDialog.show(childFragmentManager, "BothLimitPromptDialog")
            }
        }
    }

    // 1 = male, 2 = female, anything else = both
    private fun setGenderDatta(binding: MatchSelectGenderFragmentBinding, matchGender: Int) {
        when (matchGender) {
            1 -> {
                binding.gender.setImageResource(R.mipmap.match_gender_male)
                binding.genderText.setText(R.string.guy)
                binding.tvBothLimitTip.visibility = View.GONE
            }

            2 -> {
                binding.gender.setImageResource(R.mipmap.match_gender_female)
                binding.genderText.setText(R.string.girl)
                binding.tvBothLimitTip.visibility = View.GONE
            }

            else -> {
                binding.gender.setImageResource(R.mipmap.match_gender_both)
                binding.genderText.setText(R.string.both)
                // Reads the free count again here, because the observer above only fires when the
                // config changes.
                binding.tvBothLimitTip.text = StringResourceUtils.stringFormat(
                    getString(R.string.bothmat_limit_tip),
                    CommonDataLiveData.matchBothConfig.value?.bothFreeCount?.toString() ?: "0"
                )
                binding.tvBothLimitTip.visibility = View.VISIBLE
            }
        }
    }

    private fun endTipsAnimation() {
        // Ends the animator only if it is still running, but always drops the reference.
        mObjAnimTips?.let {
            if (it.isRunning) {
                it.end()
                LogUtils.d(this, "end match prepare tip animator")
            }
        }
        mObjAnimTips = null
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated has already started the hint, so the first resume ends that animator and
        // builds a new one.
        startTipsAnimation()
        playSearchAnimation()
    }

    private fun playSearchAnimation() {
        binding.viewLottie.setAnimation("calling-wave.json")
        binding.viewLottie.playAnimation()
    }

    private fun stopSearchAnimation() {
        // Touches the view only when the base class's isInit() reports true.
        if (isInit()) {
            binding.viewLottie.cancelAnimation()
        }
    }

    private fun startTipsAnimation() {
        endTipsAnimation()
        // endTipsAnimation has just cleared the field, so this always creates a new animator.
        mObjAnimTips = mObjAnimTips ?: ObjectAnimator.ofFloat(binding.clickTips, "alpha", 1f, 0f, 1f)
        mObjAnimTips?.let {
            // Alpha goes 1 → 0 → 1 over 4 s and repeats forever. The 2 s delay applies only before
            // the first run, not between repeats.
            it.duration = 4 * 1000L
            it.startDelay = 2 * 1000L
            it.repeatCount = ObjectAnimator.INFINITE
            it.interpolator = LinearInterpolator()
            it.start()
            LogUtils.d(it, "show match prepare tip animator")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception while stopping the animations is caught and printed, so onDestroy still
        // completes.
        try {
            endTipsAnimation()
            stopSearchAnimation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
