/*
 * Shows a dialog that lists payment channels for one product and reports the user's choice. It
 * requests channels for the product's commodityId. Each time channelData delivers a list, it
 * rebuilds the rows with a local Google Pay entry first, then hides the progress bar. Tapping a
 * row sets isClick, hands that channel to callBack and dismisses the dialog; cancel or a tap on
 * the background only dismisses it. onDismiss then passes isClick to dismissEvent, so the caller
 * can tell a choice from a cancel.
 */
package com.galravex.mars.bis.store.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galravex.mars.bis.frame.layout.BaseFragmentDialog
import com.galravex.mars.bis.store.PayChannelListModel
import com.galravex.mars.bis.store.R
import com.galravex.mars.bis.store.api.Product
import com.galravex.mars.bis.store.bean.PayChannelDataBean
import com.galravex.mars.bis.store.databinding.DialogPayChannelBinding

class PayChannelDialog(var callBack: (PayChannelDataBean.ChannelData) -> Unit, var dismissEvent: (Boolean) -> Unit, var product: Product) :
    BaseFragmentDialog<DialogPayChannelBinding>(DialogPayChannelBinding::inflate) {
    /**
     * Mirrors the adapter's rows, so a click position indexes it directly.
     */
    private var list: MutableList<PayChannelDataBean.ChannelData> = mutableListOf()
    private lateinit var adapter: PayChannelAdapter
    private var isClick = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = PayChannelAdapter(R.layout.item_pay_channel)
        binding.rvPayChannel.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvPayChannel.adapter = adapter
        PayChannelListModel.getPayChannelData(product.commodityId)
        PayChannelListModel.channelData.observe(this) {
            // Google Pay is always offered first
            val data = PayChannelDataBean.ChannelData()
            // 9999 is the channel id the caller receives for this Google Pay entry. Its price
            // comes from the product, not from the fetched data.
            data.paymentChannelId = 9999
            data.price = product.price
            data.paymentChannelName = getString(R.string.store_google_pay)
            data.paymentChannelDrawableId = R.mipmap.store_google
            // Clearing first keeps a repeated delivery from duplicating rows.
            list.clear()
            list.add(0, data)
            list.addAll(it)
            binding.loadingProgress.visibility = View.GONE
            adapter.setList(list)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            isClick = true
            callBack(list[position])
            this.dismiss()
        }
        binding.cancel.setOnClickListener {
            this.dismiss()
        }
        binding.constraintLayout.setOnClickListener {
            this.dismiss()
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissEvent(isClick)
    }

    override fun callBackCreateView() {
        super.callBackCreateView()
        setWindowFullOrStatusBarMatchParent()
    }

    inner class PayChannelAdapter(layoutResId: Int) : BaseQuickAdapter<PayChannelDataBean.ChannelData, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: PayChannelDataBean.ChannelData) {
            // No image is loaded when the dialog is detached and context is null.
            this@PayChannelDialog.context?.let {
                // Loads channelLogo when it is non-null, and otherwise the drawable resource id.
                // The default head icon serves as both placeholder and error image.
                Glide.with(it)
                    .load(item.channelLogo ?: item.paymentChannelDrawableId)
                    .placeholder(com.galravex.mars.lib.common.R.mipmap.icon_message_head_default)
                    .error(com.galravex.mars.lib.common.R.mipmap.icon_message_head_default)
                    .into(holder.getView<ImageView>(R.id.iv_channel_icon))
            }
            holder.setText(R.id.tv_channel_name, item.paymentChannelName)
            holder.setText(R.id.tv_price, item.price)
        }
    }
}
