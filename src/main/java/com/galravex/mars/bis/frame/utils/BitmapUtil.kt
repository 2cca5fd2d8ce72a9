/*
 * Saves a bitmap as a full-quality JPEG cache file, callable from Java.
 */
package com.galravex.mars.bis.frame.utils

import android.app.Activity
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object BitmapUtil {

    /**
     * Writes bitmap as <name>.jpg into the activity's cache directory and returns that file; with no
     * bitmap nothing is written.
     */
    @JvmStatic
    fun bitmapToFile(activity: Activity, bitmap: Bitmap?, name: String): File {
        // Falls back to the internal cache when there is no external cache directory; a file with
        // the same name is overwritten.
        val file = File(activity.externalCacheDir ?: activity.cacheDir, "$name.jpg")
        bitmap?.let {
            FileOutputStream(file).use { out -> it.compress(Bitmap.CompressFormat.JPEG, 100, out) }
        }
        return file
    }
}
