/*
 * Shuffles 0 until size and keeps the first five. For example, a size of 3 gives all three indices
 * in random order.
 */
package com.galravex.mars.lib.common.utils

object RandomUtils {

    /**
     * Up to five distinct random indices in 0 until size.
     */
    @JvmStatic
    fun getRandom(size: Int): List<Int> = (0 until size).shuffled().take(5)
}
