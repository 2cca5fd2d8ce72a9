/*
 * Drives the call screen. It fills the layout from a VideoCall, shows the buttons for the caller
 * or callee side, and turns taps and back presses into LiveData events for an observer to act on.
 * Accepting is gated by a price check that uses roomPrice, which getRoomPrice loads in the
 * background. When the check fails, the holder asks the listener to show the store.
 */
package com.galravex.mars.bis.videocall.phone.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.file.FileUtils
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.videocall.R
import com.galravex.mars.bis.videocall.SendCallPrice
import com.galravex.mars.bis.videocall.VideoPriceRequest
import com.galravex.mars.bis.videocall.bus.VideoCall
import com.galravex.mars.bis.videocall.databinding.LayoutVideoCallBinding
import com.galravex.mars.bis.videocall.provider.VideoCallProvider
import com.galravex.mars.lib.common.data.User
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import com.galravex.mars.lib.resource.StringResourceUtils
import kotlinx.coroutines.launch

open class CallPageLayoutHolder(
    var binding: LayoutVideoCallBinding
) {

    /**
     * Each of these three emits a null value, so observers react to the emission itself, not the
     * payload.
     */
    val hangupAction: MutableLiveData<Unit?> = MutableLiveData()
    val cancelAction: MutableLiveData<Unit?> = MutableLiveData()
    val acceptAction: MutableLiveData<Unit?> = MutableLiveData()
    val context: Context = binding.root.context
    var remoteUser: User? = null
    /**
     * This stays null until the request in getRoomPrice returns, and while it is null the accept
     * check lets the tap through.
     */
    var roomPrice: SendCallPrice? = null

    init {
        binding.btCallAccept.setOnClickListener {
            // The holder opens the store instead of accepting only when all of these hold: the
            // current user's role is not "2", roomPrice is loaded, the remote user's role is "2",
            // and gold is below the price. With 30 gold and a price of 60, the tap opens the store
            // and the call stays unanswered.
            if (UserModel.instance.currentUser?.role != "2" && roomPrice != null && VideoCallProvider.getGold() < roomPrice!!.price && remoteUser?.role == "2") {
                listener?.showStore()
                return@setOnClickListener
            }
            // Disabling the button before emitting stops a second tap from firing acceptAction
            // again while connecting.
            enableClickAction(false)
            binding.state.setText(R.string.connecting_call_page)
            acceptAction.value = null
        }
        binding.btCallHangup.setOnClickListener {
            hangupAction.value = null
        }
        binding.btCallCancel.setOnClickListener {
            cancelAction.value = null
        }
    }

    open fun setVideoCall(videoCall: VideoCall) {
        showBaseInfo(videoCall)
    }


    /**
     * Consumes back only while the screen is visible, emitting hangup or cancel depending on which
     * button is shown. After setVideoCall, exactly one of the two is visible.
     */
    fun onBackPresss(): Boolean {
        val visible = binding.root.visibility == View.VISIBLE
        if (visible) {
            if (binding.btCallHangup.visibility == View.VISIBLE) {
                hangupAction.value = null
            }
            if (binding.btCallCancel.visibility == View.VISIBLE) {
                cancelAction.value = null
            }
        }
        return visible
    }

    private fun showBaseInfo(videoCall: VideoCall) {
        // The screen shows the other party: the receiver when this side is calling, the sender
        // when it is being called.
        var callUser = videoCall.receiver
        if (!videoCall.isCaller) {
            callUser = videoCall.sender
        }
        MarsImageLoader.displayImageNoPlaceHolder(
            binding.ivIcon,
            callUser.iconUrl
        )

        // A local avatar file is used when avatarImg is set and the file for avatarId exists.
        // Otherwise avatarImg itself is loaded, with the default background as placeholder and
        // error image.
        if (callUser.avatarImg != null
            && FileUtils.getAvatarFile(callUser.avatarId, callUser.avatarImg!!).exists()
        ) {

            val glideOptions = RequestOptions()
                .placeholder(com.galravex.mars.bis.frame.R.mipmap.default_screen_bg)
                .error(com.galravex.mars.bis.frame.R.mipmap.default_screen_bg)
            Glide.with(context)
                .load(
                    FileUtils.getAvatarFile(callUser.avatarId, callUser.avatarImg!!)
                )
                .apply(glideOptions)
                .transition(DrawableTransitionOptions().dontTransition()).into(binding.callBg)

        } else {
            val glideOptions = RequestOptions()
                .placeholder(com.galravex.mars.bis.frame.R.mipmap.default_screen_bg)
                .error(com.galravex.mars.bis.frame.R.mipmap.default_screen_bg)
            Glide.with(context)
                .load(callUser.avatarImg)
                .apply(glideOptions)
                .transition(DrawableTransitionOptions().dontTransition()).into(binding.callBg)
        }
        if (!TextUtils.isEmpty(callUser.displayName)) {
            binding.tvName.text = callUser.displayName
        }
        binding.ivIcon.setStrokeColor(UserUtils.getGenderColor(callUser.gender))
        // The caller sees a waiting state with only the cancel button, while the callee sees an
        // incoming state with the hangup and accept buttons.
        binding.state.setText(if (videoCall.isCaller) R.string.waiting_response else R.string.calling_in)
        binding.btCallHangup.visibility =
            if (videoCall.isCaller) View.GONE else View.VISIBLE
        binding.btCallAccept.visibility =
            if (videoCall.isCaller) View.GONE else View.VISIBLE
        binding.btCallCancel.visibility =
            if (videoCall.isCaller) View.VISIBLE else View.GONE
        binding.btCallAccept.setImageResource(R.drawable.call_accept)
        remoteUser = callUser
        // With age 25 and a null countryName, this line reads "25,".
        binding.info.text = callUser.age.toString() + "," + (callUser.countryName ?: "")
        binding.coinsValue.text = UserModel.instance.mCurrentUser?.coinBalance?.toString() ?: ""
        //设置是否直播间用户 展示对应的数据
        UserModel.instance.mCurrentUser?.apply {
            // A live current user sees neither the balance nor the earning line. Otherwise the
            // balance shows, and the per-minute price appears only to a callee whose caller is a
            // live user.
            if (isLiveUser) {
                LogUtils.d("CallPageLayoutHolder", "live")
                binding.coinsValue.visibility = View.GONE
                binding.earningView.visibility = View.GONE
            } else {
                if (callUser.isLiveUser) {
                    if (!videoCall.isCaller) {
                        binding.earningView.visibility = View.VISIBLE
                        binding.earningView.text = StringResourceUtils.stringFormat(
                            context.resources.getString(R.string.coins_per_min),
                            videoCall.pricePerMinute.toString()
                        )
                    } else {
                        binding.earningView.visibility = View.GONE
                    }
                } else {
                    binding.earningView.visibility = View.GONE
                }
                LogUtils.d("CallPageLayoutHolder", "no-live")
                binding.coinsValue.visibility = View.VISIBLE
            }
        }
    }

    fun enableClickAction(enable: Boolean) {
        binding.btCallAccept.isSelected = !enable
        binding.btCallAccept.isClickable = enable
    }

    fun setVisibility(gone: Int) {
        binding.root.visibility = gone
    }

    var listener: CallPageListener? = null

    fun setEventListener(listener: CallPageListener) {
        this.listener = listener
    }

    interface CallPageListener {

        fun showStore()
    }

    /**
     * The request is launched on the app-wide scope, so it can outlive this screen and assigns
     * roomPrice whenever it completes.
     */
    fun getRoomPrice(userId: String) {
        CoroutineUtils.appScope.launch {
            this@CallPageLayoutHolder.roomPrice =
                KtHttpClient.post().param(VideoPriceRequest(userId)).enqueueT(SendCallPrice::class.java)
        }
    }


}
