/*
 * Multi-type banner adapter. Each BannerDataBean's item type picks the image or video layout
 * registered in init, and convert fills that layout. Mute choices are kept on the item, so a
 * rebound video page keeps the user's sound setting.
 */
package com.galravex.mars.bis.user.ui.view

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.user.R
import com.galravex.mars.bis.user.entity.BannerDataBean
import xyz.doikki.videoplayer.player.VideoView

/**
 * Banner pages of the profile header: 555 shows an image, 556 plays a video that starts muted. The
 * sound switch is selected while the sound is on.
 */
class RvBannerAdapter : BaseMultiItemQuickAdapter<BannerDataBean, BaseViewHolder>() {

    init {
        // Item types not registered here have no layout.
        addItemType(BannerDataBean.IMAGE_VIEW, R.layout.banner_image)
        addItemType(BannerDataBean.VIDEO_VIEW, R.layout.banner_video)
    }

    override fun convert(holder: BaseViewHolder, item: BannerDataBean) {
        when (holder.itemViewType) {
            BannerDataBean.IMAGE_VIEW -> {
                MarsImageLoader.displayImageNoPlaceHolder(holder.getView<ImageView>(R.id.image), item.url)
            }
            BannerDataBean.VIDEO_VIEW -> {
                val player = holder.getView<VideoView>(R.id.player)
                val soundSwitch = holder.getView<ImageView>(R.id.iv_sound_switch)
                player.setUrl(item.url)
                player.isMute = item.isMute
                soundSwitch.isSelected = !item.isMute
                soundSwitch.setOnClickListener {
                    // The new state is the player's current mute flag flipped; it is saved to the
                    // item first and then applied to the player and the switch.
                    item.isMute = !player.isMute
                    player.isMute = item.isMute
                    soundSwitch.isSelected = !item.isMute
                }
                // Playback starts on every bind of a video page.
                player.start()
            }
        }
    }
}
