/*
 * Shows the user's match history as a paged list of Match rows, with pull-to-refresh and an empty
 * layout that offers to start a new match. The list flows from HistoryViewModel.data into
 * FieldListAdapter, and each row is bound by HistoryListHolder. A load-state listener on the
 * adapter decides between the list and the empty layout and drives the refresh spinner. The empty
 * layout's button leads to a match in steps: an optional two-sided match check, then a camera and
 * microphone permission request, then a coin check. If the balance is enough, the video match
 * screen opens; otherwise the small store dialog opens.
 */
package com.galravex.mars.bis.main.history

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.permissions.XXPermissions
import com.galravex.mars.bis.frame.bus.DataBus
import com.galravex.mars.bis.frame.bus.EnumStoreHint
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.config.ServerConfig
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.layout.GridItemDecoration
import com.galravex.mars.bis.frame.ui.BaseActivity
import com.galravex.mars.bis.frame.utils.StatusBarUtil
import com.galravex.mars.bis.frame.utils.ToastUtils
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.main.R
import com.galravex.mars.bis.main.databinding.ActivityFriendsBinding
import com.galravex.mars.bis.main.databinding.UserItemBinding
import com.galravex.mars.bis.user.ui.UserInfoActivity
import com.galravex.mars.bis.user.viewmodel.UserFlowViewModel
import com.galravex.mars.bis.videocall.dialog.BothLimitPromptDialog
import com.galravex.mars.bis.videocall.utils.BothMatchManager
import com.galravex.mars.bis_im.model.BlackListModel
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.data.Match
import com.galravex.mars.lib.common.utils.LogUtils
import kotlinx.coroutines.launch

class HistoryListActivity: BaseActivity<ActivityFriendsBinding>(ActivityFriendsBinding::inflate){


    /**
     * Scoped to this activity through ViewModelProvider and created on first access, which happens
     * in onCreate after super.onCreate.
     */
    private val vm: HistoryViewModel by lazy {
        ViewModelProvider(this@HistoryListActivity).get(HistoryViewModel::class.java)
    }
    internal val adapter: FieldListAdapter by lazy { FieldListAdapter(this) }
    private val mUserFlowViewModel: UserFlowViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentStatus(this, true)

        super.onCreate(savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        binding.list.addItemDecoration(GridItemDecoration(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.home_nav_bottom_height) + 10, 10))
        binding.list.adapter = adapter
        binding.back.setOnClickListener { finish() }
        binding.user.setText(R.string.mp_match_his)
        binding.sr.isRefreshing = false
        // submitData suspends, so each new PagingData emission is handed to the adapter inside its
        // own lifecycle coroutine.
        vm.data.observe(this, {
            lifecycleScope.launch { adapter.submitData(it) }
        })
        binding.sr.setOnRefreshListener {
            lifecycleScope.launchWhenCreated {
                adapter.refresh()
                // The list is one fixed page: its refresh loads nothing and reports no load state.
                binding.sr.isRefreshing = false
            }
        }
        //空视图
        adapter.addLoadStateListener {
            // Runs on every load-state change, so the empty layout follows the current snapshot
            // size. For example, a refresh that yields 0 items shows it, and one that yields 3
            // items hides it.
            lifecycleScope.launch {
                LogUtils.e(this,"列表数据长度 "+adapter.snapshot().size)
                if (adapter.snapshot().size==0){
                    showEmptyView()
                }else{
                    showContentView()
                }
                // The spinner stays on only while the refresh state is Loading and is cleared on
                // any other state.
                binding.sr.isRefreshing = it.refresh is LoadState.Loading
            }
        }
        mUserFlowViewModel.userFlowData.observe(this) {
            binding.rlEmptyLayout.addUserListData(it)
        }
        binding.rlEmptyLayout.setContentText(resources.getString(R.string.history_emp_text))
        binding.rlEmptyLayout.setButtonClickListener {
            // Acts only when the value is exactly false; a null or true value makes the button do
            // nothing.
            if (CommonDataLiveData.showTopHintNotification.value == false) {
                val matchType = CommonDataLiveData.mMatchGender.value
                // Only a match type of 0 goes through the two-sided check first; null or any other
                // value starts the match directly with the default type.
                if (matchType != null && matchType == 0) {
                    checkBothMatch()
                } else
                    startToMatch()
            }
        }
    }

    private fun checkBothMatch() {
        // The callback reports whether entry is allowed and the limit value. When entry is
        // refused, the prompt dialog's first action starts a match with the type it passes back,
        // and its second action closes this screen.
        BothMatchManager.checkBothMatch{ allowEnter, limit ->
            if (allowEnter) {
                //可以发起video call
                startToMatch()
            } else {
                //显示提示弹框
                BothLimitPromptDialog(limit,
                { type: Int ->
                    startToMatch(type)
                },
                {
                    finish()
                }).show(
                    supportFragmentManager,
                    "BothLimitPromptDialog"
                )
            }
        }
    }
    /**
     * The default type is read from mMatchGender each time the method is called, not when the
     * activity is created.
     */
    internal fun startToMatch(type: Int? = CommonDataLiveData.mMatchGender.value) {

            // 检查摄像头麦克风权限
            XXPermissions.with(this).permission(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
            )
                .request { _: MutableList<String?>?, allGranted: Boolean ->
                    if (allGranted) {
                        val userModel = UserModel.getInstance().mCurrentUser
                        // The price is looked up by match type, and a missing entry or a null type
                        // counts as 0. For example, with a price of 30 and a balance of 20, the
                        // store branch runs; with a price of 0, any balance of at least 0 goes
                        // straight to the match.
                        val needCoin: Int = ServerConfig.getInstance().matchConfigPriceMap[type]
                            ?: 0
                        if (userModel?.coinBalance!! >= needCoin) {
                            router().build("/match/video").navigation(this)
                        } else {
                            // The store hint is posted before the dialog is shown, pairing the
                            // MATCH reason with the coin amount that was needed.
                            DataBus.storeHintType
                                .postValue(Pair(EnumStoreHint.MATCH, needCoin))
                            // The route's navigation result is cast to DialogFragment so it can be
                            // shown over this activity.
                            val minStoreFragment = router().build("/store/min").navigation(this) as DialogFragment
                            minStoreFragment.show(supportFragmentManager, "match store")
                        }
                    }
                }

    }

    internal fun showContentView() {
        binding.rlEmptyLayout.visibility  = View.GONE
    }
    internal fun showEmptyView() {
        binding.rlEmptyLayout.visibility  = View.VISIBLE
    }


    /**
     * Pages Match items into rows, using the shared mDiffCallback to tell which items changed.
     */
    class FieldListAdapter(private val mContext: Context) :
        PagingDataAdapter<Match, HistoryListActivity.HistoryListHolder>(mDiffCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryListHolder {
            val _holder = UserItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HistoryListHolder(_holder)
        }

        override fun onBindViewHolder(holder: HistoryListHolder, position: Int) {
            val item: Match? = getItem(position)
            // Null items are left unbound, so a recycled holder keeps whatever content it showed
            // before.
            if (item != null) {
                holder.bindItem(item)
            }
        }
    }

    class HistoryListHolder(var holder: UserItemBinding) : RecyclerView.ViewHolder(
        holder.root
    ) {
        /**
         * Listeners are set again on every bind, so a reused holder always acts on the Match it
         * currently shows.
         */
        fun bindItem(data: Match) {
            holder.userName.setText(data.userName)
            // Uses headImg when it is present and falls back to avatarImg; the default profile
            // photo is the placeholder.
            MarsImageLoader.displayImage(
                holder.head,
                data.headImg ?: data.avatarImg,
                com.galravex.mars.bis.frame.R.mipmap.default_profile_photo
            )
            // A missing gender is treated as 0 when choosing the avatar stroke color.
            holder.head.setStrokeColor(UserUtils.getGenderColor(data.gender ?: 0))
            holder.info.text = "${data.age},${data.countryName}"
            holder.remove.visibility = View.VISIBLE //点击item 聊天
            holder.remove.setText(R.string.history_chat)
            holder.remove.setOnClickListener {
                // Chat is blocked only when the userId is non-empty and that user appears as
                // reported in the blacklist model.
                if (!TextUtils.isEmpty(data.userId)
                    && BlackListModel.getInstance().isHaveBeenReport(data.userId)
                ) {
                    ToastUtils.showToast(
                        App.application.getString(R.string.comm_be_reported),
                        Toast.LENGTH_SHORT
                    )
                    return@setOnClickListener
                }
                // Missing age and gender are sent as 0, and missing head image and name as empty
                // strings; avatarImg and countryName are passed as they are.
                router().build("/chat/Activity")
                    .withString("userId", data.userId)
                    .withInt("age", data.age ?: 0)
                    .withString("headImage", data.headImg ?: "")
                    .withString("avatarImg", data.avatarImg)
                    .withString("name", data.userName ?: "")
                    .withInt("gender", data.gender ?: 0)
                    .withString("countryName", data.countryName)
                    .navigation()

            }
            holder.head.setOnClickListener {
                router().build("/user/userInfo")
                    .withString(UserInfoActivity.intentKey_USER_ID, data.userId).navigation()
            }
        }

    }

    companion object {
        /**
         * One callback instance is shared by every FieldListAdapter.
         */
        val mDiffCallback: DiffUtil.ItemCallback<Match> = UserListItemCallback()
    }

    private class UserListItemCallback :
        DiffUtil.ItemCallback<Match>() {
        override fun areItemsTheSame(oldItem: Match, newItem: Match): Boolean {
            return oldItem.userId == newItem.userId
        }

        override fun areContentsTheSame(oldItem: Match, newItem: Match): Boolean {
            // Contents are compared by userId alone, so an item with the same userId counts as
            // unchanged even if its other fields differ, and the row is not rebound.
            return oldItem.userId == newItem.userId
        }
    }
}
