/*
 * Runs the message tab: a chat list from ChatListViewModel, an empty-state layout filled with
 * user-flow data, an optional AI companion header row, and buttons leading to the profile, store,
 * friends and video matching. onCreate starts the chat view model and its observers, onViewCreated
 * wires the clicks and builds the recycler (which requests the chat list), and onDestroy
 * disconnects the view model. The adapter holds mChatData by reference, so observers refill that
 * list in place and then notify the adapter. Matching first asks for camera and microphone
 * permission, then compares the coin balance with the price configured for the chosen gender.
 */
package com.galravex.mars.bis.message.ui

import android.Manifest
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.XXPermissions
import com.galravex.mars.bis.frame.bus.DataBus
import com.galravex.mars.bis.frame.bus.EnumStoreHint
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.config.ServerConfig
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.ui.BaseFragment
import com.galravex.mars.bis.frame.utils.AiWebData
import com.galravex.mars.bis.frame.utils.WebData
import com.galravex.mars.bis.frame.utils.WebH5Utils
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.message.R
import com.galravex.mars.bis.message.chat.ChatListAdapter
import com.galravex.mars.bis.message.databinding.HomeFragmentMessageBinding
import com.galravex.mars.bis.user.viewmodel.UserFlowViewModel
import com.galravex.mars.bis.videocall.dialog.BothLimitPromptDialog
import com.galravex.mars.bis.videocall.utils.BothMatchManager
import com.galravex.mars.bis_im.bus.Chat
import com.galravex.mars.bis_im.model.Model
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.data.CommonDataLiveData

class MessageFragment : BaseFragment<HomeFragmentMessageBinding>(HomeFragmentMessageBinding::inflate) {

    /**
     * Built in initChatRecycler, so it stays null until the view exists; every use goes through a
     * safe call.
     */
    private var chatListAdapter: ChatListAdapter? = null

    private val mChatViewModel by viewModels<ChatListViewModel>()
    private val mUserFlowViewModel by viewModels<UserFlowViewModel>()
    private val mGiftMessageContent by lazy {
        requireContext().getString(R.string.str_gift_list)
    }

    /**
     * Shared with the adapter by reference: it is cleared and refilled, never replaced, so the
     * adapter keeps seeing the current rows.
     */
    val mChatData: MutableList<Chat> = ArrayList()

    /**
     * The observers below use the fragment lifecycle, so LiveData delivers to them only once the
     * fragment is started, after the view and binding exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化聊天
        mChatViewModel.init()
        //监听聊天队列，有了数据之后，刷新列表
        mChatViewModel.chatData.observe(this) { list ->
            mChatData.clear()
            mChatData.addAll(list)
            binding.chat.adapter?.notifyDataSetChanged()
            // The empty layout shows only when there are no chats and no AI config; with zero
            // chats but an AI config set, it stays hidden because the AI header row fills the
            // list.
            if (mChatData.size <= 0 && CommonDataLiveData.aiConfig.value == null) {
                binding.rlEmptyLayout.visibility = View.VISIBLE
            } else {
                binding.rlEmptyLayout.visibility = View.GONE
            }
        }

        // User-flow results feed the empty-state layout.
        mUserFlowViewModel.userFlowData.observe(this) { list ->
            binding.rlEmptyLayout.addUserListData(list)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A clickable root consumes touches so they do not fall through to views beneath this
        // fragment.
        binding.root.isClickable = true

        //监听用户信息，当有变化的时候刷新顶部的问题
        UserModel.userData.observe(lifecycleOwner, Observer {
            // A null gender falls back to 0 when picking the default icon.
            MarsImageLoader.displayImage(binding.head, it.iconUrl, UserUtils.getGenderDefaultIcon(it?.gender ?: 0))
            binding.head.setStrokeColor(UserUtils.getGenderColor(it.gender))
        })

        binding.head.setOnClickListener {
            router().build("/user/meActivity").navigation(context)
        }

        //点击金币购买页面
        binding.store.setOnClickListener {
            // With no current user the click does nothing; live users get the income web page, all
            // others the store.
            UserModel.instance.mCurrentUser?.apply {
                if (this.isLiveUser) {
                    // Debug builds open the test income page.
                    val url = if (App.buildConfigProvider.isDebug) USER_LIVE_NVG_INCOME_TEST else USER_LIVE_NVG_INCOME
                    val activity = this@MessageFragment.activity
                    activity?.let {
                        val data = WebData().apply {
                            this.url = url
                        }
                        WebH5Utils.startWebH5Activity(it, data)
                    }
                } else {
                    router().build("/store/max").navigation(context)
                }
            }
        }

        binding.friends.setOnClickListener {
            router().build("/main/friend").navigation(context)
        }
        binding.match.setOnClickListener {
            // Navigates only when both permissions are granted; unlike the empty-state button,
            // this path does no gender or price check.
            val callback = { allGranted: Boolean ->
                if (allGranted) {
                    router().build("/match/video").navigation(context)
                }
            }
            XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .request { _, allGranted ->
                    callback(allGranted)
                }
        }

        binding.rlEmptyLayout.setButtonClickListener {
            // Acts only when the flag is exactly false; true or an unset value ignores the click.
            if (CommonDataLiveData.showTopHintNotification.value == false) {
                val genderId = CommonDataLiveData.mMatchGender.value
                // A gender value of 0 goes through the both-match check first; null or any other
                // value starts matching directly.
                if (genderId == null || genderId != 0) {
                    startToMatch()
                } else {
                    checkBothMatch()
                }
            }
        }
        binding.rlEmptyLayout.setContentText(resources.getString(R.string.msg_emp_text))

        initChatRecycler()
    }

    /**
     * The default gender is read when the call is made, so later changes to mMatchGender are used.
     */
    private fun startToMatch(genderValue: Int? = CommonDataLiveData.mMatchGender.value) {
        XXPermissions.with(this)
            .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            .request { _, allGranted ->
                if (allGranted) {
                    val mCurrentUser = UserModel.instance.mCurrentUser
                    val price: Int =
                        ServerConfig.instance.matchConfigPriceMap[genderValue] ?: 0
                    if (mCurrentUser?.coinBalance!! >= price) {
                        router().build("/match/video").navigation(context)
                    } else {
                        // The hint type and price are posted before the store dialog opens, so the
                        // dialog can show why it appeared.
                        DataBus.storeHintType.postValue(Pair(EnumStoreHint.MATCH, price))
                        val fragment = router().build("/store/min").navigation(context) as DialogFragment
                        fragment.show(childFragmentManager, "match store")
                    }
                }
            }
    }

    private fun checkBothMatch() {
        // When the check allows it, matching uses the current gender; otherwise a prompt dialog
        // lets the user pick, and that gender value overrides the default.
        BothMatchManager.checkBothMatch { canDoLimit, genderType ->
            if (canDoLimit) {
                startToMatch()
            } else {
                val dialog = BothLimitPromptDialog(genderType, { genderValue ->
                    startToMatch(genderValue)
                })
                dialog.show(childFragmentManager, "BothLimitPromptDialog")
            }
        }
    }

    /**
     * Refreshed on every start, so a change in the user's live status updates the label.
     */
    override fun onStart() {
        super.onStart()
        UserModel.instance.mCurrentUser?.apply {
            if (this.isLiveUser) {
                binding.tvMessageListRightClickText.text = resources.getText(R.string.user_live_home_income)
            } else {
                binding.tvMessageListRightClickText.text = resources.getText(R.string.comm_regu_coins_store)
            }
        }
    }

    /**
     * Order matters: the adapter and header must exist before requestChatList results arrive and
     * trigger notifyDataSetChanged.
     */
    private fun initChatRecycler() {
        binding.chat.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
        chatListAdapter = ChatListAdapter(R.layout.msg_item_layout, mChatData)
        binding.chat.adapter = chatListAdapter
        // The clicked position indexes mChatData directly.
        chatListAdapter?.setOnItemClickListener { _, _, position ->
            openChatPage(mChatData[position])
        }
        initListHeader()
        mChatViewModel.requestChatList()
    }

    /**
     * One header view is inflated and reused by both the immediate fill and the observer below.
     */
    private fun initListHeader() {
        val view = layoutInflater.inflate(R.layout.msg_item_layout, null)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Fills the header at once if the AI config is already present, without waiting for the
        // observer.
        CommonDataLiveData.aiConfig.value?.let {
            binding.rlEmptyLayout.visibility = View.GONE
            view.findViewById<TextView>(R.id.name)!!.text = it.aiInfo?.aiName
            view.findViewById<TextView>(R.id.num)!!.visibility = View.GONE
            view.findViewById<TextView>(R.id.info)!!.text = requireContext().getString(R.string.ai_mate_dscrpt)
            MarsImageLoader.displayImage(view.findViewById<ImageView>(R.id.head)!!, it.aiInfo?.aiHead, UserUtils.getGenderDefaultIcon(1))
            // Removing before adding keeps at most one header row.
            chatListAdapter?.removeAllHeaderView()
            chatListAdapter?.notifyDataSetChanged()
            chatListAdapter?.addHeaderView(view)
            view.setOnClickListener { _ ->
                val data = AiWebData().apply {
                    pagePath = "/im/ai_chat"
                    title = it.aiInfo?.aiName
                    url = it.aiInfo?.aiUrl
                }
                WebH5Utils.startAIActivity(data)
            }
        }

        // Repeats the header setup on later config changes; a config without aiInfo leaves any
        // existing header untouched.
        CommonDataLiveData.aiConfig.observe(this) {
            if (it?.aiInfo != null) {
                binding.rlEmptyLayout.visibility = View.GONE
                view.findViewById<TextView>(R.id.name)!!.text = it.aiInfo?.aiName
                view.findViewById<TextView>(R.id.num)!!.visibility = View.GONE
                view.findViewById<TextView>(R.id.info)!!.text = requireContext().getString(R.string.ai_mate_dscrpt)
                MarsImageLoader.displayImage(
                    view.findViewById<ImageView>(R.id.head)!!,
                    it.aiInfo?.aiHead,
                    UserUtils.getGenderDefaultIcon(1)
                )
                chatListAdapter?.removeAllHeaderView()
                chatListAdapter?.notifyDataSetChanged()
                chatListAdapter?.addHeaderView(view)
                view.setOnClickListener { _ ->
                    val data = AiWebData().apply {
                        pagePath = "/im/ai_chat"
                        title = it.aiInfo?.aiName
                        url = it.aiInfo?.aiUrl
                    }
                    WebH5Utils.startAIActivity(data)
                }
            }
        }
    }

    private fun openChatPage(chat: Chat) {
        // The first member id is used to look up the peer's profile.
        val s = chat.members.iterator().next()
        val people = Model.getInstance().queryPeople(s)
        // Marking the chat read and re-sorting before navigating updates the unread state in the
        // list.
        Model.getInstance().setMessageRead(chat.chatId)
        mChatViewModel.sortChatAndNotifyRefresh()
        // Profile fields travel as route extras, so the chat page gets them from the launch
        // arguments.
        router().build("/chat/Activity")
            .withString("userId", people.userId)
            .withInt("age", people.age)
            .withString("headImage", people.iconUrl)
            .withString("avatarImg", people.avatarImg)
            .withString("name", people.nickName)
            .withInt("gender", people.gender)
            .withString("countryName", people.countryName)
            .navigation()
    }

    /**
     * Pairs with init() in onCreate, so the chat connection lasts for the whole fragment and not
     * just its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        mChatViewModel.disconnect()
    }

    /**
     * Income page addresses; the store click picks between them using the debug build flag.
     */
    companion object {
        const val USER_LIVE_NVG_INCOME = "https://anchor.app.example"
        const val USER_LIVE_NVG_INCOME_TEST = "https://test-anchor.app.example"
    }
}
