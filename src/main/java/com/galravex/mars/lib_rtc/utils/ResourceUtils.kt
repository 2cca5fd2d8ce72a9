/*
 * Walks an asset folder depth first and copies each file to the same relative path under dest.
 * Missing parent folders are created, and files already there are overwritten.
 */
package com.galravex.mars.lib_rtc.utils

import android.content.res.AssetManager

import java.io.File
import java.io.IOException

/**
 * Copies bundled assets out to files, where the beauty extension loads them from.
 */
object ResourceUtils {

    /**
     * Copies the asset folder dir, with everything under it, to dest/dir.
     */
    @Throws(IOException::class)
    fun initResources(assets: AssetManager, dir: String, dest: String?) {
        val names = assets.list(dir)
        // An asset file lists no children.
        if (names.isNullOrEmpty()) {
            val target = File(dest, dir)
            target.parentFile?.mkdirs()
            assets.open(dir).use { input ->
                target.outputStream().use { output -> input.copyTo(output) }
            }
            return
        }
        for (name in names) {
            // Example: dir beauty holding a.png and fx/b.bin copies them to dest/beauty/a.png and
            // dest/beauty/fx/b.bin.
            initResources(assets, "$dir/$name", dest)
        }
    }
}
