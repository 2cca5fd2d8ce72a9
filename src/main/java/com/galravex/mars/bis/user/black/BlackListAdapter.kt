/*
 * Renders each blocked person as a row. The avatar is a circular image whose stroke colour and
 * fallback icon both depend on gender. Below it come the nickname and an info line built from
 * gender and country.
 */
package com.galravex.mars.bis.user.black

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.user.R
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.utils.LogUtils
import net.csdn.roundview.CircleImageView

/**
 * resources is the row layout id, handed straight to the base adapter.
 */
class BlackListAdapter constructor(
    private val resources: Int,
    dataList: MutableList<People>? = null
) : BaseQuickAdapter<People, BaseViewHolder>(resources, dataList) {


    override fun convert(holder: BaseViewHolder, item: People) {
        LogUtils.d("BlackListAdapter", "people：$item")
        val view = holder.getView<CircleImageView>(R.id.head)
        view.setStrokeColor(UserUtils.getGenderColor(item.gender))
        MarsImageLoader.displayImage(view,item.iconUrl,UserUtils.getGenderDefaultIcon(item.gender))
        holder.setText(R.id.user_name,item.nickName)
        // Gender and country name are joined by a comma with no space.
        holder.setText(R.id.info,"${item.gender},${item.countryName}")
    }
}
