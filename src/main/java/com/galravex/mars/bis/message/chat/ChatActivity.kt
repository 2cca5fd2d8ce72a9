/*
 * Runs a one-to-one chat screen with a single remote user, identified by userId. onCreate builds
 * mChatId, hands it to ChatViewModel and wires the LiveData observers that fill the shared
 * mMessages list. Index 0 of that list is the newest message: the firstMsg observer attaches
 * MessageAdapter to a reversed list so index 0 sits at the bottom, new messages go in at 0, and
 * history pages go on the end. Sending text checks a paid right first and then either sends,
 * offers payment or opens the store. Block and report states swap the input bar for a banner, and
 * BottomFunctionHolder handles the gift and keyboard panels.
 */
package com.galravex.mars.bis.message.chat

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.gift.api.Gift
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.layout.BaseBottomMenuDialog
import com.galravex.mars.bis.frame.layout.ChatLimitSendDialog
import com.galravex.mars.bis.frame.layout.InsertableFrameLayout
import com.galravex.mars.bis.frame.ui.BaseActivity
import com.galravex.mars.bis.frame.utils.StatusBarUtil
import com.galravex.mars.bis.frame.utils.ToastUtils
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.message.R
import com.galravex.mars.bis.message.databinding.ActivityChatBinding
import com.galravex.mars.bis.message.databinding.MsgItemCahtBinding
import com.galravex.mars.bis.message.databinding.MsgItemDefaultLayoutBinding
import com.galravex.mars.bis.message.databinding.MsgItemGiftBinding
import com.galravex.mars.bis.message.databinding.MsgVideoCallRecycleItemBinding
import com.galravex.mars.bis.user.ui.UserInfoActivity
import com.galravex.mars.bis.user.ui.UserInfoViewModel
import com.galravex.mars.bis.videocall.CallController
import com.galravex.mars.bis.videocall.base.vm.UserSearchAnchorViewModel
import com.galravex.mars.bis.videocall.dialog.CallOtherAnchorDialog
import com.galravex.mars.bis.videocall.phone.PhoneCallController
import com.galravex.mars.bis_im.MarsIMSDK
import com.galravex.mars.bis_im.bus.AddFriendMessage
import com.galravex.mars.bis_im.bus.ChatGiftMessage
import com.galravex.mars.bis_im.bus.ChatMessage
import com.galravex.mars.bis_im.bus.ChatTextMessage
import com.galravex.mars.bis_im.bus.ServerMessage
import com.galravex.mars.bis_im.bus.VideoCallMessage
import com.galravex.mars.bis_im.data.chat.MainMarsIMReportMessage
import com.galravex.mars.bis_im.enums.MarsIMMessageType
import com.galravex.mars.bis_im.enums.TranslateType
import com.galravex.mars.bis_im.impl.receive.MarsIMReceivePeerListenerImpl
import com.galravex.mars.bis_im.interfaces.MarsModelInitListener
import com.galravex.mars.bis_im.model.BlackListModel
import com.galravex.mars.bis_im.model.ChatModel
import com.galravex.mars.bis_im.model.Model
import com.galravex.mars.bis_im.model.TranslateViewModel
import com.galravex.mars.bis_im.utils.ChatUtils
import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.ThreadUtils
import java.util.UUID
import java.util.regex.Pattern

/**
 * Acts as the model-init listener for restarts that need a new login, as the inset listener that
 * feeds keyboard height to the bottom panel, and as the IChatPage that sendGift implements.
 */
open class ChatActivity : MarsModelInitListener, BaseActivity<ActivityChatBinding>(ActivityChatBinding::inflate), InsertableFrameLayout.OnInsetChangedListener, IChatPage {


    @JvmField
    var userId: String? = ""

    @JvmField
    var name = ""

    @JvmField
    var countryName = ""

    @JvmField
    var gender: Int = 0

    /**
     * Defaults to 18. chatPeopleData also falls back to 18 when age is null, but the People built
     * for a video call uses 0.
     */
    @JvmField
    var age: Int? = 18

    @JvmField
    var headImage = ""

    @JvmField
    var avatarImg = ""

    var role: String? = ""

    /**
     * Built once in initWhenCreate from the current user's id and userId. viewModel.initModel and
     * every gift message sent from this screen use it.
     */
    var mChatId = ""
    /**
     * Mirrors the last flag passed to allMessageLoaded. The scroll listener reads
     * viewModel.mAllHistoryLoaded instead.
     */
    private var mAllMessageLoaded = false
    /**
     * Set when the user opens the report entry of the More menu. Leaving through the back arrow or
     * the back key then reports RESULT_OK to the caller.
     */
    var isReportFriend = false

    /**
     * Created lazily. It has no data of its own and reads mMessages from the enclosing activity on
     * every bind.
     */
    internal val mMessageAdapter by lazy { MessageAdapter() }

    /**
     * Ordered newest first. The newMessage observer inserts at 0 and the history observer appends
     * at the end, which the reversed layout shows as older messages above.
     */
    private val mMessages = arrayListOf<ChatMessage>()

    val viewModel by viewModels<ChatViewModel>()
    val translateViewModel by viewModels<TranslateViewModel>()
    private val lodingViewModel by viewModels<UserInfoViewModel>()

    internal val searchAnchorViewModel by viewModels<UserSearchAnchorViewModel>()

    internal var chatPeopleData: People? = null

    /**
     * Lazy, so it captures userId on first use, after inject has run. First use comes from a gift
     * tap, an inset change, a back press or a touch.
     */
    private val mBottomFunctionHolder: BottomFunctionHolder by lazy { BottomFunctionHolder(binding, this, userId) }


    /**
     * The order matters here: inject fills userId before anything reads it, and initWhenCreate
     * sets mChatId before viewModel.initModel receives it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        router().inject(this)
        StatusBarUtil.setTranslucentStatus(this, true)

        // A non-empty saved state means the system recreated the activity. If
        // proccessRestartBySystem returns false because no auto-login is running, the activity
        // closes.
        if (null != savedInstanceState && !savedInstanceState.isEmpty) {
            // 框架被系统回收重启之后，检查是否需要重新初始化组件。
            // 如果重启的时候正在登录，那只需要在登陆成功之后，通知初始化completed就可以了。
            if (!proccessRestartBySystem())
                finish()
            else
                proccessRestartBySystem()
        }
        initWhenCreate()


        viewModel.init()
        // Draws the header from the injected values right away. It is drawn again when
        // remoteUserInfoLiveData delivers the server profile.
        initUserInfo()

        initMessageObserver()

        viewModel.initModel(mChatId, userId ?: "0")

        // Refreshes the header fields from the server profile. chatPeopleData, built further down,
        // keeps the values it copied at creation and is not updated here.
        viewModel.remoteUserInfoLiveData.observe(this, Observer {
            name = it.nickName
            countryName = it.countryName
            gender = it.gender
            avatarImg = it.avatarImg
            headImage = it.iconUrl
            age = it.age
            role = it.role

            initUserInfo()
        })

        viewModel.getUserInfo(userId ?: "0")
        // Sending never goes straight to sendText. getRightConsume decides first whether the paid
        // chat right needs checking.
        binding.tvSendMessage.setOnClickListener { getRightConsume() }

        // Reports RESULT_OK only after the report menu was used. In every other case the activity
        // closes with the default result.
        binding.ivReturn.setOnClickListener {
            if (isReportFriend) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }

        // Inset changes come back through onInsetChanged, which passes the bottom inset to the
        // bottom panel.
        binding.root.setInsetChangedListener(this)

        binding.gift.setOnClickListener { mBottomFunctionHolder.showGift() }
        binding.videoCall.setOnClickListener {
            // A blocked or reported peer makes the tap do nothing, with no message shown.
            if (BlackListModel.getInstance().isReportOrHaveBeenReport(userId))
                return@setOnClickListener
            // Copies a snapshot of the current profile fields for the call. A null age becomes 0.
            val people = People()
            people.userId = userId
            people.nickName = name
            people.countryName = countryName
            people.age = age ?: 0
            people.avatarImg = avatarImg
            people.iconUrl = headImage
            people.role = role
            // The callback asks for another anchor when this one is busy. The answer arrives
            // through otherAnchorLiveData below.
            CallController.call(this, people, false, ChatActivityAnchorCallback(people, this))
        }

        // A non-null anchor opens a dialog: its first action calls that anchor, and its second
        // asks for yet another anchor, passing this anchor's id. A null anchor shows only the busy
        // toast.
        searchAnchorViewModel.otherAnchorLiveData.observe(this, Observer { anchor ->
            LogUtils.d(PhoneCallController.TAG, "chatActivity推荐的主播信息：$anchor")
            if (anchor != null) {
                val dialog = CallOtherAnchorDialog(anchor, {
                    CallController.call(this, anchor, false, ChatActivityAnchorCallback(anchor, this))
                }) { searchAnchorViewModel.getOtherAnchor(anchor.userId) }
                dialog.show(supportFragmentManager, "CallOtherAnchor")
            } else {
                ToastUtils.showToast(this.getResources().getString(R.string.user_status_busy), Toast.LENGTH_SHORT)
            }
        })

        // The menu's action sets isReportFriend before the ReportDialog opens. The dialog's first
        // callback hands the chosen reason to viewModel.report, and its second adds the peer to
        // the blacklist.
        binding.ivMore.setOnClickListener {
            val dialog = BaseBottomMenuDialog({
                isReportFriend = true
                val reportDialog = ReportDialog(true, {
                    viewModel.report(it, binding, this)
                }) { viewModel.addBlackList(userId) }
                reportDialog.show(this.supportFragmentManager, "menu")
            })
            dialog.show(supportFragmentManager, "menu")
        }
        // Once the server has the block, the open chat shows the blocked state.
        viewModel.blackUser.observe(this) { if (it) setReportView() }
        // Registered here and removed in onDestroy, so report pushes reach this screen only while
        // it exists.
        MarsIMSDK.setMarsIMReceivePeerListener(reportMessageDelegate)

        // Built from the fields as they are at this point in onCreate, which may still be the
        // injected values rather than the server profile.
        chatPeopleData = People()
        chatPeopleData?.apply {
            userId = this@ChatActivity.userId
            gender = this@ChatActivity.gender
            iconUrl = this@ChatActivity.headImage
            nickName = this@ChatActivity.name
            avatarImg = this@ChatActivity.avatarImg
            countryName = this@ChatActivity.countryName
            age = this@ChatActivity.age ?: 18
        }

        // Tracks the loading state of the UserInfoViewModel instance named lodingViewModel.
        lodingViewModel.loadingData.observe(this) {
            if (it)
                showLoadingDialog()
            else
                hideLoadingDialog()
        }

        // true sends whatever the input holds now. false opens the dialog that offers to pay for
        // chat messages.
        viewModel.isSendConfigLiveData.observe(this) {
            if (it)
                sendText(binding.etMessage.text.toString())
            else
                showChatLimitSendDialog()
        }

        // After a successful payment the right is queried again and the pending text is sent. A
        // failed payment opens the store panel instead.
        viewModel.userChatPay.observe(this) {
            if (it) {
                viewModel.getConsumeRight()
                ToastUtils.showToast(getString(R.string.pay_chat_success), Toast.LENGTH_LONG)
                sendText(binding.etMessage.text.toString())
            } else {
                mBottomFunctionHolder.showStoreChat()
            }
        }

    }

    /**
     * Picks one of three branches from the cached expiry in milliseconds. 0 means no expiry is
     * known and a time in the past means the right ran out; both ask the server again. For
     * example, an expiry of now plus 60000 sends locally without a server call.
     */
    fun getRightConsume() {
        LogUtils.d("mylog", ChatUtils.getExpireTime().toString() + "")
        if (ChatUtils.getExpireTime() == 0L) {
            viewModel.getConsumeRight()
        } else if (System.currentTimeMillis() > ChatUtils.getExpireTime()) {
            viewModel.getConsumeRight()
        } else {
            sendText(binding.etMessage.text.toString())
        }
    }

    /**
     * Needs both config values. If either rights4ChatMsgConsumeCoin or rights4ChatMsgLimitDay is
     * null, no dialog appears and the tap has no visible effect.
     */
    fun showChatLimitSendDialog() {
        val goldCost = CommonDataLiveData.appRightsConfig.value?.rights4ChatMsgConsumeCoin
        val day = CommonDataLiveData.appRightsConfig.value?.rights4ChatMsgLimitDay
        goldCost?.let { goldCost ->
            day?.let {
                val dialog = ChatLimitSendDialog(goldCost, it) { viewModel.pay() }
                dialog.show(supportFragmentManager, "ChatLimitSendDialog")
            }
        }
    }

    /**
     * Runs on each resume so that block changes made elsewhere show up. setReportView runs after
     * the been-reported check, so when both apply its text wins.
     */
    override fun onResume() {
        super.onResume()
        setHaveBennReportView()
        if (BlackListModel.getInstance().isBlock(userId)) setReportView()
    }

    /**
     * Hides the input bar and shows the banner saying that the current user blocked this peer.
     */
    internal fun setReportView() {
        binding.containerInput.visibility = GONE
        binding.flChatHaveBeenBlockedContainer.visibility = VISIBLE
        binding.tvChatHaveBeenBlockedText.text = getString(R.string.comm_you_cant_contact_blocked)
    }

    /**
     * An empty userId skips the check, so the input bar stays visible.
     */
    private fun setHaveBennReportView() {
        if (!TextUtils.isEmpty(userId) && BlackListModel.getInstance().isHaveBeenReport(userId)) {
            binding.containerInput.visibility = GONE
            binding.flChatHaveBeenBlockedContainer.visibility = VISIBLE
            binding.tvChatHaveBeenBlockedText.text = getString(R.string.comm_you_been_blocked)
        }
    }

    /**
     * The trim removes every char up to ' ', control characters included. Input "   " trims to "",
     * so it shows the toast instead of sending. The field is cleared in both branches.
     */
    fun sendText(text: String) {
//        过滤空格字符
        if (!TextUtils.isEmpty(text) && text.trim { it <= ' ' }.isNotEmpty()) {
            viewModel.sendMessage(text)
            binding.etMessage.setText("")
        } else {
            ToastUtils.showToast(R.string.cannot_send_empty_message, Toast.LENGTH_SHORT)
            binding.etMessage.setText("")
        }
    }

    private fun initMessageObserver() {
        // The translate callbacks in MsgHolder raise this flag through
        // Model.setNewtranslation(true), so a finished or failed translation redraws the list.
        ChatModel.getInstance().onNewtranslation.observe(this) {
            if (it)
                refresh()
        }
        // Each message is inserted at index 0 in turn, so the last one in the batch ends up
        // newest. Existing [x] plus batch [a, b] gives [b, a, x]. Gift messages also start their
        // big animation.
        viewModel.newMessage.observe(this, Observer {
            LogUtils.d("ChatActivity", "newMessage：")
            it?.forEach { data ->
                if (isGift(data)) {
                    play((data as ChatGiftMessage).giftAnimationBig)
                }
                LogUtils.d("ChatActivity", "addNewMessage-----data：$data")
                mMessages.add(0, data)
            }
            refresh()
        })

        // A single removal uses notifyItemRemoved at its old index. Batches go through removeAll
        // and a full refresh, and so does an empty list, which leaves mMessages unchanged.
        viewModel.removeMessage.observe(this, Observer {
            if (null != it) {
                if (it.size == 1) {
                    val data = it[0]
                    if (mMessages.contains(data)) {
                        val index = mMessages.indexOf(data)
                        mMessages.remove(data)
                        binding.messageList.adapter?.notifyItemRemoved(index)
                    }
                } else {
                    mMessages.removeAll(it)
                    refresh()
                }
            }
        })

        // first says whether the history is exhausted and second is the next older page, appended
        // at the far end. allMessageLoaded already notifies the adapter, and refresh notifies it
        // once more.
        viewModel.msgHistoryLiveData.observe(this, Observer {
            allMessageLoaded(it.first)
            if (null != it.second) {
                LogUtils.d("ChatActivity", "addHistoryMessage-----data：" + it.second)
                mMessages.addAll(it.second!!)
                refresh()
            }
        })

        // The adapter finds the message by equality and copies its state onto the stored instance.
        // The scroll to 0 keeps the newest message in view when its state changes.
        viewModel.msgChange.observe(this, Observer {
            if (null != it && mMessages.contains(it)) {
                val index = mMessages.indexOf(it)
                mMessageAdapter?.let { adapter ->
                    adapter.messageStateChanged(it)

                    if (0 == index)
                        binding.messageList.scrollToPosition(0)
                }
            }
        })

        // This is the only place where the layout manager and adapter are attached. Until it runs,
        // refresh and allMessageLoaded find no adapter and change nothing on screen.
        viewModel.firstMsg.observe(this, Observer {
            mMessages.addAll(it)
            LogUtils.d("ChatActivity", "addFirstMsgMessage-----data：$it")
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
            layoutManager.setStackFromEnd(true)    //列表再底部开始展示，反转后由上面开始展示
            binding.messageList.layoutManager = layoutManager
            binding.messageList.adapter = mMessageAdapter
            // Older pages load on scrolling up while the chat has more history in the database.
            allMessageLoaded(Model.getInstance().isChatMessageLoadOver(mChatId))

            binding.messageList.scrollToPosition(0)
            checkEmpty()
        })
    }

    /**
     * Does nothing while the adapter is still null, that is, before firstMsg. Any exception thrown
     * while notifying is swallowed.
     */
    private fun refresh() {
        try {
            if (binding.messageList.adapter != null) {
                binding.messageList.adapter?.notifyDataSetChanged()
                checkEmpty()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 检测系统是否因为资源不足而把整个框架销毁。
     * 如果把保护界面从当前Activity移除，则需要把这个接口放置在Activity的onCreate的开始。
     *
     * @return 表示是否需要重新初始化框架。
     */
    protected open fun proccessRestartBySystem(): Boolean {
        // Acts only while UserModel.misAutoLoginIng is set. It logs in again with the cached user
        // id and RTM token, using empty strings when no user is cached, then initializes the model
        // or completes at once. A false return makes onCreate finish the activity.
        val model = Model.getInstance()

        if (UserModel.misAutoLoginIng) {
            val lastCompletedTouristId = UserModel.instance.mCurrentUser?.userId ?: ""
            val lastCompletedTouristToken = UserModel.instance.mCurrentUser?.token4Rtm
                    ?: ""
            proccessRestartBySystem(lastCompletedTouristId, lastCompletedTouristToken)

            if (!model.isInited) {
                model.addModelInitListener(this)
                model.initModel()
            } else
                onRestartCompleted()

            return true
        } else

            return false
    }

    /**
     * Performs only the SDK login. The model init and completion steps stay in the overload above.
     */
    fun proccessRestartBySystem(userId: String, token: String) {
        // 重新登录。
        MarsIMSDK.login(userId, token)
	
    }


    /**
     * Combines the current user's id, empty when unknown, with the peer id, "0" when null. Both
     * sides get the same id only if ChatUtils.create1V1ChatId orders them itself.
     */
    private fun initWhenCreate() {
        mChatId = ChatUtils.create1V1ChatId(viewModel.userData?.userId
                ?: "", userId ?: "0")
    }

    /**
     * tvInfo joins age and country with a comma and no space. Age 25 with countryName X shows
     * "25,X".
     */
    private fun initUserInfo() {
        binding.name.text = name
        binding.userSmallHead.let {
            MarsImageLoader.displayImage(it, headImage, com.galravex.mars.bis.frame.R.mipmap.default_profile_photo)
            it.setStrokeColor(UserUtils.getGenderColor(gender))
        }

        binding.tvInfo.text = "$age,$countryName"

        // Navigation is skipped for a null or empty userId, so the avatar tap then does nothing.
        binding.userSmallHead.setOnClickListener {
            if (!userId.isNullOrEmpty()) {
                router().build("/user/userInfo")
                        .withString(UserInfoActivity.intentKey_USER_ID, userId)
                        .navigation(this)
            }
        }
    }


    //初始化组件后的回调。
    override fun onModelInited() {
        // Reached after model.initModel() finishes in the restart path. The other restart path
        // calls onRestartCompleted directly.
        onRestartCompleted()
    }

    /**
     * Has an empty body. Both restart paths end here.
     */
    protected fun onRestartCompleted() {
        // 框架重启成功之后所有组件启动成功之后的回调。
    }

    private fun isImage(message: ChatMessage): Boolean {
        return message.type == ChatMessage.CONTENT_TYPE_IMAGE
    }

    private fun isGift(message: ChatMessage): Boolean {
        return message.type == ChatMessage.CONTENT_TYPE_GIFT
    }

    fun isSender(message: ChatMessage): Boolean {
        // Whether the current user sent the message is left to the shared Model.
        return Model.getInstance().isSender(message)
    }

    private fun isNotification(message: ChatMessage): Boolean {
        // Messages with these type codes get ITEM_TYPE_NOTIFICATION in getItemViewType before any
        // other check.
        return message.type == 1000 || message.type == 11 || message.type == 11 || message.type == 12
    }

    /**
     * Colors each literal occurrence of key inside name; Pattern.quote keeps regex characters in
     * key from acting as syntax. With name "failed, retry" and key "retry", one span covers
     * indexes 8 to 13. An empty key gives zero-length matches that color nothing.
     */
    private fun setKeyColor(context: Activity, name: String, key: String): SpannableString {
        val style = SpannableString(name)
        val myKey: String = if (!TextUtils.isEmpty(key)) Pattern.quote(key) else ""
        val p = Pattern.compile(myKey)
        val m = p.matcher(style)
        while (m.find()) {
            val start = m.start()
            val end = m.end()
            style.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_FA5F6F)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return style
    }


    /**
     * clearOnScrollListeners removes every scroll listener on the list, not only mScrollListener.
     * While more history exists, mScrollListener is added so that scrolling can fetch older pages.
     */
    fun allMessageLoaded(loaded: Boolean) {
        mAllMessageLoaded = loaded

        if (loaded)
            binding.messageList.clearOnScrollListeners()
        else
            binding.messageList.addOnScrollListener((mScrollListener))

        binding.messageList.adapter?.notifyDataSetChanged()
    }

    /**
     * Chooses the text by type code and casts the message to the class that each code implies.
     * Messages that fail Model.isMessageLegitimate, and any unlisted type, give "". Gift messages
     * show only their gift id.
     */
    fun getDisplayMessageInChatPage(context: Context, chatMessage: ChatMessage, receiverUserName: String?): String {
        var msg: String? = ""
        if (Model.isMessageLegitimate(chatMessage)) {
            val messageType = chatMessage.type
            msg = if (messageType == ChatMessage.CONTENT_TYPE_TEXT)
                (chatMessage as ChatTextMessage).source
            else if (messageType == 10) {
                getVideoCallMessage(context, chatMessage as VideoCallMessage)
            } else if (messageType == 1000) {
                val currentUser = Model.getInstance().currentUser
                if (currentUser != null)
                    getAddFriendMessage(context, currentUser.userId, receiverUserName
                            ?: "", chatMessage as AddFriendMessage)
                else ""
            } else if (messageType == 11) {
                context.getString(R.string.guide_send_gift)
            } else if (messageType == ChatMessage.CONTENT_TYPE_GIFT) {
                "" + (chatMessage as ChatGiftMessage).giftId
            } else if (messageType == -1) {
                context.getString(R.string.chat_message_content_cannot_analyzed)
            } else if (messageType == 12) {
                chatMessage.content
            } else if (messageType == 13) {
                (chatMessage as ServerMessage).message
            } else if (messageType == ChatMessage.CONTENT_TYPE_IMAGE)
                chatMessage.content
            else {
                ""
            }
        }
        return msg ?: ""
    }

    /**
     * 获取表示关系变化的动态消息。
     *
     * @param currentUserId  当前用户的id。
     * @param message        添加好友的消息对象。
     * @param targetUserName 目标用户昵称。
     */
    fun getAddFriendMessage(context: Context, currentUserId: String,
                            targetUserName: String, message: AddFriendMessage): String {
        // Picks one of four strings from addType and the direction. For example, addType 2 sent by
        // the other user gives accepted_friend_request with targetUserName. Any other addType
        // gives "".
        var msg = ""
        val res = context.resources

        val isSender = message.sender == currentUserId
        val addType = message.addType


        msg = when (addType) {
            1 ->
                if (isSender) {
                    res.getString(R.string.already_added_friend, targetUserName)
                } else res.getString(R.string.request_add_friend, targetUserName)

            2 ->
                if (isSender) {
                    res.getString(R.string.request_add_friend_back, targetUserName)
                } else res.getString(R.string.accepted_friend_request, targetUserName)

            else -> ""
        }
        return msg
    }

    /**
     * 音视频通话的聊天记录
     */
    private fun getVideoCallMessage(context: Context, message: VideoCallMessage): String {
        // The text is built once and stored with cacheMessage, and later binds return the stored
        // text. A hang-up with keepTime above 0 shows the duration, as an accepted call does; an
        // unknown state stores "".
        if (null == message.getMessage()) {
            val state: Int = message.getState()
            var msg: String
            msg = when (state) {
                VideoCallMessage.CALL_ACCEPT -> {
                    getVideoTimeStrMsg(context, message.getKeepTime())
                }
                VideoCallMessage.CALL_MISSED -> context.getString(R.string.chat_message_content_call_missed)
                VideoCallMessage.CALL_HANGUP ->
                    if (message.getKeepTime() > 0) {
                        getVideoTimeStrMsg(context, message.getKeepTime())
                    } else {
                        context.getString(R.string.chat_message_content_call_hangup)
                    }
                VideoCallMessage.CALL_BE_HANGUP -> context.getString(R.string.chat_message_content_call_be_hangup)
                VideoCallMessage.CALL_BE_MISSED -> context.getString(R.string.chat_message_content_call_be_missed)
                VideoCallMessage.CALL_DENIED -> context.getString(R.string.chat_message_content_call_denied)
                VideoCallMessage.CALL_CANCELED -> context.getString(R.string.chat_message_content_call_canceled)
                else -> ""
            }
            message.cacheMessage(msg)
        }
        return message.getMessage()
    }

    private fun getVideoTimeStrMsg(context: Context, keepTime: Long): String {
        // ChatUtils.formatTime2 formats keepTime, and the result fills the
        // chat_message_content_call_keep_time string.
        val time: String = ChatUtils.formatTime2(keepTime)
        return context.getString(R.string.chat_message_content_call_keep_time, time)
    }

    override fun onInsetChanged(left: Int, top: Int, right: Int, bottom: Int) {
        // bottom is the bottom inset from InsertableFrameLayout. The holder uses it to place its
        // panel around the keyboard.
        mBottomFunctionHolder.keyboardOpt(bottom)
    }

    override fun onBackPressed() {
        // The activity closes only when mBottomFunctionHolder.back() returns true. A false return
        // consumes the press and leaves the activity open.
        if (mBottomFunctionHolder.back())
            if (isReportFriend) {
                setResult(Activity.RESULT_OK)
                super.onBackPressed()
            } else
                super.onBackPressed()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Closing the panel does not consume the event: it is still dispatched to the views below.
        if (ev != null && shouldCloseOnTouch(this, ev)) {
            mBottomFunctionHolder.back()
        }
        return super.dispatchTouchEvent(ev)
    }

    open fun shouldCloseOnTouch(context: Context, event: MotionEvent): Boolean {
        // && binds tighter than ||, so this reads as (panel shown and ACTION_UP above it) or
        // (panel shown and ACTION_OUTSIDE).
        return mBottomFunctionHolder.isShow() && event.action == MotionEvent.ACTION_UP && isOutOfBounds(context, event) ||
                mBottomFunctionHolder.isShow() && event.action == MotionEvent.ACTION_OUTSIDE
    }

    private fun isOutOfBounds(context: Context, event: MotionEvent): Boolean {
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        // A touch counts as outside when it lands above the panel's top plus the window touch
        // slop. With top 1200 and slop 16, y 1210 counts as outside.
        return y < mBottomFunctionHolder.getTop() + slop
    }

    /**
     * One instance, so allMessageLoaded adds the same listener object each time.
     */
    private val mScrollListener by lazy { OnScrollListener() }

    inner class OnScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The list is reversed, so the last adapter position is the oldest message at the top
            // of the screen. Once scrolling stops with that item visible (for example position 19
            // of 20), the next history page is requested.
            if (!viewModel.mAllHistoryLoaded && newState == RecyclerView.SCROLL_STATE_IDLE) {
                val llm = recyclerView.layoutManager as LinearLayoutManager
                val lastCompletelyVisibleItemPosition = llm.findLastVisibleItemPosition()
                if (lastCompletelyVisibleItemPosition == recyclerView.adapter!!.itemCount - 1) {
                    viewModel.loadHistoryMessage()
                }
            }
        }
    }

    /**
     * Only video-call, gift and text types get their own layouts. Notification, image and plain
     * sender or receiver types fall through to the default holder, whose bindData does nothing.
     */
    inner class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var ITEM_TYPE_SENDER = 0
        private val ITEM_TYPE_RECEIVER = 1
        private val ITEM_TYPE_LOADING = 2
        private val ITEM_TYPE_NOTIFICATION = 3
        private val ITEM_TYPE_GIFT_SENDER = 4
        private val ITEM_TYPE_GIFT_RECEIVER = 5
        private val ITEM_TYPE_IMAGE_SENDER = 7
        private val ITEM_TYPE_IMAGE_RECEIVER = 8
        private val ITEM_TYPE_SERVER_MESSAGE = 9
        private val ITEM_TYPE_SERVER_MESSAGE_GIFT = 10
        private val ITEM_TYPE_BE_DEL_FRIEND_RELATIONSHIP = 11
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            LogUtils.d("ChatActivity", "onCreateViewHolder-viewType：$viewType")
            return if (viewType == MarsIMMessageType.MainType.CHAT_VIDEO_CALL.type) {
                val binding = MsgVideoCallRecycleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MsgVideoCallHolder(binding)
            } else if (viewType == ITEM_TYPE_GIFT_SENDER || viewType == ITEM_TYPE_GIFT_RECEIVER) {
                val binding = MsgItemGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                GiftHolder(binding)
            } else if (viewType == ChatMessage.CONTENT_TYPE_TEXT) {
                val binding = MsgItemCahtBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    MsgHolder(binding)
            } else {
                val binding = MsgItemDefaultLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MsgDefaultHolder(binding)
            }
        }


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is IBindData)
                // Holders that do not implement IBindData are left unbound.
                holder.bindData(mMessages[position])
        }

        override fun getItemCount(): Int {
            return mMessages.size
        }

        private fun makeItemChanged(index: Int) {
            // Also scrolls back to position 0 when the newest message changes, so it stays in
            // view.
            notifyItemChanged(index)
            if (0 == index)
                binding.messageList.scrollToPosition(0)
        }

        fun messageStateChanged(message: ChatMessage) {
            // The lookup uses equals. The copy at that index is what gets updated, not the message
            // object passed in.
            val index = mMessages.indexOf(message)
            if (index >= 0) {
                makeItemChanged(index)
                val cached = mMessages[index]

                // Only an image message arriving with state 1 takes this path. The index captured
                // here is used again by the 500 ms callback.
                if (message.type == ChatMessage.CONTENT_TYPE_IMAGE && message.state == 1) {
                    // 图片发送成功时先短暂切换为状态3，500ms后再恢复为状态1
                    cached.state = 3
                    makeItemChanged(index)

                    ThreadUtils.runOnMainThread(Runnable {
                        cached.state = 1
                        makeItemChanged(index)
                    }, 500)
                } else {
                    cached.state = message.state
                    makeItemChanged(index)

                }
            }
        }


        override fun getItemViewType(position: Int): Int {
            LogUtils.d("ChatActivity", "get item view type, position：$position")
            val data = mMessages[position]
            // The checks run in a fixed order: notification codes first, then image, then gift.
            // For example, a gift sent by the current user returns ITEM_TYPE_GIFT_SENDER (4).
            if (isNotification(data))
                return ITEM_TYPE_NOTIFICATION
            if (isImage(data))
                return if (isSender(data)) ITEM_TYPE_IMAGE_SENDER else ITEM_TYPE_IMAGE_RECEIVER
            if (isGift(data))
                return if (isSender(data)) ITEM_TYPE_GIFT_SENDER else ITEM_TYPE_GIFT_RECEIVER
            if (data.type == 13) {
                val net = data as ServerMessage
            }
            // Video-call and text messages return their own type code as the view type.
            // onCreateViewHolder compares against those same codes.
            return if (data.type == MarsIMMessageType.MainType.CHAT_VIDEO_CALL.type) MarsIMMessageType.MainType.CHAT_VIDEO_CALL.type else if (data.type == ChatMessage.CONTENT_TYPE_TEXT) ChatMessage.CONTENT_TYPE_TEXT else if (isSender(data))
                ITEM_TYPE_SENDER
            else ITEM_TYPE_RECEIVER
        }
    }

    /**
     * Parses the gift fields from the message content before binding. The sender's gifts show on
     * the send side and others on the receive side, each with its giftAnimation image.
     */
    inner class GiftHolder constructor(var item : MsgItemGiftBinding) : RecyclerView.ViewHolder(item.root), IBindData {


        override fun bindData(data: ChatMessage) {
            val giftData = data as ChatGiftMessage
            giftData.analyzeGift(data.getContent())
            if (isSender(data)) {
                item.ivSendImage.visibility = VISIBLE
                item.ivReceiveImage.visibility = GONE
                MarsImageLoader.displayImage(item.ivSendImage, giftData.giftAnimation, com.galravex.mars.bis.frame.R.mipmap.default_profile_photo)
            } else {
                item.ivSendImage.visibility = GONE
                item.ivReceiveImage.visibility = VISIBLE
                MarsImageLoader.displayImage(item.ivReceiveImage, giftData.giftAnimation, com.galravex.mars.bis.frame.R.mipmap.default_profile_photo)
            }
        }
    }

    /**
     * Sender and receiver are two separate ifs, so exactly one container becomes visible. Tapping
     * either bubble clicks the toolbar video-call button and so goes through its blacklist check.
     */
    inner class MsgVideoCallHolder constructor(var item : MsgVideoCallRecycleItemBinding) : RecyclerView.ViewHolder(item.root), IBindData {

        override fun bindData(chat: ChatMessage) {
            LogUtils.d("ChatActivity", "MsgVideoCallHolder-data：$chat")
            if (isSender(chat)) {
                item.rlMsgVideoCallLeftContainer.visibility = GONE
                item.rlMsgVideoCallRightContainer.visibility = VISIBLE
                item.itemMsgR.text = chat.getContent()
                item.itemMsgR.setOnClickListener { this@ChatActivity.binding.videoCall.performClick() }
                item.ivReceiveHead.setOnClickListener(null)
            }

            if (!isSender(chat)) {
                item.rlMsgVideoCallLeftContainer.visibility = VISIBLE
                item.rlMsgVideoCallRightContainer.visibility = GONE
                item.itemMsgL.text = chat.getContent()
                item.itemMsgL.setOnClickListener { this@ChatActivity.binding.videoCall.performClick() }
                MarsImageLoader.displayImage(item.ivReceiveHead, headImage, com.galravex.mars.bis.videocall.R.mipmap.default_profile_photo)
                item.ivReceiveHead.setOnClickListener {
                    (router().build("/user/userInfo")
                            .withString(UserInfoActivity.intentKey_USER_ID, chat.sender).navigation())
                }
            }

        }
    }

    /**
     * Sent messages show the text from getDisplayMessageInChatPage. Received messages show source
     * plus a translation area whose look follows isTranslation.
     */
    inner class MsgHolder constructor(var item:MsgItemCahtBinding) : RecyclerView.ViewHolder(item.root), IBindData {
        override fun bindData(data: ChatMessage) {
            val message = data as ChatTextMessage
            val msg = message.source
                    ?: ""
            val translate: String = message.translation
                    ?: ""
            val type = message.isTranslation
            if (isSender(data)) {
                item.itemLayoutL.visibility = GONE
                item.itemLayoutR.visibility = VISIBLE
                item.itemMsgR.visibility = VISIBLE
                val displayMessage = getDisplayMessageInChatPage(this@ChatActivity, data, name)
                // Text shorter than 4 chars, such as "ok", is centered. Longer text is
                // start-aligned.
                if (displayMessage.length < 4) item.itemMsgR.gravity = Gravity.CENTER else item.itemMsgR.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                item.itemMsgR.text = displayMessage
                item.ivReceiveHead.setOnClickListener(null)
            } else {

                MarsImageLoader.displayImage(item.ivReceiveHead, headImage, com.galravex.mars.bis.videocall.R.mipmap.default_profile_photo)
                binding.userSmallHead.setStrokeColor(UserUtils.getGenderColor(gender))
                item.itemLayoutL.visibility = VISIBLE
                item.itemLayoutR.visibility = GONE
                item.itemMsgL.visibility = VISIBLE
                if (msg.length < 4) item.itemMsgL.gravity = Gravity.CENTER else item.itemMsgL.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                item.itemMsgL.text = msg
                item.translate.text = translate
                // === compares by reference, which for enum constants is the same as comparing by
                // equality.
                if (type === TranslateType.TRANSLATE_Finish) {
                    item.translate.visibility = VISIBLE
                    item.line.visibility = VISIBLE
                    item.progressBar.visibility = GONE
                    item.translateBtn.visibility = GONE
                    item.translate.isEnabled = false
                } else if (type === TranslateType.TRANSLATING) {
                    item.translate.visibility = VISIBLE
                    item.line.visibility = VISIBLE
                    item.progressBar.visibility = VISIBLE
                    item.translate.text = resources.getString(R.string.translating)
                    item.translate.isEnabled = false
                    item.translateBtn.visibility = GONE
                } else if (type === TranslateType.TRANSLAT_DEFEAT) {
                    item.translate.visibility = VISIBLE
                    item.line.visibility = VISIBLE
                    item.progressBar.visibility = GONE
                    // Highlights the retry word inside the failure text. Enabling item.translate
                    // lets its click listener below start the translation again.
                    val retry = this@ChatActivity.setKeyColor(this@ChatActivity, resources.getString(R.string.translation_failed), resources.getString(R.string.retry))
                    item.translate.text = retry
                    item.translate.isEnabled = true
                    item.translateBtn.visibility = GONE
                } else {
                    item.translate.visibility = GONE
                    item.line.visibility = GONE
                    item.progressBar.visibility = GONE
                    item.translateBtn.visibility = VISIBLE
                }
                item.ivReceiveHead.setOnClickListener {
                    (router().build("/user/userInfo")
                            .withString(UserInfoActivity.intentKey_USER_ID, data.getSender()).navigation())
                }
            }

            // Marks the message as translating and redraws at once. The success and failure
            // callbacks only update the message and raise the Model flag that the onNewtranslation
            // observer turns into a refresh.
            item.translateBtn.setOnClickListener {
                (message as ChatTextMessage).isTranslation = TranslateType.TRANSLATING
                mMessageAdapter.notifyDataSetChanged()
                translateViewModel.identifyLanguage(item.itemMsgL.text.toString(), {
                    message.isTranslation = TranslateType.TRANSLATE_Finish
                    message.translation = it
                    Model.getInstance().setNewtranslation(true)
                }, {
                    message.isTranslation = TranslateType.TRANSLAT_DEFEAT
                    Model.getInstance().setNewtranslation(true)
                }) }

            // The retry path, used from the failed state. It runs the same steps as translateBtn
            // on the text of the left bubble.
            item.translate.setOnClickListener {
                (message as ChatTextMessage).isTranslation = TranslateType.TRANSLATING
                mMessageAdapter.notifyDataSetChanged()
                translateViewModel.identifyLanguage(item.itemMsgL.text.toString(), {
                    message.isTranslation = TranslateType.TRANSLATE_Finish
                    message.translation = it
                    Model.getInstance().setNewtranslation(true)
                }, {
                    message.isTranslation = TranslateType.TRANSLAT_DEFEAT
                    Model.getInstance().setNewtranslation(true)
                }) }


        }
    }


    /**
     * Renders its layout with no data bound to it.
     */
    inner class MsgDefaultHolder constructor(var itemView: MsgItemDefaultLayoutBinding) : RecyclerView.ViewHolder(itemView.root), IBindData {

        override fun bindData(chat: ChatMessage) {

        }
    }

    private fun checkEmpty() {
    }

    private fun play(giftUrl: String) {
        // Each gift gets a new SVGAImageView that plays once. When playback finishes, the view is
        // removed through a post on the container, so overlapping gifts can play side by side.
        val animationView = SVGAImageView(this)
        binding.sVGAImageView.addView(animationView)
        animationView.loops = 1
        animationView.callback = object : SVGACallback {
            override fun onFinished() {
                try {
                    binding.sVGAImageView.post { binding.sVGAImageView.removeView(animationView) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPause() {}
            override fun onRepeat() {}
            override fun onStep(frame: Int, percentage: Double) {}
        }
        MarsImageLoader.displayImageNoPlaceHolder(animationView, giftUrl)
    }

    override fun sendGift(gift: Gift?) {
        if (gift != null) {
            // Returns with nothing sent when there is no current user.
            val sender = UserModel.instance.getCurrentUser()?.userId ?: return
            // A new random UUID becomes the message id, and the SDK send below reuses it so both
            // copies share it.
            val message = ChatGiftMessage(mChatId, sender, userId, UUID.randomUUID().toString(), System.currentTimeMillis(),
                    gift.id, gift.star, gift.gold.toString(), gift.giftAnimation, gift.giftAnimationBig)
            // A null peer id returns at this point, after the message is built and before anything
            // is sent. This local shadows the nullable field.
            val userId = userId ?: return
            MarsIMSDK.getMarsIMSendPeerMsgImpl()?.sendGiftMsg(mChatId, userId, sender, message.getMessageId(),
                    gift.id, gift.star,
                    gift.gold.toString(),
                    gift.giftAnimation, gift.giftAnimationBig)

            // Starts the message in state 0 and adds it to the shared Model. Later state changes
            // reach the screen through msgChange.
            message.state = 0
            Model.getInstance().addChatMessage(message)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener that onCreate registered, so report pushes stop reaching this
        // destroyed screen.
        MarsIMSDK.removeMarsIMReceivePeerListener(reportMessageDelegate)
    }

    private val reportMessageDelegate: MarsIMReceivePeerListenerImpl = object : MarsIMReceivePeerListenerImpl() {

        /** 监听被举报  */
        override fun onMsgReported(reportMessage: MainMarsIMReportMessage) {
            super.onMsgReported(reportMessage)
            // Runs on the UI thread before touching views. It shows the same banner as
            // setHaveBennReportView and adds a long toast.
            runOnUiThread {
                val msg: String = getString(R.string.comm_be_reported)
                ToastUtils.showToast(msg, Toast.LENGTH_LONG)
                binding.containerInput.visibility = GONE
                binding.flChatHaveBeenBlockedContainer.visibility = VISIBLE
                binding.tvChatHaveBeenBlockedText.text = getString(R.string.comm_you_been_blocked)
                LogUtils.d("ChatActivity", "reportMessageDelegate：" + reportMessage)
            }
        }
    }
}
