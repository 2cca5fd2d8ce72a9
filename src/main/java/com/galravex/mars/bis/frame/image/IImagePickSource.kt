/*
 * Contract for sourcing an image. It covers showing a source chooser and opening the album or
 * camera with optional cropping. It also sets the crop ratio and output size and reports cancel,
 * failure or a loaded image Uri.
 */
package com.galravex.mars.bis.frame.image

import android.net.Uri

interface IImagePickSource {


    /**
     * 打开选择照片来源的dialog
     */
    fun showImageSourceChooseDialog()

    /**
     * 打开选择照片来源的dialog(是否需要裁剪参数）
     */
    fun showImageSourceChooseDialog(crop: Boolean)

    fun showImageSourceChooseDialog(
        crop: Boolean,
        bestMeCamera: Boolean,
        url: String
    )

    //打开相册(是否需要拍摄结束后裁剪）
    fun startAlbum()

    fun startAlbum(crop: Boolean)

    //打开相机(是否需要拍摄结束后裁剪）
    fun startCamera()

    fun startCamera(crop: Boolean)

    //设置将要裁剪的比例
    fun setCropParams(aspectX: Int, aspectY: Int, outputX: Int, outputY: Int)

    //图片取消加载
    fun onImageLoadCancel()

    //图片加载失败
    fun onImageLoadFailed()

    //图片加载成功
    fun onImageLoaded(imageUri: Uri?)
}
