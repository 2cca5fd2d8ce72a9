/*
 * A home-screen fragment that shows a two-column paged grid of People, where tapping a card opens
 * that user's profile and tapping its video button starts a call. onViewCreated wires everything:
 * the paging adapter, the swipe-refresh spinner driven by the adapter's load state, and
 * OnlineUtils, which is handed the userIds in a visible index range. A failed call to a busy user
 * whose role is "2" or "3" goes to UserSearchAnchorViewModel.getOtherAnchor; its LiveData then
 * shows either CallOtherAnchorDialog or a busy toast. onResume creates a fresh trackLogId, sends
 * the exposure and begin events and refreshes the list, and onPause sends the end event with that
 * same id.
 */
package com.galravex.mars.bis.main.home.wall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.layout.GridItemDecoration
import com.galravex.mars.bis.frame.ui.BaseFragment
import com.galravex.mars.bis.frame.ui.PageBase
import com.galravex.mars.bis.frame.utils.ToastUtils
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.main.R
import com.galravex.mars.bis.main.api.UserFlowReq
import com.galravex.mars.bis.main.databinding.HomeFragmentWallBinding
import com.galravex.mars.bis.main.databinding.ItemWallBinding
import com.galravex.mars.bis.user.ui.UserInfoActivity
import com.galravex.mars.bis.videocall.CallController
import com.galravex.mars.bis.videocall.base.vm.UserSearchAnchorViewModel
import com.galravex.mars.bis.videocall.dialog.CallOtherAnchorDialog
import com.galravex.mars.bis.videocall.phone.PhoneCallController
import com.galravex.mars.lib.common.constants.EventConstants
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.status.ResultCallback
import com.galravex.mars.lib.common.utils.AppsFlyerEventAnalyticsUtils
import com.galravex.mars.lib.common.utils.DoubleClickUtil
import com.galravex.mars.lib.common.utils.LogUtils
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.launch

class UserListFragment : BaseFragment<HomeFragmentWallBinding>(HomeFragmentWallBinding::inflate) {

    companion object {
        @JvmStatic
        fun newInstance() = UserListFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    /**
     * The callback receives the userId of a callee who was reported busy and whose role is "2" or
     * "3".
     */
    class UserListPagedListAdapter(val mContext: Context, var callback: (String) -> Unit) :
        PagingDataAdapter<People, UserListPagedListAdapter.WallItemViewHolder>(mDiffCallback) {
        class WallItemViewHolder(var V: ItemWallBinding) : RecyclerView.ViewHolder(V.root)

        private class UserListItemCallback : DiffUtil.ItemCallback<People>() {
            override fun areItemsTheSame(oldItem: People, newItem: People): Boolean {
                return oldItem.userId == newItem.userId
            }

            /**
             * Only userId is compared, so a user whose nickname, age or picture changed still
             * counts as unchanged and is not rebound by the diff; the full rebind in the
             * load-state listener covers that.
             */
            override fun areContentsTheSame(oldItem: People, newItem: People): Boolean {
                return oldItem.userId == newItem.userId
            }
        }

        companion object {
            val mDiffCallback: DiffUtil.ItemCallback<People> = UserListItemCallback()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallItemViewHolder {
            return WallItemViewHolder(ItemWallBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: WallItemViewHolder, position: Int) {
            // getItem returns null for a position that is not loaded yet; the run block is then
            // skipped, so the views keep whatever an earlier bind set.
            val item = getItem(position)
            item?.run {
                holder.V.name.setText(nickName)
                MarsImageLoader.displayImage(
                    holder.V.head,
                    showImg ?: "",
                    com.galravex.mars.bis.frame.R.mipmap.default_profile_photo
                )
                holder.V.info.setText("$age,${countryName}")
                // For userId "42", busy gets the tag "42" and call gets "42_call".
                holder.V.busy.tag = userId
                holder.V.call.tag = userId + "_call"
            }
            holder.V.viewUserListItemVideoCallBackground.setOnClickListener {
                // Taps less than 500 ms apart are ignored for the call, but sendItemClickEvent
                // below still runs on every tap, even when item is null.
                if (!DoubleClickUtil.isDoubleClick(500)) {
                    item?.run {
                        // The adapter gets requireContext(), so the host activity must be a
                        // PageBase or this cast throws ClassCastException.
                        CallController.call(mContext as PageBase, this, false, object : ResultCallback<Boolean> {
                            override fun onSuccess(data: Boolean?) {}
                            override fun onFail(message: String?) {
                                holder.V.busy.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff4d4f))
                                // 2：忙线，0：离线
                                when (message?.toInt()) {
                                    2 -> {
                                        holder.V.busy.setText(mContext.resources.getString(R.string.user_status_busy))
                                    }

                                    0 -> {
                                        holder.V.busy.setText(mContext.resources.getString(R.string.user_live_home_off_line))
                                    }
                                }
                                holder.V.call.setImageResource(R.mipmap.user_list_item_live_video_busy)
                                // For example, message "2" with role "3" calls callback(userId),
                                // which starts the search for another anchor; an offline callee
                                // ("0") never does.
                                if (message?.toInt() == 2 && (role == "2" || role == "3")) {
                                    LogUtils.d("VideoPhoneCallController", "callback角色：${role}")
                                    callback(userId)
                                }
                            }
                        })
                    }
                }
                sendItemClickEvent(item)
            }

            holder.V.root.setOnClickListener {
                if (DoubleClickUtil.isDoubleClick(500)) {
                    return@setOnClickListener
                }
                item?.run {
                    router().build("/user/userInfo")
                        .withString(UserInfoActivity.intentKey_USER_ID, userId)
                        .navigation(mContext)
                }
            }

        }

        private fun sendItemClickEvent(mData: People?) {
            val eventMapData = HashMap<String, Any>()
            val currentUser = UserModel.getInstance().getCurrentUser()
            // This throws if no user is logged in. A null mData produces the string "null" for
            // both target_user_id and session_id.
            eventMapData["user_id"] = currentUser!!.userId
            eventMapData["target_user_id"] =  mData?.userId.toString()
            eventMapData["feeds_anchor_click_time"] = System.currentTimeMillis()
            eventMapData["session_id"] = mData?.userId.toString()

            //主播点击打点事件
            AppsFlyerEventAnalyticsUtils.getInstance()
                .sendSimpleEvent(EventConstants.ANCHOR_FEEDS_CLICK_EVENT, eventMapData)
        }

    }

    lateinit var adapter: UserListPagedListAdapter

    /**
     * ViewModelProvider(this) scopes both view models to this fragment, so they survive view
     * recreation but not removal of the fragment.
     */
    private val vm by lazy { ViewModelProvider(this).get(UserListViewModel::class.java) }

    //主播vm
    private val searchAnchorViewModel by lazy { ViewModelProvider(this).get(UserSearchAnchorViewModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = UserListPagedListAdapter(requireContext()) {
            //被叫主播忙线时，查找另一个在线主播
            searchAnchorViewModel.getOtherAnchor(it)
        }

        vm.userData.observe(lifecycleOwner) {
            binding.head.setStrokeColor(UserUtils.getGenderColor(it.gender))
            // A null gender falls back to 0 when the default icon is chosen.
            MarsImageLoader.displayImage(binding.head, it.iconUrl, UserUtils.getGenderDefaultIcon(it?.gender ?: 0))
        }

        binding.head.setOnClickListener {
            router().build("/user/meActivity").navigation(context)
        }

        binding.store.setOnClickListener {
            // The store opens only while a current user is set; otherwise the click does nothing.
            UserModel.getInstance().mCurrentUser?.run {
                router().build("/store/max").navigation(context)
            }
        }

        binding.wall.layoutManager = GridLayoutManager(context, 2)
        // The fourth value is 10 plus the bottom-nav height in pixels, so a 56 px height gives 66.
        binding.wall.addItemDecoration(
            GridItemDecoration(
                0,
                0,
                0,
                (10 + resources.getDimensionPixelOffset(R.dimen.home_nav_bottom_height)),
                10
            )
        )
        binding.wall.adapter = adapter

        // If this runs again within 2000 ms under the same key, subscribing is skipped, and the
        // adapter gets no PagingData from this call.
        if (!DoubleClickUtil.isDoubleRequest("UserListFragment", 2000)) {
            vm.wallList(UserFlowReq()).observe(viewLifecycleOwner) {
                // submitData suspends until the next PagingData replaces this one, so it needs its
                // own coroutine and cannot block the observer.
                lifecycleScope.launch {
                    adapter.submitData(it)
                }
            }
        }


        binding.sr.setOnRefreshListener {
            // The spinner is not cleared here; the load-state listener turns it off when the
            // refresh leaves Loading.
            lifecycleScope.launchWhenCreated {
                adapter.refresh()
            }
        }

        adapter.addLoadStateListener {
            lifecycleScope.launch {
                // The spinner tracks only the refresh state; append loads at the end of the grid
                // don't show it.
                val refreshing = it.refresh is LoadState.Loading
                binding.sr.isRefreshing = refreshing
                if (!refreshing) {
                    // Every state change that is not refresh-Loading rebinds all items. This
                    // brings in the content changes that the userId-only diff ignores.
                    adapter.notifyDataSetChanged()
                }
            }
        }

        val onlineUtils = OnlineUtils { start: Int, end: Int ->
            adapter.snapshot().let {
                // The range is inclusive and indexes the current snapshot. For start 2 and end 3
                // over six items, it returns the ids at 2 and 3; unloaded items give "0", and
                // indices past the end give nothing.
                it.filterIndexed { index, _ -> index in (start..end) }.map { out -> out?.userId ?: "0" }
            }.toMutableList()
        }
        onlineUtils.init(binding.wall, lifecycleOwner, adapter)


        //查找其他主播
        searchAnchorViewModel.otherAnchorLiveData.observe(lifecycleOwner) {
            LogUtils.d(PhoneCallController.TAG, "userList推荐的主播信息：${it}")
            if (it != null) {
                CallOtherAnchorDialog(it, {
                    CallController.call(context as PageBase, it, true)
                }, {
                    router().build("/main/home")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .withBoolean("isFromCall", true)
                        .navigation(context)
                }).show(childFragmentManager, "CallOtherAnchor")
            } else {
                //显示 忙线中
                ToastUtils.showToast(resources.getString(R.string.user_status_busy), Toast.LENGTH_SHORT)
            }

        }
    }

    override fun onStart() {
        super.onStart()
        UserModel.getInstance().mCurrentUser?.let {
            // The label is set only while a user is logged in; otherwise it keeps its layout text.
            binding.tvUserListRightClickText.text = resources.getText(R.string.comm_regu_coins_store)
        }
    }

    private var trackLogId = ""
    override fun onResume() {
        super.onResume()
        // track log id：当前用户id_随机UUID
        trackLogId = UserModel.getInstance().getCurrentUser()?.userId + "_" + UUID.randomUUID()
        sendShowListEvent()
        sendUserBeginEvent()
        // The list is reloaded on every resume, including when returning from a call or a profile.
        lifecycleScope.launchWhenCreated {
            adapter.refresh()
        }
    }

    override fun onPause() {
        super.onPause()
        // This sends the same trackLogId as the begin event from the last onResume, which pairs
        // the two events.
        sendUserEndEvent()
    }

    /**
     * 推荐主播 曝光率
     */
    fun sendShowListEvent() {
        val eventMapData = HashMap<String, Any>()
        val currentUser = UserModel.getInstance().getCurrentUser()
        // Like the other senders, this throws when no user is logged in; both the anchor id and
        // the session id are sent as empty strings.
        eventMapData["user_id"] = currentUser!!.userId
        eventMapData["feeds_exposure_anchor_id"] = ""
        eventMapData["feeds_anchor_exposure_time"] = System.currentTimeMillis()
        eventMapData["session_id"] = ""

        //主播曝光打点事件
        AppsFlyerEventAnalyticsUtils.getInstance()
            .sendSimpleEvent(EventConstants.ANCHOR_FEEDS_EXPOSURE_EVENT, eventMapData)
    }

    /**
     * 进入主播列表
     */
    fun sendUserBeginEvent() {
        val eventMapData = HashMap<String, Any>()
        val currentUser = UserModel.getInstance().getCurrentUser()
        eventMapData["user_id"] = currentUser!!.userId
        eventMapData["track_log_id"] = trackLogId
        //进入主播列表打点事件
        AppsFlyerEventAnalyticsUtils.getInstance().sendSimpleEvent(EventConstants.ANCHOR_FEEDS_ENTER_BEGIN, eventMapData)
    }

    /**
     * 离开主播列表
     */
    fun sendUserEndEvent() {
        val eventMapData = HashMap<String, Any>()
        val currentUser = UserModel.getInstance().getCurrentUser()
        eventMapData["user_id"] = currentUser!!.userId
        eventMapData["track_log_id"] = trackLogId
        //离开主播列表打点事件
        AppsFlyerEventAnalyticsUtils.getInstance().sendSimpleEvent(EventConstants.ANCHOR_FEEDS_ENTER_END, eventMapData)
    }

}
