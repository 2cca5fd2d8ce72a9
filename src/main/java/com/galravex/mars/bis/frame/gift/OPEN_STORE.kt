/*
 * The two reasons carry codes 0 and 1 for callers that work with Ints.
 */
package com.galravex.mars.bis.frame.gift

/**
 * Why the gift panel opens the store: the store button, or a gift the user could not afford.
 */
enum class OPEN_STORE(val code: Int) {
    CLICK(0),
    NO_GOLD(1)
}
