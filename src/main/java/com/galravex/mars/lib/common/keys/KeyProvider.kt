/*
 * Loads native library marsKeys on first class use; each external method returns a string from
 * native code.
 */
package com.galravex.mars.lib.common.keys

class KeyProvider {
    companion object {
        init {
            System.loadLibrary("marsKeys")
        }
    }
    external fun getPasswordKey(): String
    external fun getPrivateKey(): String
    external fun getPublicKey(): String
    external fun getAddGoldPubKey(): String
}
