/*
 * Fragment laid over an active video call. It shows the remote user's info, the chat, gift
 * animations and the low-balance and discount panels, and it turns button presses into
 * RoomViewModel calls. The work is split among three holders on the view binding:
 * DisplayViewHolder for on-screen state and countdowns, MessageHolder for chat and
 * BottomFunctionHolder for the bottom panels. The host calls the RoomPageBase methods, and those
 * that touch views check isInit(), because the host may call them before the view exists.
 */
package com.galravex.mars.bis.videocall.base

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.config.ServerConfig
import com.galravex.mars.bis.frame.gift.api.Gift
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.ui.BaseFragment
import com.galravex.mars.bis.videocall.base.holder.BottomFunctionHolder
import com.galravex.mars.bis.videocall.base.holder.DisplayViewHolder
import com.galravex.mars.bis.videocall.base.holder.MessageHolder
import com.galravex.mars.bis.videocall.base.vm.RoomViewModel
import com.galravex.mars.bis.videocall.data.UserAccountBalanceInsufficientBean
import com.galravex.mars.bis.videocall.databinding.RoomViewBinding
import com.galravex.mars.bis.videocall.phone.interfaces.UserAccountBalanceInsufficientListener
import com.galravex.mars.bis.videocall.utils.VideoChatDiscountGiftManager
import com.galravex.mars.bis.videocall.utils.VideoChatInsufficientBalanceManager
import com.galravex.mars.bis_im.model.TranslateViewModel

/**
 * The room over a running call (R.id.roomFragment of the call and match pages): previews, chat,
 * gifts, store, add friend, exit and the low-balance tip. It works on the host's RoomViewModel,
 * and the host hears the exit through mExitRoom.
 */
class RoomFragment : BaseFragment<RoomViewBinding>(RoomViewBinding::inflate), RoomPageBase {

    /**
     * Scoped to the activity, so this fragment and its host read and write the same room state.
     */
    private val roomViewModel by activityViewModels<RoomViewModel>()
    /**
     * Scoped to this fragment; only the message holder uses it.
     */
    private val translateViewModel by viewModels<TranslateViewModel>()

    // The host may report the relation before the view exists; it is applied in onViewCreated.
    private var friendStatus: Int? = null

    /**
     * The holders are built on first use and read binding, so they must not be touched before the
     * view exists.
     */
    private val mBottomFunctionHolder by lazy {
        BottomFunctionHolder(binding, this)
    }

    private val mMessageHolder by lazy {
        MessageHolder(this, binding)
    }

    private val mDisplayViewHolder by lazy {
        DisplayViewHolder(this, binding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The display holder is initialised first, then the chat; a stored friend status is
        // applied only after that.
        mDisplayViewHolder.init()
        mMessageHolder.init(translateViewModel)
        friendStatus?.let { mDisplayViewHolder.setFriendLayoutInvisible(it) }

        // The room is set up again for every remote user the host puts into it.
        roomViewModel.isInit.observe(viewLifecycleOwner) { initRoom() }
        // If the host set up a room before this view existed, the room is filled now instead of
        // waiting for another isInit event.
        if (roomViewModel.roomId != null) initRoom()

        roomViewModel.roomMsg.observe(viewLifecycleOwner) {
            mMessageHolder.insertCurrentVideoMsg(it)
        }
        roomViewModel.receiveGiftMsg.observe(viewLifecycleOwner) {
            // Incoming gifts play their big animation; a null message gives a null URL.
            playGift(it?.giftAnimationBig)
        }
        roomViewModel.mRequestAddFriendSuccessTips.observe(viewLifecycleOwner) {
            mDisplayViewHolder.setAddFriendRequestSent()
        }

        // The balance tip is driven by this manager's callbacks, not by RoomViewModel.
        VideoChatInsufficientBalanceManager.registerListener(object : UserAccountBalanceInsufficientListener {
            override fun showTip(data: UserAccountBalanceInsufficientBean?) {
                // A null update is ignored and leaves the tip as it was.
                data ?: return
                // Status 1 is the running countdown; 2 (hung up) and 3 (topped up) hide the tip.
                mDisplayViewHolder.updateAccountBalanceStatus(data)
                mDisplayViewHolder.updateGoldInsufficientInsufficientView(data.status == 1)
            }

            override fun showStoreDialog() {
                // The store opened from the tip is the same panel as the one in the bottom bar.
                mBottomFunctionHolder.showStore()
            }
        })

        // Of the three callbacks, the first slides the discount view out and the third fills it
        // with the gold count, price and commodity id.
        VideoChatDiscountGiftManager.registerListener({
            binding.discountGiftView.setSlideOut()
        }, {
        }, { price, goldCount, commodityId ->
            binding.discountGiftView.setLayoutContent(goldCount, price, commodityId)
        }, requireActivity().application)
        // Tapping the discount view starts payment for that commodity, using this fragment's child
        // manager.
        binding.discountGiftView.setOnClick { commodityId ->
            VideoChatDiscountGiftManager.startFragmentPay(childFragmentManager, this, commodityId)
        }
    }

    override fun onDestroyView() {
        // ends the exit countdown, which reads this fragment's context
        mDisplayViewHolder.setMinQuitTime(0)
        super.onDestroyView()
    }

    private fun initRoom() {
        val remoteUser = roomViewModel.remoteUserInfo
        // The bottom panel is set up even when remoteUser is null, with a null user id; the
        // avatar, name and info are filled only when a user exists.
        mBottomFunctionHolder.init(remoteUser?.userId, roomViewModel.roomId)
        remoteUser ?: return
        MarsImageLoader.displayImage(
            binding.info.userSmallHead,
            remoteUser.iconUrl ?: "",
            UserUtils.getGenderDefaultIcon(remoteUser.gender)
        )
        binding.info.userSmallHead.setStrokeColor(UserUtils.getGenderColor(remoteUser.gender))
        binding.info.name.text = remoteUser.nickName
        // For age 24 and no country this shows "24,".
        binding.info.tvInfo.text = "${remoteUser.age},${remoteUser.countryName ?: ""}"
    }

    //礼物动画
    private fun playGift(giftUrl: String?) {
        // Each gift gets its own view, which removes itself when its animation ends.
        val animationView = SVGAImageView(requireContext())
        binding.sVGAImageView.addView(animationView)
        // The animation plays once, so onFinished fires and the view is removed.
        animationView.loops = 1
        animationView.callback = object : SVGACallback {
            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

            override fun onFinished() {
                // Removal is posted so the view is not taken out of its parent while its own
                // callback is running.
                binding.sVGAImageView.post {
                    binding.sVGAImageView.removeView(animationView)
                }
            }
        }
        MarsImageLoader.displayImageNoPlaceHolder(animationView, giftUrl)
    }

    override fun clickAddFriendBtn() {
        roomViewModel.addFriend()
    }

    override fun setFriendLayoutInvisible(isVisibility: Int) {
        // Kept so that onViewCreated can apply it when the view does not exist yet.
        friendStatus = isVisibility
        if (isInit()) mDisplayViewHolder.setFriendLayoutInvisible(isVisibility)
    }

    override fun showFreeChatTimeHint(chattingLeftTime: Int) {
    }

    override fun hideFreeChatHint() {
    }

    override fun dispatchTouchEventMars(ev: MotionEvent?) {
        // Touches that arrive before the view exists are ignored.
        if (ev != null && isInit() && shouldCloseOnTouch(requireContext(), ev)) {
            mBottomFunctionHolder.back()
        }
    }

    private fun shouldCloseOnTouch(context: Context, event: MotionEvent): Boolean {
        // Closes the open bottom panel when a finger lifts above it or when a touch lands outside
        // the window; && binds before ||, so ACTION_OUTSIDE needs no bounds check.
        return mBottomFunctionHolder.isShow() &&
            (event.action == MotionEvent.ACTION_UP && isOutOfBounds(context, event) || event.action == MotionEvent.ACTION_OUTSIDE)
    }

    private fun isOutOfBounds(context: Context, event: MotionEvent): Boolean {
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        // Anything above the panel's top plus the window touch slop counts as outside: with top
        // 1200 and slop 16, y 1210 is below 1216 and closes the panel.
        return y < mBottomFunctionHolder.getTop() + slop
    }

    override fun onMarsBackPressed(): Boolean {
        // backwards() on the display holder runs only when the bottom holder's back() returns
        // true, because && stops at the first false.
        return mBottomFunctionHolder.back() && mDisplayViewHolder.backwards()
    }

    override fun onInsetChanged(bottom: Int) {
        // Passes the bottom inset to the bottom holder, but only once the view exists.
        if (isInit()) mBottomFunctionHolder.keyboardOpt(bottom)
    }

    override fun sendRoomMsg(msg: String) {
        roomViewModel.sendMsg(msg)
    }

    override fun timeCount(durationSecond: Int) {
        // Shows the match timer first, then sets its value in seconds.
        mDisplayViewHolder.showMatchTimeCount(true)
        mDisplayViewHolder.setMatchTimeCount(durationSecond)
    }

    /**
     * Called once the remote video is shown: the placeholder goes and the exit countdown starts.
     */
    override fun hindPlaceImage() {
        binding.previewPlace.visibility = View.GONE
        mDisplayViewHolder.setMinQuitTime(ServerConfig.instance.minQuitTimeDirectType)
    }

    override val remotePreviewContainer: ViewGroup
        get() = mDisplayViewHolder.getRemotePreviewContainer()

    override val localPreviewContainer: FrameLayout
        get() = mDisplayViewHolder.getLocalPreviewContainer() as FrameLayout

    override fun onExitButtonClick() {
        // Only asks RoomViewModel to exit; nothing on this page is torn down here.
        roomViewModel.exitRoom()
    }

    override fun refreshProfit(minuteProfit: Int) {
    }

    override fun sendGift(gift: Gift?) {
        // A null gift is dropped, and a gift that is sent also plays locally right away.
        gift ?: return
        roomViewModel.sendRoomGiftMsg(gift)
        playGift(gift.giftAnimationBig)
    }

    override fun isFinishing(): Boolean {
        // Both this and isDestroyed need an attached fragment, because requireActivity throws
        // IllegalStateException otherwise.
        return requireActivity().isFinishing
    }

    override fun isDestroyed(): Boolean {
        return requireActivity().isDestroyed
    }

    // The gift and store panels go into bottom_menu_container, which is in this fragment's view.
    override fun getSupportFragmentManager(): FragmentManager {
        return childFragmentManager
    }
}
