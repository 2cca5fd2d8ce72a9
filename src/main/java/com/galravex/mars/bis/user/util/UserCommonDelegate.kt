/*
 * Holds at most one registered black-list implementation in a singleton and forwards getBlackList
 * and removeBlock to it. Before registration or after destroy, removeBlock does nothing and
 * getBlackList returns null.
 */
package com.galravex.mars.bis.user.util

import com.galravex.mars.lib.common.data.People

/**
 * 用户公共基础数据Delegate
 */
object UserCommonDelegate  {
    interface UserCommonBlackDataDelegate {
        fun getBlackList(): List<People>
        fun removeBlock(people: People)
    }

    private var userCommonBlackDataDelegate: UserCommonBlackDataDelegate? = null

    /**
     * A later registration replaces the earlier one without notifying it.
     */
    fun registerUserCommonBlackDataDelegate(delegate: UserCommonBlackDataDelegate) {
        userCommonBlackDataDelegate = delegate
    }

    fun destroyUserCommonBlackDataDelegate() {
        userCommonBlackDataDelegate = null
    }

    fun getBlackList() = userCommonBlackDataDelegate?.getBlackList()

    fun removeBlock(people: People) {
        userCommonBlackDataDelegate?.removeBlock(people)
    }
}
