/*
 * Reads the signing certificates of the app's own package and returns each as a text string. On
 * Android P and later it uses the signing-certificates API, and on older versions the legacy
 * signatures field. It returns null when the context is null or the package lookup fails.
 */
package com.galravex.mars.bis.videocall.utils

import android.content.Context
import android.content.pm.PackageManager

import com.galravex.mars.lib.common.app.Constants

class PackageUtils {

    companion object {
        @JvmStatic
        fun getPackageSignatures(context: Context?): Array<String>? {

            context?.let {
                val pm = it.packageManager

                try {
                    // The choice depends on Constants.ABOVE_P. apkContentsSigners lists the
                    // current signers, while the legacy field is used only on older versions.
                    val signatures =
                        if (Constants.ABOVE_P) pm.getPackageInfo(
                            it.packageName,
                            PackageManager.GET_SIGNING_CERTIFICATES
                        ).signingInfo.apkContentsSigners else pm.getPackageInfo(
                            it.packageName,
                            PackageManager.GET_SIGNATURES
                        ).signatures

                    // The array has one slot per signer, so one certificate gives a one-element
                    // array.
                    val signatureStrs = Array(signatures.size) { "" }

                    run {
                        var index = 0
                        for (signature in signatures) {
                            // toCharsString gives the certificate bytes as printable text, written
                            // in signer order.
                            signatureStrs[index] = signature.toCharsString()
                            index++
                        }
                    }
                    return signatureStrs
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }

            return null
        }
    }
}
