/*
 * One virtual image entry; isUse is false unless supplied.
 */
package com.galravex.mars.bis.frame.business.user

data class UserVirtualResponse(
    var id:Int,
    var imageUrl:String,
    var status:Int,
    var isUse:Boolean=false
){

}
