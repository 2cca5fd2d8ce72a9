/*
 * Shows the gift picker dialog, a sideways grid of gifts that the user taps to send one to another
 * user in a room. GiftModel LiveData fills the shared list that GiftAdapter reads. A tap on an
 * ItemHolder calls GiftModel.reqGift with the ids. The giftRes result updates the gold balance and
 * hands the matching Gift to the send callback, while error code 10014 opens the store through the
 * store callback. The userId and roomId come from the constructor, or from the fragment arguments
 * when empty, both when the view is created and again at click time.
 */
package com.galravex.mars.bis.frame.gift

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ProcessUtils
import com.galravex.mars.bis.frame.bus.DataBus
import com.galravex.mars.bis.frame.bus.EnumStoreHint
import com.galravex.mars.bis.frame.databinding.GiftItemBinding
import com.galravex.mars.bis.frame.databinding.RoomGiftFramentBinding
import com.galravex.mars.bis.frame.gift.api.Gift
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.layout.BaseFragmentDialog
import com.galravex.mars.bis.frame.layout.GridItemDecoration
import com.galravex.mars.bis.frame.ui.PageBase
import com.galravex.mars.bis.frame.utils.ToastUtils
import com.galravex.mars.lib.common.utils.JsonUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.resource.R

/**
 * The send callback receives the Gift matched to a successful result, and the store callback
 * receives an OPEN_STORE code. Either may be null, and then that step is skipped.
 */
class GiftFragment(var send: ((Gift) -> Unit)? = null, var store: ((Int) -> Unit)? = null, var userId: String?, var roomId: String? = "") :
    BaseFragmentDialog<RoomGiftFramentBinding>(RoomGiftFramentBinding::inflate) {
    /**
     * The adapter's only data source; the gift list observer replaces its contents on each
     * emission.
     */
    var list: MutableList<Gift> = mutableListOf()

    companion object {
        // Argument keys read only when the matching constructor id is null or empty.
        const val SEND_GIFT_REMOTE_USERID = "send_gift_remote_userid"
        const val SEND_GIFT_VIDEO_ROOMID = "send_gift_video_roomid"
    }

    var mGiftAdapter = GiftAdapter()
    override fun callBackCreateView() {
        super.callBackCreateView()
        setWindowFullOrStatusBar()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Fetches the gift list again each time the fragment is shown after being hidden.
        if (!hidden) {
            GiftModel.getGiftAllList()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d("查找送礼物问题", "GiftFragment View显示 onCreate 参数是：, userId: $userId, roomId: $roomId, 当前的进程ID: ${ProcessUtils.getCurrentProcessName()}")
        // Fall back to the fragment arguments when the ids were not passed in
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(roomId)) {
            val arguments = arguments
            // Only the ids that are empty are replaced; a missing key yields null. Null
            // arguments leave them unchanged.
            arguments?.apply {
                if (TextUtils.isEmpty(userId)) userId = getString(SEND_GIFT_REMOTE_USERID)
                if (TextUtils.isEmpty(roomId)) roomId = getString(SEND_GIFT_VIDEO_ROOMID)
            }
            LogUtils.d("查找送礼物问题", "GiftFragment View显示 onCreate arguments的参数是：, arguments: ${this.arguments}, userId: $userId, roomId: $roomId, 当前的进程ID: ${ProcessUtils.getCurrentProcessName()}")

        }
        val binding = this.binding
        binding.giftList.adapter = mGiftAdapter
        // With HORIZONTAL orientation the span count of 3 means rows, so the grid scrolls
        // sideways; for example 7 gifts fill columns of 3, 3 and 1.
        binding.giftList.layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.HORIZONTAL, false)
        binding.giftList.addItemDecoration(GridItemDecoration(12, 0, 0, 0, 0))
        binding.storeBtn.setOnClickListener {
            // The NORMAL hint is posted even when store is null; only the callback is skipped
            // then.
            DataBus.storeHintType.postValue(Pair(EnumStoreHint.NORMAL, null))
            store?.let { it1 -> it1(OPEN_STORE.CLICK.code) }
        }

        GiftModel.giftListLiveData.observe(this) {
            // Clear then add, so an empty emission empties the grid, and every row is rebound
            // afterwards.
            list.clear()
            list.addAll(it)
            mGiftAdapter.notifyDataSetChanged()
        }
        GiftModel.giftRes.observe(this) { it ->
            GiftModel.updateUserGold(it.gold)
            Log.d("VideoRoom", "gitResResult: ${JsonUtils.gsonString(it)}")
            // send runs only when GiftModel.getGift finds a gift for the returned giftId; a null
            // lookup skips it.
            send?.let { it1 -> GiftModel.getGift(it.giftId)?.let(it1) }
        }
        // One fetch on view creation, and the list observer above receives the result.
        GiftModel.getGiftAllList()
        GiftModel.userData.observe(this) {
            binding.coins.text = "${it.coinBalance}"
        }
        // Only error code 10014 is handled here; every other error is ignored by this fragment.
        GiftModel.error.observe(this) { ktException ->
            // Not enough gold: open the store and tell the user
            if (ktException.errorCode == 10014) {
                DataBus.storeHintType.postValue(Pair(EnumStoreHint.GIFT, null))
                store?.let { it1 -> it1(OPEN_STORE.NO_GOLD.code) }
                // Uses the exception's message, or the string resource when that message is null.
                ToastUtils.showToast(ktException.message ?: getString(R.string.send_gift_not_gold), 0)
            }
        }
    }

    /**
     * Reads the outer list directly, so changes to it show only after notifyDataSetChanged.
     */
    inner class GiftAdapter : RecyclerView.Adapter<ItemHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            return ItemHolder(GiftItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            holder.bind(list[position])
        }
    }

    inner class ItemHolder(var view: GiftItemBinding) : RecyclerView.ViewHolder(view.root) {
        fun bind(gift: Gift) {
            MarsImageLoader.displayImageNoPlaceHolder(view.ivPreview, gift.giftAnimation)
            view.tvPrice.setText(gift.gold.toString())
            view.root.setOnClickListener {
                // A tap does nothing unless the context is a PageBase.
                if (context is PageBase) {
                    // The same argument fallback as on view creation, repeated at click time in
                    // case either id is still empty.
                    if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(roomId)) {
                        val arguments = arguments
                        arguments?.apply {
                            if (TextUtils.isEmpty(userId)) userId = getString(SEND_GIFT_REMOTE_USERID)
                            if (TextUtils.isEmpty(roomId)) roomId = getString(SEND_GIFT_VIDEO_ROOMID)
                        }
                    }
                    LogUtils.d("查找送礼物问题", "GiftFragment 点击礼物调用接口，参数是： remoteUserId: $userId")
                    // Either id can still be null or empty here if the arguments lacked it, and it
                    // is passed on as is.
                    GiftModel.reqGift(gift.giftName, gift.id, gift.gold, userId, roomId)
                }
            }
        }

    }
}
