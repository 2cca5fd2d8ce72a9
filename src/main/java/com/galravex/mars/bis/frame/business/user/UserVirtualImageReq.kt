/*
 * Requests virtual images for a gender, defaulting to the current user's gender; that default
 * throws if currentUser or its gender is null.
 */
package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.http.HttpRequest

data class UserVirtualImageReq(

    var gender: Int = UserModel.instance.currentUser?.gender!!


) : HttpRequest(UserUrls.virtualimage){
}
