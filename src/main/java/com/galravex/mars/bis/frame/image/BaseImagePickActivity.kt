/*
 * Provides a reusable activity base that lets the user take a photo or pick one from the gallery,
 * crops the chosen image with UCrop, and hands the cropped file to subclasses. onCreate builds a
 * two-item chooser dialog and stores it in mSourceChooseDialog without showing it. Choosing an
 * item calls openCamera or pickImage, which start activities for results. onActivityResult sends
 * the returned image to doCrop, and the crop result reaches onLoadImage. The camera path stores
 * its output Uri in the photoUri field between the capture call and its result.
 */
package com.galravex.mars.bis.frame.image

import android.app.Activity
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
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBinding
import com.galravex.mars.bis.frame.R
import com.galravex.mars.bis.frame.ui.BaseActivity
import com.galravex.mars.lib.common.app.App
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * Description  : 选择图片基类； 全局通用
 */
abstract class BaseImagePickActivity<V : ViewBinding> : BaseActivity<V> {
    /**
     * Built once in onCreate through initDialog; this class never shows it, so showing it is up to
     * callers.
     */
    var mSourceChooseDialog: Dialog? = null
    /**
     * Set by openCamera and read back when the camera result arrives, because the capture output
     * location is only known here.
     */
    var photoUri: Uri? = null
    /**
     * x and y form the crop aspect ratio passed to withAspectRatio; 1f to 1f gives a square crop.
     */
    var x = 1f
    var y = 1f

    /**
     * Maximum crop output size in pixels, passed to withMaxResultSize.
     */
    var width = 500
    var height = 500

    constructor(block: (LayoutInflater) -> V) : super(block) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The order matters: index 0 must be the camera and index 1 the album, to match the checks
        // in initDialog and the icon order.
        val items: ArrayList<String> = arrayListOf()
        items.add(getString(R.string.capture))
        items.add(getString(R.string.album))
        val title: String = getString(R.string.image_souce_pick_title)

        initDialog(title, items)
    }

    fun pickImage() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        startActivityForResult(
            intent,
            REQUEST_CODE_ALBUM
        )
    }

    /**
     * On API 24 and above the camera gets a content Uri from FileProvider for a new timestamped
     * file in the app's external pictures folder; older versions get a plain file Uri.
     */
    fun openCamera() {
        val intentFromCapture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // for Android 7.0+ : change path from file://* to content://*
        val photoUri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val tmpUCropUri = String.format(
                "fr_crop_%s.jpg",
                System.currentTimeMillis()
            )
            val photoFile =
                File(
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    tmpUCropUri
                )
            photoUri =
                FileProvider.getUriForFile(
                    this,
                    App.buildConfigProvider.providerFileStr,
                    photoFile
                )
        } else {
            // Reading destinationUri builds a new timestamped file name each time.
            photoUri = destinationUri
        }

        // The local val shadows the field, so the field must be assigned explicitly or
        // onActivityResult would crop a stale or null Uri.
        this.photoUri = photoUri
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        startActivityForResult(
            intentFromCapture,
            REQUEST_CODE_CAMERA
        )
    }

    private val destinationUri: Uri
        get() {
            val tmpUCropUri = String.format(
                "fr_crop_%s.jpg",
                System.currentTimeMillis()
            )
            return Uri.fromFile(
                File(
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    tmpUCropUri
                )
            )
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored, so onLoadImage is not called for them.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_CODE_ALBUM) {
                var sourceUri: Uri? = null
                if (data != null) {
                    // For the album, the picked image comes back as the result's data Uri; a null
                    // intent leaves sourceUri null, and doCrop then does nothing.
                    sourceUri = data.data
                }
                doCrop(sourceUri)
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                // The camera writes to the EXTRA_OUTPUT location, so the stored photoUri is
                // cropped instead of anything in data.
                doCrop(photoUri)
            } else if (requestCode == UCrop.REQUEST_CROP) {
                if (data != null) {
                    val resultUri =
                        UCrop.getOutput(data)
                    // getOutput may give null, and subclasses receive that as is.
                    onLoadImage(resultUri)
                }
            }
        }
    }

    private fun doCrop(sourceUri: Uri?) {
        val options: MutableList<String> = ArrayList()
        options.add("")
        if (sourceUri != null) {
            // Each call reads destinationUri, so the crop writes to a new file and not over the
            // source photo.
            UCrop.of(sourceUri, destinationUri, options)
                .withAspectRatio(x, y)
                .withMaxResultSize(width,height)
                .start(this)
        }
    }

    open fun initDialog(title:String, items: List<String>) {
        // which is the tapped row index; both branches and any other index still dismiss the
        // dialog.
        val itemChecker = { dialog: DialogInterface, which: Int ->
            if (which == 0) {
                openCamera()
            } else if (which == 1) {
                pickImage()
            }
            dialog.dismiss()
        }

        val adapter = ArrayAdapterWithIcon(
            this,
            items.toTypedArray(),
            arrayOf(
                R.drawable.ic_cameram_image_source_pick,
                R.drawable.ic_album_image_source_pick
            )
        )

        val alertDialogBuilder = AlertDialog.Builder(this)
        // An empty title leaves the dialog with no title bar.
        if (!TextUtils.isEmpty(title)){
            alertDialogBuilder.setTitle(title)
        }
        alertDialogBuilder.setAdapter(adapter, itemChecker)
        mSourceChooseDialog = alertDialogBuilder.create()
    }

    /**
     * Does nothing by default; subclasses override it to receive the cropped image Uri.
     */
    open fun onLoadImage(resultUri: Uri?) {

    }

    /**
     * Draws each text row with a start icon taken from images at the same position, so images
     * needs at least as many entries as items.
     */
    private class ArrayAdapterWithIcon :
        ArrayAdapter<String> {
        private var images: List<Int>

        constructor(context: Context, items: Array<String>, images: Array<Int>) : super(
            context,
            R.layout.view_camera_dialog_item,
            items
        ) {
            this.images = images.toList()
        }

        /**
         * Takes resource IDs of a string array and a typed array; entries that are not resources
         * become -1.
         */
        constructor(context: Context, items: Int, images: Int) : super(
            context,
            R.layout.view_camera_dialog_item,
            context.resources.getStringArray(items)
        ) {
            val array = context.resources.obtainTypedArray(images)
            this.images = object : ArrayList<Int>() {
                init {
                    for (i in 0 until array.length()) {
                        add(array.getResourceId(i, -1))
                    }
                }
            }
            // The typed array is recycled only after every ID has been copied into the list.
            array.recycle()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view =
                super.getView(position, convertView, parent)
            val textView =
                view.findViewById<TextView>(android.R.id.text1)
            // API 17 and above place the icon at the start edge so right-to-left layouts flip it;
            // older versions always put it on the left.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    images[position],
                    0,
                    0,
                    0
                )
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(images[position], 0, 0, 0)
            }
            // Converts 28dp to pixels for the current screen, e.g. 28 × 2.0 density gives 56px.
            textView.compoundDrawablePadding =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    28F,
                    context.resources.displayMetrics
                ).toInt()
            textView.setTextColor(context.resources.getColor(R.color.textcolor_image_source_pick_item))
            return view
        }
    }
}
