/*
 * Static helpers for clearing directories, creating and copying files, and reading or writing
 * whole file contents. Each method works alone on java.io.File and creates missing parent
 * directories where it writes. Failures are mostly reported through a false or null result and a
 * printed stack trace rather than by throwing; createFile is the exception and lets an IOException
 * from file creation escape.
 */
package com.galravex.mars.bis.videocall.utils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * The private constructor leaves the companion's static methods as the only entry points.
 */
class FileUtils private constructor() {
    companion object {
        /**
         * 清空缓存文件
         */
        @JvmStatic
        fun clearDir(dir: File) {
            try {
                // Only direct children are removed; File.delete fails on a non-empty subdirectory,
                // so such folders stay with their contents. A path that is not a directory, or a
                // null listing, leaves everything as it is.
                if (dir.isDirectory) {
                    dir.listFiles()?.forEach { file ->
                        file.delete()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 根据文件路径创建一个普通文件,自动创建父级目录
         */
        @JvmStatic
        fun createFile(parent: File, name: String): File? {
            // Returns null when the parent is neither an existing directory nor creatable, or when
            // the file already exists, since createNewFile then returns false; an IOException from
            // createNewFile is not caught here.
            return File(parent, name).apply {
                if (!parent.run { exists() && isDirectory } && !parent.mkdirs()) {
                    return null
                }
                if (!createNewFile()) {
                    return null
                }
            }
        }

        /**
         * 新建一个文件
         */
        @JvmStatic
        fun createNewFile(file: File): Boolean {
            // An existing regular file gives false without being touched; creation is tried only
            // when the path is absent, and a caught IOException also yields false.
            if (!file.exists() || file.isDirectory) {
                val dir = file.parentFile
                if (!dir.run { exists() && isDirectory } && !dir.mkdirs()) {
                    return false
                }
                try {
                    return file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return false
        }

        /**
         * 复制文件
         *
         * @param srcFileName 源文件名
         * @param destFileName 目标文件名
         * @param overlay 如果目标文件存在，是否覆盖
         *
         */
        @JvmStatic
        fun copyFile(srcFileName: String, destFileName: String, overlay: Boolean): Boolean {
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            val srcFile = File(srcFileName)
            if (!srcFile.exists() && !srcFile.isFile) return false

            val destFile = File(destFileName)
            if (destFile.exists()) {
                // With overlay, the old destination is deleted before copying; without it, an
                // existing destination ends the call with false.
                if (overlay) File(destFileName).delete() else return false
            } else {
                // absoluteFile makes a bare relative name such as "a.txt" resolve to the working
                // directory as parent instead of null.
                val parentFile = destFile.absoluteFile.parentFile
                if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                    return false
                }
            }
            return try {
                inputStream = srcFile.inputStream()
                outputStream = destFile.outputStream()

                val buff = ByteArray(1024)
                var read = inputStream.read(buff)
                while (read != -1) {
                    outputStream.write(buff, 0, read)
                    read = inputStream.read(buff)
                }
                true
            } catch (e: IOException) {
                false
            } finally {
                // The output is closed first so its data is flushed before the source is released;
                // a close failure is only printed and leaves the returned result unchanged.
                try {
                    outputStream?.close()
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 读取文件内容(以字节方式)
         *
         */
        @JvmStatic
        fun readFileData(file: File): ByteArray? {
            var inputStream: InputStream? = null
            var outputStream: ByteArrayOutputStream? = null
            var result: ByteArray? = null
            // A missing file or a read error gives null; otherwise the whole file is buffered in
            // memory, so a 50 MB file costs about 50 MB of heap plus the copy made by toByteArray.
            if (file.exists()) {
                try {
                    inputStream = file.inputStream()
                    outputStream = ByteArrayOutputStream()
                    val buff = ByteArray(1024)
                    var read = inputStream.read(buff)
                    while (read != -1) {
                        outputStream.write(buff, 0, read)
                        read = inputStream.read(buff)
                    }
                    outputStream.flush()
                    result = outputStream.toByteArray()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        outputStream?.close()
                        inputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            return result
        }

        /**
         * 将一串字符串写入文件
         */
        @JvmStatic
        fun writeToFile(cacheFile: File, content: String) {
            var coutputStream: FileWriter? = null
            try {
                if (!cacheFile.exists() && !cacheFile.createNewFile()) {
                    return
                }
                // FileWriter truncates rather than appends and uses the platform default charset.
                // The parent directory is not created, so a missing folder makes createNewFile
                // throw, and that error is only printed.
                coutputStream = FileWriter(cacheFile).apply {
                    write(content)
                    flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    coutputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 目录存在或可创建时返回 true
         */
        @JvmStatic
        fun isDirUsable(dir: File): Boolean {
            // && binds tighter than ||, so mkdirs runs only when dir is not already an existing
            // directory; if a regular file holds that name, mkdirs returns false.
            return dir.exists() && dir.isDirectory || dir.mkdirs()
        }

        /**
         * 复制文件
         *
         * @param input
         * @param destFile
         * @return true 复制成功，false 复制失败
         */
        fun copyFile(input: InputStream, destFile: File, overlay: Boolean = false  ): Boolean {
            // This overload is not @JvmStatic, so Java callers reach it through Companion and must
            // pass overlay. The caller's stream is closed in finally once copying begins, but the
            // early false returns leave it open for the caller.
            var outputStream: OutputStream? = null

            if (destFile.exists()) {
                if (overlay) {
                    destFile.delete()
                } else {
                    return false
                }
            } else {
                val parentFile = destFile.absoluteFile.parentFile
                if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                    return false
                }
            }
            return try {
                outputStream = destFile.outputStream()

                val buff = ByteArray(1024)
                var read = input.read(buff)
                while (read != -1) {
                    outputStream.write(buff, 0, read)
                    read = input.read(buff)
                }
                true
            } catch (e: IOException) {
                return false
            } finally {
                try {
                    outputStream?.close()
                    input.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
