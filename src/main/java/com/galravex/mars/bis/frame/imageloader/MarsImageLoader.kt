/*
 * Single entry point for image loading that forwards every call to one GlideImageLoader. init
 * stores the application context, which each display or load method uses as its default. With no
 * context, a call returns without loading, so init should run before calls that omit one.
 */
package com.galravex.mars.bis.frame.imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.galravex.mars.bis.frame.imageloader.glide.GlideImageLoader
import com.galravex.mars.bis.frame.imageloader.glide.LoadImageListener

object MarsImageLoader {

    private val imageLoader: IImageLoader = GlideImageLoader()

    private var appContext :Context? = null

    fun init(context: Context){
        // The application context outlives activities, so keeping it here holds no screen in
        // memory.
        appContext = context.applicationContext
    }

    fun displayImage(
        imageView: ImageView,
        imageUrl: Any?,
        placeHolder: Int,
        context: Context? = appContext
    ) {
        context ?: return
        imageLoader.displayImageWithPlaceHolder(imageView, imageUrl, placeHolder, context)
    }

    fun displayImage(
        imageView: ImageView,
        imageUrl: Any?,
        placeHolder: Int,
        error: Int,
        context: Context? = appContext
    ) {
        context ?: return
        imageLoader.displayImageWithPlaceHolder(imageView, imageUrl, placeHolder, error, context)
    }

    fun displayImageNoPlaceHolder(
        imageView: ImageView,
        imageUrl: Any?,
        context: Context? = appContext
    ) {
        context ?: return
        // 0 is passed as the placeholder resource id, meaning none is given.
        displayImage(imageView, imageUrl, 0, context)
    }

    fun loadImage(
        iconUrl: String?,
        listener: LoadImageListener?, context: Context? = appContext
    ) {
        context ?: return
        imageLoader.loadImage(iconUrl, listener, context)
    }

    fun displayImage(
        imageView: ImageView, imageUrl: Any?, placeHolder: Int, listener: LoadImageListener?,
        context: Context? = appContext
    ) {
        context ?: return
        imageLoader.displayImageWithListener(imageView, imageUrl, placeHolder, listener, context)
    }

    /**
     * The same drawable serves as both the placeholder and the error image.
     */
    fun getRequestOptions(placeHolder: Int): RequestOptions {
        val mRequestOptions = RequestOptions()
            .placeholder(placeHolder)
            .error(placeHolder)
        return mRequestOptions
    }

}
