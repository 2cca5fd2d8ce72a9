/*
 * Saves a snapshot of an activity's window into a "shot" folder in the external cache, one file
 * per call, named by the current time. init prepares that folder on a worker thread, creating it
 * or clearing old files. shotActivity draws the decor view through its drawing cache and passes
 * the bitmap to saveToFile, which returns the file path or null. clearFile empties the folder.
 */
package com.galravex.mars.bis.frame.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.galravex.mars.lib.common.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.concurrent.thread

/**
 * 截取View
 */
class ScreenShotView {

    companion object {
        val SHOT_VIEW_FILE = "shot"
    }

    /**
     * 创建缓存目录
     * 清除之前缓存数据
     */
    fun init(context: Context) {
        // Runs on a new thread, so init returns before the folder exists or has been cleared.
        thread {
            val file = File(context.externalCacheDir?.absolutePath + File.separator + SHOT_VIEW_FILE)
            if (file.exists().not())
                file.mkdir()
            else
                FileUtils.clearDir(file)
        }
    }

    /**
     * 截图
     */
    fun shotActivity(context: Activity): String? {
        val view = context.window.decorView
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        // Copies the drawing cache at the view's measured size, so the bitmap no longer depends on
        // the cache.
        val bitmap = Bitmap.createBitmap(view.drawingCache, 0, 0, view.measuredWidth, view.measuredHeight)
        // The cache is turned off and destroyed after the copy, so the view does not keep holding
        // it.
        view.isDrawingCacheEnabled = false
        view.destroyDrawingCache()
        return saveToFile(context, bitmap)
    }

    private fun saveToFile(context: Context, bitmap: Bitmap?): String? {
        val file = File(context.externalCacheDir?.absolutePath + File.separator + SHOT_VIEW_FILE + File.separator +
                System.currentTimeMillis() + ".jpg")
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // Returns the path only when compress succeeds; an IOException, such as when the
            // folder is missing, leads to null.
            return if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                fos.flush()
                file.absolutePath
            } else null
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun clearFile(context: Context) {
        val file = File(context.externalCacheDir?.absolutePath + File.separator + SHOT_VIEW_FILE)
        FileUtils.clearDir(file)
    }
}
