/*
 * Holds one process-wide ICreateFile implementation that callers set and read to create files,
 * build and copy from Uris, run photo actions and reach a base URL and version.
 */
package com.galravex.mars.bis.frame.provider

import android.app.Application
import android.content.Context
import android.net.Uri

import java.io.File
import java.io.IOException

object FileServerProvider {
    /**
     * Null until some code assigns it, so every reader must null-check.
     */
    @JvmStatic
    var mFileServer: ICreateFile? = null

    interface ICreateFile {
        @Throws(IOException::class)
        fun createFile(): File?
        fun context(): Application

        @get:Throws(IOException::class)
        val tmpFileDir: File?
        fun meHeadTakePhoto()
        fun meHeadChoosePhoto()
        fun createUri(mContext: Context, mImageTempFile: File): Uri

        @Throws(IOException::class)
        fun copyFromUri(mContext: Context, resultData: Uri, outFile: File)
        var getHosBaseUrl: String
        var version: String
    }
}
