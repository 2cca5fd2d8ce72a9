/*
 * Ties each relation to a People constant, so code compares directly with the server's relation
 * number.
 */
package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.data.People

/**
 * The relation to a remote user, as the server's "relation" value; WAIT_ACCEPT is a friend request
 * sent and not yet accepted.
 */
enum class RelationEnum(val code: Int) {
    STRANGER(People.STRANGER),
    WAIT_ACCEPT(People.ADDED)
}
