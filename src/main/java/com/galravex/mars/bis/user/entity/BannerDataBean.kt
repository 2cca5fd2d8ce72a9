/*
 * Describes one banner entry, either an image or a video, with its URL and a mute flag that
 * defaults to true.
 */
package com.galravex.mars.bis.user.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class BannerDataBean(override val itemType: Int,
                          var url: String,
                          var isMute: Boolean = true) : MultiItemEntity {
    companion object {
        const val IMAGE_VIEW = 555
        const val VIDEO_VIEW = 556
    }
}
