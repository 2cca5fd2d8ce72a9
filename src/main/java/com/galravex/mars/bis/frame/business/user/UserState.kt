/*
 * Holds one user's id with its status and workStatus codes as plain mutable fields.
 */
package com.galravex.mars.bis.frame.business.user

data class UserState (
    var status :Int,
    var userId :String,
    var workStatus: Int
        )
