/*
 * Static java.io helpers for creating files with their parent directories, reading a whole file
 * into bytes, writing a string, emptying a directory and copying from a path or a stream. Most
 * methods catch IOException, print the stack trace and report failure as null or false. createFile
 * is the one that lets createNewFile's IOException reach the caller. Copies move data through a
 * 1024-byte buffer and close their streams in finally blocks. The companion object with @JvmStatic
 * lets Java callers write FileUtils.method() without an instance, which the private constructor
 * cannot provide anyway.
 */
package com.galravex.mars.lib.common.utils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class FileUtils private constructor() {
    companion object {
        /**
         * Creates the parent directory if needed, then the new file; returns null if either step fails.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createFile(parent: File, name: String): File? {
            val file = File(parent, name)
            val fileOk = (parent.exists() && parent.isDirectory) || parent.mkdirs()
            return if (fileOk && file.createNewFile()) {
                file
            } else null
        }

        /**
         * Returns true only when this call newly created the file. An existing regular file, a
         * failed mkdirs or an IOException (printed) all give false, and for a directory path
         * createNewFile itself returns false.
         */
        @JvmStatic
        fun createNewFile(file: File): Boolean {
            var res = false
            if (!file.exists() || file.isDirectory) {
                val parent = file.parentFile
                val fileOk = (parent.exists() && parent.isDirectory) || parent.mkdirs()
                if (fileOk) {
                    try {
                        res = file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            return res
        }

        /**
         * Returns the full contents read chunk by chunk into memory, or an empty array for an
         * empty file. It returns null both when the file does not exist and when a read fails, so
         * callers cannot tell the two apart.
         */
        @JvmStatic
        fun readFileData(file: File): ByteArray? {
            var data: ByteArray? = null
            if (file.exists()) {
                val bos = ByteArrayOutputStream()
                var `is`: FileInputStream? = null
                try {
                    `is` = FileInputStream(file)
                    val buff = ByteArray(1024)
                    var len = `is`.read(buff)
                    while (len != -1) {
                        bos.write(buff, 0, len)
                        len = `is`.read(buff)
                    }
                    bos.flush()
                    data = bos.toByteArray()

                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        bos.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    try {
                        `is`?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }
            return data
        }

        /**
         * Overwrites the file with content through FileWriter, which uses the platform default
         * charset. A missing file is created, but its parent directories are not, and the method
         * returns silently if creation fails.
         */
        @JvmStatic
        fun writeToFile(cacheFile: File, content: String) {

            var writer: FileWriter? = null
            try {
                if (!cacheFile.exists()) {
                    val res = cacheFile.createNewFile()
                    if (!res) {
                        return
                    }
                }
                writer = FileWriter(cacheFile)
                writer.write(content)
                writer.flush()

            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    writer?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }

        /**
         * Deletes only the direct children. delete() on a non-empty subdirectory returns false,
         * that result is ignored, and nested files stay in place.
         */
        @JvmStatic
        fun clearDir(dir: File) {
            try {
                if (dir.isDirectory) {
                    val files = dir.listFiles()
                    if (files != null) {
                        files.forEach { it.delete() }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * With overlay true an existing destination is deleted and replaced. With false an
         * existing destination makes the method return false without writing. Only a new
         * destination gets its missing parent directories created.
         */
        @JvmStatic
        fun copyFile(srcFileName: String, destFileName: String, overlay: Boolean): Boolean {
            var `is`: InputStream? = null
            var os: OutputStream? = null
            try {
                val srcFile = File(srcFileName)
                // Returns false only when the source path does not exist. A directory source
                // passes this check, then FileInputStream throws FileNotFoundException, which
                // lands in the false branch below.
                if (!(srcFile.exists() || srcFile.isFile)) {
                    return false
                }
                val destFile = File(destFileName)
                if (destFile.exists()) {
                    if (overlay) {
                        File(destFileName).delete()
                    } else {
                        return false
                    }
                } else {
                    val file = destFile.absoluteFile
                    val dir = file.parentFile
                    if (dir != null && !dir.exists()) {
                        if (!dir.mkdirs()) {
                            return false
                        }
                    }
                }
                `is` = FileInputStream(srcFile)
                os = FileOutputStream(destFile)

                val buff = ByteArray(1024)
                var len = `is`.read(buff)
                while (len != -1) {
                    os.write(buff, 0, len)
                    len = `is`.read(buff)
                }
                // Reached only after read returns -1. The finally block still closes both streams,
                // and a close error is printed without changing the true result.
                return true
            } catch (f: FileNotFoundException) {
                return false
            } catch (e: IOException) {
                return false
            } finally {
                try {
                    os?.close()
                    `is`?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }

        @JvmStatic
        fun isDirUsable(dir: File): Boolean {
            // && binds tighter than ||, so an existing directory gives true without calling
            // mkdirs. An existing regular file makes mkdirs fail and gives false.
            return dir.exists() && dir.isDirectory || dir.mkdirs()
        }

        /**
         * Closes input after a finished or failed copy and when an existing destination is
         * refused. Overlay defaults to false, so by default an existing destination is left
         * untouched and false is returned.
         */
        fun copyFile(input: InputStream, destFile: File, overlay: Boolean = false): Boolean {
            var os: OutputStream? = null
            if (destFile.exists()) {
                if (overlay) {
                    destFile.delete()
                } else {
                    runCatching { input.close() }
                    return false
                }
            } else {
                val file = destFile.absoluteFile
                val dir = file.parentFile
                if (dir != null && !dir.exists()) {
                    if (!dir.mkdirs()) {
                        return false
                    }
                }
            }
            try {

                os = FileOutputStream(destFile)

                val buff = ByteArray(1024)
                var len = input.read(buff)
                while (len != -1) {
                    os.write(buff, 0, len)
                    len = input.read(buff)
                }
            } catch (e: IOException) {
                return false
            } finally {
                try {
                    os?.close()
                    input.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
            // Only reached when the copy loop ends normally, because an IOException returns false
            // from the catch block.
            return true

        }
    }
}
