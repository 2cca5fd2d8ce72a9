/*
 * Encrypts and decrypts byte streams with a DES key built from a string, writing to a file or, for
 * decryption, to an in-memory stream. The key is derived once in the constructor, and each call
 * builds a fresh Cipher from it. Encryption pulls plaintext through a CipherInputStream, while
 * decryption pushes ciphertext into a CipherOutputStream, both copying in 1024-byte chunks.
 */
package com.galravex.mars.bis.videocall.utils

import com.galravex.mars.lib.common.utils.Base64Utils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import kotlin.jvm.internal.Ref

class FileEncryptUtil(keyStr: String) {

    /**
     * Every encrypt and decrypt call reads this key; getKey also assigns it, so construction
     * leaves it holding the same key object either way.
     */
    internal var key: Key = getKey(keyStr)

    /**
     * 生成一个des key
     */
    private fun getKey(strKey: String): Key {
        // DESKeySpec uses only the first 8 bytes of the UTF-8 key string and throws
        // InvalidKeyException when the string yields fewer than 8 bytes.
        val spec = DESKeySpec(strKey.toByteArray())
        val factory = SecretKeyFactory.getInstance("DES")
        return factory.generateSecret(spec)
            .also {
                key = it
            }
    }

    /**
     * 文件加密
     *
     * @param file 源文件
     * @param destFile 目标文件
     */
    fun encrypt(file: String, destFile: String) {
        encrypt(FileInputStream(file), destFile, true)
    }

    fun encrypt(inputStream: InputStream, destFile: String, isAutoClose: Boolean) {
        val cipher = Cipher.getInstance("DES")
        cipher.init(Cipher.ENCRYPT_MODE, key); // 初始化
        val out = FileOutputStream(destFile)
        val cis = CipherInputStream(inputStream, cipher)
        val buffer = ByteArray(1024)
        // The loop condition stores each read count here so the body writes exactly that many
        // bytes; CipherInputStream returns -1 only after the final block has been emitted.
        val r = Ref.IntRef()
        while (encryptRead(
                r,
                cis,
                buffer
            ) != -1
        ) {
            // If the provider pads to the 8-byte DES block, a 20-byte input comes out as 24 bytes,
            // so the destination can be longer than the source.
            out.write(buffer, 0, r.element)
        }
        cis.close()
        out.close()
        if (isAutoClose) {
            inputStream.close()
        }
    }

    private fun encryptRead(r: Ref.IntRef, cis: CipherInputStream, buffer: ByteArray): Int {
        r.element = cis.read(buffer)
        return r.element
    }

    /**
     * 文件采用DES算法解密文件
     *
     * @param file 已加密的文件
     * @param dest 解密后存放的文件路径及名称
     */
    fun decrypt(file: String, dest: String) {
        decrypt(FileInputStream(file), dest, true)
    }

    fun decrypt(content:String):InputStream{
        val decodeResult = Base64Utils.base64DecodeByteArray(content)
        // The Base64 text is decoded into ciphertext bytes, decrypted wholly in memory, and the
        // source stream is closed because isAutoClose is true.
        return decrypt(ByteArrayInputStream(decodeResult),true)
    }

    fun decrypt(input: InputStream, dest: String, isAutoClose: Boolean) {
        //用密匙初始化Cipher对象
        val cipher: Cipher = Cipher.getInstance("DES") //创建密码器
        cipher.init(Cipher.DECRYPT_MODE, key) //初始化
        //真正开始解密操作
        val destOutStream = FileOutputStream(dest)
        val out = CipherOutputStream(destOutStream, cipher)
        val buffer = ByteArray(1024)
        val r = Ref.IntRef()
        while (decryptRead1(
                r,
                input,
                buffer
            ) >= 0
        ) {
            println()
            out.write(buffer, 0, r.element)
        }
        // Closing the CipherOutputStream runs the cipher's final step, which writes the last block
        // and strips padding, so it must come before the file stream is closed.
        out.close()
        destOutStream.close()
        if (isAutoClose) {
            input.close()
        }
    }

    private fun decryptRead1(r: Ref.IntRef, input: InputStream, buffer: ByteArray): Int {
        r.element = input.read(buffer)
        return r.element
    }

    fun decrypt(input: InputStream, isAutoClose: Boolean): InputStream {
        val destOutStream = ByteArrayOutputStream()
        //用密匙初始化Cipher对象
        val cipher = Cipher.getInstance("DES") //创建密码器
        cipher.init(Cipher.DECRYPT_MODE, key) //初始化
        //真正开始解密操作
        val out = CipherOutputStream(destOutStream, cipher)
        val buffer = ByteArray(1024)
        val r = Ref.IntRef()
        while (decryptRead2(
                r,
                input,
                buffer
            ) >=0
        ) {
            println()
            out.write(buffer, 0, r.element)
        }
        out.flush()
        destOutStream.flush()
        // Only close, not the flushes above, finishes the cipher, so toByteArray has to follow it;
        // closing a ByteArrayOutputStream keeps its bytes readable.
        out.close()
        destOutStream.close()
        if (isAutoClose) {
            input.close()
        }
        return destOutStream.toByteArray().inputStream()
    }

    private fun decryptRead2(r: Ref.IntRef, input: InputStream, buffer: ByteArray): Int {
        r.element = input.read(buffer)
        return r.element
    }
}
