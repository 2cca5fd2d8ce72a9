/*
 * Starts single-item gallery picking through PictureSelector. Both public methods go through
 * pickOne, which opens the album for one mime type in single mode with a cap of one and gives
 * image loading to GlideEngine. Nothing is returned here, because the picker is started for a
 * result. getInstance hands out one lazily built instance that holds no state.
 */
package com.galravex.mars.lib.common.picture

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.ImageEngine

/**
 * Opens the album picker for one item; the choice comes back to the activity's onActivityResult
 * under PictureConfig.CHOOSE_REQUEST (read with PictureSelector.obtainSelectorList).
 */
class PictureSelectorUtils private constructor() {

    companion object {
        /**
         * by lazy is synchronized by default, so concurrent first calls still build only one
         * instance.
         */
        private val sInstance by lazy { PictureSelectorUtils() }

        @JvmStatic
        fun getInstance(): PictureSelectorUtils = sInstance
    }

    /**
     * One video.
     */
    fun PictureSelectorVideo(activity: AppCompatActivity) {
        pickOne(activity, SelectMimeType.ofVideo())
    }

    /**
     * One image, for the round head image.
     */
    fun PictureSelectorRoundImager(activity: AppCompatActivity) {
        pickOne(activity, SelectMimeType.ofImage())
    }

    private fun pickOne(activity: AppCompatActivity, mimeType: Int) {
        PictureSelector.create(activity)
            .openGallery(mimeType)
            .setImageEngine(GlideEngine)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setMaxSelectNum(1)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * Thumbnails and previews of the picker, loaded with Glide.
     */
    private object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        /**
         * maxWidth and maxHeight go to override, so Glide decodes at that size rather than at the
         * view's size.
         */
        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        /**
         * Album covers load as a bitmap and grid cells as a drawable. Each is center-cropped to a
         * fixed square, 180 and 200 pixels, so every cell decodes small.
         */
        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
        }

        /**
         * Pause and resume act on the RequestManager of the given context, halting and restarting
         * its loads when the picker asks.
         */
        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }
}
