/*
 * Looks up the file path behind a Uri, trying the uri itself before asking the media store.
 */
package com.galravex.mars.bis.frame.image

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object ImageUtils {

    /**
     * The file path behind uri: a file: uri's path, or the media store's DATA column of a content:
     * uri; null when none is known.
     */
    @JvmStatic
    fun getRealPath(context: Context, uri: Uri?): String? {
        uri ?: return null
        return when (uri.scheme) {
            // A uri without a scheme is read as a bare path, the same as a file: uri.
            null, ContentResolver.SCHEME_FILE -> uri.path
            ContentResolver.SCHEME_CONTENT -> context.contentResolver
                .query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                ?.use { cursor ->
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    // getColumnIndex is -1 when there is no DATA column, and moveToFirst is false
                    // on an empty cursor; both give null, as does a null cursor. use closes the
                    // cursor in every case.
                    if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
                }
            else -> null
        }
    }
}
