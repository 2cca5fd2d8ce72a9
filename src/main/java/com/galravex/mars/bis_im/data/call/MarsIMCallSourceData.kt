/*
 * Holds one mutable source string, with data-class equality and copy.
 */
package com.galravex.mars.bis_im.data.call

data class MarsIMCallSourceData(var source:String)
