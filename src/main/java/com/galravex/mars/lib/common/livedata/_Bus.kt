/*
 * Pairs an event value with an optional tag; toString prints both.
 */
package com.galravex.mars.lib.common.livedata

class _Bus<T>(val event: T, val tag: String? = null) {
    override fun toString(): String {
        return "event = $event, tag = $tag"
    }
}
