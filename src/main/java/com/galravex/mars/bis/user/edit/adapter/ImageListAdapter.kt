/*
 * Binds each UserVirtualResponse row to a rounded image and a selection badge. It loads the row's
 * imageUrl into the image. Rows whose isUse flag is true get a user_color_male stroke and a
 * visible badge; the others get a white stroke and a hidden badge.
 */
package com.galravex.mars.bis.user.edit.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galravex.mars.bis.frame.business.user.UserVirtualResponse
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.user.R
import net.csdn.roundview.CircleImageView
import net.csdn.roundview.RoundImageView

class ImageListAdapter(layoutResId: Int) :
    BaseQuickAdapter<UserVirtualResponse?, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, data: UserVirtualResponse?) {
        val imageView = holder.getView<RoundImageView>(R.id.img)
        val select = holder.getView<CircleImageView>(R.id.select)
        // A null item still reaches this call with a null URL. The frame module's
        // default_profile_photo resource is passed alongside it.
        MarsImageLoader.displayImage(
            imageView,
            data?.imageUrl,
            com.galravex.mars.bis.frame.R.mipmap.default_profile_photo
        )

        // Both branches set the stroke and the badge, so a recycled holder never keeps the
        // previous row's state. A null item skips the block, and the view keeps whatever an
        // earlier binding left.
        data?.run {
            if (isUse) {
                imageView.setStrokeColor(
                    ContextCompat.getColor(
                        context,
                        R.color.user_color_male
                    )
                )
                select.visibility = View.VISIBLE
            } else {
                imageView.setStrokeColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                select.visibility = View.GONE
            }
        }
    }
}
