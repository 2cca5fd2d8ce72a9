/*
 * Wraps a mutable Int, which toInt returns as it currently stands.
 */
package com.galravex.mars.bis.videocall.utils

class Integer(var intValue:Int) {

    fun toInt():Int{
       return intValue
    }
}
