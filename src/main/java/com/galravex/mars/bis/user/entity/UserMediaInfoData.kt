/*
 * Holds one user media entry: position, type, URL and userId, all nullable.
 */
package com.galravex.mars.bis.user.entity

data class UserMediaInfoData(var position: Int? = null,
                             var type: Int? = null,
                             var url: String? = null,
                             var userId: String? = null) {

}
