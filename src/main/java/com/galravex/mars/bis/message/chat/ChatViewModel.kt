/*
 * Backs a one-to-one chat screen: it fetches the peer's profile and the sender's chat allowance,
 * takes history and live messages from the IM Model, and publishes each result through
 * SingleLiveData2 fields that the screen observes. initModel must run first, because it sets the
 * chat id and remote user id that the other calls read. init registers the message listener and
 * onCleared removes it. History is requested in loadHistoryMessage but arrives later through the
 * listener's onHistoryMessageLoaded. Outgoing text is stored locally first and then handed to the
 * IM SDK, while paying and blocking run as flows launched in httpScope.
 */
package com.galravex.mars.bis.message.chat

import android.app.Application
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.galravex.mars.bis.frame.business.EnumReportSource
import com.galravex.mars.bis.frame.business.ReportReasonData
import com.galravex.mars.bis.frame.business.ReportReasonRequest
import com.galravex.mars.bis.frame.business.ReportReasonUrls
import com.galravex.mars.bis.frame.business.user.ConsumesRight
import com.galravex.mars.bis.frame.business.user.UserApi
import com.galravex.mars.bis.frame.business.user.UserInfoList
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserSettleReq
import com.galravex.mars.bis.frame.business.user.UserUrls
import com.galravex.mars.bis.frame.ui.BaseViewModel
import com.galravex.mars.bis.frame.utils.ScreenShotView
import com.galravex.mars.bis.message.R
import com.galravex.mars.bis.message.data.ConsumeRightsData
import com.galravex.mars.bis.message.databinding.ActivityChatBinding
import com.galravex.mars.bis_im.MarsIMSDK
import com.galravex.mars.bis_im.bus.ChatMessage
import com.galravex.mars.bis_im.bus.ChatTextMessage
import com.galravex.mars.bis_im.data.chat.MarsIMTextChatContent
import com.galravex.mars.bis_im.enums.MarsIMMessageType
import com.galravex.mars.bis_im.interfaces.MessageListener
import com.galravex.mars.bis_im.model.ChatModel
import com.galravex.mars.bis_im.model.Model
import com.galravex.mars.bis_im.utils.ChatUtils
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.http.FileHttpRequest
import com.galravex.mars.lib.common.livedata.SingleLiveData2
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.ThreadUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import com.galravex.mars.lib.http.kt.exception.KtException
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class ChatViewModel(app: Application) : BaseViewModel(app) {
    val userDataLiveData = UserModel.userData
    val userData = UserModel.getInstance().mCurrentUser
    val remoteUserInfoLiveData = SingleLiveData2<People>()
    /**
     * Starts as an empty string, not null, so sendTextMessage only stops early here if a caller
     * sets it to null; initModel replaces it.
     */
    var remoteUserId: String? = ""

    var msgChange: SingleLiveData2<ChatMessage> = SingleLiveData2()
    var msgHistoryLiveData: SingleLiveData2<Pair<Boolean, List<ChatMessage>>> = SingleLiveData2()
    var newMessage: SingleLiveData2<List<ChatMessage>> = SingleLiveData2()
    var removeMessage: SingleLiveData2<List<ChatMessage>> = SingleLiveData2()
    var firstMsg: SingleLiveData2<List<ChatMessage>> = SingleLiveData2()

    var allMessageLoaded = SingleLiveData2<Boolean>()
    var blackUser = SingleLiveData2<Boolean>()

    var isSendConfigLiveData = SingleLiveData2<Boolean>()
    var userChatPay = SingleLiveData2<Boolean>()
    val loadingData = MutableLiveData<Boolean>()

    /**
     * Null until initModel runs; sendTextMessage returns without sending while it is null.
     */
    private var mChatId: String? = null

    /**
     * Keeps only one history query in flight; it stays true until onHistoryMessageLoaded clears
     * it.
     */
    private var mLoadingHistory: Boolean = false

    private var mAllMessageLoaded: Boolean = false

    /**
     * Does nothing when no user is logged in; from the returned list only the first People is
     * posted, and an empty list posts nothing.
     */
    fun getUserInfo(remoteUserId: String) {
        val user = UserModel.getInstance().mCurrentUser
        CoroutineUtils.appScope.launch {
            if (user?.userId == null)
                return@launch
            val list = KtHttpClient.post().param(UserInfoList(mutableListOf(remoteUserId)))
                .enqueueT(People::class.java, object : TypeToken<MutableList<People>>() {}.type) as MutableList<People>
            if (!list.isEmpty()) {
                remoteUserInfoLiveData.postValue(list[0])
            }
        }
    }

    /**
     * Sets the local send-expiry time and posts whether sending is currently allowed.
     */
    fun getConsumeRight(){
        CoroutineUtils.appScope.launch {
            try {
                val data = KtHttpClient.post().param(ConsumesRight())
                    .enqueueT<ConsumeRightsData>(ConsumeRightsData::class.java)
                data?.run {
                    LogUtils.d("mylog", "restTime = ${this.chatMsg?.restTime}")
                    chatMsg?.run {
                        val curTime = System.currentTimeMillis()
                        if (curTime > 0) {
                            // The expiry is now plus restTime, e.g. now T with restTime 60000
                            // gives T + 60000, and a positive restTime posts true while 0 posts
                            // false.
                            ChatUtils.setExpireTime(curTime + this.restTime)
                        }
                        isSendConfigLiveData.postValue(this.restTime > 0)
                    } ?: run {
                        ChatUtils.setExpireTime(0)
                        isSendConfigLiveData.postValue(true)
                    }
                }?: run {
                    ChatUtils.setExpireTime(0)
                    isSendConfigLiveData.postValue(true)
                }
            } catch (e: KtException) {
                e.printStackTrace()
                ChatUtils.setExpireTime(0)
                isSendConfigLiveData.postValue(true)
            }
        }
    }

    /**
     * Shows loading, sends the settle request and, on a JSON reply, reads the returned balance.
     */
    fun pay() {
        loadingData.postValue(true)
        val userSettle = UserSettleReq(8)
        KtHttpClient.post().param(userSettle).launchFlow(JsonObject::class.java)
            .map {
                val balance = it["balance"].asInt
                LogUtils.d("UserInfoActivity", "photo pay result：$it, balance：$balance")
                // A negative balance is not written to the user model, but the payment is still
                // reported as successful.
                if (balance >= 0) UserModel.getInstance().updateGold(balance)
                userChatPay.postValue(true)
            }.onCompletion {
                loadingData.postValue(false)
            }.launchIn(httpScope)
    }

    /**
     * Any HTTP error hides loading; only a failed settle request with error code 10524 posts false
     * to userChatPay, and other errors post nothing.
     */
    override fun httpResponseError(exception: KtException) {
        loadingData.postValue(false)
        LogUtils.d(
            "UserInfoActivity",
            "user info http error, url：${exception.requestUrl}, userSettle：${UserUrls.userSettle}, error：${exception.errorCode}"
        )
        if (TextUtils.equals(exception.requestUrl,UserUrls.userSettle)) {
            if (exception.errorCode == 10524) {
                userChatPay.postValue(false)
            }
        }
    }

    /**
     * Refreshed from Model on each history callback and posted as the first element of the history
     * pair.
     */
    var mAllHistoryLoaded: Boolean = false

    /**
     * Posts the messages Model already holds for this chat so the screen can render them before
     * any history query.
     */
    fun initModel(chatId: String, remoteUserId: String) {
        this.remoteUserId = remoteUserId
        this.mChatId = chatId

        val list = Model.getInstance().getChatMessages(mChatId)
        firstMsg.postValue(list)
    }

    /**
     * 获取历史消息
     */
    fun loadHistoryMessage() {
        if (mLoadingHistory)
            return

        mLoadingHistory = true

        // Asks for up to 20 older messages; the result comes back through
        // listener.onHistoryMessageLoaded.
        ChatModel.getInstance().queryHistoryChatMessagesAsync(
            mChatId,
            20
        )
    }


    /**
     * 接收到聊天消息
     */
    val listener = object : MessageListener {
        // Returns true when at least one message carries this chat's id; an empty list returns
        // false.
        override fun handMessage(list: List<ChatMessage>): Boolean {
            var isHand = false
            list.forEach {
                if (it?.chatId == mChatId) {
                    isHand = true
                }
            }
            return isHand
        }

        // Marks every incoming message read in Model before posting the whole list.
        override fun onNewMessage(list: List<ChatMessage>) {
            list.forEach {
                LogUtils.d(this, "new chat message type = ${it.type} content = ${it.content}")
                Model.getInstance().setMessageRead(it)
            }
            newMessage.postValue(list)
        }

        // The loaded-all flag is computed before posting, and the guard is cleared last so a new
        // load can start only after this result is out.
        override fun onHistoryMessageLoaded(list: List<ChatMessage>) {
            LogUtils.d(this,"history message loaded " + list.size)
            mAllHistoryLoaded = Model.getInstance().isChatMessageLoadOver(mChatId)
            msgHistoryLiveData.postValue(Pair(mAllHistoryLoaded, list))
            mLoadingHistory = false
        }

        override fun onMessageRead(list: List<ChatMessage>) {

        }

        // A null list is ignored.
        override fun onMessageRemoved(list: List<ChatMessage>?) {
            list?.run {
                removeMessage.postValue(list)
            }
        }

        override fun onMessageStateChanged(msg: ChatMessage?) {
            msgChange.postValue(msg)
        }
    }

    /**
     * 发送纯文本信息
     * **/
    fun sendMessage(message: String) {
        // For a blocked peer the message is neither stored nor sent.
        if (Model.getInstance().isBlock(remoteUserId))
            return

        // The same random id is stored on the local message and passed to sendChatMessage.
        val id = UUID.randomUUID().toString()
        // The sender falls back to "0" when there is no current user, and the typed text fills
        // both the source and translation slots.
        val textMessage = ChatTextMessage(
            mChatId, userData?.userId ?: "0", remoteUserId,
            MarsIMTextChatContent(message, message),
            id, System.currentTimeMillis(),
            MarsIMMessageType.ChatType.TEXT.type
        )
        // Outgoing messages count as read so they are not treated as unread in Model.
        textMessage.isRead = true
        Model.getInstance().addChatMessage(textMessage)
        sendTextMessage(textMessage)
    }

    private fun sendTextMessage(message: ChatTextMessage) {
        // The state is set before the null checks, so a message that cannot be sent still keeps
        // state 0.
        message.state = 0
        val chatId = mChatId ?: return
        // Reads the current user again at send time rather than the userData captured when the
        // view model was built.
        val sendUser = UserModel.getInstance().currentUser ?: return
        val remoteUserId = remoteUserId ?: return
        MarsIMSDK.marsIMSendPeerMsgImpl?.sendChatMessage(
            chatId,
            message.messageId,
            MarsIMTextChatContent(message.source, message.translation),
            remoteUserId,
            sendUser.userId
        )
    }

    /**
     * Only a reply of exactly "true" updates Model's block flag and posts to blackUser; any other
     * reply changes nothing.
     */
    fun blackUser(userId: String) {
        UserApi.blackUser(userId, "")
            .map {
                if (it == "true") {
                    Model.getInstance().updateBlack(userId, true)
                    blackUser.postValue(true)
                }
            }.launchIn(httpScope)
    }

    /**
     * A null id is ignored.
     */
    fun addBlackList(userId: String?) {
        userId?.let { blackUser(it) }
    }

    /**
     * Reports the chat peer with the reason code picked in ReportDialog and a screenshot of the
     * page (source CHAT), then sends the IM report message; its send result puts the peer on the
     * black list. The input row gives way to the blocked text once the report is accepted.
     */
    fun report(reason: String, binding: ActivityChatBinding, activity: ChatActivity) {
        val remoteUserId = remoteUserId ?: return
        val people = activity.chatPeopleData ?: return
        // Without a screenshot (no drawn page or no cache dir) the report goes without one.
        val screenshotPath = runCatching { ScreenShotView().shotActivity(activity) }.getOrNull()
        // Loading is shown before the coroutine starts and cleared in its finally block.
        loadingData.postValue(true)
        CoroutineUtils.appScope.launch {
            try {
                // The screenshot is uploaded only when one was taken; its returned URL, or null,
                // goes into the report.
                val screenshotUrl = screenshotPath?.let {
                    KtHttpClient.post().param(FileHttpRequest(ReportReasonUrls.updateFile, File(it)))
                        .enqueueT(String::class.java)
                }
                // If the upload or the report request throws, the IM message and the input-row
                // change are skipped and the error is only printed.
                KtHttpClient.post()
                    .param(ReportReasonRequest(ReportReasonData(remoteUserId, EnumReportSource.CHAT.code, "", reason, screenshotUrl)))
                    .enqueueT(String::class.java)
                MarsIMSDK.getMarsIMSendPeerMsgImpl()?.sendReportMsg(remoteUserId, App.buildConfigProvider.userId, people, 1)
                // View changes are posted to the main thread because this coroutine runs in
                // appScope.
                ThreadUtils.runOnMainThread {
                    binding.containerInput.visibility = View.GONE
                    binding.flChatHaveBeenBlockedContainer.visibility = View.VISIBLE
                    binding.tvChatHaveBeenBlockedText.text = activity.getString(R.string.comm_you_cant_contact_blocked)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                loadingData.postValue(false)
            }
        }
    }

    /**
     * Pairs with init so Model stops calling back into a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        Model.getInstance().removeMessageListener(listener)
    }

    fun init() {
        // Until this runs, no new, history, removal or state-change callbacks reach the LiveData
        // fields.
        Model.getInstance().addMessageListener(listener)
    }
}
