/*
 * Lets a ViewGroup act as Insertable by passing the insets one level down to its children.
 */
package com.galravex.mars.bis.frame.layout

import android.view.ViewGroup

/**
 * Insets for a container: handed on to each direct child that is Insertable and applies them.
 */
class ContainerInsetableImpl(private val container: ViewGroup) : Insertable {

    override fun setInset(left: Int, top: Int, right: Int, bottom: Int) {
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            // Children whose fitInset is false get nothing; deeper views are reached only through
            // a child that passes the insets on.
            if (child is Insertable && child.fitInset()) {
                child.setInset(left, top, right, bottom)
            }
        }
    }

    override fun fitInset(): Boolean {
        // An empty container gives false.
        return (0 until container.childCount).any { (container.getChildAt(it) as? Insertable)?.fitInset() == true }
    }
}
