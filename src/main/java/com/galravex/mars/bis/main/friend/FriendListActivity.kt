/*
 * Shows the signed-in user's friends as a paged, swipe-refreshable list, and offers a way into
 * video matching when the list is empty. The paging flow from vm.friendsList() is cached and
 * combined with a local list of hidden people, so removals update the screen without reloading.
 * Removing a friend goes from the row's confirm dialog to vm.deleteFriend, and the id that
 * vm.deleteFriend then emits is passed to deleteItem, which adds the matching rows to the hidden
 * list. Opening a chat records the person in removePeople, and onActivityResult uses that record
 * to ask the view model to remove the item.
 */
package com.galravex.mars.bis.main.friend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.paging.cachedIn
import androidx.paging.filter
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
import com.galravex.mars.bis.frame.layout.BaseBottomConfirmDialog
import com.galravex.mars.bis.frame.layout.GridItemDecoration
import com.galravex.mars.bis.frame.ui.BaseActivity
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.frame.utils.StatusBarUtil
import com.galravex.mars.bis.main.R
import com.galravex.mars.bis.main.databinding.ActivityFriendsBinding
import com.galravex.mars.bis.main.databinding.UserItemBinding
import com.galravex.mars.bis.user.ui.UserInfoActivity
import com.galravex.mars.bis.user.viewmodel.UserFlowViewModel
import com.galravex.mars.bis.videocall.dialog.BothLimitPromptDialog
import com.galravex.mars.bis.videocall.utils.BothMatchManager
import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.utils.LogUtils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class FriendListActivity : BaseActivity<ActivityFriendsBinding>(ActivityFriendsBinding::inflate) {

    val vm: FriedListViewModel by lazy {
        ViewModelProvider(this).get(FriedListViewModel::class.java)
    }

    val adapter: FieldListAdapter by lazy {
        FieldListAdapter(this)
    }

    /**
     * Holds the person whose chat screen was opened last. onActivityResult reads it and then
     * clears it, but only when the request code and result both match.
     */
    private var removePeople: People? = null

    private val mUserFlowViewModel: UserFlowViewModel by viewModels()

    /**
     * Holds the people hidden on this screen. deleteItem always assigns a new list, because
     * changing the current list in place would not make the StateFlow emit.
     */
    private val _removeItemFlow = MutableStateFlow<MutableList<People>>(mutableListOf())

    private val removeItemFlow: Flow<MutableList<People>>
        get() = _removeItemFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        //    透明状态栏
        StatusBarUtil.setTranslucentStatus(this, true)
        super.onCreate(savedInstanceState)

        binding.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.list.addItemDecoration(
            GridItemDecoration(
                0,
                0,
                0,
                resources.getDimensionPixelOffset(R.dimen.home_nav_bottom_height) + 10,
                10
            )
        )
        binding.list.adapter = adapter
        binding.back.setOnClickListener { finish() }
        binding.user.setText(R.string.friend_list_title)

        // Collection runs only while the activity is resumed. cachedIn lets combine filter the
        // pages again each time the hidden list changes, without reloading them. For example, if
        // the page holds [A, B] and the hidden list is [A], the adapter receives [B]. The `!in`
        // check uses People equality. If friendsList() returns null, nothing is collected.
        lifecycleScope.launchWhenResumed {
            vm.friendsList()?.cachedIn(lifecycleScope)?.combine(removeItemFlow) { data, removeList ->
                data.filter { it !in removeList }
            }?.collectLatest {
                adapter.submitData(it)
            }
        }

        // adapter.refresh() reloads from the paging source. The spinner is turned off by the
        // load-state listener below, not here.
        binding.sr.setOnRefreshListener {
            lifecycleScope.launchWhenCreated {
                adapter.refresh()
            }
        }

        // On every load-state change, the empty view is shown or hidden based on the current
        // snapshot size. The spinner stays on only while the refresh load is Loading.
        adapter.addLoadStateListener { loadState ->
            lifecycleScope.launch {
                if (adapter.snapshot().size == 0) {
                    showEmptyView()
                } else {
                    showContentView()
                }
                binding.sr.isRefreshing = loadState.refresh is LoadState.Loading
            }
        }
        // The view model emits the id of a deleted friend, and that row is hidden locally.
        vm.deleteFriend.observe(this) {
            deleteItem(it)
        }
        mUserFlowViewModel.userFlowData.observe(
            this
        ) { value ->
            binding.rlEmptyLayout.addUserListData(value)
        }
        binding.rlEmptyLayout.setContentText(resources.getString(R.string.friends_emp_text))
        // The button only acts when showTopHintNotification is exactly false, so a null value does
        // nothing. A match gender of 0 first goes through checkBothMatch, while any other value
        // goes straight to startToMatch.
        binding.rlEmptyLayout.setButtonClickListener {
            if (CommonDataLiveData.showTopHintNotification.value == false) {
                if (CommonDataLiveData.mMatchGender.value == 0) {
                    checkBothMatch()
                } else {
                    startToMatch()
                }
            }
        }
    }

    /**
     * If prompt is true, matching starts with the current gender. Otherwise a limit dialog is
     * shown: its first callback starts matching with the value it passes in, and its second
     * callback closes this screen.
     */
    private fun checkBothMatch() {
        BothMatchManager.checkBothMatch { prompt, limit ->
            if (prompt) {
                startToMatch()
            } else {
                BothLimitPromptDialog(limit, {
                    startToMatch(it)
                }, {
                    this@FriendListActivity.finish()
                }).show(this.supportFragmentManager, "BothLimitPromptDialog")
            }
        }
    }

    /**
     * Matching continues only after both audio and camera permissions are granted. The minimum
     * price is looked up by gender and defaults to 0 when there is no entry. For example, with a
     * price of 50 and a balance of 30, the pair (MATCH, 50) is posted to storeHintType and the
     * store dialog opens. With a balance of 50, the app goes straight to the video match route.
     */
    private fun startToMatch(
        genderValue: Int? = CommonDataLiveData.mMatchGender.value,
    ) {
        XXPermissions.with(this)
            .permission("android.permission.RECORD_AUDIO", "android.permission.CAMERA")
            .request { _, allGranted ->
                if (allGranted) {
                    val gender = genderValue
                    val currentUser = UserModel.instance.mCurrentUser
                    val matchLow = ServerConfig.instance.matchConfigPriceMap[gender] ?: 0
                    val userCoin = currentUser?.coinBalance!!
                    if (userCoin >= matchLow) {
                        router().build("/match/video").navigation(this@FriendListActivity)
                    } else {
                        DataBus.storeHintType.postValue(
                            Pair(
                                EnumStoreHint.MATCH,
                                matchLow,
                            )
                        )
                        // The store route's navigation result is cast to a DialogFragment so it
                        // can be shown on this activity's fragment manager.
                        val dialog = router().build("/store/min")
                            .navigation(this@FriendListActivity) as DialogFragment
                        dialog.show(this.supportFragmentManager, "match store")
                    }
                }
            }
    }

    inner class FieldListAdapter(private val mContext: Context) :
        PagingDataAdapter<People, FriendListHolder>(mDiffCallback) {

        /**
         * Null items are not bound, so their holder keeps whatever it last showed.
         */
        override fun onBindViewHolder(holder: FriendListHolder, position: Int) {
            val item = getItem(position)
            if (item != null) {
                holder.bindItem(item)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendListHolder {
            return FriendListHolder(
                UserItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent,
                    false
                )
            )
        }
    }

    /**
     * Only the empty layout's visibility changes here; the list view itself is left alone.
     */
    fun showContentView() {
        LogUtils.e(this, "friend is show Content")
        binding.rlEmptyLayout.visibility=View.GONE
    }

    fun showEmptyView() {
        LogUtils.e(this, "friend is show empty")
        binding.rlEmptyLayout.visibility=View.VISIBLE
    }

    inner class FriendListHolder(var holder: UserItemBinding) :
        RecyclerView.ViewHolder(holder.root) {

        /**
         * The avatar uses iconUrl, then avatarImg if iconUrl is null, and the default profile
         * photo as the placeholder. The ring color comes from gender. The info line reads
         * "age,country", for example "25,Spain".
         */
        fun bindItem(data: People) {
            holder.userName.text = data.nickName
            MarsImageLoader.displayImage(
                holder.head,
                data.iconUrl ?: data.avatarImg, com.galravex.mars.bis.videocall.R.mipmap.default_profile_photo
            )
            holder.head.setStrokeColor(UserUtils.getGenderColor(data.gender))
            holder.info.text = "${data.age},${data.countryName}"
            holder.remove.visibility = View.VISIBLE
            // Confirming only sends the delete request. The row disappears later, when
            // vm.deleteFriend emits the id and deleteItem hides it.
            holder.remove.setOnClickListener {
                BaseBottomConfirmDialog.Builder()
                    .setContent(this@FriendListActivity.getString(R.string.friend_remove_dscrpt))
                    .setCancelBtnText(this@FriendListActivity.getString(R.string.prof_menu_contact_us_cancel))
                    .setConfirmBtnText(this@FriendListActivity.getString(R.string.comm_match))
                    .setTitleText(this@FriendListActivity.getString(R.string.friend_remove_title))
                    .setConfirm {
                        vm.deleteFriend(data.userId)
                    }.build().show(this@FriendListActivity.supportFragmentManager, "confirm bottom")
            }

            // The person is recorded before opening the chat, so a RESULT_OK coming back for
            // START_CHAT_REQUEST_CODE can be matched to them.
            holder.root.setOnClickListener {
                removePeople = data
                router().build("/chat/Activity")
                    .withString("userId", data.userId)
                    .withInt("age", data.age)
                    .withString("headImage", data.iconUrl)
                    .withString("avatarImg", data.avatarImg)
                    .withString("name", data.nickName)
                    .withInt("gender", data.gender)
                    .withString("countryName", data.countryName)
                    .navigation(this@FriendListActivity, START_CHAT_REQUEST_CODE)
            }
            // Opens the profile screen, passing only the user id.
            holder.head.setOnClickListener {
                router()
                    .build("/user/userInfo")
                    .withString(UserInfoActivity.intentKey_USER_ID, data.userId)
                    .navigation()
            }
        }
    }

    /**
     * Matching rows are taken from the adapter's current snapshot by userId and placed in front of
     * the people already hidden. For example, with [A] hidden, removing B gives [B, A]. If the id
     * is not in the snapshot, the new list equals the old one and the StateFlow does not emit.
     */
    private fun deleteItem(userId: String) {
        val removedItems =
            adapter.snapshot().items.filter { item -> (userId == item.userId) }.toMutableList()
        lifecycleScope.launch {
            val oldList = _removeItemFlow.value
            val newList = mutableListOf<People>().apply {
                addAll(removedItems)
                addAll(oldList)
            }
            _removeItemFlow.value = newList
        }
    }

    companion object {
        private const val START_CHAT_REQUEST_CODE = 0x10
        /**
         * A single shared callback instance is used by every FieldListAdapter.
         */
        val mDiffCallback: DiffUtil.ItemCallback<People> = UserListItemCallback()
    }

    /**
     * Only a RESULT_OK returned for the chat request makes the view model remove the recorded
     * person. Any other result leaves removePeople as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (removePeople != null && requestCode == START_CHAT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            removePeople?.let {
                vm.removeFriendItem(it.userId)
            }
            removePeople = null
        }
    }

    /**
     * Both checks compare only userId. As a result, a changed nickname or age on the same user is
     * treated as unchanged, and the row is not rebound.
     */
    private class UserListItemCallback : DiffUtil.ItemCallback<People>() {
        override fun areItemsTheSame(
            oldItem: People,
            newItem: People,
        ): Boolean {
            return oldItem.userId == newItem.userId
        }

        override fun areContentsTheSame(
            oldItem: People,
            newItem: People,
        ): Boolean {
            return oldItem.userId == newItem.userId
        }
    }
}
