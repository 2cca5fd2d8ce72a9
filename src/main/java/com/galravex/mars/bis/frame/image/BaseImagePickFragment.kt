/*
 * Lets a fragment take an image from the camera or the document picker, crop it with UCrop, and
 * pass the cropped Uri to subclasses. onCreate builds a two-item source dialog whose clicks start
 * openCamera or pickImage, each launched for a result. onActivityResult sends the album's returned
 * Uri, or the stored photoUri for the camera, into doCrop, which starts UCrop writing to a new
 * file. UCrop's result then reaches onLoadImage. photoUri has to hold its value between openCamera
 * and the camera result, because the camera branch reads the image from it.
 */
package com.galravex.mars.bis.frame.image

import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListAdapter
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBinding
import com.galravex.mars.bis.frame.R
import com.galravex.mars.bis.frame.ui.BaseFragment
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.utils.LogUtils
import com.yalantis.ucrop.UCrop
import java.io.File

val REQ_PERMISSION_CODE = 100
val REQUEST_CODE_PERMISSIONS = 101

/**
 * onActivityResult matches these request codes alongside UCrop.REQUEST_CROP.
 */
val REQUEST_CODE_ALBUM = 102
val REQUEST_CODE_CAMERA = 103

abstract class BaseImagePickFragment<V : ViewBinding>(bindingBlock: (LayoutInflater, ViewGroup?, Boolean) -> V):
    BaseFragment<V>(bindingBlock) {

    /**
     * Crop aspect ratio passed to withAspectRatio; 1f by 1f gives a square crop.
     */
    var x = 1f
    var y = 1f
    /**
     * Upper bound in pixels on the cropped output's width and height.
     */
    var width = 500
    var height = 500

    /**
     * File the camera writes into. It is set in openCamera and read when the camera result
     * arrives.
     */
    var photoUri: Uri? = null
    var mSourceChooseDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Index 0 is capture and index 1 is album; the click listener and the icon array in
        // initDialog rely on this order.
        val mData = arrayListOf(getString(R.string.capture), getString(R.string.album))
        val title = getString(R.string.image_souce_pick_title)
        initDialog(title, mData)
    }

    /**
     * 进入相册选择
     */
     fun pickImage() {
        val intent = Intent()
        intent.setType("image/*")
        intent.setAction(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, REQUEST_CODE_ALBUM)
    }

    fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // From Android N, file Uris handed to other apps are rejected, so a FileProvider content
        // Uri is built for a new file in the app's external Pictures directory.
        photoUri =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val imageFile =
                File(
                    requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "fr_crop_${System.currentTimeMillis()}.jpg"
                )
            FileProvider.getUriForFile(
                requireContext(), App.buildConfigProvider.providerFileStr, imageFile
            )
        } else {
            getDestinationUri()
        }
        // EXTRA_OUTPUT makes the camera save the full image to photoUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        startActivityForResult(intent, REQUEST_CODE_CAMERA)
    }

    /**
     * 自定义剪切的图片本地路径
     */
    private fun getDestinationUri(): Uri {
        // A millisecond timestamp in the name gives a new file on each call. It serves both as the
        // pre-N camera target and as every crop destination.
        return Uri.fromFile(
            File(
                requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "fr_crop_${System.currentTimeMillis()}.jpg"
            )
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("onActivityResult", "" + requestCode)
        LogUtils.d("onActivityResult", "" + resultCode)
        LogUtils.d("onActivityResult", "" + data?.data)
        LogUtils.d("onActivityResult", "" + data?.getStringArrayListExtra("result"))

        // Any result other than RESULT_OK, such as a cancel, is ignored, and onLoadImage is not
        // called.
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                REQUEST_CODE_ALBUM -> doCrop(data?.data)
                REQUEST_CODE_CAMERA -> doCrop(photoUri)
                // If UCrop returns a null intent, onLoadImage is skipped.
                UCrop.REQUEST_CROP -> data?.let {
                    val resultUri = UCrop.getOutput(it)
                    onLoadImage(resultUri)
                }
            }
        }
    }

    /**
     * Subclass hook for the cropped image; the Uri may be null if UCrop.getOutput finds none.
     */
    open fun onLoadImage(resultUri: Uri?) {}

    /**
     * Shows each item's text with an icon at its start edge. Items and images are paired by index,
     * so images needs at least as many entries as items.
     */
    private class ArrayAdapterWithIcon(context: Context, items: Array<String>, images: Array<Int>) :
        ArrayAdapter<String>(context, R.layout.view_camera_dialog_item, items) {
        private var images: List<Int>
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            // The item layout must contain the TextView that ArrayAdapter fills, with id text1.
            val textView = view.findViewById<View>(android.R.id.text1) as TextView
            // Relative drawables follow right-to-left layouts and need API 17.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    images[position],
                    0,
                    0,
                    0
                )
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    images[position],
                    0,
                    0,
                    0
                )
            }
            // 28dp converted to pixels by screen density, for example 56px at density 2.0.
            textView.compoundDrawablePadding =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    28f,
                    context.resources.displayMetrics
                ).toInt()
            textView.setTextColor(context.resources.getColor(R.color.textcolor_image_source_pick_item))
            return view
        }

        init {
            this.images = listOf(*images)
        }
    }


    private fun doCrop(data: Uri?) {
        // A null Uri, such as an album result without data, stops here without cropping.
        data ?: return
        val dOption = UCrop.Options()
        dOption.setToolbarTitle(resources.getString(R.string.cut_out))
        // Starting with this fragment sends UCrop's result back to this fragment's
        // onActivityResult.
        UCrop.of(data, getDestinationUri())
            .withOptions(dOption)
            .withAspectRatio(x, y)
            .withMaxResultSize(width, height)
            .start(requireContext(), this)
    }

    /**
     * Builds the chooser and stores it in mSourceChooseDialog without showing it.
     */
    open fun initDialog(title: String, items: List<String>) {

        var adapter: ListAdapter? = null
        // 第 0 项拍照，第 1 项相册
        val clickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                0 -> openCamera()
                1 -> pickImage()
            }
            dialog.dismiss()
        }
        adapter = ArrayAdapterWithIcon(
            requireContext(),
            items.toTypedArray(),
            arrayOf(
                R.drawable.ic_cameram_image_source_pick,
                R.drawable.ic_album_image_source_pick
            )
        )

        val builder = AlertDialog.Builder(requireContext())
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
        }
        builder.setAdapter(adapter, clickListener)
        mSourceChooseDialog = builder.create()

    }
}
