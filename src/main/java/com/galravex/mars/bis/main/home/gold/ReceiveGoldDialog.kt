/*
 * Shows a full-width dialog with the current user's avatar and the number of coins received, over
 * a Lottie celebration animation. The coin count travels in the fragment arguments, and the user
 * data and the confirm action come from a GoldVideoModel shared with the host activity. Pressing
 * the button marks the reward as received and then dismisses the dialog. A touch outside does not
 * close it, but the back button does.
 */
package com.galravex.mars.bis.main.home.gold

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.layout.BaseFragmentDialog
import com.galravex.mars.bis.main.databinding.HomeReceiveDialogBinding

class ReceiveGoldDialog() : BaseFragmentDialog<HomeReceiveDialogBinding>(HomeReceiveDialogBinding::inflate) {

    /**
     * Lets callers pass the count while the no-argument constructor stays available for the system
     * to re-create the fragment.
     */
    constructor(num: Int) : this() {
        arguments = Bundle().apply { putInt("num", num) }
    }

    /**
     * Kept in the arguments, so the dialog that the system makes again from saved state
     * shows it too.
     */
    val num: Int get() = requireArguments().getInt("num")

    /**
     * activityViewModels returns the instance held by the host activity, so it is shared with the
     * activity's other fragments and outlives this dialog.
     */
    private val viewModel : GoldVideoModel by activityViewModels()

    override fun callBackCreateView() {
        super.callBackCreateView()
        setStatusBarCenter()
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun cancelOnBackPress(): Boolean {
        return true
    }

    override fun getWindowWidth(): Int {
        // Falls back to 0 when the fragment has no context.
        return context?.resources?.displayMetrics?.widthPixels?:0
    }

    override fun getWindowHeight(): Int {
        return -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView(){
        // With no current user, the avatar and coin text keep their layout defaults, but the
        // button and the animation are still set up.
        viewModel.currentUserData?.let {
            MarsImageLoader.displayImage(
                binding.head,
                it.iconUrl?:"",
                UserUtils.getGenderDefaultIcon(it.gender)
            )
            binding.head.setStrokeColor(UserUtils.getGenderColor(it.gender))
            binding.coinsValue.text = "$num"
        }

        binding.btn.setOnClickListener {
            viewModel.setReceiveOk()
            dismiss()
        }
        binding.viewLottie.setAnimation("celebration-popup-fullscreen.json")
        playLottie()
    }

    private fun playLottie(){
        binding.viewLottie.playAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the animation that initView starts each time the view is created.
        stopLottie()
    }

    private fun stopLottie(){
        binding.viewLottie.cancelAnimation()
    }

}
