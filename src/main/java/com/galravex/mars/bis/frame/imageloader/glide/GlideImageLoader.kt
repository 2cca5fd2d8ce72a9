/*
 * Shows images through Glide, either into an ImageView or as a Bitmap handed to a caller. Each
 * method first drops the request when the context is an Activity that is finishing. It then builds
 * a Glide request from placeholder and error options plus the shared no-transition option.
 * displayImageWithListener tells a LoadImageListener the outcome while Glide still fills the view.
 * loadImage only downloads the file, decodes it into a Bitmap, and passes both the Bitmap and the
 * File to the listener. Every listener callback returns false, so Glide carries on with its normal
 * handling of the result.
 */
package com.galravex.mars.bis.frame.imageloader.glide

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.galravex.mars.bis.frame.imageloader.IImageLoader
import java.io.File
import java.io.FileInputStream

class GlideImageLoader : IImageLoader {

    /**
     * Shared by the display methods, so drawables appear at once without a cross-fade.
     */
    private val transitionOptions = DrawableTransitionOptions().dontTransition()

    override fun displayImageWithPlaceHolder(
        imageView: ImageView,
        imageUrl: Any?,
        @DrawableRes placeHolder: Int,
        context: Context
    ) {
        // When the Activity is finishing, nothing is loaded, no placeholder is set, and no
        // listener is called.
        if (context is Activity && context.isFinishing) return
        // One drawable serves as the placeholder while loading and as the image shown when the
        // load fails.
        val options =
            RequestOptions().placeholder(placeHolder)
                .error(placeHolder)
        Glide.with(context)
            .load(imageUrl)
            .apply(options)
            .transition(transitionOptions)
            .into(imageView)
    }

    override fun displayImageWithPlaceHolder(
        imageView: ImageView,
        imageUrl: Any?,
        @DrawableRes placeHolder: Int,
        error: Int,
        context: Context
    ) {
        if (context is Activity && context.isFinishing) return
        // Unlike the overload above, a failed load shows a separate error drawable.
        val options =
            RequestOptions().placeholder(placeHolder)
                .error(error)
        Glide.with(context)
            .load(imageUrl)
            .apply(options)
            .transition(transitionOptions)
            .into(imageView)
    }

    override fun displayImageWithListener(
        imageView: ImageView,
        imageUrl: Any?,
        @DrawableRes placeHolder: Int,
        listener: LoadImageListener?,
        context: Context
    ) {
        if (context is Activity && context.isFinishing) return
        val options =
            RequestOptions().placeholder(placeHolder)
                .error(placeHolder)
        Glide.with(context)
            .load(imageUrl)
            .apply(options)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    listener?.onLoadFailed()
                    // Returning false lets Glide still put the error drawable into the view.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    try {
                        // Only a BitmapDrawable can supply a Bitmap. Any other drawable type is
                        // reported as a failure, even though Glide still shows it in the view. No
                        // File exists in this path, so null is passed.
                        if (resource is BitmapDrawable) {
                            listener?.onLoadComplete(resource.bitmap, null)
                        } else {
                            listener?.onLoadFailed()
                        }
                    } catch (e: Exception) {
                        listener?.onLoadFailed()
                        e.printStackTrace()
                    }
                    // Returning false keeps Glide's default behaviour of setting the drawable on
                    // the view.
                    return false
                }
            })
            .transition(transitionOptions)
            .into(imageView)
    }

    override fun loadImage(
        imageUrl: String?,
        listener: LoadImageListener?,
        context: Context
    ) {
        if (context is Activity && context.isFinishing) return
        // downloadOnly makes Glide fetch the source into its cache and return the File, not a
        // drawable. preload starts the request without any view.
        Glide.with(context)
            .downloadOnly()
            .load(imageUrl)
            .listener(object : RequestListener<File?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    listener?.onLoadFailed()
                    return false
                }

                override fun onResourceReady(
                    resource: File?,
                    model: Any?,
                    target: Target<File?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    try {
                        // A null resource makes the FileInputStream constructor throw, and the
                        // catch below reports that as a failure. decodeStream returns null when
                        // the file is not a decodable image, so the listener can then receive a
                        // null Bitmap.
                        val bitmap = FileInputStream(resource).use { BitmapFactory.decodeStream(it) }
                        listener?.onLoadComplete(bitmap, resource)
                    } catch (e: Exception) {
                        listener?.onLoadFailed()
                        e.printStackTrace()
                    }
                    // Returning false leaves Glide's own handling of the downloaded file
                    // unchanged.
                    return false
                }

            })
            .preload()
    }
}
