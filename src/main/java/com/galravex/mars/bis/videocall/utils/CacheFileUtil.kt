/*
 * Stores one string in a fixed file under the app cache directory and reads it back. Both
 * directions go through getCacheFile, which creates an empty file when none exists. On a fresh
 * install, a read therefore yields an empty string rather than an error.
 */
package com.galravex.mars.bis.videocall.utils

import com.galravex.mars.lib.common.app.App

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader

object CacheFileUtil {

    private const val CACHE_OPERATIONS_FILE = "cacheOperations.txt"

    /**
     * FileOutputStream opens without append, so each call replaces the whole previous content.
     */
    fun cacheOperations(operations: String) {
        saveToCacheFile(operations, CACHE_OPERATIONS_FILE)
    }

    fun readOperations(): String {
        val file = getCacheFile(CACHE_OPERATIONS_FILE)
        var json = ""
        try {
            // Lines are joined with no separator, so line breaks are lost: "a\nb" is read back as
            // "ab".
            BufferedReader(InputStreamReader(FileInputStream(file))).useLines { lines ->
                lines.forEach { json += it }
            }
        } catch (e: Exception) {
            // On a read error, whatever was joined before the failure is returned, which may be an
            // empty string.
            e.printStackTrace()
        }
        return json
    }

    private fun saveToCacheFile(cacheStr: String, cacheFileName: String) {
        val cacheFile = getCacheFile(cacheFileName)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(cacheFile)
            fos.write(cacheStr.toByteArray())
            fos.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                // Closing happens in finally, so the stream is released even when the write fails.
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取本地文件
     */
    private fun getCacheFile(fileName: String): File {
        val cacheDir = App.getApplication().cacheDir
        val cacheFile = File(cacheDir, fileName)
        if (!cacheFile.exists()) {
            try {
                // The println shows whether createNewFile actually created the file (true) or
                // found it already present (false).
                println("new file ${cacheFile.createNewFile()}")
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return cacheFile
    }
}
