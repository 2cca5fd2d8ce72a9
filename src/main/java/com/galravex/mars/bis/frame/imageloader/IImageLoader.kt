/*
 * Contract for image loading. Callers can show an image in an ImageView with a placeholder, an
 * error drawable or a listener. They can also load an image by URL with just a listener.
 */
package com.galravex.mars.bis.frame.imageloader

import android.content.Context
import android.widget.ImageView
import com.galravex.mars.bis.frame.imageloader.glide.LoadImageListener

interface IImageLoader {


    fun displayImageWithPlaceHolder(
        imageView: ImageView,
        imageUrl: Any?,
        placeHolder: Int,
        context: Context
    )

    fun displayImageWithPlaceHolder(
        imageView: ImageView,
        imageUrl: Any?,
        placeHolder: Int,
        error: Int,
        context: Context
    )

    fun displayImageWithListener(
        imageView: ImageView,
        imageUrl: Any?,
        placeHolder: Int, listener: LoadImageListener?, context: Context
    )

    fun loadImage(
        imageUrl: String?,
        listener: LoadImageListener?, context: Context
    )
}
