/*
 * Shows the video room's chat overlay: a bottom-anchored RecyclerView fed by mVideoMsgs, plus an
 * input box whose send button forwards text to roomContext.sendRoomMsg. Incoming messages are
 * appended to mVideoMsgs and each is removed again after 7 seconds; every change to the list or to
 * a message's fields is followed by a full notifyDataSetChanged. Each message also has a translate
 * state (translating, finished, failed, none) that the TranslateViewModel callbacks update in
 * place, and bindData turns that state into the translate button's row. init must run first,
 * because it sets tr and attaches the adapter; until then the adapter notifications do nothing and
 * no translation is requested.
 */
package com.galravex.mars.bis.videocall.base.holder

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.layout.GridItemDecoration
import com.galravex.mars.bis.videocall.R
import com.galravex.mars.bis.videocall.base.RoomPageBase
import com.galravex.mars.bis.videocall.databinding.ItemMsgBinding
import com.galravex.mars.bis.videocall.databinding.RoomViewBinding
import com.galravex.mars.bis_im.data.channel.ChannelChatMessage
import com.galravex.mars.bis_im.enums.TranslateType
import com.galravex.mars.bis_im.model.TranslateViewModel
import com.galravex.mars.bis_im.utils.AutoTranslateUtills
import com.galravex.mars.lib.common.utils.ThreadUtils

class MessageHolder(var roomContext: RoomPageBase,var roomView: RoomViewBinding) {
    private var sourceSmallPreviewTopMargin = 0
    var mIsKeyboardShown = false
    /**
     * Backing list for MessageAdapter, which indexes it by position.
     */
    var mVideoMsgs = ArrayList<ChannelChatMessage>()
    var tr: TranslateViewModel? = null

    /**
     * Lazy, so roomContext.requireContext() is first called when init attaches the adapter.
     */
    private val messageAdapter: MessageAdapter by lazy { MessageAdapter(roomContext.requireContext()) }


    fun init(t:TranslateViewModel) {
        tr = t
        val layoutParams = roomView.smallPreviewConatiner.layoutParams as ConstraintLayout.LayoutParams
        sourceSmallPreviewTopMargin = layoutParams.topMargin
        val rvVideoMsgs = roomView.rvVideoMsgs
        val layoutManager = LinearLayoutManager(rvVideoMsgs.context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // Items fill from the bottom, so new messages appear next to the input box.
        layoutManager.stackFromEnd = true
        rvVideoMsgs.layoutManager = layoutManager
        rvVideoMsgs.addItemDecoration(
            GridItemDecoration(rvVideoMsgs.context.resources.getDimensionPixelSize(R.dimen.item_divider_height))
        )

        rvVideoMsgs.adapter = messageAdapter


        // The field is cleared even when the text was blank and nothing was sent.
        roomView.tvSendMessage.setOnClickListener {
            val message = roomView.etMessage.text.toString()
            sendVideoMessage(message)
            roomView.etMessage.setText("")
        }
    }

    fun insertCurrentVideoMsg(msg: ChannelChatMessage?) {
        if(msg == null) return
        // Only other users' messages are translated automatically; when no current user is
        // returned, msg.userId is compared against null.
        if(AutoTranslateUtills.videoAutoTranslate && msg.userId != UserModel.getInstance().getCurrentUser()?.userId){
            // The state is set before the request so that the next bind already shows the progress
            // bar.
            msg.isTranslateType = TranslateType.TRANSLATING.getCode()
            roomView.rvVideoMsgs.adapter?.notifyDataSetChanged()
            tr?.identifyLanguage(msg.content.toString(),
                success = {
                    msg.isTranslateType = TranslateType.TRANSLATE_Finish.getCode()
                    msg.translate = it
                    roomView.rvVideoMsgs.adapter?.notifyDataSetChanged()
                },
                failure = {
                    msg.isTranslateType = TranslateType.TRANSLAT_DEFEAT.getCode()
                    roomView.rvVideoMsgs.adapter?.notifyDataSetChanged()
                }
            )
        }
        // The callbacks above change the same msg object, so a late translation result still
        // reaches the list without re-inserting it.
        mVideoMsgs.add(msg)
        roomView.rvVideoMsgs.adapter?.notifyDataSetChanged()
        // remove the message again after 7 seconds
        ThreadUtils.runOnMainThread({
            // The check skips a needless refresh when the message is already gone.
            if (mVideoMsgs.contains(msg)) {
                mVideoMsgs.remove(msg)
                roomView.rvVideoMsgs.adapter?.notifyDataSetChanged()
            }
        }, 7000L)
    }

    /**
     * send room message unless it is blank
     * @param messageContent
     */
    private fun sendVideoMessage(messageContent: String) {
        // The predicate trims every character up to and including the space, control characters
        // among them, so "  \n" becomes empty and nothing is sent.
        if(messageContent.trim { it <= ' ' }.isEmpty()) {
            return
        }
        roomContext.sendRoomMsg(messageContent)
    }


    /**
     * The bottom margin of the input container is set to the given inset in pixels, lifting it
     * above the keyboard.
     */
    fun setInset(bottom: Int) {
        val layoutParams =
            roomView.containerInput.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = bottom
        roomView.containerInput.layoutParams = layoutParams
        // The scroll is queued through ThreadUtils and is not run inline with the layout change.
        ThreadUtils.runOnMainThread({ roomView.rvVideoMsgs.scrollToPosition(0) })
    }


    internal  inner class MessageAdapter(var context: Context) : RecyclerView.Adapter<MsgHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgHolder {
            return MsgHolder(ItemMsgBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: MsgHolder, position: Int) {
            // Reads the shared list directly, so any change to it must be followed by a notify
            // before the next bind.
            val message = mVideoMsgs[position]
            holder.bindData(message)
        }

        override fun getItemCount(): Int {
            return mVideoMsgs.size
        }

    }

    inner class MsgHolder(var holder: ItemMsgBinding) : RecyclerView.ViewHolder(holder.root) {
        fun bindData(message: ChannelChatMessage) {
            //translater visile
            if(message.userId == UserModel.getInstance().getCurrentUser()?.userId){
                holder.btnLl.visibility = View.GONE
            }else{
                holder.btnLl.visibility = View.VISIBLE
            }
            //按钮
            when(message.isTranslateType){
                TranslateType.NO_TRANSLAT.getCode() -> {
                    holder.content.text = setContent(message,message.content)
                    holder.translateBtn.text = holder.content.resources.getString(R.string.translate)
                    holder.translateBtn.isEnabled = true
                    holder.btnLl.visibility = View.GONE
                    holder.progressBar.visibility= View.GONE
                    holder.translateBtn.visibility= View.GONE
                }
                TranslateType.TRANSLATE_Finish.getCode() -> {
                    // The translation takes the place of the original text and is not shown next
                    // to it.
                    holder.content.text = setContent(message,message.translate)
                    holder.translateBtn.text = holder.content.resources.getString(R.string.translated)
                    holder.translateBtn.isEnabled = false
                    holder.btnLl.visibility = View.VISIBLE
                    holder.progressBar.visibility= View.GONE
                    holder.translateBtn.visibility= View.VISIBLE
                }
                TranslateType.TRANSLAT_DEFEAT.getCode() -> {
                    holder.content.text = setContent(message,message.content)
                    holder.translateBtn.text = holder.content.resources.getString(R.string.retry)
                    holder.translateBtn.isEnabled = true
                    holder.btnLl.visibility = View.VISIBLE
                    holder.progressBar.visibility= View.GONE
                    holder.translateBtn.visibility= View.VISIBLE
                }
                TranslateType.TRANSLATING.getCode()->{
                    holder.content.text = setContent(message,message.content)
                    holder.translateBtn.text = holder.content.resources.getString(R.string.translating)
                    holder.translateBtn.isEnabled = false
                    holder.btnLl.visibility = View.VISIBLE
                    holder.progressBar.visibility= View.VISIBLE
                    holder.translateBtn.visibility= View.VISIBLE
                }
            }

            // Set again on every bind so that the click acts on the message this recycled view
            // shows now; it follows the same request path as auto-translate.
            holder.translateBtn.setOnClickListener {
                message.isTranslateType = TranslateType.TRANSLATING.getCode()
                messageAdapter.notifyDataSetChanged()
                tr?.identifyLanguage(message.content.toString(),
                    success = {
                        message.isTranslateType = TranslateType.TRANSLATE_Finish.getCode()
                        message.translate = it
                        messageAdapter.notifyDataSetChanged()
                    },
                    failure = {
                        message.isTranslateType = TranslateType.TRANSLAT_DEFEAT.getCode()
                        messageAdapter.notifyDataSetChanged()
                    }
                )
            }
        }
    }

    /**
     * 设置userName
     */
    fun setContent(message: ChannelChatMessage,content: String?) :SpannableString{
        // userName "Ann" with content "hi" gives "Ann: hi"; a null name or content is printed as
        // "null".
        val text = "${message.userName}: ${content}"
        val spannable = SpannableString(text)
        // A missing gender is treated as 0.
        val Color = UserUtils.getGenderColor(message.gender ?: 0)
        // The span covers the name plus the colon: for "Ann" it is 0 to 4, so "Ann:" is coloured.
        spannable.setSpan(
            ForegroundColorSpan(Color), 0, (message.userName?.length ?: 0) + 1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannable
    }


}
