/*
 * Contract for views that get insets pushed down from a parent container instead of reading them
 * themselves.
 */
package com.galravex.mars.bis.frame.layout

/**
 * A view that takes the window insets (status bar, navigation bar, keyboard) itself.
 */
interface Insertable {

    fun setInset(left: Int, top: Int, right: Int, bottom: Int)

    /**
     * Whether this view applies the insets it is given.
     */
    fun fitInset(): Boolean
}
