/*
 * Runs the chat screen's bottom area: a gift panel and a store panel share bottomMenuContainer,
 * and the soft keyboard state is tracked beside them. The flags isShowGift, isShowStore,
 * isShowStoreChat and mIsKeyboardShown record what is open. The show methods set a flag and reveal
 * a fragment, and back() closes one level per press. A fragment is added on first display and
 * tagged with an "isAdd" argument; after that it is only shown or hidden. The host must feed
 * bottom insets to keyboardOpt so that isShow and getTop report the right edge.
 */
package com.galravex.mars.bis.message.chat

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.galravex.mars.bis.frame.gift.GiftFragment
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.message.databinding.ActivityChatBinding
import com.galravex.mars.bis.videocall.VideoCallUtils
import com.galravex.mars.lib.common.utils.ThreadUtils

/**
 * 底部礼物、商店等功能面板
 */
class BottomFunctionHolder(
    var binding: ActivityChatBinding,
    var pageBase: IChatPage,
    var userId: String?,
) {
    private val storeFragment by lazy {
        router().build("/store/min").navigation() as Fragment
    }
    /**
     * Built on first use; its callbacks send the chosen gift through pageBase or open the store.
     */
    private val giftFragment: GiftFragment by lazy {
        GiftFragment({
            pageBase.sendGift(it)
        }, {
            showStore()
        }, userId)
    }

    private var isShowGift = false
    private var isShowStore = false
    /**
     * Store opened from chat directly, with no gift panel underneath to return to.
     */
    private var isShowStoreChat: Boolean = false
    var mIsKeyboardShown: Boolean = false
    /**
     * Last bottom inset plus the input_bottom offset, kept so repeated identical insets are
     * ignored.
     */
    private var mLastInsetBottom: Int = 0
    var mBottomMenuShown = true

    fun showGift() {
        isShowGift = true
        showBottomMenu(giftFragment)
    }

    fun showStore() {
        isShowStore = true
        //原本礼物面板已经加载出来时，hide，否则页面就会叠加而不是替换
        pageBase.supportFragmentManager.beginTransaction()
            .hide(giftFragment)
            .commitAllowingStateLoss()
        showBottomMenu(storeFragment)
    }

    fun showStoreChat() {
        isShowStoreChat = true
        // The gift panel is hidden only after showFragment has added it and tagged it with
        // "isAdd".
        if (giftFragment.arguments?.getBoolean("isAdd") == true) {
            pageBase.supportFragmentManager.beginTransaction()
                .hide(giftFragment)
                .commitAllowingStateLoss()
        }
        showBottomMenu(storeFragment)
    }

    /**
     * @return onBackPressed 是否继续执行到 super.onBackPressed
     */
    fun back(): Boolean {
        // Returns false when it handled the press. For example, after gift then store: the first
        // press swaps the store back to the gift, the second hides the gift and restores the
        // input, and the third returns true.
        return if (mIsKeyboardShown) {
            hideKeyBody()
            false
        } else if (isShowStore) {
            pageBase.supportFragmentManager.beginTransaction()
                .hide(storeFragment)
                .show(giftFragment)
                .commitAllowingStateLoss()
            isShowStore = false
            false
        } else if (isShowGift) {
            pageBase.supportFragmentManager.beginTransaction()
                .hide(giftFragment)
                .commitAllowingStateLoss()
            isShowGift = false
            showViews()
            false
        } else if (isShowStoreChat) {
            pageBase.supportFragmentManager.beginTransaction()
                .hide(storeFragment)
                .commitAllowingStateLoss()
            isShowStoreChat = false
            showViews()
            false
        } else {
            true
        }
    }

    private fun showBottomMenu(menu: Fragment) {
        hideViews()
        hideKeyBody()

        // Input and keyboard are hidden at once; the fragment work and the scroll to position 0
        // are posted to the main thread.
        ThreadUtils.runOnMainThread {
            showFragment(binding.bottomMenuContainer.id, menu)
            binding.bottomMenuContainer.visibility = View.VISIBLE
            mBottomMenuShown = true
            binding.messageList.scrollToPosition(0)
        }
    }

    private fun hideKeyBody() {
        // Focus is always cleared, but the keyboard is hidden only when it is flagged as shown.
        binding.etMessage.clearFocus()
        if (mIsKeyboardShown) {
            VideoCallUtils.hideSoftKeyboard(binding.etMessage)
            mIsKeyboardShown = false
        }
    }

    /**
     * Resets all panel flags and hides each visible fragment hosted in this container's id.
     */
    private fun hideBottomMenu(container: ViewGroup) {
        isShowStoreChat = false
        isShowStore = false
        isShowGift = false
        val fm = pageBase.supportFragmentManager
        val fragments = fm.fragments
        if (fragments.isNotEmpty()) {
            fm.beginTransaction().apply {
                for (fragment in fragments) {
                    if (!fragment.isHidden && fragment.id == container.id) {
                        hide(fragment)
                    }
                }
                commitAllowingStateLoss()
            }
        }
        mBottomMenuShown = false
        showViews()
    }

    private fun hideViews() {
        binding.containerInput.visibility = View.INVISIBLE
        binding.tvSendMessage.visibility = View.INVISIBLE
    }

    private fun showViews() {
        // The send button stays invisible here; keyboardOpt shows it when the keyboard opens.
        binding.tvSendMessage.visibility = View.INVISIBLE
        binding.containerInput.visibility = View.VISIBLE
    }

    private fun showFragment(id: Int, fragment: Fragment) {
        val ft = pageBase.supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                com.galravex.mars.bis.videocall.R.anim.anim_bottom_menu_up,
                com.galravex.mars.bis.videocall.R.anim.anim_bottom_menu_down
            )
        // The first call adds the fragment and replaces its arguments with "isAdd" and the remote
        // user id; later calls only show it.
        val isAdd = fragment.arguments?.getBoolean("isAdd") ?: false
        if (isAdd) {
            ft.show(fragment).commitAllowingStateLoss()
        } else {
            fragment.arguments = bundleOf("isAdd" to true,
                "send_gift_remote_userid" to userId)
            ft.add(id, fragment).commitAllowingStateLoss()
        }
    }

    fun keyboardOpt(bottom: Int) {
        // Example: with input_bottom at 20 px, bottom 0 gives 20, which differs from the initial
        // 0, so the keyboard flag is cleared. A second 0 gives 20 again and returns early. bottom
        // 700 gives 720, so the keyboard counts as shown.
        val newInsetBottom = bottom + pageBase.resources
            .getDimensionPixelOffset(com.galravex.mars.bis.videocall.R.dimen.input_bottom)
        if (newInsetBottom == mLastInsetBottom) {
            return
        }

        mIsKeyboardShown = bottom > 0
        mLastInsetBottom = newInsetBottom

        if (mIsKeyboardShown) {
            binding.messageList.scrollToPosition(0)
            binding.tvSendMessage.visibility = View.VISIBLE
        }
        else {
            binding.tvSendMessage.visibility = View.GONE
        }
    }

    fun isShow(): Boolean {
        return isShowGift || isShowStore || mIsKeyboardShown || isShowStoreChat
    }

    fun getTop(): Int {
        // The keyboard takes precedence over an open panel; with neither open the result is 0.
        return if (mIsKeyboardShown)
            binding.containerInput.top
        else {
            if (isShowGift || isShowStore || isShowStoreChat)
                binding.bottomMenuContainer.top
            else
                0
        }
    }


}
