/*
 * Binds each image URL string to the row's image view through Glide, with the default background
 * image as placeholder while it loads.
 */
package com.galravex.mars.bis.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galravex.mars.bis.frame.imageloader.glide.GlideImageLoader
import com.galravex.mars.bis.user.R

class UserInfoImageAdapter(
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.user_info_image_item) {

    override fun convert(holder: BaseViewHolder, item: String) {
        GlideImageLoader().displayImageWithPlaceHolder(
            holder.getView(R.id.iv_user_info_item_look),
            item,
            R.mipmap.default_bg_img,
            context
        )
    }

}
