/*
 * Two static helpers callable from Java. One closes the soft keyboard of the window a view is
 * attached to; the other only builds an avatar path and creates nothing on disk.
 */
package com.galravex.mars.bis.frame.file

import android.content.Context
import android.os.Environment
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.galravex.mars.lib.common.app.App
import java.io.File

object FileUtils {

    @JvmStatic
    fun hideSoftKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Where DownloadAvatarService keeps the avatar of id downloaded from url: avatar_<id>/<the url's
     * last path segment without spaces> in the app's movies directory.
     */
    @JvmStatic
    fun getAvatarFile(id: Int, url: String): File {
        // On Android the separator is '/', so ".../img/a b.png" gives "ab.png". With no slash,
        // lastIndexOf is -1 and the whole url is kept.
        val name = url.substring(url.lastIndexOf(File.separator) + 1).replace(" ", "")
        val dir = File(App.application.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "avatar_$id")
        return File(dir, name)
    }
}
