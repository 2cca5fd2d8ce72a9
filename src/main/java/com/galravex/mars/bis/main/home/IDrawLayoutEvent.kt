/*
 * Calls to open either drawer side, close it, and shift the action bar.
 */
package com.galravex.mars.bis.main.home

interface IDrawLayoutEvent {
    fun openRight()
    fun openLeft()
    fun close()
    fun setActionBarTranslationY(value:Float)
}
