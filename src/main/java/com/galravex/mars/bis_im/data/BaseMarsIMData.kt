/*
 * Open base holding the common fields of an IM message; only type is required, and every other
 * field defaults to null.
 */
package com.galravex.mars.bis_im.data

open class BaseMarsIMData(var messageId:String? = null,
                          var content:String? = null,
                          var senderId:String? = null,
                          var receiverIds:MutableList<String>? = null,
                          var timeStamp:Long? = null,
                          var type:Int,
                          var typeValue:Int? = null
) {
}
